/*
 * Reads the reader-list reply: NEXT_YN as a string, and READER_LIST as a wrapped record set.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_CHAT_SENDIENCE_R002.
 */
public class TX_COLABO2_CHAT_SENDIENCE_R002_RES extends TxMessage {

    public TX_COLABO2_CHAT_SENDIENCE_R002_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getNextYn() {
        return getValue("NEXT_YN");
    }

    /**
     * Wraps READER_LIST in the TX_COLABO2_SENDIENCE_R101_RES_REC1 record type, building a new
     * wrapper on each call.
     */
    public TX_COLABO2_SENDIENCE_R101_RES_REC1 getReaderList() {
        return new TX_COLABO2_SENDIENCE_R101_RES_REC1(mContext, getRecords("READER_LIST"), mTrCode);
    }
}
