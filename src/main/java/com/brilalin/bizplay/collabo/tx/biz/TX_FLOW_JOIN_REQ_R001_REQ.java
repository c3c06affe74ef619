/*
 * Builds the FLOW_JOIN_REQ_R001 request from a company id and a user id, each written by one
 * setter under its own key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_JOIN_REQ_R001 (ProjectManager.requestJoin).
 */
public class TX_FLOW_JOIN_REQ_R001_REQ extends TxMessage {

    public TX_FLOW_JOIN_REQ_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
