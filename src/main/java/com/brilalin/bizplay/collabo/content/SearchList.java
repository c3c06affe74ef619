/*
 * Search screen that sends a paged COLABO2_L105 request with the word typed into a custom
 * action-bar search box and the selected tab type, then lists the results in a RecyclerView.
 * requestSearch clears the list and pagination and calls msgTrSend, which builds the request and
 * hands it to comTran. The results arrive in msgTrRecv, which appends them and advances the page;
 * a scroll listener asks for the next page once the list reaches its bottom. The pagination
 * object, the searchItems list shared with the adapter, and searchType are the state all of these
 * steps depend on. When the intent's detail extra carries a non-empty project serial, the tab row
 * is hidden and every request includes that project key.
 */
package com.brilalin.bizplay.collabo.content;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.CollaboSearchAdapter;
import com.brilalin.bizplay.collabo.adapter.item.CollaboSearchItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L102_RES_COLLABOREC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L105_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L105_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;

/**
 * Acts as its own BizInterface callback for comTran and as the click handler for the four search
 * tabs.
 */
public class SearchList extends BaseActivity implements BizInterface, View.OnClickListener{

    /**
     * Its visibility follows the record count of the latest response: shown when the count is
     * zero, hidden otherwise.
     */
    @BindView(team.flow.gktBizWorks.R.id.ll_EmptyView)
    LinearLayout ll_EmptyView;
    @BindView(R.id.rv_Recycler)
    RecyclerView mRecycler;
    // 게시글 / 댓글 리스트 이외의 화면부분

    @BindView(R.id.ll_InputSearchWord)
    LinearLayout ll_InputSearchWord;
    @BindView(R.id.tb_search)
    Toolbar tb_search;
    private EditText etSearchWord;
    private ImageView ivDeleteSearchText;
    private ImageView ivSearch;
    private ImageView ivSearchWord;
    @BindView(R.id.bottomMenuBar)
    BottomMenuBar bottomMenuBar; // bottom menu
    private LinearLayoutManager layoutManager;
    private CollaboSearchAdapter searchAdapter = null;
    private ComTran comTran;
    /**
     * The same list instance is handed to the adapter, so clearing or adding here changes what the
     * adapter shows; it must not be reassigned.
     */
    private ArrayList<CollaboSearchItem> searchItems=new ArrayList<>();
    /**
     * Tracks the page number and page size, whether a request is in flight, and whether the server
     * reported more pages.
     */
    private Pagination pagination = new Pagination();
    /**
     * Set by the tab handlers: "" for fl_All, "M" for fl_Project, "P" for fl_Post, "S" for
     * fl_Participant. It is sent with each request and also passed to createItems.
     */
    private String searchType="";
    /**
     * searchFilter and searchOption are never reassigned here, so they are always sent as empty
     * strings.
     */
    private String searchFilter="";
    private String searchOption="";
    /**
     * Built from the intent in onCreate; its collabo serial decides whether the search is limited
     * to one project.
     */
    private Extra_DetailView detailViewExtra;
    @BindView(R.id.fl_All)
    FrameLayout fl_All;
    @BindView(R.id.tv_All)
    TextView tv_All;
    @BindView(R.id.v_UnderAll)
    View v_UnderAll;
    @BindView(R.id.fl_Project)
    FrameLayout fl_Project;
    @BindView(R.id.tv_Project)
    TextView tv_Project;
    @BindView(R.id.v_UnderProject)
    View v_UnderProject;
    @BindView(R.id.fl_Post)
    FrameLayout fl_Post;
    @BindView(R.id.tv_Post)
    TextView tv_Post;
    @BindView(R.id.v_UnderPost)
    View v_UnderPost;
    @BindView(R.id.fl_Participant)
    FrameLayout fl_Participant;
    @BindView(R.id.tv_Participant)
    TextView tv_Participant;
    @BindView(R.id.v_UnderParticipant)
    View v_UnderParticipant;
    @BindView(R.id.rl_DetailSearchGroup)
    RelativeLayout rl_DetailSearchGroup;
    @BindView(R.id.rl_SearchGroup)
    RelativeLayout rl_SearchGroup;
    private RelativeLayout searchModeLayout;
    private FrameLayout noSearchModeLayout;

    // loads the next page once the list can no longer scroll down
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // An empty list means no first page has arrived yet, so there is nothing to extend.
            if (searchItems.size() == 0)
                return;
            // canScrollVertically(1) returning false means the list cannot scroll further down,
            // that is, the last item is visible.
            if (mRecycler.canScrollVertically(1) == false) {

                // While a page is in flight, further scroll events are ignored, so the same page
                // is never requested twice.
                if (pagination.isLoading() == true) {

                } else if (pagination.hasNext() == true) {
                    // Loading is set before the send so that scroll events fired meanwhile take
                    // the branch above.
                    pagination.setLoading(true);
                    msgTrSend("COLABO2_L105");
                }
            }
        }
    };


    /**
     * Puts the search layout into tb_search as a custom action-bar view and wires its controls. It
     * uses bound fields, so it must run after ButterKnife.bind.
     */
    private void initSearchActionBar() throws Exception {

        setSupportActionBar(tb_search);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setCustomView(R.layout.comm_actionbar_search_view);
        Toolbar parent =(Toolbar) actionBar.getCustomView().getParent();
        // Zero insets let the custom view span the whole toolbar width.
        parent.setContentInsetsAbsolute(0,0);

        actionBar.getCustomView().findViewById(R.id.btn_Back).setOnClickListener(v ->  onBackButtonClick(v) );
        // INVISIBLE rather than GONE, so the hidden icon still keeps its space in the layout.
        actionBar.getCustomView().findViewById(R.id.iv_SpeechToText).setVisibility(View.INVISIBLE);

        etSearchWord = (EditText) actionBar.getCustomView().findViewById(R.id.et_SearchWord);                               // 검색어 입력
        ivDeleteSearchText = (ImageView) actionBar.getCustomView().findViewById(R.id.iv_DeleteSearchText);                  // 검색어 클리어
        ivSearch = (ImageView) actionBar.getCustomView().findViewById(R.id.iv_Search);
        ivSearchWord = (ImageView)actionBar.getCustomView().findViewById(R.id.iv_searchWord);
        searchModeLayout = (RelativeLayout)actionBar.getCustomView().findViewById(R.id.search_mode);
        noSearchModeLayout = (FrameLayout) actionBar.getCustomView().findViewById(R.id.no_search_mode);
        searchModeLayout.setVisibility(View.VISIBLE);
        noSearchModeLayout.setVisibility(View.GONE);

        // The All underline is themed here because searchType starts as "", which is the All tab.
        setThemeTitlebar(actionBar.getCustomView().findViewById(R.id.ll_titleBar));
        setThemeTitlebar(v_UnderAll);
        etSearchWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears only when there is text; clearing the box through the
                // icon hides it again through this callback.
                if (!TextUtils.isEmpty(s)) {
                    ivDeleteSearchText.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteSearchText.setVisibility(View.INVISIBLE);
                }
            }
        });

        etSearchWord.setOnEditorActionListener((v, actionId, event) ->  onSearchEditorAction(v, actionId, event) );
        ivDeleteSearchText.setOnClickListener(v ->  onClearButtonClick(v) );
        ivSearch.setOnClickListener(v ->  onSearchButtonClick(v) );
        ivSearchWord.setOnClickListener(v ->  onSearchWordButtonClick(v));

    }

    private void onBackButtonClick(View v){
        ComUtil.hideKeyboard(this, etSearchWord);
        finish();
    }

    /**
     * Returns false so the editor action is not consumed and the default handling still runs after
     * the search starts.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            requestSearch();
        }

        return false;
    }

    private void onClearButtonClick(View v) {
        etSearchWord.setText("");
    }

    private void onSearchButtonClick(View v) {
        requestSearch();
    }

    private void onSearchWordButtonClick(View v){
        requestSearch();
    }

    /**
     * Every argument is ignored; any badge update simply refreshes the bottom bar.
     */
    private void onBottomMenuAction(String buttnoId, String topMenuCnt, String bottomMenuCnt,
                                    boolean topMenuEnabled, boolean bottomMenuEnabled, String param) {
        bottomMenuBar.refresh();
    }

    @OnClick({R.id.fl_All, R.id.fl_Project, R.id.fl_Post, R.id.fl_Participant})
    @Override
    public void onClick(View v) {
        // Each tab sets searchType, restyles the tabs, then searches again only if the trimmed
        // text is non-empty. For example, text "  " trims to empty, so the prompt is shown and no
        // request is sent.
        switch (v.getId()) {
            case R.id.fl_All:
                this.searchType="";
                updateTabSelection();
                if(!TextUtils.isEmpty(etSearchWord.getText().toString().trim()))
                    requestSearch();
                else
                    ll_InputSearchWord.setVisibility(View.VISIBLE);

                break;
            case R.id.fl_Project:
                this.searchType="M";
                updateTabSelection();
                if(!TextUtils.isEmpty(etSearchWord.getText().toString().trim()))
                    requestSearch();
                else
                    ll_InputSearchWord.setVisibility(View.VISIBLE);

                break;
            case R.id.fl_Post:
                this.searchType="P";
                updateTabSelection();
                if(!TextUtils.isEmpty(etSearchWord.getText().toString().trim()))
                    requestSearch();
                else
                    ll_InputSearchWord.setVisibility(View.VISIBLE);

                break;
            case R.id.fl_Participant:
                this.searchType="S";
                updateTabSelection();
                if(!TextUtils.isEmpty(etSearchWord.getText().toString().trim()))
                    requestSearch();
                else
                    ll_InputSearchWord.setVisibility(View.VISIBLE);

                break;
        }
    }


    /**
     * Resets all four tabs to the unselected colour and hides their underlines, then highlights
     * the one matching searchType. A value outside the four leaves none highlighted.
     */
    private void updateTabSelection(){
        tv_All.setTextColor(getResources().getColor(R.color.default_text_color_444547));
        tv_Project.setTextColor(getResources().getColor(R.color.default_text_color_444547));
        tv_Post.setTextColor(getResources().getColor(R.color.default_text_color_444547));
        tv_Participant.setTextColor(getResources().getColor(R.color.default_text_color_444547));
        v_UnderAll.setVisibility(View.GONE);
        v_UnderProject.setVisibility(View.GONE);
        v_UnderPost.setVisibility(View.GONE);
        v_UnderParticipant.setVisibility(View.GONE);

        if(searchType.equals("")){
            tv_All.setTextColor(getResources().getColor(R.color.default_text_color_111111));
            setThemeTitlebar(v_UnderAll);
            v_UnderAll.setVisibility(View.VISIBLE);
        }else if(searchType.equals("M")){
            tv_Project.setTextColor(getResources().getColor(R.color.default_text_color_111111));
            setThemeTitlebar(v_UnderProject);
            v_UnderProject.setVisibility(View.VISIBLE);
        }else if(searchType.equals("P")){
            tv_Post.setTextColor(getResources().getColor(R.color.default_text_color_111111));
            setThemeTitlebar(v_UnderPost);
            v_UnderPost.setVisibility(View.VISIBLE);
        }else if(searchType.equals("S")){
            tv_Participant.setTextColor(getResources().getColor(R.color.default_text_color_111111));
            setThemeTitlebar(v_UnderParticipant);
            v_UnderParticipant.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels any pending COLABO2_L105 request before pagination and the list are reset, so the
     * next request starts from the initialized page with an empty list. The adapter is created on
     * the first search and wraps searchItems.
     */
    private void resetSearchList() {
        comTran.cancelRequest("COLABO2_L105");
        pagination.initialize();
        searchItems.clear();
        if (searchAdapter == null) {
            searchAdapter = new CollaboSearchAdapter(this, searchItems);
            mRecycler.setAdapter(searchAdapter);
        }
        searchAdapter.notifyDataSetChanged();
    }
    private void requestSearch() {
        // Only a truly empty string is rejected here; whitespace-only text passes and is sent as
        // the search word.
        if (etSearchWord.getText().toString().isEmpty()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.HOME_A_043)
                    .positiveText(R.string.text_confirm)
                    .show();

        } else {
            // resetSearchList must come first: it creates searchAdapter, which msgTrSend
            // dereferences. Otherwise the first search would fail inside msgTrSend's catch.
            resetSearchList();
            msgTrSend("COLABO2_L105");
            ComUtil.hideKeyboard(this, etSearchWord);
        }
    }



    @Override
    public void msgTrSend(String trNo) {
        try {
            if (trNo.equals("COLABO2_L105")) {
                PrintLog.debug("sds", "msgTrSend // TX_COLABO2_L105_REQ // mPage.getPageNo() >> "+ pagination.getPageNo() +" // mPage.getPageCnt() >> "+ pagination.getPageSize());
                TX_COLABO2_L105_REQ req = new TX_COLABO2_L105_REQ(this, trNo);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setCompanyId(BizPref.Config.getCompanyId(this));
                req.setSearchWord(etSearchWord.getText().toString());
                req.setPageNo(pagination.getPageNo());
                req.setPageCount(pagination.getPageSize());
                req.setSearchType(searchType);
                req.setSearchFilter(searchFilter);
                req.setSearchOption(searchOption);
                req.setProjectFlag("1");
                req.setPostFlag("1");
                req.setParticipantFlag("1");
                // A non-empty project serial adds the project key, and below it disables the
                // adapter for this search.
                if(!"".equals(detailViewExtra.param.getCollaboSrno())) {
                    req.setProjectKey(detailViewExtra.param.getCollaboSrno());
                }
                comTran.sendRequest(trNo, req.getSendMessage(), true);

                if(!"".equals(detailViewExtra.param.getCollaboSrno())){
                    searchAdapter.setEnabled(false);
                }
                searchAdapter.setSearchWord(etSearchWord.getText().toString());
                // Stays true until msgTrRecv or msgTrError clears it; the scroll listener checks
                // it.
                pagination.setLoading(true);

            }
        }catch(Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }
    public void onTrFinished(String trNo) {

    }

    @Override
    public void msgTrError(String trNo) throws Exception {
        // The page number is not advanced on error, so the next scroll to the bottom asks for the
        // same page again.
        pagination.setLoading(false);
    }

    @Override
    public void msgTrRecv(String trNo, Object data) {
        try {
            if (trNo.equals("COLABO2_L105")) {
                PrintLog.debug("sds", "msgTrRecv // TX_COLABO2_L105_REQ ");
                TX_COLABO2_L105_RES res = new TX_COLABO2_L105_RES(this, data, trNo);
                ll_InputSearchWord.setVisibility(View.GONE);
                if(res.getCollaboRec().getLength() == 0){
                    ll_EmptyView.setVisibility(View.VISIBLE);
                }else{
                    ll_EmptyView.setVisibility(View.GONE);
                }

                TX_COLABO2_L102_RES_COLLABOREC res_collaborec = res.getCollaboRec();
                // When the page number equals "1", the items go straight into the shared list
                // followed by a full refresh; later pages go through the adapter's addItems.
                if ("1".equals(pagination.getPageNo())) {
                    searchItems.addAll(new CollaboSearchItem().createItems(res_collaborec,this.searchType));
                    searchAdapter.notifyDataSetChanged();
                } else {
                    searchAdapter.addItems(new CollaboSearchItem().createItems(res_collaborec,this.searchType));
                }

                // The page advances only on "Y". For example, a page-1 response with "Y" moves
                // pagination to the next page and sets hasNext, so the next scroll to the bottom
                // requests it; any other value stops further paging.
                if ("Y".equals(res.getNextYn())) {
                    pagination.nextPage();
                    pagination.setHasNext(true);
                } else {
                    pagination.setHasNext(false);
                }
                // Cleared last, after the items and the page state are both updated.
                pagination.setLoading(false);
            }
        } catch(Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);	}

    }


    @Override
    public void onBackPressed() {
        // Routes back presses through finish so the keyboard is hidden.
        finish();
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the activity closes, while etSearchWord is still attached.
        ComUtil.hideKeyboard(this, etSearchWord);
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // init view
            setContentView(R.layout.content_search_list);
            // Binding must come before any use of the annotated fields, and comTran and
            // detailViewExtra must exist before requestSearch can run below.
            ButterKnife.bind(this);
            comTran = new ComTran(this, this);
            detailViewExtra = new Extra_DetailView(this ,getIntent());
            initSearchActionBar();
            rl_SearchGroup.setVisibility(View.GONE);
            ll_InputSearchWord.setVisibility(View.VISIBLE);
            // Within a project, the tab row is hidden and searchType is forced to "", the All
            // setting.
            if(!"".equals(detailViewExtra.param.getCollaboSrno())) {
                rl_DetailSearchGroup.setVisibility(View.GONE);
                searchType="";
            }else{
                rl_DetailSearchGroup.setVisibility(View.VISIBLE);
            }
            // A SEARCH_WORD extra starts a search at once; otherwise the box only takes focus for
            // typing.
            if(getIntent().hasExtra("SEARCH_WORD")) {
                etSearchWord.setText(getIntent().getStringExtra("SEARCH_WORD"));
                requestSearch();
            }else {
                etSearchWord.setFocusableInTouchMode(true);
                etSearchWord.requestFocus();
            }

            setOnBadgeUpdateListener((buttnoId, topMenuCnt, bottomMenuCnt, topMenuEnabled, bottomMenuEnabled, param) ->
                    onBottomMenuAction(buttnoId, topMenuCnt, bottomMenuCnt,
                            topMenuEnabled, bottomMenuEnabled, param));

            // The layout manager and scroll listener are attached after any initial search has
            // been started.
            layoutManager = new LinearLayoutManager(this);
            mRecycler.setLayoutManager(layoutManager);
            mRecycler.addOnScrollListener(scrollListener);


        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    protected void onResume() {
        // overridePendingTransition(0, 0) turns off the transition animation; the bottom bar is
        // refreshed on every resume.
        super.onResume();          overridePendingTransition(0, 0);
        bottomMenuBar.refresh();
    }

    @Override
    public void onPause() {        super.onPause();        overridePendingTransition(0, 0);     }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
