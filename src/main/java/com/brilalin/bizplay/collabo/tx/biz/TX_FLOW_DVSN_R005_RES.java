/*
 * Gives access to the REC record set of the FLOW_DVSN_R005 reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_DVSN_R005.
 */
public class TX_FLOW_DVSN_R005_RES extends TxMessage {

    public TX_FLOW_DVSN_R005_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Each call builds a new TX_FLOW_DVSN_R005_RES_REC from getRecords("REC"), using this
     * message's context and code.
     */
    public TX_FLOW_DVSN_R005_RES_REC getRec() {
        return new TX_FLOW_DVSN_R005_RES_REC(mContext, getRecords("REC"), mTrCode);
    }
}
