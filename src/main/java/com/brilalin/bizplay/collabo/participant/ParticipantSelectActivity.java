package com.brilalin.bizplay.collabo.participant;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Host of the contact pickers that invite people to a project (ContactUserListFragment, then
 * ContactGroupListFragment): keeps the people picked so far for both lists, swaps the lists, and on
 * the invite button lets the list shown send the invitations (COLABO2_SENDIENCE_C001) for the
 * project of its extras (Extra_DetailView).
 */
public class ParticipantSelectActivity extends BaseActivity {

    public Extra_DetailView extraData;

    private final ArrayList<Participant> selectedParticipants = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extraData = new Extra_DetailView(this, getIntent());
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.participant_select_container);
        setContentView(container);
        if (savedInstanceState == null) {
            replaceFragment(new ContactUserListFragment(), "contact_user_list_fragment");
        }
    }

    /** The live list of the people picked (the lists read and show it). */
    public ArrayList<Participant> getSelectedParticipants() {
        return selectedParticipants;
    }

    public void addSelectedParticipant(Participant participant) {
        if (!selectedParticipants.contains(participant)) {
            selectedParticipants.add(participant);
        }
    }

    public void removeSelectedParticipant(Participant participant) {
        selectedParticipants.remove(participant);
    }

    public void addParticipant(Participant participant) {
        addSelectedParticipant(participant);
    }

    public void removeParticipant(Participant participant) {
        removeSelectedParticipant(participant);
    }

    /** Shows the list in place of the current one (no way back to it). */
    public void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.participant_select_container, fragment, tag)
                .commit();
    }

    /** Shows the list over the current one; Back returns to it. */
    public void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.participant_select_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /** The invite button of a list: the list shown sends the invitations of the people picked. */
    public void inviteParticipants() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.participant_select_container);
        if (shown instanceof ContactUserListFragment) {
            ((ContactUserListFragment) shown).sendSelectedInvites();
        } else if (shown instanceof ContactGroupListFragment) {
            ((ContactGroupListFragment) shown).sendInvites();
        }
    }
}
