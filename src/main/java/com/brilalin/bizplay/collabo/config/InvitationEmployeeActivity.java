/*
 * Runs a screen for inviting people to the company: it shows a share link, an editable list of
 * email rows and a list of join requests waiting for approval. onCreate builds both lists first,
 * because every later step writes into emailItems, awaitingItems or their adapters. It then shows
 * the stored share URL. If none is stored, it loads the user's profile, saves the company fields
 * and URL, and then loads the waiting list; otherwise it loads the waiting list at once. Each
 * server call puts the stored user id and session key into a request and sends it through ComTran.
 * Replies arrive in a BizInterfaceAdapter callback that updates the views.
 */
package com.brilalin.bizplay.collabo.config;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Manager;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ShareDialog;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.adapter.AwaitingApprovalAdapter;
import com.brilalin.bizplay.collabo.config.adapter.EmailInviteAdapter;
import com.brilalin.bizplay.collabo.config.adapter.item.AwaitingApprovalItem;
import com.brilalin.bizplay.collabo.config.adapter.item.EmailInviteItem;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TEAM_INVT_C001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvitationEmployeeActivity extends BaseActivity {
    @BindView(R.id.rlTitleBar) RelativeLayout rlTitleBar;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(team.flow.gktBizWorks.R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.rlInvite) RelativeLayout rlInvite;
    @BindView(R.id.tvInvite) TextView tvInvite;
    @BindView(R.id.tvAwaitingApprovalCount) TextView tvAwaitingApprovalCount;
    @BindView(R.id.tvDescription1) TextView tvDescription1;
    @BindView(R.id.tvShareUrl) TextView tvShareUrl;
    @BindView(R.id.rvEmailInvite) RecyclerView rvEmailInvite;
    @BindView(R.id.rvAwaitingApproval) RecyclerView rvAwaitingApproval;
    @BindView(R.id.rlAwaitingApprovalTitle) RelativeLayout rlAwaitingApprovalTitle;
    @BindView(R.id.rlDescription) RelativeLayout rlDescription;
    @BindView(R.id.tv_invite)
    TextView tv_invite;

    /**
     * Owns the email rows through emailItems; setItems, refreshItems and notifyDataSetChanged are
     * each used below to push list changes to it.
     */
    private EmailInviteAdapter emailAdapter;
    private AwaitingApprovalAdapter awaitingAdapter;

    /**
     * Backing list of email rows, created in initEmailList. It is null until then, and after
     * onCreate it normally holds at least one row, possibly blank.
     */
    private ArrayList<EmailInviteItem> emailItems;
    /**
     * Replaced on every waiting-list reply by fillAwaitingList; it is never edited anywhere else
     * in this class.
     */
    private ArrayList<AwaitingApprovalItem> awaitingItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_setting_activity);

        // Binding must happen before setupTitleBar and the list setup, since both use the
        // @BindView fields, which are null until bound.
        ButterKnife.bind(this);
        setupTitleBar(rlTitleBar,tvTitle);

        // 리스트 초기화
        initEmailList();
        initAwaitingList();

        // 공유 URL 표시
        String baseUrl = BizPref.Config.getShareUrl(this);
        tvShareUrl.setText(baseUrl.replace(baseUrl.contains("https://") ? "https://" : "http://", ""));

        // In global builds the invite label is overwritten with a fixed English word instead of
        // the layout's text.
        if (Conf.IS_GLOBAL) {
            tv_invite.setText("Email");
        }

        // 빈 이메일 초기화
        emailItems.add(new EmailInviteItem());
        emailAdapter.setItems(emailItems);

        Extra_Manager extra = new Extra_Manager(this, getIntent());
        // An alert passed in the launching intent is shown only when both its title and its
        // message are non-empty.
        if (!TextUtils.isEmpty(extra.alert.getTitle()) && !TextUtils.isEmpty(extra.alert.getMessage())) {
            showAlert(this, extra.alert.getTitle(), extra.alert.getMessage(), null, true);
        }

        // 공유 URL이 없으면 프로필 조회 후 가입 대기 목록 조회
        if (TextUtils.isEmpty(BizPref.Config.getShareUrl(this))) {
            fetchUserProfile();
        } else {
            fetchAwaitingApprovals();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers onDestroy running without onCreate having reached initEmailList.
        if (emailAdapter != null) {
            emailAdapter.release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Back, invite and share all go to this one handler, which tells them apart by view id.
     */
    @OnClick({  R.id.rlBack
            ,R.id.rlInvite
            ,R.id.tvShare
    }
    )
    public void onViewClick(View v){
        switch (v.getId()) {

            case R.id.rlBack:
                finish();
                GAUtils.logEvent(this, GAEventsConstants.MANAGER_SET.CLICK_BACK);
                break;

            case R.id.rlInvite:

                // The invite button counts as disabled when its text has exactly the color
                // updateInviteColor sets for "no valid email", so any other color sends the
                // invitations.
                if(tvInvite.getCurrentTextColor() != Color.parseColor("#393668")){
                    sendInvitations();
                    break;
                }
                break;

            case R.id.tvShare:
                ShareDialog shareDialog = new ShareDialog(this,this);
                shareDialog.show(getString(R.string.MORE_A_035));
                GAUtils.logEvent(this, GAEventsConstants.MANAGER_SET.CLICK_SHARE);
                break;

        }
    }

    public void addEmailRow() {
        // 빈 이메일 칸이 있으면 추가하지 않음
        for (EmailInviteItem email : emailItems) {
            if (TextUtils.isEmpty(email.email)) {
                return;
            }
        }
        // The new row goes in at index 0, so the blank field appears first and the filled rows
        // move down.
        emailItems.add(0, new EmailInviteItem());
        emailAdapter.refreshItems(emailItems);
    }

    // 빈 줄 삭제
    public boolean removeEmptyEmailRow(int index) {
        // Removes the row only if the index is in range and that row's email is empty. It returns
        // false and changes nothing otherwise, so filled rows can never be removed through this
        // method.
        if (index >= 0 && index < emailItems.size() && TextUtils.isEmpty(emailItems.get(index).email)) {
            emailItems.remove(index);
            emailAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Sends every valid address from the email rows in one request. The request is sent even when
     * buildEmailArray finds none.
     */
    private void sendInvitations() {
        try {
            TX_FLOW_TEAM_INVT_C001_REQ request = new TX_FLOW_TEAM_INVT_C001_REQ(this, "FLOW_TEAM_INVT_C001");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setSessionKey(BizPref.Config.getSessionKey(this));
            // Only addresses that pass validation go into the list; blank or malformed rows are
            // left out.
            request.setInviteList(buildEmailArray());

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object trdata) {
                    super.msgTrRecv(trcode, trdata);
                    try {
                        Activity activity = InvitationEmployeeActivity.this;
                        UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.MORE_A_038), Toast.LENGTH_SHORT).show();

                        // After a reply the rows reset to a single blank row. Addresses typed
                        // after the request was sent are lost too.
                        emailItems.clear();
                        emailItems.add(new EmailInviteItem());
                        emailAdapter.setItems(emailItems);

                        // Log
                        GAUtils.logEvent(InvitationEmployeeActivity.this, GAEventsConstants.MANAGER_SET.SEND_INVITE);

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.sendRequest("FLOW_TEAM_INVT_C001", request.getSendMessage(), Boolean.TRUE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public void updateInviteColor(){
        for (int i = 0; i < emailItems.size(); i++) {
            if(UIUtils.Validation.isValidEmail(emailItems.get(i).email)){
                tvInvite.setTextColor(Color.WHITE);
                break;
            }else{
                tvInvite.setTextColor(Color.parseColor("#393668"));
            }
        }
    }

    /**
     * Builds a JSON array of objects, each with the key "EML", from the rows that pass email
     * validation, in list order. It may return an empty array.
     */
    private JSONArray buildEmailArray() throws Exception {
        JSONArray array = new JSONArray();
        for (EmailInviteItem item : emailItems) {
            if (UIUtils.Validation.isValidEmail(item.email)) {
                array.put(new JSONObject().put("EML", item.email));
            }
        }
        return array;
    }

    /**
     * Sends accept or reject for one waiting user. The reply shows a toast naming that user and
     * then reloads the waiting list, so the handled request drops out of the view.
     */
    public void processApproval(AwaitingApprovalItem item, boolean isAccept) {
        try {
            TX_FLOW_JOIN_U001_REQ request = new TX_FLOW_JOIN_U001_REQ(this, "FLOW_JOIN_U001");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setSessionKey(BizPref.Config.getSessionKey(this));
            // The server expects status "1" to accept and "2" to reject.
            request.setStatus(isAccept ? "1" : "2"); // 1=수락, 2=거절
            request.setTargetUserId(item.userId);

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object trdata) {
                    super.msgTrRecv(trcode, trdata);
                    // 승인 결과 메시지 표시
                    if (isAccept) {
                        Activity activity = InvitationEmployeeActivity.this;
                        UIUtils.CollaboToast.makeText(activity, String.format(activity.getString(R.string.MORE_A_036), item.userName), Toast.LENGTH_SHORT).show();
                        // Log
                        GAUtils.logEvent(InvitationEmployeeActivity.this, GAEventsConstants.MANAGER_SET.ACCEPT_JOIN);
                    } else {
                        Activity activity = InvitationEmployeeActivity.this;
                        UIUtils.CollaboToast.makeText(activity, String.format(activity.getString(R.string.MORE_A_037), item.userName), Toast.LENGTH_SHORT).show();
                        // Log
                        GAUtils.logEvent(InvitationEmployeeActivity.this, GAEventsConstants.MANAGER_SET.REJECT_JOIN);
                    }
                    // Reloading here, instead of removing the item locally, keeps the list and its
                    // count in step with the server.
                    fetchAwaitingApprovals();
                }
            });
            comTran.sendRequest("FLOW_JOIN_U001", request.getSendMessage(), Boolean.TRUE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Loads the current user's own profile, since the target id is the user's own id. Its reply
     * fills company and share-URL preferences and then loads the waiting list.
     */
    private void fetchUserProfile() {
        try {
            TX_COLABO2_USER_PRFL_R002_REQ request = new TX_COLABO2_USER_PRFL_R002_REQ(this, "COLABO2_USER_PRFL_R002");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setSessionKey(BizPref.Config.getSessionKey(this));
            request.setTargetUserId(BizPref.Config.getUserId(this));

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object trdata) {
                    super.msgTrRecv(trcode, trdata);
                    try {
                        TX_COLABO2_USER_PRFL_R002_RES res = new TX_COLABO2_USER_PRFL_R002_RES(InvitationEmployeeActivity.this, trdata, trcode);
                        // These preferences are stored before the URL is displayed, so later
                        // screens and onCreate's check see them even if the display step throws.
                        BizPref.Config.setCompanyId(InvitationEmployeeActivity.this, res.getCompanyId());
                        BizPref.Config.setCompanyName(InvitationEmployeeActivity.this, res.getCompanyName());

                        BizPref.Config.setShareUrl(InvitationEmployeeActivity.this, res.getShareUrl());
                        BizPref.Config.setCompanyCode(InvitationEmployeeActivity.this, res.getCompanyCode());

                        String baseUrl = res.getShareUrl();
                        tvShareUrl.setText(baseUrl.replace(baseUrl.contains("https://") ? "https://" : "http://", ""));

                        // 프로필 조회 후 가입 대기 목록 조회
                        fetchAwaitingApprovals();

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.sendRequest("COLABO2_USER_PRFL_R002", request.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Loads the company's pending join requests. The reply fills the description, the count badge
     * and the waiting list.
     */
    private void fetchAwaitingApprovals() {
        try {
            TX_FLOW_JOIN_R001_REQ request = new TX_FLOW_JOIN_R001_REQ(this, "FLOW_JOIN_R001");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setSessionKey(BizPref.Config.getSessionKey(this));

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object trdata) {
                    super.msgTrRecv(trcode, trdata);
                    try {
                        TX_FLOW_JOIN_R001_RES response = new TX_FLOW_JOIN_R001_RES(InvitationEmployeeActivity.this, trdata, trcode);

                        // The description shows the company name in single quotes, followed by the
                        // localized text.
                        tvDescription1.setText("'" + response.getCompanyName() + "' " + (getString(R.string.MORE_A_033)));
                        // The badge shows the join count as given, such as "3". A missing count or
                        // "0" clears the badge to an empty string.
                        tvAwaitingApprovalCount.setText(!TextUtils.isEmpty(response.getJoinCount()) && !"0".equals(response.getJoinCount()) ? response.getJoinCount() : "");

                        // getRecords is walked as a cursor; see fillAwaitingList.
                        fillAwaitingList(response.getRecords());

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.sendRequest("FLOW_JOIN_R001", request.getSendMessage(), Boolean.TRUE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Creates the list object and hands it to the adapter, so this class and the adapter work on
     * the same ArrayList.
     */
    private void initEmailList() {
        emailItems = new ArrayList<>();
        emailAdapter = new EmailInviteAdapter(this, emailItems);

        rvEmailInvite.setLayoutManager(new LinearLayoutManager(this));
        rvEmailInvite.setAdapter(emailAdapter);
    }

    /**
     * Same setup as initEmailList, for the waiting-approval list.
     */
    private void initAwaitingList() {
        awaitingItems = new ArrayList<>();
        awaitingAdapter = new AwaitingApprovalAdapter(this, awaitingItems);

        rvAwaitingApproval.setLayoutManager(new LinearLayoutManager(this));
        rvAwaitingApproval.setAdapter(awaitingAdapter);
    }

    /**
     * Rebuilds awaitingItems from a record cursor, reading one record per loop until isEnd. It
     * then shows or hides the section title and description depending on whether any records came
     * back.
     */
    private void fillAwaitingList(TX_FLOW_JOIN_R001_RES_REC rec) throws Exception {
        awaitingItems.clear();
        // moveNext at the end of each pass is what advances the loop; without it the loop would
        // never end.
        while (!rec.isEnd()) {
            AwaitingApprovalItem item = new AwaitingApprovalItem();
            item.userId = rec.getUserId();
            item.userName = rec.getUserName();
            item.email = rec.getEmail();
            item.profileImageUrl = rec.getProfileImageUrl();
            awaitingItems.add(item);
            rec.moveNext();
        }

        // Both the title and the description hide when nothing is waiting, and both show again
        // once a later reload returns records.
        if(awaitingItems.size() == 0){
            rlAwaitingApprovalTitle.setVisibility(View.GONE);
            rlDescription.setVisibility(View.GONE);
        }else{
            rlAwaitingApprovalTitle.setVisibility(View.VISIBLE);
            rlDescription.setVisibility(View.VISIBLE);
        }

        awaitingAdapter.setItems(awaitingItems);
    }

}
