/*
 * Builds the COLABO_ZOOM_TOKEN_R001 request from a start time, an end time and a time zone, plus
 * the user id and a RGSN_DTTM timestamp.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO_ZOOM_TOKEN_R001.
 */
public class TX_COLABO_ZOOM_TOKEN_R001_REQ extends TxMessage {

    public TX_COLABO_ZOOM_TOKEN_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * The times and the zone are sent as the strings given, with no parsing, so nothing here
     * checks that END_TIME comes after START_TIME.
     */
    public void setEndTime(String value) {
        setValue("END_TIME", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setStartTime(String value) {
        setValue("START_TIME", value);
    }

    public void setTimeZone(String value) {
        setValue("TIME_ZONE", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
