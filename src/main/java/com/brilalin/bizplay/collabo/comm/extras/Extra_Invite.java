/*
 * Names the extras of the invitation screen as String accessors in Param, each reading or writing
 * one fixed key through the getString and putString of Extras. The invitation key lives under
 * lower-case invt_key, while every other key is upper case. Several names share an entry: invite
 * key, invite code and invite serial all write invt_key, and the project serial is reached by four
 * names on COLABO_SRNO. A second set of setters named after the reply's fields lets the chat list
 * fill the same entries without a mapping of its own.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of the invitation screen: the invitation key (invt_key) and what the caller knows of the
 * invitation (its list position, the invite id of a web link, the project and its summary).
 */
public class Extra_Invite extends Extras {

    public final Param param = new Param();

    public Extra_Invite(Context context) {
        super(context);
    }

    public Extra_Invite(Context context, Intent intent) {
        super(context, intent);
    }

    public class Param {
        /**
         * The key is lower-case invt_key; a sender writing INVT_KEY or INVITE_KEY would not be
         * seen here.
         */
        public String getInviteKey() { return getString("invt_key"); }
        public void setInviteKey(String value) { putString("invt_key", value); }

        public String getPos() { return getString("POS"); }
        public void setPos(String value) { putString("POS", value); }

        public String getInvite_id() { return getString("INVITE_ID"); }
        public void setInvite_id(String value) { putString("INVITE_ID", value); }

        public String getMobile() { return getString("MOBILE"); }
        public void setMobile(String value) { putString("MOBILE", value); }

        public String getColaboSrno() { return getString("COLABO_SRNO"); }
        public void setColaboSrno(String value) { putString("COLABO_SRNO", value); }

        public String getCommentSummary() { return getString("COMMENT_SUMMARY"); }
        public void setCommentSummary(String value) { putString("COMMENT_SUMMARY", value); }

        public String getInviteType() { return getString("INVITE_TYPE"); }
        public void setInviteType(String value) { putString("INVITE_TYPE", value); }

        /**
         * Read-only alias of COLABO_SRNO; getColaboSrno and getCollaboSrno read the same entry.
         */
        public String getProjectId() { return getString("COLABO_SRNO"); }

        public String getJoinStatus() { return getString("JOIN_STATUS"); }
        public void setJoinStatus(String value) { putString("JOIN_STATUS", value); }

        /**
         * REFRESH_YN is a String flag whose values are whatever the sender chooses.
         */
        public String getRefreshYn() { return getString("REFRESH_YN"); }
        public void setRefreshYn(String value) { putString("REFRESH_YN", value); }

        /** The invitation code of a deep link: the same extra as the invitation key. */
        public void setInviteCode(String value) { putString("invt_key", value); }

        /**
         * getCollaboSrno reads, and setProjectSrno like setColaboSrno writes, COLABO_SRNO; of two
         * writes the later one replaces the earlier.
         */
        public String getCollaboSrno() { return getString("COLABO_SRNO"); }
        public void setProjectSrno(String value) { putString("COLABO_SRNO", value); }

        public String getInviterId() { return getString("INVITER_ID"); }
        public void setInviterId(String value) { putString("INVITER_ID", value); }

        public String getInviterName() { return getString("INVITER_NAME"); }
        public void setInviterName(String value) { putString("INVITER_NAME", value); }

        /**
         * The title here is PROJECT_TITLE, not the TTL key that Extra_DetailView uses, so a title
         * is not shared between the two classes by key.
         */
        public String getProjectTitle() { return getString("PROJECT_TITLE"); }
        public void setProjectTitle(String value) { putString("PROJECT_TITLE", value); }

        public String getCompanyName() { return getString("COMPANY_NAME"); }
        public void setCompanyName(String value) { putString("COMPANY_NAME", value); }

        public String getProfileImage() { return getString("PROFILE_IMAGE"); }
        public void setProfileImage(String value) { putString("PROFILE_IMAGE", value); }

        public String getMessage() { return getString("MESSAGE"); }
        public void setMessage(String value) { putString("MESSAGE", value); }

        public String getInviteStatus() { return getString("INVITE_STATUS"); }
        public void setInviteStatus(String value) { putString("INVITE_STATUS", value); }

        // The chat list names the same extras by the reply's field names.
        public void setInviteSrno(String value) { setInviteCode(value); }
        /**
         * Each alias only forwards: setColaboTtl("T") stores T under PROJECT_TITLE, and
         * setInviteSrno writes invt_key through setInviteCode.
         */
        public void setColaboTtl(String value) { setProjectTitle(value); }
        public void setRgsrNm(String value) { setInviterName(value); }
        public void setRgsrId(String value) { setInviterId(value); }
        public void setRgsrCorpNm(String value) { setCompanyName(value); }
        public void setPrflPhtg(String value) { setProfileImage(value); }
        public void setInvtMsg(String value) { setMessage(value); }
        public void setInvtStatus(String value) { setInviteStatus(value); }
    }
}
