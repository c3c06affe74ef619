/*
 * Holds the fields of the COLABO2_BRING_R001 request: the user id, RGSN_DTTM and a row range.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_BRING_R001: the posts the user collected, rows START_ROW to END_ROW.
 */
public class TX_COLABO2_BRING_R001_REQ extends TxMessage {

    public TX_COLABO2_BRING_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    /**
     * Both row bounds are strings, and this class does not check that START_ROW is no greater than
     * END_ROW.
     */
    public void setStartRow(String value) {
        setValue("START_ROW", value);
    }

    public void setEndRow(String value) {
        setValue("END_ROW", value);
    }
}
