package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_USER_PRFL_R002: the profile of a user.
 */
public class TX_COLABO2_USER_PRFL_R002_RES extends TxMessage {

    public TX_COLABO2_USER_PRFL_R002_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getEmail() {
        return getValue("EMAIL");
    }
}
