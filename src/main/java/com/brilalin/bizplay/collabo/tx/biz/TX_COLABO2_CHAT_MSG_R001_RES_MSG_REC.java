package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of COLABO2_CHAT_MSG_R001.
 */
public class TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC extends TxMessage {

    public TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getChatSrno() {
        return getValue("CHAT_SRNO");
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
        return getValue("IMG_REC_DATA");
    }

    public String getRoomChatSrno() {
        return getValue("ROOM_CHAT_SRNO");
    }

    public String getSendDate() {
        return getValue("SEND_DATE");
    }

    public String getSenderId() {
        return getValue("SENDER_ID");
    }

    public String getSenderImage() {
        return getValue("SENDER_IMAGE");
    }

    public String getSenderName() {
        return getValue("SENDER_NAME");
    }
}
