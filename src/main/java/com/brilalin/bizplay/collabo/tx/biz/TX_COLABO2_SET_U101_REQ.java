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

    public void setCHAT_ALAM_YN(String value) {
        setValue("CHAT_ALAM_YN", value);
    }
}
