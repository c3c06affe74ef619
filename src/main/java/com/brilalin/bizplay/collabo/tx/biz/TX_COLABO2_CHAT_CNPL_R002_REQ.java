/*
 * Holds the two fields of the COLABO2_CHAT_CNPL_R002 request, the user id and the company id. Each
 * is stored as a string under the key of the same name.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_CHAT_CNPL_R002: the number of company contacts.
 */
public class TX_COLABO2_CHAT_CNPL_R002_REQ extends TxMessage {

    public TX_COLABO2_CHAT_CNPL_R002_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }
}
