/*
 * Searches one project's file box for the typed word and shows the matches in a ProjectFileAdapter
 * list, folders first. A search sends COLABO2_ATCH_L101 for files and, when the folder store is
 * on, COLABO2_FILE_FLD_R001 for folders. Each reply adds to its own list and rebuilds the shown
 * rows from both lists. In upload mode the screen keeps a selection list that starts from the
 * caller's picks and follows the rows' check boxes. That list goes back in the result whether the
 * user taps done or leaves.
 */
package com.brilalin.bizplay.collabo.content.file;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.file.adapter.ProjectFileAdapter;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ATCH_L101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_FLD_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_FLD_R001_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_ATCH_L101_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Search of a project's file box by file name (and, with the folder store on, by folder name).
 * A found folder is returned to ProjectFileList to open (FOLDER_DATA); in upload mode the checked
 * files are returned (FILE_LIST, IS_FINISH true when the user is done picking).
 */
public class ProjectFileSearch extends BaseActivity implements BizInterface, ProjectFileAdapter.Callback {

    /**
     * Search type sent with the file request; this screen searches only by file name.
     */
    private static final String SEARCH_TYPE_FILE_NAME = "1";

    private ComTran comTran;
    private Extra_DetailView extraDetail;
    private EditText etSearchWord;
    private TextView tvSelectDone;
    private ProjectFileAdapter fileAdapter;
    /**
     * Folders and files from the two replies are kept apart so that whichever reply comes second
     * can rebuild results with folders before files.
     */
    private final ArrayList<ProjectFileData> folders = new ArrayList<>();
    private final ArrayList<ProjectFileData> files = new ArrayList<>();
    private final ArrayList<ProjectFileData> results = new ArrayList<>();
    /**
     * Starts empty and is replaced by the caller's FILE_LIST when one is passed, so that same list
     * object goes back in the result.
     */
    private ArrayList<ProjectFileData> selectedFiles = new ArrayList<>();
    private boolean isUploadMode;
    private boolean isFileStore;
    private String searchWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_file_search);

        extraDetail = new Extra_DetailView(this, getIntent());
        isUploadMode = getIntent().getBooleanExtra("IS_UPLOAD", false);
        isFileStore = getIntent().getBooleanExtra("FILE_STORE", false);
        ArrayList<ProjectFileData> picked = getIntent().getParcelableArrayListExtra("FILE_LIST");
        if (picked != null) {
            selectedFiles = picked;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CharSequence title = getIntent().getCharSequenceExtra("TITLE");
        // An empty or missing TITLE falls back to the default file box title.
        getSupportActionBar().setTitle(TextUtils.isEmpty(title) ? getString(R.string.FILES_A_000) : title);
        setToolbarStyle(toolbar);

        etSearchWord = findViewById(R.id.et_SearchWord);
        etSearchWord.setOnEditorActionListener(this::onSearchAction);
        findViewById(R.id.iv_Search).setOnClickListener(v -> search());

        tvSelectDone = findViewById(R.id.tv_selectFileList);
        tvSelectDone.setOnClickListener(v -> returnSelection(true));
        // Runs before any search; in upload mode with picks passed in, the done button shows at
        // once with their count.
        updateSelectedCount();

        // results is handed to the adapter and later passed again to setItems, so the adapter
        // always reads this same list object.
        fileAdapter = new ProjectFileAdapter(this, results, "", false, this);
        fileAdapter.setUploadMode(isUploadMode, selectedFiles, getIntent().getIntExtra("FILE_COUNT", 0));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.initEmptyView(findViewById(R.id.ll_EmptyViewSearch));

        comTran = new ComTran(this, this);
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    private void search() {
        // The word is trimmed first, so a query of only spaces is rejected with a message and
        // nothing is sent.
        searchWord = etSearchWord.getText().toString().trim();
        if (TextUtils.isEmpty(searchWord)) {
            UIUtils.showMessage(this, getString(R.string.HOME_A_043));
            return;
        }
        ComUtil.hideKeyboard(this, etSearchWord);
        // Both lists are cleared before sending so a new search never mixes in rows of the
        // previous word; the shown rows change only when the first reply arrives.
        folders.clear();
        files.clear();
        // The folder search is sent only with the folder store on; without it the file reply alone
        // fills the list.
        if (isFileStore) {
            msgTrSend("COLABO2_FILE_FLD_R001");
        }
        msgTrSend("COLABO2_ATCH_L101");
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            if (trCode.equals("COLABO2_ATCH_L101")) {
                TX_COLABO2_ATCH_L101_REQ req = new TX_COLABO2_ATCH_L101_REQ(this, trCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                req.setCollaboSrno(extraDetail.param.getCollaboSrno());
                req.setFileKind("FILE");
                req.setSearchType(SEARCH_TYPE_FILE_NAME);
                req.setSearchKeyword(searchWord);
                // A single page of up to 100 files is requested; later pages are not asked for.
                req.setPageNo("1");
                req.setPageSize("100");
                comTran.sendRequest(trCode, req.getSendMessage(), true);
            } else if (trCode.equals("COLABO2_FILE_FLD_R001")) {
                TX_COLABO2_FILE_FLD_R001_REQ req = new TX_COLABO2_FILE_FLD_R001_REQ(this, trCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                req.setCollaboSrno(extraDetail.param.getCollaboSrno());
                req.setSearchMode("SEARCH");
                req.setSearchKeyword(searchWord);
                comTran.sendRequest(trCode, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object data) {
        try {
            if (trCode.equals("COLABO2_ATCH_L101")) {
                // Marks each found file checked when it matches a selected file, so files picked
                // earlier show as checked again.
                files.addAll(new COLABO2_ATCH_L101_RES((JSONArray) data).getFileList());
                for (ProjectFileData file : files) {
                    file.setChecked(isSelected(file));
                }
            } else if (trCode.equals("COLABO2_FILE_FLD_R001")) {
                folders.addAll(new TX_COLABO2_FILE_FLD_R001_RES((JSONArray) data).getFolderList());
            }
            // Each reply rebuilds the whole list; 2 folders arriving after 5 files give 7 rows,
            // with the folders first.
            results.clear();
            results.addAll(folders);
            results.addAll(files);
            fileAdapter.setItems(results);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Two files match when both attachment serial and file key are equal; the row objects
     * themselves may differ from those in the selection.
     */
    private boolean isSelected(ProjectFileData file) {
        for (ProjectFileData select : selectedFiles) {
            if (select.getAttachSrno().equals(file.getAttachSrno()) && select.getFileKey().equals(file.getFileKey())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFolderClick(ProjectFileData folder) {
        Intent intent = new Intent();
        intent.putExtra("FOLDER_DATA", folder);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFileClick(AttachFileItem fileItem, boolean isDownload) {
        if (isDownload) {
            // The download starts only when checkPermission returns 1; otherwise this click does
            // nothing more here.
            if (checkPermission(PERMISSION_STORAGE, 1) == 1) {
                new FileDownloadManager().download(this, fileItem);
            }
            return;
        }
        // A plain tap opens the file in the in-app browser at the full URL built by
        // UIUtils.getFileUrl.
        Intent intent = new Intent(this, BizBrowser.class);
        intent.putExtra("URL", UIUtils.getFileUrl(this, fileItem.getFileUrl()));
        intent.putExtra("FILE_ITEM", fileItem);
        intent.putExtra("TITLE", fileItem.getFileName());
        startActivity(intent);
    }

    @Override
    public void onFileSelectionChanged(ProjectFileData file) {
        if (file.isChecked()) {
            // The isSelected check keeps a file from being added twice when its box is checked
            // again.
            if (!isSelected(file)) {
                selectedFiles.add(file);
            }
        } else {
            // Iterates a copy so that removing from selectedFiles does not disturb the loop, and
            // removes every entry with the same serial and key.
            for (ProjectFileData select : new ArrayList<>(selectedFiles)) {
                if (select.getAttachSrno().equals(file.getAttachSrno()) && select.getFileKey().equals(file.getFileKey())) {
                    selectedFiles.remove(select);
                }
            }
        }
        updateSelectedCount();
    }

    private void updateSelectedCount() {
        // The done button shows only in upload mode with at least one pick; its text always
        // carries the current count.
        tvSelectDone.setVisibility(isUploadMode && !selectedFiles.isEmpty() ? View.VISIBLE : View.GONE);
        tvSelectDone.setText(getString(R.string.file_selected_count, selectedFiles.size()));
    }

    /** Hands the picked files back; finish: the user is done picking (the list returns them too). */
    private void returnSelection(boolean finish) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("FILE_LIST", selectedFiles);
        intent.putExtra("IS_FINISH", finish);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // In upload mode back still returns the picks, with IS_FINISH false, so checks and
        // unchecks made here are not lost.
        if (isUploadMode) {
            returnSelection(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it returns the picks in upload mode too.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
