/*
 * Reads the socket id list reply as one string taken from SOCKET_ID_LIST.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_CHAT_SOCKET_ID_LIST_R001: the ids, comma-separated.
 */
public class TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES extends TxMessage {

    public TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * The list is returned unsplit; callers split it on commas to get the separate ids.
     */
    public String getSOCKET_ID_LIST() {
        return getValue("SOCKET_ID_LIST");
    }
}
