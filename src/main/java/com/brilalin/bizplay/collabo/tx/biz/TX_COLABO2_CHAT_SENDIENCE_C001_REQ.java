/*
 * Builds the invite request: the inviter and the room go in as strings, and the invitees as a JSON
 * array.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

import org.json.JSONArray;

/**
 * Request of COLABO2_CHAT_SENDIENCE_C001: invites users (RCVR_USER_REC [{IN_RCVR_USER_ID}]) into a room.
 */
public class TX_COLABO2_CHAT_SENDIENCE_C001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_SENDIENCE_C001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRoomSrno(String value) {
        setValue("ROOM_SRNO", value);
    }

    /**
     * The array is stored whole under RCVR_USER_REC; the setter does not check the layout of its
     * elements.
     */
    public void setRcvrUserRec(JSONArray value) {
        setValue("RCVR_USER_REC", value);
    }
}
