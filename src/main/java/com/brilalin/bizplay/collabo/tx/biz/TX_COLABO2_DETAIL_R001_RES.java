/*
 * Reads only JOIN_WAIT_COUNT from the project-detail reply; it comes back as a string, so any
 * count use needs parsing.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_DETAIL_R001.
 */
public class TX_COLABO2_DETAIL_R001_RES extends TxMessage {

    public TX_COLABO2_DETAIL_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getJoinWaitCount() {
        return getValue("JOIN_WAIT_COUNT");
    }
}
