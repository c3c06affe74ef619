/*
 * Builds the request for the support project; its two setters forward to setValue under USER_ID
 * and USER_KEY.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_ONE_PROJ: the support project of the service.
 */
public class TX_FLOW_ONE_PROJ_REQ extends TxMessage {

    public TX_FLOW_ONE_PROJ_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    /**
     * This request identifies the user by USER_KEY rather than by a session key.
     */
    public void setUserKey(String value) {
        setValue("USER_KEY", value);
    }
}
