/*
 * Names the extras passed to the project room and the screens opened from it, as String getters
 * and setters in Param that each read or write one fixed key through the getString and putString
 * of Extras. Many keys are reached by several names: six pairs address COLABO_SRNO, three pairs
 * plus getProjectName address TTL, and the view-type pair goes through POST_VIEW_SELECT. Every
 * value, flags and dates included, travels as a String, so callers convert and compare it
 * themselves. A sender fills the extras through a setter, and the opened screen builds an instance
 * from its Intent or Bundle and reads them back by the same key.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of the project room (DetailView) and the screens opened from a project: the project's serial, title, settings and list-row data.
 */
public class Extra_DetailView extends Extras {
    /**
     * Param is an inner class, so its accessors work on this instance's extras; each
     * Extra_DetailView has its own single Param.
     */
    public final Param param = new Param();

    public Extra_DetailView(Context context) {
        super(context);
    }

    /**
     * The Intent and Bundle forms pass their argument to Extras as given, with no copy made here,
     * unlike the Bundle form of Extra_NameCard.
     */
    public Extra_DetailView(Context context, Intent intent) {
        super(context, intent);
    }

    public Extra_DetailView(Context context, Bundle bundle) {
        super(context, bundle);
    }

    public class Param {
        /**
         * The six getter and setter pairs from here down to setCollaboSrNo all use the key
         * COLABO_SRNO, so the last write through any of them wins; for example setProjectId("42")
         * followed by getCollaboNo() targets the same entry.
         */
        public String getCollaboSrno() {
            return getString("COLABO_SRNO");
        }

        public void setCollaboSrno(String value) {
            putString("COLABO_SRNO", value);
        }

        public String getColaboSrno() {
            return getString("COLABO_SRNO");
        }

        public void setColaboSrno(String value) {
            putString("COLABO_SRNO", value);
        }

        /**
         * Project serial and project id are not separate values here: both names map to
         * COLABO_SRNO.
         */
        public String getProjectSrno() {
            return getString("COLABO_SRNO");
        }

        public void setProjectSrno(String value) {
            putString("COLABO_SRNO", value);
        }

        public String getProjectId() {
            return getString("COLABO_SRNO");
        }

        public void setProjectId(String value) {
            putString("COLABO_SRNO", value);
        }

        public String getCollaboNo() {
            return getString("COLABO_SRNO");
        }

        public void setCollaboNo(String value) {
            putString("COLABO_SRNO", value);
        }

        /**
         * Differs from getCollaboSrno only in the case of the N; both address COLABO_SRNO.
         */
        public String getCollaboSrNo() {
            return getString("COLABO_SRNO");
        }

        public void setCollaboSrNo(String value) {
            putString("COLABO_SRNO", value);
        }

        /**
         * ProjectTitle, Title and CollaboTitle, together with getProjectName further down, all
         * share the key TTL, so setting the title through one name replaces what another set.
         */
        public String getProjectTitle() {
            return getString("TTL");
        }

        public void setProjectTitle(String value) {
            putString("TTL", value);
        }

        public String getTitle() {
            return getString("TTL");
        }

        public void setTitle(String value) {
            putString("TTL", value);
        }

        public String getCollaboTitle() {
            return getString("TTL");
        }

        public void setCollaboTitle(String value) {
            putString("TTL", value);
        }

        /**
         * PROJECT_KEY and CARD_NO are keys of their own, separate from the COLABO_SRNO serial.
         */
        public String getProjectKey() {
            return getString("PROJECT_KEY");
        }

        public void setProjectKey(String value) {
            putString("PROJECT_KEY", value);
        }

        public String getCardNo() {
            return getString("CARD_NO");
        }

        public void setCardNo(String value) {
            putString("CARD_NO", value);
        }

        public String getCollaboKind() {
            return getString("COLABO_KIND");
        }

        public void setCollaboKind(String value) {
            putString("COLABO_KIND", value);
        }

        /**
         * BG_COLOR is carried as text; any parsing into a color value is left to the reader.
         */
        public String getBgColor() {
            return getString("BG_COLOR");
        }

        public void setBgColor(String value) {
            putString("BG_COLOR", value);
        }

        public String getProjectType() {
            return getString("PROJECT_TYPE");
        }

        public void setProjectType(String value) {
            putString("PROJECT_TYPE", value);
        }

        /**
         * The count under SENDIENCE_CNT is a String too; a reader that needs a number must parse
         * it and deal with an empty or non-numeric value.
         */
        public String getSendienceCount() {
            return getString("SENDIENCE_CNT");
        }

        public void setSendienceCount(String value) {
            putString("SENDIENCE_CNT", value);
        }

        public String getViewFilter() {
            return getString("VIEW_FILTER");
        }

        public void setViewFilter(String value) {
            putString("VIEW_FILTER", value);
        }

        /**
         * This and the other flags ending in Yn are stored as plain strings; the class checks no
         * values, so what counts as yes is agreed between sender and reader.
         */
        public String getAdminYn() {
            return getString("ADMIN_YN");
        }

        public void setAdminYn(String value) {
            putString("ADMIN_YN", value);
        }

        /**
         * ALARM_SETTING sits beside the separate COMMENT_ALARM_YN, POST_ALARM_YN and PUSH_ALARM_YN
         * keys; each is written and read on its own.
         */
        public String getAlarmSetting() {
            return getString("ALARM_SETTING");
        }

        public void setAlarmSetting(String value) {
            putString("ALARM_SETTING", value);
        }

        public String getCategorySrno() {
            return getString("CATEGORY_SRNO");
        }

        public void setCategorySrno(String value) {
            putString("CATEGORY_SRNO", value);
        }

        public String getCommentAlarmYn() {
            return getString("COMMENT_ALARM_YN");
        }

        public void setCommentAlarmYn(String value) {
            putString("COMMENT_ALARM_YN", value);
        }

        public String getCommentViewYn() {
            return getString("COMMENT_VIEW_YN");
        }

        public void setCommentViewYn(String value) {
            putString("COMMENT_VIEW_YN", value);
        }

        /**
         * Dates and times such as CREATE_DTTM, START_DTTM and END_DTTM pass as text in whatever
         * format the sender used; no parsing happens here.
         */
        public String getCreateDttm() {
            return getString("CREATE_DTTM");
        }

        public void setCreateDttm(String value) {
            putString("CREATE_DTTM", value);
        }

        public String getDownloadYn() {
            return getString("DOWNLOAD_YN");
        }

        public void setDownloadYn(String value) {
            putString("DOWNLOAD_YN", value);
        }

        public String getEditAuthYn() {
            return getString("EDIT_AUTH_YN");
        }

        public void setEditAuthYn(String value) {
            putString("EDIT_AUTH_YN", value);
        }

        public String getEndDttm() {
            return getString("END_DTTM");
        }

        public void setEndDttm(String value) {
            putString("END_DTTM", value);
        }

        public String getStartDttm() {
            return getString("START_DTTM");
        }

        public void setStartDttm(String value) {
            putString("START_DTTM", value);
        }

        public String getFilterYn() {
            return getString("FILTER_YN");
        }

        public void setFilterYn(String value) {
            putString("FILTER_YN", value);
        }

        public String getHideYn() {
            return getString("HIDE_YN");
        }

        public void setHideYn(String value) {
            putString("HIDE_YN", value);
        }

        public String getJoinAuthYn() {
            return getString("JOIN_AUTH_YN");
        }

        public void setJoinAuthYn(String value) {
            putString("JOIN_AUTH_YN", value);
        }

        public String getManagerCommentYn() {
            return getString("MANAGER_COMMENT_YN");
        }

        public void setManagerCommentYn(String value) {
            putString("MANAGER_COMMENT_YN", value);
        }

        /**
         * MANAGER_ONLY_WRITE_YN, WRITE_SETTING, POST_WRITE_SETTING and WRITE_RESTRICT_YN are four
         * separate keys; writing one leaves the others as they were.
         */
        public String getManagerOnlyWriteYn() {
            return getString("MANAGER_ONLY_WRITE_YN");
        }

        public void setManagerOnlyWriteYn(String value) {
            putString("MANAGER_ONLY_WRITE_YN", value);
        }

        public String getManagerYn() {
            return getString("MANAGER_YN");
        }

        public void setManagerYn(String value) {
            putString("MANAGER_YN", value);
        }

        public String getOpenYn() {
            return getString("OPEN_YN");
        }

        public void setOpenYn(String value) {
            putString("OPEN_YN", value);
        }

        public String getPostAlarmYn() {
            return getString("POST_ALARM_YN");
        }

        public void setPostAlarmYn(String value) {
            putString("POST_ALARM_YN", value);
        }

        /**
         * POST_VIEW_SELECT is also reached through getViewType and setViewType below.
         */
        public String getPostViewSelect() {
            return getString("POST_VIEW_SELECT");
        }

        public void setPostViewSelect(String value) {
            putString("POST_VIEW_SELECT", value);
        }

        public String getPostWriteSetting() {
            return getString("POST_WRITE_SETTING");
        }

        public void setPostWriteSetting(String value) {
            putString("POST_WRITE_SETTING", value);
        }

        public String getWriteSetting() {
            return getString("WRITE_SETTING");
        }

        public void setWriteSetting(String value) {
            putString("WRITE_SETTING", value);
        }

        public String getProjectContent() {
            return getString("PROJECT_CONTENT");
        }

        public void setProjectContent(String value) {
            putString("PROJECT_CONTENT", value);
        }

        public String getPushAlarmYn() {
            return getString("PUSH_ALARM_YN");
        }

        public void setPushAlarmYn(String value) {
            putString("PUSH_ALARM_YN", value);
        }

        public String getStatus() {
            return getString("STATUS");
        }

        public void setStatus(String value) {
            putString("STATUS", value);
        }

        /**
         * CATEGORY_CODE and CATEGORY_NAME are separate from CATEGORY_SRNO above; nothing here
         * keeps the three in step.
         */
        public String getCategoryCode() {
            return getString("CATEGORY_CODE");
        }

        public void setCategoryCode(String value) {
            putString("CATEGORY_CODE", value);
        }

        public String getCategoryName() {
            return getString("CATEGORY_NAME");
        }

        public void setCategoryName(String value) {
            putString("CATEGORY_NAME", value);
        }

        public String getOpenProjectYn() {
            return getString("OPEN_PROJECT_YN");
        }

        public void setOpenProjectYn(String value) {
            putString("OPEN_PROJECT_YN", value);
        }

        /**
         * RGSR_ID and RGSR_NM hold the registrant's id and name as two keys that the sender fills
         * separately.
         */
        public String getRegistrantId() {
            return getString("RGSR_ID");
        }

        public void setRegistrantId(String value) {
            putString("RGSR_ID", value);
        }

        public String getRegistrantName() {
            return getString("RGSR_NM");
        }

        public void setRegistrantName(String value) {
            putString("RGSR_NM", value);
        }

        public String getTopMessage() {
            return getString("TOP_MESSAGE");
        }

        public void setTopMessage(String value) {
            putString("TOP_MESSAGE", value);
        }

        public String getTopProfilePhoto() {
            return getString("TOP_PROFILE_PHOTO");
        }

        public void setTopProfilePhoto(String value) {
            putString("TOP_PROFILE_PHOTO", value);
        }

        /**
         * UPDATE_DATE and LAST_UPDATED are two distinct keys; a reader of one does not see a value
         * written to the other.
         */
        public String getUpdateDate() {
            return getString("UPDATE_DATE");
        }

        public void setUpdateDate(String value) {
            putString("UPDATE_DATE", value);
        }

        public String getLastUpdated() {
            return getString("LAST_UPDATED");
        }

        public void setLastUpdated(String value) {
            putString("LAST_UPDATED", value);
        }

        public String getMessageFlag() {
            return getString("MESSAGE_FLAG");
        }

        public void setMessageFlag(String value) {
            putString("MESSAGE_FLAG", value);
        }

        public String getThumbnail() {
            return getString("THUMBNAIL");
        }

        public void setThumbnail(String value) {
            putString("THUMBNAIL", value);
        }

        public String getSubTitle() {
            return getString("SUB_TITLE");
        }

        public void setSubTitle(String value) {
            putString("SUB_TITLE", value);
        }

        public String getProgress() {
            return getString("PROGRESS");
        }

        public void setProgress(String value) {
            putString("PROGRESS", value);
        }

        public String getFavoriteYn() {
            return getString("FAVORITE_YN");
        }

        public void setFavoriteYn(String value) {
            putString("FAVORITE_YN", value);
        }

        public String getCompanyYn() {
            return getString("COMPANY_YN");
        }

        public void setCompanyYn(String value) {
            putString("COMPANY_YN", value);
        }

        public String getWriteRestrictYn() {
            return getString("WRITE_RESTRICT_YN");
        }

        public void setWriteRestrictYn(String value) {
            putString("WRITE_RESTRICT_YN", value);
        }

        /**
         * SCHEDULE_DATE, like the other dates, is a plain String key with no format enforced by
         * this class.
         */
        public String getScheduleDate() {
            return getString("SCHEDULE_DATE");
        }

        public void setScheduleDate(String value) {
            putString("SCHEDULE_DATE", value);
        }

        /** The project's post view mode (VIEW_TYPE of FLOW_VIEW_TYPE_U001), the room's POST_VIEW_SELECT. */
        public String getViewType() {
            // Delegates instead of naming the key again, so the view type and POST_VIEW_SELECT
            // cannot drift apart; setViewType("X") then getPostViewSelect() targets the same
            // entry.
            return getPostViewSelect();
        }

        public void setViewType(String value) {
            setPostViewSelect(value);
        }

        /**
         * A read-only alias of the TTL title; there is no setProjectName, so the title is set
         * through setProjectTitle, setTitle or setCollaboTitle.
         */
        public String getProjectName() {
            return getString("TTL");
        }

        /** The post the room was opened for (COMMT_SRNO, as the post screen's extras name it). */
        public String getCollaboCommtSrno() {
            // Read-only: this class has no setter for COMMT_SRNO, so the value is present only
            // when the sender put it under that key by other means.
            return getString("COMMT_SRNO");
        }
    }
}
