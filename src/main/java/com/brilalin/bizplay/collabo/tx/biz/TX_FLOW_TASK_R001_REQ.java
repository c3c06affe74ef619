/*
 * Builds the task-list and task-search request. Every setter forwards one value to setValue under
 * a fixed key, and some of those keys are abbreviated differently from the method names. The
 * caller fills only the fields its mode needs.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_TASK_R001: one page of tasks (task list: project, filter type, order and post-type filters; task search: search type and word, status/priority codes), or one task by TASK_SRNO.
 */
public class TX_FLOW_TASK_R001_REQ extends TxMessage {

    public TX_FLOW_TASK_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    /**
     * setPageNo writes the key PG_NO, not PAGE_NO as the tag request does.
     */
    public void setPageNo(String value) {
        setValue("PG_NO", value);
    }

    /**
     * TASK_SRNO asks for a single task, unlike the paging and filter fields.
     */
    public void setTaskSrno(String value) {
        setValue("TASK_SRNO", value);
    }

    /**
     * ORDER_TYPE, ORDER_GUBUN, ORDER_FLAG and ORDER_DIRECTION are four separate keys, each with
     * its own setter; setting one does not set the others.
     */
    public void setOrderType(String value) {
        setValue("ORDER_TYPE", value);
    }

    /**
     * COLABO_SRNO (single L) and PROJECT_SRNO are separate keys, set through setColaboSrno and
     * setProjectSrno respectively.
     */
    public void setColaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setTaskFilter(String value) {
        setValue("TASK_FILTER", value);
    }

    /**
     * setPostSearchStatus writes POST_SRCH_STTS, and setPostSearch writes POST_SRCH.
     */
    public void setPostSearchStatus(String value) {
        setValue("POST_SRCH_STTS", value);
    }

    public void setPostSearch(String value) {
        setValue("POST_SRCH", value);
    }

    public void setDraft(String value) {
        setValue("DRAFT", value);
    }

    public void setOrderGubun(String value) {
        setValue("ORDER_GUBUN", value);
    }

    public void setPostType(String value) {
        setValue("POST_TYPE", value);
    }

    /**
     * POST_START and POST_END are passed as strings, in whatever format the caller supplies.
     */
    public void setPostStart(String value) {
        setValue("POST_START", value);
    }

    public void setPostEnd(String value) {
        setValue("POST_END", value);
    }

    public void setOrderFlag(String value) {
        setValue("ORDER_FLAG", value);
    }

    public void setProjectSrno(String value) {
        setValue("PROJECT_SRNO", value);
    }

    public void setFilterType(String value) {
        setValue("FILTER_TYPE", value);
    }

    /**
     * The search setters write the abbreviated keys SRCH_TYPE, SRCH_WORD and SRCH_OPTION.
     */
    public void setSearchType(String value) {
        setValue("SRCH_TYPE", value);
    }

    public void setSearchWord(String value) {
        setValue("SRCH_WORD", value);
    }

    public void setSearchOption(String value) {
        setValue("SRCH_OPTION", value);
    }

    /**
     * The status and priority codes are each passed as one string, under STTS_CODES and
     * PRIORITY_CODES.
     */
    public void setStatusCodes(String value) {
        setValue("STTS_CODES", value);
    }

    public void setPriorityCodes(String value) {
        setValue("PRIORITY_CODES", value);
    }

    public void setDateFilter(String value) {
        setValue("DATE_FILTER", value);
    }

    public void setUserFilter(String value) {
        setValue("USER_FILTER", value);
    }

    public void setOrderDirection(String value) {
        setValue("ORDER_DIRECTION", value);
    }
}
