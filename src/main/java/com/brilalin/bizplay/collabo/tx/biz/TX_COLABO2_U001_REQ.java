/*
 * Builds the COLABO2_U001 request from four string fields, and each setter writes one fixed key
 * through setValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_U001: updates a project's favourite flag (ProjectManager.updateFavorite).
 */
public class TX_COLABO2_U001_REQ extends TxMessage {

    public TX_COLABO2_U001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    public void setFavoriteYn(String value) {
        setValue("FAVORITE_YN", value);
    }

    /**
     * This request names the project by PROJECT_ID, not by the COLABO_SRNO key that other requests
     * in this package use.
     */
    public void setProjectId(String value) {
        setValue("PROJECT_ID", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
