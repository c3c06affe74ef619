package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_INVT_C001.
 */
public class TX_COLABO2_INVT_C001_REQ extends TxMessage {

    /**
     * Builds the COLABO2_INVT_C001 request by writing each value with setValue. Two pairs of
     * setters share keys, so a caller may use either name and fill the same field.
     */
    public TX_COLABO2_INVT_C001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setInviteType(String value) {
        setValue("INVITE_TYPE", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    // names the invitation screen uses (same keys)

    public void setSessionId(String value) {
        // Writes SESSION_KEY, the same key as setSessionKey.
        setValue("SESSION_KEY", value);
    }

    public void setProjectId(String value) {
        // Writes COLABO_SRNO like setCollaboSrno, whereas setProjectId of the INVT_R002 request
        // writes PROJECT_ID instead.
        setValue("COLABO_SRNO", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }
}
