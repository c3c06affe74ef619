/*
 * Lists the files of a project or chat room in a paged, pull-to-refresh list, and lets the user
 * filter them, browse folders, open or download a file and, in upload mode, pick files to hand
 * back to the caller. onCreate reads the intent extras and builds the views, and the reply to
 * requestBuyInfo sets folderInfo and starts the first load, so folderInfo stays null until then.
 * reloadList and the scroll listener choose a request by mode: chat messages, the flat
 * COLABO2_ATCH_L101 list, or the folder-based COLABO2_ATCH_R001. msgTrSend builds that request
 * from the shared filters, folder number and pagination, and msgTrRecv appends the reply to
 * fileList and advances pagination. The folder methods chain their own folder and file requests
 * through separate ComTran callbacks and keep a back stack in folderStack that onBackPressed
 * walks. selectedFiles holds the upload picks, is kept in step with the search screen through
 * onActivityResult, and is returned under FILE_LIST.
 */
package com.brilalin.bizplay.collabo.content.file;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.FileExtensionFilter;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.file.adapter.ProjectFileAdapter;
import com.brilalin.bizplay.collabo.content.file.adapter.ProjectFileTypeSelectAdapter;
import com.brilalin.bizplay.collabo.content.file.model.ProjectFileTypeData;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ATCH_L101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ATCH_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ATCH_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_FLD_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_FLD_R001_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_ATCH_L101_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Registers itself as the BizInterface of the shared comTran, so list replies arrive in msgTrRecv
 * and failures in msgTrError. It is also the callback of the file adapter and of both selector
 * adapters, so row taps, check changes and filter picks come back to the methods below.
 */
public class ProjectFileList extends BaseActivity implements BizInterface, View.OnClickListener, ProjectFileAdapter.Callback, ProjectFileTypeSelectAdapter.Callback {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_selectFileList)
    TextView tv_selectFileList;
    @BindView(R.id.bottomMenuBar)
    BottomMenuBar bottomMenuBar;
    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Overlay that holds the two selector lists. selectTab shows it with one list,
     * hideTypeSelectors hides it with both, and a tap on it outside a list also closes it through
     * onClick.
     */
    @BindView(R.id.SelectTabFrameLayout)
    FrameLayout SelectTabFrameLayout;
    @BindView(R.id.SearchTypeRecyclerView)
    RecyclerView SearchTypeRecyclerView;
    @BindView(R.id.FileTypeRecyclerView)
    RecyclerView FileTypeRecyclerView;
    @BindView(R.id.tv_FileSearchTypeSelectTab)
    TextView tv_FileSearchTypeSelectTab;
    @BindView(R.id.tv_FileTypeSelectTab)
    TextView tv_FileTypeSelectTab;
    /**
     * msgTrSend picks one of these two empty views before each list request: the file view for the
     * unfiltered default search, the search view otherwise.
     */
    @BindView(R.id.ll_EmptyViewFile)
    LinearLayout ll_EmptyViewFile;
    @BindView(R.id.ll_EmptyViewSearch)
    LinearLayout ll_EmptyViewSearch;
    @BindView(R.id.iv_TopSearch)
    ImageView iv_TopSearch;
    /**
     * The underline under the active tab is VISIBLE and the other is INVISIBLE, so both keep their
     * layout space and the tab row does not shift when the marker moves.
     */
    @BindView(R.id.tv_FileSearchUnderLine)
    TextView tv_FileSearchUnderLine;
    @BindView(R.id.tv_FileTypeUnderLine)
    TextView tv_FileTypeUnderLine;
    @BindView(R.id.ll_SearchTypeSelect)
    LinearLayout ll_SearchTypeSelect;

    /**
     * Deploy settings parsed from the COLABO2_BUY_R001 reply; the field stays null until that
     * reply arrives. Its FILE_STORE chooses folder mode (COLABO2_ATCH_R001) over the flat list
     * (COLABO2_ATCH_L101). It is also passed to the file adapter and to FileExtensionFilter when a
     * file is opened.
     */
    private FUNC_DEPLOY_LIST folderInfo;
    /**
     * Transport used by msgTrSend, created with this activity as listener. requestBuyInfo and the
     * folder methods build their own ComTran instances with inline callbacks for their requests.
     */
    private ComTran comTran;

    /**
     * Two instances of one adapter class, told apart by the tab constant they are built with. The
     * user's pick comes back through onSearchTypeSelected or onFileTypeSelected.
     */
    private ProjectFileTypeSelectAdapter searchTypeAdapter;
    private ProjectFileTypeSelectAdapter fileTypeAdapter;

    private ProjectFileAdapter fileAdapter;
    /**
     * Last file tapped. It is kept in a field so onRequestPermissionsResult can still download it
     * after the storage permission dialog closes.
     */
    private AttachFileItem pendingFileItem;

    private Extra_DetailView extraDetail;
    private Extra_Chat extraChat;

    /**
     * Tab ids passed to selectTab. initTypeViews also stores them as the type of each selector
     * item and as the adapter mode.
     */
    private final int TAB_SEARCH = 0;
    private final int TAB_FILE_TYPE = 1;

    /**
     * Request codes for ProjectFileSearch: a REQUEST_FOLDER result carries FOLDER_DATA to open,
     * and a REQUEST_UPLOAD result carries FILE_LIST and IS_FINISH.
     */
    private final int REQUEST_FOLDER = 200;
    private final int REQUEST_UPLOAD = 201;

    /**
     * File kind sent only with COLABO2_ATCH_L101; the folder requests carry no kind.
     */
    private final String FILE_CATEGORY = "FILE";

    /**
     * searchType starts at "1", the value the code's own comments treat as file-name search, and
     * onSearchTypeSelected replaces it. Both it and searchKeyword go out with every list request.
     * The pair "" and "1" decides which empty view is shown and whether folder rows are added.
     */
    private String searchType = "1";
    /**
     * onFileTypeSelected writes this with the chosen file type value, not with typed text.
     */
    private String searchKeyword = "";
    /**
     * Sent as the search mode with every COLABO2_FILE_FLD_R001 request; nothing here changes it.
     */
    private String depthMode = "DOWN_ONE_DEPTH";
    /**
     * Starting folder number. openFolder also pushes "-1" in place of an empty one. Folder-list
     * requests turn "-1" into an empty folder number, while COLABO2_ATCH_R001 from msgTrSend sends
     * it as it is.
     */
    private String currentFolderSrno = "-1";

    /**
     * Count from the FILE_COUNT extra. It is given to the adapter with the upload flag and
     * forwarded to ProjectFileSearch.
     */
    private int uploadFileCount = 0;

    /**
     * Back stack of folder numbers to return to, newest last. openFolder and onFolderClick push
     * onto it, and onBackPressed reads the last entry. navigateToFolder removes that entry once
     * its folder reply arrives, and an empty stack makes back close the screen.
     */
    private ArrayList<String> folderStack = new ArrayList<String>();

    /**
     * Page number, has-next flag and loading flag shared by every list request. resetList
     * initializes it and the result handlers advance it.
     */
    private Pagination pagination = new Pagination();

    /**
     * The same list object is handed to the adapter at construction and again through setItems.
     * Folder rows are inserted at index 0, so they sit above file rows whichever reply lands
     * first; file rows are appended page by page.
     */
    private ArrayList<ProjectFileData> fileList = new ArrayList<ProjectFileData>();
    /**
     * Files picked in upload mode, matched to rows by attachSrno plus fileKey. onActivityResult
     * replaces this reference with the list returned from the search screen, so the adapter is
     * given the new list there through setSelectedItems.
     */
    private ArrayList<ProjectFileData> selectedFiles = new ArrayList<ProjectFileData>();

    /**
     * From the ISSHOW extra. "Y" selects the MORE_A_006 title, and the value is also passed to the
     * adapter.
     */
    private String showFlag;
    private boolean isChatting = false; // 채팅방에 첨부된 파일 뿌리기 전용
    /**
     * True only when IS_DETAILVIEW is set. In that case reloadList also requests the folder rows
     * for the default file search.
     */
    private boolean isDetailView = false;
    /**
     * Set by each folder move. The scroll listener clears it the first time it sees the list end
     * afterwards, so that one end-of-list event sends nothing.
     */
    private boolean skipNextScrollLoad = false;
    private String lastChatSrno = ""; // chat serial of the last message read, with or without a file
    /**
     * From IS_UPLOAD. It is passed to the adapter with selectedFiles, re-marks picked rows in each
     * COLABO2_ATCH_R001 page, and routes the search button through REQUEST_UPLOAD.
     */
    private boolean isUploadMode = false;

    /**
     * Everything runs inside one try, so a failure part way through is only logged and the later
     * steps are skipped. The steps run in dependency order: views bound, extras read, toolbar and
     * selectors set up, adapter attached, comTran created, and last requestBuyInfo, whose reply
     * starts the first list load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.project_file_list);
            ButterKnife.bind(this);

            showFlag = getIntent().getStringExtra("ISSHOW");
            uploadFileCount = getIntent().getIntExtra("FILE_COUNT", 0);
            isUploadMode = getIntent().getBooleanExtra("IS_UPLOAD", false);

            extraDetail = new Extra_DetailView(this, getIntent());

            extraChat = new Extra_Chat(this, getIntent());

            // 상세화면이 아닌 다른곳에서 화면에 들어온 경우 애니메이션 처리 제거
            if ("".equals(extraDetail.param.getProjectTitle())) {
                overridePendingTransition(-1, -1);
            }
            isDetailView = getIntent().getBooleanExtra("IS_DETAILVIEW", false);
            isChatting = getIntent().getBooleanExtra("IS_CHATTING", false);
            // Chat mode offers no search type choice, so that selector row is hidden.
            ll_SearchTypeSelect.setVisibility((isChatting) ? View.GONE : View.VISIBLE);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setTitle(("Y".equals(showFlag)) ? R.string.MORE_A_006 : R.string.FILES_A_000);

            if (extraDetail != null && !TextUtils.isEmpty(extraDetail.param.getProjectTitle())) {
                getSupportActionBar().setSubtitle(extraDetail.param.getProjectTitle()); // 프로젝트명 처리
            }
            setToolbarStyle(toolbar);

            initTypeViews();

            fileAdapter = new ProjectFileAdapter(this, fileList, showFlag, isChatting, this);
            fileAdapter.initEmptyView(ll_EmptyViewFile);
            // The adapter shares fileList with this activity and receives the selectedFiles
            // reference and the upload count for its check handling.
            fileAdapter.setUploadMode(isUploadMode, selectedFiles, uploadFileCount);

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(fileAdapter);
            mRecyclerView.setOnScrollListener(scrollListener);

            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            // A pull clears the list and pagination and requests the first page again; the spinner
            // stops in msgTrRecv or msgTrError. While it spins, msgTrSend passes false instead of
            // true as the last sendRequest argument.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        resetList();
                        reloadList();

                    } catch (Exception e) {
                        ErrorUtils.showError(ProjectFileList.this, "오류가 발생하였습니다", e);
                    }
                }
            });

            // msgTrSend sends through this instance, so it must exist before any list request.
            comTran = new ComTran(this, this);

            // Only the reply to this request calls reloadList, so the list stays empty until it
            // arrives.
            requestBuyInfo();
            GAUtils.logScreen(this, GAEventsConstants.FILE_COL.VIEW);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the bottom bar on every return to the screen, including after
        // ProjectFileSearch closes.
        bottomMenuBar.refresh();
    }

    /**
     * Both tab labels use these handlers, which toggle their own selector through selectTab.
     */
    private void onSearchTabClick(View v) {
        selectTab(TAB_SEARCH);
    }

    private void onFileTypeTabClick(View v) {
        selectTab(TAB_FILE_TYPE);
    }

    /**
     * Fetches the deploy list with its own ComTran. Its reply sets folderInfo, hands it to the
     * adapter, then calls reloadList. The order matters because reloadList reads the FILE_STORE of
     * folderInfo, which cannot work while the field is still null.
     */
    private void requestBuyInfo() {
        try {
            TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionKey(BizPref.Config.getSessionKey(this));
            new ComTran(ProjectFileList.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object object) {
                    super.msgTrRecv(trCode, object);
                    try {
                        TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(ProjectFileList.this, object, trCode);
                        folderInfo = CommonUtil.parseFuncDeployList(res.getDeployList());
                        fileAdapter.setFuncDeployList(folderInfo);
                        reloadList();

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_BUY_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Advances pagination when nextYn is "Y" and otherwise marks the last page. The loading flag
     * is cleared in both cases so the scroll listener can send the next request. The
     * COLABO2_ATCH_L101 branch of msgTrRecv calls it after adding the rows.
     */
    private void handleAttachL101Result(COLABO2_ATCH_L101_RES res) throws Exception {
        if ("Y".equals(res.getNextYn())) {
            pagination.nextPage();
            pagination.setHasNext(true);
        } else {
            pagination.setHasNext(false);
        }
        pagination.setLoading(false);
    }

    /**
     * Same paging rule for COLABO2_ATCH_R001 replies. msgTrRecv uses it, and so do the folder
     * methods after they append the first page.
     */
    private void handleAttachR001Result(TX_COLABO2_ATCH_R001_RES res) throws Exception {
        if ("Y".equals(res.getNextYn())) {
            pagination.nextPage();
            pagination.setHasNext(true);
        } else {
            pagination.setHasNext(false);
        }
        pagination.setLoading(false);
    }

    /**
     * Shows the confirm label with the pick count, so three picks give "3개 선택", and hides it at
     * zero. The label can therefore only be tapped to return a selection while one exists.
     */
    private void updateSelectedCount() {
        if (selectedFiles.size() > 0) {
            tv_selectFileList.setVisibility(View.VISIBLE);
            tv_selectFileList.setText(String.format("%1$s개 선택", selectedFiles.size()));
        } else {
            tv_selectFileList.setVisibility(View.GONE);
        }
    }

    /**
     * Turns one page of chat records into list rows: one row for each record that has a file, none
     * for the others. lastChatSrno is taken from every record before the file test, so after the
     * loop it holds the last record read, file or not, and msgTrSend continues from there. If
     * reading throws, the rows built so far are still returned.
     */
    private ArrayList<ProjectFileData> parseChatFiles(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC msgRec) {
        ArrayList<ProjectFileData> files = new ArrayList<ProjectFileData>();

        // Resets the record cursor so the walk starts at the first record.
        msgRec.moveFirst();
        try {
            while (!msgRec.isEOR()) {
                lastChatSrno = msgRec.getChatSrno();
                if (msgRec.getFileRec().getLength() == 0) {
                    // The cursor must move before continue, or the loop would read the same record
                    // forever.
                    msgRec.moveNext();
                    continue;
                }

                // Each record yields one row, built from its file part plus the sender fields and
                // chat serial of the message.
                TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC file = msgRec.getFileRec();
                ProjectFileData data = new ProjectFileData();
                data.setItemType(ProjectFileData.ITEM_TYPE_CHAT);
                data.setViewUrl(file.getViewUrl());
                data.setSaveUrl(file.getSaveUrl());
                data.setFileName(file.getFileName());
                data.setFileSize(file.getFileSize());
                data.setImageHeight(file.getImageHeight());
                data.setSenderId(msgRec.getSenderId());
                data.setOriginalFileName(file.getFileName());
                data.setFileExtension(file.getFileExtension());
                data.setImageWidth(file.getImageWidth());
                data.setThumbnailUrl(file.getThumbnailUrl());
                data.setDownloadUrl(file.getViewUrl());
                data.setPreviewUrl(file.getSaveUrl());
                data.setSenderName(msgRec.getSenderName());
                data.setSendDate(msgRec.getSendDate());
                data.setSenderImage(msgRec.getSenderImage());
                data.setChatSrno(msgRec.getChatSrno());
                files.add(data);
                msgRec.moveNext();
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return files;
    }


    /**
     * Toggles a selector. A tap on the tab whose list is open closes both lists. Otherwise the
     * other list is hidden, this one is shown in the overlay, and its tab gets the active style.
     */
    public void selectTab(int currentTab) {
        switch (currentTab) {
            case TAB_SEARCH: {
                FileTypeRecyclerView.setVisibility(View.GONE);

                // The other list is hidden first, so at most one selector is open when this branch
                // shows its own.
                if (SearchTypeRecyclerView.getVisibility() == View.VISIBLE) {
                    hideTypeSelectors();
                } else {
                    SelectTabFrameLayout.setVisibility(View.VISIBLE);
                    SearchTypeRecyclerView.setVisibility(View.VISIBLE);

                    tv_FileSearchTypeSelectTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tv_FileSearchTypeSelectTab.setTextColor(Color.parseColor("#333333"));
                    tv_FileTypeSelectTab.setBackgroundColor(Color.parseColor("#F8FAFA"));
                    tv_FileTypeSelectTab.setTextColor(Color.parseColor("#969696"));
                    tv_FileSearchUnderLine.setVisibility(View.VISIBLE);
                    tv_FileTypeUnderLine.setVisibility(View.INVISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }

                break;
            }
            case TAB_FILE_TYPE: {
                SearchTypeRecyclerView.setVisibility(View.GONE);

                if (FileTypeRecyclerView.getVisibility() == View.VISIBLE) {
                    hideTypeSelectors();
                } else {
                    SelectTabFrameLayout.setVisibility(View.VISIBLE);
                    FileTypeRecyclerView.setVisibility(View.VISIBLE);

                    tv_FileSearchTypeSelectTab.setBackgroundColor(Color.parseColor("#F8FAFA"));
                    tv_FileSearchTypeSelectTab.setTextColor(Color.parseColor("#969696"));
                    tv_FileTypeSelectTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tv_FileTypeSelectTab.setTextColor(Color.parseColor("#333333"));
                    tv_FileSearchUnderLine.setVisibility(View.INVISIBLE);
                    tv_FileTypeUnderLine.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                break;
            }
        }
    }

    @Override
    public void onFileSelectionChanged(ProjectFileData file) {
        if (!file.isChecked()) {
            // The loop runs over a copy, so removing from selectedFiles inside it cannot disturb
            // the iteration.
            ArrayList<ProjectFileData> tmpList = new ArrayList<>(selectedFiles);
            for (ProjectFileData item : tmpList) {
                if (item.getAttachSrno().equals(file.getAttachSrno()) && file.getFileKey().equals(item.getFileKey())) {
                    selectedFiles.remove(item);
                    break;
                }
            }
        } else {
            selectedFiles.add(file);
        }
        updateSelectedCount();
    }

    /**
     * Loads the next page when the last row comes into view. Nothing is sent while a request is
     * pending, right after a folder move, or once the last page has been reached.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // 보이는 항목 수 + 첫 번째 보이는 위치 == 전체 개수이면 다음 페이지를 불러온다.
            int visibleItemCount = recyclerView.getChildCount(); // 화면에 보이는 항목 수
            int totalItemCount = recyclerView.getLayoutManager().getItemCount(); //전체 데이터 카운트
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition(); //스크롤된 포지션


            // An empty list returns here, so the first page always comes from reloadList, not from
            // scrolling.
            if (fileList.size() == 0) {
                return;
            }

            // The sum equals the total only when the last row is on screen. With rows 40 to 49 of
            // 50 visible, 40 + 10 == 50 and the next page is due; at 30 + 10 it is not.
            if ((firstVisibleItemPosition + visibleItemCount) == totalItemCount) {
                // A pending request leaves loading set, so further scroll events fall through
                // without sending a second request.
                if (pagination.isLoading()) {
                }
                // 폴더에서 메인리스트 돌아갔을때 갱신 방지
                else if (skipNextScrollLoad) {
                    // Folder navigation loads page 1 through its own requests. So the first time
                    // the end of the list is reached after a folder change, nothing is requested
                    // and the flag clears.
                    skipNextScrollLoad = false; // 다음 1회는 갱신생략
                } else if (pagination.hasNext()) {
                    // Loading is set before sending and cleared by the result handlers or by
                    // msgTrError.
                    pagination.setLoading(true);

                    // The request choice matches the one in reloadList, and each branch reads the
                    // page number from pagination.
                    if (isChatting) {
                        msgTrSend("COLABO2_CHAT_MSG_R001");
                    } else {
                        if (TextUtils.isEmpty(folderInfo.getFILE_STORE())) { // FILE_STORE 가 없을 경우 전체리스트 호출
                            msgTrSend("COLABO2_ATCH_L101");
                        } else { // FILE_STORE 가 있을 경우 폴더모드 호출
                            msgTrSend("COLABO2_ATCH_R001");
                        }
                    }
                }
            }
        }
    };

    /**
     * Same effect as a swipe refresh but without starting the spinner, so unless a refresh is
     * already showing, requests go out with true as their last argument.
     */
    public void refreshAll() {
        resetList();
        reloadList();
    }

    /**
     * Requests the next page for the current mode from the current pagination state. Callers run
     * resetList first when they want to start over.
     */
    public void reloadList() {
        if (isChatting) {
            msgTrSend("COLABO2_CHAT_MSG_R001");

        } else {
            if (TextUtils.isEmpty(folderInfo.getFILE_STORE())) { // FILE_STORE 가 없을 경우 전체리스트 호출
                msgTrSend("COLABO2_ATCH_L101");

            } else { // FILE_STORE 가 있을 경우 폴더모드 호출
                msgTrSend("COLABO2_ATCH_R001");
            }
        }
        // In detail view, with the default unfiltered file search and a file store, the folder
        // rows are requested alongside the files. The two replies arrive separately. msgTrRecv
        // puts folder rows at index 0 and appends file rows, so the result is the same in either
        // order.
        if (isDetailView // 프로젝트 상세에서 왔으며
                && "1".equals(searchType) // 파일명 검색이며
                && TextUtils.isEmpty(searchKeyword) // 검색어가 없는 상태이며
                && !TextUtils.isEmpty(folderInfo.getFILE_STORE())) { // 파일 저장소가 있는 상태

            msgTrSend("COLABO2_FILE_FLD_R001"); // 폴더 정보를 함께 불러옴
        }

        GAUtils.logEvent(this, GAEventsConstants.FILE_COL.LOAD);
    }

    /**
     * Clears the rows, the paging state and the chat cursor, but not the selection, the folder
     * stack or the filters. The adapter only sees the cleared list when the next reply calls
     * setItems.
     */
    public void resetList() {
        pagination.initialize();
        fileList.clear();
        lastChatSrno = "";
    }

    /**
     * Closes the overlay and both lists and gives both tabs the inactive colors, undoing whatever
     * selectTab showed.
     */
    public void hideTypeSelectors() {
        SelectTabFrameLayout.setVisibility(View.GONE);
        SearchTypeRecyclerView.setVisibility(View.GONE);
        FileTypeRecyclerView.setVisibility(View.GONE);

        tv_FileSearchTypeSelectTab.setBackgroundColor(Color.parseColor("#F8FAFA"));
        tv_FileSearchTypeSelectTab.setTextColor(Color.parseColor("#969696"));
        tv_FileTypeSelectTab.setBackgroundColor(Color.parseColor("#F8FAFA"));
        tv_FileTypeSelectTab.setTextColor(Color.parseColor("#969696"));
        tv_FileSearchUnderLine.setVisibility(View.INVISIBLE);
        tv_FileTypeUnderLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Wires the click handlers and builds the two selector lists from paired string arrays,
     * names[i] with values[i]. Each value array must be at least as long as its name array.
     */
    public void initTypeViews() {
        SelectTabFrameLayout.setOnClickListener(this);
        iv_TopSearch.setOnClickListener(this);
        tv_selectFileList.setOnClickListener(this);
        tv_FileSearchTypeSelectTab.setOnClickListener(v -> onSearchTabClick(v));
        tv_FileTypeSelectTab.setOnClickListener(v -> onFileTypeTabClick(v));

        searchTypeAdapter = new ProjectFileTypeSelectAdapter(this, TAB_SEARCH, this);
        fileTypeAdapter = new ProjectFileTypeSelectAdapter(this, TAB_FILE_TYPE, this);

        String[] search_types = getResources().getStringArray(R.array.select_search_file_type);
        String[] search_type_values = getResources().getStringArray(R.array.select_search_file_type_value);

        String[] file_types = getResources().getStringArray(R.array.select_file_type);
        String[] file_type_values = getResources().getStringArray(R.array.select_file_type_value);
        ArrayList<ProjectFileTypeData> searchTypeItems = new ArrayList<ProjectFileTypeData>();

        for (int i = 0; i < search_types.length; i++) {
            ProjectFileTypeData item_data = new ProjectFileTypeData();
            item_data.setName(search_types[i]);
            item_data.setValue(search_type_values[i]);
            item_data.setType(TAB_SEARCH);
            // size() is 0 only on the first pass, so only the first item of each list starts
            // selected.
            item_data.setSelected(searchTypeItems.size() == 0);

            searchTypeItems.add(item_data);
        }

        ArrayList<ProjectFileTypeData> fileTypeItems = new ArrayList<ProjectFileTypeData>();

        for (int i = 0; i < file_types.length; i++) {
            ProjectFileTypeData item_data = new ProjectFileTypeData();
            item_data.setName(file_types[i]);
            item_data.setValue(file_type_values[i]);
            item_data.setType(TAB_FILE_TYPE);
            item_data.setSelected(fileTypeItems.size() == 0);

            fileTypeItems.add(item_data);
        }

        searchTypeAdapter.setItems(searchTypeItems);
        SearchTypeRecyclerView.setAdapter(searchTypeAdapter);
        SearchTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        fileTypeAdapter.setItems(fileTypeItems);
        FileTypeRecyclerView.setAdapter(fileTypeAdapter);
        FileTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onSearchTypeSelected(String title, String value) {
        resetList();

        searchType = value;
        tv_FileSearchTypeSelectTab.setText(title);

        hideTypeSelectors();
        reloadList();
    }

    @Override
    public void onFileTypeSelected(String title, String value) {
        resetList();

        searchKeyword = value;
        tv_FileTypeSelectTab.setText(title);

        hideTypeSelectors();
        reloadList();
    }

    /**
     * Enters a folder returned from ProjectFileSearch. It pushes the current folder number (an
     * empty one becomes "-1"), sets the title, then chains two requests: the folder list of the
     * target and, from that reply, page 1 of its files. The list is cleared only when the folder
     * reply arrives, so the old rows stay in fileList until then.
     */
    public void openFolder(ProjectFileData folder) {
        try {
            skipNextScrollLoad = true;

            // 현재 폴더를 돌아갈 폴더로 저장
            folderStack.add(TextUtils.isEmpty(currentFolderSrno) ? "-1" : currentFolderSrno);

            PrintLog.printLog("folder", "beforeFldSrno >>> " + folderStack.toString());
            currentFolderSrno = folder.getFolderSrno();

            getSupportActionBar().setTitle(folder.getFolderName());

            TX_COLABO2_FILE_FLD_R001_REQ req = new TX_COLABO2_FILE_FLD_R001_REQ(this, "COLABO2_FILE_FLD_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionKey(BizPref.Config.getSessionKey(this));
            req.setSearchMode(depthMode);
            req.setCollaboSrno(extraDetail.param.getCollaboSrno());
            // Here "-1" goes out as an empty folder number, while the file request below sends the
            // folder number unchanged.
            req.setFolderSrno("-1".equals(folder.getFolderSrno()) ? "" : folder.getFolderSrno());

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String codeName, Object object) {
                    super.msgTrRecv(codeName, object);
                    try {
                        TX_COLABO2_FILE_FLD_R001_RES res = new TX_COLABO2_FILE_FLD_R001_RES((JSONArray) object);

                        resetList();
                        // Folder rows go to the front, ahead of the file rows that the next reply
                        // appends.
                        fileList.addAll(0, res.getFolderList());

                        //TR하나 더 콜
                        TX_COLABO2_ATCH_R001_REQ req = new TX_COLABO2_ATCH_R001_REQ(ProjectFileList.this, "COLABO2_ATCH_R001");
                        req.setUserId(BizPref.Config.getUserId(ProjectFileList.this));
                        req.setSessionKey(BizPref.Config.getSessionKey(ProjectFileList.this));
                        req.setCollaboSrno(extraDetail.param.getCollaboSrno());
                        // Page 1 is fixed here because resetList has just run.
                        req.setPageNo("1");
                        req.setFolderSrno(folder.getFolderSrno());
                        req.setPageSize(pagination.getPageSize());
                        req.setSearchKeyword(searchKeyword);
                        req.setSearchType(searchType);

                        // This callback advances pagination past page 1 the same way the main
                        // result handler does.
                        ComTran comTran = new ComTran(ProjectFileList.this, new BizInterfaceAdapter() {
                            @Override
                            public void msgTrRecv(String trCode, Object body) {
                                super.msgTrRecv(trCode, body);
                                try {
                                    TX_COLABO2_ATCH_R001_RES res = new TX_COLABO2_ATCH_R001_RES((JSONArray) body);
                                    fileList.addAll(res.getFileList());
                                    handleAttachR001Result(res);
                                    fileAdapter.setItems(fileList);
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                }
                            }
                        });
                        // Sent from inside the folder reply, so the file request starts only after
                        // the folder rows are in fileList.
                        comTran.sendRequest("COLABO2_ATCH_R001", req.getSendMessage(), !mSwipeRefreshLayout.isRefreshing());

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.sendRequest("COLABO2_FILE_FLD_R001", req.getSendMessage(), !mSwipeRefreshLayout.isRefreshing());

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onFolderClick(ProjectFileData folder) {
        try {
            skipNextScrollLoad = true;

            if (!TextUtils.isEmpty(folder.getUpperFolderSrno())) {
                folderStack.add(folder.getUpperFolderSrno());
            }

            PrintLog.printLog("folder", "beforeFldSrno >>> " + folderStack.toString());
            currentFolderSrno = folder.getFolderSrno();

            getSupportActionBar().setTitle(folder.getFolderName());

            TX_COLABO2_FILE_FLD_R001_REQ req = new TX_COLABO2_FILE_FLD_R001_REQ(this, "COLABO2_FILE_FLD_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionKey(BizPref.Config.getSessionKey(this));
            req.setSearchMode(depthMode);
            req.setCollaboSrno(extraDetail.param.getCollaboSrno());
            req.setFolderSrno("-1".equals(folder.getFolderSrno()) ? "" : folder.getFolderSrno());

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String codeName, Object object) {
                    super.msgTrRecv(codeName, object);
                    try {
                        TX_COLABO2_FILE_FLD_R001_RES res = new TX_COLABO2_FILE_FLD_R001_RES((JSONArray) object);

                        resetList();
                        fileList.addAll(0, res.getFolderList());

                        //TR하나 더 콜
                        TX_COLABO2_ATCH_R001_REQ req = new TX_COLABO2_ATCH_R001_REQ(ProjectFileList.this, "COLABO2_ATCH_R001");
                        req.setUserId(BizPref.Config.getUserId(ProjectFileList.this));
                        req.setSessionKey(BizPref.Config.getSessionKey(ProjectFileList.this));
                        req.setCollaboSrno(extraDetail.param.getCollaboSrno());
                        req.setPageNo("1");
                        req.setFolderSrno(folder.getFolderSrno());
                        req.setPageSize(pagination.getPageSize());
                        req.setSearchKeyword(searchKeyword);
                        req.setSearchType(searchType);

                        ComTran comTran = new ComTran(ProjectFileList.this, new BizInterfaceAdapter() {
                            @Override
                            public void msgTrRecv(String trCode, Object body) {
                                super.msgTrRecv(trCode, body);
                                try {
                                    TX_COLABO2_ATCH_R001_RES res = new TX_COLABO2_ATCH_R001_RES((JSONArray) body);
                                    fileList.addAll(res.getFileList());
                                    handleAttachR001Result(res);
                                    fileAdapter.setItems(fileList);
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                }
                            }
                        });
                        comTran.sendRequest("COLABO2_ATCH_R001", req.getSendMessage(), !mSwipeRefreshLayout.isRefreshing());

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.sendRequest("COLABO2_FILE_FLD_R001", req.getSendMessage(), !mSwipeRefreshLayout.isRefreshing());

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onFileClick(AttachFileItem fileItem, boolean isDownload) {
        try {
            pendingFileItem = fileItem;

            if (CommonUtil.isViewerSupported(pendingFileItem.getFileName(), pendingFileItem.getAttachSrno()) && !isDownload) {
                Intent intent = new Intent(this, BizBrowser.class);
                intent.putExtra("URL", pendingFileItem.getFileUrl());
                // FID joins fileKey and attachSrno with an underscore, so key "abc" and serial
                // "12" give "abc_12".
                intent.putExtra("FID", pendingFileItem.getFileKey() + "_" + pendingFileItem.getAttachSrno());
                intent.putExtra("FILE_ITEM", pendingFileItem);
                intent.putExtra("TITLE", pendingFileItem.getFileName());

                if (FileExtensionFilter.Companion.isAllowed(pendingFileItem.getFileName(), folderInfo)) {
                    startActivity(intent);
                } else {
                    UIUtils.showMessage(this, getString(R.string.FILES_A_013));
                }
            } else {
                // Only a result of 1 downloads here. The grant path in onRequestPermissionsResult
                // handles request code 1 with the same pendingFileItem.
                if (checkPermission(PERMISSION_STORAGE, 1) == 1) {
                    FileDownloadManager fwm = new FileDownloadManager();
                    fwm.download(this, pendingFileItem);
                }
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrError(String trCode) throws Exception {
        // The spinner is stopped and loading is cleared so the next scroll can request again.
        // Lists are left as they are.
        mSwipeRefreshLayout.setRefreshing(false);
        pagination.setLoading(false);
    }

    public void onTrNoop(String trCode) {
    }

    @Override
    public void finish() {
        super.finish();
        // 상세화면이 아닌 다른곳에서 화면에 들어온 경우 애니메이션 처리 제거
        if ("".equals(extraDetail.param.getProjectTitle())) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.SelectTabFrameLayout: {
                hideTypeSelectors();
                break;
            }

            case R.id.iv_TopSearch: {
                // Opens ProjectFileSearch in the current folder. It passes the toolbar title,
                // whether a file store exists, the detail bundle and all extras this screen was
                // started with.
                Intent intent = new Intent(this, ProjectFileSearch.class);
                intent.putExtra("FLD_SRNO", currentFolderSrno);
                intent.putExtra("TITLE", toolbar.getTitle());
                intent.putExtra("FILE_STORE", !TextUtils.isEmpty(folderInfo.getFILE_STORE()));
                intent.putExtras(extraDetail.getBundle());
                // All of this screen's own extras are copied here. The IS_UPLOAD and FILE_COUNT
                // puts below run afterwards, so their values win for those keys.
                intent.putExtras(getIntent());
                // Upload mode also sends the current picks and waits for REQUEST_UPLOAD, whose
                // result updates or returns the selection. Otherwise REQUEST_FOLDER may return a
                // folder to open.
                if(isUploadMode) {
                    intent.putExtra("IS_UPLOAD", true);
                    intent.putExtra("FILE_COUNT", uploadFileCount);
                    intent.putParcelableArrayListExtra("FILE_LIST", selectedFiles);
                    startActivityForResult(intent, REQUEST_UPLOAD);

                } else {
                    startActivityForResult(intent, REQUEST_FOLDER);
                }
                break;
            }

            case R.id.tv_selectFileList: {
                Intent intent = new Intent();
                // Returns the picks under FILE_LIST with RESULT_OK and closes. onActivityResult
                // also reaches this through performClick when the search screen asks to finish.
                intent.putParcelableArrayListExtra("FILE_LIST", selectedFiles);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object object) {
        try {
            if (trCode.equals("COLABO2_CHAT_MSG_R001")) {
                // Chat pages follow the same nextYn paging rule as the attachment replies.
                TX_COLABO2_CHAT_MSG_R001_RES res = new TX_COLABO2_CHAT_MSG_R001_RES(this, object, trCode);
                TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC msgRec = res.getMsgRec();
                ArrayList<ProjectFileData> files = parseChatFiles(msgRec);
                fileList.addAll(files);

                fileAdapter.setItems(fileList);
                if ("Y".equals(res.getNextYn())) {
                    pagination.nextPage();
                    pagination.setHasNext(true);
                } else {
                    pagination.setHasNext(false);
                }
                pagination.setLoading(false);
                mSwipeRefreshLayout.setRefreshing(false);
            } else if (trCode.equals("COLABO2_ATCH_R001")) {
                TX_COLABO2_ATCH_R001_RES res = new TX_COLABO2_ATCH_R001_RES((JSONArray) object, isUploadMode);
                fileList.addAll(res.getFileList());

                // Picks are re-marked over the whole fileList on every page, so a picked file that
                // arrives in a later page shows as checked too.
                if(isUploadMode) {
                    for(ProjectFileData select : selectedFiles) {
                        for(ProjectFileData file : fileList) {
                            if(file.getAttachSrno().equals(select.getAttachSrno()) && file.getFileKey().equals(select.getFileKey())) {
                                file.setChecked(true);
                            }
                        }
                    }
                }

                fileAdapter.setItems(fileList);

                handleAttachR001Result(res);
                mSwipeRefreshLayout.setRefreshing(false);
            } else if (trCode.equals("COLABO2_FILE_FLD_R001")) {
                TX_COLABO2_FILE_FLD_R001_RES res = new TX_COLABO2_FILE_FLD_R001_RES((JSONArray) object);

                fileList.addAll(0, res.getFolderList());
                fileAdapter.setItems(fileList);
            } else if (trCode.equals("COLABO2_ATCH_L101")) {
                COLABO2_ATCH_L101_RES res = new COLABO2_ATCH_L101_RES((JSONArray) object);
                fileList.addAll(res.getFileList());
                fileAdapter.setItems(fileList);

                handleAttachL101Result(res);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            if (trCode.equals("COLABO2_CHAT_MSG_R001")) {
                TX_COLABO2_CHAT_MSG_R001_REQ req = new TX_COLABO2_CHAT_MSG_R001_REQ(this, trCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                req.setRoomSrno(extraChat.param.getRoomSrno());
                req.setInquiryType("CF");

                // Chat paging continues after the last chat message read. Before the first page
                // none is sent and the list starts from the first page.
                if (!TextUtils.isEmpty(lastChatSrno)) {
                    req.setRoomChatSrno(lastChatSrno);
                }

                if (mSwipeRefreshLayout.isRefreshing()) {
                    comTran.sendRequest(trCode, req.getSendMessage(), false);
                } else {
                    comTran.sendRequest(trCode, req.getSendMessage(), true);
                }

                if ("".equals(searchKeyword) // 검색어없음
                        && "1".equals(searchType)) { // 검색종류 - 파일
                    fileAdapter.setEmptyView(ll_EmptyViewFile);

                } else {
                    fileAdapter.setEmptyView(ll_EmptyViewSearch);
                }
            } else if (trCode.equals("COLABO2_ATCH_R001")) {
                TX_COLABO2_ATCH_R001_REQ req = new TX_COLABO2_ATCH_R001_REQ(this, trCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                req.setCollaboSrno(extraDetail.param.getCollaboSrno());
                // The page number comes from pagination, so the first request after resetList
                // starts over and each handled reply moves it on.
                req.setPageNo(pagination.getPageNo());
                req.setPageSize(pagination.getPageSize());
                req.setSearchKeyword(searchKeyword); // 검색어
                req.setSearchType(searchType); // 검색종류
                // The current folder number goes out unchanged, "-1" included.
                req.setFolderSrno(currentFolderSrno); // 폴더번호

                if (mSwipeRefreshLayout.isRefreshing()) {
                    comTran.sendRequest(trCode, req.getSendMessage(), false);
                } else {
                    comTran.sendRequest(trCode, req.getSendMessage(), true);
                }

                if ("".equals(searchKeyword) // 검색어없음
                        && "1".equals(searchType)) { // 검색종류 - 파일
                    fileAdapter.setEmptyView(ll_EmptyViewFile);

                } else {
                    fileAdapter.setEmptyView(ll_EmptyViewSearch);
                }
            } else if (trCode.equals("COLABO2_FILE_FLD_R001")) {
                TX_COLABO2_FILE_FLD_R001_REQ req = new TX_COLABO2_FILE_FLD_R001_REQ(this, trCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                req.setSearchMode(depthMode);
                req.setCollaboSrno(extraDetail.param.getCollaboSrno());
                if (!TextUtils.isEmpty(currentFolderSrno) && !"-1".equals(currentFolderSrno)) {
                    req.setFolderSrno(currentFolderSrno);
                }

                if (mSwipeRefreshLayout.isRefreshing()) {
                    comTran.sendRequest(trCode, req.getSendMessage(), false);
                } else {
                    comTran.sendRequest(trCode, req.getSendMessage(), true);
                }
            } else if (trCode.equals("COLABO2_ATCH_L101")) {
                TX_COLABO2_ATCH_L101_REQ req = new TX_COLABO2_ATCH_L101_REQ(this, trCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                // The flat list has no folder parameter; it is filtered by file kind, search type
                // and keyword.
                req.setFileKind(FILE_CATEGORY);
                req.setSearchType(searchType);
                req.setSearchKeyword(searchKeyword);
                req.setPageSize(pagination.getPageSize());
                req.setPageNo(pagination.getPageNo());
                req.setCollaboSrno(extraDetail.param.getCollaboSrno());

                if (mSwipeRefreshLayout.isRefreshing()) {
                    comTran.sendRequest(trCode, req.getSendMessage(), false);
                } else {
                    comTran.sendRequest(trCode, req.getSendMessage(), true);
                }

                if ("".equals(searchKeyword) && "1".equals(searchType)) {
                    fileAdapter.setEmptyView(ll_EmptyViewFile);
                } else {
                    fileAdapter.setEmptyView(ll_EmptyViewSearch);
                }
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_FOLDER: {
                try {
                    // The search screen returns the chosen folder, which openFolder enters and
                    // pushes onto folderStack.
                    ProjectFileData returnData =  data.getParcelableExtra("FOLDER_DATA");
                    openFolder(returnData);
                    PrintLog.printLog("folder", "success >>> " + returnData.getFolderName());
                } catch(Exception e) {
                    ErrorUtils.showError(this, "오류가 발생하였습니다", e);
                }
                break;
            }

            case REQUEST_UPLOAD: {
                try {
                    // The returned list replaces the field, so later picks and the confirm label
                    // work on the search screen's selection.
                    selectedFiles = data.getParcelableArrayListExtra("FILE_LIST");

                    boolean isFinish = data.getBooleanExtra("IS_FINISH", false);

                    if(isFinish) {
                        // performClick runs the confirm label's listener directly, so the
                        // selection is returned even while the label is hidden.
                        tv_selectFileList.performClick();
                    } else {
                        // All check marks are cleared first, so files deselected on the search
                        // screen lose their mark here. Then each returned pick checks the first
                        // row with the same attachSrno and fileKey.
                        for(ProjectFileData file : fileList) {
                            if(file.isChecked()) {
                                file.setChecked(false);
                            }
                        }

                        for(ProjectFileData select : selectedFiles) {
                            for(ProjectFileData file : fileList) {
                                if(file.getAttachSrno().equals(select.getAttachSrno()) && file.getFileKey().equals(select.getFileKey())) {
                                    file.setChecked(true);
                                    break;
                                }
                            }
                        }

                        // The adapter was given the old list in onCreate, so it gets the new
                        // reference before redrawing.
                        fileAdapter.setSelectedItems(selectedFiles);
                        fileAdapter.notifyDataSetChanged();

                        updateSelectedCount();
                    }

                } catch(Exception e) {
                    ErrorUtils.showError(this, "오류가 발생하였습니다", e);
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        PrintLog.printLog("folder", "beforeFldSrno >>> " + folderStack.toString());

        if (folderStack.size() > 0) {
            navigateToFolder(folderStack.get(folderStack.size() - 1));

        } else {
            finish();
        }
    }

    /**
     * Returns to a folder from the stack. The list is cleared at once, then page 1 of the folder's
     * files is requested, and from that reply the folder rows. Folder rows are added only for the
     * unfiltered file-name search, then the title is set, and the last stack entry is removed
     * last.
     */
    public void navigateToFolder(String folderSrno) {
        try {
            skipNextScrollLoad = true;

            currentFolderSrno = folderSrno;
            // Unlike openFolder, the list is cleared before the request, so fileList is already
            // empty when the file reply appends to it.
            resetList();

            TX_COLABO2_ATCH_R001_REQ req = new TX_COLABO2_ATCH_R001_REQ(this, "COLABO2_ATCH_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionKey(BizPref.Config.getSessionKey(this));
            req.setCollaboSrno(extraDetail.param.getCollaboSrno());
            req.setPageNo("1");
            req.setFolderSrno(folderSrno);
            req.setPageSize(pagination.getPageSize());
            req.setSearchKeyword(searchKeyword);
            req.setSearchType(searchType);

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object body) {
                    super.msgTrRecv(trCode, body);
                    try {
                        TX_COLABO2_ATCH_R001_RES res = new TX_COLABO2_ATCH_R001_RES((JSONArray) body);
                        fileList.addAll(res.getFileList());
                        // Paging state is updated from the file reply before the folder rows are
                        // requested.
                        handleAttachR001Result(res);

                        TX_COLABO2_FILE_FLD_R001_REQ req = new TX_COLABO2_FILE_FLD_R001_REQ(ProjectFileList.this, "COLABO2_FILE_FLD_R001");
                        req.setUserId(BizPref.Config.getUserId(ProjectFileList.this));
                        req.setSessionKey(BizPref.Config.getSessionKey(ProjectFileList.this));
                        req.setSearchMode(depthMode);
                        req.setCollaboSrno(extraDetail.param.getCollaboSrno());
                        req.setFolderSrno("-1".equals(folderSrno) ? "" : folderSrno);

                        ComTran comTran = new ComTran(ProjectFileList.this, new BizInterfaceAdapter() {
                            @Override
                            public void msgTrRecv(String codeName, Object object) {
                                super.msgTrRecv(codeName, object);
                                try {
                                    TX_COLABO2_FILE_FLD_R001_RES res = new TX_COLABO2_FILE_FLD_R001_RES((JSONArray) object);

                                    if(TextUtils.isEmpty(searchKeyword) // 검색어 없으며
                                            && "1".equals(searchType)) { // 파일명검색
                                        fileList.addAll(0, res.getFolderList());
                                    }

                                    // The title is the upper folder name of the first folder row.
                                    // The app title is used instead when there is no folder row,
                                    // that name is empty or the stack is already empty.
                                    String title = (!res.getFolderList().isEmpty()
                                            && !TextUtils.isEmpty(res.getFolderList().get(0).getUpperFolderName()) // 상위 폴더명 존재
                                            && folderStack.size() != 0)
                                            ? res.getFolderList().get(0).getUpperFolderName() : getString(R.string.FILES_A_000);

                                    getSupportActionBar().setTitle(title);

                                    fileAdapter.setItems(fileList);

                                    // The entry is removed only after the title test, so that test
                                    // still counts the entry being returned to. Going back with
                                    // one entry left can therefore still show an upper folder
                                    // name.
                                    folderStack.remove(folderStack.size() - 1);

                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                }
                            }
                        });
                        comTran.sendRequest("COLABO2_FILE_FLD_R001", req.getSendMessage(), !mSwipeRefreshLayout.isRefreshing());

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.sendRequest("COLABO2_ATCH_R001", req.getSendMessage(), !mSwipeRefreshLayout.isRefreshing());

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 1) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileDownloadManager fwm = new FileDownloadManager();
                    fwm.download(this, pendingFileItem);

                } else {
                    BizPref.Config.setStoragePermissionDenied(this, true);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            GAUtils.logEvent(this, GAEventsConstants.FILE_COL.BACK);
        }

        return super.onOptionsItemSelected(item);
    }
}
