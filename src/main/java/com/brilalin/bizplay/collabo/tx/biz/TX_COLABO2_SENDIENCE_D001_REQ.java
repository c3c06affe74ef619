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

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    /** The project the participant leaves or is removed from. */
    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    /** "RSA" when the request's fields travel encrypted in EncryptData (see RSAUtil). */
    public void setEncryptType(String value) {
        setValue("ENCRYPT_TYPE", value);
    }

    public void setEncryptData(String value) {
        setValue("ENCRYPT_DATA", value);
    }
}
