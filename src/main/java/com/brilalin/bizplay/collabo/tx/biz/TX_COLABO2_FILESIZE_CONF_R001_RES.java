package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_FILESIZE_CONF_R001: FILE_SIZE, the admin's largest file in bytes ("" = no limit of its own).
 */
public class TX_COLABO2_FILESIZE_CONF_R001_RES extends TxMessage {

    public TX_COLABO2_FILESIZE_CONF_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getFileSize() {
        return getValue("FILE_SIZE");
    }
}
