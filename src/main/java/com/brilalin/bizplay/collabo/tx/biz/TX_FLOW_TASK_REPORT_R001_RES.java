/*
 * Reads the task-report reply: a total count, then a count and a percent for each status, plus two
 * Y/N-style flags. All of them are raw strings from getValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_TASK_REPORT_R001.
 */
public class TX_FLOW_TASK_REPORT_R001_RES extends TxMessage {

    public TX_FLOW_TASK_REPORT_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * Each status has a pair of keys, NAME_COUNT and NAME_PERCENT, for COMPLETE, FEEDBACK, HOLD,
     * PROGRESS and REQUEST.
     */
    public String getCompleteCount() {
        return getValue("COMPLETE_COUNT");
    }

    public String getCompletePercent() {
        return getValue("COMPLETE_PERCENT");
    }

    public String getFeedbackCount() {
        return getValue("FEEDBACK_COUNT");
    }

    public String getFeedbackPercent() {
        return getValue("FEEDBACK_PERCENT");
    }

    /**
     * FOLD_YN is the same key that the task-report update request writes.
     */
    public String getFoldYn() {
        return getValue("FOLD_YN");
    }

    public String getHoldCount() {
        return getValue("HOLD_COUNT");
    }

    public String getHoldPercent() {
        return getValue("HOLD_PERCENT");
    }

    public String getProgressCount() {
        return getValue("PROGRESS_COUNT");
    }

    public String getProgressPercent() {
        return getValue("PROGRESS_PERCENT");
    }

    public String getRequestCount() {
        return getValue("REQUEST_COUNT");
    }

    public String getRequestPercent() {
        return getValue("REQUEST_PERCENT");
    }

    /**
     * TASK_REPORT_YN is read separately from FOLD_YN.
     */
    public String getTaskReportYn() {
        return getValue("TASK_REPORT_YN");
    }

    /**
     * TOTAL_COUNT is returned as a string, not summed from the status counts.
     */
    public String getTotalCount() {
        return getValue("TOTAL_COUNT");
    }
}
