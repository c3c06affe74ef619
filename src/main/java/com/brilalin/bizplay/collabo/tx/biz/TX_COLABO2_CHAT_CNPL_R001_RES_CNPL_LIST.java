package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Contacts of COLABO2_CHAT_CNPL_R001, one record each.
 */
public class TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST extends TxMessage {

    public TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getGroupName() {
        return getValue("GROUP_NAME");
    }

    public String getImageUrl() {
        return getValue("IMAGE_URL");
    }

    public String getName() {
        return getValue("NAME");
    }

    public String getOrgName() {
        return getValue("ORG_NAME");
    }

    public String getPosition() {
        return getValue("POSITION");
    }
}
