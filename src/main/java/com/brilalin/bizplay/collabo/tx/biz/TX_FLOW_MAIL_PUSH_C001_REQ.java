/*
 * Collects the fields of a mail push registration through setters, each handing its value to the
 * inherited setValue under its own key. The constructor passes the context and transaction code to
 * the parent unchanged.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_MAIL_PUSH_C001: registers the mail push subscription of an account for this device.
 */
public class TX_FLOW_MAIL_PUSH_C001_REQ extends TxMessage {

    public TX_FLOW_MAIL_PUSH_C001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setUserKey(String value) {
        setValue("USER_KEY", value);
    }

    public void setEmail(String value) {
        setValue("EMAIL", value);
    }

    /**
     * The same PUSH_SUBSCRIPTION_ID key is set by the matching removal request.
     */
    public void setPushSubscriptionId(String value) {
        setValue("PUSH_SUBSCRIPTION_ID", value);
    }

    /**
     * The device is sent as DEVICE_ID here, where the removal request sends DEVICE_TOKEN instead.
     */
    public void setDeviceId(String value) {
        setValue("DEVICE_ID", value);
    }
}
