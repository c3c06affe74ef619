/*
 * Writes the four fields of the COLABO2_SET_R101 request through setValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_SET_R101: the user's push and language settings.
 */
public class TX_COLABO2_SET_R101_REQ extends TxMessage {

    public TX_COLABO2_SET_R101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setUserKey(String value) {
        setValue("USER_KEY", value);
    }

    /**
     * setCOMPANY_CD writes the key COMPANY_ID, not a COMPANY_CD key as its name suggests.
     */
    public void setCOMPANY_CD(String value) {
        setValue("COMPANY_ID", value);
    }

    public void setUSER_SQ(String value) {
        setValue("USER_SQ", value);
    }
}
