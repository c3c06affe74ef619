/*
 * Builds the COLABO2_L105 search request by handing each value to setValue under its own key.
 * Paging, the three flags, the search word and the filter and option values are all strings, so
 * numbers and flags are formatted by the caller before they are set.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_L105.
 */
public class TX_COLABO2_L105_REQ extends TxMessage {

    public TX_COLABO2_L105_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    /**
     * Page size and page number travel as strings together, for example "20" and "1" for the first
     * page of twenty.
     */
    public void setPageCount(String value) {
        setValue("PAGE_COUNT", value);
    }

    public void setPageNo(String value) {
        setValue("PAGE_NO", value);
    }

    /**
     * The participant, post and project flags are three independent keys; setting one does not
     * clear the others.
     */
    public void setParticipantFlag(String value) {
        setValue("PARTICIPANT_FLAG", value);
    }

    public void setPostFlag(String value) {
        setValue("POST_FLAG", value);
    }

    public void setProjectFlag(String value) {
        setValue("PROJECT_FLAG", value);
    }

    public void setProjectKey(String value) {
        setValue("PROJECT_KEY", value);
    }

    /**
     * SEARCH_FILTER, SEARCH_OPTION and SEARCH_TYPE are separate fields, each written only by its
     * own setter.
     */
    public void setSearchFilter(String value) {
        setValue("SEARCH_FILTER", value);
    }

    public void setSearchOption(String value) {
        setValue("SEARCH_OPTION", value);
    }

    public void setSearchType(String value) {
        setValue("SEARCH_TYPE", value);
    }

    public void setSearchWord(String value) {
        setValue("SEARCH_WORD", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
