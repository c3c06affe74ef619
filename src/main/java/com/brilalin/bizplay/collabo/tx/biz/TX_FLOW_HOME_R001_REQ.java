/*
 * Builds the FLOW_HOME_R001 request from the user id and a timestamp, where setRegisterDateTime
 * writes the same RGSN_DTTM key that other requests set through setRgsnDttm.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_HOME_R001: the order of the home tabs.
 */
public class TX_FLOW_HOME_R001_REQ extends TxMessage {

    public TX_FLOW_HOME_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRegisterDateTime(String value) {
        setValue("RGSN_DTTM", value);
    }
}
