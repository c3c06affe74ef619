/*
 * Builds a paged request for a project's tags; each setter forwards to setValue under a fixed key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_TAG_R001.
 */
public class TX_FLOW_TAG_R001_REQ extends TxMessage {

    public TX_FLOW_TAG_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * The project is sent under COLABO_SRNO with a single L, whatever the method name spells.
     */
    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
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

    /**
     * RANK_YN is a separate flag from the paging fields.
     */
    public void setRankYn(String value) {
        setValue("RANK_YN", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
