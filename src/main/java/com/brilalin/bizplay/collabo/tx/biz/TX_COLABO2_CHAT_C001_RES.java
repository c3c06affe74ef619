/*
 * Wraps the COLABO2_CHAT_C001 reply that describes the created room.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_CHAT_C001.
 */
public class TX_COLABO2_CHAT_C001_RES extends TxMessage {

    public TX_COLABO2_CHAT_C001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getRoomChatSrno() {
        return getValue("ROOM_CHAT_SRNO");
    }

    public String getRoomName() {
        return getValue("ROOM_NAME");
    }

    public String getRoomSrno() {
        return getValue("ROOM_SRNO");
    }

    /**
     * ROOM_TYPE and ROOM_GB are separate fields, read by getRoomType and getRoomGb. Both come back
     * as raw strings.
     */
    public String getRoomType() {
        return getValue("ROOM_TYPE");
    }

    public String getRoomGb() {
        return getValue("ROOM_GB");
    }
}
