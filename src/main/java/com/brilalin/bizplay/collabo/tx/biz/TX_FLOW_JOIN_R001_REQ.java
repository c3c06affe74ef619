package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_JOIN_R001: the people waiting to join the user's company.
 */
public class TX_FLOW_JOIN_R001_REQ extends TxMessage {

    public TX_FLOW_JOIN_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }
}
