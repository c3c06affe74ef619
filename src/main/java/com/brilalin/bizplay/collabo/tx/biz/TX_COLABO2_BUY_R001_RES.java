/*
 * Wraps the COLABO2_BUY_R001 reply and exposes each field as a raw string read by its key. No
 * getter parses numbers, flags or lists, so callers compare the Yn values and convert the counts
 * and limits themselves. Two getters, getDeployList and getFUNC_DEPLOY_LIST, read the same
 * DEPLOY_LIST field.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_BUY_R001: plan, limits, restrictions and flags that gate features.
 */
public class TX_COLABO2_BUY_R001_RES extends TxMessage {

    public TX_COLABO2_BUY_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getAdminYn() {
        return getValue("ADMIN_YN");
    }

    public String getBadgeCount() {
        return getValue("BADGE_COUNT");
    }

    public String getContractType() {
        return getValue("CONTRACT_TYPE");
    }

    public String getCreateBlockYn() {
        return getValue("CREATE_BLOCK_YN");
    }

    /**
     * Returns the whole list as one string; splitting or parsing it is left to the caller.
     */
    public String getDeployList() {
        return getValue("DEPLOY_LIST");
    }

    public String getExtraMenuYn() {
        return getValue("EXTRA_MENU_YN");
    }

    public String getForceLogoutYn() {
        return getValue("FORCE_LOGOUT_YN");
    }

    public String getInviteVisibleYn() {
        return getValue("INVITE_VISIBLE_YN");
    }

    public String getLimitYn() {
        return getValue("LIMIT_YN");
    }

    /**
     * The message text is returned as given; FORCE_LOGOUT_YN is a separate field with its own
     * getter.
     */
    public String getLogoutMessage() {
        return getValue("LOGOUT_MESSAGE");
    }

    public String getPayStatus() {
        return getValue("PAY_STATUS");
    }

    public String getPbSearchUrl() {
        return getValue("PB_SEARCH_URL");
    }

    public String getPlanCode() {
        return getValue("PLAN_CODE");
    }

    /**
     * Counts come back as strings. Converting them with Integer.parseInt throws on a null or
     * non-numeric value, so check the value before parsing.
     */
    public String getProjectCount() {
        return getValue("PROJECT_COUNT");
    }

    /**
     * The limit is a string, like PROJECT_COUNT. Comparing the two means converting both to
     * numbers first.
     */
    public String getProjectCreateLimit() {
        return getValue("PROJECT_CREATE_LIMIT");
    }

    public String getProjectJoinLimit() {
        return getValue("PROJECT_JOIN_LIMIT");
    }

    /**
     * Like DEPLOY_LIST, this is a single unparsed string, not a list object.
     */
    public String getRestrictionList() {
        return getValue("RESTRICTION_LIST");
    }

    public String getRestrictionType() {
        return getValue("RESTRICTION_TYPE");
    }

    public String getSecurityPledgeContent() {
        return getValue("SECURITY_PLEDGE_CONTENT");
    }

    public String getSecurityPledgeYn() {
        return getValue("SECURITY_PLEDGE_YN");
    }

    public String getUseYn() {
        return getValue("USE_YN");
    }
    public String getDbInsertYn() {
        return getValue("DB_INSERT_YN");
    }

    public String getBuyYn() {
        return getValue("BUY_YN");
    }

    public String getChatDeployYn() {
        return getValue("CHAT_DEPLOY_YN");
    }

    public String getDvsnTreeYn() {
        return getValue("DVSN_TREE_YN");
    }

    /**
     * BUY_INFO is returned unparsed as one string.
     */
    public String getBuyInfo() {
        return getValue("BUY_INFO");
    }

    public String getInviteYn() {
        return getValue("INVITE_YN");
    }

    public String getInviteAuthYn() {
        return getValue("INVITE_AUTH_YN");
    }

    /**
     * Alias of getDeployList: both read DEPLOY_LIST, so they always return the same value.
     */
    public String getFUNC_DEPLOY_LIST() {
        return getValue("DEPLOY_LIST");
    }
}
