/*
 * Builds a paged reader-list query. The project and content identify the item, the filter, search
 * word and sort order narrow and order the list, and the page number and size pick a page. Each
 * setter stores its string under a fixed key through setValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_CHAT_SENDIENCE_R002.
 */
public class TX_COLABO2_CHAT_SENDIENCE_R002_REQ extends TxMessage {

    public TX_COLABO2_CHAT_SENDIENCE_R002_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCollaboId(String value) {
        setValue("COLLABO_ID", value);
    }

    public void setContentId(String value) {
        setValue("CONTENT_ID", value);
    }

    public void setFilter(String value) {
        setValue("FILTER", value);
    }

    public void setPageNo(String value) {
        setValue("PAGE_NO", value);
    }

    /**
     * The page size goes out under PAGE_SIZE here, whereas the chat message query sends it as
     * PG_PER_CNT.
     */
    public void setPageSize(String value) {
        setValue("PAGE_SIZE", value);
    }

    public void setSearchWord(String value) {
        setValue("SEARCH_WORD", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setSortOrder(String value) {
        setValue("SORT_ORDER", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
