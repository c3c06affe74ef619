/*
 * Reads JOIN_YN from a COLABO2_GET_JOIN_STATE reply through the inherited getValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_GET_JOIN_STATE: JOIN_YN.
 */
public class TX_COLABO2_GET_JOIN_STATE_RES extends TxMessage {

    public TX_COLABO2_GET_JOIN_STATE_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Returned as the raw string; no conversion to a boolean happens here.
     */
    public String getJoinYn() {
        return getValue("JOIN_YN");
    }
}
