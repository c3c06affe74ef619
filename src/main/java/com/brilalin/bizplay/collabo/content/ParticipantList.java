/*
 * Shows the members of one collaboration as a paged list and lets the user invite more people.
 * onCreate reads the collaboration number and title from the intent, adds a header and a title
 * row, and requests the first page. Scrolling to the bottom requests later pages while Pagination
 * reports more. Every server call goes out through msgTrSend and comes back in msgTrRecv, keyed by
 * transaction code. After the last page, pending invitations are appended. Invite-link responses
 * are routed by inviteType, and adding participants reloads the list from page one. finish reports
 * two flags to the caller.
 */
package com.brilalin.bizplay.collabo.content;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.DetailViewParticipantListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.join.JoinListActivity;
import com.brilalin.bizplay.collabo.create.data.ParticipantParam;
import com.brilalin.bizplay.collabo.create.dialog.CreateProjectInviteDialog;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.otto.event.DetailViewEvent;
import com.brilalin.bizplay.collabo.participant.InviteContactActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.ParticipantEmplSelectActivity;
import com.brilalin.bizplay.collabo.participant.ParticipantFlowSelectActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R004_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R004_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements BizInterface so that the shared comTran sends every response to msgTrRecv and every
 * failure to msgTrError on this activity.
 */
public class ParticipantList extends BaseActivity implements BizInterface {

    @BindView(R.id.tb_participant_list)
    Toolbar tb_participant_list;

    @BindView(R.id.lv_List)
    ListView mListView;

    @BindView(R.id.fl_InviteLayout)
    FrameLayout fl_InviteLayout;

    @BindView(R.id.ll_SendInvitationLink)
    LinearLayout ll_SendInvitationLinkLayout;

    @BindView(R.id.ll_InviteEmpl)
    LinearLayout ll_InviteEmpl;

    @BindView(R.id.ll_InviteKakao)
    LinearLayout ll_InviteKakao;

    @BindView(R.id.tv_inviteApp)
    TextView tv_inviteApp;

    /**
     * Stays null when the theme gives no support action bar; showParticipantCount checks it before
     * it touches countView.
     */
    private ActionBar actionBar;
    private TextView titleView;
    private TextView subTitleView;
    /**
     * Set only when a participant response reports a non-zero count, so a zero count leaves the
     * previous text in place.
     */
    private TextView countView;
    private View headerView;
    private HeaderViewHolder headerViewHolder;

    /**
     * Holds the collaboration number and title copied from participantExtra. Its bundle is passed
     * to the flow and employee selection screens, and invite-link and add-participant requests use
     * its number.
     */
    private Extra_DetailView detailExtra;
    /**
     * Built from the launching intent and rebuilt in onNewIntent. It supplies the collaboration
     * number for list and pending-invite requests, plus the admin, manager, read-only and invite
     * flags.
     */
    private Extra_ParticipantList participantExtra;
    private ComTran comTran;

    /**
     * Request codes that onActivityResult matches against; each picker or screen is started with
     * one of them.
     */
    private final int FLOW_SELECT_REQUEST = 1000;
    private final int JOIN_LIST_REQUEST = 2000;
    private final int EMPL_SELECT_REQUEST = 5002;
    private final int CONTACT_SELECT_REQUEST = 5003;

    /**
     * Set by onViewClick just before COLABO2_INVT_C001 is sent, and read again when that response
     * arrives to choose how the returned URL is delivered.
     */
    private String inviteType;
    private String kakaoInviteType = "KI";
    private String linkInviteType = "LI";
    private String bizInviteType = "BI";
    private String emailInviteType = "EI";
    private String copyInviteType = "CI";
    private String smsInviteType = "SI";

    /**
     * When true, the next page-one participant response replaces the list instead of appending to
     * it. onNewIntent and the add-participant response set it, and msgTrRecv clears it once used.
     */
    private Boolean clearListOnLoad = false;
    /**
     * Filled by the COLABO2_BUY_R001 response in checkBuyingInfo; openParticipantSelect reads its
     * buy flag.
     */
    private Extra_BuyingInformation buyingInfo = new Extra_BuyingInformation(this);
    private DetailViewParticipantListAdapter listAdapter = null;
    /**
     * Shared with listAdapter, so changes appear only after notifyDataSetChanged. The order is:
     * participant title row, participant pages, then, when any exist, the invitation title row and
     * the pending invitations.
     */
    private ArrayList<ParticipantListItem> items = new ArrayList<ParticipantListItem>();
    /**
     * Its page number and page size go into every participant request. Its loading flag keeps the
     * scroll listener from sending a second request while one is pending.
     */
    private Pagination pagination = new Pagination("100");
    /**
     * Both flags are returned to the caller by finish, under IS_SELF_EXIT_KEY and IS_REFRESH_KEY.
     */
    private boolean selfExit = false;
    /**
     * Once set, it stays true for the life of the activity. From then on every page-one response
     * replaces the list, and finish reports a refresh.
     */
    private boolean refreshRequested = false;
    /**
     * Holds the last total parsed from a participant response; when parsing fails the previous
     * value stays.
     */
    private int participantCount = 0;

    public static final String PARTICIPANT_COUNT_KEY = "PARTICIPANT_COUNT";
    public static final String IS_SELF_EXIT_KEY = "IS_SELF_EXIT";
    public static final String IS_REFRESH_KEY = "IS_REFRESH";

    /**
     * The join-approval flag from the latest participant response. After participants are added,
     * it picks which toast is shown.
     */
    private String approvalFlag;

    private CreateProjectInviteDialog inviteDialog = null;

    public ParticipantList() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup after super.onCreate runs in one try block, so a failure at any step shows an
        // error and skips the remaining steps.
        try {
            setContentView(R.layout.content_participant_list);

            ButterKnife.bind(this);

            comTran = new ComTran(this, this);

            participantExtra = new Extra_ParticipantList(this, getIntent());
            detailExtra = new Extra_DetailView(this);
            inviteDialog = new CreateProjectInviteDialog(this);

            // Copied so that requests and child screens built from detailExtra point at the same
            // collaboration as the list.
            detailExtra.param.setCollaboSrno(participantExtra.param.getCollaboSrno());
            detailExtra.param.setProjectTitle(participantExtra.param.getProjectTitle());

            setSupportActionBar(tb_participant_list);

            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setCustomView(R.layout.toolbar_title_view);

                titleView = (TextView) actionBar.getCustomView().findViewById(team.flow.gktBizWorks.R.id.tv_title);
                subTitleView = (TextView) actionBar.getCustomView().findViewById(R.id.tv_subTitle);
                countView = (TextView) actionBar.getCustomView().findViewById(R.id.tv_count);

                titleView.setText(R.string.PRJATTENDEE_A_000);
                titleView.setTypeface(null, Typeface.NORMAL);
                // When the project title is empty, the subtitle keeps its layout default.
                if (participantExtra != null && !TextUtils.isEmpty(participantExtra.param.getProjectTitle())) {
                    subTitleView.setText(participantExtra.param.getProjectTitle());
                    subTitleView.setVisibility(View.VISIBLE);
                }

                setToolbarStyle(tb_participant_list);
                setTitleTextStyle(titleView);
                setTitleTextStyle(subTitleView);
            }

            // create the header and the view holder
            headerView = View.inflate(this, R.layout.content_participant_list_header, null);
            // The header is added before setAdapter, and it counts as the first list position in
            // the scroll callback's totals.
            mListView.addHeaderView(headerView);

            headerViewHolder = new HeaderViewHolder(this, headerView);
            // Hides the invite row, and with it the join row, when the collaboration is read-only
            // or invites are turned off.
            headerViewHolder.updateInviteVisibility(participantExtra);
            // Employee invitations depend on a company id, so the option is hidden when none is
            // stored.
            if (CommonUtil.isBlank(BizPref.Config.getCompanyId(this))) {
                ll_InviteEmpl.setVisibility(View.GONE);
            }

            // add the first section title item
            ParticipantListItem participantTitleItem = new ParticipantListItem();
            participantTitleItem.setViewType(ParticipantListItem.VIEW_TYPE_TITLE);
            participantTitleItem.setTitle(getString(R.string.PRJATTENDEE_A_005));
            items.add(participantTitleItem);

            // create the listadapter
            listAdapter = new DetailViewParticipantListAdapter(this, items, participantExtra.param.getAdminYn());
            listAdapter.setManagerYn(participantExtra.param.getManagerYn());
            listAdapter.setCollaboSrno(participantExtra.param.getCollaboSrno());

            mListView.setAdapter(listAdapter);
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    // items is empty only between a clear in refreshList or onNewIntent and the
                    // next response, so scrolling sends nothing during that gap.
                    if (items.size() == 0) {
                        return;
                    }

                    // The arguments are first visible position, visible count and total count,
                    // with the header included in the total. For example, 40 + 12 == 52 means the
                    // last row is on screen.
                    if ((i + i1 == i2)) {
                        if (pagination.isLoading()) {
                            return;
                        }

                        if(pagination.hasNext()){
                            // Set before the request is sent, and cleared in resetPaging when a
                            // response arrives or in msgTrError when the request fails.
                            pagination.setLoading(true);
                            loadParticipants();
                        }
                    }
                }
            });

            // Requests the first page; Pagination starts on it, so nothing needs resetting here.
            loadParticipants();

            // Link invitations are hidden when the preference is "Y". The Kakao row is only
            // considered for hiding when the link section is shown.
            if (BizPref.Config.getInviteLinkHideYn(this).equals("Y")) {
                ll_SendInvitationLinkLayout.setVisibility(View.GONE);
            } else {
                ll_SendInvitationLinkLayout.setVisibility(View.VISIBLE);
                if(Conf.hideKakaoInvite) {
                    ll_InviteKakao.setVisibility(View.GONE);
                }
            }

            // Unless Conf asks for fixed text, the app's name is put into the invite label.
            if (!Conf.useFixedInviteText) {
                tv_inviteApp.setText(String.format(getString(R.string.PRJDETAIL_A_015), getString(Conf.getAppNameRes())));
            } else {
                tv_inviteApp.setText(R.string.PRJDETAIL_A_124);
            }

            GAUtils.logScreen(this, GAEventsConstants.PARTICIPANT_LIST.SCREEN);
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The intent is replaced first so that getIntent returns the new one, both here and later
        // when the add-participant toast checks JNNG_ATHZ_YN.
        setIntent(intent);

        participantExtra = new Extra_ParticipantList(this, getIntent());
        detailExtra.param.setCollaboSrno(participantExtra.param.getCollaboSrno());
        detailExtra.param.setProjectTitle(participantExtra.param.getProjectTitle());

        // The clear also removes the title row, so clearListOnLoad makes the page-one response put
        // it back before adding participants.
        pagination.initialize();

        items.clear();
        clearListOnLoad = true;
        loadParticipants();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int a_iRequestCode, int a_iResultCode,
                                 Intent a_oIntent) {
        super.onActivityResult(a_iRequestCode, a_iResultCode, a_oIntent);

        try {
            // Only RESULT_OK results are handled. Each picker returns a Parcelable list under its
            // activity's simple class name, and the list is converted to ParticipantParam entries
            // and sent in one COLABO2_SENDIENCE_C001 request.
            ArrayList<ParticipantParam> sendParticipants = new ArrayList<ParticipantParam>();
            if (a_iResultCode == RESULT_OK) {
                switch (a_iRequestCode) {
                    case FLOW_SELECT_REQUEST:
                        ArrayList<Participant> flowParticipants = a_oIntent
                                .getParcelableArrayListExtra(ParticipantFlowSelectActivity.class.getSimpleName());

                        for (Participant p : flowParticipants) {
                            ParticipantParam thisParticipant = ContactUtils.toParticipantParam(p);
                            sendParticipants.add(thisParticipant);
                        }

                        sendParticipants(sendParticipants);
                        break;
                    case JOIN_LIST_REQUEST:
                        // Any OK result from the join list reloads from page one and marks the
                        // list as changed for the caller.
                        refreshRequested = true;
                        refreshList();
                        break;
                    case EMPL_SELECT_REQUEST:
                        // Nothing is sent when the intent or its extra is absent.
                        if (a_oIntent != null) {
                            if(a_oIntent.hasExtra(ParticipantEmplSelectActivity.class.getSimpleName())) {
                                ArrayList<Participant> emplParticipants = a_oIntent.getParcelableArrayListExtra(ParticipantEmplSelectActivity.class.getSimpleName());

                                for (Participant p : emplParticipants) {
                                    ParticipantParam thisParticipant = ContactUtils.toParticipantParam(p);
                                    sendParticipants.add(thisParticipant);
                                }

                                sendParticipants(sendParticipants);
                            }
                        }
                        break;
                    case CONTACT_SELECT_REQUEST:
                        ArrayList<Participant> contactParticipants = a_oIntent.getParcelableArrayListExtra(InviteContactActivity.class.getSimpleName());
                        for (Participant p : contactParticipants) {
                            ParticipantParam thisParticipant = ContactUtils.toParticipantParam(p);
                            sendParticipants.add(thisParticipant);
                        }

                        sendParticipants(sendParticipants);

                        break;
                }
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void finish() {
        // Always reports RESULT_OK, including on back navigation. The two flags tell the caller
        // whether the user left the collaboration and whether it should reload.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(IS_SELF_EXIT_KEY, selfExit);
        resultIntent.putExtra(IS_REFRESH_KEY, refreshRequested);
        setResult(Activity.RESULT_OK, resultIntent);
        super.finish();
    }

    private void sendParticipants(ArrayList<ParticipantParam> participantParams) {
        try {
            // An empty selection sends no request, so no reload happens and no toast appears.
            if (participantParams.size() == 0) {
                return;
            }

            TX_COLABO2_SENDIENCE_C001_REQ req = new TX_COLABO2_SENDIENCE_C001_REQ(this, "COLABO2_SENDIENCE_C001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionKey(BizPref.Config.getSessionKey(this));
            req.setCollaboSrno(detailExtra.param.getCollaboSrno());

            // Each participant becomes one JSON object with RCVR_ID, RCVR_NM and RCVR_GB, and all
            // of them go in a single request. The response arrives in msgTrRecv, which reloads the
            // list.
            JSONArray orgArray = new JSONArray();
            for (ParticipantParam param : participantParams) {
                JSONObject item = new JSONObject();
                item.put("RCVR_ID", param.receiverId);
                item.put("RCVR_NM", param.receiverName);
                item.put("RCVR_GB", param.receiverGb);
                orgArray.put(item);
            }
            req.setReceiverList(orgArray);
            comTran.sendRequest("COLABO2_SENDIENCE_C001", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Uses a separate ComTran with its own listener, so the purchase response goes to
     * openParticipantSelect instead of msgTrRecv. The purchase state is fetched again on every
     * employee invite, and failures are only logged.
     */
    private void checkBuyingInfo() {
        try {
            TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionKey(BizPref.Config.getSessionKey(this));

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String a_sTrNo, Object a_oData) {
                    super.msgTrRecv(a_sTrNo, a_oData);

                    try {
                        TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(ParticipantList.this, a_oData, a_sTrNo);
                        buyingInfo.setResponse(res);
                        openParticipantSelect();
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
     * finish reads selfExit, so the flag has to be set before finish is called.
     */
    public void exitSelf() {
        selfExit = true;
        finish();
    }

    /**
     * Reloads from page one. The cleared list is refilled by the page-one response, and
     * refreshRequested makes that response rebuild the title row. The transaction code and
     * collaboration number are then passed to notifyCollaboDataChanged.
     */
    public void refreshList() {
        refreshRequested = true;
        items.clear();
        pagination.initialize();
        loadParticipants();
        notifyCollaboDataChanged(this, "COLABO2_SENDIENCE_R101", participantExtra.param.getCollaboSrno());
    }

    /**
     * With buy flag "Y", the employee picker opens with detailExtra's bundle and reports back
     * under EMPL_SELECT_REQUEST. Otherwise a restriction screen opens with an image, a name and a
     * highlighted description, and no result is expected from it.
     */
    public void openParticipantSelect() {
        if (buyingInfo.param.getBuyYn().equals("Y")) {
            Intent emplSelectIntent = new Intent(ParticipantList.this, ParticipantEmplSelectActivity.class);
            emplSelectIntent.putExtras(detailExtra.getBundle());
            startActivityForResult(emplSelectIntent, EMPL_SELECT_REQUEST);
        } else {
            Intent restrictionIntent = new Intent(ParticipantList.this, RestrictionActivity.class);
            restrictionIntent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
            restrictionIntent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_002));
            restrictionIntent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(getString(R.string.PRJDETAIL_A_022), getString(R.string.PRJDETAIL_A_023), "#216DD9"));
            startActivity(restrictionIntent);
        }
    }

    /**
     * An inner, non-static class, so it can use the activity's fields and methods directly:
     * fl_InviteLayout, participantExtra, checkBuyingInfo and startActivityForResult.
     */
    public class HeaderViewHolder {
        Activity activity;

        @BindView(R.id.ll_JoinParticipant)
        LinearLayout ll_JoinParticipant;

        @BindView(R.id.iv_NewJoinParticipant)
        ImageView iv_NewJoinParticipant;
        @BindView(R.id.ll_InviteParticipant)
        LinearLayout ll_InviteParticipant;
        @BindView(R.id.tv_WaitJoin)
        TextView tv_WaitJoin;

        @OnClick({R.id.ll_InviteParticipant, R.id.ll_JoinParticipant})
        public void onViewClick(View view) {
            try {
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.ll_InviteParticipant:
                        if (Conf.employeeInviteOnly) {
                            checkBuyingInfo();
                        } else {
                            fl_InviteLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.ll_JoinParticipant:
                        Intent intent = new Intent(activity, JoinListActivity.class);
                        intent.putExtras(participantExtra.getBundle());
                        startActivityForResult(intent, JOIN_LIST_REQUEST);
                        break;
                }
            } catch (Exception e) {
                ErrorUtils.showError(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }

        }

        /**
         * activity is assigned after binding because binding only needs the header view; the field
         * is used as the intent context and for error dialogs.
         */
        public HeaderViewHolder(Activity activity, View view) {
            ButterKnife.bind(this, view);
            this.activity = activity;
        }

        /**
         * Acts only when join approval is "Y"; otherwise both views keep their current state. With
         * a count of "3", the text shows 3, the badge appears, and the join row shows unless the
         * collaboration is read-only. With "0", both are hidden. A non-numeric count fails after
         * the text is set, so visibility stays unchanged.
         */
        public void updateWaitJoin(TX_COLABO2_SENDIENCE_R101_RES a_oOutData) {
            try {
                if ("Y".equals(a_oOutData.getJoinApprovalYn())) {
                    tv_WaitJoin.setText(String.format(getString(R.string.PRJATTENDEE_A_003), a_oOutData.getWaitJoinCount()));
                    int waitJoinCount = Integer.parseInt(a_oOutData.getWaitJoinCount());
                    if (waitJoinCount > 0) {
                        iv_NewJoinParticipant.setVisibility(View.VISIBLE);
                        if ("Y".equals(participantExtra.param.getReadOnlyYn())) {
                            ll_JoinParticipant.setVisibility(View.GONE);
                        }else{
                            ll_JoinParticipant.setVisibility(View.VISIBLE);
                        }
                    } else {
                        iv_NewJoinParticipant.setVisibility(View.GONE);
                        ll_JoinParticipant.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                ErrorUtils.showError(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        }

        public void updateInviteVisibility(Extra_ParticipantList extra) {
            // The literals are compared against the flags, so a null flag counts as allowed. The
            // hidden case also hides the join row, while the visible case leaves the join row to
            // updateWaitJoin.
            if (!"Y".equals(extra.param.getReadOnlyYn()) && !"N".equals(extra.param.getInviteYn())) {
                ll_InviteParticipant.setVisibility(View.VISIBLE);
            } else {
                ll_InviteParticipant.setVisibility(View.GONE);
                ll_JoinParticipant.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts the text on the clipboard as plain text under the label "label"; failures are logged
     * and also shown to the user.
     */
    public void copyToClipboard(String code) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", code);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @OnClick({R.id.ll_InviteEmpl, R.id.fl_InviteLayout, R.id.ll_InviteLink, R.id.ll_InviteMail, R.id.ll_InviteSms, R.id.ll_InviteFlow, R.id.ll_InviteKakao})
    public void onViewClick(View view) {
        try {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.ll_InviteSms:
                    inviteType = smsInviteType;
                    msgTrSend("COLABO2_INVT_C001");
                    fl_InviteLayout.setVisibility(View.GONE);
                    break;
                case R.id.ll_InviteKakao:
                    inviteType = kakaoInviteType;
                    msgTrSend("COLABO2_INVT_C001");
                    fl_InviteLayout.setVisibility(View.GONE);
                    break;
                case R.id.ll_InviteLink:
                        inviteType = copyInviteType;
                        msgTrSend("COLABO2_INVT_C001");
                        fl_InviteLayout.setVisibility(View.GONE);
                    break;
                case R.id.ll_InviteMail:
                        inviteType = emailInviteType;
                        msgTrSend("COLABO2_INVT_C001");
                        fl_InviteLayout.setVisibility(View.GONE);
                    break;
                case R.id.ll_InviteEmpl:
                    checkBuyingInfo();
                    fl_InviteLayout.setVisibility(View.GONE);
                    break;
                case R.id.ll_InviteFlow:
                    Intent i = new Intent(ParticipantList.this, ParticipantFlowSelectActivity.class);
                    i.putExtras(detailExtra.getBundle());
                    startActivityForResult(i, FLOW_SELECT_REQUEST);
                    fl_InviteLayout.setVisibility(View.GONE);
                    break;
                case R.id.fl_InviteLayout:
                    fl_InviteLayout.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Requests whatever page pagination currently points at. Callers that want page one call
     * pagination.initialize first.
     */
    public void loadParticipants(){
        msgTrSend("COLABO2_SENDIENCE_R101");
    }

    @Override
    public void msgTrSend(String a_sTrNo) {
        try {
            if (a_sTrNo.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this, a_sTrNo);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                req.setCollaboSrno(participantExtra.param.getCollaboSrno());
                req.setPageNo(pagination.getPageNo());
                req.setPageSize(pagination.getPageSize());
                // The list is requested with an empty search word and filter flag "N".
                req.setSearchWord("");
                req.setFilterYn("N");
                comTran.sendRequest(a_sTrNo, req.getSendMessage(), true);
            } else if (a_sTrNo.equals("COLABO2_INVT_R004")) {
                TX_COLABO2_INVT_R004_REQ req = new TX_COLABO2_INVT_R004_REQ(this, a_sTrNo);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                req.setCollaboSrno(participantExtra.param.getCollaboSrno());
                comTran.sendRequest(a_sTrNo, req.getSendMessage(), false);
            } else if (a_sTrNo.equals("COLABO2_INVT_C001")) {
                TX_COLABO2_INVT_C001_REQ req = new TX_COLABO2_INVT_C001_REQ(this, a_sTrNo);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                // Uses detailExtra's collaboration number, which onCreate and onNewIntent keep
                // equal to participantExtra's.
                req.setCollaboSrno(detailExtra.param.getCollaboSrno());
                req.setInviteType(inviteType);
                comTran.sendRequest(a_sTrNo, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void msgTrError(String a_sTrNo) {
        // Only the loading flag is cleared, so the next scroll to the bottom retries the same
        // page; hasNext and the page number are left unchanged.
        pagination.setLoading(false);
    }

    public void msgTrFinish(String a_sTrNo) throws Exception {
    }

    @Override
    public void msgTrRecv(String a_sTrNo, Object a_oData) {
        try {
            if (a_sTrNo.equals("COLABO2_SENDIENCE_R101")) {
                // A refresh or a newly added participant replaces the list with its first page
                // instead of appending to it; later pages append. The section title row is rebuilt
                // first, so it stays at index 0.
                if ((clearListOnLoad || refreshRequested) && "1".equals(pagination.getPageNo())) {
                    clearListOnLoad = false;
                    items.clear();

                    ParticipantListItem participantTitleItem = new ParticipantListItem();
                    participantTitleItem.setViewType(ParticipantListItem.VIEW_TYPE_TITLE);
                    participantTitleItem.setTitle(getString(R.string.PRJATTENDEE_A_005));
                    items.add(participantTitleItem);
                }

                // The loop counts items of participant kind "M" across the whole list, not just
                // this page, so the adapter receives the running total.
                int iPrtcntCnt = 0;
                TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(this, a_oData, a_sTrNo);
                // Updates the toolbar count from this response, before the rows are added.
                showParticipantCount(res);

                // add the response items to our list and update the list
                items.addAll(ParticipantListItem.createList(res.getParticipantRecords()));
                for (ParticipantListItem participantListItem : items) {
                    if ("M".equals(participantListItem.getParticipantGb()))
                        iPrtcntCnt += 1;
                }
                listAdapter.setMemberCount(iPrtcntCnt);
                listAdapter.setJoinApprovalYn(res.getJoinApprovalYn());
                approvalFlag = res.getJoinApprovalYn();
                listAdapter.notifyDataSetChanged();
                // Refreshes the header's waiting-join text, badge and join row from this same
                // response.
                headerViewHolder.updateWaitJoin(res);

                // A NextYn other than "Y" marks the last page: pending invitations are requested
                // next and pagination is stopped when they arrive. Otherwise the page advances and
                // scrolling may load more.
                if (!"Y".equals(res.getNextYn())) {
                    msgTrSend("COLABO2_INVT_R004");
                } else {
                    resetPaging(true);
                }
            } else if (a_sTrNo.equals("COLABO2_INVT_R004")) {
                TX_COLABO2_INVT_R004_RES res = new TX_COLABO2_INVT_R004_RES(this, a_oData, a_sTrNo);

                // The invitation section appears only when invitations exist, and its title row is
                // marked as not selectable.
                if (res.getInviteRecords().getLength() > 0) {
                    ParticipantListItem inviteTitleItem = new ParticipantListItem();
                    inviteTitleItem.setViewType(ParticipantListItem.VIEW_TYPE_TITLE);
                    inviteTitleItem.setTitle(getString(R.string.PRJATTENDEE_A_001));
                    inviteTitleItem.setSelectableYn("N");
                    items.add(inviteTitleItem);

                    items.addAll(new ParticipantListItem().createInviteList(res.getInviteRecords()));
                }

                listAdapter.notifyDataSetChanged();

                // Stops paging because the invitation rows now end the list; another participant
                // page would otherwise be appended after them.
                resetPaging(false);
            } else if (a_sTrNo.equals("COLABO2_INVT_C001")) {
                TX_COLABO2_INVT_C001_RES res = new TX_COLABO2_INVT_C001_RES(this, a_oData, a_sTrNo);
                String sInvtUrlStr = res.getInviteUrl();

                // Kakao and e-mail URLs are posted as a DetailViewEvent with codes "0" and "1". A
                // link URL opens the invite dialog and an SMS URL opens the messaging screen. Any
                // other inviteType does nothing.
                if(kakaoInviteType.equals(inviteType)) {
                    EventProvider.getInstance().post(new DetailViewEvent("0", sInvtUrlStr));
                }else if(emailInviteType.equals(inviteType)) {
                    EventProvider.getInstance().post(new DetailViewEvent("1", sInvtUrlStr));
                }else if(copyInviteType.equals(inviteType)) {
                    showInviteDialog(sInvtUrlStr);
                }else if(smsInviteType.equals(inviteType)) {
                    sendSmsInvite(sInvtUrlStr);
                }
            } else if (a_sTrNo.equals("COLABO2_SENDIENCE_C001")) {
                // The list is reloaded from its first page so the new participants appear.
                // clearListOnLoad makes the reload response replace the list instead of appending
                // to it.
                pagination.initialize();
                clearListOnLoad = true;
                msgTrSend("COLABO2_SENDIENCE_R101");

                // JNNG_ATHZ_YN from the current intent and the approval flag from the latest list
                // response choose between two toasts; the flag may still be null if no list
                // response has arrived yet.
                if("Y".equals(getIntent().getStringExtra("JNNG_ATHZ_YN")) && "N".equals(approvalFlag)){
                    UIUtils.CollaboToast.makeText(getApplication(), getString(R.string.PRJATTENDEE_A_063), Toast.LENGTH_SHORT).show();
                }else{
                    UIUtils.CollaboToast.makeText(getApplication(), getString(R.string.PRJATTENDEE_A_002), Toast.LENGTH_SHORT).show();
                }
                notifyCollaboDataChanged(this, "COLABO2_SENDIENCE_R101", participantExtra.param.getCollaboSrno());

            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    private void showParticipantCount(TX_COLABO2_SENDIENCE_R101_RES a_oData) {
        try {
            // A non-numeric count is caught and logged, which leaves participantCount and
            // countView unchanged.
            participantCount = Integer.parseInt(a_oData.getParticipantCount());

            if (actionBar != null) {
                if (participantCount != 0) {
                    countView.setText(a_oData.getParticipantCount());
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * The share button copies the URL to the clipboard, opens the system share sheet with the URL
     * as plain text, and then closes the dialog.
     */
    public void showInviteDialog(final String baseUrl) {
        inviteDialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(baseUrl);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, baseUrl);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                inviteDialog.closeDialog();
            }
        });
        inviteDialog.setInviteContents(baseUrl, null, getString(R.string.PRJDETAIL_A_030), null, getString(R.string.PRJDETAIL_A_031));
        inviteDialog.showDialog();
    }

    private void sendSmsInvite(final String baseUrl) {
        try {
            String brandName = BizPref.Config.getBrandName(this);
            // The message is formatted from the brand name, the app name, the project title and
            // the URL, in that order, and handed to the messaging screen as sms_body.
            String projectName = detailExtra.param.getProjectTitle();
            StringBuilder sMsg = new StringBuilder();
            sMsg.append(String.format(getString(R.string.PRJDETAIL_A_027),brandName,getString(Conf.getAppNameRes()), projectName, baseUrl));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("sms_body", sMsg.toString());
            intent.setType("vnd.android-dir/mms-sms");
            startActivity(intent);
        }catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }



    /**
     * With true, the page advances and more loading is allowed; with false, loading stops. Both
     * cases clear the loading flag. For example, after page one returns with NextYn "Y", the next
     * scroll to the bottom requests page two.
     */
    private void resetPaging(boolean value) {
        if (value) {
            pagination.nextPage();
            //추후 데이터 불러오기 가능 처리
            pagination.setHasNext(true);
        } else {
            //데이터 더이상 불러오지 않도록 처리
            pagination.setHasNext(false);
        }

        //현재 paging중 여부
        pagination.setLoading(false);
    }
}
