package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_FILE_SAVE_R001: whether the user's plan still lets files be stored.
 */
public class TX_FLOW_FILE_SAVE_R001_REQ extends TxMessage {

    public TX_FLOW_FILE_SAVE_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }
}
