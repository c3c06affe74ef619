package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Departments of FLOW_DVSN_R001, one record each.
 */
public class TX_FLOW_DVSN_R001_RES_DVSN_REC extends TxMessage {

    public TX_FLOW_DVSN_R001_RES_DVSN_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getDvsnCd() {
        return getValue("DVSN_CD");
    }

    /**
     * Counts and level come back as strings, so parse them before doing arithmetic:
     * Integer.parseInt("3") gives 3, while an empty or null value throws NumberFormatException and
     * must be handled first.
     */
    public String getDvsnChildCount() {
        return getValue("DVSN_CHILD_COUNT");
    }

    public String getDvsnLevel() {
        return getValue("DVSN_LEVEL");
    }

    public String getDvsnMemberCount() {
        return getValue("DVSN_MEMBER_COUNT");
    }

    public String getDvsnNm() {
        return getValue("DVSN_NM");
    }

    public String getDvsnOrder() {
        return getValue("DVSN_ORDER");
    }

    public String getDvsnType() {
        return getValue("DVSN_TYPE");
    }

    public String getUpperDvsnCd() {
        return getValue("UPPER_DVSN_CD");
    }

    /**
     * isEnd only forwards to the inherited isEOR and keeps no state of its own.
     */
    public boolean isEnd() {
        return isEOR();
    }

    public String getDivisionCode() {
        return getValue("DVSN_CD");
    }

    public String getDivisionName() {
        return getValue("DVSN_NM");
    }

    public String getDivisionType() {
        return getValue("DVSN_TYPE");
    }

    public String getUpperDivisionCode() {
        return getValue("UPPER_DVSN_CD");
    }

    public String getDivisionLevel() {
        return getValue("DVSN_LEVEL");
    }

    /**
     * getEmployeeCount reads DVSN_MEMBER_COUNT, the same key as getDvsnMemberCount, and
     * getChildCount below shares DVSN_CHILD_COUNT with getDvsnChildCount.
     */
    public String getEmployeeCount() {
        return getValue("DVSN_MEMBER_COUNT");
    }

    public String getChildCount() {
        return getValue("DVSN_CHILD_COUNT");
    }
}
