/*
 * Reads the review record fields from the REC data that TX_COLABO2_REVIEW_R002_RES passes in.
 * Getters return strings from getValue; only the score is also offered as an int.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reviews of COLABO2_REVIEW_R002.
 */
public class TX_COLABO2_REVIEW_R002_RES_REC extends TxMessage {

    public TX_COLABO2_REVIEW_R002_RES_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getUserId() {
        return getValue("USER_ID");
    }

    public String getUserName() {
        return getValue("USER_NAME");
    }

    public String getDepartment() {
        return getValue("DEPARTMENT");
    }

    public String getPosition() {
        return getValue("POSITION");
    }

    public String getProfileImageUrl() {
        return getValue("PROFILE_IMAGE_URL");
    }

    public String getEmail() {
        return getValue("EMAIL");
    }

    public String getJobTitle() {
        return getValue("JOB_TITLE");
    }

    public String getScore() {
        return getValue("SCORE");
    }

    /** The score as a number; 0 when it is missing or not a number. */
    public int getScoreValue() {
        // Integer.parseInt accepts no spaces or decimals: "4" gives 4, but "4.5" or " 4" fall to
        // the catch and give 0. Because no range is checked, "-2" parses as -2.
        try {
            return Integer.parseInt(getScore());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getContent() {
        return getValue("CONTENT");
    }
}
