/*
 * Builds the COLABO2_INVT_R001 lookup by passing each string to setValue under its own key. The
 * invitation code and the invitation key go into separate fields, INVITE_CODE and INVITE_KEY, and
 * each setter writes only its own key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_INVT_R001: looks up an invitation by its key (or code).
 */
public class TX_COLABO2_INVT_R001_REQ extends TxMessage {

    public TX_COLABO2_INVT_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * Kept apart from setInviteKey, which writes INVITE_KEY.
     */
    public void setInviteCode(String value) {
        setValue("INVITE_CODE", value);
    }

    public void setInviteKey(String value) {
        setValue("INVITE_KEY", value);
    }

    public void setOrganizationId(String value) {
        setValue("ORGANIZATION_ID", value);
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

    public void setInviteType(String value) {
        setValue("INVITE_TYPE", value);
    }
}
