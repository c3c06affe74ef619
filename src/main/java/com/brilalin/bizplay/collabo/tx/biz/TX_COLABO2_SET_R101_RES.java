/*
 * Wraps the reply data of COLABO2_SET_R101 and exposes its fields as strings, each getter reading
 * one key through the inherited getValue. It carries two groups of push flags under distinct keys,
 * PUSH_* and USER_PUSH_*, plus a language code and snooze values.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_SET_R101.
 */
public class TX_COLABO2_SET_R101_RES extends TxMessage {

    /**
     * Takes the reply data as the second argument, while the request classes use the two-argument
     * TxMessage constructor.
     */
    public TX_COLABO2_SET_R101_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getLanguageCode() {
        return getValue("LANGUAGE_CODE");
    }

    /**
     * Y/N flags come back as strings, so test them with "Y".equals(getPushAlarmYn()), which gives
     * false rather than throwing when the value is null.
     */
    public String getPushAlarmYn() {
        return getValue("PUSH_ALARM_YN");
    }

    public String getPushPreviewYn() {
        return getValue("PUSH_PREVIEW_YN");
    }

    /**
     * PUSH_SOUND_YN is a different key from USER_PUSH_SOUND_YN further down, so the two getters
     * can return different values.
     */
    public String getPushSoundYn() {
        return getValue("PUSH_SOUND_YN");
    }

    public String getPushVibrateYn() {
        return getValue("PUSH_VIBRATE_YN");
    }

    public String getUSER_PUSH_ALLPUSH_YN() {
        return getValue("USER_PUSH_ALLPUSH_YN");
    }

    public String getUSER_PUSH_BOARD_YN() {
        return getValue("USER_PUSH_BOARD_YN");
    }

    public String getUSER_PUSH_CHNLPROJ_YN() {
        return getValue("USER_PUSH_CHNLPROJ_YN");
    }

    public String getUSER_PUSH_CHNLMAIL_YN() {
        return getValue("USER_PUSH_CHNLMAIL_YN");
    }

    public String getUSER_PUSH_CHNLCHAT_YN() {
        return getValue("USER_PUSH_CHNLCHAT_YN");
    }

    public String getUSER_PUSH_VIBRATE_YN() {
        return getValue("USER_PUSH_VIBRATE_YN");
    }

    public String getUSER_PUSH_SOUND_YN() {
        return getValue("USER_PUSH_SOUND_YN");
    }

    public String getUSER_PUSH_SNOOZE_YN() {
        return getValue("USER_PUSH_SNOOZE_YN");
    }

    /**
     * The snooze start time, end time and selected days are passed through as raw strings and are
     * not parsed or checked here.
     */
    public String getUSER_PUSH_SNOOZE_START_TIME() {
        return getValue("USER_PUSH_SNOOZE_START_TIME");
    }

    public String getUSER_PUSH_SNOOZE_END_TIME() {
        return getValue("USER_PUSH_SNOOZE_END_TIME");
    }

    public String getUSER_PUSH_SNOOZE_SELECTED_DAY() {
        return getValue("USER_PUSH_SNOOZE_SELECTED_DAY");
    }
}
