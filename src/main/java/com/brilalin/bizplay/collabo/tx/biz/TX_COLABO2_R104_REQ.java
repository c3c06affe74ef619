/*
 * Builds the COLABO2_R104 request by passing string fields to the inherited setValue, one fixed
 * key per setter. Nothing here checks or converts a value, so the page number and page size go out
 * as the strings the caller passes.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_R104.
 */
public class TX_COLABO2_R104_REQ extends TxMessage {

    public TX_COLABO2_R104_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * The method name has two Ls, but the key it writes is COLABO_SRNO, the same key the other
     * requests in this package use for the project serial.
     */
    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setCommtSrno(String value) {
        setValue("COMMT_SRNO", value);
    }

    public void setPageNo(String value) {
        setValue("PAGE_NO", value);
    }

    public void setPageSize(String value) {
        setValue("PAGE_SIZE", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setSrchType(String value) {
        setValue("SRCH_TYPE", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setAuthKey(String value) {
        setValue("AUTH_KEY", value);
    }

    public void setUserKey(String value) {
        setValue("USER_KEY", value);
    }

    /** Which posts: "2" the posts that mention the user. */
    public void setListType(String value) {
        setValue("LIST_TYPE", value);
    }
}
