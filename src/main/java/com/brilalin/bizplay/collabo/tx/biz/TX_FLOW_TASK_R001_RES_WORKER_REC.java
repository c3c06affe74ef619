/*
 * Reads the workers of one task record.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Workers (WORKER_REC) of one task record of FLOW_TASK_R001.
 */
public class TX_FLOW_TASK_R001_RES_WORKER_REC extends TxMessage {

    public TX_FLOW_TASK_R001_RES_WORKER_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * WORKER_ID and WORKER_NM are read from separate keys.
     */
    public String getWorkerId() {
        return getValue("WORKER_ID");
    }

    public String getWorkerName() {
        return getValue("WORKER_NM");
    }

    /**
     * getProfilePhoto reads PRFL_PHTG, which is returned as a raw string.
     */
    public String getProfilePhoto() {
        return getValue("PRFL_PHTG");
    }
}
