/*
 * Collects the fields of an outgoing COLABO2_ALAM_R101 request. The caller creates it with a
 * context and a transaction code, then sets the company code and the user id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_ALAM_R101: the unread count of the user's notifications.
 */
public class TX_COLABO2_ALAM_R101_REQ extends TxMessage {

    public TX_COLABO2_ALAM_R101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCompanyCode(String value) {
        setValue("COMPANY_CODE", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
