/*
 * Builds the task-report request for one project, with each setter forwarding to setValue under
 * its key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_TASK_REPORT_R001.
 */
public class TX_FLOW_TASK_REPORT_R001_REQ extends TxMessage {

    public TX_FLOW_TASK_REPORT_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * The project is sent under COLABO_SRNO with a single L.
     */
    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
