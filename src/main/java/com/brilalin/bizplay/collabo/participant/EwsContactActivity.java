/*
 * Shows the signed-in account's contacts one group at a time in a paged list. Depending on the
 * mode passed in the launching intent, it lets the user only browse them, open a read-only name
 * card, or pick invitees. onCreate binds views, then initData registers with UserProvider,
 * resolves the account and asks ContactManager for groups. onContactGroupsLoaded picks the first
 * group and starts loading, and onContactsLoaded appends each page to the adapter. Paging state
 * (pageNo, loadedCount, hasMore) is shared by the scroll listener and the load callbacks, and it
 * is reset whenever another group is chosen. Selected invitees build up in inviteUsers and are
 * returned in the INVITE_USERS result, either from the invite bar or after the search screen
 * returns.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ContactGroupDialog;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.contact.ContactManager;
import com.brilalin.bizplay.collabo.contact.data.ContactGroupObject;
import com.brilalin.bizplay.collabo.contact.data.ContactListObject;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.otto.UserProvider;
import com.brilalin.bizplay.collabo.participant.adapter.EwsContactsAdapter;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_LIST_INFO;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.search.UserSearchActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class EwsContactActivity extends BaseActivity
        implements Mail.ContactGroupSelectListener, EwsContactsAdapter.Callback {
    /**
     * Mode read from the CONTACT_ITEM_TYPE extra; READ_ONLY and NAME_CARD make the adapter
     * read-only, while SELECT lets taps add contacts to inviteUsers.
     */
    public enum ContactItemType {
        READ_ONLY,
        SELECT,
        NAME_CARD
    }

    @BindView(team.flow.gktBizWorks.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;

    @BindView(R.id.llContactGroup) LinearLayout llContactGroup;
    @BindView(R.id.tvContactFolder) TextView tvContactFolder;
    @BindView(R.id.contactContainer) RecyclerView contactContainer;

    @BindView(R.id.rlInvite) RelativeLayout rlInvite;
    @BindView(R.id.tvInvite) TextView tvInvite;

    @BindView(R.id.emptyView) LinearLayout emptyView;
    @BindView(R.id.tvEmptyViewDescription) TextView tvEmptyViewDescription;
    @BindView(R.id.tvEmptyViewButton) TextView tvEmptyViewButton;

    @BindString(R.string.text_invite_chatting_one) String inviteOne;
    @BindString(R.string.text_invite_chatting_them) String inviteThem;
    @BindDrawable(R.drawable.ico_arrow_007) Drawable lightArrow;
    @BindDrawable(R.drawable.ico_arrow_007_bk) Drawable darkArrow;

    /**
     * Request code that onActivityResult matches to recognise the search screen's result.
     */
    private final int requestUserSearch = 9000;
    private Realm realm;
    private RealmAccount account;
    private List<ContactGroupObject> contactGroups;
    private EwsContactsAdapter adapter;
    /**
     * Overwritten in initData by the intent extra, so this default only holds until onCreate runs.
     */
    private ContactItemType itemType = ContactItemType.READ_ONLY;
    /**
     * Index of the chosen group, handed to the group dialog so it can mark the current choice.
     */
    private int groupIndex;
    /**
     * pageNo counts requested pages for the scroll threshold, while loadedCount is the number of
     * contacts received so far and is sent as the offset of the next request.
     */
    private int pageNo, loadedCount;
    /**
     * Set from each page's more flag; the scroll listener requests nothing while it is false.
     */
    private boolean hasMore;
    private ContactGroupDialog groupDialog;
    private ContactGroupObject currentGroup;
    /**
     * Public and created lazily on the first selection, so it can still be null when returned as a
     * result.
     */
    public List<EWS_SEND_USER> inviteUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ews_contacts_activity);
        // Views must be bound before initData, because the group and contact callbacks write to
        // them.
        ButterKnife.bind(this);

        // initData runs first so itemType is known when initViews decides whether the adapter is
        // read-only.
        initData();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_search, menu);
        String theme = BizPref.Config.getThemeName(this);
        // Only the theme named Default gets the dark search icon; every other theme gets the light
        // one.
        boolean isDefaultTheme = "Default".equals(theme);
        menu.findItem(R.id.action_search).setIcon(isDefaultTheme ? R.drawable.menu_02_bk : R.drawable.menu_02);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.action_search) {
            Intent it = new Intent(this, UserSearchActivity.class);
            // The search screen receives the current selection so picks made there add to it, and
            // VIEW_MODE mirrors this screen's mode.
            it.putExtra("VIEW_TYPE", "EWS");
            it.putExtra("INVITE_ITEMS", Parcels.wrap(this.inviteUsers));
            if (itemType == ContactItemType.SELECT) {
                it.putExtra("VIEW_MODE", "SELECT");
            } else {
                it.putExtra("VIEW_MODE", "READ");
            }
            startActivityForResult(it, requestUserSearch);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        UserProvider.getInstance().unregister(this);
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle(tvToolbarTitle, "내 연락처", theme);
        // The dark text and arrow go with the Default theme, the light ones with every other
        // theme.
        tvContactFolder.setTextColor(Color.parseColor("Default".equals(theme) ? "#111111" : "#ffffff"));
        tvContactFolder.setCompoundDrawablesWithIntrinsicBounds(null, null, "Default".equals(theme) ? darkArrow : lightArrow, null);
        tvEmptyViewDescription.setText("등록된 연락처가 없습니다");
        tvEmptyViewButton.setVisibility(View.GONE);

        groupDialog = new ContactGroupDialog(this);
        // Group 0 matches onContactGroupsLoaded, which always shows the first group.
        groupIndex = 0;

        tvContactFolder.setVisibility(View.VISIBLE);
        tvContactFolder.setText("");

        adapter = new EwsContactsAdapter(this);
        // NAME_CARD is read-only too: taps open a card instead of toggling a selection.
        if (itemType == ContactItemType.READ_ONLY || itemType == ContactItemType.NAME_CARD) {
            adapter.setReadOnly(true);
        } else {
            adapter.setReadOnly(false);
        }

        RecyclerView.LayoutManager rlm = new LinearLayoutManager(this);
        rlm.setItemPrefetchEnabled(true);
        // Attaches the paging listener; it does nothing until a loaded page sets hasMore.
        contactContainer.addOnScrollListener(scrollListener);
        contactContainer.setLayoutManager(rlm);
        contactContainer.setHasFixedSize(true);
        contactContainer.setAdapter(adapter);
    }

    private void initData() {
        UserProvider.getInstance().register(this);
        contactGroups = new ArrayList<ContactGroupObject>();

        // If the extra is absent itemType becomes null, so neither branch of loadContacts matches
        // and the adapter is left selectable.
        itemType = (ContactItemType) getIntent().getSerializableExtra("CONTACT_ITEM_TYPE");
        realm = Realm.getDefaultInstance();
        account = RealmUtils.findByEmail(realm, BizPref.Config.getUserId(this));
        // The account object is kept after the realm is closed; only the lookup needs the open
        // instance.
        realm.close();

        pageNo = 1;
        loadedCount = 0;
        hasMore = false;

        ContactManager.getInstance().setAccount(account);
        // The result comes back through onContactGroupsLoaded.
        ContactManager.getInstance().loadContactGroups(this);
    }

    /**
     * Requests up to 30 contacts from the current group starting at loadedCount; read-only and
     * name-card modes pass 0 as the last numeric argument, select mode passes 1.
     */
    private void loadContacts() {
        if (itemType == ContactItemType.READ_ONLY || itemType == ContactItemType.NAME_CARD) {
            ContactManager.getInstance().loadContacts(currentGroup, loadedCount, 30, 0, EwsContactActivity.this);
        } else if (itemType == ContactItemType.SELECT) {
            ContactManager.getInstance().loadContacts(currentGroup, loadedCount, 30, 1, EwsContactActivity.this);
        }
    }

    @OnClick({R.id.llContactGroup, R.id.rlInvite})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.llContactGroup) {
            // Taps are ignored until groups have loaded, since the dialog needs the list to show.
            if (contactGroups.size() > 0) {
                groupDialog.showWithContacts(this, contactGroups, groupIndex, this);
            }
        } else if (id == R.id.rlInvite) {
            Intent it = new Intent();
            // Returns the selection to the caller; the extra holds null when nothing was ever
            // picked.
            it.putExtra("INVITE_USERS", Parcels.wrap(inviteUsers));
            setResult(RESULT_OK, it);
            finish();
        }
    }

    /**
     * Callback from ContactManager.loadContactGroups; with no groups, or a null first group, only
     * the empty view is shown and no contacts load.
     */
    public void onContactGroupsLoaded(List<ContactGroupObject> groups) {
        if (groups == null || groups.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        ContactGroupObject group = groups.get(0);
        if (group == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // The list is stored only when usable, so otherwise the group dialog stays closed.
        contactGroups = groups;
        tvContactFolder.setText((group.name == null) ? "" : group.name);
        currentGroup = group;
        loadContacts();
    }

    @Override
    public void onContactGroupSelected(ContactGroupObject group, int selectedIndex) {
        if (groupDialog != null) {
            groupDialog.dismiss();
        }

        groupIndex = selectedIndex;
        tvContactFolder.setText(group.name);
        currentGroup = group;
        // Paging restarts at offset 0 and old rows are cleared so the new group's first page isn't
        // appended after the previous group's contacts.
        loadedCount = 0;
        pageNo = 1;
        hasMore = false;
        adapter.clear();
        loadContacts();
    }

    @Override
    public void onContactClick(ContactListObject contact) {
        if (contact == null) return;

        if (itemType == ContactItemType.SELECT) {
            // Contacts without emails can't be picked, because the invitee is built from the first
            // email entry.
            if (contact.emails == null) return;
            EWS_SEND_USER user = new EWS_SEND_USER(contact.name, contact.emails.entries.get(0).value);
            if (inviteUsers == null) {
                inviteUsers = new ArrayList<EWS_SEND_USER>();
            }
            // Toggles the contact: if remove finds it, the tap unselects it; otherwise it is added
            // at the end.
            if (!inviteUsers.remove(user)) {
                inviteUsers.add(user);
            }

            int inviteCount = inviteUsers.size();
            rlInvite.setVisibility((inviteCount > 0) ? View.VISIBLE : View.GONE);
            // The bar names the most recently added invitee; for example with three selected it
            // formats inviteThem with the third name and 2 for the others.
            if (inviteCount > 1) {
                tvInvite.setText(String.format(inviteThem, inviteUsers.get(inviteCount - 1).NAME, inviteCount - 1));
            } else if (inviteCount > 0) {
                tvInvite.setText(String.format(inviteOne, inviteUsers.get(inviteCount - 1).NAME));
            }
        } else if (itemType == ContactItemType.NAME_CARD) {
            Extra_NameCard nc = new Extra_NameCard(this);
            nc.param.setEmail((contact.emails == null) ? "" : contact.emails.entries.get(0).value);
            final NameCardDefaultValue defaultValue = new NameCardDefaultValue();
            defaultValue.name = contact.name;
            defaultValue.company = contact.company;
            defaultValue.email = (contact.emails == null) ? "" : contact.emails.entries.get(0).value;
            defaultValue.phone = (contact.phones == null) ? "" : contact.phones.entries.get(0).value;

            // The popup shows the contact's own details, so editing is turned off.
            defaultValue.editable = false;
            ParticipantNameCardPopup popup = new ParticipantNameCardPopup(this, nc);
            popup.setDefaultValue(defaultValue);
            popup.showPopup(getWindow().getDecorView().findViewById(android.R.id.content), true);
        }
    }

    // Loads the next page once the list is scrolled near its end
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // With 30 rows per page, the next page is requested once the last visible position
            // passes 20 on page 1, 50 on page 2, and so on; pageNo is bumped first so the same
            // threshold doesn't fire again while that request is pending.
            if (lastVisibleItemPosition > pageNo * 30 - 10 && hasMore) {
                pageNo++;
                if (itemType == ContactItemType.READ_ONLY || itemType == ContactItemType.NAME_CARD) {
                    ContactManager.getInstance().loadContacts(currentGroup, loadedCount, 30, 0, EwsContactActivity.this);
                } else if (itemType == ContactItemType.SELECT) {
                    ContactManager.getInstance().loadContacts(currentGroup, loadedCount, 30, 1, EwsContactActivity.this);
                }
            }
        }
    };

    /**
     * Callback for each loadContacts request; each page is appended to the adapter after the ones
     * already shown.
     */
    public void onContactsLoaded(EWS_LIST_INFO pageInfo, List<ContactListObject> contacts) {
        if (pageInfo == null || contacts == null) {
            return;
        }

        // Only the first page can switch to the empty view; an empty later page falls through,
        // updating hasMore and appending nothing.
        if (loadedCount == 0 && contacts.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contactContainer.setVisibility(View.GONE);
            return;
        }

        // Any value other than the exact string "true" ends paging.
        hasMore = pageInfo.more.equals("true");
        contactContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadedCount += contacts.size();
        adapter.addItems(contacts);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search leaves this screen open with its selection unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case requestUserSearch:
                try {
                    if (data != null) {
                        // A null list from the search keeps the current selection.
                        List<EWS_SEND_USER> users = Parcels.unwrap(data.getParcelableExtra("INVITE_USERS"));
                        if (users != null) {
                            inviteUsers = users;
                        }
                    }

                    // The search result is passed straight on to this screen's caller, so
                    // finishing the search with OK also closes this screen.
                    data = new Intent();
                    data.putExtra("INVITE_USERS", Parcels.wrap(inviteUsers));
                    setResult(RESULT_OK, data);
                    finish();
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
                break;
        }
    }
}
