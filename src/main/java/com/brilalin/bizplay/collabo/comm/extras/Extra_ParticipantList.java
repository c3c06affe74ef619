/*
 * Carries the project a participant list is shown for and the viewer's rights in it, as String
 * entries that Param reads and writes directly on the inherited bundle. Every getter passes "" as
 * the default, so a missing or null entry reads as an empty string instead of null. The Bundle
 * form of the constructor copies its argument before handing it to Extras.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of ParticipantList: the project and the viewer's rights in it.
 */
public class Extra_ParticipantList extends Extras {

    public final Param param = new Param();

    public Extra_ParticipantList(Context context) {
        super(context);
    }

    public Extra_ParticipantList(Context context, Intent intent) {
        super(context, intent);
    }

    public Extra_ParticipantList(Context context, Bundle bundle) {
        // Copying keeps a caller's Bundle untouched when this screen later stores values through
        // Param.
        super(context, bundle == null ? null : new Bundle(bundle));
    }

    public class Param {

        public String getCollaboSrno() {
            // The key is COLLABO_SRNO with two Ls, the one Extra_PostDetailView and
            // Extra_DataChangedReceiver use, not the COLABO_SRNO of Extra_DetailView.
            return bundle.getString("COLLABO_SRNO", "");
        }

        public void setCollaboSrno(String value) {
            bundle.putString("COLLABO_SRNO", value);
        }

        /**
         * PROJECT_TITLE is the same key Extra_Invite uses for its title.
         */
        public String getProjectTitle() {
            return bundle.getString("PROJECT_TITLE", "");
        }

        public void setProjectTitle(String value) {
            bundle.putString("PROJECT_TITLE", value);
        }

        /**
         * ADMIN_YN, MANAGER_YN, READ_ONLY_YN, INVITE_YN and EDITABLE_YN are independent String
         * flags; nothing here derives one from another or checks that they agree.
         */
        public String getAdminYn() {
            return bundle.getString("ADMIN_YN", "");
        }

        public void setAdminYn(String value) {
            bundle.putString("ADMIN_YN", value);
        }

        public String getManagerYn() {
            return bundle.getString("MANAGER_YN", "");
        }

        public void setManagerYn(String value) {
            bundle.putString("MANAGER_YN", value);
        }

        public String getReadOnlyYn() {
            return bundle.getString("READ_ONLY_YN", "");
        }

        public void setReadOnlyYn(String value) {
            bundle.putString("READ_ONLY_YN", value);
        }

        public String getInviteYn() {
            return bundle.getString("INVITE_YN", "");
        }

        public void setInviteYn(String value) {
            bundle.putString("INVITE_YN", value);
        }

        public String getEditableYn() {
            return bundle.getString("EDITABLE_YN", "");
        }

        public void setEditableYn(String value) {
            bundle.putString("EDITABLE_YN", value);
        }

        /**
         * OWNER_ID and OWNER_NAME are separate keys; setting one leaves the other as it was.
         */
        public String getOwnerId() {
            return bundle.getString("OWNER_ID", "");
        }

        public void setOwnerId(String value) {
            bundle.putString("OWNER_ID", value);
        }

        public String getOwnerName() {
            return bundle.getString("OWNER_NAME", "");
        }

        public void setOwnerName(String value) {
            bundle.putString("OWNER_NAME", value);
        }

        /**
         * PARTICIPANT_AUTH and ADMIN_AUTH are separate from the Yn flags above, so a sender that
         * sets only ADMIN_YN leaves ADMIN_AUTH reading as "".
         */
        public String getParticipantAuth() {
            return bundle.getString("PARTICIPANT_AUTH", "");
        }

        public void setParticipantAuth(String value) {
            bundle.putString("PARTICIPANT_AUTH", value);
        }

        public String getCollaboGb() {
            return bundle.getString("COLLABO_GB", "");
        }

        public void setCollaboGb(String value) {
            bundle.putString("COLLABO_GB", value);
        }

        public String getBasicRoomYn() {
            return bundle.getString("BASIC_ROOM_YN", "");
        }

        public void setBasicRoomYn(String value) {
            bundle.putString("BASIC_ROOM_YN", value);
        }

        public String getAdminAuth() {
            return bundle.getString("ADMIN_AUTH", "");
        }

        public void setAdminAuth(String value) {
            bundle.putString("ADMIN_AUTH", value);
        }

        public String getTeamId() {
            return bundle.getString("TEAM_ID", "");
        }

        public void setTeamId(String value) {
            bundle.putString("TEAM_ID", value);
        }
    }
}
