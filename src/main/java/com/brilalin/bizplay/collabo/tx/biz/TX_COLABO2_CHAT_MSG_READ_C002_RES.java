/*
 * Reads the mark-as-read reply, returning the room serial, the last chat serial and the range's
 * start and end serials as strings through the inherited getValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_CHAT_MSG_READ_C002: the range of messages newly read.
 */
public class TX_COLABO2_CHAT_MSG_READ_C002_RES extends TxMessage {

    public TX_COLABO2_CHAT_MSG_READ_C002_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getROOM_SRNO() {
        return getValue("ROOM_SRNO");
    }

    public String getROOM_CHAT_SRNO() {
        return getValue("ROOM_CHAT_SRNO");
    }

    /**
     * START_ROOM_CHAT_SRNO and END_ROOM_CHAT_SRNO bound the range; both are strings, so compare
     * them only after parsing them as numbers.
     */
    public String getSTART_ROOM_CHAT_SRNO() {
        return getValue("START_ROOM_CHAT_SRNO");
    }

    public String getEND_ROOM_CHAT_SRNO() {
        return getValue("END_ROOM_CHAT_SRNO");
    }

    /**
     * DUPLICATION_YN is passed through as a raw string flag.
     */
    public String getDUPLICATION_YN() {
        return getValue("DUPLICATION_YN");
    }
}
