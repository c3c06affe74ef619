/*
 * Reads the to-do items attached to a post. Each getter returns one getValue key under a more
 * readable name, and every value comes back as a raw string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * To-do records of a post (TODO_REC), one per to-do item.
 */
public class TX_TODO_REC extends TxMessage {

    public TX_TODO_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * COLABO_TODO_LIST_SRNO and COLABO_TODO_SRNO are separate keys, read by different getters.
     */
    public String getTodoListSrno() {
        return getValue("COLABO_TODO_LIST_SRNO");
    }

    public String getTodoSrno() {
        return getValue("COLABO_TODO_SRNO");
    }

    public String getTodoContent() {
        return getValue("TODO_CNTN");
    }

    /**
     * RQST_DTTM is returned unparsed, in whatever date format the reply uses.
     */
    public String getRequestDate() {
        return getValue("RQST_DTTM");
    }

    public String getRequestUserId() {
        return getValue("RQST_USER_ID");
    }

    /**
     * getRequestUseInttId reads RQST_USE_INTT_ID.
     */
    public String getRequestUseInttId() {
        return getValue("RQST_USE_INTT_ID");
    }

    /**
     * The receiver e-mail and phone come from OUT_RCVR_EMAIL and OUT_RCVR_PHONE; the country code
     * is read separately from CLPH_NTL_CD.
     */
    public String getReceiverEmail() {
        return getValue("OUT_RCVR_EMAIL");
    }

    public String getCountryCode() {
        return getValue("CLPH_NTL_CD");
    }

    public String getReceiverPhone() {
        return getValue("OUT_RCVR_PHONE");
    }

    public String getProfilePhoto() {
        return getValue("PRFL_PHTG");
    }

    public String getRegistrantId() {
        return getValue("RGSR_ID");
    }

    /**
     * STTS and OTPT_SQNC are returned as strings; the caller has to parse them to sort or compare.
     */
    public String getStatus() {
        return getValue("STTS");
    }

    /**
     * getOutputSequence reads OTPT_SQNC.
     */
    public String getOutputSequence() {
        return getValue("OTPT_SQNC");
    }
}
