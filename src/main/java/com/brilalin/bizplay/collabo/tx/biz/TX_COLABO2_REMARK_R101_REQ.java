package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_REMARK_R101: the replies of a post, oldest first; COLABO_REMARK_SRNO is the paging key (the oldest reply already shown, "0" or "" for the newest page), SRCH_GB "P" pages back.
 */
public class TX_COLABO2_REMARK_R101_REQ extends TxMessage {

    public TX_COLABO2_REMARK_R101_REQ(Context context, String trCode) {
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

    public void setSrchGb(String value) {
        setValue("SRCH_GB", value);
    }
}
