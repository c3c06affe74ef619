/*
 * Reads each public project row of the public project reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of FLOW_PUB_PRJ_R001.
 */
public class TX_FLOW_PUB_PRJ_R001_RES_PRJ_REC extends TxMessage {

    public TX_FLOW_PUB_PRJ_R001_RES_PRJ_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * The getter is spelled Collabo, but the key it reads is COLABO_SRNO with a single L.
     */
    public String getCollaboSrno() {
        return getValue("COLABO_SRNO");
    }

    /**
     * JOIN_STATUS and PARTICIPANT_COUNT are returned unparsed as strings.
     */
    public String getJoinStatus() {
        return getValue("JOIN_STATUS");
    }

    public String getParticipantCount() {
        return getValue("PARTICIPANT_COUNT");
    }

    public String getProjectContent() {
        return getValue("PROJECT_CONTENT");
    }

    public String getProjectTitle() {
        return getValue("PROJECT_TITLE");
    }
}
