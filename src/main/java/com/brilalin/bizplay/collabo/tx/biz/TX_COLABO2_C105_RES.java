/*
 * Wraps the COLABO2_C105 reply. Its only getter returns the project serial from the COLABO_SRNO
 * field.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_C105.
 */
public class TX_COLABO2_C105_RES extends TxMessage {

    public TX_COLABO2_C105_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getCollaboSrno() {
        return getValue("COLABO_SRNO");
    }
}
