/*
 * Gives access to the REC record set of the FLOW_HOME_R001 reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Response of FLOW_HOME_R001.
 */
public class TX_FLOW_HOME_R001_RES extends TxMessage {

    public TX_FLOW_HOME_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Each call builds a new TX_FLOW_HOME_R001_REC from getRecords("REC"), using this message's
     * context and code.
     */
    public TX_FLOW_HOME_R001_REC getRecord() {
        return new TX_FLOW_HOME_R001_REC(mContext, getRecords("REC"), mTrCode);
    }
}
