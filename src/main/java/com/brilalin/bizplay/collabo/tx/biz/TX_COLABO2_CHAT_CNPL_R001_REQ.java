/*
 * Fills the COLABO2_CHAT_CNPL_R001 request. Readable setter names map onto the keys PG_NO,
 * PG_PER_CNT and SRCH_WORD, while the search type and the next key keep their own names.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_CHAT_CNPL_R001: a page of the company contacts, searched by word.
 */
public class TX_COLABO2_CHAT_CNPL_R001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_CNPL_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    public void setPageNo(String value) {
        setValue("PG_NO", value);
    }

    public void setPageSize(String value) {
        setValue("PG_PER_CNT", value);
    }

    public void setSearchWord(String value) {
        setValue("SRCH_WORD", value);
    }

    public void setSearchType(String value) {
        setValue("SEARCH_TYPE", value);
    }

    /**
     * The reply carries a NEXT_KEY field of the same name, read through getNextKey.
     */
    public void setNextKey(String value) {
        setValue("NEXT_KEY", value);
    }
}
