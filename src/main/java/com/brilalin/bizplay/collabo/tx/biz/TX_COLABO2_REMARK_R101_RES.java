package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

import org.json.JSONArray;

/**
 * Reply of COLABO2_REMARK_R101: REMARK_REC (one page of replies) and NEXT_YN (older replies left).
 */
public class TX_COLABO2_REMARK_R101_RES extends TxMessage {

    public TX_COLABO2_REMARK_R101_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getNextYn() {
        return getValue("NEXT_YN");
    }

    public JSONArray getRecords() {
        return getRecords("REMARK_REC");
    }
}
