package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;
/**
 * Request of COLABO2_CHAT_SOCKET_ID_LIST_R001: the socket ids (user ids) of the members of a room.
 */
public class TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ(Context context, String trCode) {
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
}
