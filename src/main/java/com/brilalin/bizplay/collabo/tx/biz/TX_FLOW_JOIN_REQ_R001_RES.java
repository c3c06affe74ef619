package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_JOIN_REQ_R001: one record per pending request to join a project of the user.
 */
public class TX_FLOW_JOIN_REQ_R001_RES extends TxMessage {

    public TX_FLOW_JOIN_REQ_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getColaboSrno() {
        return getValue("COLABO_SRNO");
    }

    public String getUserName() {
        return getValue("USER_NAME");
    }
}
