/*
 * Reads the COLABO_ZOOM_TOKEN_R001 reply, which holds a JOIN_URL, a VC_SRNO and an ERROR_MESSAGE,
 * all as strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO_ZOOM_TOKEN_R001.
 */
public class TX_COLABO_ZOOM_TOKEN_R001_RES extends TxMessage {

    public TX_COLABO_ZOOM_TOKEN_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * This reply class has no ERROR_YN getter, unlike the auth reply, so callers have only this
     * message and the other fields to go on.
     */
    public String getErrorMessage() {
        return getValue("ERROR_MESSAGE");
    }

    public String getJoinUrl() {
        return getValue("JOIN_URL");
    }

    public String getVcSrno() {
        return getValue("VC_SRNO");
    }
}
