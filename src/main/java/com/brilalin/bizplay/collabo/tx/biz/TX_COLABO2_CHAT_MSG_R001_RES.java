package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_CHAT_MSG_R001: the messages, oldest first.
 */
public class TX_COLABO2_CHAT_MSG_R001_RES extends TxMessage {

    public TX_COLABO2_CHAT_MSG_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getNextYn() {
        return getValue("NEXT_YN");
    }

    public TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC getMessageRecord() {
        return new TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC(mContext, getRecords("MSG_REC"), mTrCode);
    }
}
