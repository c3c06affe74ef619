package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Messages of a room (MSG_REC of COLABO2_CHAT_MSG_R001, or the one message of COLABO2_CHAT_MSG_C001), one record each.
 */
public class TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC extends TxMessage {

    public TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getROOM_SRNO() {
        return getValue("ROOM_SRNO");
    }

    public String getROOM_CHAT_SRNO() {
        return getValue("ROOM_CHAT_SRNO");
    }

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

    /** Images of the current message (IMG_REC: WIDTH, HEIGHT, IMG_URL). */
    public org.json.JSONArray getImageRecords() {
        return getRecords("IMG_REC");
    }

    /** Files of the current message (FILE_REC: FILE_NM, FILE_SIZE, FILE_URL, ...). */
    public org.json.JSONArray getFileRecords() {
        return getRecords("FILE_REC");
    }
}
