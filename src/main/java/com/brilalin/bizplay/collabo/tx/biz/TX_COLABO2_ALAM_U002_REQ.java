package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_ALAM_U002: marks the alarms of a post read (COLABO_REMARK_SRNO "-1" = the post and all its replies).
 */
public class TX_COLABO2_ALAM_U002_REQ extends TxMessage {

    public TX_COLABO2_ALAM_U002_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setColaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setColaboCommtSrno(String value) {
        setValue("COLABO_COMMT_SRNO", value);
    }

    public void setColaboRemarkSrno(String value) {
        setValue("COLABO_REMARK_SRNO", value);
    }
}
