/*
 * Reads each contact-user row, returning every field as a raw getValue string under a readable
 * getter name.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Contact users of b2bccstm33.
 */
public class TX_b2bccstm33_RES_REC extends TxMessage {

    public TX_b2bccstm33_RES_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * GROUP_ID ties the user to a group from the contact-group reply.
     */
    public String getGroupId() {
        return getValue("GROUP_ID");
    }

    public String getUserId() {
        return getValue("USER_ID");
    }

    public String getUserName() {
        return getValue("USER_NAME");
    }

    public String getPositionName() {
        return getValue("POSITION_NAME");
    }

    public String getDepartmentName() {
        return getValue("DEPARTMENT_NAME");
    }

    public String getPhoneNumber() {
        return getValue("PHONE_NUMBER");
    }

    public String getEmail() {
        return getValue("EMAIL");
    }

    /**
     * DEFAULT_KEY is returned unparsed.
     */
    public String getDefaultKey() {
        return getValue("DEFAULT_KEY");
    }

    /**
     * The flags ELEARNING_YN, ACC_YN and DUAL_APPROVER_YN come back as raw strings.
     */
    public String getElearningYn() {
        return getValue("ELEARNING_YN");
    }

    public String getAccYn() {
        return getValue("ACC_YN");
    }

    /**
     * EXTENSION_NUMBER is read separately from PHONE_NUMBER.
     */
    public String getExtensionNumber() {
        return getValue("EXTENSION_NUMBER");
    }

    public String getDualApproverYn() {
        return getValue("DUAL_APPROVER_YN");
    }
}
