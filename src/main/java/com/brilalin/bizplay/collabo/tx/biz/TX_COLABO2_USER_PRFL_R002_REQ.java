/*
 * Builds the COLABO2_USER_PRFL_R002 request. It carries USER_ID and TARGET_USER_ID as separate
 * keys, together with USER_KEY, SESSION_KEY, a RGSN_DTTM timestamp and an ENC_TYPE/ENC_DATA pair.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_USER_PRFL_R002: the profile of a user (its mail address).
 */
public class TX_COLABO2_USER_PRFL_R002_REQ extends TxMessage {

    public TX_COLABO2_USER_PRFL_R002_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setUserKey(String value) {
        setValue("USER_KEY", value);
    }

    public void setTargetUserId(String value) {
        setValue("TARGET_USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    /**
     * These keys are ENC_TYPE and ENC_DATA, not the ENCRYPT_TYPE/ENCRYPT_DATA pair that
     * TX_COLABO_D101_REQ writes, so code copied between the two classes must keep each class's own
     * keys.
     */
    public void setEncType(String value) {
        setValue("ENC_TYPE", value);
    }

    public void setEncData(String value) {
        setValue("ENC_DATA", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }
}
