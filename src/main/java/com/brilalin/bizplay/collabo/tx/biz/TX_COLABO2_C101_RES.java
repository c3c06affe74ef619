package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Response of COLABO2_C101: the serial and title of the new project.
 */
public class TX_COLABO2_C101_RES extends TxMessage {

    public TX_COLABO2_C101_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getProjectSrno() {
        return getValue("COLABO_SRNO");
    }

    public String getTitle() {
        return getValue("TTL");
    }
}
