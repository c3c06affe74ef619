/*
 * Reads the id, name, mail and profile image URL of each FLOW_JOIN_R001 record as strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Waiting people of FLOW_JOIN_R001.
 */
public class TX_FLOW_JOIN_R001_RES_REC extends TxMessage {

    public TX_FLOW_JOIN_R001_RES_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * isEnd only forwards to the inherited isEOR.
     */
    public boolean isEnd() {
        return isEOR();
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

    /**
     * The image comes from PROFILE_IMAGE_URL, unlike the employee records, which read PHOTO_URL.
     */
    public String getProfileImageUrl() {
        return getValue("PROFILE_IMAGE_URL");
    }
}
