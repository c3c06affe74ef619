/*
 * Reads the fields of a pinned item from the RECORD set of a COLABO2_PIN_R001 reply: project and
 * comment numbers, title, company, image address, schedule date, task status, template type, to-do
 * percentage and writer. Each getter reads one key through getValue and returns a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of TX_COLABO2_PIN_REC.
 */
public class TX_COLABO2_PIN_REC extends TxMessage {

    public TX_COLABO2_PIN_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getCollaboSrno() {
        return getValue("COLABO_SRNO");
    }

    public String getCommtSrno() {
        return getValue("COMMT_SRNO");
    }

    public String getCommtTitle() {
        return getValue("COMMT_TITLE");
    }

    public String getCompanyName() {
        return getValue("COMPANY_NAME");
    }

    public String getImageUrl() {
        return getValue("IMAGE_URL");
    }

    /**
     * SCHEDULE_DATE is returned unparsed.
     */
    public String getScheduleDate() {
        return getValue("SCHEDULE_DATE");
    }

    public String getTaskStatus() {
        return getValue("TASK_STATUS");
    }

    public String getTmplType() {
        return getValue("TMPL_TYPE");
    }

    public String getTodoPercent() {
        return getValue("TODO_PERCENT");
    }

    public String getWriterName() {
        return getValue("WRITER_NAME");
    }
}
