/*
 * Builds a paged search request for public projects; each setter forwards its value to setValue
 * under a fixed key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_PUB_PRJ_R001.
 */
public class TX_FLOW_PUB_PRJ_R001_REQ extends TxMessage {

    public TX_FLOW_PUB_PRJ_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * Carries the same CATEGORY_CODE key that the category reply returns, so a category from that
     * reply can narrow this search.
     */
    public void setCategoryCode(String value) {
        setValue("CATEGORY_CODE", value);
    }

    /**
     * The page number and page size are passed as strings, not as numbers, and neither is checked
     * here.
     */
    public void setPageNumber(String value) {
        setValue("PAGE_NUMBER", value);
    }

    public void setPageSize(String value) {
        setValue("PAGE_SIZE", value);
    }

    /**
     * SEARCH_MODE and SEARCH_WORD are separate keys, each set by its own setter.
     */
    public void setSearchMode(String value) {
        setValue("SEARCH_MODE", value);
    }

    public void setSearchWord(String value) {
        setValue("SEARCH_WORD", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
