/*
 * Typed access to the task report's extras. Every value, counts and percents included, is stored
 * as a string under its own key. Each getter returns an empty string until its setter runs, so
 * callers parse numbers themselves and treat "" as unset. Param reads and writes the inherited
 * bundle directly instead of going through the base class's getString/putString.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * The task report of a project: counts and percents per task status and whether the report is folded.
 */
public class Extra_Chart extends Extras {

    public final Param param = new Param();

    public Extra_Chart(Context context) {
        super(context);
    }

    public Extra_Chart(Context context, Intent intent) {
        super(context, intent);
    }

    public Extra_Chart(Context context, Bundle bundle) {
        // A given bundle is copied first, so setters change only this object's copy and the
        // caller's bundle keeps its values; a null bundle is passed on as null.
        super(context, bundle == null ? null : new Bundle(bundle));
    }

    public class Param {

        /**
         * Empty until set, like every getter here; no Y/N default is supplied.
         */
        public String getTaskReportYn() {
            return bundle.getString("TASK_REPORT_YN", "");
        }

        public void setTaskReportYn(String value) {
            bundle.putString("TASK_REPORT_YN", value);
        }

        /**
         * Whether the report is folded; "" until set, not "N".
         */
        public String getFoldYn() {
            return bundle.getString("FOLD_YN", "");
        }

        public void setFoldYn(String value) {
            bundle.putString("FOLD_YN", value);
        }

        /**
         * Each status has a count and a percent written separately, so the percent is whatever
         * string the caller computed, such as "25" for 2 of a total of 8; nothing here checks the
         * pair against the total.
         */
        public String getTotalCount() {
            return bundle.getString("TOTAL_COUNT", "");
        }

        public void setTotalCount(String value) {
            bundle.putString("TOTAL_COUNT", value);
        }

        public String getRequestCount() {
            return bundle.getString("REQUEST_COUNT", "");
        }

        public void setRequestCount(String value) {
            bundle.putString("REQUEST_COUNT", value);
        }

        public String getRequestPercent() {
            return bundle.getString("REQUEST_PERCENT", "");
        }

        public void setRequestPercent(String value) {
            bundle.putString("REQUEST_PERCENT", value);
        }

        public String getProgressCount() {
            return bundle.getString("PROGRESS_COUNT", "");
        }

        public void setProgressCount(String value) {
            bundle.putString("PROGRESS_COUNT", value);
        }

        public String getProgressPercent() {
            return bundle.getString("PROGRESS_PERCENT", "");
        }

        public void setProgressPercent(String value) {
            bundle.putString("PROGRESS_PERCENT", value);
        }

        public String getFeedbackCount() {
            return bundle.getString("FEEDBACK_COUNT", "");
        }

        public void setFeedbackCount(String value) {
            bundle.putString("FEEDBACK_COUNT", value);
        }

        public String getFeedbackPercent() {
            return bundle.getString("FEEDBACK_PERCENT", "");
        }

        public void setFeedbackPercent(String value) {
            bundle.putString("FEEDBACK_PERCENT", value);
        }

        public String getCompleteCount() {
            return bundle.getString("COMPLETE_COUNT", "");
        }

        public void setCompleteCount(String value) {
            bundle.putString("COMPLETE_COUNT", value);
        }

        public String getCompletePercent() {
            return bundle.getString("COMPLETE_PERCENT", "");
        }

        public void setCompletePercent(String value) {
            bundle.putString("COMPLETE_PERCENT", value);
        }

        public String getHoldCount() {
            return bundle.getString("HOLD_COUNT", "");
        }

        public void setHoldCount(String value) {
            bundle.putString("HOLD_COUNT", value);
        }

        public String getHoldPercent() {
            return bundle.getString("HOLD_PERCENT", "");
        }

        public void setHoldPercent(String value) {
            bundle.putString("HOLD_PERCENT", value);
        }
    }
}
