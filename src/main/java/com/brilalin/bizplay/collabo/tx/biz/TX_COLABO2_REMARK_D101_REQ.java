/*
 * Collects the keys of the reply to delete (project, post and reply serials) plus the user id and
 * RGSN_DTTM, each through one setValue call.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_REMARK_D101: deletes one reply; with a stored encrypt key the fields go encrypted as ENC_TYPE "RSA" + ENC_DATA.
 */
public class TX_COLABO2_REMARK_D101_REQ extends TxMessage {

    public TX_COLABO2_REMARK_D101_REQ(Context context, String trCode) {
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

    /**
     * ENC_TYPE and ENC_DATA are stored exactly as passed; this class does no encryption itself, so
     * the caller must produce the encrypted text before setting it here.
     */
    public void setEncType(String value) {
        setValue("ENC_TYPE", value);
    }

    public void setEncData(String value) {
        setValue("ENC_DATA", value);
    }
}
