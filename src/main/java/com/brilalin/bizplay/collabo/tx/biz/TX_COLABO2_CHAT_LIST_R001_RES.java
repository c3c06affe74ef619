/*
 * Wraps the COLABO2_CHAT_LIST_R001 reply: NEXT_YN for paging, and the room records in CHAT_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_CHAT_LIST_R001: a page of chat rooms.
 */
public class TX_COLABO2_CHAT_LIST_R001_RES extends TxMessage {

    public TX_COLABO2_CHAT_LIST_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getNextYn() {
        return getValue("NEXT_YN");
    }

    /**
     * Creates a new record wrapper on every call, using this message's context and transaction
     * code.
     */
    public TX_COLABO2_CHAT_LIST_R001_RES_REC getChatRecord() {
        return new TX_COLABO2_CHAT_LIST_R001_RES_REC(mContext, getRecords("CHAT_REC"), mTrCode);
    }
}
