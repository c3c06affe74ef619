/*
 * Each edit of the search box replaces the shown rows: an empty trimmed word clears them at once,
 * any other word starts a search whose answer, from msgTrRecv or onEwsSearchResult, goes through
 * showRows. rows is the adapter's only data, while selectedUsers and selectedParticipants hold the
 * picks, which toggle changes together and which a new search leaves untouched. The adapter shows
 * a row as checked by looking its user up in selectedUsers. returnSelection puts the picks into
 * the result and finishes.
 */
package com.brilalin.bizplay.collabo.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.contact.ContactManager;
import com.brilalin.bizplay.collabo.contact.data.ContactListObject;
import com.brilalin.bizplay.collabo.home.OrganizationChartActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES_EMPL_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Searches people by name as the caller's list holds them: VIEW_TYPE "EMPL" the company's
 * employees (FLOW_EMPL_R001 with the search word), "EWS" and "CONTACT" the mail account's contacts
 * (ContactManager.searchContacts, answered in onEwsSearchResult). VIEW_MODE "SELECT" lets rows be
 * checked, starting from INVITE_ITEMS; the invite button returns them as INVITE_USERS
 * (List&lt;EWS_SEND_USER&gt;) and, with RETURN_PARTICIPANT, as PARTICIPANT (ArrayList&lt;Participant&gt;).
 * With RETURN_PARTICIPANT, Back returns the checked people too, marked EXTRA_BACK_PRESSED.
 */
public class UserSearchActivity extends BaseActivity implements BizInterface {

    Toolbar toolbar;
    EditText etSearch;
    ImageView ivClear;
    RecyclerView userContainer;
    TextView tvDefault;
    LinearLayout emptyView;
    TextView tvEmptyViewDescription;
    TextView tvEmptyViewButton;
    Button btnInvite;
    /**
     * Invite button label when exactly one person is picked.
     */
    String inviteOne;
    /**
     * Used as a String.format pattern with the pick count, so it needs one integer placeholder;
     * with three picks it is formatted with 3.
     */
    String inviteThem;

    /**
     * EMPL searches employees; every other value takes the contact search.
     */
    private String viewType;
    private boolean selectMode;
    private boolean returnParticipant;
    private ComTran comTran;
    /**
     * Trimmed search text; msgTrSend sends it as the search word and showRows reads it to decide
     * whether to show the empty view.
     */
    private String keyword = "";
    /**
     * The adapter's data, replaced whole by showRows.
     */
    private final List<Row> rows = new ArrayList<>();
    /**
     * Checked people, seeded from INVITE_ITEMS and returned as INVITE_USERS; remove and contains
     * go by EWS_SEND_USER's equals.
     */
    private final ArrayList<EWS_SEND_USER> selectedUsers = new ArrayList<>();
    /**
     * Participants of rows checked here, added and removed by toggle together with selectedUsers.
     */
    private final ArrayList<Participant> selectedParticipants = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();

    /** One person found: the name and address shown, and the participant returned. */
    private static class Row {
        final EWS_SEND_USER user;
        /**
         * Returned to the caller only when RETURN_PARTICIPANT is set.
         */
        final Participant participant;

        Row(EWS_SEND_USER user, Participant participant) {
            this.user = user;
            this.participant = participant;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_search_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A missing or empty VIEW_TYPE falls back to EMPL; any other value, not only EWS or
        // CONTACT, leads to the contact search.
        viewType = TextUtils.isEmpty(getIntent().getStringExtra("VIEW_TYPE")) ? "EMPL" : getIntent().getStringExtra("VIEW_TYPE");
        // Only the exact text SELECT turns checking on; null or any other value leaves it off.
        selectMode = "SELECT".equals(getIntent().getStringExtra("VIEW_MODE"));
        returnParticipant = getIntent().getBooleanExtra("RETURN_PARTICIPANT", false);
        if (getIntent().hasExtra("INVITE_ITEMS")) {
            List<EWS_SEND_USER> invited = Parcels.unwrap(getIntent().getParcelableExtra("INVITE_ITEMS"));
            // Parcels.unwrap can give null, so preloaded picks are optional.
            if (invited != null) {
                selectedUsers.addAll(invited);
            }
        }

        userContainer.setLayoutManager(new LinearLayoutManager(this));
        userContainer.setAdapter(adapter);
        // Passes this activity twice, as the context and as the BizInterface it implements.
        comTran = new ComTran(this, this);
        // Sets the button from the preloaded picks before any search.
        updateInviteButton();
    }

    public void onTextChanged(Editable text) {
        // Uses the untrimmed text, so spaces alone show the clear icon even though they start no
        // search.
        ivClear.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void onAfterTextChanged(Editable text) {
        keyword = text.toString().trim();
        // An empty trimmed word sends no request; rows are cleared at once and the hint shows.
        if (keyword.isEmpty()) {
            showRows(new ArrayList<>());
            tvDefault.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            return;
        }
        tvDefault.setVisibility(View.GONE);
        if ("EMPL".equals(viewType)) {
            msgTrSend("FLOW_EMPL_R001");
        } else {
            ContactManager.getInstance().searchContacts(this, keyword, 50);
        }
    }

    public void onViewClick(View view) {
        int id = view.getId();
        // The clear icon and the empty view's button both just empty the box and refocus it.
        if (id == R.id.ivClear || id == R.id.tvEmptyViewButton) {
            etSearch.setText("");
            etSearch.requestFocus();
        } else if (id == R.id.btn_Invite) {
            // Invite returns with the back flag false.
            returnSelection(false);
        }
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(this, trCode);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setCompanyId(BizPref.Config.getCompanyId(this));
            req.setDvsnCd("");
            // Only the first page of 50 is asked for; no later page is requested here.
            req.setPageNo("1");
            req.setPageSize("50");
            req.setSearchWord(keyword);
            comTran.sendRequest(trCode, req.getSendMessage(), false);
        } catch (Exception e) {
            // On failure nothing is sent and showRows is not called, so the previous rows stay.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object data) {
        List<Row> found = new ArrayList<>();
        TX_FLOW_EMPL_R001_RES_EMPL_REC rec = new TX_FLOW_EMPL_R001_RES(this, data, trCode).getEmplRec();
        // Walks the record cursor from the first record until isEOR, one Row per record.
        rec.moveFirst();
        while (!rec.isEOR()) {
            Participant participant = new Participant();
            participant.setUserId(rec.getUserId());
            participant.setUserName(rec.getUserName());
            participant.setEmail(rec.getEmail());
            participant.setDepartmentName(rec.getDvsnNm());
            participant.setCompanyName(rec.getCompanyName());
            participant.setProfileImage(rec.getProfileImage());
            // The shown user gets name and email; the participant also carries id, department,
            // company and image.
            found.add(new Row(new EWS_SEND_USER(rec.getUserName(), rec.getEmail()), participant));
            rec.moveNext();
        }
        showRows(found);
    }

    /** Contacts of the mail account found by ContactManager.searchContacts (null: the search failed). */
    public void onEwsSearchResult(List<ContactListObject> items) {
        List<Row> found = new ArrayList<>();
        if (items != null) {
            for (ContactListObject item : items) {
                // Takes the first email entry, or "" when the contact has none; such a row shows
                // only the name.
                String email = item.emails != null && item.emails.entries != null && !item.emails.entries.isEmpty()
                        ? item.emails.entries.get(0).value : "";
                Participant participant = new Participant();
                participant.setUserName(item.name);
                participant.setEmail(email);
                participant.setCompanyName(item.company);
                found.add(new Row(new EWS_SEND_USER(item.name, email), participant));
            }
        }
        // A null answer gives an empty list, so the empty view shows while a word is typed.
        showRows(found);
    }

    private void showRows(List<Row> found) {
        rows.clear();
        rows.addAll(found);
        adapter.notifyDataSetChanged();
        // With keyword "a" and no results the empty view shows; with an empty keyword it stays
        // hidden even though the list is empty.
        emptyView.setVisibility(found.isEmpty() && !keyword.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void toggle(Row row) {
        // remove returning true means the person was picked, so the click unpicks; otherwise it
        // picks.
        boolean removed = selectedUsers.remove(row.user);
        if (!removed) {
            selectedUsers.add(row.user);
        }
        // Keeps selectedParticipants matched to the same click as selectedUsers.
        if (removed) {
            selectedParticipants.remove(row.participant);
        } else {
            selectedParticipants.add(row.participant);
        }
        updateInviteButton();
    }

    private void updateInviteButton() {
        if (!selectMode || selectedUsers.isEmpty()) {
            btnInvite.setVisibility(View.GONE);
            return;
        }
        btnInvite.setVisibility(View.VISIBLE);
        // One pick shows inviteOne; three picks show inviteThem formatted with 3.
        btnInvite.setText(selectedUsers.size() == 1 ? inviteOne : String.format(inviteThem, selectedUsers.size()));
    }

    private void returnSelection(boolean backPressed) {
        Intent data = new Intent();
        // INVITE_USERS is always set; PARTICIPANT and the back flag are added only with
        // RETURN_PARTICIPANT.
        data.putExtra("INVITE_USERS", Parcels.wrap(selectedUsers));
        if (returnParticipant) {
            data.putParcelableArrayListExtra("PARTICIPANT", selectedParticipants);
            data.putExtra(OrganizationChartActivity.EXTRA_BACK_PRESSED, backPressed);
        }
        // RESULT_OK even for Back, so the caller reads EXTRA_BACK_PRESSED to tell Back from the
        // invite button.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (returnParticipant) {
            returnSelection(true);
        } else {
            // Without RETURN_PARTICIPANT, Back leaves without putting the picks into a result.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it returns the same result as Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parameter viewType hides the activity's field here. Both platform layouts have a
            // TextView root, CheckedTextView in select mode, which onBindViewHolder relies on when
            // it casts itemView.
            int layout = selectMode ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // An empty anonymous holder is enough because the item view itself is the TextView.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            TextView text = (TextView) holder.itemView;
            // Shows NAME alone when EMAIL is empty, else NAME, a middle dot and EMAIL.
            text.setText(TextUtils.isEmpty(row.user.EMAIL) ? row.user.NAME : row.user.NAME + " · " + row.user.EMAIL);
            // Only select-mode rows get a click listener; in plain mode a tap does nothing.
            if (text instanceof CheckedTextView) {
                ((CheckedTextView) text).setChecked(selectedUsers.contains(row.user));
                holder.itemView.setOnClickListener(v -> {
                    toggle(row);
                    // Asks for the position at click time, since the row's position can change
                    // after binding.
                    notifyItemChanged(holder.getAdapterPosition());
                });
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
