/*
 * Reads the sign-in result and the user's profile from a COLABO2_LOGIN_R003 reply through
 * getValue, one key per getter. The error code and message arrive as strings alongside the profile
 * fields, and the class does not check them, so callers test the error code before they use the
 * profile.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_LOGIN_R003: the result code of the sign-in and the user's profile.
 */
public class TX_COLABO2_LOGIN_R003_RES extends TxMessage {

    public TX_COLABO2_LOGIN_R003_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getBranchCode() {
        return getValue("BRANCH_CODE");
    }

    public String getBranchData() {
        return getValue("BRANCH_DATA");
    }

    public String getCompanyName() {
        return getValue("COMPANY_NAME");
    }

    /**
     * The company number comes from COMPANY_SRNO, while requests such as LOGO_R001 write a
     * COMPANY_ID key.
     */
    public String getCompanySrno() {
        return getValue("COMPANY_SRNO");
    }

    /**
     * ERROR_CODE is returned raw; this class does not decide whether the sign-in succeeded.
     */
    public String getErrorCode() {
        return getValue("ERROR_CODE");
    }

    public String getErrorMessage() {
        return getValue("ERROR_MESSAGE");
    }

    public String getUserEmail() {
        return getValue("USER_EMAIL");
    }

    public String getUserId() {
        return getValue("USER_ID");
    }

    public String getUserName() {
        return getValue("USER_NAME");
    }

    public String getUserRole() {
        return getValue("USER_ROLE");
    }

    /** The user's sign-in token, kept for the token login of later launches. */
    public String getTokenId() {
        return getValue("TOKEN_ID");
    }

    /**
     * EMPL_CD is read as it stands, with no conversion.
     */
    public String getEmplCd() {
        return getValue("EMPL_CD");
    }
}
