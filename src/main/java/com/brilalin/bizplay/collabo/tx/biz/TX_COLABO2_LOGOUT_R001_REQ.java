/*
 * Builds the COLABO2_LOGOUT_R001 request from the device token and user id, written with setValue
 * under DEVICE_TOKEN and USER_ID.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_LOGOUT_R001: ends the user's session on this device.
 */
public class TX_COLABO2_LOGOUT_R001_REQ extends TxMessage {

    public TX_COLABO2_LOGOUT_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setDeviceToken(String value) {
        setValue("DEVICE_TOKEN", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
