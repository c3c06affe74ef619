package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Response of COLABO2_FLD_C101: the serial of the new folder.
 */
public class TX_COLABO2_FLD_C101_RES extends TxMessage {

    public TX_COLABO2_FLD_C101_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getFolderSrno() {
        return getValue("COLABO_FLD_SRNO");
    }
}
