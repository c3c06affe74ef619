/*
 * Fills the COLABO2_CHAT_C001 request for a new chat room. String fields and JSONArray lists of
 * receivers, users, departments and groups are each stored under their own key. Two room-name
 * setters write different keys: setRoomName writes ROOM_NAME and setROOM_NM writes ROOM_NM.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_CHAT_C001.
 */
public class TX_COLABO2_CHAT_C001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_C001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    /**
     * RECEIVER_LIST and the three *_REC setters take JSONArray values that go straight to
     * setValue. The shape of their elements is not built or checked here.
     */
    public void setReceiverList(org.json.JSONArray value) {
        setValue("RECEIVER_LIST", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setRoomName(String value) {
        setValue("ROOM_NAME", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setROOM_NM(String value) {
        setValue("ROOM_NM", value);
    }

    public void setCNTN(String value) {
        setValue("CNTN", value);
    }

    public void setRCVR_USER_REC(org.json.JSONArray value) {
        setValue("RCVR_USER_REC", value);
    }

    public void setDVSN_REC(org.json.JSONArray value) {
        setValue("DVSN_REC", value);
    }

    public void setGROUP_REC(org.json.JSONArray value) {
        setValue("GROUP_REC", value);
    }

    /** The room type (ROOM_GB); empty lets the server decide from the receivers. */
    public void setRoomType(String value) {
        setValue("ROOM_GB", value);
    }
}
