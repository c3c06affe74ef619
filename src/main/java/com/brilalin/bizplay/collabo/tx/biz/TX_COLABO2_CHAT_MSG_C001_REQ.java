/*
 * Builds the request that posts a chat message: each setter stores one value under a fixed wire
 * key through the inherited setValue, so the request carries only the fields a caller has set.
 * Text, message type and self-destruct settings go in as plain strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

import org.json.JSONArray;

/**
 * Request of COLABO2_CHAT_MSG_C001: sends a message to a room.
 */
public class TX_COLABO2_CHAT_MSG_C001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_MSG_C001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRoomSrno(String value) {
        setValue("ROOM_SRNO", value);
    }

    public void setCntn(String value) {
        setValue("CNTN", value);
    }

    public void setMsgGb(String value) {
        setValue("MSG_GB", value);
    }

    public void setBombYn(String value) {
        setValue("BOMB_YN", value);
    }

    public void setBombTimer(String value) {
        setValue("BOMB_TIMER", value);
    }

    /**
     * Image and file attachments are stored whole as JSON arrays under IMG_REC and FILE_REC; the
     * setter does not check the layout of the records inside.
     */
    public void setImageRecords(JSONArray value) {
        setValue("IMG_REC", value);
    }

    public void setFileRecords(JSONArray value) {
        setValue("FILE_REC", value);
    }
}
