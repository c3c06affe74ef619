/*
 * Builds the message-list query for a chat room by storing each caller value under its wire key
 * through the inherited setValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_CHAT_MSG_R001.
 */
public class TX_COLABO2_CHAT_MSG_R001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_MSG_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * The room, user and session identify what to read, while the inquiry type, chat serial,
     * registration time and page size choose which slice of messages comes back.
     */
    public void setInquiryType(String value) {
        setValue("INQUIRY_TYPE", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setRoomChatSrno(String value) {
        setValue("ROOM_CHAT_SRNO", value);
    }

    public void setRoomSrno(String value) {
        setValue("ROOM_SRNO", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    /**
     * The page size goes out under PG_PER_CNT, whereas the reader-list query sends it as
     * PAGE_SIZE.
     */
    public void setPageSize(String value) {
        setValue("PG_PER_CNT", value);
    }
}
