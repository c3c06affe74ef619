package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_FILESIZE_CONF_R001: the largest file the company admin allows (by DOMAIN, SERVICE_CODE, COMPANY_CODE).
 */
public class TX_COLABO2_FILESIZE_CONF_R001_REQ extends TxMessage {

    public TX_COLABO2_FILESIZE_CONF_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setDomain(String value) {
        setValue("DOMAIN", value);
    }

    public void setServiceCode(String value) {
        setValue("SERVICE_CODE", value);
    }

    public void setCompanyCode(String value) {
        setValue("COMPANY_CODE", value);
    }
}
