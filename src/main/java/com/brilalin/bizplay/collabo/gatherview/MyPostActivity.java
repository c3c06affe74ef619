/*
 * Shows the signed-in user's own posts in a paged, pull-to-refresh list that can be drawn either
 * as full feed cards or as compact list rows. onCreate binds the views, builds the list through
 * initList and asks for the first page with requestMyPosts. The scroll listener then asks for
 * further pages, and a refresh resets the shared Pagination state and the postItems list. Every
 * adapter reads postItems directly, so each change to it is followed by a notify call. Callbacks
 * from BaseActivity patch postItems in place when a post, a reply or a collabo title changes
 * elsewhere, and attachment taps are routed to onClick.
 */
package com.brilalin.bizplay.collabo.gatherview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.FileExtensionFilter;
import com.brilalin.bizplay.collabo.LinearLayoutManagerWrapper;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.databinding.DetailViewListItemBinding;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_AT_ME_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_AT_ME_R101_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyPostActivity extends BaseActivity
        implements View.OnClickListener
        ,BaseActivity.PostReplyDataChangedListener
        ,BaseActivity.PostDataChangedListener
        ,BaseActivity.CollaboDataChangedListener {

    /**
     * View references are filled by ButterKnife.bind in onCreate, so they are null until that call
     * has run.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    @BindView(team.flow.gktBizWorks.R.id.ll_EmptyView)
    LinearLayout mEmptyView;

    @BindView(R.id.ll_listType)
    LinearLayout ll_listType;

    @BindView(R.id.tv_feedButton)
    TextView tv_feedButton;

    @BindView(R.id.tv_listButton)
    TextView tv_listButton;

    /**
     * Tracks the next page number, whether more pages exist and whether a request is in flight;
     * requestMyPosts and the scroll listener both read it.
     */
    private Pagination pagination;

    /**
     * The one backing list shared by the activity and every MyPostListAdapter instance; it is
     * created once in initList and then cleared and refilled, never replaced.
     */
    private List<PostViewItem> postItems;

    private MyPostListAdapter listAdapter;

    /**
     * Kept in a field so that onRequestPermissionsResult can still download the file that was
     * tapped once the storage permission dialog returns.
     */
    private AttachFileItem selectedAttachFile;
    /**
     * The same value goes to checkPermission and is matched in onRequestPermissionsResult, which
     * links a download request to its permission result.
     */
    private final int permissionRequestCode = 1;

    /**
     * 리스트를 생성,부착한다
     */
    private void initList() {

        // The RecyclerView setup, the list and the adapter are built only on the first call; a
        // later call from pull-to-refresh keeps them and only resets the paging.
        if (pagination == null) {
            pagination = new Pagination();
            postItems = new ArrayList<>();

            LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            int spacing = getResources().getDimensionPixelSize(R.dimen.gatherview_vertical_spacing);
            mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(spacing));
            listAdapter = new MyPostListAdapter(this, getSupportFragmentManager());
            // The starting layout follows the saved post view type: "F" gives feed cards, and any
            // other value gives compact list rows.
            listAdapter.setFeedMode("F".equals(BizPref.Config.getPostViewType(this)));

            mRecyclerView.setAdapter(listAdapter);
        }

        // Runs on every call, so a refresh starts paging again from the reset page before
        // requestMyPosts(true) sends its request.
        pagination.initialize();
    }

    private void onFeedButtonClick(View v){

        // Highlights the feed button and dims the list button, using the same drawables and
        // colours that setupListTypeButtons uses for the "F" case.
        tv_feedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_on, 0, 0, 0);
        tv_listButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_off, 0, 0, 0);

        tv_feedButton.setTextColor(Color.parseColor("#5f5ab9"));
        tv_listButton.setTextColor(Color.parseColor("#a0a0a0"));

        // Only the adapter is rebuilt; the data in postItems stays as it is and no new request is
        // sent.
        rebuildAdapter(true);

    }

    private void onListButtonClick(View v){
        // Mirror of onFeedButtonClick: it highlights the list button and switches the rows to
        // compact list mode.
        tv_feedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_off, 0, 0, 0);
        tv_listButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_on, 0, 0, 0);

        tv_feedButton.setTextColor(Color.parseColor("#a0a0a0"));
        tv_listButton.setTextColor(Color.parseColor("#5f5ab9"));

        rebuildAdapter(false);

    }

    /**
     * 보기 방식에 맞는 어댑터로 교체한다
     *
     * @param feedMode 피드 형식 여부
     */
    private void rebuildAdapter(boolean feedMode) {
        // A fresh adapter is needed because onCreateViewHolder picks the holder class from
        // feedMode instead of the view type. Setting a new adapter discards the old holders, so
        // every row is inflated again in the new style.
        listAdapter = new MyPostListAdapter(this, getSupportFragmentManager());
        listAdapter.setFeedMode(feedMode);
        mRecyclerView.setAdapter(listAdapter);
        // The new adapter reads the same postItems list, so the rows reappear at once without a
        // new server request.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCollaboDataChanged(String trCode, CollaboDetailViewItem collaboDetailViewItem, String colaboSrno ){

        try{
            // Every loaded post that belongs to the changed collabo gets the new title, because
            // several of the user's posts can come from one collabo.
            for (PostViewItem item : postItems) {
                if (colaboSrno.equals(item.getColaboSrno())) {
                    item.setColaboTitle(collaboDetailViewItem.getTitle());
                }
            }
            // A full refresh is used because any number of rows anywhere in the list may have
            // changed.
            listAdapter.notifyDataSetChanged();
        } catch (Exception e){
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }

    }

    /**
     * 내 게시물 조회
     *
     * @param refresh 목록을 새로 채울지 여부
     */
    private void requestMyPosts(final boolean refresh) {

        try {

            // Asks for one page of posts with type "MY"; the page number comes from the shared
            // pagination state, which advances after each successful reply.
            TX_COLABO2_AT_ME_R101_REQ tx = new TX_COLABO2_AT_ME_R101_REQ(this, "COLABO2_AT_ME_R101");
            tx.setUserId(BizPref.Config.getUserId(this));
            tx.setUserKey(BizPref.Config.getUserKey(this));
            tx.setPageNo(pagination.getPageNo());
            tx.setType("MY");
            // The flag is set before sending so the scroll listener does not start a second
            // request for the same page; every reply, error and cancel path below clears it.
            pagination.setLoading(true);


            ComTran comTran = new ComTran(this, new BizInterface() {
                @Override
                public void msgTrRecv(String trCode, Object trData) {

                    try{

                        if (trCode.equals("COLABO2_AT_ME_R101")) {
                            // A page asked for before a pull to refresh is dropped; the refresh's
                            // reply rebuilds the list from the first page.
                            if (!refresh && mSwipeRefreshLayout.isRefreshing())
                                return;

                            // The recycled view pool is cleared together with the list so that
                            // holders bound to the old rows are not reused for the first page of
                            // the new result.
                            if (refresh) {
                                mRecyclerView.getRecycledViewPool().clear();
                                postItems.clear();
                            }

                            // trData is cast to a JSONArray and parsed; if this throws, the catch
                            // below shows an error and the loading flag stays set.
                            COLABO2_AT_ME_R101_RES rs = new COLABO2_AT_ME_R101_RES((JSONArray)trData);
                            postItems.addAll(rs.getPostList());
                            listAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayout.setRefreshing(false);
                            // A next flag of "Y" keeps paging open. For example, a reply with "N"
                            // stops the scroll listener from asking for more pages until a refresh
                            // resets the pagination.
                            pagination.setHasNext(rs.getNextYn().equals("Y"));
                            pagination.setLoading(false);
                            // Moves to the following page only after the data has been added, so
                            // the next scroll request asks for the page after the one just shown.
                            pagination.nextPage();
                            // The empty view is shown only when nothing has loaded at all,
                            // including after a refresh that returns no posts.
                            UIUtils.setVisible(mEmptyView, postItems.size() == 0);
                        }

                    }catch (Exception e){
                        ErrorUtils.showError(MyPostActivity.this, "오류가 발생하였습니다", e);
                    }

                }

                public void msgTrEnd(String trCode) {

                }

                @Override
                public void msgTrError(String trCode) {
                    // Stops the spinner and clears the loading flag, so a later scroll or pull can
                    // try again.
                    mSwipeRefreshLayout.setRefreshing(false);
                    pagination.setLoading(false);
                }

                @Override
                public void msgTrCancel(String trCode) throws Exception {
                    // A cancelled request only clears the loading flag; the refresh spinner is
                    // left unchanged.
                    pagination.setLoading(false);
                }
            });

            // The last argument is false while the pull-to-refresh spinner is showing, and true
            // for the first load and for scroll paging.
            comTran.sendRequest("COLABO2_AT_ME_R101", tx.getSendMessage(), !mSwipeRefreshLayout.isRefreshing());

        } catch (Exception e) {
            pagination.setLoading(false);
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void onClick(View v) {

        try {

            // Only attachment rows are handled; PostViewLayout passes clicks to this activity
            // through setOnAttachFileItemClickListener in the adapter.
            if (v.getId() == R.id.ll_AttachFileItem) {

                // The view's plain tag must hold the AttachFileItem, and the tag under the key
                // R.id.ll_AttachFileItem holds the PostViewItem that owns it; a missing or foreign
                // tag is ignored.
                if (v.getTag() == null || v.getTag() instanceof AttachFileItem == false) {
                    return;
                }

                selectedAttachFile = (AttachFileItem) v.getTag();

                // 제한된 파일일 경우 업그레이드 안내
                if (selectedAttachFile.getLimitYn().equals("Y")) {
                    // Limited files open the upgrade notice screen instead of the file, with a
                    // picture, a name and a highlighted description passed as extras.
                    Intent intent = new Intent(this, RestrictionActivity.class);
                    intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
                    intent.putExtra("RESTRICTION_NAME", this.getString(R.string.UPGRADE_A_006));
                    intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(this.getString(R.string.UPGRADE_A_007), this.getString(R.string.UPGRADE_A_008), "#216DD9"));
                    startActivity(intent);
                } else if (TextUtils.isEmpty(UIUtils.getFileUrl(this, selectedAttachFile.getFileUrl()))) {
                    UIUtils.CollaboToast.makeText(this, getString(R.string.DOWN_MSG_000), Toast.LENGTH_SHORT).show();

                } else {

                    // Files the viewer supports open in the in-app browser; all other files go
                    // straight to a download.
                    if (CommonUtil.isViewerSupported(selectedAttachFile.getFileName(), selectedAttachFile.getFileId())) {

                        // 권한 확인
                        if (("Y".equals(((PostViewItem)v.getTag(R.id.ll_AttachFileItem)).getProjectAuth())
                                && "N".equals(((PostViewItem)v.getTag(R.id.ll_AttachFileItem)).getSelfYn())
                                && "N".equals(((PostViewItem)v.getTag(R.id.ll_AttachFileItem)).getManagerDescription()))) {

                            UIUtils.CollaboToast.makeText(this, getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();

                        } else {
                            Intent intent = new Intent(this, BizBrowser.class);
                            intent.putExtra("URL", UIUtils.getFileUrl(this, selectedAttachFile.getFileUrl()));
                            intent.putExtra("FID", selectedAttachFile.getFileId());
                            intent.putExtra("FILE_ITEM", (Parcelable) selectedAttachFile);
                            intent.putExtra("TITLE", selectedAttachFile.getFileName());
                            // The owning post is passed along under its class's simple name, so
                            // the browser screen receives the post and the file together.
                            intent.putExtra(PostViewItem.class.getSimpleName(), (PostViewItem)v.getTag(R.id.ll_AttachFileItem));

                            // Even a supported file opens only if its name passes the extension
                            // filter built from the deployed feature list; otherwise an alert is
                            // shown.
                            if (FileExtensionFilter.INSTANCE.isAllowed(selectedAttachFile.getFileName(), CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this)))) {
                                startActivity(intent);
                            } else {
                                this.showAlert(getString(R.string.FILES_A_013));
                            }
                        }
                    } else { // 다운로드만 가능할 경우.
                        // The download runs at once only when checkPermission returns this request
                        // code. In any other case the download waits for
                        // onRequestPermissionsResult, which uses the saved selectedAttachFile.
                        if (checkPermission(PERMISSION_STORAGE, permissionRequestCode) == permissionRequestCode){

                            new FileDownloadManager().download(this, selectedAttachFile);

                        }

                    }
                }

            } // ll_AttachFileItem

        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView and before any use of the bound views,
        // including the toolbar and the list setup below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypost_activity);
        ButterKnife.bind(this);

        // handle toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.MORE_A_010);

        applyToolbar(toolbar);
        setupListTypeButtons();

        // init list
        initList();
        // initList must run first, because requestMyPosts reads pagination and fills the postItems
        // list that initList creates.
        requestMyPosts(false);
        mRecyclerView.addOnScrollListener(new MyPostListScrollListener());
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    initList();
                    // The request is sent with refresh true, so its reply clears the old rows
                    // before adding the first page, and page replies from before the pull are
                    // dropped.
                    requestMyPosts(true);
                } catch (Exception e) {
                    ErrorUtils.showError(MyPostActivity.this, "오류가 발생하였습니다", e);
                }
            }
        });

        // Registers this activity with BaseActivity so that changes to collabos, posts and replies
        // made on other screens are pushed back into this list.
        setCollaboDataChangedListener(this);
        setPostDataChangedListener(this);
        setNotifyEnabled(false);
        setPostReplyDataChangedListener(this);

    }

    /**
     * 피드/목록 보기 전환 버튼을 설정한다
     */
    private void setupListTypeButtons() {

        // The feed/list switch is shown only when the deployed feature list has a non-empty
        // POST_VIEW_SELECT; otherwise it is hidden and the starting mode from initList stays.
        FUNC_DEPLOY_LIST deploy = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this));

        if (!TextUtils.isEmpty(deploy.getPOST_VIEW_SELECT())) {
            ll_listType.setVisibility(View.VISIBLE);

            if ("F".equals(BizPref.Config.getPostViewType(this))) {
                tv_feedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_on, 0, 0, 0);
                tv_listButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_off, 0, 0, 0);

                tv_feedButton.setTextColor(Color.parseColor("#5f5ab9"));
                tv_listButton.setTextColor(Color.parseColor("#a0a0a0"));
            } else {
                tv_feedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_off, 0, 0, 0);
                tv_listButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_on, 0, 0, 0);

                tv_feedButton.setTextColor(Color.parseColor("#a0a0a0"));
                tv_listButton.setTextColor(Color.parseColor("#5f5ab9"));
            }
        } else {
            ll_listType.setVisibility(View.GONE);
        }

        // The click listeners are set even when the switch is hidden, but a hidden view receives
        // no taps.
        tv_feedButton.setOnClickListener(v -> onFeedButtonClick(v));

        tv_listButton.setOnClickListener(v -> onListButtonClick(v));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // Other request codes are handled only by the BaseActivity call above.
            if (requestCode == permissionRequestCode) {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        ) {

                    // Uses the file stored by onClick, because the permission dialog returned to
                    // this screen after the tap had already been handled.
                    new FileDownloadManager().download(this, selectedAttachFile);

                } else {

                    // 퍼미션이 거부되면 설정값 저장
                    BizPref.Config.setStoragePermissionDenied(this, true);

                }
            }

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int verticalSpaceHeight;

        VerticalSpaceItemDecoration(int verticalSpaceHeight) {
            this.verticalSpaceHeight = verticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Only the bottom offset is set, so each item, the last one included, gets the same
            // space below it and none above.
            outRect.bottom = verticalSpaceHeight;

        }
    }

    private class MyPostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private FragmentManager fragmentManager;
        /**
         * Set by markForRebind when a to-do changes. The next row bound passes it to bindPost and
         * then clears it, so only that one bind receives true.
         */
        private boolean rebindPending = false;
        /**
         * Chooses which holder type onCreateViewHolder builds, and it applies to every row of this
         * adapter.
         */
        private boolean feedMode = true;

        private Activity activity;

        private DetailViewListItemBinding binding;

        MyPostListAdapter(Activity activity, FragmentManager fragmentManager) {
            this.activity = activity;
            this.fragmentManager = fragmentManager;
        }

        void markForRebind() { this.rebindPending = true; }
        public void setFeedMode(boolean feedMode) {
            this.feedMode = feedMode;
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the activity's shared list, so callers must notify
            // after each change to postItems.
            return postItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

            if (vh instanceof PostViewHolderOfRecyclerView) {
                PostViewItem item = postItems.get(position);
                // The item itself is marked as shown expanded before PostViewLayout binds it.
                item.setExpanded(true);
                PostViewHolderOfRecyclerView holder = (PostViewHolderOfRecyclerView) vh;
                holder.titleView.setText(postItems.get(position).getColaboTitle());
                holder.postView.setOnAttachFileItemClickListener(MyPostActivity.this);
                // The second argument is passed as true for every feed card; the reply and the
                // item's own sub-task provider come from the same position.
                holder.postView.bindPost(postItems.get(position), true, rebindPending, fragmentManager,postItems.get(position).getSubTaskProvider());
                this.rebindPending = false;

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostViewLayout pl = (PostViewLayout) v.findViewById(R.id.postViewLayout);
                        // A tap anywhere on the card asks its PostViewLayout to update its fold
                        // state with the arguments false and true.
                        pl.updateFoldState(false, true);
                    }
                });


                holder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Extra_DetailView extra = new Extra_DetailView(activity);
                        // Reads the list at the row's current position, which moves when a row above is removed.
                        int currentPosition = holder.getAdapterPosition();
                        if (currentPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Opens the collabo detail screen for the tapped post's collabo, passing
                        // its serial number and the post's registrant.
                        extra.param.setCollaboSrno(MyPostActivity.this.postItems.get(currentPosition).getColaboSrno());
                        extra.param.setRegistrantId(MyPostActivity.this.postItems.get(currentPosition).getRegistrantId());

                        Intent intent = new Intent(activity, DetailView.class);
                        intent.putExtras(extra.getBundle());
                        activity.startActivity(intent);
                    }
                });


            } else if (vh instanceof ListTypeVieHolder) {

                PostViewItem item = postItems.get(position);
                ListTypeVieHolder holder = (ListTypeVieHolder) vh;
                holder.bindItem(item);

            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder vh;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // The view type argument is ignored; every holder follows this adapter's feedMode,
            // which is why switching modes replaces the whole adapter.
            if(feedMode){

                View v = inflater.inflate(R.layout.gatherview_bring_post_list_item, parent, false);
                vh = new PostViewHolderOfRecyclerView(v);

            } else {

                // The binding is also kept in the adapter field, which ends up holding the most
                // recently inflated list row.
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.detail_view_list_item, parent, false);

                vh = new ListTypeVieHolder(binding, activity);

            }


            return vh;
        }

        class PostViewHolderOfRecyclerView extends RecyclerView.ViewHolder {

            PostViewLayout postView;
            TextView titleView;
            private View itemView;


            PostViewHolderOfRecyclerView(View v) {
                super(v);

                postView = (PostViewLayout) v.findViewById(R.id.postViewLayout);
                titleView = (TextView) v.findViewById(R.id.tv_CollaboTitle);
                itemView = v;
            }

        }


        class ListTypeVieHolder extends RecyclerView.ViewHolder {


            private DetailViewListItemBinding binding;
            private Activity activity;

            public ListTypeVieHolder(DetailViewListItemBinding binding, Activity activity) {
                super(binding.getRoot());
                this.activity = activity;
                this.binding = binding;
                // List rows always show the collabo title block, because posts in this screen come
                // from many collabos.
                binding.llCollaboTitle.setVisibility(View.VISIBLE);
            }

            private void bindItem(PostViewItem item) {

                binding.tvCollaboTitle.setText(item.getColaboTitle());
                // The "new" mark is hidden only when the read flag is exactly "Y"; a missing flag
                // shows it.
                binding.ivNew.setVisibility("Y".equals(item.getReadYn()) ? View.GONE : View.VISIBLE);
                // An empty post title falls back to the first line of the content. For example, a
                // post with no title and the content "Meeting at 3\nRoom B" shows "Meeting at 3".
                binding.tvPostTitle.setText(TextUtils.isEmpty(item.getCommentTitle())
                        ? item.getFirstLineContent()
                        : item.getCommentTitle());
                binding.tvDate.setText(FormatUtil.formatDateTime(activity, item.getRegistrationTime()));
                binding.tvName.setText(item.getRegistrantName());

                binding.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // go post detail view
                        Extra_PostDetailView extra = new Extra_PostDetailView(activity);
                        // Opens the post detail screen for this one post in view mode, not as an
                        // alarm or a push, and passes the item itself so the screen has the data
                        // ready.
                        extra.param.setAlarmYn("N");
                        extra.param.setCollaboSrno(item.getColaboSrno());
                        extra.param.setCommtSrno(item.getCommentSrno());
                        extra.param.setPushYn("N");
                        extra.param.setEditMode(false);
                        extra.param.setDetailType(item.getCommentType());

                        Intent intent = new Intent(activity, PostDetailView.class);
                        intent.putExtras(extra.getBundle());
                        intent.putExtra(PostViewItem.class.getSimpleName(), item);
                        // SINGLE_TOP keeps a second PostDetailView from opening on top of one that
                        // is already at the top of the task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);

                    }
                });

                // The type label is chosen in order: screen number "1" gives COMM_A_067;
                // otherwise, any schedules give COMM_A_069, any tasks give COMM_A_068, a to-do
                // flag of "Y" gives COMM_A_070, and anything else gives COMM_A_067.
                if ("1".equals(item.getScreenNo())) {
                    binding.tvPostType.setText(R.string.COMM_A_067);
                } else {
                    if (item.getSchedules().size() > 0) {
                        binding.tvPostType.setText(R.string.COMM_A_069);
                    } else if (item.getTasks().size() > 0) {
                        binding.tvPostType.setText(R.string.COMM_A_068);
                    } else if ("Y".equals(item.getTodoYn())) {
                        binding.tvPostType.setText(R.string.COMM_A_070);
                    } else {
                        binding.tvPostType.setText(R.string.COMM_A_067);
                    }
                }

                // The reply count is hidden only when it is the string "0"; otherwise it is shown
                // in brackets, so a count of "3" shows "(3)".
                if ("0".equals(item.getRemarkCount())) {
                    binding.tvRemarkCount.setVisibility(View.GONE);
                } else {
                    binding.tvRemarkCount.setVisibility(View.VISIBLE);
                    binding.tvRemarkCount.setText(String.format("(%s)", item.getRemarkCount()));
                }
            }

        }
    }



    /**
     * 스크롤 시 다음 페이지 조회
     */

    private class MyPostListScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // Only downward scrolls can trigger a load; upward scrolls and layout passes with dy
            // of 0 are ignored.
            if (dy > 0) {
                try {

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // 목록 끝까지 스크롤되었을 경우
                    if (firstVisibleItemPosition + layoutManager.getChildCount() >= totalItemCount) {
                        if (pagination.hasNext()) { // 다음 페이지가 있을 경우
                            // The loading check stops repeated scroll events from sending
                            // duplicate requests while one page is still in flight.
                            if (pagination.isLoading() == false) {
                                requestMyPosts(false);
                            }
                        }
                    }

                } catch (Exception e) {
                    ErrorUtils.showError(MyPostActivity.this, "오류가 발생하였습니다", e);
                }
            }
        }
    }

    /**
     * 포스트 리플라이 요청에 대한 데이터 변경 사항을 전달한다
     */
    @Override
    public void onPostReplyDataChanged(String tranCode, PostViewReplyItem item, String colaboSrno, String postSrno, String remarkSrno) {

        try {

            // 데이터가 없을 경우
            PostViewItem targetItem = new PostViewItem(colaboSrno, postSrno);

            // Replies to posts that are not loaded here are ignored.
            if (postItems.contains(targetItem) == false) {
                return;
            }

            int targetItemIndex = postItems.indexOf(targetItem);

            // A reply created adds one to the count, and a deleted reply subtracts one; for
            // example, 2 becomes 3 or 1. Other codes leave the count unchanged.
            if (tranCode.equals("COLABO2_REMARK_C101")) {
                int iremarkCount = postItems.get(targetItemIndex).getRemarkCountInt();
                postItems.get(targetItemIndex).setRemarkCountInt(iremarkCount + 1);
                listAdapter.notifyDataSetChanged();
            } else if (tranCode.equals("COLABO2_REMARK_D101")) {
                int iremarkCount = postItems.get(targetItemIndex).getRemarkCountInt();
                postItems.get(targetItemIndex).setRemarkCountInt(iremarkCount - 1);
                listAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            ErrorUtils.showError(MyPostActivity.this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * 포스트 정보의 변경 사항을 전달한다
     */
    @Override
    public void onPostDataChanged(String tranCode, PostViewItem item, String colaboSrno, String postSrno, boolean networkError) {

        // Looks up the changed post by the same kind of key item as onPostReplyDataChanged; if the
        // post is not loaded, nothing changes.
        PostViewItem targetItem = new PostViewItem(colaboSrno, postSrno);
        int targetItemIndex = postItems.indexOf(targetItem);

        if (targetItemIndex < 0) {
            return;
        }

        if (tranCode.equals("COLABO2_COMMT_D101")) {
            // delete
            postItems.remove(targetItemIndex);
            // notifyItemRemoved moves the rows below up without rebinding the whole list, and the
            // empty view appears when the last post goes.
            listAdapter.notifyItemRemoved(targetItemIndex);
            UIUtils.setVisible(findViewById(team.flow.gktBizWorks.R.id.ll_EmptyView), postItems.size() == 0);
        }else if (tranCode.equals("COLABO2_BRING_D001")) {


        } else {

            // A to-do update also marks the next bind for a rebind, so that card is bound again
            // with the new to-do state once the fresh copy arrives.
            if(tranCode.equals("COLABO2_TODO_U101")){
                listAdapter.markForRebind();
            }
            // 변경된 게시물 재조회
            try {

                // Any other change fetches a fresh copy of this one post from the server instead
                // of patching the local item.
                ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trCode, Object trData) {

                        super.msgTrRecv(trCode, trData);

                        try {

                            COLABO2_R104_RES rs = new COLABO2_R104_RES((JSONArray) trData);

                            if (rs.getPostList().size() > 0) {
                                PostViewItem updatedPostViewItem = rs.getPostList().get(0);
                                // The fresh post replaces the row at the index found when the
                                // change was reported; an empty result leaves the row as it was.
                                postItems.set(targetItemIndex, updatedPostViewItem);
                                listAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                        }
                    }
                });

                TX_COLABO2_R104_REQ tx = new TX_COLABO2_R104_REQ(this, "COLABO2_R104");
                tx.setUserId(BizPref.Config.getUserId(this));
                tx.setUserKey(BizPref.Config.getUserKey(this));
                tx.setCollaboSrno(colaboSrno);
                // The request names the post by its collabo serial number and post serial number,
                // which are the same two numbers used to find the row.
                tx.setCommtSrno(postSrno);

                // The last argument is true, the same value requestMyPosts passes when no
                // pull-to-refresh is showing.
                comTran.sendRequest("COLABO2_R104", tx.getSendMessage(), true);

            } catch (Exception e) {
                ErrorUtils.showError(this, "오류가 발생하였습니다", e);
            }
        }
    }

}
