package com.brilalin.bizplay.collabo.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.mail.MailContentsActivity;
import com.brilalin.bizplay.collabo.mail.MailManager;
import com.brilalin.bizplay.collabo.mail.data.FolderObject;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SCHEDULE_LIST;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_UNREAD_MAIL;

import java.util.ArrayList;
import java.util.List;

/**
 * Home of a token-login (service type "7") user, opened by the intro after COLABO2_LOGIN_R003: a
 * toolbar with the user's name over the home content, refreshed by a pull, and the bottom menu.
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.homeContainer)
    LinearLayout homeContainer;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.bottomMenuBar)
    BottomMenuBar bottomMenuBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvToolbarTitle.setText(BizPref.Config.getUserName(this));
        swipeRefreshLayout.setOnRefreshListener(() -> swipeRefreshLayout.setRefreshing(false));
        afterCreate();
    }

    /** The schedules of the home's calendar part, as ScheduleManager last delivered them. */
    private List<EWS_SCHEDULE_LIST> scheduleList = new ArrayList<>();

    /** The folders of the mail account arrived (MailManager.loadFolders): the current mail opens with their types. */
    public void openMailContents(List<FolderObject> folders) {
        if (MailManager.getInstance().getCurrentDetail() != null) {
            List<String> types = new ArrayList<>();
            for (FolderObject folder : folders) {
                types.add(folder.type);
            }
            MailManager.getInstance().getCurrentDetail().labelIds = types;
        }
        startActivity(new Intent(this, MailContentsActivity.class));
    }

    /** The mail picked on the home was loaded (MailManager's current detail): it opens. */
    public void openMailContents() {
        startActivity(new Intent(this, MailContentsActivity.class));
    }

    /** The unread mails of the account: one line per subject in the home content. */
    public void showUnreadMails(List<EWS_UNREAD_MAIL> unreadList, String unreadInfo) {
        homeContainer.removeAllViews();
        if (unreadList == null) {
            return;
        }
        for (EWS_UNREAD_MAIL mail : unreadList) {
            TextView row = new TextView(this);
            row.setText(mail.subject);
            homeContainer.addView(row);
        }
    }

    /** The schedules of the home's calendar part (EWS_CALLIST_L001). */
    public void onScheduleList(List<EWS_SCHEDULE_LIST> list) {
        scheduleList = list == null ? new ArrayList<>() : list;
    }
}
