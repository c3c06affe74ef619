/*
 * Wraps the EMPL_REC records of FLOW_EMPL_R001 and reads each employee field as a string through
 * getValue. Several getters are aliases for the same key: getName and getUserName read USER_NAME,
 * getTitleName and getDutyName read DUTY_NAME, getPhoneNumber and getCellphone read CELLPHONE,
 * getPositionName and getJobPosition read JOB_POSITION, and getProfileImage and getPhotoUrl read
 * PHOTO_URL.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Employees of FLOW_EMPL_R001, one record each.
 */
public class TX_FLOW_EMPL_R001_RES_EMPL_REC extends TxMessage {

    public TX_FLOW_EMPL_R001_RES_EMPL_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getCellphone() {
        return getValue("CELLPHONE");
    }

    public String getCompanyName() {
        return getValue("COMPANY_NAME");
    }

    /**
     * getExtensionNumber also reads COMPANY_TEL, so it and this getter always return the same
     * string.
     */
    public String getCompanyTel() {
        return getValue("COMPANY_TEL");
    }

    public String getDutyName() {
        return getValue("DUTY_NAME");
    }

    public String getDvsnNm() {
        return getValue("DVSN_NM");
    }

    public String getEmail() {
        return getValue("EMAIL");
    }

    public String getJobPosition() {
        return getValue("JOB_POSITION");
    }

    public String getPhotoUrl() {
        return getValue("PHOTO_URL");
    }

    public String getStatusMessage() {
        return getValue("STATUS_MESSAGE");
    }

    public String getUserId() {
        return getValue("USER_ID");
    }

    public String getUserName() {
        return getValue("USER_NAME");
    }

    public String getDvsnCd() {
        return getValue("DVSN_CD");
    }

    /**
     * JBCL_NM and JOB_POSITION are separate keys, so getJbclNm and getPositionName can return
     * different values.
     */
    public String getJbclNm() {
        return getValue("JBCL_NM");
    }

    public String getRgsnDttm() {
        return getValue("RGSN_DTTM");
    }

    public String getClphNtnlCd() {
        return getValue("CLPH_NTNL_CD");
    }

    /**
     * FLOW_USER_YN is a string flag, so test it with "Y".equals(getFlowUserYn()) to handle null.
     */
    public String getFlowUserYn() {
        return getValue("FLOW_USER_YN");
    }

    public boolean isEnd() {
        return isEOR();
    }

    public String getUserCode() {
        return getValue("USER_CODE");
    }

    public String getTitleName() {
        return getValue("DUTY_NAME");
    }

    public String getPhoneNumber() {
        return getValue("CELLPHONE");
    }

    public String getExtensionNumber() {
        return getValue("COMPANY_TEL");
    }

    public String getName() {
        return getValue("USER_NAME");
    }

    public String getPositionName() {
        return getValue("JOB_POSITION");
    }

    public String getProfileImage() {
        return getValue("PHOTO_URL");
    }

    public String getObjectType() {
        return getValue("OBJECT_TYPE");
    }
}
