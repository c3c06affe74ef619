/*
 * Reads the COLABO2_ALAM_L104 reply: a count plus its RECORD rows.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_ALAM_L104.
 */
public class TX_COLABO2_ALAM_L104_RES extends TxMessage {

    public TX_COLABO2_ALAM_L104_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * The count is returned as a string, not parsed.
     */
    public String getAlarmCount() {
        return getValue("ALARM_COUNT");
    }

    /**
     * Each call wraps the RECORD list in a new record object, using this reply's context and code.
     */
    public TX_COLABO2_ALAM_L103_RES_REC1 getRecord() {
        return new TX_COLABO2_ALAM_L103_RES_REC1(mContext, getRecords("RECORD"), mTrCode);
    }
}
