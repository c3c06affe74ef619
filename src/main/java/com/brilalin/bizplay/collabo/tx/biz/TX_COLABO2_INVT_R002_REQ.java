/*
 * Builds the COLABO2_INVT_R002 request from the user, session and project values, each passed to
 * setValue under a fixed key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_INVT_R002: the people invited to a project.
 */
public class TX_COLABO2_INVT_R002_REQ extends TxMessage {

    public TX_COLABO2_INVT_R002_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setSessionId(String value) {
        setValue("SESSION_KEY", value);
    }

    /**
     * Writes PROJECT_ID, while the C001 request's setProjectId writes COLABO_SRNO: same method
     * name, different keys.
     */
    public void setProjectId(String value) {
        setValue("PROJECT_ID", value);
    }
}
