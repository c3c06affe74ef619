package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;
/**
 * Request of COLABO2_SENDIENCE_R102: a page of users of the service matching a search word.
 */
public class TX_COLABO2_SENDIENCE_R102_REQ extends TxMessage {

    public TX_COLABO2_SENDIENCE_R102_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setPageNo(String value) {
        setValue("PG_NO", value);
    }

    public void setSearchWord(String value) {
        setValue("SRCH_WORD", value);
    }
}
