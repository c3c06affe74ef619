/*
 * Builds the project-detail query from the project serial, registration time and user id, each
 * stored under its wire key by the inherited setValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_DETAIL_R001.
 */
public class TX_COLABO2_DETAIL_R001_REQ extends TxMessage {

    public TX_COLABO2_DETAIL_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
