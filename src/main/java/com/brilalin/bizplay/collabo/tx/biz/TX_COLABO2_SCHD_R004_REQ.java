package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_SCHD_R004: the schedules of one month (yyyyMM), of one project or all.
 */
public class TX_COLABO2_SCHD_R004_REQ extends TxMessage {

    public TX_COLABO2_SCHD_R004_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    public void setSearchMonth(String value) {
        setValue("SRCH_MONTH", value);
    }

    public void setProjectSrno(String value) {
        setValue("COLABO_SRNO", value);
    }
}
