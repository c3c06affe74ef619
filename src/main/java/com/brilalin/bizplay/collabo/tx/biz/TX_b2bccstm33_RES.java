/*
 * Reads the contact-user reply: a total count and one record set.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Response of b2bccstm33.
 */
public class TX_b2bccstm33_RES extends TxMessage {

    public TX_b2bccstm33_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * TOTAL_COUNT is returned as a string.
     */
    public String getTotalCount() {
        return getValue("TOTAL_COUNT");
    }

    /**
     * Wraps REC in a new record object on each call, reusing this reply's context and transaction
     * code.
     */
    public TX_b2bccstm33_RES_REC getRecord() {
        return new TX_b2bccstm33_RES_REC(mContext, getRecords("REC"), mTrCode);
    }
}
