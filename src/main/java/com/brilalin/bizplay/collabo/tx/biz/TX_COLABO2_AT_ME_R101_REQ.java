package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_AT_ME_R101: a page of the posts that mention the user (TYPE ""), that the user wrote (TYPE "MY"), or of a project or hashtag (SEARCH_TYPE "HASH", SEARCH_KEYWORD).
 */
public class TX_COLABO2_AT_ME_R101_REQ extends TxMessage {

    public TX_COLABO2_AT_ME_R101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setAuthKey(String value) {
        setValue("AUTH_KEY", value);
    }

    public void setUserKey(String value) {
        setValue("USER_KEY", value);
    }

    public void setColaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setPageNo(String value) {
        setValue("PAGE_NO", value);
    }

    public void setPageSize(String value) {
        setValue("PAGE_SIZE", value);
    }

    public void setSearchType(String value) {
        setValue("SEARCH_TYPE", value);
    }

    public void setSearchKeyword(String value) {
        setValue("SEARCH_KEYWORD", value);
    }

    public void setType(String value) {
        setValue("TYPE", value);
    }
}
