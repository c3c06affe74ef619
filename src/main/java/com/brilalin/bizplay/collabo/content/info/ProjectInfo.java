/*
 * Shows a project's settings screen, built from a CollaboDetailViewItem passed in the launch
 * intent, and lets the user change permissions, hide, leave or delete the project, open
 * participant and join lists, and start chats or video meetings. onCreate binds the views and
 * creates the shared ComTran, then refreshViews fills every row from detailViewItem and deployList
 * and ends by requesting COLABO2_DETAIL_R001 for the pending-join count. Taps go through onClick
 * to dialogs, child activities or server requests. Permission edits send COLABO2_U101 and report
 * through notifyCollaboDataChanged, after which onCollaboDataChanged swaps in the new item and
 * redraws. Child results arrive in onActivityResult, and finish hands edited project extras back
 * to the caller.
 */
package com.brilalin.bizplay.collabo.content.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.category.CategoryList;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DataChangedReceiver;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.RSAUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.CollaboNotificationSetting;
import com.brilalin.bizplay.collabo.content.DetailViewModeSelect;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.content.PushNotificationSettingActivity;
import com.brilalin.bizplay.collabo.content.join.JoinListActivity;
import com.brilalin.bizplay.collabo.create.CreateProjectActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.gatherview.MentionedPostListViewAtMe;
import com.brilalin.bizplay.collabo.project.ProjectManager;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C105_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_DETAIL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_DETAIL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_D101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_AUTH_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_AUTH_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectInfo extends BaseActivity implements BizInterface, View.OnClickListener, BaseActivity.CollaboDataChangedListener {
    /**
     * Request codes given to startActivityForResult so that onActivityResult can tell which child
     * returned: 1000 for ParticipantList, 2000 for JoinListActivity and 3000 for
     * CreateProjectActivity.
     */
    private final int participantListRequest = 1000;
    private final int joinListRequest = 2000;
    private final int projectEditRequest = 3000;

    @BindView(R.id.tb_project_info)
    Toolbar tb_project_info;

    @BindView(R.id.tv_ProjectInviteApprovalYn)
    TextView tv_ProjectInviteApprovalYn;

    @BindView(R.id.tv_ProjectInfo)
    TextView tv_ProjectInfo;

    @BindView(R.id.tv_ProjectParticipantCount)
    TextView tv_ProjectParticipantCount;

    @BindView(R.id.tv_ProjectContent)
    TextView tv_ProjectContent;

    @BindView(R.id.tv_WaitJoin)
    TextView tv_WaitJoin;

    @BindView(R.id.tv_PostWriteAuthor)
    TextView tv_PostWriteAuthor;

    @BindView(R.id.tv_ReplyWriteAuthor)
    TextView tv_ReplyWriteAuthor;

    @BindView(R.id.tv_PostReadAuthor)
    TextView tv_PostReadAuthor;

    @BindView(R.id.tv_ProjectTitle)
    TextView tv_ProjectTitle;

    @BindView(R.id.tv_AlarmListYn)
    TextView tv_AlarmListYn;

    @BindView(R.id.ll_ProjectContent)
    LinearLayout ll_ProjectContent;

    @BindView(R.id.tv_ProjectHideYn)
    TextView tv_ProjectHideYn;

    @BindView(R.id.ll_JoinParticipant)
    LinearLayout ll_JoinParticipant;

    @BindView(R.id.ll_MenuTodo)
    LinearLayout ll_MenuTodo;

    @BindView(R.id.ll_ProjectExit)
    LinearLayout ll_ProjectExit;

    @BindView(R.id.ll_ProjectInviteSetting)
    LinearLayout ll_ProjectInviteSetting;

    @BindView(R.id.ll_MenuProjectVideoMeeting)
    LinearLayout ll_MenuProjectVideoMeeting;

    @BindView(R.id.iv_InfoImage)
    ImageView iv_InfoImage;

    @BindView(R.id.iv_line)
    ImageView iv_line;

    @BindView(R.id.ll_viewModeSetting)
    LinearLayout ll_viewModeSetting;

    @BindView(R.id.ll_admin_menu)
    LinearLayout ll_admin_menu;

    @BindView(R.id.ll_ManagerSetting)
    LinearLayout ll_ManagerSetting;

    @BindView(R.id.ll_ReplyWriteAuthorSetting)
    LinearLayout ll_ReplyWriteAuthorSetting;

    @BindView(R.id.iv_ReplyWriteAuthorSettingLine)
    ImageView iv_ReplyWriteAuthorSettingLine;

    @BindView(R.id.ll_ProjectAuthorSetting)
    LinearLayout ll_ProjectAuthorSetting;

    @BindView(R.id.tv_ProjectAuthor)
    TextView tv_ProjectAuthor;

    @BindView(R.id.tv_co_editing_permissions)
    TextView tvCoEditingPermissions;

    @BindView(R.id.ll_co_editing_permissions)
    LinearLayout llCoEditingPermissions;

    /**
     * Boolean extra key read from ParticipantList results and written into this screen's own
     * result when the user leaves the project, so the caller sees the same flag either way.
     */
    private final String selfExitKey = "IS_SELF_EXIT";
    /**
     * zeroValue is compared with the server's join-wait count, which arrives as a string, so "0"
     * hides the pending-join row.
     */
    private final String zeroValue = "0", oneValue = "1", emptyValue = "";
    /**
     * Launch extras. Their collaboSrno is the project key for detail, chat, delete and leave
     * requests, and the same bundle is forwarded to most child activities; it is rebuilt from the
     * edit screen's result.
     */
    private Extra_DetailView detailViewExtra;
    /**
     * Shared transport whose callbacks come back to this class, so COLABO_D101,
     * COLABO2_SENDIENCE_D001 and COLABO2_DETAIL_R001 responses land in msgTrRecv. Other requests
     * use a fresh ComTran with their own adapter.
     */
    private ComTran comTran;
    /**
     * Feature switches parsed from preferences in refreshViews; each feature counts as on when its
     * getter returns a non-empty string. It stays null until refreshViews has run, and the update
     * methods and onClick read it.
     */
    private FUNC_DEPLOY_LIST deployList;

    /**
     * Current snapshot of the project's settings. It is replaced wholesale by
     * onCollaboDataChanged, merged with the edit screen's result, and read by every request that
     * copies the project's present values.
     */
    private CollaboDetailViewItem detailViewItem;
    /**
     * Set in refreshViews from an authority code of "M"; only the edit row consults it, and other
     * users get a toast instead.
     */
    private boolean isManager = false;
    /**
     * Sent under selfExitKey when the leave request succeeds; nothing in this class changes it
     * from true.
     */
    private boolean selfExitFlag = true;
    /**
     * Set once an edit result has been applied, so finish knows to return the updated extras with
     * RESULT_OK.
     */
    private boolean projectEdited = false;

    /**
     * Sends COLABO2_U101 with every current setting copied from detailViewItem, so that only the
     * project-authority flag differs from what the item already holds. This view is not redrawn
     * here; it changes when a new item for this project reaches onCollaboDataChanged.
     */
    private void updateProjectAuthor(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        try {
            TX_COLABO2_U101_REQ req = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
            req.setCollaboSrno(detailViewItem.getCollaboSrno());
            req.setProjectTitle(detailViewItem.getProjectTitle());
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setContent(detailViewItem.getProjectContent());
            req.setInviteApprovalYn(detailViewItem.getJoinAuthYn());
            req.setPostReadAuthYn(detailViewItem.getPostReadAuthYn());
            req.setPostWriteAuthYn(detailViewItem.getPostWriteAuthYn());

            // The separate-reply option and the reply-write flag are sent only when the deploy
            // list enables WRITE_AUTHORITY_SEPARATE. Otherwise both stay out of the request.
            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                req.setSeparateAuthOption("");
                req.setReplyWriteAuthYn(detailViewItem.getReplyWriteAuthYn());
            }

            // The dialog lists the "off" label first, so position 0 gives "N" and position 1 gives
            // "Y". This matches refreshViews, which shows PRJCREATE_A_039 for "Y".
            req.setProjectAuthYn(position == 0 ? "N" : "Y");

            // The response is not parsed. Its transaction code and the project serial are passed
            // to notifyCollaboDataChanged so that listeners, this screen included, can reload.
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    notifyCollaboDataChanged(ProjectInfo.this, trCode, detailViewItem.getCollaboSrno());
                }
            }).sendRequest("COLABO2_U101", req.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same COLABO2_U101 pattern as the other permission updates, with the post-read flag taken
     * from the chosen dialog row and the other fields copied from detailViewItem.
     */
    private void updatePostReadAuthor(MaterialDialog dialog, View itemView, int position, CharSequence text) {

        try {
            TX_COLABO2_U101_REQ req = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
            req.setCollaboSrno(detailViewItem.getCollaboSrno());
            req.setProjectTitle(detailViewItem.getProjectTitle());
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setContent(detailViewItem.getProjectContent());
            req.setInviteApprovalYn(detailViewItem.getJoinAuthYn());
            req.setPostWriteAuthYn(detailViewItem.getPostWriteAuthYn());

            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                req.setSeparateAuthOption("");
                req.setReplyWriteAuthYn(detailViewItem.getReplyWriteAuthYn());
            }


            // Position 0 (PRJCREATE_A_034) maps to "N" and position 1 (PRJCREATE_A_038) to "Y",
            // the same pairing refreshViews uses for the label.
            req.setPostReadAuthYn(position == 0 ? "N" : "Y");

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    notifyCollaboDataChanged(ProjectInfo.this, trCode, detailViewItem.getCollaboSrno());
                }
            }).sendRequest("COLABO2_U101", req.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Sends COLABO2_U101 with the post-write flag set from the dialog choice. The read flag,
     * invite approval, title and content are copied from the current item.
     */
    private void updatePostWriteAuthor(MaterialDialog dialog, View itemView, int position, CharSequence text) {

        try {
            TX_COLABO2_U101_REQ req = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
            req.setCollaboSrno(detailViewItem.getCollaboSrno());
            req.setProjectTitle(detailViewItem.getProjectTitle());
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setContent(detailViewItem.getProjectContent());
            req.setInviteApprovalYn(detailViewItem.getJoinAuthYn());
            req.setPostReadAuthYn(detailViewItem.getPostReadAuthYn());
            // Position 0 is PRJCREATE_A_031 and becomes "N"; position 1 is PRJCREATE_A_037 and
            // becomes "Y", which refreshViews then shows as PRJCREATE_A_037.
            req.setPostWriteAuthYn(position == 0 ? "N" : "Y");

            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                req.setSeparateAuthOption("");
                req.setReplyWriteAuthYn(detailViewItem.getReplyWriteAuthYn());
            }

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    notifyCollaboDataChanged(ProjectInfo.this, trCode, detailViewItem.getCollaboSrno());
                }
            }).sendRequest("COLABO2_U101", req.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Sends COLABO2_U101 with the reply-write flag from the dialog choice. The read and post-write
     * flags and the other fields are copied unchanged.
     */
    private void updateReplyWriteAuthor(MaterialDialog dialog, View itemView, int position, CharSequence text) {

        try {
            TX_COLABO2_U101_REQ req = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
            req.setCollaboSrno(detailViewItem.getCollaboSrno());
            req.setProjectTitle(detailViewItem.getProjectTitle());
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setContent(detailViewItem.getProjectContent());
            req.setInviteApprovalYn(detailViewItem.getJoinAuthYn());
            req.setPostReadAuthYn(detailViewItem.getPostReadAuthYn());
            req.setPostWriteAuthYn(detailViewItem.getPostWriteAuthYn());

            // If WRITE_AUTHORITY_SEPARATE is empty, the chosen value never reaches the request, so
            // the call sends only the copied settings.
            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                req.setSeparateAuthOption("");
                req.setReplyWriteAuthYn(position == 0 ? "N" : "Y");
            }

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    notifyCollaboDataChanged(ProjectInfo.this, trCode, detailViewItem.getCollaboSrno());
                }
            }).sendRequest("COLABO2_U101", req.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Sends COLABO2_U101 with the invite-approval flag from the dialog choice. Errors, unlike in
     * the other permission updates, are shown to the user through ErrorUtils rather than only
     * logged.
     */
    private void updateInviteApproval(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        try {
            // 초대 승인 설정 변경 작업
            TX_COLABO2_U101_REQ req = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
            req.setCollaboSrno(detailViewItem.getCollaboSrno());
            req.setProjectTitle(detailViewItem.getProjectTitle());
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setContent(detailViewItem.getProjectContent());
            // This copy of the current approval flag is overwritten a few lines below by the
            // dialog choice. The later setter wins.
            req.setInviteApprovalYn(detailViewItem.getJoinAuthYn());
            req.setPostReadAuthYn(detailViewItem.getPostReadAuthYn());

            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                req.setSeparateAuthOption("");
                req.setReplyWriteAuthYn(detailViewItem.getReplyWriteAuthYn());
            }
            req.setPostWriteAuthYn(detailViewItem.getPostWriteAuthYn());
            req.setProjectAuthYn(detailViewItem.getProjectAuthYn());
            // The mapping here is the reverse of the permission dialogs: position 0
            // (PRJINFO_A_007) gives "Y" and position 1 (PRJINFO_A_008) gives "N", matching
            // refreshViews, which shows PRJINFO_A_007 for "Y".
            String inviteApprovalYn = position == 0 ? "Y":"N";
            req.setInviteApprovalYn(inviteApprovalYn);

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    notifyCollaboDataChanged(ProjectInfo.this, trCode, detailViewItem.getCollaboSrno());
                }
            }).sendRequest("COLABO2_U101", req.getSendMessage(), false);

        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Asks the server for a Zoom meeting covering the next hour. On success it asks the user to
     * confirm, then hands the join URL and meeting serial to startVideoMeetingChat. An error
     * message in the response is shown in a dialog instead.
     */
    private void requestZoomToken() {
        try {
            Date date = new Date();
            // 현재 Date Time. yyyy-MM-dd'T'HH:mm:ss 형식
            TimeZone timeZone = TimeZone.getTimeZone("Asia/Seoul");
            // Both the start and end strings are rendered in the fixed Asia/Seoul zone set on this
            // formatter, without an offset suffix.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            simpleDateFormat.setTimeZone(timeZone);
            String from = simpleDateFormat.format(date);

            // 현재 Date Time에 1시간 추가한 Date Time. yyyy-MM-dd'T'HH:mm:ss 형식
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The end is exactly one hour after the start: a start of 09:30:00 gives an end of
            // 10:30:00, and near midnight the date part rolls over as well.
            calendar.add(Calendar.HOUR, 1);
            String to = simpleDateFormat.format(calendar.getTime());

            // 타임존 정보
            String timeZoneId = TimeZone.getDefault().getID();

            // The TIME_ZONE field carries the device's default zone ID, which is independent of
            // the zone used to format the two time strings.
            final TX_COLABO_ZOOM_TOKEN_R001_REQ req = new TX_COLABO_ZOOM_TOKEN_R001_REQ(this, "COLABO_ZOOM_TOKEN_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setStartTime(from);
            req.setTimeZone(timeZoneId);
            req.setEndTime(to);
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    super.msgTrRecv(trCode, message);

                    try {
                        TX_COLABO_ZOOM_TOKEN_R001_RES res = new TX_COLABO_ZOOM_TOKEN_R001_RES(ProjectInfo.this, message, "COLABO_ZOOM_TOKEN_R001");
                        // Error 발생한 경우
                        if (!TextUtils.isEmpty(res.getErrorMessage())) {
                            new MaterialDialog.Builder(ProjectInfo.this)
                                    .content(res.getErrorMessage())
                                    .positiveText(R.string.ANOT_A_001)
                                    .show();
                        }
                        // zoom meeting room 으로 이동 여부를 질의한다.
                        else {
                            // The confirmation text is CHAT_A_149 formatted with "Zoom". Choosing
                            // positive opens the meeting chat, and choosing negative only
                            // dismisses the dialog.
                            new MaterialDialog.Builder(ProjectInfo.this)
                                    .content(String.format(getString(R.string.CHAT_A_149), "Zoom"))
                                    .positiveText(R.string.ANOT_A_001)
                                    .negativeText(R.string.ANOT_A_002)
                                    .onPositive((dialog, which) -> {
                                        startZoomMeeting(res, dialog, which);
                                    })
                                    .onNegative((dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }

                private void startZoomMeeting(TX_COLABO_ZOOM_TOKEN_R001_RES res, MaterialDialog dialog, DialogAction which) {
                    try {
                        startVideoMeetingChat(res.getJoinUrl(), res.getVcSrno());
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO_ZOOM_TOKEN_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Offers the two invite-approval choices and passes the tapped row straight to
     * updateInviteApproval. Nothing is sent if the dialog is dismissed.
     */
    private void showInviteSettingDialog() {
        CharSequence inviteApprovalOptions[] = { getString(R.string.PRJINFO_A_007), getString(R.string.PRJINFO_A_008)};

        new MaterialDialog.Builder(ProjectInfo.this)
                .items(inviteApprovalOptions)
                .itemsCallback((dialog, itemView, position, text) -> {
                    updateInviteApproval(dialog, itemView, position, text);
                })
                .show();
    }

    /**
     * Sends a system broadcast with the DATA_CHANGED action, carrying the project serial and the
     * whole current detailViewItem, so that receivers outside this screen can pick up a local
     * change such as hide/unhide.
     */
    private void broadcastDataChanged() {
        try {
            Extra_DataChangedReceiver broadcast = new Extra_DataChangedReceiver(this);
            broadcast.param.setCollaboSrno(detailViewItem.getCollaboSrno());
            broadcast.param.setDetailViewItem(detailViewItem);

            Intent broadCastIntent = new Intent();
            broadCastIntent.setAction("team.flow.gktBizWorks.com.brilalin.collabo.intent.action.DATA_CHANGED_COLOABO");
            broadCastIntent.putExtras(broadcast.getBundle());
            sendBroadcast(broadCastIntent);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Reads the registered external services by walking the record cursor until isEOR. An empty
     * list stops the flow with a toast. One or more entries go on to request a Zoom token.
     */
    private void checkExtService() {
        // Runs only when no earlier branch in the video-meeting click applies: no built-in chat
        // meeting, no Zoom auth check and no guest restriction.
        try {
            final TX_FLOW_EXT_SERVICE_R001_REQ req = new TX_FLOW_EXT_SERVICE_R001_REQ(this, "FLOW_EXT_SERVICE_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    try {
                        // The response record acts as a cursor: isEOR reports its end and moveNext
                        // advances. Only the count of collected entries matters below, not their
                        // values.
                        FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC rec = new TX_FLOW_EXT_SERVICE_R001_RES(ProjectInfo.this, message, "FLOW_EXT_SERVICE_R001").getExtServiceRec();
                        ArrayList extServices = new ArrayList<>();
                        while (!rec.isEOR()) {
                            extServices.add(rec.getExtService());
                            rec.moveNext();
                        }
                        // 등록된 외부 서비스가 없으면
                        if (extServices.size() == 0) {
                            UIUtils.CollaboToast.makeText(ProjectInfo.this, getString(R.string.TOAST_A_007), Toast.LENGTH_SHORT).show();
                        }
                        // 등록된 외부 서비스가 있으면
                        else {
                            requestZoomToken();
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("FLOW_EXT_SERVICE_R001", req.getSendMessage(), true);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Checks whether the user's Zoom authorization is usable. An error flag of "Y" shows the
     * server's message; any other value, including null, goes on to requestZoomToken.
     */
    private void checkZoomAuth() {
        try {
            final TX_COLABO_ZOOM_AUTH_R001_REQ req = new TX_COLABO_ZOOM_AUTH_R001_REQ(this, "COLABO_ZOOM_AUTH_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    super.msgTrRecv(trCode, message);

                    try {
                        TX_COLABO_ZOOM_AUTH_R001_RES res = new TX_COLABO_ZOOM_AUTH_R001_RES(ProjectInfo.this, message, "COLABO_ZOOM_AUTH_R001");
                        // 오류인 경우 메시지를 보여주고, 아니면 토큰을 요청한다.
                        if ("Y".equals(res.getErrorYn())) {
                            new MaterialDialog.Builder(ProjectInfo.this)
                                    .content(res.getErrorMessage())
                                    .positiveText(R.string.ANOT_A_001)
                                    .show();
                        } else {
                            requestZoomToken();
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO_ZOOM_AUTH_R001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Creates a project chat room through COLABO2_CHAT_C001 and opens it with a request to start a
     * video meeting at the given join URL and meeting serial. It is reached only after the Zoom
     * token flow has been confirmed.
     */
    private void startVideoMeetingChat(final String videoJoinUrl, final String videoSrno) {
        try {
            final TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setCollaboSrno(detailViewExtra.param.getCollaboSrno());
            req.setRoomName("");

            // The receiver list holds a single row with an empty user id, and the room name is
            // empty, so the request names the project but no particular recipient.
            JSONArray rcvList = new JSONArray();
            JSONObject row = new JSONObject();
            row.put("IN_RCVR_USER_ID", "");
            rcvList.put(row);
            req.setReceiverList(rcvList);

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    try {
                        TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(ProjectInfo.this, message, trCode);
                        Extra_Chat extra = new Extra_Chat(ProjectInfo.this);
                        extra.param.setRoomSrno(res.getRoomSrno());
                        extra.param.setRoomChatSrno(res.getRoomChatSrno());
                        extra.param.setRoomName(res.getRoomName());
                        Intent intent = new Intent(ProjectInfo.this, ChatActivity.class);
                        intent.putExtras(extra.getBundle());
                        // ChatActivity gets MAKE_VIDEO_MEET as true along with VC_JOIN_URL and
                        // VC_SRNO; openChatRoom sends the flag without these two extras.
                        intent.putExtra("MAKE_VIDEO_MEET", true);
                        intent.putExtra("VC_JOIN_URL", videoJoinUrl);
                        intent.putExtra("VC_SRNO", videoSrno);
                        startActivity(intent);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_CHAT_C001", req.getSendMessage(), true);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same COLABO2_CHAT_C001 request as startVideoMeetingChat, but the caller decides whether
     * ChatActivity should start a meeting: true from the video-meeting row, false from the chat
     * row.
     */
    private void openChatRoom(final boolean makeVideoMeet) {
        try {
            final TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setCollaboSrno(detailViewExtra.param.getCollaboSrno());
            req.setRoomName("");

            JSONArray rcvList = new JSONArray();
            JSONObject row = new JSONObject();
            row.put("IN_RCVR_USER_ID", "");
            rcvList.put(row);
            req.setReceiverList(rcvList);

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    try {
                        TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(ProjectInfo.this, message, trCode);
                        Extra_Chat extra = new Extra_Chat(ProjectInfo.this);
                        extra.param.setRoomSrno(res.getRoomSrno());
                        extra.param.setRoomChatSrno(res.getRoomChatSrno());
                        extra.param.setRoomName(res.getRoomName());
                        Intent intent = new Intent(ProjectInfo.this, ChatActivity.class);
                        intent.putExtras(extra.getBundle());
                        intent.putExtra("MAKE_VIDEO_MEET", makeVideoMeet);
                        startActivity(intent);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_CHAT_C001", req.getSendMessage(), true);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Recomputes the feature switches, role flags and every label from detailViewItem, then
     * requests the pending-join count. It must run before any permission update, because those
     * read deployList, which is set here.
     */
    private void refreshViews() {
        ll_MenuTodo.setVisibility(CommonUtil.isTodoMenuHidden(this) ? View.GONE : View.VISIBLE);

        // Reparsed on every refresh, so switches stored in preferences since the last call take
        // effect on the next data change or edit result.
        deployList = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this));

        // The video-meeting row and its divider line are both driven by VIDEO_CONFERENCE, so the
        // two are always shown or hidden together.
        ll_MenuProjectVideoMeeting.setVisibility(TextUtils.isEmpty(deployList.getVIDEO_CONFERENCE()) ? View.GONE : View.VISIBLE);
        iv_line.setVisibility(TextUtils.isEmpty(deployList.getVIDEO_CONFERENCE()) ? View.GONE : View.VISIBLE);


        ll_viewModeSetting.setVisibility(TextUtils.isEmpty(deployList.getPOST_VIEW_SELECT()) ? View.GONE : View.VISIBLE);

        // These two rows and the co-editing rows below are only ever switched on here; once shown,
        // this method does not hide them again.
        if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
            ll_ReplyWriteAuthorSetting.setVisibility(View.VISIBLE);
            iv_ReplyWriteAuthorSettingLine.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(deployList.getWRITE_EDIT_AUTH())) {
            llCoEditingPermissions.setVisibility(View.VISIBLE);
            tvCoEditingPermissions.setVisibility(View.VISIBLE);

        }

        // Only authority code "M" counts as manager; any other code clears the flag. This call
        // throws if the code is null, and onCreate's handler catches it.
        if (detailViewItem.getAuthorityCode().equals("M")) {
            isManager = true;
        } else {
            isManager = false;
        }

        // An admin flag of "Y" shows the admin menu, the manager row and the project-authority
        // row; any other value hides all three.
        if("Y".equals(detailViewItem.getAdminYn())){
            ll_admin_menu.setVisibility(View.VISIBLE);
            ll_ManagerSetting.setVisibility(View.VISIBLE);
        }else{
            ll_admin_menu.setVisibility(View.GONE);
            ll_ManagerSetting.setVisibility(View.GONE);
        }

        if("Y".equals(detailViewItem.getAdminYn())){
            ll_ProjectAuthorSetting.setVisibility(View.VISIBLE);
        }else{
            ll_ProjectAuthorSetting.setVisibility(View.GONE);
        }

        // In a non-basic room the pending-join row is not turned on here; its visibility comes
        // from the COLABO2_DETAIL_R001 response requested at the end of this method.
        if ("Y".equals(detailViewItem.getBasicRoomYn())) { //기본방이면 대기 숨김 , 탈장 숨김 , 초대 설정 숨김
            ll_JoinParticipant.setVisibility(View.GONE);
            ll_ProjectExit.setVisibility(View.GONE);
            ll_ProjectInviteSetting.setVisibility(View.GONE);
        } else {
            ll_ProjectExit.setVisibility(View.VISIBLE);
            ll_ProjectInviteSetting.setVisibility(View.VISIBLE);
        }

        // Labels here must stay paired with the option order in showInviteSettingDialog:
        // PRJINFO_A_007 means "Y".
        if ("Y".equals(detailViewItem.getJoinAuthYn())) {
            tv_ProjectInviteApprovalYn.setText(getString(R.string.PRJINFO_A_007));
        } else {
            tv_ProjectInviteApprovalYn.setText(getString(R.string.PRJINFO_A_008));
        }

        //게시글 작성 권한
        if("Y".equals(detailViewItem.getPostWriteAuthYn())){
            tv_PostWriteAuthor.setText(R.string.PRJCREATE_A_037);
        }else{
            tv_PostWriteAuthor.setText(R.string.PRJCREATE_A_031);
        }

        //댓글 작성 권한
        if("Y".equals(detailViewItem.getReplyWriteAuthYn())){
            tv_ReplyWriteAuthor.setText(R.string.PRJCREATE_A_037);
        }else{
            tv_ReplyWriteAuthor.setText(R.string.PRJCREATE_A_031);
        }

        //게시글 읽기 권한
        if("Y".equals(detailViewItem.getPostReadAuthYn())){
            tv_PostReadAuthor.setText(R.string.PRJCREATE_A_038);
        }else{
            tv_PostReadAuthor.setText(R.string.PRJCREATE_A_034);
        }

        //프로젝트 권한
        if("Y".equals(detailViewItem.getProjectAuthYn())){
            tv_ProjectAuthor.setText(getString(R.string.PRJCREATE_A_039));
        }else{
            tv_ProjectAuthor.setText(getString(R.string.PRJCREATE_A_036));
        }

        tv_ProjectTitle.setText(detailViewItem.getProjectTitle());

        // The open flag picks both the format string and the icon. Either way the participant
        // count is formatted into the text.
        if("Y".equals(detailViewItem.getOpenYn())){
            tv_ProjectInfo.setText(String.format(getString(R.string.PRJDETAIL_A_032), detailViewItem.getSendienceCount()));
            iv_InfoImage.setBackgroundResource(R.drawable.ico_042_bk);
        }else{
            tv_ProjectInfo.setText(String.format(getString(R.string.PRJDETAIL_A_033), detailViewItem.getSendienceCount()));
            iv_InfoImage.setBackgroundResource(R.drawable.ico_043);
        }

        // This switch hides the info row after its text has already been set above, and below it
        // also changes the count label to the bare number.
        if(Conf.hideProjectInfo){
            tv_ProjectInfo.setVisibility(View.GONE);
            iv_InfoImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detailViewItem.getProjectContent())) {
            ll_ProjectContent.setVisibility(View.VISIBLE);
            tv_ProjectContent.setText(detailViewItem.getProjectContent());
        }

        if(Conf.hideProjectInfo){
            tv_ProjectParticipantCount.setText(detailViewItem.getSendienceCount());
        }else{
            tv_ProjectParticipantCount.setText(String.format(getString(R.string.PRJINFO_A_018), detailViewItem.getSendienceCount()));
        }

        // Only "Y" and "M" change the alarm label. Any other value leaves whatever text the label
        // already had.
        if ("Y".equals(detailViewItem.getAlarmSetting())) {
            tv_AlarmListYn.setText(getString(R.string.PRJINFO_A_019));
        } else if ("M".equals(detailViewItem.getAlarmSetting())){
            tv_AlarmListYn.setText(getString(R.string.PRJINFO_A_020));
        }

        if ("Y".equals(detailViewItem.getHideYn())) {
            tv_ProjectHideYn.setText(R.string.PRJINFO_A_014);
        } else {
            tv_ProjectHideYn.setText(R.string.PRJINFO_A_013);
        }

        // Sent through comTran, so the reply reaches msgTrRecv, which shows or hides the
        // pending-join row.
        msgTrSend("COLABO2_DETAIL_R001");
    }
    /**
     * Builds the user, registration time and project serial as JSON and encrypts it with RSAUtil,
     * using a key derived from the stored encrypt key together with that same key string. On any
     * exception it logs and returns null, which the caller passes on as the encrypted data.
     */
    private String encryptProjectJson(SecretKey key, String publicKey) {
        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("USER_ID", BizPref.Config.getUserId(this));
            reqJson.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(this));
            reqJson.put("COLABO_SRNO", detailViewExtra.param.getCollaboSrno());

            return RSAUtil.encrypt(reqJson, key, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like encryptProjectJson, with two extra fields naming the current user as the participant to
     * remove, receiver type "U". Used only for the leave request.
     */
    private String encryptInviteJson(SecretKey key, String publicKey) {
        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("USER_ID", BizPref.Config.getUserId(this));
            reqJson.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(this));
            reqJson.put("COLABO_SRNO", detailViewExtra.param.getCollaboSrno());
            reqJson.put("RCVR_GB", "U");
            reqJson.put("RCVR_USER_ID", BizPref.Config.getUserId(this));

            return RSAUtil.encrypt(reqJson, key, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Flips the local hide flag between "Y" and "N", broadcasts the changed item, toasts the
     * message chosen in onClick, and records the new state with ProjectManager, where true means
     * hidden.
     */
    private void toggleHide(String message, MaterialDialog dialog, DialogAction which) {
        // Any value other than "Y", including "N" or an unexpected code, becomes "Y". A null flag
        // would throw here.
        detailViewItem.setHideYn(detailViewItem.getHideYn().equals("Y") ? "N" : "Y");

        broadcastDataChanged();
        UIUtils.CollaboToast.makeText(this, message, Toast.LENGTH_SHORT).show();

        ProjectManager.getInstance().setFavorite(detailViewItem.getCollaboSrno(), detailViewItem.getHideYn().equals("Y"), this);
    }

    /**
     * Runs on the positive button of the leave dialog; the request is built in msgTrSend so that
     * its reply comes back through comTran to msgTrRecv.
     */
    private void confirmExit(MaterialDialog dialog, DialogAction which) {
        msgTrSend("COLABO2_SENDIENCE_D001");
    }

    /**
     * Sends COLABO_D101 for the project after the user confirms. The success reply in msgTrRecv
     * notifies listeners and finishes this screen.
     */
    private void deleteProject(MaterialDialog dialog, DialogAction which) {

        try {
            TX_COLABO_D101_REQ req = new TX_COLABO_D101_REQ(this, "COLABO_D101");
            // Without a stored encrypt key, the fields go in plain form. With one, the same fields
            // are sent only inside the RSA-typed encrypted payload.
            if (TextUtils.isEmpty(BizPref.Config.getEncryptKey(this))) {
                req.setCollaboSrno(detailViewExtra.param.getCollaboSrno());
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setUserId(BizPref.Config.getUserId(this));
            } else {
                SecretKey secretKey = AES256Util.generateSecretKey(BizPref.Config.getEncryptKey(this));
                req.setEncryptType("RSA");
                req.setEncryptData(encryptProjectJson(secretKey, BizPref.Config.getEncryptKey(this)));
            }
            // Sent through comTran, so the reply lands in this class's msgTrRecv.
            comTran.sendRequest("COLABO_D101", req.getSendMessage(), true);
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Builds the same COLABO2_U101 request as updateProjectAuthor, copying the current settings
     * and setting the project-authority flag from the tapped row: 0 gives "N", 1 gives "Y".
     */
    private void updateCoEditingPermission(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        try {
            TX_COLABO2_U101_REQ req = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
            req.setCollaboSrno(detailViewItem.getCollaboSrno());
            req.setProjectTitle(detailViewItem.getProjectTitle());
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setContent(detailViewItem.getProjectContent());
            req.setInviteApprovalYn(detailViewItem.getJoinAuthYn());
            req.setPostReadAuthYn(detailViewItem.getPostReadAuthYn());
            req.setPostWriteAuthYn(detailViewItem.getPostWriteAuthYn());

            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                req.setSeparateAuthOption("");
                req.setReplyWriteAuthYn(detailViewItem.getReplyWriteAuthYn());
            }


            req.setProjectAuthYn(position == 0 ? "N" : "Y");

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    notifyCollaboDataChanged(ProjectInfo.this, trCode, detailViewItem.getCollaboSrno());
                }
            }).sendRequest("COLABO2_U101", req.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * @see com.brilalin.bizplay.collabo.comm.ui.BaseActivity.CollaboDataChangedListener#onCollaboDataChanged(String, CollaboDetailViewItem, String)
     */
    @Override
    public void onCollaboDataChanged(String trCode, CollaboDetailViewItem detailviewItem, String collaboSrno) {
        // Any exception while handling the change is caught and dropped, so a failed refresh
        // leaves the previous content on screen.
        try {
            // Ignores changes that arrive while the activity is closing, so views are not
            // refreshed after finish has been called.
            if (isFinishing()) {
                return;
            }

            // Events for other projects are dropped. Only the project this screen was opened for,
            // as given by the launch extras, is handled.
            if (!collaboSrno.equals(detailViewExtra.param.getCollaboSrno())) {
                return;
            }

            // A delete notice closes the screen even without an item. For any other code, a null
            // item is ignored and a non-null one replaces the snapshot and triggers a full
            // refresh.
            if (trCode.equals("COLABO_D101")) {
                finish();
            } else if (detailviewItem != null) {
                detailViewItem = detailviewItem;
                refreshViews();
            }
        } catch (Exception e) {

        }
    }

    /**
     * ButterKnife routes taps on every listed row to this method; the switch below matches on the
     * same IDs.
     */
    @OnClick({R.id.ll_MenuProjectVideoMeeting,
            R.id.ll_PostReadAuthorSetting,
            R.id.ll_ReplyWriteAuthorSetting,
            R.id.ll_AlarmListSetting,
            R.id.ll_PushSetting,
            R.id.ll_ProjectParticipant,
            R.id.ll_MenuCategorySetting,
            R.id.ll_JoinParticipant,
            R.id.ll_PostWriteAuthorSetting,
            R.id.ll_ProjectHide,
            R.id.ll_ProjectAuthorSetting,
            R.id.ll_MenuProjectChatting,
            R.id.ll_MenuTodo,
            R.id.ll_ProjectExit,
            R.id.ll_ProjectInviteSetting,
            R.id.ll_ProjectEdit,
            R.id.ll_ProjectDelete,
            R.id.ll_viewModeSetting})
    @Override
    public void onClick(View view) {

        // Taps are ignored until detailViewItem exists, because many branches and the dialogs they
        // open dereference it.
        if (detailViewItem == null && view.getId() != R.id.btn_Back) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_MenuProjectVideoMeeting:
                // Decision order for the video row: built-in chat meeting or conference opens a
                // chat that starts a meeting; otherwise a Zoom auth check; otherwise a restriction
                // screen for non-business users when GUEST_LIMIT is set; otherwise an
                // external-service check.
                if(Conf.chatVideoMeeting){
                    openChatRoom(true);
                }else if(Conf.chatVideoConference) {
                    openChatRoom(true);
                }else if (CommonUtil.isZoomAuthRequired(this) || Conf.zoomAuthCheck) {
                    checkZoomAuth();
                } else if (BizPref.Config.getBusinessYn(this).equals("N") && !TextUtils.isEmpty(deployList.getGUEST_LIMIT())) {
                    Intent intent = new Intent(ProjectInfo.this, RestrictionActivity.class);
                    intent.putExtra("IS_VIDEO_MEET", true);
                    startActivity(intent);
                }
                else {
                    checkExtService();
                }

                break;
            case R.id.ll_JoinParticipant:
                //대기목록
                Intent joinIntent = new Intent(this, JoinListActivity.class);
                // Started for a result so that onActivityResult can update the pending-join count
                // from JOIN_DATA_SIZE.
                joinIntent.putExtras(detailViewExtra.getBundle());
                startActivityForResult(joinIntent, joinListRequest);
                GAUtils.logEvent(this, GAEventsConstants.PROJ_INFO.JOIN_LIST);
                break;
            case R.id.ll_PostReadAuthorSetting:
                UIUtils.CollaboToast.makeText(this, R.string.PRJINFO_A_032, Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_ReplyWriteAuthorSetting:
                showReplyWriteAuthorDialog();
                break;
            case R.id.ll_AlarmListSetting:
                //알림설정
                detailViewExtra.param.setPushAlarmYn(detailViewItem.getPushAlarmYn());
                detailViewExtra.param.setAlarmSetting(detailViewItem.getAlarmSetting());
                detailViewExtra.param.setPostAlarmYn(detailViewItem.getPostAlarmYn());
                detailViewExtra.param.setCommentAlarmYn(detailViewItem.getCommentAlarmYn());
                Intent alarmIntent = new Intent(this, CollaboNotificationSetting.class);
                alarmIntent.putExtras(detailViewExtra.getBundle());
                startActivity(alarmIntent);
                GAUtils.logEvent(this, GAEventsConstants.PROJ_INFO.ALARM_SETTING);
                break;
            case R.id.ll_PushSetting:
                // Copies the four alarm fields from the live item into the launch extras first, so
                // the settings screen opens with current values rather than those from launch
                // time.
                detailViewExtra.param.setPushAlarmYn(detailViewItem.getPushAlarmYn());
                detailViewExtra.param.setAlarmSetting(detailViewItem.getAlarmSetting());
                detailViewExtra.param.setPostAlarmYn(detailViewItem.getPostAlarmYn());
                detailViewExtra.param.setCommentAlarmYn(detailViewItem.getCommentAlarmYn());
                Intent pushIntent = new Intent(this, PushNotificationSettingActivity.class);
                pushIntent.putExtras(detailViewExtra.getBundle());
                startActivity(pushIntent);
                break;
            case R.id.ll_viewModeSetting:
                Intent intent = new Intent(this, DetailViewModeSelect.class);
                intent.putExtras(detailViewExtra.getBundle());
                startActivity(intent);
                break;
            case R.id.ll_ProjectParticipant:
                // The participant screen gets project identity and authority fields from the live
                // item. Its result can end this screen when the user has left the project.
                Extra_ParticipantList extra = new Extra_ParticipantList(this);
                extra.param.setCollaboSrno(detailViewExtra.param.getCollaboSrno());
                extra.param.setParticipantAuth(detailViewItem.getParticipantAuth());
                extra.param.setCollaboGb(detailViewItem.getCollaboGb());
                extra.param.setProjectTitle(detailViewItem.getProjectTitle());
                extra.param.setBasicRoomYn(detailViewItem.getBasicRoomYn());
                extra.param.setAdminAuth(detailViewItem.getAdminAuth());

                Intent participantIntent = new Intent(this, ParticipantList.class);
                participantIntent.putExtras(extra.getBundle());
                startActivityForResult(participantIntent, participantListRequest);
                GAUtils.logEvent(this, GAEventsConstants.PROJ_INFO.PARTICIPANT_LIST);
                break;
            case R.id.ll_ProjectHide:
                //숨김공간
                String message;
                String toastMessage;

                // A hidden project offers unhide text and a visible one offers hide text. The
                // toast text is chosen now but shown only after confirmation in toggleHide.
                if ("Y".equals(detailViewItem.getHideYn())) {
                    toastMessage = getString(R.string.HOME_A_096);
                    message = getString(R.string.PRJINFO_A_023);
                } else {
                    toastMessage = getString(R.string.HOME_A_095);
                    message = getString(R.string.PRJINFO_A_022);
                }

                new MaterialDialog.Builder(ProjectInfo.this)
                        .title(R.string.ANOT_A_000)
                        .content(message)
                        .positiveText(R.string.ANOT_A_001)
                        .onPositive((dialog, which) -> {
                            toggleHide(toastMessage, dialog, which);
                        })
                        .negativeText(R.string.ANOT_A_002)
                        .show();

                break;
            case R.id.ll_MenuCategorySetting:
                //카테고리
                if ("Y".equals(detailViewItem.getHideYn())) {
                    // Category settings are blocked for hidden projects with a toast, and the
                    // break skips the rest of this case.
                    UIUtils.CollaboToast.makeText(this, getString(R.string.PRJINFO_A_045), Toast.LENGTH_SHORT).show();
                    break;
                }

                Extra_Category extraCategory = new Extra_Category(this);
                extraCategory.param.setProjectTitle(detailViewExtra.param.getProjectTitle());
                extraCategory.param.setCollaboSrno(detailViewExtra.param.getCollaboSrno());

                Intent categoryIntent = new Intent(this, CategoryList.class);
                categoryIntent.putExtras(extraCategory.getBundle());
                startActivity(categoryIntent);
                GAUtils.logEvent(this, GAEventsConstants.PROJ_INFO.CATEGORY);
                break;
            case R.id.ll_ProjectInviteSetting:
                // 초대승인설정 관련 다이얼로그
                showInviteSettingDialog();
                break;
            case R.id.ll_PostWriteAuthorSetting:
                showPostWriteAuthorDialog();
                break;
            case R.id.ll_ProjectExit:
                //탈장
                new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.DCMSG_A_000)
                        .positiveText(R.string.ANOT_A_001)
                        .negativeText(R.string.ANOT_A_002)
                        .onPositive((dialog, which) -> {
                            confirmExit(dialog, which);
                        })
                        .show();

                // The event is logged when the dialog is shown, whether or not the user confirms.
                GAUtils.logEvent(this, GAEventsConstants.PROJ_INFO.PROJECT_EXIT);
                break;
            case R.id.ll_MenuTodo:
                //실행할일
                Intent todoIntent = new Intent(this, MentionedPostListViewAtMe.class);
                todoIntent.putExtras(detailViewExtra.getBundle());
                startActivity(todoIntent);
                break;
            case R.id.ll_MenuProjectChatting:
                openChatRoom(false);
                break;
            case R.id.ll_ProjectAuthorSetting:
                showProjectAuthorDialog();
                break;
            case R.id.ll_ProjectEdit:
                // Only managers may open the edit screen. Its result comes back under
                // projectEditRequest and is merged into the current item.
                if (isManager) {
                    Intent editIntent = new Intent(this, CreateProjectActivity.class);
                    editIntent.putExtras(detailViewExtra.getBundle());
                    // SHOW_OPEN_PROJECT is true when HIDE_OPEN_PROJECT is empty, so the edit
                    // screen offers the open-project option unless the deploy list turns it off.
                    editIntent.putExtra("SHOW_OPEN_PROJECT", TextUtils.isEmpty(deployList.getHIDE_OPEN_PROJECT()));
                    startActivityForResult(editIntent, projectEditRequest);
                } else {
                    UIUtils.CollaboToast.makeText(this, getString(R.string.PRJINFO_A_025), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_ProjectDelete:
                // Deletion happens only through the positive button; dismissing or choosing
                // negative sends nothing.
                new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.POSTDETAIL_A_124)
                        .positiveText(R.string.ANOT_A_001)
                        .negativeText(R.string.ANOT_A_002)
                        .onPositive((dialog, which) -> {
                            deleteProject(dialog, which);
                        })
                        .show();
                // Logged when the confirmation dialog opens, before the user's choice.
                GAUtils.logEvent(this, GAEventsConstants.PROJ_INFO.PROJECT_DELETE);
                break;
        }
    }

    /**
     * Offers two co-editing choices and passes the tapped position to updateCoEditingPermission;
     * dismissing the dialog sends nothing.
     */
    public void showCoEditingDialog(){
        CharSequence coEditingPermission[] = {
                getString(R.string.PRJCREATE_A_050),
                getString(R.string.PRJCREATE_A_051),
        };

        new MaterialDialog.Builder(ProjectInfo.this)
                .items(coEditingPermission)
                .itemsCallback((dialog, itemView, position, text) -> {
                    updateCoEditingPermission(dialog, itemView, position, text);
                })
                .show()
        ;
    }

    /**
     * Option order defines the values sent: row 0 (PRJCREATE_A_036) becomes "N" and row 1
     * (PRJCREATE_A_039) becomes "Y" in updateProjectAuthor.
     */
    public void showProjectAuthorDialog(){

        CharSequence projectAuthOptions[] = {
                getString(R.string.PRJCREATE_A_036),
                getString(R.string.PRJCREATE_A_039),
        };

        new MaterialDialog.Builder(ProjectInfo.this)
                .items(projectAuthOptions)
                .itemsCallback((dialog, itemView, position, text) -> {
                    updateProjectAuthor(dialog, itemView, position, text);
                })
                .show()
        ;
    }

    /**
     * Row 0 (PRJCREATE_A_034) becomes "N" and row 1 (PRJCREATE_A_038) becomes "Y" in
     * updatePostReadAuthor.
     */
    public void showPostReadAuthorDialog(){

        CharSequence postReadAuthOptions[] = {
                getString(R.string.PRJCREATE_A_034),
                getString(R.string.PRJCREATE_A_038),
        };

        new MaterialDialog.Builder(ProjectInfo.this)
                .items(postReadAuthOptions)
                .itemsCallback((dialog, itemView, position, text) -> {
                    updatePostReadAuthor(dialog, itemView, position, text);
                })
                .show()
        ;
    }

    /**
     * Row 0 (PRJCREATE_A_031) becomes "N" and row 1 (PRJCREATE_A_037) becomes "Y" in
     * updatePostWriteAuthor.
     */
    public void showPostWriteAuthorDialog(){

        CharSequence postWriteAuth[] = {
                getString(R.string.PRJCREATE_A_031),
                getString(R.string.PRJCREATE_A_037),
        };

        new MaterialDialog.Builder(ProjectInfo.this)
                .items(postWriteAuth)
                .itemsCallback((dialog, itemView, position, text) -> {
                    updatePostWriteAuthor(dialog, itemView, position, text);
                })
                .show()
        ;
    }

    /**
     * Uses the same two labels as the post-write dialog; updateReplyWriteAuthor applies the choice
     * only when WRITE_AUTHORITY_SEPARATE is enabled.
     */
    public void showReplyWriteAuthorDialog(){

        CharSequence postWriteAuth[] = {
                getString(R.string.PRJCREATE_A_031),
                getString(R.string.PRJCREATE_A_037),
        };

        new MaterialDialog.Builder(ProjectInfo.this)
                .items(postWriteAuth)
                .itemsCallback((dialog, itemView, position, text) -> {
                    updateReplyWriteAuthor(dialog, itemView, position, text);
                })
                .show()
        ;
    }

    public void onTrSendStart(String trCode) {

    }

    /**
     * Builds and sends the two requests that go through the shared comTran, leave and detail read,
     * so their replies reach msgTrRecv. Other codes are ignored.
     */
    @Override
    public void msgTrSend(String trCode) {
        try {
            if (trCode.equals("COLABO2_SENDIENCE_D001")) {   //탈장하기
                TX_COLABO2_SENDIENCE_D001_REQ req = new TX_COLABO2_SENDIENCE_D001_REQ(this, "COLABO2_SENDIENCE_D001");

                // Without a stored encrypt key, the participant removal is sent as plain fields.
                // With one, encryptInviteJson packs the same user, project and target data into an
                // RSA-typed payload.
                if (TextUtils.isEmpty(BizPref.Config.getEncryptKey(this))) {
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    req.setCollaboSrno(detailViewExtra.param.getCollaboSrno());
                    req.setParticipantId(BizPref.Config.getUserId(this));
                    // Target type "U" with the participant set to the current user removes the
                    // user from the project.
                    req.setTargetType("U");
                } else {
                    SecretKey secretKey = AES256Util.generateSecretKey(BizPref.Config.getEncryptKey(this));
                    req.setEncryptType("RSA");
                    req.setEncryptData(encryptInviteJson(secretKey, BizPref.Config.getEncryptKey(this)));
                }

                comTran.sendRequest(trCode, req.getSendMessage(), false);
            } else if (trCode.equals("COLABO2_DETAIL_R001")) {
                // Read-only detail request used after each refresh; its only use here is the
                // pending-join count.
                TX_COLABO2_DETAIL_R001_REQ req = new TX_COLABO2_DETAIL_R001_REQ(this, "COLABO2_DETAIL_R001");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setCollaboSrno(detailViewExtra.param.getCollaboSrno());
                comTran.sendRequest(trCode, req.getSendMessage(), false);

            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void msgTrFail(String trCode) throws Exception {

    }

    /**
     * @see BizInterface#msgTrRecv(String, Object)
     */
    @Override
    public void msgTrRecv(String trCode, Object message) {
        // Dispatches replies from comTran by transaction code. Exceptions while parsing or
        // updating views are shown through ErrorUtils.
        try {
            if (trCode.equals("COLABO2_C105")) {

                TX_COLABO2_C105_RES res = new TX_COLABO2_C105_RES(this, message, trCode);
                notifyCollaboDataChanged(this, trCode, res.getCollaboSrno());
                // The toast text is chosen from the local hide flag at the time the reply arrives:
                // "Y" shows PRJDETAIL_A_037, anything else PRJDETAIL_A_036.
                UIUtils.CollaboToast.makeText(this, "Y".equals(detailViewItem.getHideYn()) ? getString(R.string.PRJDETAIL_A_037) : getString(R.string.PRJDETAIL_A_036), Toast.LENGTH_SHORT).show();

            } else if (trCode.equals("COLABO_D101")) {
                // Listeners hear about the deletion before this screen finishes;
                // onCollaboDataChanged also finishes on COLABO_D101.
                notifyCollaboDataChanged(this, trCode, detailViewItem.getCollaboSrno());
                finish();
            } else if (trCode.equals("COLABO2_SENDIENCE_D001")) {
                // Returns RESULT_OK with the self-exit flag so that the caller can react to the
                // user having left the project.
                Intent i = new Intent();
                i.putExtra(selfExitKey, selfExitFlag);
                setResult(RESULT_OK, i);
                finish();
            } else if (trCode.equals("COLABO2_DETAIL_R001")) {
                TX_COLABO2_DETAIL_R001_RES res = new TX_COLABO2_DETAIL_R001_RES(this, message, trCode);

                // The count is compared as text: "3" shows the row with "3" formatted into
                // PRJINFO_A_021, while "0" hides it. Any other string, even a non-number, shows
                // the row.
                if (!zeroValue.equals(res.getJoinWaitCount())) {
                    String waitJoinText = res.getJoinWaitCount();
                    tv_WaitJoin.setText(String.format(getString(R.string.PRJINFO_A_021), waitJoinText));
                    ll_JoinParticipant.setVisibility(View.VISIBLE);
                } else {
                    ll_JoinParticipant.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * @see Activity#onActivityResult(int, int, Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for all three request codes.
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case participantListRequest:
                try {
                    // The null-extras check ends the case, but a null data intent throws here and
                    // is reported through ErrorUtils.
                    if (data.getExtras() == null) {
                        break;
                    }

                    //탈장처리 결과 반영
                    if (data.getExtras().getBoolean(selfExitKey, false)) {
                        // Passes the participant screen's result through unchanged, so the caller
                        // receives the same self-exit flag, and closes this screen.
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        //프로젝트 정보 다시 받아 오기
                        TX_COLABO2_R103_REQ req = new TX_COLABO2_R103_REQ(this, "COLABO2_R103");
                        // When the user did not leave, the project is re-read with COLABO2_R103,
                        // and its serial is broadcast under that code so listeners can reload.
                        req.setUserId(BizPref.Config.getUserId(this));
                        req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                        req.setCollaboSrno(detailViewItem.getCollaboSrno());

                        new ComTran(this, new BizInterfaceAdapter() {
                            @Override
                            public void msgTrRecv(String trCode, Object message) {

                                try {
                                    TX_COLABO2_R103_RES res = new TX_COLABO2_R103_RES(ProjectInfo.this, message, trCode);
                                    notifyCollaboDataChanged(ProjectInfo.this, "COLABO2_R103", res.getCollaboSrno());

                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                }

                            }
                        }).sendRequest("COLABO2_R103", req.getSendMessage(), true);
                    }
                } catch (Exception e) {
                    ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
                break;
            case joinListRequest:
                try {
                    if (data.getExtras() == null) {
                        break;
                    }

                    // Only a result carrying JOIN_DATA_SIZE updates the row. A count of 2 shows
                    // "2" in PRJINFO_A_021, and 0 or less hides the row.
                    if (data.hasExtra("JOIN_DATA_SIZE")) {
                        int count = data.getIntExtra("JOIN_DATA_SIZE", 0);

                        if (count > 0) {
                            tv_WaitJoin.setText(String.format(getString(R.string.PRJINFO_A_021), Integer.toString(count)));
                            ll_JoinParticipant.setVisibility(View.VISIBLE);
                        } else {
                            ll_JoinParticipant.setVisibility(View.GONE);
                        }

                        // Refreshes the shared data after a change to the join list, the same call
                        // onCreate makes first.
                        updateCommonData(this);
                    }
                } catch (Exception e) {
                    ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
                break;
            case projectEditRequest:
                try {
                    // The edit screen's extras replace the launch extras, and merge folds them
                    // into the current item before the redraw.
                    detailViewExtra = new Extra_DetailView(this, data.getExtras());
                    detailViewItem = CollaboDetailViewItem.merge(detailViewItem, detailViewExtra);
                    refreshViews();

                    // Makes finish return the new extras and IS_PROJECT_EDIT to whoever opened
                    // this screen.
                    projectEdited = true;

                } catch (Exception e) {
                    ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @see Activity#finish()
     */
    @Override
    public void finish() {
        // Sets the fade animations used for closing. It runs for every exit path, since all of
        // them call finish.
        overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);

        // The launching intent is reused as the result carrier, with the edited extras placed on
        // top of what it already held.
        if (projectEdited) {
            Intent i = getIntent();
            i.putExtras(detailViewExtra.getBundle());
            i.putExtra("IS_PROJECT_EDIT", projectEdited);
            setResult(RESULT_OK, i);
        }
        super.finish();
    }

    /**
     * @see Activity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding must finish before anything below touches the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_info);
        ButterKnife.bind(this);

        try {
            // Shared data is refreshed before the extras are read.
            updateCommonData(this);

            // If the intent has no detailViewItem extra, the item stays null. refreshViews then
            // throws, the catch below logs it, and onClick ignores taps.
            detailViewExtra = new Extra_DetailView(this, getIntent());
            if (getIntent().hasExtra("detailViewItem")) {
                detailViewItem = getIntent().getParcelableExtra("detailViewItem");
            }

            setSupportActionBar(tb_project_info);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.PRJINFO_A_000);
                setToolbarStyle(tb_project_info);
            }

            // Must exist before refreshViews, whose final detail request is sent through this
            // transport.
            comTran = new ComTran(this, this);
            refreshViews();
            // Registered after the first refresh, so change notifications only reach a screen
            // whose views are already filled.
            setCollaboDataChangedListener(this);
            GAUtils.logScreen(this, GAEventsConstants.PROJ_INFO.VIEW);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
