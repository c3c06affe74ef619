/*
 * Exposes the COLABO2_USER_PRFL_R002 reply as string getters, each reading one key through
 * getValue, and no value is parsed or combined here.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_USER_PRFL_R002: the profile of a user.
 */
public class TX_COLABO2_USER_PRFL_R002_RES extends TxMessage {

    public TX_COLABO2_USER_PRFL_R002_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getEmail() {
        return getValue("EMAIL");
    }

    public String getUserId() {
        return getValue("USER_ID");
    }

    public String getUserName() {
        return getValue("USER_NAME");
    }

    public String getPrflPhtg() {
        return getValue("PRFL_PHTG");
    }

    public String getPosition() {
        return getValue("POSITION");
    }

    public String getSlogan() {
        return getValue("SLOGAN");
    }

    public String getCompanyName() {
        return getValue("COMPANY_NAME");
    }

    /**
     * The department is read from DEPARTMENT_NAME here, whereas the employee and invite records
     * read DVSN_NM.
     */
    public String getDepartment() {
        return getValue("DEPARTMENT_NAME");
    }

    /**
     * Phone numbers and their nation codes arrive under separate keys (CLPH_NO with CLPH_NTNL_CD,
     * and COMPANY_TEL with COMPANY_TEL_NTNL_CD), so callers must join them themselves.
     */
    public String getCellPhone() {
        return getValue("CLPH_NO");
    }

    public String getCellPhoneNationCode() {
        return getValue("CLPH_NTNL_CD");
    }

    public String getCompanyPhone() {
        return getValue("COMPANY_TEL");
    }

    public String getCompanyPhoneNationCode() {
        return getValue("COMPANY_TEL_NTNL_CD");
    }

    /**
     * EXTENSION_NUMBER is its own key here, unlike TX_FLOW_EMPL_R001_RES_EMPL_REC, whose
     * getExtensionNumber reads COMPANY_TEL.
     */
    public String getExtensionNumber() {
        return getValue("EXTENSION_NUMBER");
    }

    public String getEmplCd() {
        return getValue("EMPL_CD");
    }

    /**
     * COMPANY_ID and COMPANY_CODE are distinct keys, and requests such as TX_FLOW_DVSN_R001_REQ
     * take COMPANY_ID.
     */
    public String getCompanyId() {
        return getValue("COMPANY_ID");
    }

    public String getCompanyCode() {
        return getValue("COMPANY_CODE");
    }

    public String getShareUrl() {
        return getValue("SHARE_URL");
    }
}
