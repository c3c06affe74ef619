/*
 * Builds the rename-for-all request with the same four keys as the per-user rename: USER_ID,
 * RGSN_DTTM, ROOM_SRNO and ROOM_NM. The key set alone therefore does not tell the two requests
 * apart.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;
/**
 * Request of COLABO2_CHAT_U001: renames a room for all its members.
 */
public class TX_COLABO2_CHAT_U001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_U001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setRoomId(String value) {
        setValue("ROOM_SRNO", value);
    }

    public void setRoomTitle(String value) {
        setValue("ROOM_NM", value);
    }
}
