/*
 * Builds the per-room push alarm request: the user, session, room and on/off flag each go in under
 * their own key through the inherited setValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;
/**
 * Request of COLABO2_CHAT_SENDIENCE_U001: push alarm of one room on or off.
 */
public class TX_COLABO2_CHAT_SENDIENCE_U001_REQ extends TxMessage {

    public TX_COLABO2_CHAT_SENDIENCE_U001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUSER_ID(String value) {
        setValue("USER_ID", value);
    }

    public void setSESSION_KEY(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setROOM_SRNO(String value) {
        setValue("ROOM_SRNO", value);
    }

    /**
     * The flag is stored under PUSH_ALAM_YN exactly as given; the setter does not restrict it to a
     * Y or N value.
     */
    public void setPUSH_ALAM_YN(String value) {
        setValue("PUSH_ALAM_YN", value);
    }
}
