/*
 * Sets the four fields of the COLABO2_REVIEW_C001 request (user id, RGSN_DTTM, score and text)
 * through the inherited setValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_REVIEW_C001: writes the user's review (score 1-5 and text).
 */
public class TX_COLABO2_REVIEW_C001_REQ extends TxMessage {

    public TX_COLABO2_REVIEW_C001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    /**
     * The score is passed as a string and its 1-5 range is not enforced here, so any value reaches
     * the request unchanged.
     */
    public void setScore(String value) {
        setValue("SCORE", value);
    }

    public void setContent(String value) {
        setValue("CONTENT", value);
    }
}
