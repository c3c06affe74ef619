package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of COLABO2_CHAT_MSG_R001.
 */
public class TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC extends TxMessage {

    public TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getAtchSrno() {
        return getValue("ATCH_SRNO");
    }

    public String getFileSize() {
        return getValue("FILE_SIZE");
    }

    public String getImgPath() {
        return getValue("IMG_PATH");
    }

    public String getOrcpFileNm() {
        return getValue("ORCP_FILE_NM");
    }

    public String getRgsnDttm() {
        return getValue("RGSN_DTTM");
    }

    public String getThumImgPath() {
        return getValue("THUM_IMG_PATH");
    }
}
