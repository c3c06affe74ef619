package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_L105.
 */
public class TX_COLABO2_L105_RES extends TxMessage {

    public TX_COLABO2_L105_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Reuses the L102 COLLABOREC wrapper for the COLLABO_REC data and builds a new one on each
     * call.
     */
    public TX_COLABO2_L102_RES_COLLABOREC getCollaboRec() {
        return new TX_COLABO2_L102_RES_COLLABOREC(mContext, getRecords("COLLABO_REC"), mTrCode);
    }

    /**
     * NEXT_YN is returned raw; callers decide from it whether to ask for another page.
     */
    public String getNextYn() {
        return getValue("NEXT_YN");
    }
}
