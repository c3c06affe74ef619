/*
 * Fills the COLABO2_C101 request. The setters map readable names onto short wire keys: title to
 * TTL, content to CNTN, join approval to JNNG_ATHZ_YN and company join to CMNM_YN.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_C101: creates a project with its title, description and join options.
 */
public class TX_COLABO2_C101_REQ extends TxMessage {

    public TX_COLABO2_C101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setUserKey(String value) {
        setValue("USER_KEY", value);
    }

    public void setTitle(String value) {
        setValue("TTL", value);
    }

    public void setContent(String value) {
        setValue("CNTN", value);
    }

    /**
     * OPEN_YN and the other Yn flags are stored exactly as given; this class does not restrict
     * them to any set of values.
     */
    public void setOpenYn(String value) {
        setValue("OPEN_YN", value);
    }

    public void setJoinApprovalYn(String value) {
        setValue("JNNG_ATHZ_YN", value);
    }

    public void setCompanyJoinYn(String value) {
        setValue("CMNM_YN", value);
    }
}
