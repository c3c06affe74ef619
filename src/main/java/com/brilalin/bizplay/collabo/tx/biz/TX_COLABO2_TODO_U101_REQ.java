/*
 * Builds the COLABO2_TODO_U101 request, which names one item by three serial-number keys
 * (COLABO_SRNO, COLABO_COMMT_SRNO and COLABO_TODO_SRNO) and sends its status under STTS.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_TODO_U101: a to-do item of a post checked ("Y") or unchecked ("N").
 */
public class TX_COLABO2_TODO_U101_REQ extends TxMessage {

    public TX_COLABO2_TODO_U101_REQ(Context context, String trCode) {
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

    /**
     * The key written is COLABO_TODO_SRNO, which is longer than the method name suggests.
     */
    public void setTodoSrno(String value) {
        setValue("COLABO_TODO_SRNO", value);
    }

    public void setStatus(String value) {
        setValue("STTS", value);
    }
}
