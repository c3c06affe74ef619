/*
 * Gives typed access to the contact records of a CNPL_R001 reply. getCnplList builds instances
 * from the CNPL_LIST records, and each getter returns one field as a raw string by its key.
 * Several getters cover related data under distinct keys, so each must be read under its own key:
 * PHONE and MOBILE; ORG_NAME, DEPT_NAME and TEAM_NAME; POSITION, TITLE and ROLE.
 */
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

    /**
     * IMAGE_URL is returned as given; no URL is built or checked here.
     */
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

    public String getUserId() {
        return getValue("USER_ID");
    }

    public String getDeptName() {
        return getValue("DEPT_NAME");
    }

    public String getPhone() {
        return getValue("PHONE");
    }

    public String getTitle() {
        return getValue("TITLE");
    }

    public String getCode() {
        return getValue("CODE");
    }

    public String getEmail() {
        return getValue("EMAIL");
    }

    public String getCorpName() {
        return getValue("CORP_NAME");
    }

    public String getStatus() {
        return getValue("STATUS");
    }

    public String getTeamName() {
        return getValue("TEAM_NAME");
    }

    public String getRole() {
        return getValue("ROLE");
    }

    public String getMobile() {
        return getValue("MOBILE");
    }

    public String getLastMessage() {
        return getValue("LAST_MESSAGE");
    }
}
