/*
 * Gives access to the EXT_SERVICE_REC record set of the FLOW_EXT_SERVICE_R001 reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_EXT_SERVICE_R001.
 */
public class TX_FLOW_EXT_SERVICE_R001_RES extends TxMessage {

    public TX_FLOW_EXT_SERVICE_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Each call wraps getRecords("EXT_SERVICE_REC") in a new FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC
     * that shares this message's context and code.
     */
    public FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC getExtServiceRec() {
        return new FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC(mContext, getRecords("EXT_SERVICE_REC"), mTrCode);
    }
}
