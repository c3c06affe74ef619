/*
 * Gathers the search and paging fields of COLABO2_SENDIENCE_R101 into the message, one setValue
 * key per setter. Paging can go by PAGE_NO and PAGE_SIZE or by NEXT_KEY.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_SENDIENCE_R101.
 */
public class TX_COLABO2_SENDIENCE_R101_REQ extends TxMessage {

    public TX_COLABO2_SENDIENCE_R101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * Writes COLLABO_ID with two Ls, a key separate from the COLABO_SRNO set by setCollaboSrno.
     */
    public void setCollaboId(String value) {
        setValue("COLLABO_ID", value);
    }

    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setContentId(String value) {
        setValue("CONTENT_ID", value);
    }

    public void setFilterYn(String value) {
        setValue("FILTER_YN", value);
    }

    /**
     * The reply class reads a field of the same name through getNextKey; that value is what a
     * caller can send back here to go on from the last page.
     */
    public void setNextKey(String value) {
        setValue("NEXT_KEY", value);
    }

    public void setPageNo(String value) {
        setValue("PAGE_NO", value);
    }

    public void setPageSize(String value) {
        setValue("PAGE_SIZE", value);
    }

    /**
     * Writes SEARCH_WORD, whereas the R102 request uses SRCH_WORD for its search word, so the two
     * keys are not interchangeable.
     */
    public void setSearchWord(String value) {
        setValue("SEARCH_WORD", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setSrchGb(String value) {
        setValue("SRCH_GB", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    /** "Y": all participants in one reply, without paging. */
    public void setAllYn(String value) {
        setValue("ALL_YN", value);
    }

    // filters of the task assignee picker

    public void setSearchType(String value) {
        setValue("SEARCH_TYPE", value);
    }

    public void setSearchAllYn(String value) {
        setValue("SEARCH_ALL_YN", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }
}
