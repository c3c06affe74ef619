/*
 * Builds a paged contact-user search for the groupware gateway. Each setter forwards its value to
 * setValue under a fixed key, and both company codes and the user identifiers are set separately.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of b2bccstm33 (groupware gateway): a page of the contact users, searched by word.
 */
public class TX_b2bccstm33_REQ extends TxMessage {

    public TX_b2bccstm33_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * COMPANY_CODE and GROUPWARE_COMPANY_CODE are separate keys, set through different setters.
     */
    public void setCompanyCode(String value) {
        setValue("COMPANY_CODE", value);
    }

    public void setGroupwareCompanyCode(String value) {
        setValue("GROUPWARE_COMPANY_CODE", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    /**
     * GROUPWARE_USER_KEY is sent in addition to USER_ID.
     */
    public void setGroupwareUserKey(String value) {
        setValue("GROUPWARE_USER_KEY", value);
    }

    /**
     * GROUP_ID is the key the contact-group reply returns for each group.
     */
    public void setGroupId(String value) {
        setValue("GROUP_ID", value);
    }

    /**
     * SEARCH_CONDITION, QUERY_CONDITION and SEARCH_WORD are three separate keys.
     */
    public void setSearchCondition(String value) {
        setValue("SEARCH_CONDITION", value);
    }

    public void setQueryCondition(String value) {
        setValue("QUERY_CONDITION", value);
    }

    /**
     * The page number and size are passed as strings.
     */
    public void setPageNo(String value) {
        setValue("PAGE_NO", value);
    }

    public void setPageSize(String value) {
        setValue("PAGE_SIZE", value);
    }

    public void setSearchWord(String value) {
        setValue("SEARCH_WORD", value);
    }

    /**
     * INCLUDE_RETIRED and INCLUDE_PARTNER are separate flags, each passed as a string.
     */
    public void setIncludeRetired(String value) {
        setValue("INCLUDE_RETIRED", value);
    }

    public void setIncludePartner(String value) {
        setValue("INCLUDE_PARTNER", value);
    }
}
