package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_INVT_R004.
 */
public class TX_COLABO2_INVT_R004_RES extends TxMessage {

    public TX_COLABO2_INVT_R004_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Reuses the R003 JOIN_REC wrapper, so the INVITE_RECORDS rows are read with the EMAIL,
     * MEMBER_ID, NAME and PHONE keys.
     */
    public TX_COLABO2_INVT_R003_RES_JOIN_REC getInviteRecords() {
        return new TX_COLABO2_INVT_R003_RES_JOIN_REC(mContext, getRecords("INVITE_RECORDS"), mTrCode);
    }
}
