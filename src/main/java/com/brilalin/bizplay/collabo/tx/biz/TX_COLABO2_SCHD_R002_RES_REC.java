package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

/**
 * Schedule records of COLABO2_SCHD_R002: as TX_SCHD_REC, with the post they belong to, their state and record type.
 */
public class TX_COLABO2_SCHD_R002_RES_REC extends TX_SCHD_REC {

    public TX_COLABO2_SCHD_R002_RES_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getColaboSrno() {
        return getValue("COLABO_SRNO");
    }

    public String getColaboCommtSrno() {
        return getValue("COLABO_COMMT_SRNO");
    }

    public String getRecordType() {
        return getValue("RECORD_TYPE");
    }

    public String getStatus() {
        return getValue("STTS");
    }
}
