/*
 * Builds the COLABO2_ADM_C002 request. Each setter stores its argument under one field key of this
 * TxMessage, with no check or conversion.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_ADM_C002: adds a participant as administrator (ProjectManager.addAdmin).
 */
public class TX_COLABO2_ADM_C002_REQ extends TxMessage {

    /**
     * This two-argument constructor is the request form; the reply classes here also take the
     * received data.
     */
    public TX_COLABO2_ADM_C002_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setAdminType(String value) {
        setValue("ADMIN_TYPE", value);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    public void setParticipantId(String value) {
        setValue("PARTICIPANT_ID", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
