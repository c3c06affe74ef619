/*
 * Builds the COLABO2_LOGIN_R003 sign-in request by writing each value with setValue under a fixed
 * key. Device, OS and app version fields sit alongside the login id, user id, token and password,
 * and each setter writes only its own key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_LOGIN_R003: signs the user in (login type, token or password).
 */
public class TX_COLABO2_LOGIN_R003_REQ extends TxMessage {

    public TX_COLABO2_LOGIN_R003_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setAppVersion(String value) {
        setValue("APP_VERSION", value);
    }

    public void setCustomerCode(String value) {
        setValue("CUSTOMER_CODE", value);
    }

    public void setDeviceId(String value) {
        setValue("DEVICE_ID", value);
    }

    public void setDeviceName(String value) {
        setValue("DEVICE_NAME", value);
    }

    /**
     * LANGUAGE and LANGUAGE_TYPE are two distinct keys, each set by its own method.
     */
    public void setLanguage(String value) {
        setValue("LANGUAGE", value);
    }

    public void setLanguageType(String value) {
        setValue("LANGUAGE_TYPE", value);
    }

    /**
     * LOGIN_ID and USER_ID are separate fields; setting one leaves the other unset.
     */
    public void setLoginId(String value) {
        setValue("LOGIN_ID", value);
    }

    public void setOsVersion(String value) {
        setValue("OS_VERSION", value);
    }

    /**
     * The token is written under TOKEN_ID, the same key name the reply's getTokenId reads.
     */
    public void setTokenId(String value) {
        setValue("TOKEN_ID", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    /**
     * The password string is passed to setValue as given, without any change in this class.
     */
    public void setPassword(String value) {
        setValue("PASSWORD", value);
    }
}
