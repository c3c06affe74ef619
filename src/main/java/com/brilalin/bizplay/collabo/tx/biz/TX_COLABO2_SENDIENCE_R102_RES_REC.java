/*
 * Returns the found users' fields as strings through getValue, with no parsing or defaults.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Users of COLABO2_SENDIENCE_R102 (USER_REC), one record each.
 */
public class TX_COLABO2_SENDIENCE_R102_RES_REC extends TxMessage {

    public TX_COLABO2_SENDIENCE_R102_RES_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getUserId() {
        return getValue("USER_ID");
    }

    public String getUserName() {
        return getValue("USER_NAME");
    }

    public String getCompanyName() {
        return getValue("COMPANY_NAME");
    }

    public String getDepartmentName() {
        return getValue("DEPARTMENT_NAME");
    }

    /**
     * Reads POSITION_NAME, whereas the R101 participant record reads POSITION for its getPosition.
     */
    public String getPositionName() {
        return getValue("POSITION_NAME");
    }

    public String getProfileImage() {
        return getValue("PROFILE_IMAGE");
    }

    /**
     * Reads USER_EMAIL, not the EMAIL key the R101 participant records use, so code reading both
     * record classes must use the matching getter for each.
     */
    public String getEmail() {
        return getValue("USER_EMAIL");
    }

    public String getPhoneNumber() {
        return getValue("PHONE_NUMBER");
    }

    public String getCompanyId() {
        return getValue("COMPANY_ID");
    }

    public String getStatusMessage() {
        return getValue("STATUS_MESSAGE");
    }
}
