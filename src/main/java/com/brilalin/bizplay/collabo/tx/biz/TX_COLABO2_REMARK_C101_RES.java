/*
 * Wraps the server's reply data in a TxMessage and reads back through getValue the three serials
 * that together locate the new reply: project, post and reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_REMARK_C101: the serials of the new reply.
 */
public class TX_COLABO2_REMARK_C101_RES extends TxMessage {

    public TX_COLABO2_REMARK_C101_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getColaboSrno() {
        return getValue("COLABO_SRNO");
    }

    public String getCommtSrno() {
        return getValue("COLABO_COMMT_SRNO");
    }

    public String getRemarkSrno() {
        return getValue("COLABO_REMARK_SRNO");
    }
}
