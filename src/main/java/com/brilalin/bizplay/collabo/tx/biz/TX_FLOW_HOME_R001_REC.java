/*
 * Reads the screen code, screen name and output sequence of each home tab record as strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Home tabs of FLOW_HOME_R001.
 */
public class TX_FLOW_HOME_R001_REC extends TxMessage {

    public TX_FLOW_HOME_R001_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public boolean isEnd() {
        return isEOR();
    }

    public String getScreenCode() {
        return getValue("SCRN_CD");
    }

    public String getScreenName() {
        return getValue("SCRN_NM");
    }

    /**
     * OTPT_SQNC is text, so compared as strings "10" sorts before "9", and it should be parsed,
     * for example with Integer.parseInt, before tabs are ordered by it.
     */
    public String getOutputSequence() {
        return getValue("OTPT_SQNC");
    }
}
