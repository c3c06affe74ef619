/*
 * Reads the INVITE_URL value of a COLABO2_INVT_C001 reply as a plain string through the inherited
 * getValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_INVT_C001.
 */
public class TX_COLABO2_INVT_C001_RES extends TxMessage {

    public TX_COLABO2_INVT_C001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getInviteUrl() {
        return getValue("INVITE_URL");
    }
}
