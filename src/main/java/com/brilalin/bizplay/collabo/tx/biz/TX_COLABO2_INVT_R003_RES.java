/*
 * Gives access to the JOIN_REC record set of a COLABO2_INVT_R003 reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_INVT_R003.
 */
public class TX_COLABO2_INVT_R003_RES extends TxMessage {

    public TX_COLABO2_INVT_R003_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * A new wrapper is made on each call, so holding one instance saves rebuilding it.
     */
    public TX_COLABO2_INVT_R003_RES_JOIN_REC getJoinRec() {
        return new TX_COLABO2_INVT_R003_RES_JOIN_REC(mContext, getRecords("JOIN_REC"), mTrCode);
    }
}
