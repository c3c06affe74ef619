/*
 * Fills the COLABO2_BUY_R001 request with company, device, user and session fields. Some setters
 * are aliases that write a key another setter also writes.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_BUY_R001: the plan and purchase state of the user.
 */
public class TX_COLABO2_BUY_R001_REQ extends TxMessage {

    public TX_COLABO2_BUY_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    public void setDeviceId(String value) {
        setValue("DEVICE_ID", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setUserKey(String value) {
        setValue("USER_KEY", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    /**
     * Writes COMPANY_ID, the same key that setCompanyId writes.
     */
    public void setCOMPANY_CD(String value) {
        setValue("COMPANY_ID", value);
    }

    /**
     * USER_SQ is written only by this setter.
     */
    public void setUSER_SQ(String value) {
        setValue("USER_SQ", value);
    }

    /**
     * Writes USER_KEY, the same key that setUserKey writes. It does not write a session key.
     */
    public void setSessionId(String value) {
        setValue("USER_KEY", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }
}
