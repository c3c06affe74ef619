/*
 * Wraps the COLABO2_REVIEW_R002 reply data and exposes its REC array as a review record reader.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Response of COLABO2_REVIEW_R002.
 */
public class TX_COLABO2_REVIEW_R002_RES extends TxMessage {

    public TX_COLABO2_REVIEW_R002_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Each call builds a new reader over getRecords("REC"), passing on this message's mContext and
     * mTrCode.
     */
    public TX_COLABO2_REVIEW_R002_RES_REC getRec() {
        return new TX_COLABO2_REVIEW_R002_RES_REC(mContext, getRecords("REC"), mTrCode);
    }
}
