/*
 * Reads the FLOW_EMPL_R001 reply, which holds a NEXT_YN flag and the EMPL_REC record set.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_EMPL_R001.
 */
public class TX_FLOW_EMPL_R001_RES extends TxMessage {

    public TX_FLOW_EMPL_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * NEXT_YN is returned as a string, so compare it with "Y".equals(getNextYn()) to get false
     * rather than an exception when it is null.
     */
    public String getNextYn() {
        return getValue("NEXT_YN");
    }

    public TX_FLOW_EMPL_R001_RES_EMPL_REC getEmplRec() {
        return new TX_FLOW_EMPL_R001_RES_EMPL_REC(mContext, getRecords("EMPL_REC"), mTrCode);
    }
}
