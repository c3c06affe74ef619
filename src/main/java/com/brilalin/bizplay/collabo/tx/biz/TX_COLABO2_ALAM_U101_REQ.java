package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_ALAM_U101: marks the user's notifications read or unread: all of them (type "0"), or those of a project (and chat).
 */
public class TX_COLABO2_ALAM_U101_REQ extends TxMessage {

    public TX_COLABO2_ALAM_U101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setCompanyCode(String value) {
        setValue("COMPANY_CODE", value);
    }

    public void setNotificationType(String value) {
        setValue("ALAM_TYPE", value);
    }

    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setChatSrno(String value) {
        setValue("CHAT_SRNO", value);
    }

    public void setReadYn(String value) {
        setValue("READ_YN", value);
    }
}
