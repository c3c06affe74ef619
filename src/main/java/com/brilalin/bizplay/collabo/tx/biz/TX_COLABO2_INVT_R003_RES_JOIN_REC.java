/*
 * Reads email, member id, name and phone from a record set. The R003 reply builds it from
 * JOIN_REC, and the R004 reply builds it from INVITE_RECORDS.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of COLABO2_INVT_R003.
 */
public class TX_COLABO2_INVT_R003_RES_JOIN_REC extends TxMessage {

    public TX_COLABO2_INVT_R003_RES_JOIN_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getEmail() {
        return getValue("EMAIL");
    }

    public String getMemberId() {
        return getValue("MEMBER_ID");
    }

    public String getName() {
        return getValue("NAME");
    }

    public String getPhone() {
        return getValue("PHONE");
    }
}
