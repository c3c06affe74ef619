package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_CUR_TIME_R001: the server time; it has no fields.
 */
public class TX_FLOW_CUR_TIME_R001_REQ extends TxMessage {

    public TX_FLOW_CUR_TIME_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }
}
