package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_L106: the project records (COLABO_REC) of one page, the user's favourite
 * projects (FAVORITE_REC, main list only) and whether a next page follows (NEXT_YN).
 */
public class TX_COLABO2_L106_RES extends TxMessage {

    public TX_COLABO2_L106_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public TX_COLABO2_L106_RES_COLABOREC getRecords() {
        return new TX_COLABO2_L106_RES_COLABOREC(mContext, getRecords("COLABO_REC"), mTrCode);
    }

    public TX_COLABO2_L106_RES_COLABOREC getFavoriteRecords() {
        return new TX_COLABO2_L106_RES_COLABOREC(mContext, getRecords("FAVORITE_REC"), mTrCode);
    }

    public String getNextYn() {
        return getValue("NEXT_YN");
    }

    public String getJoinRequestCount() {
        return getValue("JOIN_REQUEST_COUNT");
    }
}
