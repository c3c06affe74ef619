/*
 * Gives access to the DVSN_REC record set of the FLOW_DVSN_R001 reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_DVSN_R001.
 */
public class TX_FLOW_DVSN_R001_RES extends TxMessage {

    public TX_FLOW_DVSN_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Each call builds a new wrapper over getRecords("DVSN_REC"), reusing this message's mContext
     * and mTrCode.
     */
    public TX_FLOW_DVSN_R001_RES_DVSN_REC getDvsnRec() {
        return new TX_FLOW_DVSN_R001_RES_DVSN_REC(mContext, getRecords("DVSN_REC"), mTrCode);
    }
}
