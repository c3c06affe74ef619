/*
 * Reads each tag row of the tag reply: a tag name and a post count.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of FLOW_TAG_R001.
 */
public class TX_FLOW_TAG_R001_RES_TAG_REC extends TxMessage {

    public TX_FLOW_TAG_R001_RES_TAG_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getTagName() {
        return getValue("TAG_NAME");
    }

    /**
     * POST_COUNT comes back as a string; callers have to parse it to count with it.
     */
    public String getPostCount() {
        return getValue("POST_COUNT");
    }
}
