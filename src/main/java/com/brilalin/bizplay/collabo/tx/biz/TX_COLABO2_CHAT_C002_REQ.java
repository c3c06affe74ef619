/*
 * Holds the fields of the COLABO2_CHAT_C002 request: the division code of the department, the user
 * id, the user key and the session key. Each is stored as a string under its own field key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_CHAT_C002: opens the chat room of a department.
 */
public class TX_COLABO2_CHAT_C002_REQ extends TxMessage {

    public TX_COLABO2_CHAT_C002_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setDivisionCode(String value) {
        setValue("DIVISION_CODE", value);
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
}
