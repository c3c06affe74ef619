/*
 * Shows the stored user's recent posts from all boards as a list, newest first. Each onCreate and
 * onResume sends a new-post request built from the stored user id and language, and the reply
 * comes back through onSuccess or onFailure. onSuccess empties boardItems, flattens every table's
 * records into it, puts the count in the toolbar title, sorts by registration date and passes the
 * list to RecentBoardAdapter. After that the adapter holds the same list object, so later clears
 * here change what it shows.
 */
package com.brilalin.bizplay.collabo.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.home.adapter.RecentBoardAdapter;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NEWPOST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NEWPOST_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_NEWPOST_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.GW_TABLE;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * [최근게시물]
 */
public class RecentBoardActivity extends BaseActivity implements EwsListener {

    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_RecyclerView)
    RecyclerView rv_RecyclerView;
    @BindView(R.id.flInvite)
    FrameLayout flInvite;

    private RecentBoardAdapter adapter;

    /**
     * Filled only by addBoardItems. displayNewPostList passes this same list to adapter.setItems,
     * so from then on the activity and the adapter share it. It is never replaced, only cleared
     * and refilled.
     */
    private List<EWS_NEWPOST_REC> boardItems = new ArrayList<>();

    @OnClick({R.id.flInvite})
    public void onViewClick(View view) {
        switch(view.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recent_board_activity);

        // The layout must be inflated before binding, and binding must run before initViews, which
        // uses the bound toolbar and RecyclerView.
        ButterKnife.bind(this);
        initViews();

        refreshNewPosts();
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            // The action bar's own title is hidden because tvToolbarTitle carries the title, which
            // displayNewPostList later rewrites with the count.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // theme
        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle(tvToolbarTitle, "최근 게시물", theme);

        adapter = new RecentBoardAdapter(this);

        rv_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rv_RecyclerView.setAdapter(adapter);
    }

    private void refreshNewPosts() {

        requestNewPosts();
    }

    private void requestNewPosts() {

        try {

            GW_NEWPOST_L001_REQ req = new GW_NEWPOST_L001_REQ();

            req.userId = BizPref.Config.getUserId(this);
            req.language = CommonUtil.convertLanguageCode(CommonUtil.getLanguage(this));

            // The activity is the listener, so the reply arrives in onSuccess or onFailure. An
            // exception while building or sending the request is only logged, and the list is left
            // as it was.
            ApiUtils.loadNewPostList(req, this);

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onSuccess(Object apiInfo, Object result) {

        // Results of any other type only reach the final log line. errCode is logged but not
        // checked, so tableList is displayed whatever its value.
        if (result instanceof GW_NEWPOST_L001_RES) {

            // Clearing first keeps one reply from piling onto the previous one. Because the
            // adapter shares this list, its rows empty too, and it is notified once setItems runs.
            boardItems.clear();

            PrintLog.printLog("sds", "onSuccess // GW_NEWPOST_L001_RES");

            GW_NEWPOST_L001_RES res = (GW_NEWPOST_L001_RES) result;
            PrintLog.printLog("sds", "onSuccess // GW_NEWPOST_L001_RES // ERRCODE >> " + res.errCode);

            displayNewPostList(res.tableList);

        }

        PrintLog.printLog("sds", "onSuccess // ");
    }

    @Override
    public void onFailure(Object apiInfo, String errorMessage) {

        // This changes the adapter's rows only after a first setItems has shared the list. Before
        // that, the redraw finds the adapter's own empty list.
        boardItems.clear();
        adapter.notifyDataSetChanged();

        PrintLog.printLog("sds", "onFailure // " + errorMessage);
    }

    // display new post list
    private void displayNewPostList(List<GW_TABLE> tableList) {

        try {

            // A null tableList throws here, and the catch skips the title, the sort and setItems.
            PrintLog.printLog("sds", "displayNewPostList // tableList.size() >> " + tableList.size());

            // table list -> boardItems
            addBoardItems(tableList);

            // The count is taken after flattening. For example, tables of 3 and 2 records give 5.
            String boardTitle = "최근 게시물 " + boardItems.size() + "건";
            tvToolbarTitle.setText(boardTitle);

            sortNewPostList();

            adapter.setItems(boardItems);

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    // table list -> boardItems
    private void addBoardItems(List<GW_TABLE> tableList) {

        try {

            PrintLog.printLog("sds", "addBoardItems // boardItems.size() before >> " + boardItems.size());

            // Records keep table order, then their order within each table. A null recList throws;
            // the catch keeps what was added so far, and displayNewPostList continues with that
            // partial list.
            for (GW_TABLE table : tableList) {

                List<EWS_NEWPOST_REC> newPostList = table.recList;
                for (EWS_NEWPOST_REC item : newPostList) {

                    boardItems.add(item);
                }
            }

            PrintLog.printLog("sds", "addBoardItems // boardItems.size() after >> " + boardItems.size());

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void sortNewPostList() {

        try {

            PrintLog.printLog("sds", "sortTableListToNewPostList // boardItems.size() before >> " + boardItems.size());

            // newest first
            Collections.sort(boardItems, new Comparator<EWS_NEWPOST_REC>() {
                @Override
                public int compare(EWS_NEWPOST_REC item1, EWS_NEWPOST_REC item2) {

                    String regDT_item1 = FormatUtil.toSortableDate(item1.regDate);
                    String regDT_item2 = FormatUtil.toSortableDate(item2.regDate);

                    // Swapping the operands gives descending string order on toSortableDate's
                    // output, so the larger string comes first. Collections.sort is stable, so
                    // records with equal dates keep their flattened order.
                    return regDT_item2.compareTo(regDT_item1);
                }
            });

            PrintLog.printLog("sds", "sortTableListToNewPostList // boardItems.size() after >> " + boardItems.size());

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This also runs after onCreate, so a fresh launch sends two requests, and each return to
        // the foreground sends one more.
        refreshNewPosts();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
