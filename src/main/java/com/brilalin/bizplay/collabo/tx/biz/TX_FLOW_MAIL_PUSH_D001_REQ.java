/*
 * Collects the fields of a mail push removal through setters, each forwarding to the inherited
 * setValue under one fixed key. It takes the same account fields as the registration request.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_MAIL_PUSH_D001: removes the mail push subscription of an account.
 */
public class TX_FLOW_MAIL_PUSH_D001_REQ extends TxMessage {

    public TX_FLOW_MAIL_PUSH_D001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * The device is sent as DEVICE_TOKEN here, not as the DEVICE_ID key that registration uses.
     */
    public void setDeviceToken(String value) {
        setValue("DEVICE_TOKEN", value);
    }

    public void setEmail(String value) {
        setValue("EMAIL", value);
    }

    public void setPushSubscriptionId(String value) {
        setValue("PUSH_SUBSCRIPTION_ID", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setUserKey(String value) {
        setValue("USER_KEY", value);
    }
}
