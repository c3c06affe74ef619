/*
 * Carries which post to open and how, as String and a few boolean entries that Param reads and
 * writes directly on the inherited bundle, with "" or false as each getter's default. The post is
 * identified by COLLABO_SRNO and COMMT_SRNO, and a comment within it by REMARK_SRNO. Later members
 * give the post lists and search results their own names: Colabo-spelled aliases forward to the
 * main accessors, setEditMode turns a boolean into EDIT_YN, and the boxed-Boolean setters store
 * null as false.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of PostDetailView: the post (project and post serials) and how to open it.
 */
public class Extra_PostDetailView extends Extras {

    public final Param param = new Param();

    public Extra_PostDetailView(Context context) {
        super(context);
    }

    public Extra_PostDetailView(Context context, Intent intent) {
        super(context, intent);
    }

    public Extra_PostDetailView(Context context, Bundle bundle) {
        // Copies the given Bundle, so values put through Param stay out of the caller's Bundle;
        // null is passed on.
        super(context, bundle == null ? null : new Bundle(bundle));
    }

    public class Param {

        public String getCollaboSrno() {
            return bundle.getString("COLLABO_SRNO", "");
        }

        public void setCollaboSrno(String value) {
            bundle.putString("COLLABO_SRNO", value);
        }

        /**
         * COMMT_SRNO is the key that getCollaboCommtSrno of Extra_DetailView reads, so both
         * classes find the post serial under one key.
         */
        public String getCommtSrno() {
            return bundle.getString("COMMT_SRNO", "");
        }

        public void setCommtSrno(String value) {
            bundle.putString("COMMT_SRNO", value);
        }

        /**
         * Returns "" when no comment is targeted, as Bundle.getString with a default does for a
         * missing or null entry.
         */
        public String getRemarkSrno() {
            return bundle.getString("REMARK_SRNO", "");
        }

        public void setRemarkSrno(String value) {
            bundle.putString("REMARK_SRNO", value);
        }

        public String getLastWriteYn() {
            return bundle.getString("LAST_WRITE_YN", "");
        }

        public void setLastWriteYn(String value) {
            bundle.putString("LAST_WRITE_YN", value);
        }

        public String getProjectType() {
            return bundle.getString("PROJECT_TYPE", "");
        }

        public void setProjectType(String value) {
            bundle.putString("PROJECT_TYPE", value);
        }

        public String getFocusYn() {
            // FOCUS_YN and the other Yn entries are Strings; the class defines no allowed values,
            // and a missing one reads as "".
            return bundle.getString("FOCUS_YN", "");
        }

        public void setFocusYn(String value) {
            bundle.putString("FOCUS_YN", value);
        }

        public String getSubTaskYn() {
            return bundle.getString("SUB_TASK_YN", "");
        }

        public void setSubTaskYn(String value) {
            bundle.putString("SUB_TASK_YN", value);
        }

        public String getShowProjectNameYn() {
            return bundle.getString("SHOW_PROJECT_NAME_YN", "");
        }

        public void setShowProjectNameYn(String value) {
            bundle.putString("SHOW_PROJECT_NAME_YN", value);
        }

        public String getShowMoveProjectYn() {
            return bundle.getString("SHOW_MOVE_PROJECT_YN", "");
        }

        public void setShowMoveProjectYn(String value) {
            bundle.putString("SHOW_MOVE_PROJECT_YN", value);
        }

        public String getSearchYn() {
            return bundle.getString("SEARCH_YN", "");
        }

        public void setSearchYn(String value) {
            bundle.putString("SEARCH_YN", value);
        }

        public String getReadFlag() {
            return bundle.getString("READ_FLAG", "");
        }

        public void setReadFlag(String value) {
            bundle.putString("READ_FLAG", value);
        }

        public String getScrapUser() {
            return bundle.getString("SCRAP_USER", "");
        }

        public void setScrapUser(String value) {
            bundle.putString("SCRAP_USER", value);
        }

        public String getFileKey() {
            return bundle.getString("FILE_KEY", "");
        }

        public void setFileKey(String value) {
            bundle.putString("FILE_KEY", value);
        }

        public boolean isScrollToReply() {
            // getBoolean with false as default: absent, or stored under another type, reads as
            // false.
            return bundle.getBoolean("SCROLL_TO_REPLY", false);
        }

        public void setScrollToReply(boolean value) {
            bundle.putBoolean("SCROLL_TO_REPLY", value);
        }

        // ---- members the post lists and search results set ----

        public String getPostId() {
            // POST_ID and POST_SEQ are keys of their own, apart from COMMT_SRNO, so setting one
            // does not fill the other.
            return bundle.getString("POST_ID", "");
        }

        public void setPostId(String value) {
            bundle.putString("POST_ID", value);
        }

        public String getPostSeq() {
            return bundle.getString("POST_SEQ", "");
        }

        public void setPostSeq(String value) {
            bundle.putString("POST_SEQ", value);
        }

        public String getPushYn() {
            return bundle.getString("PUSH_YN", "");
        }

        public void setPushYn(String value) {
            bundle.putString("PUSH_YN", value);
        }

        public String getReplyYn() {
            // REPLY_YN and REPLY_FOCUS_YN are separate from the boolean SCROLL_TO_REPLY key; a
            // sender that sets one does not set the others.
            return bundle.getString("REPLY_YN", "");
        }

        public void setReplyYn(String value) {
            bundle.putString("REPLY_YN", value);
        }

        public String getReplyFocusYn() {
            return bundle.getString("REPLY_FOCUS_YN", "");
        }

        public void setReplyFocusYn(String value) {
            bundle.putString("REPLY_FOCUS_YN", value);
        }

        public String getEditYn() {
            return bundle.getString("EDIT_YN", "");
        }

        public void setEditYn(String value) {
            bundle.putString("EDIT_YN", value);
        }

        public String getDetailYn() {
            return bundle.getString("DETAIL_YN", "");
        }

        public void setDetailYn(String value) {
            bundle.putString("DETAIL_YN", value);
        }

        public void setAlarmYn(String value) {
            bundle.putString("ALARM_YN", value);
        }

        /** The edit flag as a boolean: EDIT_YN "Y" or "N". */
        public void setEditMode(boolean value) {
            // true stores "Y" and false stores "N", so once this has run getEditYn() returns "Y"
            // or "N" rather than "".
            setEditYn(value ? "Y" : "N");
        }

        public void setDetailType(String value) {
            bundle.putString("DETAIL_TYPE", value);
        }

        public String getExtraA() {
            return bundle.getString("EXTRA_A", "");
        }

        public void setExtraA(String value) {
            bundle.putString("EXTRA_A", value);
        }

        /**
         * ADDED_REPLY and AUTO_SCROLL are kept as booleans, unlike the Yn string flags, so they
         * are read with isAddedReply and isAutoScroll, not compared with "Y".
         */
        public boolean isAddedReply() {
            return bundle.getBoolean("ADDED_REPLY", false);
        }

        public void setAddedReply(Boolean value) {
            // Boolean.TRUE.equals turns null into false, so setAddedReply(null) stores false
            // instead of throwing on unboxing; setAddedReply(true) stores true.
            bundle.putBoolean("ADDED_REPLY", Boolean.TRUE.equals(value));
        }

        public boolean isAutoScroll() {
            return bundle.getBoolean("AUTO_SCROLL", false);
        }

        public void setAutoScroll(Boolean value) {
            // Same null handling as setAddedReply: null or false stores false.
            bundle.putBoolean("AUTO_SCROLL", Boolean.TRUE.equals(value));
        }

        /** Same as setCollaboSrno. */
        public void setColaboSrno(String value) {
            // Stores under COLLABO_SRNO, not the COLABO_SRNO key its spelling might suggest.
            setCollaboSrno(value);
        }

        /** Same as setCommtSrno. */
        public void setColaboCommtSrno(String value) {
            setCommtSrno(value);
        }

        /** Same as getCollaboSrno. */
        public String getColaboSrno() {
            return getCollaboSrno();
        }

        /** Same as getCommtSrno. */
        public String getColaboCommtSrno() {
            return getCommtSrno();
        }

        /** Same as getRemarkSrno. */
        public String getColaboRemarkSrno() {
            // Reads REMARK_SRNO, giving "" when none is set.
            return getRemarkSrno();
        }
    }
}
