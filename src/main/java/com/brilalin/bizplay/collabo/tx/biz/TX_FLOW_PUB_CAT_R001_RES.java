/*
 * Reads the public category reply, whose content is a single nested record set.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_PUB_CAT_R001.
 */
public class TX_FLOW_PUB_CAT_R001_RES extends TxMessage {

    public TX_FLOW_PUB_CAT_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Builds a new record wrapper on every call over the CATEGORY_RECORD records, reusing this
     * reply's context and transaction code.
     */
    public TX_FLOW_PUB_CAT_R001_RES_CAT_REC getCategoryRecord() {
        return new TX_FLOW_PUB_CAT_R001_RES_CAT_REC(mContext, getRecords("CATEGORY_RECORD"), mTrCode);
    }
}
