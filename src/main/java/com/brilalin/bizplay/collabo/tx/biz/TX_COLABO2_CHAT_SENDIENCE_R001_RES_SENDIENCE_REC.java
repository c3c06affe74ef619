/*
 * Reads one member's id, name, e-mail and profile photo, each as a string taken from its wire key
 * through the inherited getValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Members of a room (SENDIENCE_REC of COLABO2_CHAT_SENDIENCE_R001), one record each.
 */
public class TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC extends TxMessage {

    public TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getUserId() {
        return getValue("USER_ID");
    }

    public String getUserNm() {
        return getValue("USER_NM");
    }

    public String getEml() {
        return getValue("EML");
    }

    /**
     * PRFL_PHTG is the same key the chat message records use for a sender's photo.
     */
    public String getPrflPhtg() {
        return getValue("PRFL_PHTG");
    }
}
