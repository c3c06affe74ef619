/*
 * One row of alarm data read from a received message. TX_COLABO2_ALAM_L104_RES builds it over its
 * RECORD list, so it serves that reply's rows as well as L103's.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of COLABO2_ALAM_L103.
 */
public class TX_COLABO2_ALAM_L103_RES_REC1 extends TxMessage {

    /**
     * data is the received record list and trCode is the code of the reply it came in.
     */
    public TX_COLABO2_ALAM_L103_RES_REC1(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Each getter returns the raw string under one key, with no conversion.
     */
    public String getAlarmCntn() {
        return getValue("ALARM_CNTN");
    }

    public String getCmmtCntn() {
        return getValue("CMMT_CNTN");
    }

    public String getCollaboSrno() {
        return getValue("COLABO_SRNO");
    }

    public String getCommtSrno() {
        return getValue("COMMT_SRNO");
    }

    /**
     * The _YN values come back exactly as the server sent them.
     */
    public String getContentYn() {
        return getValue("CONTENT_YN");
    }

    public String getFileYn() {
        return getValue("FILE_YN");
    }

    public String getPhotoUrl() {
        return getValue("PHOTO_URL");
    }

    public String getReactionType() {
        return getValue("REACTION_TYPE");
    }

    public String getRegDttm() {
        return getValue("REG_DTTM");
    }

    public String getRemarkSrno() {
        return getValue("REMARK_SRNO");
    }

    public String getTitle() {
        return getValue("TITLE");
    }
}
