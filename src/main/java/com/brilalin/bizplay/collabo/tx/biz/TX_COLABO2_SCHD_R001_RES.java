/*
 * Wraps the COLABO2_SCHD_R001 reply and hands its REC array to a TX_COLABO2_SCHD_R001_RES_REC,
 * built anew on each getRecord call with this message's mContext and mTrCode.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_SCHD_R001: one record per marked day.
 */
public class TX_COLABO2_SCHD_R001_RES extends TxMessage {

    public TX_COLABO2_SCHD_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public TX_COLABO2_SCHD_R001_RES_REC getRecord() {
        return new TX_COLABO2_SCHD_R001_RES_REC(mContext, getRecords("REC"), mTrCode);
    }
}
