package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

import org.json.JSONArray;

/**
 * Request of COLABO2_CHAT_C001: opens a chat room with users, departments and groups (or the existing one of the same members).
 */
public class TX_COLABO2_CHAT_C001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_C001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUSER_ID(String value) {
        setValue("USER_ID", value);
    }

    public void setSESSION_KEY(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setROOM_NM(String value) {
        setValue("ROOM_NM", value);
    }

    public void setCNTN(String value) {
        setValue("CNTN", value);
    }

    public void setRCVR_USER_REC(JSONArray value) {
        setValue("RCVR_USER_REC", value);
    }

    public void setDVSN_REC(JSONArray value) {
        setValue("DVSN_REC", value);
    }

    public void setGROUP_REC(JSONArray value) {
        setValue("GROUP_REC", value);
    }
}
