package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_FILE_SAVE_R001: LIMIT_YN, "N" when attaching is allowed.
 */
public class TX_FLOW_FILE_SAVE_R001_RES extends TxMessage {

    public TX_FLOW_FILE_SAVE_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getLimitYn() {
        return getValue("LIMIT_YN");
    }
}
