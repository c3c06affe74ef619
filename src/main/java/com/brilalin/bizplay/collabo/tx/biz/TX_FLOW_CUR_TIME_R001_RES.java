package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_CUR_TIME_R001.
 */
public class TX_FLOW_CUR_TIME_R001_RES extends TxMessage {

    public TX_FLOW_CUR_TIME_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getAlarmTime() {
        return getValue("ALARM_TIME");
    }

    public String getCurrentTime() {
        return getValue("CURRENT_TIME");
    }

    /** RSA public key for encrypted requests (the name card's profile lookup); "" means send plain. */
    public String getKey() {
        return getValue("KEY");
    }
}
