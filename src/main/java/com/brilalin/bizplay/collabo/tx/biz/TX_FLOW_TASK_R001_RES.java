package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_TASK_R001: the next-page flag, the total count and the task records.
 */
public class TX_FLOW_TASK_R001_RES extends TxMessage {

    public TX_FLOW_TASK_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getNextYn() {
        return getValue("NEXT_YN");
    }

    public String getTotalCount() {
        return getValue("TOTAL_COUNT");
    }

    public TX_FLOW_TASK_R001_RES_TASK_REC getTaskRecord() {
        return new TX_FLOW_TASK_R001_RES_TASK_REC(mContext, getRecords("TASK_REC"), mTrCode);
    }
}
