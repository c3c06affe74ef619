package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_CHAT_SENDIENCE_U005: STATUS "RUN" when the pin was changed.
 */
public class TX_COLABO2_CHAT_SENDIENCE_U005_RES extends TxMessage {

    public TX_COLABO2_CHAT_SENDIENCE_U005_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getSTATUS() {
        return getValue("STATUS");
    }
}
