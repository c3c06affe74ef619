package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_MG_R001: the app versions, install check and server notices for this app.
 */
public class TX_FLOW_MG_R001_REQ extends TxMessage {

    public TX_FLOW_MG_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setOsType(String value) {
        setValue("OS_TYPE", value);
    }

    public void setPackageName(String value) {
        setValue("PACKAGE_NAME", value);
    }

    public void setSignature(String value) {
        setValue("SIGNATURE", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
