/*
 * Reads the COLABO2_SENDIENCE_R101 reply: counts, paging values and three record arrays.
 * PARTICIPANT_RECORDS, READER_LIST and RECORD each open as a TX_COLABO2_SENDIENCE_R101_RES_REC1,
 * built anew on every call with this message's mContext and mTrCode, so one record class serves
 * all three.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_SENDIENCE_R101.
 */
public class TX_COLABO2_SENDIENCE_R101_RES extends TxMessage {

    public TX_COLABO2_SENDIENCE_R101_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getJoinApprovalYn() {
        return getValue("JOIN_APPROVAL_YN");
    }

    public String getNextKey() {
        return getValue("NEXT_KEY");
    }

    public String getNextYn() {
        return getValue("NEXT_YN");
    }

    /**
     * The count comes back as a string from getValue and is not parsed here.
     */
    public String getParticipantCount() {
        return getValue("PARTICIPANT_COUNT");
    }

    public TX_COLABO2_SENDIENCE_R101_RES_REC1 getParticipantRecords() {
        return new TX_COLABO2_SENDIENCE_R101_RES_REC1(mContext, getRecords("PARTICIPANT_RECORDS"), mTrCode);
    }

    public TX_COLABO2_SENDIENCE_R101_RES_REC1 getReaderList() {
        return new TX_COLABO2_SENDIENCE_R101_RES_REC1(mContext, getRecords("READER_LIST"), mTrCode);
    }

    public TX_COLABO2_SENDIENCE_R101_RES_REC1 getRecord() {
        return new TX_COLABO2_SENDIENCE_R101_RES_REC1(mContext, getRecords("RECORD"), mTrCode);
    }

    public String getWaitJoinCount() {
        return getValue("WAIT_JOIN_COUNT");
    }

    /** The participant rows (RECORD), as the task assignee picker reads them. */
    public TX_COLABO2_SENDIENCE_R101_RES_REC1 getRecords() {
        return getRecord();
    }
}
