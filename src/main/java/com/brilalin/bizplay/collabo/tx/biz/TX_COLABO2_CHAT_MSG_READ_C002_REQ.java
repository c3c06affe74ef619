package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;
/**
 * Request of COLABO2_CHAT_MSG_READ_C002: marks the messages of a room read (all of them when ROOM_CHAT_SRNO is empty).
 */
public class TX_COLABO2_CHAT_MSG_READ_C002_REQ extends TxMessage {

    public TX_COLABO2_CHAT_MSG_READ_C002_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUSER_ID(String value) {
        setValue("USER_ID", value);
    }

    public void setSESSION_KEY(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setROOM_SRNO(String value) {
        setValue("ROOM_SRNO", value);
    }

    public void setROOM_CHAT_SRNO(String value) {
        setValue("ROOM_CHAT_SRNO", value);
    }
}
