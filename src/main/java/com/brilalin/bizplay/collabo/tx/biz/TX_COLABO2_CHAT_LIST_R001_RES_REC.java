/*
 * Gives typed access to the chat room records of a CHAT_LIST_R001 reply, which getChatRecord
 * builds from CHAT_REC. Each getter is named after its wire key and returns that field as a raw
 * string. The fields cover room identity and type, the last message and its registrant, link
 * preview data, unread and member counts, and room flags such as pin, leave, push alarm and bomb
 * mode.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Chat rooms of COLABO2_CHAT_LIST_R001 (CHAT_REC), one record each.
 */
public class TX_COLABO2_CHAT_LIST_R001_RES_REC extends TxMessage {

    public TX_COLABO2_CHAT_LIST_R001_RES_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getROOM_SRNO() {
        return getValue("ROOM_SRNO");
    }

    public String getPUSH_ALAM_YN() {
        return getValue("PUSH_ALAM_YN");
    }

    public String getROOM_CHAT_SRNO() {
        return getValue("ROOM_CHAT_SRNO");
    }

    public String getCNTN() {
        return getValue("CNTN");
    }

    /**
     * The registrant fields (RGSR_*) are four separate strings; none is derived from another here.
     */
    public String getRGSR_ID() {
        return getValue("RGSR_ID");
    }

    public String getRGSR_USE_INTT_ID() {
        return getValue("RGSR_USE_INTT_ID");
    }

    public String getRGSR_NM() {
        return getValue("RGSR_NM");
    }

    public String getRGSR_CORP_NM() {
        return getValue("RGSR_CORP_NM");
    }

    public String getRGSR_DVSN_NM() {
        return getValue("RGSR_DVSN_NM");
    }

    public String getRGSN_DTTM() {
        return getValue("RGSN_DTTM");
    }

    public String getMSG_GB() {
        return getValue("MSG_GB");
    }

    /**
     * Each PREVIEW_* getter reads one separate field; none of them combines or validates the
     * preview data.
     */
    public String getPREVIEW_CNTN() {
        return getValue("PREVIEW_CNTN");
    }

    public String getPREVIEW_GB() {
        return getValue("PREVIEW_GB");
    }

    public String getPREVIEW_IMG() {
        return getValue("PREVIEW_IMG");
    }

    public String getPREVIEW_LINK() {
        return getValue("PREVIEW_LINK");
    }

    public String getPREVIEW_TTL() {
        return getValue("PREVIEW_TTL");
    }

    public String getPREVIEW_TYPE() {
        return getValue("PREVIEW_TYPE");
    }

    public String getPREVIEW_VIDEO() {
        return getValue("PREVIEW_VIDEO");
    }

    public String getROOM_GB() {
        return getValue("ROOM_GB");
    }

    public String getROOM_NM() {
        return getValue("ROOM_NM");
    }

    public String getSENDIENCE_PHTG() {
        return getValue("SENDIENCE_PHTG");
    }

    /**
     * SENDIENCE_CNT, NOT_READ_CNT and SET_BOMB_TIMER all come back as strings. Parse them before
     * any numeric comparison, since a null or non-numeric value makes Integer.parseInt throw.
     */
    public String getSENDIENCE_CNT() {
        return getValue("SENDIENCE_CNT");
    }

    public String getCONVT_DTTM() {
        return getValue("CONVT_DTTM");
    }

    public String getNOT_READ_CNT() {
        return getValue("NOT_READ_CNT");
    }

    public String getLEAVE_YN() {
        return getValue("LEAVE_YN");
    }

    /**
     * COLABO_SRNO is the same key that the C105 reply reads as a project serial.
     */
    public String getCOLABO_SRNO() {
        return getValue("COLABO_SRNO");
    }

    public String getROOM_KIND() {
        return getValue("ROOM_KIND");
    }

    public String getPIN_YN() {
        return getValue("PIN_YN");
    }

    /**
     * BOMB_MODE_YN is a flag string returned as given; this class does not relate it to
     * SET_BOMB_TIMER.
     */
    public String getBOMB_MODE_YN() {
        return getValue("BOMB_MODE_YN");
    }

    public String getSET_BOMB_TIMER() {
        return getValue("SET_BOMB_TIMER");
    }

    public String getCHATBOT_ID() {
        return getValue("CHATBOT_ID");
    }
}
