/*
 * Builds the COLABO2_ALAM_L104 request, whose reply TX_COLABO2_ALAM_L104_RES reads. Each setter
 * stores its argument under one field key, unchecked.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_ALAM_L104.
 */
public class TX_COLABO2_ALAM_L104_REQ extends TxMessage {

    /**
     * This is the request form of the constructor, with no received data.
     */
    public TX_COLABO2_ALAM_L104_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    /**
     * START_SRNO and END_SRNO are set separately; nothing here checks their order.
     */
    public void setEndSrno(String value) {
        setValue("END_SRNO", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setShowAllYn(String value) {
        setValue("SHOW_ALL_YN", value);
    }

    public void setStartSrno(String value) {
        setValue("START_SRNO", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    /**
     * This is the same key that the upload code fills from BizPref.Config.getRgsnDttm.
     */
    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setSrchWord(String value) {
        setValue("SRCH_WORD", value);
    }

    public void setOrderType(String value) {
        setValue("ORDER_TYPE", value);
    }

    public void setReadYn(String value) {
        setValue("READ_YN", value);
    }
}
