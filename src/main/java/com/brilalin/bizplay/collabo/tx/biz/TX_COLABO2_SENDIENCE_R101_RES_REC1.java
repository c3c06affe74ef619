/*
 * Reads the participant fields of whichever R101 array it wraps, each getter returning the string
 * getValue finds under its key. Getters with similar names read different keys and are never
 * merged: getDepartment and getDepartmentName, getPhone and getPhoneNumber, and the three picture
 * getters.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of COLABO2_SENDIENCE_R101.
 */
public class TX_COLABO2_SENDIENCE_R101_RES_REC1 extends TxMessage {

    public TX_COLABO2_SENDIENCE_R101_RES_REC1(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getCompanyName() {
        return getValue("COMPANY_NAME");
    }

    public String getDepartment() {
        return getValue("DEPARTMENT");
    }

    public String getDepartmentName() {
        return getValue("DEPARTMENT_NAME");
    }

    public String getEmail() {
        return getValue("EMAIL");
    }

    public String getLoginId() {
        return getValue("LOGIN_ID");
    }

    public String getManagerYn() {
        return getValue("MANAGER_YN");
    }

    public String getParticipantGb() {
        return getValue("PARTICIPANT_GB");
    }

    public String getPhotoUrl() {
        return getValue("PHOTO_URL");
    }

    public String getPosition() {
        return getValue("POSITION");
    }

    public String getProfileImage() {
        return getValue("PROFILE_IMAGE");
    }

    /**
     * This key is distinct from PHOTO_URL and PROFILE_IMAGE, and the getter has no fallback to
     * either of them, so a caller wanting any picture must try each key itself.
     */
    public String getProfileImageUrl() {
        return getValue("PROFILE_IMAGE_URL");
    }

    public String getReadStatus() {
        return getValue("READ_STATUS");
    }

    /**
     * Read from the current record like the other fields, not from the reply's top level, where
     * the participant count is kept.
     */
    public String getRecordCount() {
        return getValue("RECORD_COUNT");
    }

    public String getUserId() {
        return getValue("USER_ID");
    }

    public String getUserName() {
        return getValue("USER_NAME");
    }

    public String getPhone() {
        return getValue("PHONE");
    }

    /** Past the last row (isEOR). */
    public boolean isEnd() {
        return isEOR();
    }

    public String getWorkStatus() {
        return getValue("WORK_STATUS");
    }

    /**
     * Reads PHONE_NUMBER, a key separate from the PHONE read by getPhone; neither getter falls
     * back to the other.
     */
    public String getPhoneNumber() {
        return getValue("PHONE_NUMBER");
    }
}
