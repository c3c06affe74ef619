/*
 * Builds the COLABO_D101 request from a COLABO_SRNO, a user id, a RGSN_DTTM timestamp and an
 * ENCRYPT_TYPE/ENCRYPT_DATA pair, each written by one setter.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO_D101.
 */
public class TX_COLABO_D101_REQ extends TxMessage {

    public TX_COLABO_D101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * setCollaboSrno writes COLABO_SRNO with a single L, and the key, not the method name, is what
     * is sent.
     */
    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setEncryptData(String value) {
        setValue("ENCRYPT_DATA", value);
    }

    public void setEncryptType(String value) {
        setValue("ENCRYPT_TYPE", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
