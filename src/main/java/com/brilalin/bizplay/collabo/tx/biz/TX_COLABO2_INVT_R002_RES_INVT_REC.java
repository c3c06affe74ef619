/*
 * Reads the user id, name, email, phone and department of the invited people in an INVT_REC record
 * set. Each getter reads one key through getValue and returns it as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Invited people of COLABO2_INVT_R002.
 */
public class TX_COLABO2_INVT_R002_RES_INVT_REC extends TxMessage {

    public TX_COLABO2_INVT_R002_RES_INVT_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getUserId() {
        return getValue("USER_ID");
    }

    public String getUserName() {
        return getValue("USER_NAME");
    }

    public String getEmail() {
        return getValue("EMAIL");
    }

    public String getPhone() {
        return getValue("PHONE");
    }

    public String getDepartment() {
        return getValue("DEPARTMENT");
    }
}
