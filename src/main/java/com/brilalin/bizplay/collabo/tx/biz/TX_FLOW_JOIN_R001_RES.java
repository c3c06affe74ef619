/*
 * Reads the FLOW_JOIN_R001 reply, which holds a company name, a JOIN_COUNT string and the REC
 * record set.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Response of FLOW_JOIN_R001.
 */
public class TX_FLOW_JOIN_R001_RES extends TxMessage {

    public TX_FLOW_JOIN_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getCompanyName() {
        return getValue("COMPANY_NAME");
    }

    public String getJoinCount() {
        return getValue("JOIN_COUNT");
    }

    /**
     * This no-argument getRecords is a separate overload, and the call inside it resolves to the
     * inherited getRecords(String), so it does not call itself.
     */
    public TX_FLOW_JOIN_R001_RES_REC getRecords() {
        return new TX_FLOW_JOIN_R001_RES_REC(mContext, getRecords("REC"), mTrCode);
    }
}
