/*
 * Reads the member-list reply: SENDIENCE_CNT as a string, and the SENDIENCE_REC records wrapped in
 * a record-set object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_CHAT_SENDIENCE_R001: the members of the room.
 */
public class TX_COLABO2_CHAT_SENDIENCE_R001_RES extends TxMessage {

    public TX_COLABO2_CHAT_SENDIENCE_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getSendienceCnt() {
        return getValue("SENDIENCE_CNT");
    }

    /**
     * Builds a fresh wrapper on each call from the SENDIENCE_REC records, passing on this reply's
     * context and transaction code.
     */
    public TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC getSendienceRecord() {
        return new TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC(mContext, getRecords("SENDIENCE_REC"), mTrCode);
    }
}
