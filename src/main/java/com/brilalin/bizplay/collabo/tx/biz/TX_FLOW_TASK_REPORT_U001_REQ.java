/*
 * Builds the task-report update request, which sends a project and a fold flag along with the user
 * fields.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_TASK_REPORT_U001.
 */
public class TX_FLOW_TASK_REPORT_U001_REQ extends TxMessage {

    public TX_FLOW_TASK_REPORT_U001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * The project is sent under COLABO_SRNO with a single L.
     */
    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    /**
     * FOLD_YN is the same key that the task-report reply returns through getFoldYn.
     */
    public void setFoldYn(String value) {
        setValue("FOLD_YN", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
