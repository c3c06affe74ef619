/*
 * Runs the mail list screen: a paged list of messages for one account and folder, a drawer of
 * accounts and folders, a filter spinner, swipe actions and a multi-select action mode. onCreate
 * binds views, resolves the account and registers on the two event buses, and each onResume asks
 * MailManager for folders and checks the push subscription. A folder list passed to loadFolders
 * builds drawer rows in FolderAsync and, once per account, selects the inbox; selectFolder then
 * resets paging through refreshListener, pages arrive in onMailPageLoaded, and scrollListener
 * requests more. Mail actions go to MailManager, and the on...-prefixed result methods update the
 * adapter, loadedMailIds and the action mode. account, currentFolder, the paging fields and
 * selectedMails are shared by all of these paths.
 */
package com.brilalin.bizplay.collabo.mail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionButton;
import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.adapter.FilterAdapter;
import com.brilalin.bizplay.collabo.mail.adapter.MailFolderAdapter;
import com.brilalin.bizplay.collabo.mail.adapter.MailListAdapter;
import com.brilalin.bizplay.collabo.mail.adapter.data.MailFolderAdapterItem;
import com.brilalin.bizplay.collabo.mail.callback.SwipeCallback;
import com.brilalin.bizplay.collabo.mail.data.AccountObject;
import com.brilalin.bizplay.collabo.mail.data.FolderObject;
import com.brilalin.bizplay.collabo.mail.data.MailListObject;
import com.brilalin.bizplay.collabo.otto.BottomProvider;
import com.brilalin.bizplay.collabo.otto.MailProvider;
import com.brilalin.bizplay.collabo.otto.event.BottomEvent;
import com.brilalin.bizplay.collabo.otto.event.MailAccountEvent;
import com.brilalin.bizplay.collabo.otto.event.MailEvent;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_E001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_FOLDER_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_LIST_INFO;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_PUSH;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_UNREAD_MAIL;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MAIL_PUSH_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MAIL_PUSH_D001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the callback target for the mail list adapter (clicks, long clicks, star), the folder
 * drawer adapter (account, folder, settings and empty-folder rows) and the swipe helper. Its
 * public methods receive the results of MailManager work.
 */
public class MailActivity extends BaseActivity implements
        MailListAdapter.Callback,
        MailFolderAdapter.Callback,
        SwipeCallback.RecyclerViewItemTouchHelperListener {
    private MailListAdapter mailListAdapter;
    private MailFolderAdapter folderAdapter;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Where the next page starts. "0" always means the first page. For type 1 accounts it holds a
     * running count of mails already received, and for types 2 and 3 it holds the nextPage token
     * from the last response.
     */
    private String pageCursor;
    /**
     * Number of pages requested since the last refresh. scrollListener uses it to set the scroll
     * position that triggers the next page request.
     */
    private int pageNumber;
    /**
     * True once a response reports lastPage as "true". While true, scrollListener requests no more
     * pages. Only a refresh resets it.
     */
    private boolean lastPage;
    /**
     * Message ids of the mails received since the last refresh. Removal handlers prune them, and
     * an empty first page clears them.
     */
    private List<String> loadedMailIds;
    /**
     * Mails chosen in select mode. The same list object is passed to MailManager for bulk actions
     * and is cleared when the action mode ends.
     */
    private List<MailListObject> selectedMails;
    /**
     * Non-null only while the selection action mode is shown. onItemLongClick starts a new mode
     * only when this is null.
     */
    private ActionMode actionMode;
    /**
     * Folder whose mails are listed. It stays null until the first selectFolder call, and the
     * spinner listener relies on that to ignore early selections.
     */
    private FolderObject currentFolder;
    private RealmAccount account;
    /**
     * Set once the inbox has been auto-selected for the current account. It is reset on every
     * account change so the next folder list selects that account's inbox.
     */
    private boolean folderLoaded;
    /**
     * Blocks further mail opens after a tap until openMailContents runs and clears it.
     */
    private boolean mailOpening;
    /**
     * Realm opened in initData and closed in onDestroy. It serves the account lookups made on the
     * main thread. FolderAsync opens its own instance because a Realm instance belongs to the
     * thread that opened it.
     */
    private Realm realm;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.containerRefreshLayout)
    SwipeRefreshLayout containerRefreshLayout;
    @BindView(R.id.navigationContainer)
    RecyclerView mailFolderContainer;
    @BindView(R.id.mailContainer)
    RecyclerView mailContainer;
    @BindView(R.id.bottomMenuBar)
    BottomMenuBar bottomMenuBar;
    @BindView(R.id.tvEmptyViewDescription)
    TextView tvEmptyViewDescription;
    @BindView(R.id.tvEmptyViewButton)
    TextView tvEmptyViewButton;
    @BindView(R.id.filterSpinner)
    Spinner filterSpinner;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.fabWrite)
    FloatingActionButton fabWrite;
    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    @BindDimen(R.dimen.bottom_menu_bar_height)
    int bottomMenubarHeight;

    private TextView actionModeTitle;
    private SwipeCallback swipeCallback;
    private FilterAdapter filterAdapter;

    /**
     * The first folder selection applies the filter passed in the intent. Every later selection
     * resets the filter to position 0.
     */
    private boolean firstFolderSelect = true;
    /**
     * Spinner position taken from the "FILTER" intent extra. 0 is the default.
     */
    private int initialFilter = 0;

    /**
     * Set when the screen was opened from a push notification. It is cleared after the first page
     * arrives, so the pushed mail is opened at most once.
     */
    private boolean fromPush = false;
    private String pushItemId = "";

    /**
     * Reads the intent extras, resets paging to the first page, opens the Realm and resolves the
     * account. The selected email is tried before the current email. It also registers on both
     * event buses, which onDestroy undoes. onCreate calls this before initViews.
     */
    private void initData() {

        fromPush = getIntent().getBooleanExtra("PUSH_CLICK", false);
        pushItemId = getIntent().getStringExtra("PUSH_ITEM_ID");
        initialFilter = getIntent().getIntExtra("FILTER", 0);
        // Hands the pushed item id to the push helper only when the extra is present and
        // non-empty.
        if(!TextUtils.isEmpty(pushItemId))
            getPushHelper().setPushItemId(pushItemId);

        selectedMails = new ArrayList<>();
        loadedMailIds = new ArrayList<>();
        // Paging starts at cursor "0", page 1 and not last, the same state refreshListener
        // restores.
        pageCursor = "0";
        pageNumber = 1;
        lastPage = false;
        folderLoaded = false;

        realm = Realm.getDefaultInstance();
        // An account chosen in the drawer is stored as the selected email. When that lookup finds
        // nothing, the current email is tried next.
        account = RealmUtils.findByEmail(realm, BizPref.Config.getSelectedEmail(MailActivity.this));
        if(account == null) {
            account = RealmUtils.findByEmail(realm, BizPref.Config.getCurrentEmail(MailActivity.this));
        }

        // Registration must happen before any MailEvent or MailAccountEvent is posted, or the
        // @Subscribe methods below never run.
        MailProvider.getInstance().register(this);
        BottomProvider.getInstance().register(this);
        // With no mail account yet nothing is loaded: the drawer holds only the settings row, where
        // an account is added (its MailAccountEvent brings the account here).
        if(account != null)
            MailManager.getInstance().initAccount(account);
    }

    /**
     * Sets up the toolbar theme, the write button colours, both recycler views, swipe handling,
     * pull to refresh and the filter spinner. It needs the ButterKnife-bound views, so it runs
     * after bind in onCreate.
     */
    private void initViews() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(false);
        }

        String theme = BizPref.Config.getThemeName(this);

        UIUtils.applyToolbarTheme(this, toolbar, theme);

        tvEmptyViewDescription.setText(R.string.text_mail_empty);
        tvEmptyViewButton.setText(R.string.text_mail_move_to_inbox);

        // Under the "Default" theme the write button uses fixed colours. Other themes take
        // colorPrimary and colorPrimaryDark from the current theme.
        boolean isDefaultTheme = "Default".equals(theme);
        TypedValue tv = new TypedValue();

        // The same TypedValue is reused. The normal colour must be read before the second
        // resolveAttribute, because that call overwrites tv.data.
        getTheme().resolveAttribute(R.attr.colorPrimary, tv, true);
        fabWrite.setColorNormal(isDefaultTheme ? Color.parseColor("#307cff") : tv.data);
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, tv, true);
        fabWrite.setColorPressed(isDefaultTheme ? Color.parseColor("#286ff5") : tv.data);
        applyFabTheme(MailActivity.this, fabWrite);

        // Posted so the bottom bar has been laid out and getHeight is no longer 0. The bottom
        // padding keeps the last mails above the bar.
        bottomMenuBar.post(new Runnable() {
            @Override
            public void run() {
                mailContainer.setPadding(0,0,0, bottomMenuBar.getHeight());
            }
        });

        folderAdapter = new MailFolderAdapter(this);
        mailFolderContainer.setLayoutManager(new LinearLayoutManager(this));
        mailFolderContainer.setAdapter(folderAdapter);

        // Prefetching up to ten rows keeps scrolling smooth while scrollListener requests more
        // pages.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setInitialPrefetchItemCount(10);
        layoutManager.setItemPrefetchEnabled(true);
        mailListAdapter = new MailListAdapter(this);
        // The scroll listener is added before the adapter. It reads account on every scroll event
        // to choose the page size.
        mailContainer.addOnScrollListener(scrollListener);
        mailContainer.setLayoutManager(layoutManager);
        mailContainer.setHasFixedSize(true);
        mailContainer.setAdapter(mailListAdapter);

        containerRefreshLayout.setOnRefreshListener(refreshListener);

        // SwipeCallback reports swipes to onItemSwiped. The helper is detached in select mode and
        // attached again when that mode ends.
        swipeCallback = new SwipeCallback(MailActivity.this);
        itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(mailContainer);

        // Init filter spinner
        DisplayMetrics metrics = new DisplayMetrics();
        // Screen metrics are read only to size the spinner. For example, a 1080 px wide screen
        // gives a minimum width of 360 px.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The spinner's position index is the filter value sent to the server as a string, so the
        // order of R.array.mail_filter sets the meaning of each filter.
        List<String> items = new ArrayList<>();
        Collections.addAll(items, getResources().getStringArray(R.array.mail_filter));
        filterAdapter =  new FilterAdapter(this, R.layout.mail_filter_normal_view, items);
        filterAdapter.setFilterStyle(theme);
        // Placeholder title shown until a folder is selected. selectFolder then replaces it with
        // the folder's display name.
        filterAdapter.setTitle("받은 편지함");
        filterSpinner.setAdapter(filterAdapter);
        filterSpinner.setMinimumWidth(metrics.widthPixels / 3);
        // A filter change reloads the list from the top.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its initial selection on layout, before any folder is
                // chosen. A refresh at that point would have no folder to load. A report of the
                // filter already shown (selectFolder refreshed it) would load the page twice.
                if(currentFolder == null || position == filterAdapter.getSelectedPosition())
                    return;

                // The adapter's position must be updated before the refresh. refreshListener reads
                // the spinner's position, while scrollListener reads the adapter's, and both must
                // agree for later pages to use the same filter.
                filterAdapter.setSelectedPosition(position);
                refreshListener.onRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Checks the push subscription of the current-email account, not the account shown. Nothing
     * happens when notifications are set to "N". With a stored subscription id and a push time
     * other than 0, the subscription is deleted on the server and then registered again once the
     * push time is 30 days old. With no id, or a time of 0, registration starts directly. A push
     * time that is not a number throws before the account is checked, and the exception is only
     * logged.
     */
    private void checkPushSubscription() {
        try {
            final RealmAccount account = RealmUtils.findByEmail(realm, BizPref.Config.getCurrentEmail(this));
            Long pushTime = Long.parseLong(BizPref.Config.getPushTime(this));

            if (account == null || account.realmGet$NOTI_YN().equals("N")) return;

            if (account.realmGet$PUSH_SUBSCRIPTION_ID() != null && !account.realmGet$PUSH_SUBSCRIPTION_ID().isEmpty() && pushTime != 0L) {
                // Re-register the push subscription once it is 30 days old
                Long thirtyDaysAgo = System.currentTimeMillis() - (24 * 30 * 60 * 60 * 1000L);

                // The cutoff is now minus 24 * 30 * 60 * 60 * 1000L = 2,592,000,000 ms (30 days).
                // The L on the last factor makes the final product a long. A time stored exactly
                // at the cutoff counts as expired.
                if (pushTime <= thirtyDaysAgo) {
                    TX_FLOW_MAIL_PUSH_D001_REQ request = new TX_FLOW_MAIL_PUSH_D001_REQ(this, "FLOW_MAIL_PUSH_D001");
                    request.setUserId(BizPref.Config.getUserId(this));
                    request.setUserKey(BizPref.Config.getUserKey(this));
                    request.setEmail(account.realmGet$EMAIL());
                    request.setPushSubscriptionId(account.realmGet$PUSH_SUBSCRIPTION_ID());

                    ComTran tran = new ComTran(this, new BizInterfaceAdapter() {
                        @Override
                        public void msgTrRecv(String trCode, Object msg) {
                            super.msgTrRecv(trCode, msg);

                            // Re-registration runs on any response to the delete request. The
                            // response is not inspected.
                            registerPushService();
                        }
                    });
                    tran.sendRequest("FLOW_MAIL_PUSH_D001", request.getSendMessage(), false);
                }
            } else {
                registerPushService();
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Registers push for the current-email account. It fetches that account's folder list, builds
     * one EWS_REQ_PUSH from each folder's id and changeKey, and sends them to registerPush. On a
     * "0000" result it stores the new subscription id in Realm, stamps the push time and reports
     * the subscription with the device id through FLOW_MAIL_PUSH_C001. Any other result code or
     * failure ends the chain without retry.
     */
    private void registerPushService() {
        try {
            RealmAccount realmAccount = RealmUtils.findByEmail(realm, BizPref.Config.getCurrentEmail(this));
            final Mail.Account account = new Mail.Account(realmAccount);

            ApiUtils.loadFolders(account, new EwsListener() {
                @Override
                public void onSuccess(Object req, Object res) {
                    EWS_FOLDER_L001_RES response = (EWS_FOLDER_L001_RES) res;

                    if (!"0000".equals(response.resultCode)) {
                        return;
                    }

                    // serialized stays null when the folder list is empty, and then no
                    // registration request is sent.
                    List<EWS_REQ_PUSH> serialized = null;

                    for (EWS_FOLDER_REC folder : response.folders) {
                        if (serialized == null)
                            serialized = new ArrayList<>();

                        serialized.add(new EWS_REQ_PUSH(folder.folderId.attr.id, folder.folderId.attr.changeKey));
                    }

                    if (serialized != null) {
                        ApiUtils.registerPush(account, serialized, new EwsListener() {
                            @Override
                            public void onSuccess(Object pushReq, Object pushRes) {
                                EWS_PUSHREGIST_R001_RES pushResponse = (EWS_PUSHREGIST_R001_RES) pushRes;

                                if (!"0000".equals(pushResponse.resultCode)) {
                                    return;
                                }

                                EWS_PUSHREGIST_R001_REQ request = (EWS_PUSHREGIST_R001_REQ) pushReq;
                                // The subscription id is stored under the email carried by the
                                // original push request, so it lands on the account the request
                                // was made for.
                                RealmUtils.updatePushSubscriptionId(new Mail.Account(request.email, "", 1), pushResponse.subscriptionId);
                                // Stored as milliseconds in a string. checkPushSubscription parses
                                // this value on the next resume to decide whether 30 days have
                                // passed.
                                BizPref.Config.setPushTime(MailActivity.this, String.valueOf(System.currentTimeMillis()));

                                try {
                                    TX_FLOW_MAIL_PUSH_C001_REQ pushSaveRequest = new TX_FLOW_MAIL_PUSH_C001_REQ(MailActivity.this, "FLOW_MAIL_PUSH_C001");
                                    pushSaveRequest.setUserId(BizPref.Config.getUserId(MailActivity.this));
                                    pushSaveRequest.setUserKey(BizPref.Config.getUserKey(MailActivity.this));
                                    pushSaveRequest.setEmail(request.email);
                                    pushSaveRequest.setPushSubscriptionId(pushResponse.subscriptionId);
                                    pushSaveRequest.setDeviceId(BizPref.Device.getDeviceId(MailActivity.this));

                                    ComTran tran = new ComTran(MailActivity.this, new BizInterfaceAdapter() {
                                        @Override
                                        public void msgTrRecv(String trCode, Object msg) {
                                            super.msgTrRecv(trCode, msg);
                                        }
                                    });

                                    tran.sendRequest("FLOW_MAIL_PUSH_C001", pushSaveRequest.getSendMessage(), false);
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                }
                            }

                            @Override
                            public void onFailure(Object req, String message) {
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Object req, String message) {
                }
            });
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Builds the action mode title. A count of 0 or less gives an empty string, so the title is
     * blank when nothing is selected. Otherwise the count is formatted by FormatUtil.formatNumber
     * and a counter suffix is added.
     */
    private String countText(int count) {
        if(count <= 0)
            return "";

        return FormatUtil.formatNumber(String.valueOf(count)) + "건";
    }

    private void setUnreadBadge(int unreadCount) {
        bottomMenuHelper.setMailBadgeCount(unreadCount);
    }

    /**
     * Maps a folder type to the list's MailboxType. Both naming styles are accepted, for example
     * "deleteditems" and "TRASH" both give DELETE. A null or empty type gives PRIVATE. Unlisted
     * types, such as "user" or "STARRED", give NONE. Matching is case-sensitive, so "Inbox" gives
     * NONE.
     */
    private void setMailboxType(String type) {
        MailListAdapter.MailboxType mailboxType;

        if(TextUtils.isEmpty(type)) {
            mailboxType = MailListAdapter.MailboxType.PRIVATE;
        } else {
            switch(type) {
                case "deleteditems":
                case "TRASH":
                    mailboxType = MailListAdapter.MailboxType.DELETE;
                    break;
                case "drafts":
                case "DRAFT":
                    mailboxType = MailListAdapter.MailboxType.DRAFTS;
                    break;
                case "junkemail":
                case "SPAM":
                    mailboxType = MailListAdapter.MailboxType.JUNK;
                    break;
                case "sentitems":
                case "SENT":
                    mailboxType = MailListAdapter.MailboxType.SENT;
                    break;
                case "INBOX":
                case "inbox":
                    mailboxType = MailListAdapter.MailboxType.INBOX;
                    break;
                default:
                    mailboxType = MailListAdapter.MailboxType.NONE;
            }
        }

        mailListAdapter.setMailboxType(mailboxType);
    }

    /**
     * Reloads the drawer data. With no account, FolderAsync runs at once with an empty folder list
     * and type 0, so the drawer shows only stored account rows and the final row. Otherwise
     * MailManager loads the folders for the current account.
     */
    private void reloadMailData() {
        if(account == null) {
            new FolderAsync(MailActivity.this, new ArrayList<FolderObject>(), 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return;
        }
        MailManager.getInstance().loadFolders(MailActivity.this);
    }

    /**
     * Runs from FolderAsync.onPostExecute on the main thread. The current folder is applied again
     * so its highlight survives the rebuilt item list, even when selectFolder ran before the rows
     * arrived.
     */
    private void updateFolderAdapter(List<MailFolderAdapterItem> items) {
        if(folderAdapter == null)
            return;

        folderAdapter.setSelectedAccount(account == null ? null : new AccountObject(account));
        folderAdapter.setSelectedFolder(currentFolder);
        folderAdapter.setItems(items);
        folderAdapter.notifyDataSetChanged();
    }

    /**
     * Switches the shown account when a different email is picked in the drawer. Picking the
     * account already shown only closes the drawer. The choice is saved to preferences so initData
     * and updateAccount restore it later. folderLoaded is reset so the new account's inbox is
     * selected when its folders arrive.
     */
    @Override
    public void onAccountSelected(AccountObject object) {
        drawerLayout.closeDrawer(Gravity.END);

        if(account.realmGet$EMAIL().equals(object.email))
            return;

        containerRefreshLayout.setRefreshing(true);

        BizPref.Config.setSelectedEmail(MailActivity.this, object.email);
        BizPref.Config.setSelectedType(MailActivity.this, object.type);

        account = RealmUtils.findByEmail(realm, object.email);
        MailManager.getInstance().initAccount(account);

        folderLoaded = false;
        reloadMailData();
    }

    /**
     * Makes a folder current, sets its mailbox type and title, and loads its first page with the
     * right filter. When the spinner must change position, only setSelection is called, and the
     * spinner listener does the refresh. When the position already matches, the refresh happens
     * here. This way each folder change loads exactly once. For example, with FILTER = 2 from the
     * intent, the first call sets the spinner to 2, and the listener then records 2 and refreshes.
     */
    public void selectFolder(FolderObject object) {
        currentFolder = object;
        setMailboxType(currentFolder.type);
        folderAdapter.setSelectedFolder(currentFolder);
        folderAdapter.notifyDataSetChanged();

        if(firstFolderSelect) {
            filterAdapter.setTitle(currentFolder.displayName);

            if(initialFilter == 0) {
                filterAdapter.setSelectedPosition(initialFilter);
                refreshListener.onRefresh();
            } else {
                filterSpinner.setSelection(initialFilter);
            }

            firstFolderSelect = false;
        } else {
            filterAdapter.setTitle(currentFolder.displayName);

            if(filterSpinner.getSelectedItemPosition() == 0) {
                filterAdapter.setSelectedPosition(0);
                refreshListener.onRefresh();
            } else {
                filterSpinner.setSelection(0);
            }
        }
    }

    /**
     * Long press starts select mode with this mail as the first selection. It is added before the
     * action mode starts, so onPrepareActionMode's title already shows a count of one. A long
     * press during select mode is ignored.
     */
    @Override
    public void onItemLongClick(MailListObject object, int position) {
        if(actionMode == null) {
            selectedMails.add(object);
            mailListAdapter.refreshItem(position);

            actionMode = toolbar.startActionMode(actionModeCallback);
        }
    }

    /**
     * In select mode a tap toggles the mail. remove returns false when the mail was not selected,
     * and the mail is then added. Outside select mode the mail opens through MailManager. Further
     * taps are ignored until openMailContents clears mailOpening.
     */
    @Override
    public void onItemClick(MailListObject object, int position) {
        if(mailListAdapter.isSelectMode()) {
            if(!selectedMails.remove(object)) {
                selectedMails.add(object);
            }

            if(actionMode != null) {
                actionModeTitle.setText(countText(selectedMails.size()));
                mailListAdapter.refreshItem(position);
            }

            return;
        }

        if(mailOpening)
            return;

        mailOpening = true;
        MailManager.getInstance().refreshMailDetail(object, null, MailActivity.this);
    }

    @Override
    public void onSettingsSelected() {
        drawerLayout.closeDrawer(Gravity.END);
        startActivity(new Intent(MailActivity.this, MailSettingActivity.class));
    }

    /**
     * With the drawer open, back closes it instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Marks menu 2 as active in the bottom menu before the layout is set. ButterKnife.bind must
     * run before initData and initViews, because both use bound views or data those views need.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomMenuHelper.setActiveMenu(2);
        setContentView(R.layout.mail_list_activity);
        ButterKnife.bind(this);

        initData();
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mail_list, menu);

        // Under the "Default" theme the _bk icon variants are used for search and the drawer
        // button.
        boolean isDefaultTheme = "Default".equals(BizPref.Config.getThemeName(this));

        MenuItem action_search = menu.findItem(R.id.action_search);
        action_search.setIcon(isDefaultTheme ? R.drawable.menu_02_bk : R.drawable.menu_02);

        MenuItem action_dehaze = menu.findItem(R.id.action_dehaze);
        action_dehaze.setIcon(isDefaultTheme ? R.drawable.menu_01_bk : R.drawable.menu_01);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Clears MailManager's activity reference and leaves both event buses, then closes the Realm
     * opened in initData. After this, nothing on this screen may use realm.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MailManager.getInstance().clearActivity();
        MailProvider.getInstance().unregister(this);
        BottomProvider.getInstance().unregister(this);
        realm.removeAllChangeListeners();
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_search:
                Intent intent = new Intent(MailActivity.this, MailSearchActivity.class);
                startActivity(intent);

                return true;
            case R.id.action_dehaze:
                drawerLayout.openDrawer(Gravity.END);

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every resume reloads the folders and checks push, so returning from writing, moving or
     * settings screens shows fresh folders and counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bottomMenuBar.updateNotificationBadge();

        reloadMailData();

        checkPushSubscription();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Adds up unread counts over the given folders. For example, folders with 3 and 5 unread give
     * 8 for the account row. Per-folder counts are sent to the drawer only when the given account
     * is the one shown. The account total is always sent.
     */
    public void updateFolderCounts(Mail.Account account, List<FolderObject> folders) {
        if(account == null)
            return;

        int unreadCount = 0;

        for(FolderObject folder: folders) {
            unreadCount += folder.unreadCount;

            if(this.account.realmGet$EMAIL().equals(account.MAIL)) {
                folderAdapter.setFolderUnreadCount(folder.folderId, folder.unreadCount);
            }
        }

        folderAdapter.setAccountUnreadCount(account.MAIL, unreadCount);
    }

    /**
     * The write button opens the composer in "DEFAULT" mode. The empty-view button selects the
     * first row of view type 1. FolderAsync adds the inbox before any other type-1 row for every
     * account type.
     */
    @OnClick({R.id.fabWrite, R.id.tvEmptyViewButton})
    public void onViewClick(View view) {
        switch(view.getId()) {
            case R.id.fabWrite:
                Intent intent = new Intent(MailActivity.this, MailWriteActivity.class);
                intent.putExtra("MAIL_WRITE_TYPE", "DEFAULT");
                startActivity(intent);

                break;
            case R.id.tvEmptyViewButton:
                FolderObject inbox = (FolderObject) folderAdapter.findDataByViewType(1);
                selectFolder(inbox);

                break;
        }
    }

    @Subscribe
    public void onEventUpdateBottomJoinsTalkCount(final BottomEvent event) {
    }

    /**
     * Handles mail bus events. "pushmail" reloads the list from the top. Read and flag updates
     * reuse the same handlers that MailManager results use.
     */
    @Subscribe
    public void updateMail(MailEvent event) {
        // With no mail account no list is shown that could change.
        if(account == null)
            return;

        // Keys not listed are ignored.
        switch(event.key) {
            case "pushmail":
                refreshListener.onRefresh();

                break;
            case "updateRead":
                onMailsReadChanged(event.mails);

                break;
            case "updateFlag":
                onMailsFlagged(event.mails);

                break;
        }
    }

    /**
     * Re-reads the account after an account change event, in the same order as initData: selected
     * email first, then current email. When neither is found, the previous account stays. No
     * reload happens here. Resetting folderLoaded makes the next folder list, such as the one
     * loaded on resume, select the inbox.
     */
    @Subscribe
    public void updateAccount(MailAccountEvent event) {
        account = RealmUtils.findByEmail(realm, BizPref.Config.getSelectedEmail(MailActivity.this));

        if(account == null) {
            account = RealmUtils.findByEmail(realm, BizPref.Config.getCurrentEmail(MailActivity.this));
        }

        if(account == null) {
            return;
        }

        MailManager.getInstance().initAccount(account);
        folderLoaded = false;
    }

    /**
     * Clears the open guard and starts the contents screen for MailManager's current detail. For
     * type 1 accounts the detail's labelIds are first replaced with a list holding only the
     * current folder's type.
     */
    public void openMailContents() {
        mailOpening = false;

        if (Integer.parseInt(account.realmGet$TYPE()) == 1) {
            MailManager.getInstance().getCurrentDetail().labelIds = new ArrayList<>();

            MailManager.getInstance().getCurrentDetail().labelIds.add(currentFolder.type);
        }

        startActivity(new Intent(MailActivity.this, MailContentsActivity.class));
    }

    /**
     * Appends one page of results. A null list on the first page (cursor "0") shows the empty view
     * and clears the ids. A null list on a later page leaves the list as it is. Only the exact
     * string "true" marks the last page. For type 1 the cursor moves by the count received, for
     * example "0" with 30 mails becomes "30", then "60". Types 2 and 3 take nextPage from the
     * response.
     */
    public void onMailPageLoaded(List<MailListObject> mails, EWS_LIST_INFO info) {
        containerRefreshLayout.setRefreshing(false);

        if (mails == null) {
            if (pageCursor.equals("0")) {
                emptyView.setVisibility(View.VISIBLE);
                mailContainer.setVisibility(View.GONE);
                loadedMailIds.clear();
            }
            return;
        }

        for(MailListObject mail: mails) {
            loadedMailIds.add(mail.messageId);
        }

        emptyView.setVisibility(View.GONE);
        lastPage = info.lastPage.equals("true");
        mailContainer.setVisibility(View.VISIBLE);
        mailListAdapter.addItems(mails);

        switch(Integer.parseInt(account.realmGet$TYPE())) {
            case 1:
                pageCursor = String.valueOf(Integer.parseInt(pageCursor) + mails.size());
                break;
            case 2:
            case 3:
                pageCursor = info.nextPage;
                break;
        }

        // The pushed mail is looked for only in the first page to arrive. When it is not there,
        // fromPush is already false, so later pages do not open it. The tap goes through
        // onItemClick, so the mailOpening guard still applies.
        if (fromPush) {
            fromPush = false;

            if (!TextUtils.isEmpty(pushItemId)) {
                fromPush = false;

                int index = mailListAdapter.indexOfMailId(pushItemId);

                if (index == -1) {
                    return;
                }

                MailListObject mail = mailListAdapter.getItem(index);

                onItemClick(mail, index);
            }
        }
    }

    /**
     * Reloads the folder counts, takes the given mails out of the list and out of loadedMailIds,
     * and shows the empty view when nothing is left. If select mode is active, it ends that mode
     * and reloads the list from the top.
     */
    public void onMailsLoaded(List<MailListObject> mails) {
        reloadMailData();

        if(mails == null || loadedMailIds == null)
            return;

        mailListAdapter.removeItems(mails);

        if(mailListAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }

        for(MailListObject mail: mails) {
            for(String id: loadedMailIds) {
                if(mail.messageId.equals(id)) {
                    // The break right after remove stops the loop over loadedMailIds before it
                    // continues, so the list is not walked after being changed. Only the first
                    // matching id is removed for each mail.
                    loadedMailIds.remove(id);

                    break;
                }
            }
        }

        // finish runs onDestroyActionMode, which clears selectedMails before the list reloads.
        if(actionMode != null) {
            actionMode.finish();
            refreshListener.onRefresh();
        }
    }

    /**
     * Applies new read states to the listed mails and ends select mode. Unread counts are
     * requested again only when the account shown is the current-email account, because
     * onUnreadCountReceived sets the badge only for that account.
     */
    public void onMailsReadChanged(List<MailListObject> mails) {
        reloadMailData();

        if(mails == null)
            return;

        mailListAdapter.updateReadState(mails);

        if(actionMode != null) {
            actionMode.finish();
        }

        if(BizPref.Config.getCurrentEmail(this).equals(account.realmGet$EMAIL())) {
            MailManager.getInstance().loadUnreadMails(new Mail.Account(account), this);
        }
    }

    /**
     * Applies new starred states and ends select mode. Unlike the other handlers, it does not
     * reload the folders.
     */
    public void onMailsFlagged(List<MailListObject> mails) {
        if(mails == null)
            return;

        mailListAdapter.updateStarred(mails);

        if(actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Same removal steps as onMailsLoaded, except that ending select mode does not reload the
     * list.
     */
    public void onMailsRemoved(List<MailListObject> mails) {
        reloadMailData();

        if(mails == null)
            return;

        mailListAdapter.removeItems(mails);

        if(mailListAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }

        for(MailListObject mail: mails) {
            for(String id: loadedMailIds) {
                if(mail.messageId.equals(id)) {
                    loadedMailIds.remove(id);

                    break;
                }
            }
        }

        if(actionMode != null) {
            actionMode.finish();
        }
    }

    public void onJunkMailsLoaded(List<MailListObject> mails) {
        reloadMailData();

        if(mails == null)
            return;

        // The match is on the upper-cased type, so "junkemail" becomes "JUNKEMAIL" and contains
        // "JUNK", and "SPAM" matches directly.
        String folderType = currentFolder.type.toUpperCase();

        // Mails stay listed when the current folder is the junk folder itself
        if(!folderType.contains("JUNK") && !folderType.contains("SPAM")) {
            mailListAdapter.removeItems(mails);

            if(mailListAdapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }

            for(MailListObject mail : mails) {
                for(String id : loadedMailIds) {
                    if(mail.messageId.equals(id)) {
                        loadedMailIds.remove(id);

                        break;
                    }
                }
            }
        }

        if(actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Runs its work on the UI thread. It deletes the stored account for the given email, falls
     * back to the current-email account, saves that account as selected, reinitialises
     * MailManager, reloads the drawer and tells the user to log in and link the account again.
     */
    public void onAccountChanged(final Mail.Account account) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RealmUtils.deleteByEmail(account.MAIL);
                MailActivity.this.account = RealmUtils.findByEmail(realm, BizPref.Config.getCurrentEmail(MailActivity.this));

                BizPref.Config.setSelectedEmail(MailActivity.this, MailActivity.this.account.realmGet$EMAIL());
                BizPref.Config.setSelectedType(MailActivity.this, MailActivity.this.account.realmGet$TYPE());

                MailManager.getInstance().initAccount(MailActivity.this.account);
                reloadMailData();

                new MaterialDialog.Builder(MailActivity.this)
                        .content("Gmail 계정 정보가 변경되었습니다.\n기기에서 재로그인 후 연동해 주세요.")
                        .positiveText(R.string.ANOT_A_001)
                        .show();
            }
        });
    }

    /**
     * Starts FolderAsync to build the drawer rows for this account's type. On the first folder
     * list after each account change, it also selects the first folder typed "inbox" or "INBOX".
     * That selection can run before FolderAsync finishes, and updateFolderAdapter later applies
     * currentFolder again.
     */
    public void loadFolders(List<FolderObject> folders) {
        FolderAsync task = new FolderAsync(MailActivity.this, folders, Integer.parseInt(account.realmGet$TYPE()));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        if(!folderLoaded) {
            folderLoaded = true;

            for(FolderObject folder: folders) {
                if(folder.type.equals("inbox") || folder.type.equals("INBOX")) {
                    selectFolder(folder);

                    break;
                }
            }
        }
    }

    public void scrollToTop() {
        mailContainer.scrollToPosition(0);
    }

    /**
     * Sets the bottom badge only when the given account is the current-email account, and always
     * updates that account's drawer row. A null account or count is ignored. A count that is not a
     * number makes Integer.valueOf throw.
     */
    public void onUnreadCountReceived(Mail.Account account, List<EWS_UNREAD_MAIL> mails, String unreadCount) {
        if(account == null || unreadCount == null)
            return;

        int count = Integer.valueOf(unreadCount);
        RealmAccount realmAccount = RealmUtils.findByEmail(realm, BizPref.Config.getCurrentEmail(MailActivity.this));

        if(account.MAIL.equals(realmAccount.realmGet$EMAIL())) {
            setUnreadBadge(count);
        }

        folderAdapter.setAccountUnreadCount(account.MAIL, count);
    }

    /**
     * Sends a copy of the mail that carries only its id and folder fields, together with the
     * mail's current flag state, to MailManager.
     */
    @Override
    public void onStarClick(MailListObject object, int position) {
        MailListObject mail = new MailListObject();
        mail.messageId = object.messageId;
        mail.folderId = object.folderId;
        mail.folderName = object.folderName;
        mail.folderPath = object.folderPath;

        List<MailListObject> mails = new ArrayList<>();
        mails.add(mail);

        MailManager.getInstance().updateFlagged(mails, object.isFlagged, this);
    }

    /**
     * Requests the user's own profile. On the response it opens the password dialog for the
     * profile's email. replaceCurrentAccount is true when that email differs from the stored
     * current email. An error while reading the response shows an error message, and an error
     * while sending is only logged.
     */
    public void fetchUserProfile() {
        try {
            TX_COLABO2_USER_PRFL_R002_REQ request = new TX_COLABO2_USER_PRFL_R002_REQ(this, "COLABO2_USER_PRFL_R002");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setUserKey(BizPref.Config.getUserKey(this));
            request.setTargetUserId(BizPref.Config.getUserId(this));

            ComTran tran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object msg) {
                    super.msgTrRecv(trCode, msg);

                    try {
                        TX_COLABO2_USER_PRFL_R002_RES response = new TX_COLABO2_USER_PRFL_R002_RES(MailActivity.this, msg, trCode);
                        boolean replaceCurrentAccount = !response.getEmail().equals(BizPref.Config.getCurrentEmail(MailActivity.this));
                        new MailPasswordChangeDialog(MailActivity.this, response.getEmail(), replaceCurrentAccount).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // After the dialog closes, the current-email account is loaded
                                // again and MailManager is reinitialised with it. Its loading flag
                                // is cleared so new requests can run.
                                account = RealmUtils.findByEmail(realm, BizPref.Config.getCurrentEmail(MailActivity.this));
                                MailManager.getInstance().initAccount(account);
                                MailManager.getInstance().setLoading(false);
                                // Access may have failed before any folder was shown: the folders
                                // load first then, and the inbox they select refreshes the list.
                                if(currentFolder == null)
                                    reloadMailData();
                                else
                                    refreshListener.onRefresh();
                            }
                        });
                    } catch(Exception e) {
                        ErrorUtils.showError(MailActivity.this, "오류가 발생하였습니다", e);
                    }
                }
            });
            tran.sendRequest("COLABO2_USER_PRFL_R002", request.getSendMessage(), false);
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Closes the drawer and makes the tapped folder current, which reloads the list.
     */
    @Override
    public void onFolderSelected(FolderObject folder) {
        drawerLayout.closeDrawer(Gravity.END);

        selectFolder(folder);
    }

    /**
     * Asks for confirmation, then empties the folder on the server. On a "0000" result the list
     * reloads only while the current folder's type is "junkemail" or "deleteditems". Failures are
     * ignored.
     */
    @Override
    public void onEmptyFolderSelected(final FolderObject folder) {
        new MaterialDialog.Builder(MailActivity.this)
                .content(R.string.text_empty_mail_folder)
                .positiveText(R.string.ANOT_A_001)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        drawerLayout.closeDrawer(Gravity.END);

                        Mail.Account mAccount = new Mail.Account(account);

                        ApiUtils.emptyFolder(mAccount, folder.folderId, folder.path, new EwsListener() {
                            @Override
                            public void onSuccess(Object request, Object response) {
                                EWS_FOLDER_E001_RES r = (EWS_FOLDER_E001_RES) response;

                                if(!r.resultCode.equals("0000"))
                                    return;

                                if(currentFolder.type.equals("junkemail") || currentFolder.type.equals("deleteditems")) {
                                    refreshListener.onRefresh();
                                }
                            }

                            @Override
                            public void onFailure(Object request, String message) {
                            }
                        });
                    }
                })
                .negativeText(R.string.ANOT_A_002)
                .show();
    }

    /**
     * Removes the exit animation.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0, 0);
    }

    /**
     * A left swipe deletes the mail and a right swipe toggles its read state. In trash, drafts or
     * junk folders, in either naming style, deletion is permanent (true) and needs confirmation.
     * Elsewhere it runs at once with false.
     */
    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        final MailListObject object = mailListAdapter.getItem(position);
        final List<MailListObject> swipedMails = new ArrayList<>();
        swipedMails.add(object);

        if(direction == ItemTouchHelper.LEFT) {
            if("deleteditems".equals(currentFolder.type)
            || "drafts".equals(currentFolder.type)
            || "junkemail".equals(currentFolder.type)
            || "TRASH".equals(currentFolder.type)
            || "DRAFT".equals(currentFolder.type)
            || "SPAM".equals(currentFolder.type)) {
                new MaterialDialog.Builder(this)
                        .content("메일을 영구 삭제 하시겠습니까?")
                        .positiveText(R.string.ANOT_A_001)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                MailManager.getInstance().deleteMails(swipedMails, true);
                            }
                        })
                        .negativeText(R.string.ANOT_A_002)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Cancelling redraws the list so the swiped row returns to its
                                // place instead of staying swiped out.
                                mailListAdapter.notifyDataSetChanged();
                            }
                        })
                        .show();
            } else {
                MailManager.getInstance().deleteMails(swipedMails, false);
            }
        } else if(direction == ItemTouchHelper.RIGHT) {
            // The new read state is the opposite of the current one: a read mail is sent "false"
            // and an unread one "true".
            String readStatus = "true";

            if(swipedMails.get(0).isRead) {
                readStatus = "false";
            }

            MailManager.getInstance().updateReadState(swipedMails, readStatus, this);
        }
    }

    /**
     * Controls select mode. Preparing the mode hides the write button and bottom bar, detaches
     * swipe handling, disables pull to refresh and sets the list into select mode. It also shows
     * the count title in a custom view. Destroying the mode undoes all of this and clears the
     * selection.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_mail_select, menu);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            fabWrite.setVisibility(View.GONE);
            bottomMenuBar.setVisibility(View.GONE);
            itemTouchHelper.attachToRecyclerView(null);
            containerRefreshLayout.setEnabled(false);
            mailListAdapter.setSelectMode(true);

            boolean isDefaultTheme = "Default".equals(BizPref.Config.getThemeName(MailActivity.this));

            View view = LayoutInflater.from(MailActivity.this).inflate(R.layout.mail_action_mode_view, null);
            actionModeTitle = view.findViewById(R.id.tvActionModeTitle);
            actionModeTitle.setText(countText(selectedMails.size()));
            // Dark title text under the "Default" theme, white under any other theme.
            actionModeTitle.setTextColor(Color.parseColor(isDefaultTheme ? "#111111" : "#ffffff"));
            mode.setCustomView(view);

            bottomMenuBar.post(new Runnable() {
                @Override
                public void run() {
                    // The bottom bar is hidden in select mode, so the padding reserved for it is
                    // removed.
                    mailContainer.setPadding(0, 0, 0, 0);
                }
            });

            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch(item.getItemId()) {
                case R.id.action_all_select:
                    // Select-all works as a toggle against the loaded rows. When every loaded mail
                    // is already selected, the selection is cleared. Otherwise the user is told
                    // that only the N loaded mails are selected and that scrolling loads more, and
                    // all loaded mails are selected after confirmation.
                    if(selectedMails.size() == mailListAdapter.getItemCount()) {
                        selectedMails.clear();
                        mailListAdapter.clearSelection();
                        actionModeTitle.setText("");
                    } else {
                        new MaterialDialog.Builder(MailActivity.this)
                                .content(mailListAdapter.getItemCount() + "개의 메일이 선택되었습니다.\n(모든 메일을 선택하려면 계속 스크롤하세요)")
                                .positiveText(R.string.ANOT_A_001)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        selectedMails.clear();
                                        selectedMails.addAll(mailListAdapter.getItems());
                                        mailListAdapter.setSelectedItems(selectedMails);
                                        actionModeTitle.setText(countText(selectedMails.size()));
                                    }
                                })
                                .show();
                    }

                    break;
                case R.id.action_spam:
                    // Tells MailManager whether the selected mails already sit in the junk folder,
                    // in either naming style.
                    boolean inSpamFolder = "junkemail".equals(currentFolder.type) || "SPAM".equals(currentFolder.type);

                    MailManager.getInstance().markAsSpam(selectedMails, inSpamFolder);

                    break;
                case R.id.action_flag:
                    // Every bulk flag action passes false as the current state.
                    MailManager.getInstance().updateFlagged(selectedMails, false, MailActivity.this);

                    break;
                case R.id.action_read:
                    MailManager.getInstance().updateReadState(selectedMails, "true", MailActivity.this);
                    break;
                case R.id.action_not_read:
                    MailManager.getInstance().updateReadState(selectedMails, "false", MailActivity.this);
                    break;
                case R.id.action_move:
                    // The selection is handed over through MailManager, because the intent carries
                    // only the current folder id for the move screen.
                    MailManager.getInstance().setMailList(selectedMails);

                    Intent intent = new Intent(MailActivity.this, MailMoveActivity.class);
                    intent.putExtra("CURRENT_FOLDER_ID", currentFolder.folderId);
                    startActivity(intent);

                    break;
                case R.id.action_delete:
                    // An empty selection does nothing. In the six trash, drafts and junk folder
                    // types, confirming deletes permanently (true). In any other folder,
                    // confirming deletes with false.
                    if(selectedMails.size() > 0) {
                        if("deleteditems".equals(currentFolder.type)) {
                            new MaterialDialog.Builder(MailActivity.this)
                                    .content("메일을 영구 삭제 하시겠습니까?")
                                    .positiveText(R.string.ANOT_A_001)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            MailManager.getInstance().deleteMails(selectedMails, true);
                                        }
                                    })
                                    .negativeText(R.string.ANOT_A_002)
                                    .show();
                        } else if("drafts".equals(currentFolder.type)) {
                            new MaterialDialog.Builder(MailActivity.this)
                                    .content("메일을 영구 삭제 하시겠습니까?")
                                    .positiveText(R.string.ANOT_A_001)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            MailManager.getInstance().deleteMails(selectedMails, true);
                                        }
                                    })
                                    .negativeText(R.string.ANOT_A_002)
                                    .show();
                        } else if("junkemail".equals(currentFolder.type)) {
                            new MaterialDialog.Builder(MailActivity.this)
                                    .content("메일을 영구 삭제 하시겠습니까?")
                                    .positiveText(R.string.ANOT_A_001)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            MailManager.getInstance().deleteMails(selectedMails, true);
                                        }
                                    })
                                    .negativeText(R.string.ANOT_A_002)
                                    .show();
                        } else if("TRASH".equals(currentFolder.type)) {
                            new MaterialDialog.Builder(MailActivity.this)
                                    .content("메일을 영구 삭제 하시겠습니까?")
                                    .positiveText(R.string.ANOT_A_001)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            MailManager.getInstance().deleteMails(selectedMails, true);
                                        }
                                    })
                                    .negativeText(R.string.ANOT_A_002)
                                    .show();
                        } else if("DRAFT".equals(currentFolder.type)) {
                            new MaterialDialog.Builder(MailActivity.this)
                                    .content("메일을 영구 삭제 하시겠습니까?")
                                    .positiveText(R.string.ANOT_A_001)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            MailManager.getInstance().deleteMails(selectedMails, true);
                                        }
                                    })
                                    .negativeText(R.string.ANOT_A_002)
                                    .show();
                        } else if("SPAM".equals(currentFolder.type)) {
                            new MaterialDialog.Builder(MailActivity.this)
                                    .content("메일을 영구 삭제 하시겠습니까?")
                                    .positiveText(R.string.ANOT_A_001)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            MailManager.getInstance().deleteMails(selectedMails, true);
                                        }
                                    })
                                    .negativeText(R.string.ANOT_A_002)
                                    .show();
                        } else {
                            new MaterialDialog.Builder(MailActivity.this)
                                    .content("메일을 삭제하시겠습니까?")
                                    .positiveText(R.string.ANOT_A_001)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            MailManager.getInstance().deleteMails(selectedMails, false);
                                        }
                                    })
                                    .negativeText(R.string.ANOT_A_002)
                                    .show();
                        }
                    }

                    break;
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            fabWrite.setVisibility(View.VISIBLE);
            bottomMenuBar.setVisibility(View.VISIBLE);

            bottomMenuBar.post(new Runnable() {
                @Override
                public void run() {
                    mailContainer.setPadding(0, 0, 0, bottomMenuBar.getHeight());
                }
            });

            // Cleared before the list leaves select mode, so a later long press can start a new
            // action mode.
            actionMode = null;

            itemTouchHelper.attachToRecyclerView(mailContainer);
            containerRefreshLayout.setEnabled(true);
            mailListAdapter.setSelectMode(false);
            mailListAdapter.clearSelection();
            selectedMails.clear();
        }
    };

    /**
     * Reloads from the first page. It resets the cursor, page number, last-page flag and loaded
     * ids, and empties the adapter before the request. Type 1 accounts request 30 mails per page,
     * types 2 and 3 request 15. With no account it only stops the refresh spinner.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if(account == null) {
                containerRefreshLayout.setRefreshing(false);
                return;
            }

            containerRefreshLayout.setRefreshing(true);

            pageCursor = "0";
            pageNumber = 1;
            lastPage = false;
            loadedMailIds.clear();

            mailListAdapter.clearItems();

            // The filter is the spinner's position sent as a string, for example "0" for the first
            // entry.
            String filter = String.valueOf(filterSpinner.getSelectedItemPosition());

            switch(Integer.parseInt(account.realmGet$TYPE())) {
                case 1:
                    MailManager.getInstance().loadMailList(currentFolder, 30, pageCursor, filter, MailActivity.this);
                    break;
                case 2:
                case 3:
                    MailManager.getInstance().loadMailList(currentFolder, 15, pageCursor, filter, MailActivity.this);
                    break;
            }
        }
    };

    /**
     * Requests the next page when the last visible row passes a threshold below the number of rows
     * requested so far. For type 1 the threshold is pageNumber * 30 - 10: on page 1, row 21
     * triggers (21 > 20), and on page 2 the next trigger is past row 50. Types 2 and 3 use
     * pageNumber * 15 - 5, giving rows past 10, then past 25. pageNumber is raised before the
     * request, so repeated scroll events within the same range do not send it again.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final int targetPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();

            switch(Integer.parseInt(account.realmGet$TYPE())) {
                case 1:
                    if(targetPosition > pageNumber * 30 - 10 && !lastPage) {
                        pageNumber++;

                        String filter = String.valueOf(filterAdapter.getSelectedPosition());
                        MailManager.getInstance().loadMailList(currentFolder, 30, pageCursor, filter, MailActivity.this);
                    }

                    break;
                case 2:
                    if(targetPosition > pageNumber * 15 - 5 && !lastPage) {
                        pageNumber++;

                        String filter = String.valueOf(filterAdapter.getSelectedPosition());
                        MailManager.getInstance().loadMailList(currentFolder, 15, pageCursor, filter, MailActivity.this);
                    }

                    break;
                case 3:
                    if(targetPosition > pageNumber * 15 - 5 && !lastPage) {
                        pageNumber++;

                        String filter = String.valueOf(filterAdapter.getSelectedPosition());
                        MailManager.getInstance().loadMailList(currentFolder, 15, pageCursor, filter, MailActivity.this); 
                    }

                    break;
            }
        }
    };

    /**
     * Builds the drawer rows off the main thread. Account rows (view type 0) come first, then
     * folders in a fixed order for the account type, then a final row of view type 7 with no data.
     * It holds the activity weakly and drops the result if the activity is gone.
     */
    private static class FolderAsync extends AsyncTask<Object, Object, Object> {
        private WeakReference<MailActivity> activityRef;
        private int accountType;
        private List<FolderObject> folders;
        private List<MailFolderAdapterItem> items;
        private boolean firstUserFolder;
        private String firstInboxId;

        FolderAsync(MailActivity activity, List<FolderObject> folders, int accountType) {
            activityRef = new WeakReference<>(activity);

            this.items = new ArrayList<>();
            this.folders = folders;
            this.firstUserFolder = true;
            this.firstInboxId = "";
            this.accountType = accountType;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // A separate Realm for this worker thread. It is closed once the account rows are
            // built, and each AccountObject is created from its RealmAccount before that close.
            Realm localRealm = Realm.getDefaultInstance();
            List<RealmAccount> accounts = RealmUtils.findAllSorted(localRealm);

            for(RealmAccount account : accounts) {
                addItem(0, new AccountObject(account), 0, false, false);
            }

            localRealm.close();

            // Type 1 accounts list the inbox, sent, drafts, deleted and junk folders as view types
            // 1 to 5. Each is followed by its descendants with the same view type. User folders
            // (type 6) come last, taken from under the first inbox's ownerName, so they are the
            // inbox's siblings. Only inbox rows are marked selected.
            if(accountType == 1) {
                for(FolderObject folder : folders) {
                    if(folder.type.equals("inbox")) {
                        // The field keeps the empty literal from the constructor until the first
                        // inbox is found. Only that first inbox sets the parent used for user
                        // folders.
                        if(firstInboxId == "") {
                            firstInboxId = folder.ownerName;
                        }

                        addItem(1, folder, 0, true, false);

                        // Descendants are looked up only for folders whose totalCount is above
                        // zero.
                        if(folder.totalCount > 0) {
                            addChildFolders(folder.folderId, 1, 1);
                        }
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("sentitems")) {
                        addItem(2, folder, 0, false, false);

                        if(folder.totalCount > 0) {
                            addChildFolders(folder.folderId, 2, 1);
                        }
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("drafts")) {
                        addItem(3, folder, 0, false, false);

                        if(folder.totalCount > 0) {
                            addChildFolders(folder.folderId, 3, 1);
                        }
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("deleteditems")) {
                        addItem(4, folder, 0, false, false);

                        if(folder.totalCount > 0) {
                            addChildFolders(folder.folderId, 4, 1);
                        }
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("junkemail")) {
                        addItem(5, folder, 0, false, false);

                        if(folder.totalCount > 0) {
                            addChildFolders(folder.folderId, 5, 1);
                        }
                    }
                }

                addUserFolders(firstInboxId, 0);
            } else if(accountType == 2) {
                for(FolderObject folder : folders) {
                    if(folder.type.equals("INBOX")) {
                        addItem(1, folder, 0, true, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("STARRED")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("IMPORTANT")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("CHAT")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("SENT")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("CATEGORY_SOCIAL")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("CATEGORY_UPDATES")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("CATEGORY_FORUMS")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("CATEGORY_PROMOTIONS")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("DRAFT")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("SPAM")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("TRASH")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                firstUserFolder = true;
                for(FolderObject folder : folders) {
                    if(folder.type.equals("user")) {
                        addItem(1, folder, 0, false, firstUserFolder);
                        firstUserFolder = false;
                    }
                }
            } else {
                for(FolderObject folder : folders) {
                    if(folder.type.equals("INBOX")) {
                        addItem(1, folder, 0, true, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("SENT")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("DRAFT")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("TRASH")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                for(FolderObject folder : folders) {
                    if(folder.type.equals("SPAM")) {
                        addItem(1, folder, 0, false, false);
                    }
                }

                firstUserFolder = true;
                for(FolderObject folder : folders) {
                    if(folder.type.equals("USER")) {
                        addItem(1, folder, 0, false, firstUserFolder);
                        firstUserFolder = false;
                    }
                }
            }

            // Always the last row, added even when there are no folders.
            items.add(new MailFolderAdapterItem(7, null, 0, true, false));

            return null;
        }

        /**
         * Depth-first: each child is added right after its parent with depth + 1 and the parent's
         * view type. A folder is a child when its ownerName equals the parent's folderId. Every
         * level scans the whole folder list again.
         */
        private void addChildFolders(String targetId, int type, int depth) {
            for(FolderObject folder : folders) {
                if(folder.ownerName.equals(targetId)) {
                    addItem(type, folder, depth, false, false);

                    if(folder.totalCount > 0) {
                        addChildFolders(folder.folderId, type, depth + 1);
                    }
                }
            }
        }

        /**
         * Same depth-first walk as addChildFolders, limited to folders typed "user" and shown as
         * view type 6. Only the first user folder added gets separated set to true.
         */
        private void addUserFolders(String targetId, int depth) {
            for(FolderObject folder : folders) {
                if(folder.ownerName.equals(targetId) && folder.type.equals("user")) {
                    addItem(6, folder, depth, false, firstUserFolder);
                    firstUserFolder = false;

                    if(folder.totalCount > 0) {
                        addUserFolders(folder.folderId, depth + 1);
                    }
                }
            }
        }

        private void addItem(int viewType, Object object, int depth, boolean selected, boolean separated) {
            items.add(new MailFolderAdapterItem(viewType, object, depth, selected, separated));
        }

        /**
         * Runs on the main thread. Rows are handed over only if the activity still exists.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            MailActivity activity = activityRef.get();
            if(activity == null)
                return;

            activity.updateFolderAdapter(items);
        }
    }

}
