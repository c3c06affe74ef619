/*
 * Builds the invitation request; two setters take strings and the invitation list is passed as an
 * array.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_TEAM_INVT_C001: invites people by e-mail into the user's company.
 */
public class TX_FLOW_TEAM_INVT_C001_REQ extends TxMessage {

    public TX_FLOW_TEAM_INVT_C001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    /**
     * Unlike the other setters, this one passes an org.json JSONArray to setValue under INVT_LIST
     * rather than a string.
     */
    public void setInviteList(org.json.JSONArray value) {
        setValue("INVT_LIST", value);
    }
}
