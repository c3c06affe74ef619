/*
 * Reads the task rows of the task reply. Each getter returns one getValue key, often under a
 * differently worded name, and the worker list of a task is reached through a nested record set.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Task records (TASK_REC) of FLOW_TASK_R001, with each task's workers (WORKER_REC).
 */
public class TX_FLOW_TASK_R001_RES_TASK_REC extends TxMessage {

    public TX_FLOW_TASK_R001_RES_TASK_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * getTaskId reads TASK_SRNO, the same key the request uses to ask for a single task.
     */
    public String getTaskId() {
        return getValue("TASK_SRNO");
    }

    public String getTaskName() {
        return getValue("TASK_NM");
    }

    /**
     * Three dates are read from different keys: the start from STTG_DT, getEndDate from FNSH_DT
     * and getDueDate from END_DT.
     */
    public String getStartDate() {
        return getValue("STTG_DT");
    }

    public String getEndDate() {
        return getValue("FNSH_DT");
    }

    public String getDueDate() {
        return getValue("END_DT");
    }

    public String getWriterName() {
        return getValue("RGSR_NM");
    }

    public String getWriterId() {
        return getValue("RGSR_ID");
    }

    public String getRegisterDate() {
        return getValue("RGSN_DTTM");
    }

    public String getPriority() {
        return getValue("PRIORITY");
    }

    /**
     * getProgressRate reads PROGRESS as a string; it is not parsed into a number.
     */
    public String getProgressRate() {
        return getValue("PROGRESS");
    }

    /**
     * getStateName reads STTS_NM, and getStatusCode reads the separate STTS key.
     */
    public String getStateName() {
        return getValue("STTS_NM");
    }

    /**
     * getProjectId reads COLABO_SRNO, the key the request's setColaboSrno writes.
     */
    public String getProjectId() {
        return getValue("COLABO_SRNO");
    }

    public String getStatusCode() {
        return getValue("STTS");
    }

    public String getProjectName() {
        return getValue("PRJ_TTL");
    }

    public String getMemo() {
        return getValue("MEMO");
    }

    public String getRemark() {
        return getValue("REMARK");
    }

    public String getColaboCommtSrno() {
        return getValue("COLABO_COMMT_SRNO");
    }

    public String getContent() {
        return getValue("CNTN");
    }

    /**
     * Wraps this task's WORKER_REC in a new object on each call, reusing this record's context and
     * transaction code.
     */
    public TX_FLOW_TASK_R001_RES_WORKER_REC getWorkerRecord() {
        return new TX_FLOW_TASK_R001_RES_WORKER_REC(mContext, getRecords("WORKER_REC"), mTrCode);
    }
}
