/*
 * Fills the outgoing COLABO2_ATCH_L101 request. It carries a project serial, a file kind and image
 * type, and a search type and keyword. It also carries paging fields in three styles: page number
 * and size, start page and row count, and next and previous page keys. Each setter stores one
 * string under its own field key, and the setters can be called in any order after construction.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_ATCH_L101.
 */
public class TX_COLABO2_ATCH_L101_REQ extends TxMessage {

    public TX_COLABO2_ATCH_L101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setFileKind(String value) {
        setValue("FILE_KIND", value);
    }

    public void setImageType(String value) {
        setValue("IMAGE_TYPE", value);
    }

    public void setNextPageKey(String value) {
        setValue("NEXT_PAGE_KEY", value);
    }

    public void setPageNo(String value) {
        setValue("PAGE_NO", value);
    }

    public void setPageSize(String value) {
        setValue("PAGE_SIZE", value);
    }

    public void setPrevPageKey(String value) {
        setValue("PREV_PAGE_KEY", value);
    }

    /**
     * RGSN_DTTM is passed as a plain string, and its format is not checked here.
     */
    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setRowCount(String value) {
        setValue("ROW_COUNT", value);
    }

    public void setSearchKeyword(String value) {
        setValue("SEARCH_KEYWORD", value);
    }

    public void setSearchType(String value) {
        setValue("SEARCH_TYPE", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setStartPage(String value) {
        setValue("START_PAGE", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
