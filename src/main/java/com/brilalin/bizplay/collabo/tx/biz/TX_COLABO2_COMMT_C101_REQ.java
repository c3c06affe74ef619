package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

import org.json.JSONArray;

/**
 * Request of COLABO2_COMMT_C101: a new post in a project (title, content, and for a to-do post
 * its items as TODO_REC, for a schedule post the schedule as SCHD_REC, for a task post the
 * task as TASK_REC).
 */
public class TX_COLABO2_COMMT_C101_REQ extends TxMessage {

    public TX_COLABO2_COMMT_C101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setColaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setCommtTtl(String value) {
        setValue("COMMT_TTL", value);
    }

    public void setCntn(String value) {
        setValue("CNTN", value);
    }

    public void setTodoRecords(JSONArray records) {
        setValue("TODO_REC", records);
    }

    public void setScheduleRecords(JSONArray records) {
        setValue("SCHD_REC", records);
    }

    public void setTaskRecords(JSONArray records) {
        setValue("TASK_REC", records);
    }
}
