package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Participant records (SENDIENCE_REC) of one project row of COLABO2_L106; kept with the list item, no field is read yet.
 */
public class TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC extends TxMessage {

    public TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }
}
