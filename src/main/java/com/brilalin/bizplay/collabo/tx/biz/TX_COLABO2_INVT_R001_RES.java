/*
 * Reads the invitation fields of a COLABO2_INVT_R001 reply, one key per getter, through the
 * inherited getValue. The class keeps no fields of its own, so every call reads the wrapped data
 * again, and all values, numbers included, come back as strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_INVT_R001: the invitation, empty when the key gave none.
 */
public class TX_COLABO2_INVT_R001_RES extends TxMessage {

    public TX_COLABO2_INVT_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getCompanyName() {
        return getValue("COMPANY_NAME");
    }

    public String getInvitationInfo() {
        return getValue("INVITATION_INFO");
    }

    /**
     * The invitation number arrives as a string; callers parse it if they need a number.
     */
    public String getInviteSrno() {
        return getValue("INVITE_SRNO");
    }

    public String getInviteStatus() {
        return getValue("INVITE_STATUS");
    }

    public String getInviterId() {
        return getValue("INVITER_ID");
    }

    public String getInviterName() {
        return getValue("INVITER_NAME");
    }

    public String getMessage() {
        return getValue("MESSAGE");
    }

    public String getProfileImage() {
        return getValue("PROFILE_IMAGE");
    }

    public String getProjectName() {
        return getValue("PROJECT_NAME");
    }

    /**
     * The project number is read from PROJECT_SRNO, not from the COLABO_SRNO key that the requests
     * write.
     */
    public String getProjectSrno() {
        return getValue("PROJECT_SRNO");
    }
}
