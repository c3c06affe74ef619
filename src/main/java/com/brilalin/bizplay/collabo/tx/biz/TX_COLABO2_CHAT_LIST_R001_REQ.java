package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;
/**
 * Request of COLABO2_CHAT_LIST_R001: a page of the user's chat rooms (pinned first), optionally filtered by a search word or one room.
 */
public class TX_COLABO2_CHAT_LIST_R001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_LIST_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setPageNo(String value) {
        setValue("PG_NO", value);
    }

    public void setPageSize(String value) {
        setValue("PG_PER_CNT", value);
    }

    public void setSearchOption(String value) {
        setValue("SRCH_GB", value);
    }

    public void setSearchWord(String value) {
        setValue("SRCH_WORD", value);
    }

    public void setRoomSrno(String value) {
        setValue("ROOM_SRNO", value);
    }
}
