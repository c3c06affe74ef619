/*
 * Builds the COLABO2_L106 list request by writing each value with setValue under a fixed key.
 * Paging uses START_COUNT and SET_COUNT, sorting uses SORT_TYPE and SORT_ORDER, and filtering uses
 * FILTER_IDX and KEYWORD. Every value is a string, so counts and indexes are formatted by the
 * caller.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_L106: the project list of the user.
 */
public class TX_COLABO2_L106_REQ extends TxMessage {

    public TX_COLABO2_L106_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setBannerYn(String value) {
        setValue("BANNER_YN", value);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    public void setFilterIdx(String value) {
        setValue("FILTER_IDX", value);
    }

    public void setKeyword(String value) {
        setValue("KEYWORD", value);
    }

    public void setProjectNo(String value) {
        setValue("PROJECT_NO", value);
    }

    /**
     * REQUEST_NO is separate from PROJECT_NO; each setter writes only its own key.
     */
    public void setRequestNo(String value) {
        setValue("REQUEST_NO", value);
    }

    /**
     * This request identifies the session with SESSION_UID, not the SESSION_KEY key that the other
     * requests use.
     */
    public void setSessionUid(String value) {
        setValue("SESSION_UID", value);
    }

    public void setSetCount(String value) {
        setValue("SET_COUNT", value);
    }

    public void setSortOrder(String value) {
        setValue("SORT_ORDER", value);
    }

    public void setSortType(String value) {
        setValue("SORT_TYPE", value);
    }

    /**
     * START_COUNT and SET_COUNT go together for paging, for example "0" and "20" for the first
     * twenty rows.
     */
    public void setStartCount(String value) {
        setValue("START_COUNT", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
