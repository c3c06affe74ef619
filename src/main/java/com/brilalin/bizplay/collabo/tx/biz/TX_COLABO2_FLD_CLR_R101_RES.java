package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_FLD_CLR_R101: the folder colours (name and colour code each).
 */
public class TX_COLABO2_FLD_CLR_R101_RES extends TxMessage {

    public TX_COLABO2_FLD_CLR_R101_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public TX_COLABO2_FLD_CLR_R101_RES_REC1 getColorRecords() {
        return new TX_COLABO2_FLD_CLR_R101_RES_REC1(mContext, getRecords("COLOR_REC"), mTrCode);
    }
}
