/*
 * Reads the header record of the public project reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of FLOW_PUB_PRJ_R001.
 */
public class TX_FLOW_PUB_PRJ_R001_RES_HEADER_REC extends TxMessage {

    public TX_FLOW_PUB_PRJ_R001_RES_HEADER_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * TOTAL_COUNT is returned as a string and is not parsed.
     */
    public String getTotalCount() {
        return getValue("TOTAL_COUNT");
    }
}
