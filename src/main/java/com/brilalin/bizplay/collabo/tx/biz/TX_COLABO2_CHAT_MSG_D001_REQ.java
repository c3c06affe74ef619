package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;
/**
 * Request of COLABO2_CHAT_MSG_D001: hides a message for the user (DEL_GB "M") or recalls the user's own message for everyone (DEL_GB "T", within 3 minutes).
 */
public class TX_COLABO2_CHAT_MSG_D001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_MSG_D001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRoomSrno(String value) {
        setValue("ROOM_SRNO", value);
    }

    public void setRoomChatSrno(String value) {
        setValue("ROOM_CHAT_SRNO", value);
    }

    public void setDelGb(String value) {
        setValue("DEL_GB", value);
    }
}
