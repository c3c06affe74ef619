/*
 * Builds the COLABO2_FLD_L102 request by writing the user, session and project values with
 * setValue, one fixed key per setter.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_FLD_L102: the project folders of the user.
 */
public class TX_COLABO2_FLD_L102_REQ extends TxMessage {

    public TX_COLABO2_FLD_L102_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setUserKey(String value) {
        setValue("USER_KEY", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    /**
     * Method name and key both use the COLABO_SRNO spelling with one L.
     */
    public void setColaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }
}
