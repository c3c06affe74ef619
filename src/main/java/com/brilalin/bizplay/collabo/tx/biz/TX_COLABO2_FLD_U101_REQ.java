/*
 * Builds the COLABO2_FLD_U101 request by passing the user, session, folder number and new folder
 * name to setValue, each under its own fixed key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_FLD_U101: renames a project folder of the user.
 */
public class TX_COLABO2_FLD_U101_REQ extends TxMessage {

    public TX_COLABO2_FLD_U101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    /**
     * The folder is picked by FOLDER_SRNO here, while the D101 request uses the FOLDER_NO key.
     */
    public void setFolderSrno(String value) {
        setValue("FOLDER_SRNO", value);
    }

    public void setFolderName(String value) {
        setValue("FOLDER_NM", value);
    }
}
