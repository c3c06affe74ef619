/*
 * Wraps received COLABO2_ALAM_L105 data. The constructor hands the raw reply and the transaction
 * code to TxMessage, and each getter reads one string field by its key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_ALAM_L105.
 */
public class TX_COLABO2_ALAM_L105_RES extends TxMessage {

    public TX_COLABO2_ALAM_L105_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getAlarmCount() {
        return getValue("ALARM_COUNT");
    }

    public String getProjectId() {
        return getValue("PROJECT_ID");
    }
}
