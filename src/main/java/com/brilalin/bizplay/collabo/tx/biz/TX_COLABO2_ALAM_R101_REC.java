/*
 * Gives typed access to the notification records of COLABO2_ALAM_R101. The R101 response builds
 * instances from its ALAM_REC records, and each getter returns one field of that data as a string,
 * read by its key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Notifications of COLABO2_ALAM_R101.
 */
public class TX_COLABO2_ALAM_R101_REC extends TxMessage {

    public TX_COLABO2_ALAM_R101_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getAlarmId() {
        return getValue("ALARM_ID");
    }

    public String getAlarmType() {
        return getValue("ALARM_TYPE");
    }

    /**
     * Reads the PROJECT_SRNO key, not a key named after the method.
     */
    public String getCollaboSrno() {
        return getValue("PROJECT_SRNO");
    }

    public String getChatSrno() {
        return getValue("CHAT_SRNO");
    }

    public String getAlarmContent() {
        return getValue("ALARM_CONTENT");
    }

    public String getRegisterDateTime() {
        return getValue("RGSN_DTTM");
    }

    public String getReadYn() {
        return getValue("READ_YN");
    }
}
