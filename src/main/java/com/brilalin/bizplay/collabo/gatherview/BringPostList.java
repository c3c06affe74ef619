/*
 * Shows a paged list of posts fetched with the COLABO2_BRING_R001 transaction in one RecyclerView,
 * using either a feed layout or a compact list layout. postItems and pagination are shared state:
 * loadPosts appends each page to postItems, the adapter reads postItems directly, a swipe refresh
 * replaces both, and the endless scroll listener asks for the next page when the last row shows.
 * Callbacks from BaseActivity keep rows in step with edits made elsewhere. They remove rows for
 * two delete flags, adjust reply counts, retitle collabos and refetch single posts through
 * COLABO2_R104. Attachment clicks from feed rows are routed to onClick, which opens a viewer,
 * shows a restriction screen or downloads the file.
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
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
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
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BRING_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_BRING_R001_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Registered in onCreate as its own post, reply and collabo change listener. All three callbacks
 * find rows by collabo and post serial numbers rather than by adapter position.
 */
public class BringPostList extends BaseActivity implements View.OnClickListener, BaseActivity.PostReplyDataChangedListener, BaseActivity.PostDataChangedListener, BaseActivity.CollaboDataChangedListener {

    /**
     * The attachment last clicked. It is kept in a field so that onRequestPermissionsResult, under
     * request code 1, can download the same file once storage access has been answered.
     */
    private AttachFileItem selectedAttachFile;

    @BindView(R.id.bottomMenuBar)
    BottomMenuBar bottomMenuBar;
    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    @BindView(team.flow.gktBizWorks.R.id.ll_EmptyView)
    LinearLayout ll_EmptyView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced by setFeedMode on each mode switch. Every caller reads this field at call time, so
     * notifications reach the adapter that is currently attached.
     */
    private BringPostListAdapter adapter;

    /**
     * resetPagination replaces both fields together. loadPosts compares Pagination instances to
     * detect stale responses. The adapter reads postItems by reference on each call, so a refresh
     * needs no new adapter.
     */
    private Pagination pagination;
    private List<PostViewItem> postItems;
    private final int initialPage = 1;

    @BindView(R.id.ll_listType)
    LinearLayout ll_listType;
    @BindView(R.id.tv_feedButton)
    TextView tv_feedButton;
    @BindView(R.id.tv_listButton)
    TextView tv_listButton;

    private FUNC_DEPLOY_LIST deployList;

    /**
     * Builds the first adapter and the layout manager. It relies on the views that ButterKnife
     * binds in onCreate, so it must run after binding.
     */
    private void initRecyclerView() {
        adapter = new BringPostListAdapter(this, getSupportFragmentManager());
        // Feed mode only when the post view type preference is exactly "F". Any other value, including
        // null, starts in list mode. setupListTypeButtons applies the same test, so the buttons
        // and the layout agree.
        adapter.setFeedStyle("F".equals(BizPref.Config.getPostViewType(this)));
        layoutManager = new LinearLayoutManagerWrapper(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The decoration adds the dimension's pixel spacing below each row.
        mRecyclerView.addItemDecoration(
                new VerticalSpaceItemDecoration(
                        getResources().getDimensionPixelSize(R.dimen.gatherview_vertical_spacing)
                )
        );
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Highlights the feed button, dims the list button and rebuilds the adapter in feed mode. It
     * uses the same icons and colors that setupListTypeButtons applies for the preference value F.
     */
    private void showFeedView(View view) {
        tv_feedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_on, 0, 0, 0);
        tv_listButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_off, 0, 0, 0);
        tv_feedButton.setTextColor(Color.parseColor("#5f5ab9"));
        tv_listButton.setTextColor(Color.parseColor("#a0a0a0"));
        setFeedMode(true);
    }

    /**
     * Mirror of showFeedView: highlights the list button and rebuilds the adapter in list mode.
     */
    private void showListView(View view) {
        tv_feedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_off, 0, 0, 0);
        tv_listButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_on, 0, 0, 0);
        tv_feedButton.setTextColor(Color.parseColor("#a0a0a0"));
        tv_listButton.setTextColor(Color.parseColor("#5f5ab9"));
        setFeedMode(false);
    }

    /**
     * Installs a new empty list and a new Pagination object. loadPosts keeps the Pagination it
     * started with, so any response still in flight for the old object is dropped rather than
     * appended to the new list.
     */
    private void resetPagination() {
        postItems = new ArrayList<>();
        // 페이지네이션 초기화
        pagination = new Pagination();
        pagination.initialize();
    }

    /**
     * 게시물 가져오기
     *
     * @throws Exception
     */
    private void loadPosts(boolean progress) throws Exception {
        // Builds the request from the stored user id and registration stamp, plus the row window
        // of the current page.
        TX_COLABO2_BRING_R001_REQ tr_COLABO2_BRING_R001_REQ = new TX_COLABO2_BRING_R001_REQ(this, "COLABO2_BRING_R001");
        tr_COLABO2_BRING_R001_REQ.setUserId(BizPref.Config.getUserId(this));
        tr_COLABO2_BRING_R001_REQ.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
        tr_COLABO2_BRING_R001_REQ.setStartRow(pagination.getStartRow()); // 검색 시작 로우
        tr_COLABO2_BRING_R001_REQ.setEndRow(pagination.getEndRow()); // 검색 끝
        // Marks a fetch as running so the scroll listener does not start a second request for the
        // same page.
        pagination.setLoading(true);
        // Captured so the response can tell whether a refresh replaced pagination while the
        // request was out.
        final Pagination requestPagination = pagination;
        new ComTran(BringPostList.this, new BizInterfaceAdapter() {
            @Override
            public void msgTrError(String trCode) {
                super.msgTrError(trCode);
                mSwipeRefreshLayout.setRefreshing(false);
                pagination.setLoading(false);
            }

            @Override
            public void msgTrRecv(String TranCode, Object o) {
                super.msgTrRecv(TranCode, o);
                try {
                    // A response to a request sent before a refresh belongs to the discarded list.
                    if (requestPagination != pagination) {
                        return;
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    COLABO2_BRING_R001_RES res = new COLABO2_BRING_R001_RES((JSONArray) o);
                    // hasNext is true only when the next flag is exactly Y. nextPage runs only
                    // after a successful reply, so a failed request leaves the window where it
                    // was.
                    pagination.setHasNext("Y".equals(res.getNextYn()));
                    pagination.nextPage();
                    pagination.setLoading(false);

                    // Rows are appended only to the list that was current when the request was
                    // sent. A refresh installs a fresh list first, so pages are not duplicated.
                    postItems.addAll(res.getPostList());
                    adapter.notifyDataSetChanged();

                    // The empty view shows only while the accumulated list has no rows, for
                    // example when the first page returns nothing.
                    UIUtils.setVisible(ll_EmptyView, postItems.size() == 0);
                } catch (Exception e) {
                    ErrorUtils.showError(BringPostList.this, "오류가 발생하였습니다", e);
                }
            }
        }).sendRequest("COLABO2_BRING_R001", tr_COLABO2_BRING_R001_REQ.getSendMessage(), progress);
    }

    /**
     * 피드모드와 목록 모드를 설정
     *
     * @param isFeedStyle 피드 모드 여부
     */
    private void setFeedMode(boolean isFeedStyle) {
        // A new adapter is installed instead of flipping the flag on the old one.
        // onCreateViewHolder picks the holder class from feedMode, and every row uses the same
        // view type, so a fresh adapter makes the RecyclerView build new holders of the chosen
        // kind.
        adapter = new BringPostListAdapter(this, getSupportFragmentManager());
        adapter.setFeedStyle(isFeedStyle);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setupListTypeButtons() {
        // The mode switch appears only when the deploy list's POST_VIEW_SELECT value is non-empty.
        // Otherwise it is hidden and the list keeps the mode chosen in initRecyclerView.
        if (!TextUtils.isEmpty(CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this)).getPOST_VIEW_SELECT())) {
            ll_listType.setVisibility(View.VISIBLE);
            // The initial highlight uses the same F test as initRecyclerView, so the highlighted
            // button matches the adapter's mode.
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
        // Handlers are attached in both cases; while the switch is hidden, touch cannot reach
        // them.
        tv_feedButton.setOnClickListener(this::showFeedView);
        tv_listButton.setOnClickListener(this::showListView);
    }

    @Override
    public void onCollaboDataChanged(String flag, CollaboDetailViewItem collaboDetailViewItem, @NonNull String colaboSrno) {
        try {
            for (PostViewItem item : postItems) {
                if (colaboSrno.equals(item.getColaboSrno())) {
                    item.setColaboTitle(collaboDetailViewItem.getTitle());
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ll_AttachFileItem:
                    if (null == v.getTag() || !(v.getTag() instanceof AttachFileItem)) {
                        break;
                    }
                    selectedAttachFile = (AttachFileItem) v.getTag();
                    // A file whose limit flag is Y opens the upgrade restriction screen instead of
                    // the file.
                    if (selectedAttachFile.getLimitYn().equals("Y")) {
                        Intent intent = new Intent(this, RestrictionActivity.class);
                        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
                        intent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_006));
                        intent.putExtra("RESTRICTION_DESCRIPTION",
                                UIUtils.highlightText(getString(R.string.UPGRADE_A_007),
                                        getString(R.string.UPGRADE_A_008), "#216DD9"));
                        startActivity(intent);
                        break;
                    }
                    // An empty resolved URL means there is nothing to fetch, so a toast is shown
                    // and nothing opens.
                    if (TextUtils.isEmpty(UIUtils.getFileUrl(this, selectedAttachFile.getFileUrl()))) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.DOWN_MSG_000), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Files the in-app viewer supports open in BizBrowser; all other files are
                    // downloaded.
                    if (CommonUtil.isViewerSupported(selectedAttachFile.getFileName(), selectedAttachFile.getFileId())) {
                        PostViewItem postViewItem = (PostViewItem) v.getTag(R.id.ll_AttachFileItem);
                        // Viewing is refused with a toast when the post's project auth flag is Y
                        // and both its self flag and manager description flag are N. Any other
                        // combination, including null values, goes on to the viewer.
                        if ("Y".equals(postViewItem.getProjectAuth())
                                && "N".equals(postViewItem.getSelfYn())
                                && "N".equals(postViewItem.getManagerDescription())) {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(this, BizBrowser.class);
                            intent.putExtra("URL", UIUtils.getFileUrl(this, selectedAttachFile.getFileUrl()));
                            intent.putExtra("FID", selectedAttachFile.getFileId());
                            intent.putExtra("FILE_ITEM", (Parcelable) selectedAttachFile);
                            intent.putExtra("TITLE", selectedAttachFile.getFileName());
                            intent.putExtra(PostViewItem.class.getSimpleName(), (PostViewItem) v.getTag(R.id.ll_AttachFileItem));
                            // The viewer starts only if the extension filter allows the file name
                            // under the current deploy list; otherwise an alert is shown.
                            FileExtensionFilter filter = FileExtensionFilter.INSTANCE;
                            FUNC_DEPLOY_LIST deployList = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this));
                            if (filter.isAllowed(selectedAttachFile.getFileName(), deployList)) {
                                startActivity(intent);
                            } else {
                                showAlert(getString(R.string.FILES_A_013));
                            }
                        }
                    } else {
                        // When checkPermission returns 1, the download starts at once. Request
                        // code 1, passed here, is the code that onRequestPermissionsResult
                        // handles.
                        if (checkPermission(PERMISSION_STORAGE, 1) == 1) {
                            FileDownloadManager fileDownloadManager = new FileDownloadManager();
                            fileDownloadManager.download(BringPostList.this, selectedAttachFile);//다운로드
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.gatherview_bring_post_list);
            ButterKnife.bind(this);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.MORE_A_078);
            applyToolbar(toolbar);
            initRecyclerView();
            setupListTypeButtons();
            resetPagination();
            // The first page shows the progress indicator, and pages loaded by scrolling do too; a
            // swipe refresh does not.
            loadPosts(true);

            deployList = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this));
            mRecyclerView.addOnScrollListener(new EndlessScrollListener());
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            try {
                                // A refresh drops cached holders and swaps in an empty list and a
                                // new Pagination. It then redraws the now empty list and asks for
                                // the first page again. The progress dialog is skipped because the
                                // swipe spinner is already showing.
                                mRecyclerView.getRecycledViewPool().clear();
                                resetPagination();
                                adapter.notifyDataSetChanged();
                                loadPosts(false);
                            } catch (Exception e) {
                                ErrorUtils.showError(BringPostList.this, "오류가 발생하였습니다", e);
                            }
                        }
                    }
            );

            // Registers this activity for the change callbacks implemented below.
            setPostDataChangedListener(this);
            setPostReplyDataChangedListener(this);
            setNotifyEnabled(false);
            setCollaboDataChangedListener(this);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 1: {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        FileDownloadManager fileDownloadManager = new FileDownloadManager();
                        fileDownloadManager.download(this, selectedAttachFile);//다운로드
                    } else {
                        // Denial is recorded in the storage-permission preference, and no download takes place.
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }
                    return;
                }
            }

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bottomMenuBar.updateMenuState();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPostReplyDataChanged(String flag, PostViewReplyItem postViewReplyItem, String colaboSrno, String commtSrno, String remarkSrno) {
        try {
            PostViewItem item = new PostViewItem(colaboSrno, commtSrno);
            if (!postItems.contains(item)) {
                return;
            }
            int index = postItems.indexOf(item);
            if (flag.equals("COLABO2_REMARK_C101")) {
                int cnt = postItems.get(index).getRemarkCountInt();
                postItems.get(index).setRemarkCountInt(cnt+1);
                adapter.notifyDataSetChanged();
            } else if (flag.equals("COLABO2_REMARK_D101")) {
                int cnt = postItems.get(index).getRemarkCountInt();
                postItems.get(index).setRemarkCountInt(cnt-1);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {}
    }

    @Override
    public void onPostDataChanged(String flag, PostViewItem postViewItem, String colaboSrno, String commtSrno, boolean needRefresh) {
        int index = postItems.indexOf(new PostViewItem(colaboSrno, commtSrno));
        if (index < 0) {
            return;
        }
        if (flag.equals("COLABO2_COMMT_D101")) {
            postItems.remove(index);
            adapter.notifyItemRemoved(index);
            UIUtils.setVisible(ll_EmptyView, postItems.size() == 0);
        } else if (flag.equals("COLABO2_BRING_D001")) {
            postItems.remove(index);
            adapter.notifyItemRemoved(index);
            UIUtils.setVisible(ll_EmptyView, postItems.size() == 0);
        } else {
            if (flag.equals("COLABO2_TODO_U101")) {
                adapter.requestRebind();
            }
            try {
                ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trCode, Object o) {
                        super.msgTrRecv(trCode, o);
                        try {
                            // The index is looked up again inside the callback because rows can be
                            // removed, or the list refreshed, while the request is out. For
                            // example, a post at index 5 moves to 4 if an earlier row is deleted
                            // in the meantime.
                            COLABO2_R104_RES res = new COLABO2_R104_RES((JSONArray) o);
                            if (res.getPostList().size() > 0) {
                                PostViewItem updatedItem = res.getPostList().get(0);
                                // Replaces the row where the post is now. An empty response, or a
                                // post no longer in the list, leaves the list as it was.
                                int currentIndex = postItems.indexOf(new PostViewItem(colaboSrno, commtSrno));
                                if (currentIndex >= 0) {
                                    postItems.set(currentIndex, updatedItem);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            ErrorUtils.logError(e);
                        }
                    }
                });
                TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(this, "COLABO2_R104");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setCollaboSrno(colaboSrno);
                req.setCommtSrno(commtSrno);

                comTran.sendRequest("COLABO2_R104", req.getSendMessage(), true);
            } catch (Exception e) {}
        }
    }

    /**
     * Requests the next page when a downward scroll brings the last row into view. The cast
     * requires the installed layout manager to be a LinearLayoutManager, and any exception ends in
     * the error dialog.
     */
    private class EndlessScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (0 < dy) {
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Example: first visible position 7 plus 3 visible children reaches a total of
                    // 10, so the last row is on screen and a page is requested. With a total of
                    // 12, nothing happens.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                        // No request is sent while one is running, or after the server has said
                        // there is no next page.
                        if (pagination.isLoading()) {
                            return;
                        }
                        if (false == pagination.hasNext()) {
                            return;
                        }
                        pagination.setLoading(false);

                        loadPosts(true);
                    }
                } catch (Exception e) {
                    ErrorUtils.showError(BringPostList.this, "오류가 발생하였습니다", e);
                }
            }
        }
    }

    /**
     * Adapter
     */
    private class BringPostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set by requestRebind and passed to the next feed-mode bindPost, then cleared. Only the
         * first row bound afterwards receives true.
         */
        private boolean rebindPending = false;
        /**
         * Fixed for the life of the adapter in practice, since setFeedMode builds a new adapter
         * rather than changing this flag on the current one.
         */
        private boolean feedMode = true;
        private Activity activity;
        private FragmentManager fragmentManager;
        /**
         * Holds the binding from the latest list-mode inflation; each holder keeps its own
         * binding.
         */
        private DetailViewListItemBinding listItemBinding;

        public BringPostListAdapter(Activity activity, FragmentManager fragmentManager) {
            this.activity = activity;
            this.fragmentManager = fragmentManager;
        }

        void requestRebind() {
            rebindPending = true;
        }

        public void setFeedStyle(boolean isFeedStyle) {
            feedMode = isFeedStyle;
        }

        @Override
        public int getItemCount() {
            // Reads the activity's current list on every call, so a list replaced by
            // resetPagination is picked up at the next notify.
            return postItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PostViewHolderOfRecyclerView) {
                PostViewItem item = postItems.get(position);
                // Rows in this screen are always shown expanded; the flag is set on the item
                // before binding.
                item.setExpanded(true);
                PostViewHolderOfRecyclerView viewHolder = (PostViewHolderOfRecyclerView) holder;
                viewHolder.titleView.setText(postItems.get(position).getColaboTitle());
                // Attachment clicks inside the post are delivered to the activity's onClick.
                viewHolder.postViewLayout.setOnAttachFileItemClickListener(BringPostList.this);
                viewHolder.postViewLayout.bindPost(postItems.get(position), true, rebindPending, fragmentManager, postItems.get(position).getSubTaskProvider());
                rebindPending = false;

                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((PostViewHolderOfRecyclerView) holder).postViewLayout.updateFoldState(false, true);
                    }
                });

                // The position captured at bind time can go stale, because notifyItemRemoved
                // shifts the remaining rows without rebinding them. The click therefore asks the
                // holder for its position when it happens.
                viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Extra_DetailView extra = new Extra_DetailView(activity);
                        // The click reads postItems at the holder's current position and
                        // opens the collabo's DetailView.
                        int currentPosition = holder.getAdapterPosition();
                        // NO_POSITION appears while the row is being removed or the data is
                        // changing; the click is ignored then.
                        if (currentPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        extra.param.setCollaboSrno(postItems.get(currentPosition).getColaboSrno());
                        extra.param.setRegistrantId(postItems.get(currentPosition).getRegistrantId());
                        Intent intent = new Intent(activity, DetailView.class);
                        intent.putExtras(extra.getBundle());
                        activity.startActivity(intent);
                    }
                });
            } else if (holder instanceof ListTypeVieHolder) {
                ((ListTypeVieHolder) holder).bind(postItems.get(position));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Every row uses the default view type, so the holder class depends only on this
            // adapter's mode.
            if (feedMode) {
                View view = inflater.inflate(R.layout.gatherview_bring_post_list_item, parent, false);
                viewHolder = new PostViewHolderOfRecyclerView(view);
            } else {
                listItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.detail_view_list_item, parent, false);
                viewHolder = new ListTypeVieHolder(listItemBinding, activity);
            }
            return viewHolder;
        }
    }

    /**
     * ViewHolder
     */
    private static class PostViewHolderOfRecyclerView extends RecyclerView.ViewHolder {

        public PostViewLayout postViewLayout;
        public TextView titleView;
        public View rootView;

        /**
         * Looks up the post layout and collabo title once per holder, so later binds do not search
         * the view tree.
         */
        public PostViewHolderOfRecyclerView(View root) {
            super(root);
            this.postViewLayout = (PostViewLayout) root.findViewById(R.id.postViewLayout);
            this.titleView = (TextView) root.findViewById(R.id.tv_CollaboTitle);
            this.rootView = root;
        }
    }

    /**
     * 목록 형태의 뷰홀더
     */
    private static class ListTypeVieHolder extends RecyclerView.ViewHolder {
        private DetailViewListItemBinding binding;
        private Activity activity;

        /**
         * The collabo title row is always shown in this screen's list rows.
         */
        public ListTypeVieHolder(@NonNull DetailViewListItemBinding viewDataBinding, Activity activity) {
            super(viewDataBinding.getRoot());
            this.activity = activity;
            binding = viewDataBinding;
            binding.llCollaboTitle.setVisibility(View.VISIBLE);
        }

        /**
         * The new marker is hidden only when the read flag is exactly Y. The row title falls back
         * to the first line of content when the post title is empty.
         */
        private void bind(@NonNull PostViewItem item) {
            binding.tvCollaboTitle.setText(item.getColaboTitle());
            binding.ivNew.setVisibility("Y".equals(item.getReadYn()) ? View.GONE : View.VISIBLE);
            binding.tvPostTitle.setText(TextUtils.isEmpty(item.getCommentTitle()) ? item.getFirstLineContent() : item.getCommentTitle());
            binding.tvDate.setText(FormatUtil.formatDateTime(activity, item.getRegistrationTime()));
            binding.tvName.setText(item.getRegistrantName());

            // Opening a post passes the item itself along with its serials. SINGLE_TOP reuses a
            // PostDetailView that is already at the top of the task instead of stacking another
            // one.
            binding.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Extra_PostDetailView extra = new Extra_PostDetailView(activity);
                    extra.param.setScrollToReply(false);
                    extra.param.setCollaboSrno(item.getColaboSrno());
                    extra.param.setCommtSrno(item.getCommentSrno());
                    extra.param.setFocusYn("N");
                    extra.param.setPushYn("N");
                    extra.param.setExtraA(item.getExtraA());

                    Intent intent = new Intent(activity, PostDetailView.class);
                    intent.putExtras(extra.getBundle());
                    intent.putExtra(PostViewItem.class.getSimpleName(), item);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
            });

            if ("1".equals(item.getScreenNo())) {    // 일반
                binding.tvPostType.setText(R.string.COMM_A_067);
            } else if (item.getSchedules().size() > 0) {  // 일정
                binding.tvPostType.setText(R.string.COMM_A_069);
            } else if (item.getTasks().size() > 0) {    // 업무
                binding.tvPostType.setText(R.string.COMM_A_068);
            } else {
                if ("Y".equals(item.getTodoYn()))//일반형 To Do
                    binding.tvPostType.setText(R.string.COMM_A_070);
                else
                    binding.tvPostType.setText(R.string.COMM_A_067);
            }

            // Only the exact string 0 hides the count. A count of 3 shows as (3), and any value
            // other than 0 keeps the label visible.
            if ("0".equals(item.getRemarkCount())) {//리마크카운트가 있으면 보여줌.
                binding.tvRemarkCount.setVisibility(View.GONE);
            } else {
                binding.tvRemarkCount.setVisibility(View.VISIBLE);
                binding.tvRemarkCount.setText(String.format("(%s)", item.getRemarkCount()));
            }
        }
    }

    /**
     * 아이템간 여백
     */
    public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels, taken from a dimension resource in initRecyclerView.
         */
        private final int spacing;

        public VerticalSpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the bottom offset is set, so every row, the last one included, gets the gap
            // below it and none above.
            outRect.bottom = spacing;
        }
    }
}
