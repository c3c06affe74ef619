/*
 * Builds the FLOW_EMPL_R001 request for one page of employees from a company id, a department
 * code, a page number and size, a search word, the user id and a timestamp. Page values are
 * strings, for example setPageNo("1") with setPageSize("20").
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_EMPL_R001: one page of the employees of a department.
 */
public class TX_FLOW_EMPL_R001_REQ extends TxMessage {

    public TX_FLOW_EMPL_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    /**
     * setDvsnCd and setDivisionCode write the same DVSN_CD key, and setKeyword and setSearchWord
     * both write SRCH_WORD, so the two methods in each pair are interchangeable.
     */
    public void setDvsnCd(String value) {
        setValue("DVSN_CD", value);
    }

    public void setPageNo(String value) {
        setValue("PAGE_NO", value);
    }

    public void setPageSize(String value) {
        setValue("PAGE_SIZE", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setKeyword(String value) {
        setValue("SRCH_WORD", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setSearchWord(String value) {
        setValue("SRCH_WORD", value);
    }

    public void setDivisionCode(String value) {
        setValue("DVSN_CD", value);
    }
}
