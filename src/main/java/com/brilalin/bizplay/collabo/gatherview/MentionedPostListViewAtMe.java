/*
 * Shows a paged, pull-to-refresh list of posts in one of two modes, chosen from the launching
 * intent. A non-empty project title loads a project's posts with COLABO2_R104; otherwise it loads
 * COLABO2_AT_ME_R101, optionally narrowed to a hashtag. Each request goes out through msgTrSend on
 * a ComTran that has this activity as its callback. Replies come back to msgTrRecv, which appends
 * rows to postList, advances the shared Pagination and attaches the adapter on the first reply.
 * Swipe refresh, a new post and scrolling to the bottom all re-enter msgTrSend, and the change
 * listeners registered in onCreate patch rows in place.
 */
package com.brilalin.bizplay.collabo.gatherview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.FileExtensionFilter;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.MentionedPostListViewAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_AT_ME_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_AT_ME_R101_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Acts as its own BizInterface callback for network replies. It is also the OnClickListener whose
 * onClick handles views tagged with an AttachFileItem, and the listener for post, reply and
 * collaboration changes.
 */
public class MentionedPostListViewAtMe extends BaseActivity implements BizInterface, View.OnClickListener, BaseActivity.PostReplyDataChangedListener,BaseActivity.PostDataChangedListener,BaseActivity.CollaboDataChangedListener{


    @BindView(R.id.btn_AddTodo)
    Button btn_AddTodo;

    @BindView(R.id.btn_todoClose)
    ImageView btn_todoClose;

    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_titleBar)
    RelativeLayout rl_titleBar;

    @BindView(R.id.tv_ProjectTtl)
    TextView tv_ProjectTtl;

    @BindView(R.id.tv_Title)
    TextView tv_Title;

    @BindView(R.id.tv_EmptyViewText)
    TextView tv_EmptyViewText;

    @BindView(R.id.lv_List)
    ListView listView;

    /**
     * Rows shown by the list; this list object is handed to the adapter's constructor, and each
     * change here is followed by notifyDataSetChanged.
     */
    private ArrayList<PostViewItem> postList;
    private MentionedPostListViewAdapter adapter;

    private ComTran comTran;
    private Extra_DetailView detailViewExtra;

    /**
     * Holds the page number, whether a next page exists and whether a request is in flight;
     * initialize resets it before every reload from the top.
     */
    private Pagination pagination;
    /**
     * True until the first list reply arrives. While true, msgTrSend cancels nothing and passes
     * true as the third argument of sendRequest.
     */
    private boolean isInitialLoad;

    /**
     * Set from the IS_HASHTAG extra; only the COLABO2_AT_ME_R101 request and the choice of empty
     * view in msgTrRecv read it.
     */
    private boolean hashtagMode;

    /**
     * Hashtag keyword and collaboration number, both read from the intent only in hashtag mode and
     * sent only with COLABO2_AT_ME_R101. The listener methods have a parameter named colaboSrno
     * that hides this field inside them.
     */
    private String tagName;
    private String colaboSrno;

    /**
     * Header holding the feed/list selector views; ButterKnife fills its three fields from the
     * inflated header view through the generated binding.
     */
    public class HeaderViewHolder{
        @BindView(R.id.ll_listType)
        LinearLayout ll_listType;

        @BindView(R.id.tv_feedButton)
        TextView tv_feedButton;

        @BindView(R.id.tv_listButton)
        TextView tv_listButton;
        public HeaderViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    private HeaderViewHolder headerViewHolder;

    private SwipeRefreshLayout swipeRefreshLayout;

    private final int startPage;

    /**
     * Attachment from the last click that went the download route, kept so
     * onRequestPermissionsResult can download it once storage permission is granted.
     */
    private AttachFileItem attachFileItem;

    public MentionedPostListViewAtMe() {
        this.postList = new ArrayList<>();
        comTran = null;
        this.isInitialLoad = true;
        this.hashtagMode = false;
        this.tagName = "";
        this.colaboSrno = "";
        this.startPage = 1;
        this.pagination = new Pagination();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.gatherview_mentioned_post_list_view);


            ButterKnife.bind(this);



            // Wraps the launching intent; its param supplies the project title, the admin and
            // write-restrict flags, and the collaboration number used throughout.
            detailViewExtra = new Extra_DetailView(this,getIntent());

            // The empty placeholder stays hidden until msgTrRecv attaches it as the list's empty
            // view after the first reply.
            findViewById(team.flow.gktBizWorks.R.id.ll_EmptyView).setVisibility(View.GONE);
            findViewById(R.id.bottomMenuBar).setVisibility(View.GONE);

            setSupportActionBar(toolbar);

            // A non-empty project title selects project mode: the custom title bar replaces the
            // action bar, and requests use COLABO2_R104. An empty title gives the toolbar with a
            // back arrow, and requests use the mentions code.
            if(!"".equals(detailViewExtra.param.getProjectTitle())){

                rl_titleBar.setVisibility(View.VISIBLE);
                tv_ProjectTtl.setText(detailViewExtra.param.getProjectTitle());
                getSupportActionBar().hide();
                // A non-admin in a write-restricted project gets no add button. INVISIBLE keeps
                // the button's space, so the title bar layout does not shift. A null flag throws
                // here and lands in the catch below.
                if(detailViewExtra.param.getAdminYn().equals("N") && detailViewExtra.param.getWriteRestrictYn().equals("Y")){
                    btn_AddTodo.setVisibility(View.INVISIBLE);
                }

                setThemeTitleBar(rl_titleBar,tv_Title);
                setThemeTitleText(tv_ProjectTtl);
                setThemeBackIconView(btn_todoClose);
                setThemeButton(btn_AddTodo,R.drawable.menu_11,R.drawable.menu_11_bk);

            }else{

                rl_titleBar.setVisibility(View.GONE);

                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(R.string.PRJINFO_A_031);
                applyToolbar(toolbar);
            }

            // Hashtag mode overrides the title chosen above: the custom bar is hidden again and
            // the action bar shows the tag with a leading '#', e.g. tag 'meeting' gives
            // '#meeting'.
            if(getIntent().hasExtra("IS_HASHTAG")){
                hashtagMode = getIntent().getBooleanExtra("IS_HASHTAG",false);
                tagName = getIntent().getStringExtra("TAG_NAME");
                colaboSrno = getIntent().getStringExtra("COLABO_SRNO");

                rl_titleBar.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle("#"+tagName);
                applyToolbar(toolbar);
            }

            btn_todoClose.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                            GAUtils.logEvent(MentionedPostListViewAtMe.this, GAEventsConstants.TODO_COL.CLOSE);
                        }
                    }
            );

            btn_AddTodo.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MentionedPostListViewAtMe.this, WriteToDoActivity.class);
                            // The to-do editor receives the same bundle this screen was built
                            // from.
                            intent.putExtras(detailViewExtra.getBundle());
                            startActivity(intent);
                            GAUtils.logEvent(MentionedPostListViewAtMe.this, GAEventsConstants.TODO_COL.ADD);
                        }
                    }
            );


            // Pull-to-refresh spinner; msgTrRecv, msgTrError and msgTrCancel each turn it off.
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            // Refresh restarts from the first page. Pagination is reset and rows are cleared
            // before the request, so the reply appends to an empty list instead of doubling rows.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {

                    try {

                        pagination.initialize();
                        postList.clear();
                        adapter.notifyDataSetChanged();
                        if(!"".equals(detailViewExtra.param.getProjectTitle())){
                            msgTrSend("COLABO2_R104");
                        }
                        else {

                            msgTrSend("COLABO2_AT_ME_R101");
                        }

                    }catch (Exception e){
                        ErrorUtils.showError(MentionedPostListViewAtMe.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                    }

                }
            });

            listView.setOnScrollListener(new MentionPostListOnScrollListener());
            // Built here but attached to the list only by the first msgTrRecv, which is also when
            // the empty view is chosen.
            adapter = new MentionedPostListViewAdapter(this,this,postList,detailViewExtra,getSupportFragmentManager());

            // Gather mode follows the saved post view type: 'F' turns it on, and any other value,
            // null included, turns it off.
            if("F".equals(BizPref.Config.getPostViewType(this))){
                adapter.setGatherMode(true);
            }else {
                adapter.setGatherMode(false);
            }

            pagination = new Pagination();

            // Requests can go out only after this line. The first page is requested just below,
            // with isInitialLoad still true, so nothing is cancelled.
            comTran = new ComTran(this,this);


            if(!"".equals(detailViewExtra.param.getProjectTitle())){
                msgTrSend("COLABO2_R104");
            }
            else {

                msgTrSend("COLABO2_AT_ME_R101");
            }

            // These callbacks use adapter, postList and pagination, all of which are set by this
            // point.
            setCollaboDataChangedListener(this);
            setPostDataChangedListener(this);
            setPostReplyDataChangedListener(this);


        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    private void rebuildAdapter(boolean isGatherMode) {
        adapter = new MentionedPostListViewAdapter(this,this,postList,detailViewExtra,getSupportFragmentManager());
        adapter.setGatherMode(isGatherMode);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void showFeedMode(View v) {
        headerViewHolder.tv_feedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_on,0,0,0);
        headerViewHolder.tv_listButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_off,0,0,0);
        headerViewHolder.tv_feedButton.setTextColor(Color.parseColor("#5f5ab9"));
        headerViewHolder.tv_listButton.setTextColor(Color.parseColor("#a0a0a0"));
        rebuildAdapter(true);

    }

    private void showListMode(View v) {
        headerViewHolder.tv_feedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_off,0,0,0);
        headerViewHolder.tv_listButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_on,0,0,0);
        headerViewHolder.tv_feedButton.setTextColor(Color.parseColor("#a0a0a0"));
        headerViewHolder.tv_listButton.setTextColor(Color.parseColor("#5f5ab9"));
        rebuildAdapter(false);
    }

    private void initViewTypeSelector() {

        if(!TextUtils.isEmpty(CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this)).getPOST_VIEW_SELECT())){
            View customView = View.inflate(this,
                    R.layout.content_view_type_select, null);
            headerViewHolder = new HeaderViewHolder(customView);
            listView.addHeaderView(customView);
            headerViewHolder.ll_listType.setVisibility(View.VISIBLE);

            if("F".equals(BizPref.Config.getPostViewType(this))) {
                headerViewHolder.tv_feedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_on, 0, 0, 0);
                headerViewHolder.tv_listButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_off, 0, 0, 0);
                headerViewHolder.tv_feedButton.setTextColor(Color.parseColor("#5f5ab9"));
                headerViewHolder.tv_listButton.setTextColor(Color.parseColor("#a0a0a0"));

            }else {
                headerViewHolder.tv_feedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_off, 0, 0, 0);
                headerViewHolder.tv_listButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_on, 0, 0, 0);
                headerViewHolder.tv_feedButton.setTextColor(Color.parseColor("#a0a0a0"));
                headerViewHolder.tv_listButton.setTextColor(Color.parseColor("#5f5ab9"));
            }
        }
        else {
            headerViewHolder.ll_listType.setVisibility(View.GONE);
        }

        headerViewHolder.tv_feedButton.setOnClickListener(v -> {
            showFeedMode(v);
        });

        headerViewHolder.tv_listButton.setOnClickListener(v -> {
            showListMode(v);
        });
    }

    @Override
    public void onPostReplyDataChanged(String trCode, PostViewReplyItem postViewReplyItem, String colaboSrno, String commentSrno, String replySrno) {
        try {
            // The probe item carries only the two serial numbers. contains and indexOf locate the
            // stored row through PostViewItem.equals, and a post not in this list is ignored.
            PostViewItem item = new PostViewItem(colaboSrno, commentSrno);

            if (!postList.contains(item))
                return;

            int position = postList.indexOf(item);

            // Adding a remark raises the row's count by one and deleting one lowers it by one,
            // e.g. 4 becomes 5 or 3. Other codes change nothing.
            if (trCode.equals("COLABO2_REMARK_C101")) {
                int remarkCount = postList.get(position).getRemarkCountInt();
                postList.get(position).setRemarkCountInt(remarkCount + 1);
                adapter.notifyDataSetChanged();
            } else if (trCode.equals("COLABO2_REMARK_D101")) {
                int remarkCount = postList.get(position).getRemarkCountInt();
                postList.get(position).setRemarkCountInt(remarkCount - 1);
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            return;
        }

    }

    @Override
    public void onPostDataChanged(String trCode, PostViewItem postViewItem, String colaboSrno, String commentSrno, boolean isTodoDone) {
        // A newly written post reloads the list from page one, the same way a swipe refresh does.
        if(trCode.equals("COLABO2_COMMT_C101")){
            pagination.initialize();
            postList.clear();
            adapter.notifyDataSetChanged();
            if(!"".equals(detailViewExtra.param.getProjectTitle())){
                msgTrSend("COLABO2_R104");
            }
            else {

                msgTrSend("COLABO2_AT_ME_R101");
            }
        }else if (trCode.equals("COLABO2_BRING_D001")) {

            return;
        } else {
            // The remaining codes patch one row found by its serial numbers; a post missing from
            // the list is ignored.
            PostViewItem item = new PostViewItem(colaboSrno, commentSrno);

            int position = postList.indexOf(item);


            if (position < 0)
                return;

            // A to-do update first asks the adapter to rebind, then still falls through to the
            // replacement branch below.
            if(trCode.equals("COLABO2_TODO_U101"))
                adapter.requestRebind();

            // A deleted post is removed outright. For any other code, the incoming item replaces
            // the stored one and takes over the stored collaboration title; a null item leaves the
            // row as it is.
            if(trCode.equals("COLABO2_COMMT_D101")){
                postList.remove(position);
                adapter.notifyDataSetChanged();
            }
            else {
                if (postViewItem == null)
                    return;

                postViewItem.setColaboTitle(postList.get(position).getColaboTitle());
                postList.set(position, postViewItem);
                adapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void onCollaboDataChanged(String trCode, CollaboDetailViewItem collaboDetailViewItem, String colaboSrno) {
        try {
            // Every row whose collaboration number matches takes the new title, and rows of other
            // collaborations keep theirs. A null item or serial number throws and is only logged.
            for(PostViewItem item : postList){

                if(colaboSrno.equals(item.getColaboSrno())){

                    item.setColaboTitle(collaboDetailViewItem.getTitle());
                }

            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void finish() {
        super.finish();
        // With no project title the screen closes with no transition animation; otherwise the
        // default transition plays.
        if("".equals(detailViewExtra.param.getProjectTitle()))
            overridePendingTransition(0,0);
    }

    @Override
    public void msgTrRecv(String trcode, Object recvMsg) {

        try {
            // Both list codes are parsed with the same response class, so project and mention
            // lists share one reply path.
            if (trcode.equals("COLABO2_AT_ME_R101") || trcode.equals("COLABO2_R104")) {
                // From here on, msgTrSend cancels a pending request of the same code before
                // sending a new one.
                isInitialLoad = false;
                swipeRefreshLayout.setRefreshing(false);

                COLABO2_AT_ME_R101_RES response = new COLABO2_AT_ME_R101_RES(
                        (JSONArray) recvMsg);

                // Sets up the next scroll. A NextYn of 'Y' keeps hasNext true and any other value
                // stops further loads. Loading is cleared so onScroll may ask again, and nextPage
                // moves the number on so the next request asks for the following page.
                pagination.setHasNext("Y".equals(response.getNextYn()));
                pagination.setLoading(false);
                pagination.nextPage();

                // Rows are appended, not replaced; each reload path clears postList before
                // sending.
                postList.addAll(response.getPostList());


                ListView actualListView = listView;

                // Only the first reply attaches the adapter and picks the empty view. Hashtag mode
                // uses the hashtag placeholder; otherwise the general one is used, and its text
                // switches to a project string in project mode.
                if (actualListView.getAdapter() == null) {
                    actualListView.setAdapter(adapter);
                    if(hashtagMode)
                        actualListView.setEmptyView(findViewById(R.id.ll_HashTagEmptyView));
                    else {

                        if(!"".equals(detailViewExtra.param.getProjectTitle())) {
                            this.tv_EmptyViewText.setText(getString(R.string.PRJINFO_A_052));
                        }
                        actualListView.setEmptyView(findViewById(team.flow.gktBizWorks.R.id.ll_EmptyView));
                    }
                }

                adapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * The refresh spinner is stopped and the loading flag cleared so scrolling can ask again; the
     * list and the page number are left as they are.
     */
    @Override
    public void msgTrError(String trcode) {
        swipeRefreshLayout.setRefreshing(false);
        pagination.setLoading(false);

    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            // A refresh drops a page still under way, so its rows are not added to the new list.
            if (!isInitialLoad)
                comTran.cancelRequest(trCode);
            // The mentions request carries credentials and paging. Hashtag mode adds a 'HASH'
            // search with the tag and collaboration number; otherwise the search type is blank.
            if (trCode.equals("COLABO2_AT_ME_R101")) {
                TX_COLABO2_AT_ME_R101_REQ mq_header = new TX_COLABO2_AT_ME_R101_REQ(MentionedPostListViewAtMe.this,trCode);

                mq_header.setUserId(BizPref.Config.getUserId(this));
                mq_header.setAuthKey(BizPref.Config.getAuthKey(this));
                mq_header.setPageNo(pagination.getPageNo());
                mq_header.setPageSize(pagination.getPageSize());

                if(hashtagMode)
                {
                    mq_header.setSearchType("HASH");
                    mq_header.setSearchKeyword(tagName);
                    mq_header.setColaboSrno(colaboSrno);
                }
                else
                {
                    mq_header.setSearchType("");
                }
                comTran.sendRequest(trCode, mq_header.getSendMessage(), isInitialLoad);
            } else {

                // Any other code is sent as COLABO2_R104 for the collaboration given by the
                // launching intent, with the list type fixed at '2'.
                TX_COLABO2_R104_REQ mq_header = new TX_COLABO2_R104_REQ(MentionedPostListViewAtMe.this,trCode);

                mq_header.setUserId(BizPref.Config.getUserId(this));
                mq_header.setAuthKey(BizPref.Config.getAuthKey(this));
                mq_header.setPageNo(pagination.getPageNo());
                mq_header.setPageSize(pagination.getPageSize());
                mq_header.setCollaboSrno(detailViewExtra.param.getColaboSrno());
                mq_header.setListType("2");


                comTran.sendRequest(trCode, mq_header.getSendMessage(), isInitialLoad);


            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }

    }

    @Override
    public void msgTrCancel(String trCode) throws Exception {
        // Handled like msgTrError: the spinner stops, the loading flag clears, and the list and
        // page number are left as they are.
        swipeRefreshLayout.setRefreshing(false);
        pagination.setLoading(false);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();

            // Only attachment rows react. Their plain tag must hold the AttachFileItem, and a
            // keyed tag under the same id holds the owning PostViewItem.
            if (id == R.id.ll_AttachFileItem) {
                    if (v.getTag() != null
                            && v.getTag() instanceof AttachFileItem) {
                        attachFileItem = (AttachFileItem) v.getTag();

                        // The checks run in order and the first hit ends the click: a limited file
                        // opens the restriction screen, then an empty resolved URL shows a toast.
                        if(attachFileItem.getLimitYn().equals("Y")){
                            Intent intent = new Intent(this ,RestrictionActivity.class);

                            intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
                            intent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_006));
                            intent.putExtra("RESTRICTION_DESCRIPTION",
                                    UIUtils.highlightText(
                                            getString(R.string.UPGRADE_A_007),
                                            getString(R.string.UPGRADE_A_008),
                                            "#216DD9"
                                    ));

                            startActivity(intent);
                            return;
                        }

                        if (TextUtils.isEmpty(
                                UIUtils.getFileUrl(this, attachFileItem.getFileUrl()))) {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.DOWN_MSG_000), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Files the viewer supports open in BizBrowser after the checks below;
                        // other files are downloaded.
                        if (CommonUtil.isViewerSupported(attachFileItem.getFileName(),attachFileItem.getFileId())) {

                            PostViewItem postViewItem = (PostViewItem) v.getTag(R.id.ll_AttachFileItem);

                            // Blocks viewing when ProjectAuth is 'Y' and both SelfYn and
                            // ManagerDescription are 'N'. Because of the literal-first
                            // comparisons, a null flag counts as not matching, so viewing
                            // proceeds.
                            if ("Y".equals(postViewItem.getProjectAuth()) && "N".equals( postViewItem.getSelfYn())  && "N".equals(postViewItem.getManagerDescription()))
                            {
                                UIUtils.CollaboToast.makeText(this, getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (!TextUtils.isEmpty(attachFileItem
                                    .getRestrictMessage())) {
                                UIUtils.CollaboToast.makeText(this,
                                        attachFileItem.getRestrictMessage(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                                    /***************
                                     * 인터넷으로 조회
                                     ***************/

                            Intent intent = new Intent(
                                    this ,
                                    BizBrowser.class);

                            // The browser receives the resolved URL, the file id, the attachment
                            // itself, its name as title, and the owning post.
                            intent.putExtra("URL", UIUtils.getFileUrl(this,
                                    attachFileItem.getFileUrl()));
                            intent.putExtra("FID",
                                    attachFileItem.getFileId());
                            intent.putExtra("FILE_ITEM",
                                    (Parcelable) attachFileItem);
                            intent.putExtra("TITLE",attachFileItem.getFileName());
                            intent.putExtra(PostViewItem.class.getSimpleName(),(PostViewItem) v.getTag(R.id.ll_AttachFileItem));

                            FUNC_DEPLOY_LIST f_dlist = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this));
                            // The browser starts only if FileExtensionFilter allows the file name
                            // under the deployed function list; otherwise an alert is shown.
                            if(FileExtensionFilter.INSTANCE.isAllowed(attachFileItem.getFileName(),f_dlist)){
                                startActivity(intent);
                            }else{
                                showAlert(getString(R.string.FILES_A_013));
                            }


                        } else {

                            // Downloads at once only when checkPermission returns 1. Request code
                            // 1 is the code onRequestPermissionsResult checks, and there it
                            // downloads the file kept in attachFileItem.
                            if (checkPermission(PERMISSION_STORAGE, 1) == 1) {
                                FileDownloadManager fileDownloadManager = new FileDownloadManager();
                                fileDownloadManager.download(this ,attachFileItem);
                            }
                        }
                    }

            }

        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Request code 1 matches the storage check in onClick. An empty result array, as when
            // the prompt is interrupted, counts as denied and sets the stored denial flag.
            if (requestCode == 1) {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileDownloadManager fileDownloadManager = new FileDownloadManager();
                    fileDownloadManager.download(this ,attachFileItem);
                } else {
                    BizPref.Config.setStoragePermissionDenied(this,true);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    /**
     * Requests the next page when the last item of the list comes into view.
     */
    class MentionPostListOnScrollListener implements AbsListView.OnScrollListener{

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // No paging before any rows exist, which also keeps an empty list from firing a
            // request.
            if(postList.size() == 0)
                return;

            // The list is at the bottom when the visible range ends at the last item, e.g. first
            // 10 plus visible 5 equals total 15. Header and footer views count toward
            // totalItemCount.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                if (pagination.isLoading())
                    return;
                else if (!pagination.hasNext())
                    return;

                // Set before sending because onScroll keeps firing while the list sits at the
                // bottom. msgTrRecv, msgTrError or msgTrCancel clear the flag again.
                pagination.setLoading(true);

                if(!"".equals(detailViewExtra.param.getProjectTitle()))
                    msgTrSend("COLABO2_R104");
                else
                    msgTrSend("COLABO2_AT_ME_R101");

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Updates the badge only when the view is a BottomMenuBar and is visible; onCreate sets it
        // to GONE.
        if(findViewById(R.id.bottomMenuBar) != null && findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar){

            if(findViewById(R.id.bottomMenuBar).getVisibility() == View.VISIBLE){
                ((BottomMenuBar) findViewById(R.id.bottomMenuBar)).updateNotificationBadge();
            }
        }

    }
}
