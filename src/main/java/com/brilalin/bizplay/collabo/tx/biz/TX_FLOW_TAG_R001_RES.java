/*
 * Reads the tag reply, whose content is one record set.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_TAG_R001.
 */
public class TX_FLOW_TAG_R001_RES extends TxMessage {

    public TX_FLOW_TAG_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Wraps the RECORD key in a new tag-record object on each call.
     */
    public TX_FLOW_TAG_R001_RES_TAG_REC getRecord() {
        return new TX_FLOW_TAG_R001_RES_TAG_REC(mContext, getRecords("RECORD"), mTrCode);
    }
}
