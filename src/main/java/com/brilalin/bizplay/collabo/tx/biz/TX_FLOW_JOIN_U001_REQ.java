/*
 * Builds the request for accepting or rejecting one waiting person. Each setter passes its value
 * to the inherited setValue under a fixed upper-case key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_JOIN_U001: accepts ("1") or rejects ("2") one waiting person.
 */
public class TX_FLOW_JOIN_U001_REQ extends TxMessage {

    public TX_FLOW_JOIN_U001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    /**
     * STATUS takes the accept or reject code given on the class, as a string.
     */
    public void setStatus(String value) {
        setValue("STATUS", value);
    }

    /**
     * TARGET_USER_ID names the waiting person being decided on, while USER_ID names the user
     * making the decision.
     */
    public void setTargetUserId(String value) {
        setValue("TARGET_USER_ID", value);
    }
}
