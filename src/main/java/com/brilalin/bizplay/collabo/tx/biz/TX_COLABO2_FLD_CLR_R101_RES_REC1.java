/*
 * Wraps one data object from the COLOR_REC record set and reads the colour name and colour code
 * out of it as plain strings through the inherited getValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of COLABO2_FLD_CLR_R101.
 */
public class TX_COLABO2_FLD_CLR_R101_RES_REC1 extends TxMessage {

    public TX_COLABO2_FLD_CLR_R101_RES_REC1(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getColorName() {
        return getValue("COLOR_NM");
    }

    public String getColorCode() {
        return getValue("COLOR_CD");
    }
}
