/*
 * Hosts InviteDifferentFragment in a container and passes the intent's extras on as its arguments.
 * It collects what the fragment's pickers hand back through addInviteParticipants. Each picked
 * Participant becomes a ParticipantParam and is kept once per receiverId; the done button shows
 * the running count and returns the whole list. invitees lives only in memory and is not saved
 * with the instance state.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.create.data.ParticipantParam;

import java.util.ArrayList;

/**
 * Gathers the people to invite to a project through the invitation pickers of
 * InviteDifferentFragment, and returns them as an ArrayList&lt;ParticipantParam&gt; under this
 * class's simple name.
 */
public class ParticipantInviteActivity extends BaseActivity {

    /**
     * Order of first pick is kept; the list is returned as is.
     */
    private final ArrayList<ParticipantParam> invitees = new ArrayList<>();
    private TextView tvSelectDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.participant_invite);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.PRJDETAIL_A_124);
        setToolbarStyle(toolbar);

        tvSelectDone = findViewById(R.id.tv_SelectDone);
        tvSelectDone.setOnClickListener(v -> returnInvitees());
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            InviteDifferentFragment fragment = new InviteDifferentFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_InviteContainer, fragment).commit();
        }
    }

    /** People picked in the fragment's pickers (Participant), added once each. */
    public void addInviteParticipants(ArrayList<Participant> participants) {
        if (participants == null) {
            return;
        }
        for (Participant participant : participants) {
            ParticipantParam param = ContactUtils.toParticipantParam(participant);
            boolean known = false;
            for (ParticipantParam invitee : invitees) {
                // Each new param is checked against everything kept so far, including people added
                // earlier from the same list. Picking A and B, then A and C, keeps A, B, C and
                // shows a count of 3.
                known |= invitee.receiverId.equals(param.receiverId);
            }
            if (!known) {
                invitees.add(param);
            }
        }
        // The label is refreshed even when every pick was already known, so it always shows the
        // current size.
        tvSelectDone.setText(getString(R.string.invite_count, invitees.size()));
    }

    private void returnInvitees() {
        Intent intent = new Intent();
        // The key is fixed to this class's name, unlike the pickers' getClass() key, so a subclass
        // would still return under this name.
        intent.putParcelableArrayListExtra(ParticipantInviteActivity.class.getSimpleName(), invitees);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes without a result, so everything gathered so far is dropped.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
