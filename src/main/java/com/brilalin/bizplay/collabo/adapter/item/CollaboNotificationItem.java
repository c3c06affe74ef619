/*
 * Holds one alarm record as a read-only value: the constructor copies eleven fields from the
 * record under the cursor into final fields, and the getters only return them. Because the values
 * are copied once, the item keeps them after the record set's cursor moves to the next alarm, so a
 * list of items can be built by stepping through the record set.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES_REC1;

/**
 * One unread alarm of a project (a row of COLABO2_ALAM_L104): who did what on which post or reply.
 */
public class CollaboNotificationItem {

    /**
     * Serial of the project the alarm belongs to; commtSrno and remarkSrno come from the same
     * record.
     */
    private final String collaboSrno;
    private final String commtSrno;
    private final String remarkSrno;
    private final String photoUrl;
    private final String title;
    private final String regDttm;
    private final String cmmtCntn;
    private final String alarmCntn;
    private final String reactionType;
    private final String contentYn;
    private final String fileYn;

    /** The alarm under the record set's cursor. */
    public CollaboNotificationItem(TX_COLABO2_ALAM_L103_RES_REC1 rec) {
        // Each getter is read exactly once here; the record's cursor is not moved, so the caller
        // positions it before building the item.
        collaboSrno = rec.getCollaboSrno();
        commtSrno = rec.getCommtSrno();
        remarkSrno = rec.getRemarkSrno();
        photoUrl = rec.getPhotoUrl();
        title = rec.getTitle();
        regDttm = rec.getRegDttm();
        cmmtCntn = rec.getCmmtCntn();
        alarmCntn = rec.getAlarmCntn();
        reactionType = rec.getReactionType();
        contentYn = rec.getContentYn();
        fileYn = rec.getFileYn();
    }

    public String getCollaboSrno() {
        return collaboSrno;
    }

    public String getCommtSrno() {
        return commtSrno;
    }

    public String getRemarkSrno() {
        return remarkSrno;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getRegDttm() {
        return regDttm;
    }

    public String getCmmtCntn() {
        return cmmtCntn;
    }

    public String getAlarmCntn() {
        return alarmCntn;
    }

    public String getReactionType() {
        return reactionType;
    }

    public String getContentYn() {
        return contentYn;
    }

    public String getFileYn() {
        return fileYn;
    }
}
