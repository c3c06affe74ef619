/*
 * Builds the COLABO2_FLD_D101 request by handing each string to the inherited setValue under one
 * fixed upper-case key. Nothing is checked or converted here, so callers pass company, folder,
 * user and session values already in the form the keys carry.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_FLD_D101 for a project folder (ProjectManager.requestFolder).
 */
public class TX_COLABO2_FLD_D101_REQ extends TxMessage {

    /**
     * The two-argument constructor takes no data, unlike the reply classes, which wrap a received
     * data object.
     */
    public TX_COLABO2_FLD_D101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    public void setFolderNo(String value) {
        setValue("FOLDER_NO", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }
}
