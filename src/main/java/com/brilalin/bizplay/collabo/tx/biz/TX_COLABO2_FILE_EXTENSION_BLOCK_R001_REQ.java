package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_FILE_EXTENSION_BLOCK_R001: the file extensions the company blocks from upload.
 */
public class TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ extends TxMessage {

    public TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }
}
