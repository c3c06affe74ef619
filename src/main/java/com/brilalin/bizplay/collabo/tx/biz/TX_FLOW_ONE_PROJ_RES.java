/*
 * Reads the support-project reply, exposing only the project identifier as returned.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Response of FLOW_ONE_PROJ.
 */
public class TX_FLOW_ONE_PROJ_RES extends TxMessage {

    public TX_FLOW_ONE_PROJ_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * The identifier is returned as the raw PROJECT_ID string, not converted to a number.
     */
    public String getProjectId() {
        return getValue("PROJECT_ID");
    }
}
