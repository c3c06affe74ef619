/*
 * Fills the COLABO2_REMARK_C101 request through the inherited setValue: the reply text, the post
 * it belongs to, and any attachment lists.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

import org.json.JSONArray;

/**
 * Request of COLABO2_REMARK_C101: a new reply (CNTN, mentions written as @[name](userId)) on a post.
 */
public class TX_COLABO2_REMARK_C101_REQ extends TxMessage {

    public TX_COLABO2_REMARK_C101_REQ(Context context, String trCode) {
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

    public void setCntn(String value) {
        setValue("CNTN", value);
    }

    /**
     * Images and other files are separate JSONArray values under IMG_ATCH_REC and ATCH_REC, not
     * one combined attachment list, so the caller must sort them beforehand.
     */
    public void setImageRecords(JSONArray records) {
        setValue("IMG_ATCH_REC", records);
    }

    public void setFileRecords(JSONArray records) {
        setValue("ATCH_REC", records);
    }
}
