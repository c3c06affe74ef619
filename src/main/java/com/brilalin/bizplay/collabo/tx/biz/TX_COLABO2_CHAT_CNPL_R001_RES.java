/*
 * Wraps the COLABO2_CHAT_CNPL_R001 reply: the paging fields NEXT_KEY and NEXT_YN, plus the contact
 * records in CNPL_LIST.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_CHAT_CNPL_R001: contacts found for a phone number.
 */
public class TX_COLABO2_CHAT_CNPL_R001_RES extends TxMessage {

    public TX_COLABO2_CHAT_CNPL_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Builds a new CNPL_LIST wrapper on each call, reusing this message's context and transaction
     * code.
     */
    public TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST getCnplList() {
        return new TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST(mContext, getRecords("CNPL_LIST"), mTrCode);
    }

    public String getNextKey() {
        return getValue("NEXT_KEY");
    }

    public String getNextYn() {
        return getValue("NEXT_YN");
    }

    /**
     * Alias that returns the result of getCnplList.
     */
    public TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST getRecords() {
        return getCnplList();
    }
}
