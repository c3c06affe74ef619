/*
 * Reads LOGO_TYPE and LOGO_URL from a COLABO2_LOGO_R001 reply as strings through the inherited
 * getValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_LOGO_R001.
 */
public class TX_COLABO2_LOGO_R001_RES extends TxMessage {

    public TX_COLABO2_LOGO_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getLogoType() {
        return getValue("LOGO_TYPE");
    }

    public String getLogoUrl() {
        return getValue("LOGO_URL");
    }
}
