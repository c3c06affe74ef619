/*
 * Fills the outgoing COLABO2_ALAM_U102 request after it is built with a context and a transaction
 * code. It sets a project serial, a session key and a user id, each stored under its own field
 * key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_ALAM_U102.
 */
public class TX_COLABO2_ALAM_U102_REQ extends TxMessage {

    public TX_COLABO2_ALAM_U102_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
