/*
 * Builds the FLOW_EXT_SERVICE_R001 request, which sends only the user id and a RGSN_DTTM
 * timestamp.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_EXT_SERVICE_R001.
 */
public class TX_FLOW_EXT_SERVICE_R001_REQ extends TxMessage {

    public TX_FLOW_EXT_SERVICE_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
