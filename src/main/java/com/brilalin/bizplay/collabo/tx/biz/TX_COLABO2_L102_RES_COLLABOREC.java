/*
 * Reads one project record (COLLABO_REC) for the COLABO2_L105 reply. It reads the project number,
 * title and search type directly, and wraps the nested POST_RECORD data in its own record type.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of COLABO2_L102.
 */
public class TX_COLABO2_L102_RES_COLLABOREC extends TxMessage {

    public TX_COLABO2_L102_RES_COLLABOREC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getCollaboSrno() {
        return getValue("COLABO_SRNO");
    }

    /**
     * Each call makes a new post wrapper from getRecords("POST_RECORD"), passing on the inherited
     * context and transaction code.
     */
    public TX_COLABO2_L102_RES_POST_REC getPostRecord() {
        return new TX_COLABO2_L102_RES_POST_REC(mContext, getRecords("POST_RECORD"), mTrCode);
    }

    public String getProjectTitle() {
        return getValue("PROJECT_TITLE");
    }

    public String getSearchType() {
        return getValue("SEARCH_TYPE");
    }
}
