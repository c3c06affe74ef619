/*
 * Lets the user pick phone contacts to invite and returns the picks to the calling activity,
 * wrapped under "INVITE_USERS". onCreate binds the views, loads contacts, registers on the user
 * event bus, and sets up the toolbar and list. Adapter clicks and bus UserEvents both go through
 * onUserChecked, which toggles a user in inviteUsers and updates the invite bar. The search menu
 * opens a user search seeded with the current picks, and its result ends this screen at once.
 * Tapping the invite bar ends it with the picks as they stand.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.contact.data.Contact;
import com.brilalin.bizplay.collabo.contact.data.ContactsLoader;
import com.brilalin.bizplay.collabo.otto.UserProvider;
import com.brilalin.bizplay.collabo.otto.event.UserEvent;
import com.brilalin.bizplay.collabo.participant.adapter.ContactAdapter;
import com.brilalin.bizplay.collabo.participant.callback.Employee;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.search.UserSearchActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ContactActivity extends BaseActivity implements Employee.UserClickListener {

  /**
   * Starts null and is created on the first toggle, so it can still be null when it is sent to
   * search or returned.
   */
  public List<EWS_SEND_USER> inviteUsers;
  /**
   * Request code sent when search is launched and matched again in onActivityResult.
   */
  private final int requestUserSearch = 9000;

  @BindString(R.string.text_invite_chatting_one)
  String inviteOne;

  @BindString(R.string.text_invite_chatting_them)
  String inviteThem;

  @BindView(team.flow.gktBizWorks.R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.tvToolbarTitle)
  TextView tvToolbarTitle;

  @BindView(R.id.contactContainer)
  RecyclerView contactContainer;

  @BindView(R.id.rlInvite)
  RelativeLayout rlInvite;

  @BindView(R.id.tvInvite)
  TextView tvInvite;

  private ContactAdapter adapter;
  private List<Contact> contacts;

  private void loadContacts() {
    // Paired with the unregister in onDestroy, so selectUser gets events only while the activity
    // is alive.
    UserProvider.getInstance().register(this);
    ContactsLoader contactsLoader = new ContactsLoader(this);
    contacts = contactsLoader.load("");
  }

  private void setupViews() {
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    String currentTheme = BizPref.Config.getThemeName(this);
    UIUtils.applyToolbarTheme(this, toolbar, currentTheme);
    UIUtils.setToolbarTitle(tvToolbarTitle, "휴대폰 주소록", currentTheme);

    adapter = new ContactAdapter(this, contacts);
    adapter.setUserClickListener(this);

    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setItemPrefetchEnabled(true);
    contactContainer.setLayoutManager(layoutManager);
    contactContainer.setAdapter(adapter);
  }

  @Override
  public void onUserChecked(EWS_SEND_USER user) {
    if (inviteUsers == null) {
      inviteUsers = new ArrayList<>();
    }

    // Clicking a selected user deselects it
    boolean isRemoved = inviteUsers.remove(user);

    // A user is added only if the remove above found no equal entry, so the list holds no
    // duplicates under equals.
    if(!isRemoved) {
      inviteUsers.add(user);
    }

    int userSize = inviteUsers.size();
    rlInvite.setVisibility(userSize > 0 ? View.VISIBLE : View.GONE);

    // With three picks, the text uses inviteThem with the name of the last user added and the
    // count 2 for the others. With one pick it uses inviteOne with that name. At zero the bar is
    // hidden and its text is left unchanged.
    if(userSize > 1) {
      tvInvite.setText(String.format(inviteThem, inviteUsers.get(userSize - 1).NAME, userSize - 1));
    } else if(userSize > 0) {
      tvInvite.setText(String.format(inviteOne, inviteUsers.get(userSize - 1).NAME));
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Canceled results leave the current picks untouched and keep the screen open.
    if (resultCode != RESULT_OK) {
      return;
    }

    if(requestCode == requestUserSearch) {
      try {
        if(data != null) {
          // A missing or null list keeps the earlier picks; in both cases the activity then
          // returns them and closes.
          List<EWS_SEND_USER> users = Parcels.unwrap(data.getParcelableExtra("INVITE_USERS"));
          if (users != null) {
            inviteUsers = users;
          }
        }

        Intent intent = new Intent();
        intent.putExtra("INVITE_USERS", Parcels.wrap(inviteUsers));
        setResult(RESULT_OK , intent);
        finish();
      } catch (Exception e) {
        PrintLog.printException(getClass().getCanonicalName(), e);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.contact_activity);


    // Binding has to come before setupViews, which uses the bound views. Loading also has to come
    // first, because the adapter is built from the contacts list.
    ButterKnife.bind(this);
    loadContacts();
    setupViews();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    getMenuInflater().inflate(R.menu.menu_user_search, menu);

    String theme = BizPref.Config.getThemeName(this);

    boolean isDefaultTheme = "Default".equals(theme);

    // The dark icon is used on the "Default" theme and the other icon on any other theme name.
    menu.findItem(R.id.action_search).setIcon(isDefaultTheme ? R.drawable.menu_02_bk : R.drawable.menu_02);

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    UserProvider.getInstance().unregister(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case android.R.id.home :
        finish();
        return true;
      case R.id.action_search :
        Intent searchIntent = new Intent(this, UserSearchActivity.class);
        searchIntent.putExtra("VIEW_TYPE", "CONTACT");
        // Passes the current picks, which may be null, to the search screen.
        searchIntent.putExtra("INVITE_ITEMS", Parcels.wrap(inviteUsers));
        searchIntent.putExtra("VIEW_MODE", "SELECT");
        startActivityForResult(searchIntent, requestUserSearch);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }

  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @OnClick(R.id.rlInvite)
  public void onViewClick(View v) {
    if (v.getId() == R.id.rlInvite) {

      Intent intent = new Intent();
      // The list is returned as it is, including null if no user was ever toggled.
      intent.putExtra("INVITE_USERS", Parcels.wrap(inviteUsers));

      setResult(RESULT_OK , intent);
      finish();
    }
  }

  @Subscribe
  public void selectUser(UserEvent event) {
    // Flips the adapter's check state and the invite list for the same user, so the two stay in
    // step.
    adapter.toggleUser(event.user);
    onUserChecked(event.user);
  }
}
