/*
 * Reads each category record of the public category reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of FLOW_PUB_CAT_R001.
 */
public class TX_FLOW_PUB_CAT_R001_RES_CAT_REC extends TxMessage {

    public TX_FLOW_PUB_CAT_R001_RES_CAT_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * The code read here is the value that the public project request takes through
     * setCategoryCode.
     */
    public String getCategoryCode() {
        return getValue("CATEGORY_CODE");
    }

    public String getCategoryName() {
        return getValue("CATEGORY_NAME");
    }
}
