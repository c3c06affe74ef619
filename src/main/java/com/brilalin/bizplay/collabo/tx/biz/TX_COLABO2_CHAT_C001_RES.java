package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_CHAT_C001: the chat room made or found.
 */
public class TX_COLABO2_CHAT_C001_RES extends TxMessage {

    public TX_COLABO2_CHAT_C001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getROOM_SRNO() {
        return getValue("ROOM_SRNO");
    }

    public String getROOM_GB() {
        return getValue("ROOM_GB");
    }

    public String getROOM_CHAT_SRNO() {
        return getValue("ROOM_CHAT_SRNO");
    }
}
