package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Blocked extensions of COLABO2_FILE_EXTENSION_BLOCK_R001, one record each (EXTENSION without the dot).
 */
public class TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC extends TxMessage {

    public TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getExtension() {
        return getValue("EXTENSION");
    }
}
