/*
 * Builds the push-unregister request: the device token, the FCM token and the user id each go in
 * under their own key through setValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_FCM_PUSH_D001: removes the push registration of this device.
 */
public class TX_COLABO2_FCM_PUSH_D001_REQ extends TxMessage {

    public TX_COLABO2_FCM_PUSH_D001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setDeviceToken(String value) {
        setValue("DEVICE_TOKEN", value);
    }

    /**
     * FCM_TOKEN is kept apart from DEVICE_TOKEN, so both identifiers are sent.
     */
    public void setFcmToken(String value) {
        setValue("FCM_TOKEN", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
