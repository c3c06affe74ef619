/*
 * Hosts InviteContactFragment in a container and holds the list of participants it invites. The
 * fragment changes the list through addParticipant and removeParticipant and ends with
 * returnResult, which hands the list back to the launching activity. Back and the toolbar up
 * button both go through confirmExit, which hides the fragment's keyboard and asks for
 * confirmation before discarding a non-empty list.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

import java.util.ArrayList;

public class InviteContactActivity extends BaseActivity {
    @BindView(R.id.tb_contact_invite)
    Toolbar tbContactInvite;
    /**
     * Replaced wholesale by setParticipants; getParticipants hands out this same list object.
     */
    private ArrayList<Participant> participants;
    public Extra_DetailView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_contact_activity);
        ButterKnife.bind(this);
        participants = new ArrayList<Participant>();
        // Built from the launch intent; its title, when non-empty, overrides the default toolbar
        // title.
        detailView = new Extra_DetailView(this, getIntent());
        setSupportActionBar(tbContactInvite);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.PRJATTENDEE_A_055);
            if ((detailView != null) && !TextUtils.isEmpty(detailView.param.getTitle()))
                actionBar.setTitle(detailView.param.getTitle());
            applyToolbarStyle(tbContactInvite);
        }
        // The fragment is added under a tag so confirmExit can find it again; it is replaced on
        // every onCreate, including recreation.
        addInviteFragment(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; confirmExit decides whether to ask first.
        confirmExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                confirmExit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void confirmExit() {
        // Hide the keyboard of the invite fragment
        final FragmentManager fm = getSupportFragmentManager();
        // The tag must match the one used in addInviteFragment.
        final Fragment inviteFragment = fm.findFragmentByTag("invite_contact_fragment");
        if (inviteFragment != null && inviteFragment instanceof InviteContactFragment) {
            ((InviteContactFragment) inviteFragment).hideKeyboard();
        }
        // 초대된 참가자가 있는경우에 취소시 팝업 처리
        if (participants.size() > 0) {
            // Confirming finishes without setting a result; cancelling only closes the dialog and
            // keeps the screen.
            new MaterialDialog.Builder(this)
                    .content(R.string.PRJATTENDEE_A_041)
                    .positiveText(R.string.ANOT_A_001)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .negativeText(R.string.ANOT_A_002)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                        }
                    })

                    .show();
        } else {
            finish();
        }
    }

    private void addInviteFragment(@Nullable Bundle savedInstanceState) {
            // replace rather than add, so any fragment already in fl_Container is removed first.
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            final Fragment inviteContactFragment = new InviteContactFragment();
            ft.replace(R.id.fl_Container, inviteContactFragment, "invite_contact_fragment");
            ft.commit();
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(ArrayList<Participant> participants) {
        this.participants = participants;
    }


    public void addParticipant(Participant participant) {
        try {
            // The contains check keeps the list free of duplicates as judged by
            // Participant.equals.
            if (!participants.contains(participant))
                participants.add(participant);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다",
                    e);
            return;
        }
    }

    public void returnResult() {
        // Return the invited participants to the caller
        final Intent i = this.getIntent();
        // The key is the class's simple name, which the caller must use to read the list back.
        i.putParcelableArrayListExtra(InviteContactActivity.class.getSimpleName(),
                participants);
        // The original launch intent is reused, so its extras go back together with the list.
        setResult(RESULT_OK, i);
        finish();
    }

    public void removeParticipant(Participant participant) {
        try {
            // Removing a participant that isn't in the list leaves it unchanged.
            participants.remove(participant);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다",
                    e);
            return;
        }
    }
}
