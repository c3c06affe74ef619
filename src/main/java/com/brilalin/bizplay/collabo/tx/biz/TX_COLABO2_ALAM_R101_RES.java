/*
 * Wraps the COLABO2_ALAM_R101 reply and exposes the unread count and the notification records.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Response of COLABO2_ALAM_R101.
 */
public class TX_COLABO2_ALAM_R101_RES extends TxMessage {

    public TX_COLABO2_ALAM_R101_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getNotReadCount() {
        return getValue("NOT_READ_COUNT");
    }

    /**
     * Builds a new record wrapper on each call from the ALAM_REC records, passing on this
     * message's context and transaction code.
     */
    public TX_COLABO2_ALAM_R101_REC getRecords() {
        return new TX_COLABO2_ALAM_R101_REC(mContext, getRecords("ALAM_REC"), mTrCode);
    }
}
