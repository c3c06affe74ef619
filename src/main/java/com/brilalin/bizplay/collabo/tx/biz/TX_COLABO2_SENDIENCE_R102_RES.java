/*
 * Reads the COLABO2_SENDIENCE_R102 reply: NEXT_YN flags whether further pages exist, and getRecord
 * wraps USER_REC in a new TX_COLABO2_SENDIENCE_R102_RES_REC on every call.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_SENDIENCE_R102: the users found.
 */
public class TX_COLABO2_SENDIENCE_R102_RES extends TxMessage {

    public TX_COLABO2_SENDIENCE_R102_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getNextYn() {
        return getValue("NEXT_YN");
    }

    public TX_COLABO2_SENDIENCE_R102_RES_REC getRecord() {
        return new TX_COLABO2_SENDIENCE_R102_RES_REC(mContext, getRecords("USER_REC"), mTrCode);
    }
}
