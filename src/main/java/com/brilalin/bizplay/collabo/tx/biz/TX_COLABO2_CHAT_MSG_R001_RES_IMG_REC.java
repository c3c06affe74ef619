package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * The image records of a COLABO2_CHAT_MSG_R001 message; the address is IMG_URL, the field the chat
 * room reads.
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
        return getValue("IMG_URL");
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
