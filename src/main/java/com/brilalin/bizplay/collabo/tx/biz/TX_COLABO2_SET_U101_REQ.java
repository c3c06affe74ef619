/*
 * Builds the COLABO2_SET_U101 request, where each setter stores its argument under one fixed key
 * through the inherited setValue. The message is created from only a context and a transaction
 * code. Callers fill in the user identity, the session key and the push flags they want to send.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;
/**
 * Request of COLABO2_SET_U101: chat push on or off for all rooms of the user.
 */
public class TX_COLABO2_SET_U101_REQ extends TxMessage {

    public TX_COLABO2_SET_U101_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUSER_ID(String value) {
        setValue("USER_ID", value);
    }

    public void setSESSION_KEY(String value) {
        setValue("SESSION_KEY", value);
    }

    /**
     * The key is spelled CHAT_ALAM_YN, and this string must stay exactly as it is even if the
     * method is renamed, because the key is what gets sent.
     */
    public void setCHAT_ALAM_YN(String value) {
        setValue("CHAT_ALAM_YN", value);
    }

    // push settings of the settings screen

    public void setCOMPANY_CD(String value) {
        // The settings-screen fields identify the user by COMPANY_CD and USER_SQ, which are keys
        // separate from the USER_ID set above.
        setValue("COMPANY_CD", value);
    }

    public void setUSER_SQ(String value) {
        setValue("USER_SQ", value);
    }

    public void setUSER_PUSH_ALLPUSH_YN(String value) {
        setValue("USER_PUSH_ALLPUSH_YN", value);
    }

    public void setUSER_PUSH_BOARD_YN(String value) {
        setValue("USER_PUSH_BOARD_YN", value);
    }

    public void setUSER_PUSH_CHNLPROJ_YN(String value) {
        setValue("USER_PUSH_CHNLPROJ_YN", value);
    }

    public void setUSER_PUSH_CHNLMAIL_YN(String value) {
        setValue("USER_PUSH_CHNLMAIL_YN", value);
    }

    public void setUSER_PUSH_CHNLCHAT_YN(String value) {
        setValue("USER_PUSH_CHNLCHAT_YN", value);
    }

    /**
     * The popup type is sent here, but TX_COLABO2_SET_R101_RES has no getter for
     * USER_PUSH_SCREEN_POPUP_TYPE, so it is not read back through that class.
     */
    public void setUSER_PUSH_SCREEN_POPUP_TYPE(String value) {
        setValue("USER_PUSH_SCREEN_POPUP_TYPE", value);
    }

    public void setUSER_PUSH_SOUND_YN(String value) {
        setValue("USER_PUSH_SOUND_YN", value);
    }

    public void setUSER_PUSH_VIBRATE_YN(String value) {
        setValue("USER_PUSH_VIBRATE_YN", value);
    }

    public void setUSER_PUSH_SNOOZE_YN(String value) {
        setValue("USER_PUSH_SNOOZE_YN", value);
    }

    /**
     * Snooze times and selected days are forwarded as strings without validation, so use the same
     * form that TX_COLABO2_SET_R101_RES returns for these keys if values are read and then written
     * back.
     */
    public void setUSER_PUSH_SNOOZE_START_TIME(String value) {
        setValue("USER_PUSH_SNOOZE_START_TIME", value);
    }

    public void setUSER_PUSH_SNOOZE_END_TIME(String value) {
        setValue("USER_PUSH_SNOOZE_END_TIME", value);
    }

    public void setUSER_PUSH_SNOOZE_SELECTED_DAY(String value) {
        setValue("USER_PUSH_SNOOZE_SELECTED_DAY", value);
    }
}
