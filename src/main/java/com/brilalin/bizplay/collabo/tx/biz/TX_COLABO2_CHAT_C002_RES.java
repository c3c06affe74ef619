/*
 * Wraps the COLABO2_CHAT_C002 reply. Each getter returns one raw string field of the room: its
 * code, name, serial, ROOM_GB or ROOM_CHAT_SRNO.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_CHAT_C002: the department chat room.
 */
public class TX_COLABO2_CHAT_C002_RES extends TxMessage {

    public TX_COLABO2_CHAT_C002_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getRoomCode() {
        return getValue("ROOM_CODE");
    }

    public String getRoomName() {
        return getValue("ROOM_NAME");
    }

    public String getRoomSrno() {
        return getValue("ROOM_SRNO");
    }

    public String getRoomGb() {
        return getValue("ROOM_GB");
    }

    /**
     * The C001 reply exposes ROOM_CHAT_SRNO under the same key.
     */
    public String getRoomChatSrno() {
        return getValue("ROOM_CHAT_SRNO");
    }
}
