/*
 * Carries the task filter's order choices, post type and date range between screens as five string
 * extras. The Intent constructor reads them, and any missing, null or absent value becomes empty
 * text. getBundle writes all five back under the same keys for Intent.putExtras. Neither
 * constructor uses its Context argument.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The result of the task filter screen: order type, order fields, post types and the date range,
 * in the forms FLOW_TASK_R001 sends them.
 */
public class Extra_TaskFilter {

    /**
     * Bundle keys shared by the reading constructor and getBundle, so the two sides cannot drift
     * apart on a key name.
     */
    private static final String ORDER_TYPE = "ORDER_TYPE";
    private static final String ORDER_GUBUN = "ORDER_GUBUN";
    private static final String POST_TYPE = "POST_TYPE";
    private static final String POST_START = "POST_START";
    private static final String POST_END = "POST_END";

    public final Param param = new Param();

    /**
     * Leaves every field at the empty text Param starts with.
     */
    public Extra_TaskFilter(Context context) {
    }

    public Extra_TaskFilter(Context context, Intent intent) {
        // A null intent, or an intent with no extras, leaves all five fields at their empty
        // defaults.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            // Bundle.getString with a default also returns the default when the key is present but
            // holds null, so no field is null after this block. For example, a bundle from
            // getBundle whose postStart was set to null reads back as empty text.
            param.orderType = extras.getString(ORDER_TYPE, "");
            param.orderGubun = extras.getString(ORDER_GUBUN, "");
            param.postType = extras.getString(POST_TYPE, "");
            param.postStart = extras.getString(POST_START, "");
            param.postEnd = extras.getString(POST_END, "");
        }
    }

    /**
     * Builds a new Bundle on each call and always writes all five keys, empty or not. A field set
     * to null through its setter is written as null here.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_TYPE, param.orderType);
        bundle.putString(ORDER_GUBUN, param.orderGubun);
        bundle.putString(POST_TYPE, param.postType);
        bundle.putString(POST_START, param.postStart);
        bundle.putString(POST_END, param.postEnd);
        return bundle;
    }

    /**
     * Static, so it keeps no reference to the outer object. Its setters accept any value, null
     * included.
     */
    public static class Param {
        private String orderType = "";
        private String orderGubun = "";
        private String postType = "";
        private String postStart = "";
        private String postEnd = "";

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderGubun() {
            return orderGubun;
        }

        public void setOrderGubun(String orderGubun) {
            this.orderGubun = orderGubun;
        }

        public String getPostType() {
            return postType;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public String getPostStart() {
            return postStart;
        }

        public void setPostStart(String postStart) {
            this.postStart = postStart;
        }

        public String getPostEnd() {
            return postEnd;
        }

        public void setPostEnd(String postEnd) {
            this.postEnd = postEnd;
        }
    }
}
