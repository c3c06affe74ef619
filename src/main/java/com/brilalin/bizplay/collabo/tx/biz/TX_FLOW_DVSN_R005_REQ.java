/*
 * Builds the FLOW_DVSN_R005 request from only a company id and a user id, and unlike
 * FLOW_DVSN_R001 it sends no department code and no timestamp.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_DVSN_R005: the department tree of a company.
 */
public class TX_FLOW_DVSN_R005_REQ extends TxMessage {

    public TX_FLOW_DVSN_R005_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
