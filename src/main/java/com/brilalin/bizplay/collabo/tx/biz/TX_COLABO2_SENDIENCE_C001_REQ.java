/*
 * Fills the COLABO2_SENDIENCE_C001 request through setValue with a project serial, a JSONArray
 * receiver list, the session key, the user id and a groupware company code.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_SENDIENCE_C001.
 */
public class TX_COLABO2_SENDIENCE_C001_REQ extends TxMessage {

    public TX_COLABO2_SENDIENCE_C001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setReceiverList(org.json.JSONArray value) {
        setValue("RECEIVER_LIST", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    // names the contact pickers use (same keys)

    public void setLoginUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setUserKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setProjectSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setGroupwareCompanyCode(String value) {
        setValue("GW_COMPANY_CD", value);
    }
}
