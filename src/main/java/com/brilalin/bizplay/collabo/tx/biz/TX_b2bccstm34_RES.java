/*
 * Reads the contact-group reply, which holds one record set.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Response of b2bccstm34.
 */
public class TX_b2bccstm34_RES extends TxMessage {

    public TX_b2bccstm34_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Wraps REC in a new group-record object on each call.
     */
    public TX_b2bccstm34_RES_REC getRecord() {
        return new TX_b2bccstm34_RES_REC(mContext, getRecords("REC"), mTrCode);
    }
}
