package com.brilalin.bizplay.collabo.participant.callback;

import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;

/**
 * Callbacks of the organisation chart's lists (DepartmentHorizontalAdapter, DepartmentVerticalAdapter)
 * to the screen that shows them.
 */
public class Employee {

    private Employee() {
    }

    /** Moving in the department tree: a department row, or a crumb of the breadcrumb. */
    public interface ClickListener {
        void onParticipantClick(Participant participant);

        void onBreadcrumbClick(Participant participant, int position);
    }

    /** Checking people to invite. */
    public interface UserClickListener {
        void onUserChecked(EWS_SEND_USER user);

        /** A person checked in a department list: by default the recipient pickers (EmplActivity) take name and e-mail. */
        default void onParticipantChecked(Participant participant) {
            onUserChecked(new EWS_SEND_USER(participant.getUserName(), participant.getEmail()));
        }
    }

    /** Checking people for a chat invitation. */
    public interface ChattingMemberInviteClickListener {
        void onChattingMemberChecked(Participant participant);
    }

    /** Choosing a whole department (department chat). */
    public interface DvsnInviteClickListener {
        void onDvsnSelected(String dvsnCd);
    }
}
