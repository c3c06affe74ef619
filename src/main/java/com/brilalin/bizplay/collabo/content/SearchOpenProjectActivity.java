/*
 * Lists public projects for a chosen category and search word, loads more pages as the user
 * scrolls, and starts open-project creation. onCreate first requests the category list; its
 * response builds the category tabs, selects the first and triggers the first project page.
 * Project pages reach handleProjectList through msgTrRecv, which appends them to openProjectItems,
 * the list the adapter displays, and advances pagination. The scroll listener asks for further
 * pages, and a loading flag blocks overlapping requests. categoryCode, categoryName and the search
 * box text form the query state that each reload, page request and creation request reads when it
 * runs.
 */
package com.brilalin.bizplay.collabo.content;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.SecurityPledgeActivity;
import com.brilalin.bizplay.collabo.adapter.SearchOpenProjectAdapter;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.OpenProjectItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.create.CreateProjectActivity;
import com.brilalin.bizplay.collabo.create.data.ProjectCategoryItem;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_PUB_CAT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_PUB_CAT_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_PUB_PRJ_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_PUB_PRJ_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;

/**
 * 공개 프로젝트 검색 Activity
 */
public class SearchOpenProjectActivity extends BaseActivity implements BizInterface {
    @BindView(R.id.tb_search) Toolbar tb_search;
    @BindView(R.id.ll_DetailSearchGubun) LinearLayout ll_DetailSearchGubun;
    @BindView(R.id.rv_List) RecyclerView mRecyclerView;
    @BindView(R.id.fl_EmptyView) FrameLayout fl_EmptyView;
    @BindView(R.id.tv_CreateOpenProject) TextView tv_CreateOpenProject;

    /**
     * Used by both list requests; its msgTrRecv and msgTrError callbacks come back to this
     * activity because it is built with this as the BizInterface.
     */
    private ComTran comTran;
    /**
     * Set in setupSearchActionBar from the custom action bar view; msgTrSend reads its text for
     * every project request, so it must exist before the first page is requested.
     */
    private EditText searchEdit;
    private RelativeLayout searchModeLayout;
    private FrameLayout noSearchModeLayout;
    private ImageView searchWordIcon;
    private ImageView deleteSearchButton;
    private ImageView searchButton;

    private final int SECURITY_PLEDGE_REQUEST_CODE = 3000;	// 보안서약서 RequestCode

    /**
     * Supplies the page number and size for each project request; it advances only when a response
     * says more pages exist.
     */
    private Pagination pagination = new Pagination();
    /**
     * Built over the same openProjectItems instance, so every change to that list must be followed
     * by notifyDataSetChanged.
     */
    private SearchOpenProjectAdapter adapter;

    /**
     * Empty until the category response arrives; addCategoryViews then sets it to the first
     * category, and selectCategory changes it on each tab tap.
     */
    private String categoryCode = "";
    private String categoryName = "";

    private ArrayList<OpenProjectItem> openProjectItems = new ArrayList<>();
    /**
     * Filled from the category response and never cleared, so addCategoryViews builds a tab for
     * every entry it holds.
     */
    private ArrayList<ProjectCategoryItem> projectCategories = new ArrayList<>();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_open_project);
        // Views must be bound before the try block, because the action bar setup, adapter wiring
        // and button listener all use bound fields.
        ButterKnife.bind(this);

        try {
            comTran = new ComTran(this, this);
            // Registration lets Otto deliver Extra_Invite events to UpdateOpenProjectItem;
            // onDestroy undoes it.
            EventProvider.getInstance().register(this);

            setupSearchActionBar();

            adapter = new SearchOpenProjectAdapter(this, openProjectItems);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.addOnScrollListener(scrollListener);

            tv_CreateOpenProject.setOnClickListener(view -> requestProjectCreation(view));

            // Any detail-view result, whatever its type and value, ends in a full list reload
            // through onDetailViewResult.
            setOnDetailViewActionListener((type, detailItem, value) -> onDetailViewResult(type, detailItem, value));

            // Only the category list is requested here; the first project page waits for that
            // response so categoryCode is set first.
            msgTrSend("FLOW_PUB_CAT_R001");
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching a destroyed
        // activity.
        EventProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    private void selectCategory(TextView tv_CategoryName, String bizplayThemeColor, View categoryView, View iv_UnderLine) {
        // Every tab is first restyled to the default look, so only the tapped tab ends up
        // highlighted.
        resetCategoryStyles();

        // The tag is the ProjectCategoryItem set in addCategoryViews; bizplayThemeColor is the
        // theme name read there, turned into a color here.
        ProjectCategoryItem categoryItem = (ProjectCategoryItem) categoryView.getTag();
        tv_CategoryName.setTextColor(CommonUtil.getThemeColor(this, bizplayThemeColor));
        tv_CategoryName.setTypeface(Typeface.DEFAULT_BOLD);

        iv_UnderLine.setBackgroundColor(CommonUtil.getThemeColor(this, bizplayThemeColor));
        iv_UnderLine.setVisibility(View.VISIBLE);

        categoryCode = categoryItem.getCategoryCode();
        categoryName = categoryItem.getCategoryName();

        // The reload discards the previous category's items and queries the new category from a
        // reset pagination.
        reloadList();
    }

    // 개설프로젝트 개설 가능 여부 조회 요청
    private void requestProjectCreation(View v) {
        try {
            // Uses its own ComTran with an anonymous adapter, so this response is handled here and
            // never reaches the activity's msgTrRecv or msgTrError.
            TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionKey(BizPref.Config.getSessionKey(this));

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String requestCode, Object response) {
                    super.msgTrRecv(requestCode, response);

                    try {
                        TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(SearchOpenProjectActivity.this, response, requestCode);

                        // When the server asks for a security pledge, creation is deferred: the
                        // pledge screen opens for a result, and onActivityResult opens the
                        // creation screen only on RESULT_OK.
                        if("Y".equals(res.getSecurityPledgeYn())) {
                            // 보안서약서 약관을 화면에 보여줌.
                            Intent securityPledgeActivitIntent = new Intent(SearchOpenProjectActivity.this, SecurityPledgeActivity.class);
                            securityPledgeActivitIntent.putExtra("CNTN", res.getSecurityPledgeContent());

                            securityPledgeActivitIntent.putExtra("GUBUN", "2");
                            securityPledgeActivitIntent.putExtra("TITLE", getString(R.string.SETTING_A_148));

                            startActivityForResult(securityPledgeActivitIntent, SECURITY_PLEDGE_REQUEST_CODE);
                        } else {
                            Extra_DetailView createProjectExtra = new Extra_DetailView(SearchOpenProjectActivity.this);
                            Intent createProjectIntent = new Intent(SearchOpenProjectActivity.this, CreateProjectActivity.class);

                            // The new project is marked open and given the category selected when
                            // the response arrives, which may differ from the one shown when the
                            // button was tapped.
                            createProjectExtra.param.setOpenProjectYn("Y");
                            createProjectExtra.param.setCategoryCode(categoryCode);
                            createProjectExtra.param.setCategoryName(categoryName);

                            createProjectIntent.putExtras(createProjectExtra.getBundle());
                            startActivity(createProjectIntent);
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_BUY_R001", req.getSendMessage(), true);
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void onDetailViewResult(String type, CollaboDetailViewItem detailItem, String value) {
        // A result that arrives while the activity is closing is dropped, so a finishing screen
        // sends no request.
        if (isFinishing()) {
            return;
        }

        reloadList();
    }

    private void resetList() {
        // Cancelling first keeps a late page from the old query from being appended to the cleared
        // list.
        comTran.cancelRequest("FLOW_PUB_PRJ_R001");
        pagination.initialize();
        openProjectItems.clear();
        // The adapter shares openProjectItems, so it is told at once that the list is now empty.
        adapter.notifyDataSetChanged();
    }

    private void reloadList() {
        resetList();
        // Sends a fresh project request with the current category and search text; this path does
        // not set the scroll listener's loading flag.
        msgTrSend("FLOW_PUB_PRJ_R001");
    }

    private void showSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as onBackClicked does
        // before finishing.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    // 공개 프로젝트 검색 액션바 세팅
    private void setupSearchActionBar() throws Exception {
        // The bound toolbar must become the support action bar before getSupportActionBar can
        // return a bar to customize.
        setSupportActionBar(tb_search);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // Title, home and up are all hidden, so the custom search layout is the bar's only
        // content.
        actionBar.setCustomView(R.layout.comm_actionbar_search_view);

        ((Toolbar) actionBar.getCustomView().getParent()).setContentInsetsAbsolute(0, 0);

        actionBar.getCustomView().findViewById(R.id.btn_Back).setOnClickListener(view -> onBackClicked(view));
        // INVISIBLE hides the speech icon but keeps its space in the layout.
        actionBar.getCustomView().findViewById(R.id.iv_SpeechToText).setVisibility(View.INVISIBLE);

        searchEdit              = actionBar.getCustomView().findViewById(R.id.et_SearchWord);
        deleteSearchButton      = actionBar.getCustomView().findViewById(R.id.iv_DeleteSearchText);
        searchButton            = actionBar.getCustomView().findViewById(R.id.iv_Search);
        searchWordIcon          = actionBar.getCustomView().findViewById(R.id.iv_searchWord);
        searchModeLayout        = actionBar.getCustomView().findViewById(R.id.search_mode);
        noSearchModeLayout      = actionBar.getCustomView().findViewById(R.id.no_search_mode);

        // 메뉴 구분별 타이틀바 색상 설정
        searchModeLayout.setVisibility(View.GONE);
        // The bar starts with the search field hidden; only openSearchMode swaps the two layouts.
        noSearchModeLayout.setVisibility(View.VISIBLE);
        setThemeTitlebar(actionBar.getCustomView().findViewById(R.id.ll_titleBar));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon shows only while the box holds text.
                if(!TextUtils.isEmpty(s)) {
                    deleteSearchButton.setVisibility(View.VISIBLE);
                } else {
                    deleteSearchButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // 소프트 키패드의 검색 액션 리스너 등록
        searchEdit.setOnEditorActionListener((view, actionId, keyEvent) -> onSearchAction(view,actionId,keyEvent));
        // Clearing the text only empties the box; the list keeps its results until the next
        // reload.
        deleteSearchButton.setOnClickListener(view -> clearSearchText(view));
        searchButton.setOnClickListener(view -> openSearchMode(view));
        searchWordIcon.setOnClickListener(view -> onSearchIconClicked(view));
    }

    // 공개 프로젝트 분류카테고리 리스트 추가
    private void addCategoryViews() {

        // Read once and captured by every tab's click listener, so a later theme change does not
        // reach tabs already built.
        String bizplayTheme = BizPref.Config.getThemeName(this);

        for (int i = 0; i < projectCategories.size(); i++) {
            ProjectCategoryItem categoryItem = projectCategories.get(i);
            View categoryView = View.inflate(this, R.layout.open_project_search_category_item, null);
            TextView tv_CategoryName = categoryView.findViewById(R.id.tv_CategoryName);
            View iv_UnderLine = categoryView.findViewById(R.id.iv_UnderLine);

            tv_CategoryName.setText(categoryItem.getCategoryName());
            categoryView.setTag(categoryItem);

            // The first category is drawn as selected and becomes the query category, which the
            // first reload from msgTrRecv then uses.
            if (i == 0) {
                tv_CategoryName.setTextColor(CommonUtil.getThemeColor(this, bizplayTheme));
                tv_CategoryName.setTypeface(Typeface.DEFAULT_BOLD);
                iv_UnderLine.setBackgroundColor(CommonUtil.getThemeColor(this, bizplayTheme));
                iv_UnderLine.setVisibility(View.VISIBLE);
                categoryCode = categoryItem.getCategoryCode();
                categoryName = categoryItem.getCategoryName();
            }

            // Each listener captures its own tab's text and underline views, so selectCategory
            // styles the tapped tab without searching for it.
            categoryView.setOnClickListener(view -> selectCategory(tv_CategoryName,bizplayTheme,view,iv_UnderLine));

            ll_DetailSearchGubun.addView(categoryView);
        }
    }

    // 공개 프로젝트 검색 결과 조회(PRJ_001)
    private void handleProjectList(TX_FLOW_PUB_PRJ_R001_RES res) {
        try {
            // openProjectItems 데이터가 없고 조회할 데이터가 있는 경우 리스트맨 상단에
            // 신규 & 최신 전체 정보 전달(뷰타입=0)
            if(openProjectItems.size() == 0 && res.getProjectRecord().getLength() > 0) {
                OpenProjectItem headerItem = new OpenProjectItem();
                headerItem.setViewType(0);
                headerItem.setHeaderRecord(res.getHeaderRecord());

                openProjectItems.add(headerItem);
            }

            OpenProjectItem.addProjects(openProjectItems, res.getProjectRecord());
            adapter.notifyDataSetChanged();

            // The check runs after appending, so the empty view appears only when a reload's first
            // page brought nothing.
            if(openProjectItems.size() == 0) {
                fl_EmptyView.setVisibility(View.VISIBLE);
            } else {
                fl_EmptyView.setVisibility(View.GONE);
            }

            // The page number advances only on "Y", so the next scroll request asks for the
            // following page; any other value stops further paging.
            if("Y".equals(res.getNextYn())) {
                pagination.setHasNext(true);
                pagination.nextPage();
            } else {
                pagination.setHasNext(false);
            }

            // The flag set by the scroll listener is cleared here and in msgTrError.
            pagination.setLoading(false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void resetCategoryStyles() {
        // Every child of the tab row is expected to be a category view from addCategoryViews,
        // since each one is searched for tv_CategoryName.
        for(int i = 0; i < ll_DetailSearchGubun.getChildCount(); i++) {
            View categoryView = ll_DetailSearchGubun.getChildAt(i);
            TextView tv_CategoryName = categoryView.findViewById(R.id.tv_CategoryName);

            tv_CategoryName.setTextColor(getResources().getColor(R.color.default_text_color_111111));
            tv_CategoryName.setTypeface(Typeface.DEFAULT);

            categoryView.findViewById(R.id.iv_UnderLine).setVisibility(View.INVISIBLE);
        }
    }

    // 이벤트 핸들러
    private void onBackClicked(View v) {
        // The keyboard is hidden before finishing so it does not stay on screen.
        ComUtil.hideKeyboard(this, searchEdit);
        finish();
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action reloads; returning false leaves the event unconsumed,
        // so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            reloadList();
        }
        return false;
    }

    private void clearSearchText(View v) {
        // Setting empty text also fires the watcher, which hides the delete icon.
        searchEdit.setText("");
    }

    private void openSearchMode(View v) {
        // Switches the bar into search mode, focuses the box and shows the keyboard; nothing in
        // this class switches it back.
        searchModeLayout.setVisibility(View.VISIBLE);
        noSearchModeLayout.setVisibility(View.GONE);
        searchEdit.requestFocus();

        showSoftKeyboard();
    }

    private void onSearchIconClicked(View v) {
        // Reloads from a reset pagination with the current box text.
        reloadList();
    }


    // 페이징 리스너
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // These counts are taken when the scroll state changes, not on every scroll step;
            // visibleItemCount is the number of attached child views.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            int size = openProjectItems.size();
            // With no items there is no first page yet, so paging waits for a reload.
            if(size == 0)
                return;

            // Triggers when the last visible row is the last item. For example, first visible 15
            // plus 6 rows shown against 21 items gives 15 + 6 = 21, so the next page is requested.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                // A request is already in flight. The flag is set before sending and cleared in
                // handleProjectList or msgTrError.
                if(pagination.isLoading())
                    return;

                if(pagination.hasNext()){
                    // Set before sending, so state changes while this page is in flight do not
                    // send a second request.
                    pagination.setLoading(true);

                    msgTrSend("FLOW_PUB_PRJ_R001");
                }
            }
        }
    };

    @Subscribe
    public void UpdateOpenProjectItem(Extra_Invite extra_invite) {
        if("Y".equals(extra_invite.param.getRefreshYn())) {
            reloadList();
        } else {
            for(OpenProjectItem item : openProjectItems) {
                // Stops at the first item whose project id equals the event's serial number; if
                // none matches, nothing changes.
                if(item.getProjectId().equals(extra_invite.param.getCollaboSrno())) {
                    item.setJoinStatus(extra_invite.param.getJoinStatus());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    // 공통 - TR 송신
    @Override public void msgTrSend(String requestCode) {
        try {
            // Request codes other than the two handled here send nothing.
            if (requestCode.equals("FLOW_PUB_CAT_R001")) {
                TX_FLOW_PUB_CAT_R001_REQ req = new TX_FLOW_PUB_CAT_R001_REQ(this, requestCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));

                comTran.sendRequest(requestCode, req.getSendMessage(), true);
            } else if (requestCode.equals("FLOW_PUB_PRJ_R001")) {
                TX_FLOW_PUB_PRJ_R001_REQ req = new TX_FLOW_PUB_PRJ_R001_REQ(this, requestCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                // Page number and size are read from pagination at send time, so the page
                // requested follows the last nextPage call.
                req.setPageNumber(pagination.getPageNo());
                req.setPageSize(pagination.getPageSize());
                req.setSearchMode( "2" );
                // The box text is sent even while the search layout is hidden, so a word typed
                // earlier still filters later pages and reloads.
                req.setSearchWord(searchEdit.getText().toString());
                req.setCategoryCode(categoryCode);

                comTran.sendRequest(requestCode, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    // 공통 - TR 수신
    @Override public void msgTrRecv(String requestCode, Object response) {
        try {
            // The category response builds the tabs, which sets categoryCode, before the first
            // project page is requested.
            if (requestCode.equals("FLOW_PUB_CAT_R001")) {
                TX_FLOW_PUB_CAT_R001_RES res = new TX_FLOW_PUB_CAT_R001_RES(this, response, requestCode);
                ProjectCategoryItem.addCategories(this, projectCategories,  res.getCategoryRecord());
                addCategoryViews();

                reloadList();
            } else if (requestCode.equals("FLOW_PUB_PRJ_R001")) {
                TX_FLOW_PUB_PRJ_R001_RES res = new TX_FLOW_PUB_PRJ_R001_RES(this, response, requestCode);
                handleProjectList(res);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * An error ends the page request in flight; cancels are ignored.
     */
    @Override public void msgTrError(String specificCode) { pagination.setLoading(false); }
    /**
     * A cancel notification changes no state here.
     */
    @Override public void msgTrCancel(String gubun) throws Exception {}

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as leaving the pledge screen without confirming,
        // opens nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 보안 서약서 확인을 하고 돌아왔을때
        if (requestCode == SECURITY_PLEDGE_REQUEST_CODE) {
            try {
                Extra_DetailView createProjectExtra = new Extra_DetailView(this);
                Intent createProjectIntent = new Intent(this, CreateProjectActivity.class);

                createProjectExtra.param.setOpenProjectYn("Y");
                createProjectExtra.param.setCategoryCode(categoryCode);
                createProjectExtra.param.setCategoryName(categoryName);

                createProjectIntent.putExtras(createProjectExtra.getBundle());
                startActivity(createProjectIntent);
            } catch(Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }
}
