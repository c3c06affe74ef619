/*
 * Reads the blocked-extension reply by wrapping its record list for per-record reads.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_FILE_EXTENSION_BLOCK_R001: EXTENSION_REC, one blocked extension each.
 */
public class TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES extends TxMessage {

    public TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }


    /**
     * Builds a new wrapper over EXTENSION_REC on each call, passing on this reply's context and
     * transaction code.
     */
    public TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC getRecord() {
        return new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC(mContext, getRecords("EXTENSION_REC"), mTrCode);
    }
}
