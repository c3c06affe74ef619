package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_SENDIENCE_D001: removes a participant from a project.
 */
public class TX_COLABO2_SENDIENCE_D001_REQ extends TxMessage {

    public TX_COLABO2_SENDIENCE_D001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setCompanyId(String value) {
        setValue("COMPANY_ID", value);
    }

    public void setParticipantId(String value) {
        setValue("PARTICIPANT_ID", value);
    }

    public void setRegisterId(String value) {
        setValue("REGISTER_ID", value);
    }

    public void setTargetType(String value) {
        setValue("TARGET_TYPE", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
