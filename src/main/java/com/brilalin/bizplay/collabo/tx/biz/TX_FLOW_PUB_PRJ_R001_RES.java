/*
 * Reads the public project reply: a header record set, a NEXT_YN flag and a project record set.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_PUB_PRJ_R001.
 */
public class TX_FLOW_PUB_PRJ_R001_RES extends TxMessage {

    public TX_FLOW_PUB_PRJ_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Each call wraps HEADER_RECORD anew with this reply's context and transaction code.
     */
    public TX_FLOW_PUB_PRJ_R001_RES_HEADER_REC getHeaderRecord() {
        return new TX_FLOW_PUB_PRJ_R001_RES_HEADER_REC(mContext, getRecords("HEADER_RECORD"), mTrCode);
    }

    /**
     * NEXT_YN is returned as the raw flag string.
     */
    public String getNextYn() {
        return getValue("NEXT_YN");
    }

    /**
     * Wraps PROJECT_RECORD in the same way as the header records.
     */
    public TX_FLOW_PUB_PRJ_R001_RES_PRJ_REC getProjectRecord() {
        return new TX_FLOW_PUB_PRJ_R001_RES_PRJ_REC(mContext, getRecords("PROJECT_RECORD"), mTrCode);
    }
}
