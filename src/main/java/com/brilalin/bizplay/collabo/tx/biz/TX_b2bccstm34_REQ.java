/*
 * Builds the contact-group request for the groupware gateway. Each setter forwards its value to
 * setValue under a fixed key, and several keys repeat those of the user search.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of b2bccstm34 (groupware gateway): the contact groups.
 */
public class TX_b2bccstm34_REQ extends TxMessage {

    public TX_b2bccstm34_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    /**
     * SERVER_ID is a key that the user search does not send.
     */
    public void setServerId(String value) {
        setValue("SERVER_ID", value);
    }

    /**
     * USER_ID and LOGIN_USER_ID are separate keys, set through different setters.
     */
    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    /**
     * CONTRACT_YN and ALL_YN are flags passed as strings.
     */
    public void setContractYn(String value) {
        setValue("CONTRACT_YN", value);
    }

    public void setLoginUserId(String value) {
        setValue("LOGIN_USER_ID", value);
    }

    public void setAllYn(String value) {
        setValue("ALL_YN", value);
    }

    public void setSearchWord(String value) {
        setValue("SEARCH_WORD", value);
    }

    /**
     * The company codes, GROUPWARE_USER_KEY and SEARCH_CONDITION use the same keys as the user
     * search.
     */
    public void setCompanyCode(String value) {
        setValue("COMPANY_CODE", value);
    }

    public void setGroupwareCompanyCode(String value) {
        setValue("GROUPWARE_COMPANY_CODE", value);
    }

    public void setGroupwareUserKey(String value) {
        setValue("GROUPWARE_USER_KEY", value);
    }

    public void setSearchCondition(String value) {
        setValue("SEARCH_CONDITION", value);
    }
}
