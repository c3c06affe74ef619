/*
 * Shows the account's mail folders as targets for moving the mails held by MailManager, and lets
 * the user create, rename or delete folders. onCreate binds the views, builds the empty item list,
 * styles the toolbar and asks MailManager to load folders. setFolderList takes a folder list and
 * rebuilds the flat adapter items. In those items, the order, section number and nesting level
 * depend on the account TYPE. A folder tap moves the mails and closes the screen. A long press
 * opens an edit/delete menu whose rules also depend on the account type. FolderDialog callbacks
 * forward creates and renames to MailManager.
 */
package com.brilalin.bizplay.collabo.mail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.adapter.MailMoveFolderAdapter;
import com.brilalin.bizplay.collabo.mail.adapter.data.MailFolderAdapterItem;
import com.brilalin.bizplay.collabo.mail.data.FolderObject;
import com.brilalin.bizplay.collabo.mail.data.MailListObject;

import java.util.ArrayList;
import java.util.List;

public class MailMoveActivity extends BaseActivity implements MailMoveFolderAdapter.Callback, FolderDialog.Callback {

    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;

    @BindView(team.flow.gktBizWorks.R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.folderContainer)
    RecyclerView folderContainer;

    private MailMoveFolderAdapter folderAdapter;

    /**
     * The most recent list from setFolderList. It is null until the first list arrives, and
     * populateFolders then produces nothing.
     */
    private List<FolderObject> folderList;
    private List<MailListObject> mailList;
    /**
     * A flat list rebuilt by each populateFolders call. Children follow their parent directly, in
     * depth-first order.
     */
    private List<MailFolderAdapterItem> folderItems;
    /**
     * Shared by populateFolders and the recursive addUserFolders, so only the first user folder
     * found in the whole pass is flagged, not the first at each level.
     */
    private boolean isFirstUserFolder;
    /**
     * For TYPE 1, this holds the ownerName of the first inbox found. That value becomes the parent
     * key for the user folder tree.
     */
    private String inboxFolderId;

    /**
     * Arguments are section number, folder, nesting level, whether it is the first item in the
     * list, and whether it is the first user folder.
     */
    private void addFolderItem(int sectionType, Object item, int level, boolean isFirstItem, boolean isFirstUserFolder) {
        MailFolderAdapterItem adapterItem = new MailFolderAdapterItem(sectionType, item, level, isFirstItem, isFirstUserFolder);
        folderItems.add(adapterItem);
    }

    private void initData() {
        mailList = MailManager.getInstance().getMailList();
        // Created before setupViews starts the folder load, because populateFolders clears this
        // list without a null check.
        folderItems = new ArrayList<>();
    }

    private void populateFolders() {
        folderItems.clear();
        // With no list, the items are cleared but setItems is never reached, so the adapter keeps
        // what it last showed.
        if (folderList == null) {
            return;
        }

        inboxFolderId = "";
        // Each case scans the whole list once per folder kind, so the output follows the fixed
        // kind order and not the list order. Several folders of one kind are added in list order.
        // An account type with no case gives the adapter an empty list.
        switch (MailManager.getInstance().getAccount().TYPE) {
            case 3:
                for (FolderObject folder : folderList) {
                    if (folder.type.equals("INBOX")) {
                        // Only the inbox is flagged as the first item. Every other folder in this
                        // case goes into section 1 at level 0.
                        addFolderItem(1, folder, 0, true, false);
                    }
                }

                for (FolderObject folder : folderList) {
                    if (folder.type.equals("SPAM")) {
                        addFolderItem(1, folder, 0, false, false);
                    }
                }

                for (FolderObject folder : folderList) {
                    if (folder.type.equals("TRASH")) {
                        addFolderItem(1, folder, 0, false, false);
                    }
                }

                isFirstUserFolder = true;
                for (FolderObject folder : folderList) {
                    if (folder.type.equals("USER")) {
                        addFolderItem(1, folder, 0, false, isFirstUserFolder);
                        isFirstUserFolder = false;
                    }
                }
                break;
            case 2:
                for (FolderObject folder : folderList) {
                    if (folder.type.equals("INBOX")) {
                        addFolderItem(1, folder, 0, true, false);
                    }
                }

                for (FolderObject folder : folderList) {
                    if (folder.type.equals("CATEGORY_SOCIAL")) {
                        addFolderItem(1, folder, 0, false, false);
                    }
                }

                for (FolderObject folder : folderList) {
                    if (folder.type.equals("CATEGORY_UPDATES")) {
                        addFolderItem(1, folder, 0, false, false);
                    }
                }

                for (FolderObject folder : folderList) {
                    if (folder.type.equals("CATEGORY_FORUMS")) {
                        addFolderItem(1, folder, 0, false, false);
                    }
                }

                for (FolderObject folder : folderList) {
                    if (folder.type.equals("CATEGORY_PROMOTIONS")) {
                        addFolderItem(1, folder, 0, false, false);
                    }
                }

                for (FolderObject folder : folderList) {
                    if (folder.type.equals("SPAM")) {
                        addFolderItem(1, folder, 0, false, false);
                    }
                }

                for (FolderObject folder : folderList) {
                    if (folder.type.equals("TRASH")) {
                        addFolderItem(1, folder, 0, false, false);
                    }
                }

                isFirstUserFolder = true;
                for (FolderObject folder : folderList) {
                    if (folder.type.equals("user")) {
                        addFolderItem(1, folder, 0, false, isFirstUserFolder);
                        isFirstUserFolder = false;
                    }
                }
                break;
            case 1:
                for (FolderObject folder : folderList) {
                    if (folder.type.equals("inbox")) {
                        // Only the first inbox sets the id. A later inbox is still listed but does
                        // not change the user folder parent.
                        if (inboxFolderId == "") {
                            inboxFolderId = folder.ownerName;
                        }
                        addFolderItem(1, folder, 0, true, false);
                        // A totalCount above 0 is the only signal used to search for children. A
                        // folder with count 0 is never expanded, even if other folders name it as
                        // owner.
                        if (folder.totalCount > 0) {
                            addChildFolders(folder.name, 1, 1);
                        }
                    }
                }
                for (FolderObject folder : folderList) {
                    if (folder.type.equals("sentitems")) {
                        // TYPE 1 gives each system folder kind its own section, numbered 1 to 5 in
                        // this order. User folders use section 6.
                        addFolderItem(2, folder, 0, false, false);
                        if (folder.totalCount > 0) {
                            addChildFolders(folder.name, 2, 1);
                        }
                    }
                }
                for (FolderObject folder : folderList) {
                    if (folder.type.equals("drafts")) {
                        addFolderItem(3, folder, 0, false, false);
                        if (folder.totalCount > 0) {
                            addChildFolders(folder.name, 3, 1);
                        }
                    }
                }
                for (FolderObject folder : folderList) {
                    if (folder.type.equals("deleteditems")) {
                        addFolderItem(4, folder, 0, false, false);
                        if (folder.totalCount > 0) {
                            addChildFolders(folder.name, 4, 1);
                        }
                    }
                }
                for (FolderObject folder : folderList) {
                    if (folder.type.equals("junkemail")) {
                        addFolderItem(5, folder, 0, false, false);
                        if (folder.totalCount > 0) {
                            addChildFolders(folder.name, 5, 1);
                        }
                    }
                }
                isFirstUserFolder = true;
                // User folders whose owner is the inbox's owner start at level 0, as siblings of
                // the system folders.
                addUserFolders(inboxFolderId, 0);
                break;
        }

        // The adapter gets a separate list, so the next clear of folderItems does not empty what
        // the adapter holds.
        List<MailFolderAdapterItem> _folderItems = new ArrayList<>();
        _folderItems.addAll(folderItems);
        folderAdapter.setItems(_folderItems);
    }

    private void setupViews() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        String connectionTheme = BizPref.Config.getThemeName(this);

        // Only the exact theme name "Default" gets the dark title and black close icon. Any other
        // name, including null, gets white.
        boolean isDefaultTheme = ("Default".equals(connectionTheme));
        int titleColor = Color.parseColor(isDefaultTheme ? "#111111" : "#ffffff");

        if (actionBar != null) {
            int closeIconResId = isDefaultTheme ? R.drawable.ic_close_black_24dp : R.drawable.ic_close_white_24dp;
            // The up button shows a close icon. Its press goes to the BaseActivity or framework
            // default, since onOptionsItemSelected handles only action_add.
            actionBar.setHomeAsUpIndicator(closeIconResId);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        UIUtils.applyToolbarTheme(this, toolbar, connectionTheme);

        tvTitle.setTextColor(titleColor);
        tvEmail.setTextColor(titleColor);
        tvEmail.setText(BizPref.Config.getCurrentEmail(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(true);

        folderAdapter = new MailMoveFolderAdapter(this);

        folderContainer.setHasFixedSize(true);
        folderContainer.setLayoutManager(layoutManager);
        folderContainer.setAdapter(folderAdapter);

        // Folder items appear only when a list later reaches setFolderList. Until then the list
        // stays empty.
        MailManager.getInstance().loadFolders(this);
    }

    /**
     * Adds every folder owned by name at the given level, each followed at once by its own
     * descendants. For example, inbox "A" (count 2) owning "B" (count 1), which owns "C", gives A
     * at 0, B at 1, C at 2. The children keep the parent's section.
     */
    private void addChildFolders(String name, int type, int level) {
        for (FolderObject folder : folderList) {
            // Matching is by owner only, so children of any kind are included.
            if (folder.ownerName.equals(name)) {
                addFolderItem(type, folder, level, false, false);
                if (folder.totalCount > 0) {
                    addChildFolders(folder.name, type, level+1);
                }
            }
        }
    }

    // Adds the user folders below the given parent recursively, flagging only the first one
    private void addUserFolders(String ownerName, int level) {
        for (FolderObject folder : folderList) {
            if (folder.ownerName.equals(ownerName) && folder.type.equals("user")) {
                // Section 6 is used at every depth, and the level grows by one per recursion.
                addFolderItem(6, folder, level, false, isFirstUserFolder);
                isFirstUserFolder = false;
                if (folder.totalCount > 0) {
                    addUserFolders(folder.name, level+1);
                }
            }
        }
    }

    @Override
    public void onFolderClick(final FolderObject folder) {
        // Only the first mail's labels are checked, and mailList must hold at least one mail. If
        // that mail already carries the chosen folder, nothing moves and the screen stays open.
        if (mailList.get(0).labelIds.contains(folder.name)) {
            UIUtils.CollaboToast.makeText(MailMoveActivity.this, "현재 메일이 포함된 폴더 입니다", Toast.LENGTH_SHORT).show();
        } else {
            UIUtils.CollaboToast.makeText(MailMoveActivity.this, "메일 이동이 완료되었습니다.", Toast.LENGTH_SHORT).show();
            // All mails in the list are moved from the first mail's folder.
            MailManager.getInstance().moveToFolder(mailList.get(0).folderName, folder.name, mailList);
            finish();
        }
    }

    @Override
    public void onFolderLongClick(final FolderObject folder) {
        // Read when the press happens, so the menu callback uses the account type in effect at
        // that moment.
        final int accountType = MailManager.getInstance().getAccount().TYPE;
        new MaterialDialog.Builder(this)
                .items(R.array.folder_edit)
                .itemsColor(Color.parseColor("#111111"))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Menu index 1 means delete, and any other index means edit, following the
                        // order of R.array.folder_edit.
                        if (which == 1) {
                            switch (accountType) {
                                case 1:
                                    // For TYPE 1, deletion goes ahead only for a folder with an
                                    // empty type and a totalCount of 0 or less. Any other folder
                                    // gets the cannot-delete dialog.
                                    if (TextUtils.isEmpty(folder.type) && folder.totalCount <= 0) {
                                        break;
                                    }

                                    new MaterialDialog.Builder(MailMoveActivity.this)
                                            .content("이 보관함은 삭제할 수 없습니다.")
                                            .positiveText(R.string.ANOT_A_001)
                                            .show();
                                    return;
                                case 2:
                                    // For TYPE 2, only folders of type "user" can be deleted.
                                    // Other account types skip every check.
                                    if (!folder.type.equals("user")) {
                                        new MaterialDialog.Builder(MailMoveActivity.this)
                                                .content("이 보관함은 삭제할 수 없습니다.")
                                                .positiveText(R.string.ANOT_A_001)
                                                .show();
                                        return;
                                    }
                                    break;
                            }
                            MailManager.getInstance().deleteFolder(folder.name, MailMoveActivity.this);
                        } else {
                            switch (accountType) {
                                case 2:
                                    // Renaming is limited only for TYPE 2, where it needs type
                                    // "user". The dialog opens in modify mode with the folder
                                    // preset, and the result arrives in onFolderModified.
                                    if (!folder.type.equals("user")) {
                                        new MaterialDialog.Builder(MailMoveActivity.this)
                                                .content("이 보관함은 수정할 수 없습니다.")
                                                .positiveText(R.string.ANOT_A_001)
                                                .show();
                                        return;
                                    }
                                    break;
                            }

                            FolderDialog folderDialog = new FolderDialog(MailMoveActivity.this);
                            folderDialog.setModify(true);
                            folderDialog.setFolder(folder);
                            folderDialog.setCallback(MailMoveActivity.this);
                            folderDialog.configureAndShow();
                        }
                    }
                })
                .show();

    }

    @Override
    public void onFolderCreated(String name) {
        // Passes this activity to MailManager, as with the rename and delete calls.
        MailManager.getInstance().createFolder(name, this);
    }

    @Override
    public void onFolderModified(FolderObject folder, String name) {
        MailManager.getInstance().renameFolder(folder, name, this);
    }

    /**
     * reloadFolders, refreshFolders and reloadMailFolders each ask MailManager to load folders
     * again.
     */
    public void reloadFolders() {
        MailManager.getInstance().loadFolders(this);
    }

    public void refreshFolders() {
        MailManager.getInstance().loadFolders(this);
    }

    public void reloadMailFolders() {
        MailManager.getInstance().loadFolders(this);
    }

    public void setFolderList(List<FolderObject> list) {
        // Replaces the list completely and rebuilds every item.
        folderList = list;
        populateFolders();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.mail_move_activity);

        // Must come before setupViews, which uses the bound toolbar, text views and folder
        // container.
        ButterKnife.bind(this);

        initData();
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mail_move, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Opens the dialog in create mode. The entered name comes back through
            // onFolderCreated.
            FolderDialog dialog = new FolderDialog(this);
            dialog.setModify(false);
            dialog.setCallback(this);
            dialog.configureAndShow();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
