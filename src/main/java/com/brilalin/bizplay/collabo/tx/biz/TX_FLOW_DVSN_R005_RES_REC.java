/*
 * Reads the code, name and upper code of each FLOW_DVSN_R005 department record as strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Departments of FLOW_DVSN_R005, one record each.
 */
public class TX_FLOW_DVSN_R005_RES_REC extends TxMessage {

    public TX_FLOW_DVSN_R005_RES_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getDvsnCd() {
        return getValue("DVSN_CD");
    }

    public String getDvsnNm() {
        return getValue("DVSN_NM");
    }

    /**
     * This class holds no links between records, so any relation between UPPER_DVSN_CD and DVSN_CD
     * values has to be worked out by the caller.
     */
    public String getUpperDvsnCd() {
        return getValue("UPPER_DVSN_CD");
    }
}
