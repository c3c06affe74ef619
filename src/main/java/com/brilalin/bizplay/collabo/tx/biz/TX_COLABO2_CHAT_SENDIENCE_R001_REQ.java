/*
 * Builds the member-list query from only the user id and room serial, each stored under its wire
 * key by the inherited setValue; no session key is set here.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;
/**
 * Request of COLABO2_CHAT_SENDIENCE_R001: the members of a room.
 */
public class TX_COLABO2_CHAT_SENDIENCE_R001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_SENDIENCE_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRoomSrno(String value) {
        setValue("ROOM_SRNO", value);
    }
}
