/*
 * Wraps one received record so TxMessage can parse it; getExtService reads the record's
 * EXT_SERVICE value as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC.
 */
public class FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC extends TxMessage {

    public FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getExtService() {
        return getValue("EXT_SERVICE");
    }
}
