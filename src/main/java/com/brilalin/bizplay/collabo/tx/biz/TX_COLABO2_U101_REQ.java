/*
 * Builds the COLABO2_U101 request as a flat set of string fields, with each setter writing one
 * fixed key through setValue. It mixes project text (title and content), several *_YN flags,
 * ALARM_SETTING, SEPARATE_AUTH_OPTION, and the caller's user id and session key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of COLABO2_U101.
 */
public class TX_COLABO2_U101_REQ extends TxMessage {

    public TX_COLABO2_U101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setAlarmSetting(String value) {
        setValue("ALARM_SETTING", value);
    }

    /**
     * The method is spelled with a double L, but it writes COLABO_SRNO with a single L, the key
     * shared with the other COLABO requests, so keep the literal as it is when renaming.
     */
    public void setCollaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setCommentAlarmYn(String value) {
        setValue("COMMENT_ALARM_YN", value);
    }

    public void setContent(String value) {
        setValue("CONTENT", value);
    }

    public void setInviteApprovalYn(String value) {
        setValue("INVITE_APPROVAL_YN", value);
    }

    public void setPostAlarmYn(String value) {
        setValue("POST_ALARM_YN", value);
    }

    public void setPostReadAuthYn(String value) {
        setValue("POST_READ_AUTH_YN", value);
    }

    public void setPostWriteAuthYn(String value) {
        setValue("POST_WRITE_AUTH_YN", value);
    }

    /**
     * The *_YN values pass through unchanged, so callers must supply the exact strings the server
     * expects, and this class fills in no default for a flag that is left unset.
     */
    public void setProjectAuthYn(String value) {
        setValue("PROJECT_AUTH_YN", value);
    }

    public void setProjectTitle(String value) {
        setValue("PROJECT_TITLE", value);
    }

    public void setPushAlarmYn(String value) {
        setValue("PUSH_ALARM_YN", value);
    }

    public void setReplyWriteAuthYn(String value) {
        setValue("REPLY_WRITE_AUTH_YN", value);
    }

    public void setRgsnDttm(String value) {
        setValue("RGSN_DTTM", value);
    }

    public void setSeparateAuthOption(String value) {
        setValue("SEPARATE_AUTH_OPTION", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }
}
