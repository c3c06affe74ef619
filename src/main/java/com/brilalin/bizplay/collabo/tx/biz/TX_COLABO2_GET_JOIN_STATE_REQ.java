package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_GET_JOIN_STATE: whether the user holds a join state (STATE_CODE) of a kind (JOIN_TYPE) in a project.
 */
public class TX_COLABO2_GET_JOIN_STATE_REQ extends TxMessage {

    public TX_COLABO2_GET_JOIN_STATE_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setJoinType(String value) {
        setValue("JOIN_TYPE", value);
    }

    public void setColaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setStateCode(String value) {
        setValue("STATE_CODE", value);
    }
}
