package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of COLABO2_CHAT_MSG_R001: the messages as the chat stores them. The file screens'
 * sender, date and serial getters read the same fields as the chat room's (RGSR_ID, RGSR_NM,
 * PRFL_PHTG, RGSN_DTTM, ROOM_CHAT_SRNO).
 */
public class TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC extends TxMessage {

    public TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getChatSrno() {
        return getValue("ROOM_CHAT_SRNO");
    }

    public String getDeleteYn() {
        return getValue("DELETE_YN");
    }

    public TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC getFileRec() {
        return new TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC(mContext, getRecords("FILE_REC"), mTrCode);
    }

    public TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC getImgRec() {
        return new TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC(mContext, getRecords("IMG_REC"), mTrCode);
    }

    public String getImgRecData() {
        return String.valueOf(getRecords("IMG_REC"));
    }

    public String getRoomChatSrno() {
        return getValue("ROOM_CHAT_SRNO");
    }

    public String getSendDate() {
        return getValue("RGSN_DTTM");
    }

    public String getSenderId() {
        return getValue("RGSR_ID");
    }

    public String getSenderImage() {
        return getValue("PRFL_PHTG");
    }

    public String getSenderName() {
        return getValue("RGSR_NM");
    }

    // region the chat screen's reads (the message as the chat server sends it)
    public String getRGSR_ID() {
        return getValue("RGSR_ID");
    }

    public String getRGSR_NM() {
        return getValue("RGSR_NM");
    }

    public String getPRFL_PHTG() {
        return getValue("PRFL_PHTG");
    }

    public String getRGSN_DTTM() {
        return getValue("RGSN_DTTM");
    }

    public String getCNTN() {
        return getValue("CNTN");
    }

    public String getMSG_GB() {
        return getValue("MSG_GB");
    }

    public String getEMOTI_PATH() {
        return getValue("EMOTI_PATH");
    }

    public String getBOMB_YN() {
        return getValue("BOMB_YN");
    }

    public String getBOMB_TIMER() {
        return getValue("BOMB_TIMER");
    }

    public String getNOT_READ_CNT() {
        return getValue("NOT_READ_CNT");
    }

    public String getRGSR_DVSN_NM() {
        return getValue("RGSR_DVSN_NM");
    }

    public String getJBCL_NM() {
        return getValue("JBCL_NM");
    }

    public String getVC_SRNO() {
        return getValue("VC_SRNO");
    }

    /** Images of the current message (IMG_REC) as JSON records. */
    public org.json.JSONArray getImageRecords() {
        return getRecords("IMG_REC");
    }

    /** Files of the current message (FILE_REC) as JSON records. */
    public org.json.JSONArray getFileRecords() {
        return getRecords("FILE_REC");
    }
    // endregion
}
