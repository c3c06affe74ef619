/*
 * Reads the settings of one project from a COLABO2_R103 reply through the inherited getValue, one
 * key per getter. The many _YN values, the authority and setting codes, and the counts and dates
 * are all returned as raw strings, so every comparison and conversion happens in the caller. The
 * class keeps no state of its own, and each getter reads the wrapped data again. Key spellings
 * differ between getters, so a maintainer adding a field should copy the exact key rather than
 * derive it from the method name.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_R103.
 */
public class TX_COLABO2_R103_RES extends TxMessage {

    /**
     * Wraps the received reply data with context and transaction code.
     */
    public TX_COLABO2_R103_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * ADMIN_AUTH and ADMIN_YN are two keys read independently; the class does not derive one from
     * the other.
     */
    public String getAdminAuth() {
        return getValue("ADMIN_AUTH");
    }

    public String getAdminYn() {
        return getValue("ADMIN_YN");
    }

    public String getAlarmSetting() {
        return getValue("ALARM_SETTING");
    }

    public String getAlarmYn() {
        return getValue("ALARM_YN");
    }

    public String getAuthorityCode() {
        return getValue("AUTHORITY_CODE");
    }

    public String getBasicRoomYn() {
        return getValue("BASIC_ROOM_YN");
    }

    public String getBgColor() {
        return getValue("BG_COLOR");
    }

    public String getBookmarkYn() {
        return getValue("BOOKMARK_YN");
    }

    public String getCategorySrno() {
        return getValue("CATEGORY_SRNO");
    }

    /**
     * The key here is COLLABO_GB with two Ls, while getCollaboSrno below reads COLABO_SRNO with
     * one.
     */
    public String getCollaboGb() {
        return getValue("COLLABO_GB");
    }

    /**
     * The method name has two Ls, but the key has one, matching the requests' COLABO_SRNO.
     */
    public String getCollaboSrno() {
        return getValue("COLABO_SRNO");
    }

    public String getCommentAlarmYn() {
        return getValue("COMMENT_ALARM_YN");
    }

    public String getCommentViewYn() {
        return getValue("COMMENT_VIEW_YN");
    }

    public String getCompanyName() {
        return getValue("COMPANY_NAME");
    }

    /**
     * CREATE_DTTM, START_DTTM and END_DTTM come back unparsed; any date range check is left to the
     * caller.
     */
    public String getCreateDttm() {
        return getValue("CREATE_DTTM");
    }

    public String getDepartmentName() {
        return getValue("DEPARTMENT_NAME");
    }

    public String getDownloadYn() {
        return getValue("DOWNLOAD_YN");
    }

    public String getEditAuthYn() {
        return getValue("EDIT_AUTH_YN");
    }

    public String getEndDttm() {
        return getValue("END_DTTM");
    }

    public String getFilterYn() {
        return getValue("FILTER_YN");
    }

    public String getHideYn() {
        return getValue("HIDE_YN");
    }

    public String getJoinAuthYn() {
        return getValue("JOIN_AUTH_YN");
    }

    public String getManagerCommentYn() {
        return getValue("MANAGER_COMMENT_YN");
    }

    public String getManagerOnlyWriteYn() {
        return getValue("MANAGER_ONLY_WRITE_YN");
    }

    /**
     * MANAGER_YN, MANAGER_COMMENT_YN and MANAGER_ONLY_WRITE_YN are separate flags, each read on
     * its own.
     */
    public String getManagerYn() {
        return getValue("MANAGER_YN");
    }

    public String getOpenYn() {
        return getValue("OPEN_YN");
    }

    public String getOwnerId() {
        return getValue("OWNER_ID");
    }

    public String getOwnerName() {
        return getValue("OWNER_NAME");
    }

    public String getParticipantAuth() {
        return getValue("PARTICIPANT_AUTH");
    }

    public String getPostAlarmYn() {
        return getValue("POST_ALARM_YN");
    }

    /**
     * The read, write and reply permission flags (POST_READ_AUTH_YN, POST_WRITE_AUTH_YN,
     * REPLY_WRITE_AUTH_YN) are independent keys.
     */
    public String getPostReadAuthYn() {
        return getValue("POST_READ_AUTH_YN");
    }

    /**
     * POST_TYPES is a single string; any splitting into separate types happens in the caller.
     */
    public String getPostTypes() {
        return getValue("POST_TYPES");
    }

    public String getPostViewSelect() {
        return getValue("POST_VIEW_SELECT");
    }

    public String getPostWriteAuthYn() {
        return getValue("POST_WRITE_AUTH_YN");
    }

    public String getProjectAuthYn() {
        return getValue("PROJECT_AUTH_YN");
    }

    public String getProjectContent() {
        return getValue("PROJECT_CONTENT");
    }

    public String getProjectTitle() {
        return getValue("PROJECT_TITLE");
    }

    public String getPushAlarmYn() {
        return getValue("PUSH_ALARM_YN");
    }

    public String getReplyWriteAuthYn() {
        return getValue("REPLY_WRITE_AUTH_YN");
    }

    /**
     * SENDIENCE_COUNT is a string; parse it before any arithmetic.
     */
    public String getSendienceCount() {
        return getValue("SENDIENCE_COUNT");
    }

    public String getSendienceGb() {
        return getValue("SENDIENCE_GB");
    }

    public String getStartDttm() {
        return getValue("START_DTTM");
    }

    public String getStatus() {
        return getValue("STATUS");
    }

    public String getUserName() {
        return getValue("USER_NAME");
    }

    public String getWriteSetting() {
        return getValue("WRITE_SETTING");
    }
}
