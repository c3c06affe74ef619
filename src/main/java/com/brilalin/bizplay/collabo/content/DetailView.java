/*
 * Shows one project's screen: a post list whose header holds the title, description, unread
 * alarms, pinned posts, hashtags and a task report chart, with floating write buttons and invite
 * panels around it. Requests are built by transaction code in msgTrSend and sent through the
 * shared comTran, and msgTrRecv dispatches each response by the same code to update projectItem,
 * detailExtra, postItems and the header views; a few requests use their own ComTran with an inline
 * receiver instead. reloadAll starts a full load: the project, tag, report, pin and participant
 * requests go out, and the pin response chains into the paged COLABO2_R104 post request that fills
 * postItems. Change callbacks from the BaseActivity listeners and the event bus refresh only the
 * affected parts, filtered to the current project. getViewState derives which footer placeholder
 * is shown from initialState, loading and the loaded posts.
 */
package com.brilalin.bizplay.collabo.content;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.FileExtensionFilter;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.DetailViewPostAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.adapter.item.DetailViewSelectionItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chart;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.DetailBottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.content.info.ProjectInfo;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoActivity;
import com.brilalin.bizplay.collabo.create.data.ParticipantParam;
import com.brilalin.bizplay.collabo.create.dialog.CreateProjectInviteDialog;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.gatherview.MentionedPostListViewAtMe;
import com.brilalin.bizplay.collabo.home.OrganizationChartActivity;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.otto.event.DetailViewEvent;
import com.brilalin.bizplay.collabo.participant.InviteContactActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.ParticipantEmplSelectActivity;
import com.brilalin.bizplay.collabo.participant.ParticipantFlowSelectActivity;
import com.brilalin.bizplay.collabo.participant.ParticipantInviteActivity;
import com.brilalin.bizplay.collabo.project.ProjectManager;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.task.TaskActivity;
import com.brilalin.bizplay.collabo.task.chart.PieGraph;
import com.brilalin.bizplay.collabo.task.chart.PieSlice;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L104_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L104_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C105_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_D001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TAG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TAG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TAG_R001_RES_TAG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_CLOSE_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_REPORT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_REPORT_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_REPORT_U001_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.Convert;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 프로젝트 상세화면
 *
 */

public class DetailView extends BaseActivity implements BizInterface, BaseActivity.CollaboDataChangedListener
                                                      , BaseActivity.PostDataChangedListener
                                                      , BaseActivity.PostReplyDataChangedListener
                                                      , BaseActivity.BottomMenuBadgeCountChangedListener
                                                      , View.OnClickListener {

	/* 요청 코드 */
	private final int flowSelectRequestCode = 5000;
	/**
	 * Request codes are matched by value in the onActivityResult switch, so each one must differ
	 * from the others; a shared value would route two screens' results into one branch.
	 */
	private final int emplSelectRequestCode = 5002;
	private final int contactInviteRequestCode = 5003;
	private final int organizationRequestCode = 5004;
	/**
	 * Used both by the project info screen and by the participant list, so both results land in
	 * one branch, which reads IS_SELF_EXIT, IS_REFRESH and IS_PROJECT_EDIT in that order.
	 */
	private final int participantListRequestCode = 1000;
	/**
	 * Its onActivityResult branch expects a ParticipantParam list stored under
	 * ParticipantInviteActivity's simple class name.
	 */
	private final int searchRequestCode = 2000; // 프로젝트정보 검색
	private final int detailRequestCode = 6004;
	/**
	 * Matched in onRequestPermissionsResult, where a grant resumes the download of selectedFile
	 * chosen before the permission prompt.
	 */
	private final int permissionRequestCode = 1;

	/**
	 * Parsed from stored preferences in initObjects; its fields pick the invite screen
	 * (organization chart versus employee selection), decide whether an attachment extension may
	 * open and whether hwpx files download.
	 */
	private FUNC_DEPLOY_LIST deployList;

	/* 초대 유형 */
	private String kakaoInviteType = "KI";		// 카카오톡
	/**
	 * Each invite code is both sent to the server as the invite type and compared with inviteType
	 * in msgTrRecv when the invite URL comes back, so a new code also needs a branch there or the
	 * URL is dropped.
	 */
	private String lineInviteType = "LI";		// 라인
	private String bandInviteType = "BI";		// 밴드
	private String mailInviteType = "EI";		// 이메일
	private String linkInviteType = "CI";		// 링크 복사하기
	private String smsInviteType = "SI";	    // 문자로 초대하기

	/* 글쓰기 유형 */
	public final int viewTypeNormal = 0;
	public final int viewTypeCalendar = 1;   // 일정
	public final int viewTypeTodo = 2;       // ToDo
	public final int viewTypeTask = 3;       // 태스크
	public final int viewTypeEditor = 4;     // 에디터

	/* 리스트 헤더 */
	private View headerView;       // 리스트의 상단부
	private View footerView;       // 리스트의 하단부
	/**
	 * Bound to the inflated list header in setupViews; bindHeader, applyProjectColor and most
	 * response handlers write through it, so it must exist before any of them runs.
	 */
	private HeaderViewHolder headerHolder;
	/* 빈 화면 상태에서의 화면 */
	private View emptyAddView;     //빈 화면 내의 사용자 초대 Layout
	private View emptyWriteView;   //빈 화면 내의 사용자 글쓰기 Layout
	private View emptyManagerView; //빈 화면 내의 사용자 관리자 Layout
	private Button emptyAddButton; //빈 화면 내의 사용자 초대 버튼
	private Button emptyWriteButton; //빈 화면 내의 사용자 글쓰기 버튼
	/**
	 * Visible in view state 3 and while onScroll loads a further page; the COLABO2_R104 handler
	 * hides it again.
	 */
	private View progressBarView;  //글이 1개라도 있는 상태에서의 데이터 가져오는 도중에 보여지는 프로그레스 바
	/**
	 * Made visible only when no next page is left, the view state is 2 and hasMoreReplies finds at
	 * least two displayable posts.
	 */
	private View bottomMessageView;//프로젝트 하단 영역

	//region 하단 메뉴바
	private BottomMenuBar bottomMenuBar;
	/**
	 * Receives detailExtra and projectItem again whenever either is replaced, so its badge and
	 * actions follow the current project settings.
	 */
	@BindView(R.id.DetailBottomMenuBar) DetailBottomMenuBar mDetailBottomMenuBar;
	//endregion

	/*=== FAB Buton ===*/
	@BindView(R.id.AddFloatingMenu) FloatingActionMenu AddFloatingMenu;
	/**
	 * Dim layer shown while the write menu is open; every write button hides it and closes the
	 * menu before opening an editor.
	 */
	@BindView(R.id.AddFloatingMenuBackground) View AddFloatingMenuBackground;
	@BindView(R.id.fb_write) FloatingActionButton fb_Write;		// 글작성
	@BindView(R.id.fb_editor) FloatingActionButton fb_Editor;	// 신규 에디터
	@BindView(R.id.fb_calendar) FloatingActionButton fb_Calendar;// 일정작성
	@BindView(R.id.fb_todo) FloatingActionButton fb_Todo;		// 할일 작성
	@BindView(R.id.fb_task) FloatingActionButton fb_Task;		// 태스크 작성
	/**
	 * Notice shown in place of the write options when only managers may write and the user is not
	 * a manager.
	 */
	@BindView(R.id.ll_OnlyAdminWrite) LinearLayout ll_OnlyAdminWrite;
	/*=================*/

	@BindView(R.id.fl_InviteLayout) FrameLayout fl_InviteLayout;
	/**
	 * Hidden in setupViews for users whose role CommonUtil marks as restricted.
	 */
	@BindView(R.id.ll_InviteEmpl) LinearLayout ll_InviteEmpl;   // 내부직원 초대하기
    @BindView(R.id.ll_InviteParticipant) LinearLayout ll_InviteParticipant; // 참여사 초대
    @BindView(R.id.ll_InviteFlow) LinearLayout ll_InviteFlow;         // flow별 초대하기
	@BindView(R.id.ll_InviteKakao) LinearLayout ll_InviteKakao;		  // 카카오 초대하기
	@BindView(R.id.ll_InviteMail) LinearLayout ll_InviteMail;          // 이메일 초대하기
	@BindView(R.id.ll_InviteLink) LinearLayout ll_InviteLink;		  // 링크 공유하기
	@BindView(R.id.ll_InviteSms) LinearLayout ll_InviteSms;            // 문자로 초대
	@BindView(R.id.tv_inviteApp) TextView tv_inviteApp;

	/**
	 * Hidden as a whole when the stored invite-link-hide preference is "Y"; otherwise shown, minus
	 * the messenger row in global builds.
	 */
	@BindView(R.id.ll_SendInvitationLink) LinearLayout ll_SendInvitationLinkLayout;         // 이메일, SMS, 카카오톡, 링크 초대하기

	// 프로젝트 컬러 레이아웃
	@BindView(R.id.fl_changeBackgroundColor) RelativeLayout fl_changeBackgroundColor;
	/**
	 * The twelve check marks sit over swatches whose screen position differs from the stored color
	 * index; OnProjectColor maps index to check mark and OnProjectColorSelected maps swatch to
	 * index, and the two tables must stay inverse.
	 */
	@BindView(R.id.iv_color_check_0) ImageView iv_color_check_0;
	@BindView(R.id.iv_color_check_1) ImageView iv_color_check_1;
	@BindView(R.id.iv_color_check_2) ImageView iv_color_check_2;
	@BindView(R.id.iv_color_check_3) ImageView iv_color_check_3;
	@BindView(R.id.iv_color_check_4) ImageView iv_color_check_4;
	@BindView(R.id.iv_color_check_5) ImageView iv_color_check_5;
	@BindView(R.id.iv_color_check_6) ImageView iv_color_check_6;
	@BindView(R.id.iv_color_check_7) ImageView iv_color_check_7;
	@BindView(R.id.iv_color_check_8) ImageView iv_color_check_8;
	@BindView(R.id.iv_color_check_9) ImageView iv_color_check_9;
	@BindView(R.id.iv_color_check_10) ImageView iv_color_check_10;
	@BindView(R.id.iv_color_check_11) ImageView iv_color_check_11;

	// 프로젝트 리포트
	@BindView(R.id.rl_Graph) RelativeLayout rl_Graph;
	@BindView(R.id.rl_TaskReport) RelativeLayout rl_TaskReport;
	/**
	 * Its slices are removed and rebuilt from chartExtra on every task report response, one slice
	 * per status with a positive count.
	 */
	@BindView(R.id.pg_TaskReport) PieGraph pg_TaskReport; // task report pie chart
	@BindView(R.id.tv_requestPercent) TextView tv_requestPercent;
	@BindView(R.id.tv_requestCount)  TextView tv_requestCount;
	@BindView(R.id.tv_progressPercent) TextView tv_progressPercent;
	@BindView(R.id.tv_progressCount)  TextView tv_progressCount;
	@BindView(R.id.tv_feedbackPercent) TextView tv_feedbackPercent;
	@BindView(R.id.tv_feedbackCount)  TextView tv_feedbackCount;
	@BindView(R.id.tv_completePercent) TextView tv_completePercent;
	@BindView(R.id.tv_completeCount) TextView tv_completeCount;
	@BindView(R.id.tv_holdPercent) TextView tv_holdPercent;
	@BindView(R.id.tv_holdCount) TextView tv_holdCount;

	@BindView(R.id.rl_taskChart) RelativeLayout rl_taskChart;
	@BindView(R.id.tv_TaskCount)  TextView tv_TaskCount;
	/**
	 * Overlay whose visibility follows chartExtra's fold flag in updateTaskReportLayout; tapping
	 * the overlay itself or its close button hides it.
	 */
	@BindView(R.id.fl_TaskReportLayout) FrameLayout fl_TaskReportLayout;
	@BindView(R.id.fl_TaskReportClose) FrameLayout fl_TaskReportClose;

	/**
	 * Receives top padding equal to the status bar height on API 23 and above because setupToolbar
	 * lets the window draw under the status bar.
	 */
	@BindView(R.id.app_bar) AppBarLayout app_bar;
	@BindView(team.flow.gktBizWorks.R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.btn_project_color) ImageView btn_project_color;
	@BindView(R.id.btn_project_video) ImageView btn_project_video;
	@BindView(R.id.btn_project_chat) ImageView btn_project_chat;
	@BindView(R.id.btn_project_search) ImageView btn_project_search;
	/**
	 * Starts INVISIBLE in setupViews and is shown by updateTitleVisibility once the header title
	 * has scrolled under the toolbar.
	 */
	@BindView(R.id.toolbar_title) TextView toolbar_title;

	/* Refresh Layout */
	@BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * The header and footer views are added in setupViews before the first setAdapter call on this
	 * list.
	 */
	@BindView(R.id.lv_List) ListView mListView;

	/* 초대시 필요한 Type */
	private String inviteType;

	/* Intent로 넘어온 Extra data */
	private Extra_DetailView detailExtra;

	// chart data
	private Extra_Chart chartExtra;

	/* 선택된 첨부파일 */
	private AttachFileItem selectedFile;

	/* DetailView가 처음 생성됐는지 확인 */
	private boolean initialState = true;

	/**
	 * Offset seen by the previous onScroll call; comparing it with the listener's running
	 * scrollOffset gives the scroll direction that shows or hides the bottom bars.
	 */
	private int prevScrollOffset;	// 리스트 스크롤 이전 위치
	/**
	 * First visible position at the previous onScroll call; a change against the scroll direction
	 * blocks the bar toggle.
	 */
	private int prevFirstVisible;  // 이전 리스트의 첫 번째 위치

	/**
	 * Built with this activity as its BizInterface, so responses to msgTrSend requests arrive in
	 * msgTrRecv and failures in msgTrError.
	 */
	private ComTran comTran = null;

	// 페이지 변수 관리 컨텍스트
	private Pagination pagination = new Pagination();

	/* 프로젝트 유료화 검증 체크VO */
	private Extra_BuyingInformation buyingInfo = new Extra_BuyingInformation(this);

	/**
	 * The list handed to the adapter; handlers change it in place and call notifyDataSetChanged.
	 * Lookups build a PostViewItem from the project and post serial numbers and use indexOf, so
	 * they rely on PostViewItem's equals.
	 */
	private ArrayList<PostViewItem> postItems = new ArrayList<>();		// 게시물 리스트 데이터
	/**
	 * Created in setupViews and created again with the same postItems list each time COLABO2_R103
	 * arrives.
	 */
	private DetailViewPostAdapter postAdapter = null;

	private CreateProjectInviteDialog inviteDialog = null;
	/**
	 * Starts empty apart from the project serial number; replaced by the COLABO2_R103 response and
	 * by change callbacks that carry content, and read by most header bindings.
	 */
	private CollaboDetailViewItem projectItem = null;
	private ArrayList<ProjectFileData> projectFiles = new ArrayList<>();
	private boolean showAllPins = false;
	/**
	 * Comment serial numbers already shown in the pin list; showPins skips any that are present
	 * and appends each new row at index pinnedIds.size().
	 */
	private ArrayList<String> pinnedIds = new ArrayList<String>();
	/**
	 * Set by showMoreAlarmList to request every alarm; resetListState and the read-all response
	 * set it back to false.
	 */
	private boolean showAllAlarms = false;
	private ArrayList<CollaboNotificationItem> alarmItems = new ArrayList<>();
	/**
	 * Passed as the third sendRequest argument of COLABO2_SENDIENCE_D001; change handlers and
	 * resetListState clear it and the pin response sets it back to true.
	 */
	private boolean refreshReply = true;
	/**
	 * When true, a pin response chains into the paged post request; pinPost and unpinPost clear it
	 * so a pin toggle refreshes only the pin list, and the pin handler sets it true again
	 * afterwards.
	 */
	private boolean pinRefresh = true;

	/**
	 * Target for reloadRemarks: with loadRecent set it fetches the first seven posts and prepends
	 * unseen ones, otherwise it refetches the single post given by the comment serial number.
	 */
	private DetailViewSelectionItem selectionItem = new DetailViewSelectionItem(); // 위치 기억 및 액션 타겟 게시글
	private CustomProgressDialog progressDialog = null;

	/* 프로젝트 조회 권한 여부*/
	private boolean participantEditable = true;

	/**
	 * Last color index chosen in OnProjectColorSelected; the COLABO2_BG_COLOR_U001 branch of
	 * msgTrRecv broadcasts this value to other screens.
	 */
	private int bgColorIndex = 0;

	/**
	 * bindProjectHeader removes and then adds this listener, so at most one copy stays registered;
	 * after each layout it shows the "more" label when the one-line description is ellipsized.
	 */
	private final ViewTreeObserver.OnGlobalLayoutListener descriptionLayoutListener = this::updateDescriptionMore;

	/* 하단 메뉴바 */
	private Handler handler = new Handler();
	private float bottomTranslation = 0.0f;
	/**
	 * Updated 200 ms after the slide animation is posted rather than at the moment it is posted.
	 */
	private boolean bottomVisible = true;

	/**
	 * Lets sendEmail call itself once more after a failure when the mail package is missing; it is
	 * cleared before the retry so the recursion stops after one extra attempt, and nothing in this
	 * class sets it back to true.
	 */
	private boolean retryAllowed = true; //gmail로 보내기로직에서 사용.

	/**
	 * 처음 시작시에 초기 views 바인딩
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.detail_view);

			// ButterKnife looks the bound fields up in the content view, so this has to follow
			// setContentView.
			ButterKnife.bind(this);

			// Registration lets the bus deliver onAlramChanged and onDetailViewEvent; onDestroy
			// unregisters.
			EventProvider.getInstance().register(this);

			// Order matters: setupToolbar needs the bound toolbar, and initObjects must come
			// before setupViews because setupViews reads detailExtra, comTran and progressDialog
			// and ends by calling reloadAll.
			setupToolbar();
			initObjects();
			setupViews();
		} catch (Exception e) {
			// A failure anywhere in setup is only logged, so the activity stays open with whatever
			// part of setup had finished.
			ErrorUtils.logError(e);
		}
	}

	// Lifecycle 종료
	@Override
	protected void onDestroy()
	{
		// Pairs with the register call in onCreate so the bus stops posting to a destroyed
		// activity.
		EventProvider.getInstance().unregister(this);

		progressDialog = null;
		super.onDestroy();
	}


	/**
	 * 다른 화면에서 돌아온 결과 처리
	 */

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		 ArrayList<ParticipantParam> params = new ArrayList<ParticipantParam>();

		 // Cancelled or failed results are ignored for every request code.
		 if(Activity.RESULT_OK != resultCode)
			 return;

		 switch (requestCode)
		 {
			 // Checked in priority order: leaving the project closes this screen, a refresh flag
			 // reloads everything, and a project edit merges the returned settings without a
			 // reload.
			 case participantListRequestCode:
				 try
				 {
					 Bundle bundle = data.getExtras();
					 if(bundle == null)
					 {
						 return;
					 }

					 boolean isSelfExit = bundle.getBoolean("IS_SELF_EXIT",false);
					 if(isSelfExit)
					 {
						 // Other screens are told the user left this project before this one
						 // closes.
						 notifyCollaboDataChanged(DetailView.this,"COLABO2_SENDIENCE_D001",detailExtra.param.getCollaboSrno());
						 finish();
						 return;
					 }

					 // Read straight from the intent extras, which for a Bundle-backed extra gives
					 // the same value as the bundle read above.
					 boolean isRefresh = data.getBooleanExtra("IS_REFRESH",false);

					 if(isRefresh)
					 {
						 reloadAll();
						 return;
					 }

					 boolean isProjectEdit = data.getExtras().getBoolean("IS_PROJECT_EDIT", false);
					 if(isProjectEdit){
						 // The returned intent becomes the new detailExtra, is merged into
						 // projectItem and pushed to the shared cache, the header and the bottom
						 // bar so all of them show the edited settings.
						 detailExtra = new Extra_DetailView(this,data);
						 projectItem = CollaboDetailViewItem.merge(projectItem,detailExtra);
						 updateCollaboData(this,projectItem.getCollaboSrno(),projectItem);

						 bindProjectHeader();

						 mDetailBottomMenuBar.setExtra_DetailView(detailExtra);
						 mDetailBottomMenuBar.setCollaboDetailViewItem(projectItem);
					 }
					 return;
				 }catch (Exception e)
				 {
					 ErrorUtils.showError(this, "오류가 발생하였습니다",e);
					 return;
				 }
			 case searchRequestCode:
			 	try
				{
					ArrayList<ParticipantParam> inviteParams = data.getParcelableArrayListExtra(ParticipantInviteActivity.class.getSimpleName());
					// An empty selection sends nothing; otherwise the same COLABO2_SENDIENCE_C001
					// request as sendInvitations is built inline.
					if(inviteParams.size() == 0) return;

					TX_COLABO2_SENDIENCE_C001_REQ req = new TX_COLABO2_SENDIENCE_C001_REQ(this,"COLABO2_SENDIENCE_C001");
					req.setUserId(BizPref.Config.getUserId(this));
					req.setSessionKey(BizPref.Config.getSessionKey(this));
					req.setCollaboSrno(detailExtra.param.getCollaboSrno());

					JSONArray participantsArray = new JSONArray();
					for(ParticipantParam p: inviteParams)
					{
						JSONObject o = new JSONObject();
						o.put("RCVR_ID",p.receiverId);
						o.put("RCVR_NM",p.receiverName);
						o.put("RCVR_GB",p.receiverGb);

						participantsArray.put(o);
					}
					req.setReceiverList(participantsArray);
					comTran.sendRequest("COLABO2_SENDIENCE_C001", req.getSendMessage(), true);

					 return;
				}catch (Exception e)
				{
					ErrorUtils.showError(this, "오류가 발생하였습니다",e);
				}
				break;
			 // Reads the current activity intent, not the returned data, and only logs its serial
			 // numbers.
			 case detailRequestCode:
				try {
					Extra_DetailView detailExtra = new Extra_DetailView(this, getIntent());
					PrintLog.printDebug("detail", "DetailView // OnMyActivityResult // getCollaboSrNo >> " + detailExtra.param.getCollaboSrno());

					PrintLog.printDebug("detail", "DetailView // OnMyActivityResult // getCollaboCommtSrNo >> " + detailExtra.param.getCollaboCommtSrno());
				} catch (Exception e) {
					ErrorUtils.showError(this, "오류가 발생하였습니다", e);
				}
				break;
			 case contactInviteRequestCode:
			 {
				try
				{
					// Each picked contact is turned into a ParticipantParam before sendInvitations
					// builds the request.
					ArrayList<Participant> contacts  =  data.getParcelableArrayListExtra(InviteContactActivity.class.getSimpleName());
					for(Participant participant:contacts){
						params.add(ContactUtils.toParticipantParam(participant));
					}
					sendInvitations(params);
				}catch (Exception e)
				{
					ErrorUtils.showError(this, "오류가 발생하였습니다",e);
				}
				break;
			 }
			 case emplSelectRequestCode:
			 {
				try
				{
					// Nothing is sent unless the employee picker put its list under its own simple
					// class name.
					if(data != null && data.hasExtra(ParticipantEmplSelectActivity.class.getSimpleName())){
						ArrayList<Participant> selectedUsers =  data.getParcelableArrayListExtra(ParticipantEmplSelectActivity.class.getSimpleName());
						for(Participant participant:selectedUsers){
							params.add(ContactUtils.toParticipantParam(participant));
						}
						sendInvitations(params);
					}
				}catch (Exception e)
				{
					ErrorUtils.showError(this, "오류가 발생하였습니다",e);
				}
				break;
			 }
			 case flowSelectRequestCode:
				try {
					// The flow picker can ask to switch to the organization chart; that picker's
					// result comes back under organizationRequestCode instead.
					if(data != null && data.hasExtra("CHANGE_CATEGORY_FROM_FLOW_USERS")){
						Intent intent = new Intent(this, OrganizationChartActivity.class);
						intent.putExtra("INVITE",true);
						intent.putExtra("RETURN_PARTICIPANT",true);
						intent.putExtras(detailExtra.getBundle());
						startActivityForResult(intent,organizationRequestCode);
						return;
					}

					// An intent without this list yields a null reference, whose loop throws and
					// is reported by the catch below.
					ArrayList<Participant> selectedUsers =   data.getParcelableArrayListExtra(ParticipantFlowSelectActivity.class.getSimpleName()) ;
					for(Participant participant:selectedUsers){
						params.add(ContactUtils.toParticipantParam(participant));
					}

					sendInvitations(params);
				}catch (Exception e)
				{
					ErrorUtils.showError(this, "오류가 발생하였습니다",e);
				}
				break;
			//조직도 초대
			case organizationRequestCode:
				try
				{
					// People picked from the organization chart are invited the same way as the
					// other pickers.
					if(data !=null && data.hasExtra("INVITE_FROM_ORGANIZATION")){
						ArrayList<Participant> selectedUsers =   data.getParcelableArrayListExtra("INVITE_FROM_ORGANIZATION") ;
						for(Participant participant:selectedUsers){
							params.add(ContactUtils.toParticipantParam(participant));
						}
						sendInvitations(params);
					}
					else if(data !=null && data.hasExtra("CHANGE_CATEGORY_FROM_CHART")){
						// The chart can hand back to the flow picker, so the two pickers can pass
						// the user between them any number of times before an invitation is sent.
						Intent intent = new Intent(this, ParticipantFlowSelectActivity.class);
						intent.putExtra("INVITE",true);
						intent.putExtras(detailExtra.getBundle());
						startActivityForResult(intent,flowSelectRequestCode);
						fl_InviteLayout.setVisibility(View.GONE);
					}
				}catch (Exception e)
				{
					ErrorUtils.showError(this, "오류가 발생하였습니다",e);
				}
				break;
		}
	}

	/**
	 * 참여자 초대 요청
	 */
	private void sendInvitations(ArrayList<ParticipantParam> params) {
		try
		{
			// An empty list returns before any request is built.
			if(params.size() == 0)
				return;

			TX_COLABO2_SENDIENCE_C001_REQ req = new TX_COLABO2_SENDIENCE_C001_REQ(this,"COLABO2_SENDIENCE_C001");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setSessionKey(BizPref.Config.getSessionKey(this));
			req.setCollaboSrno(detailExtra.param.getCollaboSrno());

			// Each participant becomes one JSON object with RCVR_ID, RCVR_NM and RCVR_GB; two
			// participants give an array of two objects. Success arrives as COLABO2_SENDIENCE_C001
			// in msgTrRecv, which reloads the screen.
			JSONArray participantsArray = new JSONArray();
			for(ParticipantParam p: params)
			{
				JSONObject o = new JSONObject();
				o.put("RCVR_ID",p.receiverId);
				o.put("RCVR_NM",p.receiverName);
				o.put("RCVR_GB",p.receiverGb);

				participantsArray.put(o);
			}
			req.setReceiverList(participantsArray);
			comTran.sendRequest("COLABO2_SENDIENCE_C001", req.getSendMessage(), true);

		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);

		// setIntent must come first so getIntent, and the Extra_DetailView built from it, see the
		// new project's extras.
		setIntent(intent);

		detailExtra = new Extra_DetailView(this,getIntent());
		// Starts again at page 1 and reloads everything for the new project.
		pagination.initialize();
		reloadAll();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	/**
	 * 프로젝트 데이터 변경 수신
	 */
	@Override
	public void onCollaboDataChanged(String trCode,CollaboDetailViewItem content,String strCollaboSrno) {
		try
		{
			if(isFinishing())
				return;

			// Changes are ignored while the base class lock helper reports locked, and also when
			// they are for another project.
			if(lockHelper.isLocked())
				return;

			if(!strCollaboSrno.equals(detailExtra.param.getCollaboSrno())) return;

			// COLABO_D101 closes this screen at once, before any other handling.
			if(trCode.equals("COLABO_D101"))
			{
				finish();
				return;
			}

			// A participant change resets the list state and requests both the participant strip
			// and the first page of posts.
			if(trCode.equals("COLABO2_SENDIENCE_R101"))
			{
				resetListState();
				msgTrSend("COLABO2_SENDIENCE_R101");
				msgTrSend("COLABO2_R104");
			}

			// Any callback that carries content replaces projectItem and rebinds the bottom bar
			// and header from it.
			if(content != null) {
				projectItem = content;
				mDetailBottomMenuBar.setCollaboDetailViewItem(projectItem);
				bindProjectHeader();
			}

			// FLOW_VIEW_TYPE_U001 triggers a full reload after the content above has been applied.
			if(trCode.equals("FLOW_VIEW_TYPE_U001"))
			{
				reloadAll();
			}
		} catch (Exception e) {
			ErrorUtils.logError(e);
		}
	}

	/**
	 * 게시글 변경 수신
	 */
	@Override
	public void onPostDataChanged(String trCode, PostViewItem item, String collaboSrno, String postSrno, boolean IS_LAST_POST) {
		try
		{
			if(isFinishing())
				return;

			if(lockHelper.isLocked())
				return;

			if(!collaboSrno.equals(detailExtra.param.getCollaboSrno())) return;

			// Clearing refreshReply here is undone only when a pin response arrives.
			refreshReply = false;
			// Every post change for this project refreshes the task report first, whatever the
			// transaction code.
			msgTrSend("FLOW_TASK_REPORT_R001");

			// A new post: pagination returns to page 1, so the COLABO2_R104 handler clears
			// postItems before adding the fresh first page; tags are requested again.
			if(trCode.equals("COLABO2_COMMT_C101"))
			{
				pagination.initialize();

				msgTrSend("COLABO2_R104");
				msgTrSend("FLOW_TAG_R001");

				return;
			}

			// Edits, reactions and attendance changes fetch the changed post again and the newest
			// posts through reloadRemarks instead of running a full reload.
			if(trCode.equals("COLABO2_COMMT_U101") || trCode.equals("COLABO2_POST_EMT_U001") || trCode.equals("COLABO2_PB_SALES_U001") || trCode.equals("FLOW_SCHD_ATD_U002") || trCode.equals("FLOW_SCHD_ATD_U001"))
			{
				selectionItem.setLoadRecent(true);
				selectionItem.setKeepPosition(false);
				selectionItem.setCollaboSrno(collaboSrno);
				selectionItem.setCommtSrno(postSrno);
				// A missing post (index -1) skips the single-post refetch, but reloadRemarks still
				// loads the newest posts.
				int editedIndex = postItems.indexOf(new PostViewItem(collaboSrno,postSrno));
				if(editedIndex >= 0)
					refreshPost(postItems.get(editedIndex));
				reloadRemarks();
				msgTrSend("FLOW_TAG_R001");
				return;
			}

			// Participant removal reloads posts from page 1 without touching the header.
			if(trCode.equals("COLABO2_SENDIENCE_D001"))
			{
				pagination.initialize();
				msgTrSend("COLABO2_R104");
				return;
			}

			if(trCode.equals("COLABO2_TODO_U101"))
			{
				postAdapter.requestAttachRefresh();
			}

			// The remaining codes need the post in the loaded list; for a post not loaded, nothing
			// more happens.
			int targetIndex = postItems.indexOf(new PostViewItem(collaboSrno,postSrno));
			if(targetIndex < 0)
				return;

			if(trCode.equals("COLABO2_COMMT_D101"))
			{
				// Deleting the last post reloads from page 1 so the empty-state footer is
				// recomputed; otherwise the post is removed locally and only tags are reloaded.
				if(IS_LAST_POST)
				{
					pagination.initialize();
					msgTrSend("COLABO2_R104");
					msgTrSend("FLOW_TAG_R001");
				}
				else
				{
					postItems.remove(targetIndex);
					postAdapter.notifyDataSetChanged();
					msgTrSend("FLOW_TAG_R001");
				}
			} else {
				// Every other code replaces the loaded post with the item passed in, at the same
				// position.
				postItems.set(targetIndex,item);
				postAdapter.notifyDataSetChanged();
			}

			if(trCode.equals("COLABO2_PIN_C001") || trCode.equals("COLABO2_PIN_D001") || trCode.equals("COLABO2_U101") || trCode.equals("COLABO2_COMMT_U101")|| trCode.equals("COLABO2_COMMT_D101"))
			{
				// Pin-related changes rebuild the pin list from scratch; pinnedIds has to be
				// cleared first because showPins skips serial numbers it already holds.
				pinnedIds.clear();
				headerHolder.ll_TopicList.removeAllViews();
				headerHolder.ll_PinLayout.setVisibility(View.GONE);
				pagination.initialize();
				msgTrSend("COLABO2_PIN_R001");
			}

		}catch (Exception e){
			ErrorUtils.logError(e);
		}
	}

	/**
	 * 댓글 변경 수신
	 * @param trCode : "COLABO2_REMARK_C101","COLABO2_REMARK_D101","COLABO2_REMARK_U101","COLABO2_REMARK_EMT_U001"
	 */
	@Override
	public void onPostReplyDataChanged(String trCode, PostViewReplyItem item, String collaboSrno, String postSrno, String replySrno) {
		try
		{
			if(isFinishing())
				return;

			if(lockHelper.isLocked())
				return;

			if(!collaboSrno.equals(detailExtra.param.getCollaboSrno())) return;

			// Reply changes on posts that are not loaded are ignored.
			PostViewItem targetItem = new PostViewItem(collaboSrno,postSrno);
			int targetIndex = postItems.indexOf(targetItem);
			if(targetIndex < 0)
				return;

			// As in onPostDataChanged, the task report is refreshed and the changed post refetched
			// before the code-specific branches.
			refreshReply = false;
			msgTrSend("FLOW_TASK_REPORT_R001");
			refreshPost(postItems.get(targetIndex));

			if(trCode.equals("COLABO2_REMARK_C101"))
			{
				// Each of the three branches sets the same selection, so reloadRemarks fetches the
				// first seven posts and prepends any that are not loaded yet.
				selectionItem.setLoadRecent(true);
				selectionItem.setKeepPosition(false);
				selectionItem.setCollaboSrno(collaboSrno);
				selectionItem.setCommtSrno(postSrno);
				reloadRemarks();
				return;
			}

			if(trCode.equals("COLABO2_REMARK_D101"))
			{
				selectionItem.setLoadRecent(true);
				selectionItem.setKeepPosition(false);
				selectionItem.setCollaboSrno(collaboSrno);
				selectionItem.setCommtSrno(postSrno);
				reloadRemarks();
				return;
			}

			if(trCode.equals("COLABO2_REMARK_U101") | trCode.equals("COLABO2_REMARK_EMT_U001"))
			{
				selectionItem.setLoadRecent(true);
				selectionItem.setKeepPosition(false);
				selectionItem.setCollaboSrno(collaboSrno);
				selectionItem.setCommtSrno(postSrno);
				reloadRemarks();
				return;
			}
		}catch (Exception e){
			ErrorUtils.logError(e);
		}
	}

	/**
	 * 하단 메뉴 배지 갱신
	 */
	@Override
	public void onBottomMenuBadgeCountChanged() {
		mDetailBottomMenuBar.updateBadgeCount();
	}

	/**
	 * 통신 오류 시 새로고침 표시 해제
	 */
	@Override
	public void msgTrError(String trCode) throws Exception {
		// Stops the pull-to-refresh spinner and clears pagination's loading flag so scrolling can
		// request the page again.
		mSwipeRefreshLayout.setRefreshing(false);
		pagination.setLoading(false);
	}

	@Override
	public void msgTrCancel(String trCode) {
	}

	public void refreshView() {
	}

	@Override
	public void showToast(String text) {
		// A null text falls back to a default message resource.
		UIUtils.CollaboToast.makeText(this, text == null ? getResources().getString(R.string.POSTDETAIL_A_081) : text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void msgTrSend(String trCode) {
		try
		{
			// Dispatches on the transaction code; a code with no branch sends nothing.
			if(trCode.equals("COLABO2_R103"))
			{
				TX_COLABO2_R103_REQ req = new TX_COLABO2_R103_REQ(this,trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				req.setCollaboSrno(detailExtra.param.getCollaboSrno());
				comTran.sendRequest(trCode, req.getSendMessage(), false);
				return;
			} else if(trCode.equals("FLOW_TASK_REPORT_R001")) {
				TX_FLOW_TASK_REPORT_R001_REQ req = new TX_FLOW_TASK_REPORT_R001_REQ(this, trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				req.setCollaboSrno(detailExtra.param.getCollaboSrno());
				comTran.sendRequest(trCode, req.getSendMessage(), false);
				return;
			} else if(trCode.equals("COLABO2_ALAM_L104")) {
				TX_COLABO2_ALAM_L104_REQ req = new TX_COLABO2_ALAM_L104_REQ(this,trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				// Empty start and end serial numbers; showAllAlarms switches the request between
				// "Y" and "N" for the whole alarm list.
				req.setStartSrno("");
				req.setEndSrno("");
				req.setCollaboSrno(detailExtra.param.getCollaboSrno());
				req.setShowAllYn(showAllAlarms ? "Y" : "N");
				comTran.sendRequest(trCode, req.getSendMessage(), false);
				return;
			} else if(trCode.equals("COLABO2_PIN_R001")) {
				TX_COLABO2_PIN_R001_REQ req = new TX_COLABO2_PIN_R001_REQ(this,trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				req.setCollaboSrno(detailExtra.param.getCollaboSrno());
				comTran.sendRequest(trCode, req.getSendMessage(), false);
				return;
			} else if(trCode.equals("FLOW_TAG_R001")) {
				TX_FLOW_TAG_R001_REQ req = new TX_FLOW_TAG_R001_REQ(this, trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				req.setCollaboSrno(detailExtra.param.getCollaboSrno());
				// Asks for the first page of ten ranked tags; the response replaces the header tag
				// row.
				req.setRankYn("Y");
				req.setPageSize("10");
				req.setPageNo("1");
				comTran.sendRequest(trCode, req.getSendMessage(), false);
				return;
			} else if(trCode.equals("COLABO2_R104")) {
				// Routed to requestReplies so the request carries pagination's current page number
				// and size.
				requestReplies();
				return;
			} else if(trCode.equals("COLABO2_SENDIENCE_D001")) {
				TX_COLABO2_SENDIENCE_D001_REQ req = new TX_COLABO2_SENDIENCE_D001_REQ(this,"COLABO2_SENDIENCE_D001");
				req.setUserId(BizPref.Config.getUserId(this));
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				req.setCollaboSrno(detailExtra.param.getCollaboSrno());
				// Sends the current user's own id as the participant with target type "U"; the
				// response notifies other screens and closes this one.
				req.setParticipantId(BizPref.Config.getUserId(this));
				req.setTargetType("U");
				comTran.sendRequest(trCode, req.getSendMessage(), refreshReply);
				return;
			} else if(trCode.equals("COLABO2_SENDIENCE_R101")) {
				TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this,trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setCollaboSrno(detailExtra.param.getCollaboSrno());
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				req.setSrchGb("P");
				comTran.sendRequest(trCode, req.getSendMessage(), false);
				return;
			} else if(trCode.equals("COLABO2_ALAM_U102")) {
				TX_COLABO2_ALAM_U102_REQ req = new TX_COLABO2_ALAM_U102_REQ(this,trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				req.setCollaboSrno(detailExtra.param.getCollaboSrno());
				comTran.sendRequest(trCode, req.getSendMessage(), true);
				return;
			} else if(trCode.equals("COLABO2_CHAT_C001")) {
				TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(this,"COLABO2_CHAT_C001");
				req.setUserId(BizPref.Config.getUserId(this));
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				req.setCollaboSrno(detailExtra.param.getCollaboSrno());
				// Empty room name and a single receiver entry with an empty id; the response opens
				// ChatActivity without the video flag.
				req.setRoomName("");

				JSONArray inrcvrUserList = new JSONArray();
				JSONObject inrcvrUser = new JSONObject();
				inrcvrUser.put("IN_RCVR_USER_ID","");
				inrcvrUserList.put(inrcvrUser);
				req.setReceiverList(inrcvrUserList);

				comTran.sendRequest(trCode, req.getSendMessage(), true);
				return;
			} else if(trCode.equals("FLOW_TASK_REPORT_U001")) {
				TX_FLOW_TASK_REPORT_U001_REQ req = new TX_FLOW_TASK_REPORT_U001_REQ(this,trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				req.setCollaboSrno(detailExtra.param.getCollaboSrno());
				// Sends the fold flag already toggled locally by showMoreProjectReport.
				req.setFoldYn(chartExtra.param.getFoldYn());

				comTran.sendRequest(trCode, req.getSendMessage(), false);
			} else if(trCode.equals("FLOW_TASK_CLOSE_U001")){
				TX_FLOW_TASK_CLOSE_U001_REQ req = new TX_FLOW_TASK_CLOSE_U001_REQ(this,trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				comTran.sendRequest(trCode, req.getSendMessage(), false);
			}else if( trCode.equals("COLABO2_INVT_C001")){
				TX_COLABO2_INVT_C001_REQ req = new TX_COLABO2_INVT_C001_REQ(this,trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setSessionKey(BizPref.Config.getSessionKey(this));
				req.setCollaboSrno(detailExtra.param.getCollaboSrno());
				// inviteType must be set before this call, since msgTrRecv reads the same field to
				// decide how the returned URL is shared.
				req.setInviteType(inviteType);
				comTran.sendRequest(trCode, req.getSendMessage(), true);
			}
		}catch (Exception e)
		{
			ErrorUtils.showError(this, "오류가 발생하였습니다",e);
		}
	}

	/**
	 * 데이터 Tran 수신 처리
	 */
	@Override
	public void msgTrRecv(String trCode,Object object) {
		try
		{
			if(trCode.equals("COLABO2_R103"))
			{
				TX_COLABO2_R103_RES res = new TX_COLABO2_R103_RES(this,object,trCode);

				// Each stored profile value is written only when the response differs from it.
				if(!res.getUserName().equals(BizPref.Config.getUserName(this)))
					BizPref.Config.setUserName(this, res.getUserName());

				if(!res.getCompanyName().equals(BizPref.Config.getCompanyName(this)))
					BizPref.Config.setCompanyName(this,res.getCompanyName());

				if(!res.getDepartmentName().equals(BizPref.Config.getDepartmentName(this)))
					BizPref.Config.setDepartmentName(this,res.getDepartmentName());

				// A fresh adapter over the same postItems list replaces the one from setupViews.
				postAdapter = new DetailViewPostAdapter(this, this, postItems,getSupportFragmentManager());
				mListView.setAdapter(postAdapter);

				if(!TextUtils.isEmpty(deployList.getPOST_VIEW_SELECT()))
				{
					postAdapter.setFilter(res.getPostViewSelect());
				}

				projectItem = CollaboDetailViewItem.from(res);
				// Participant types "1" and "2" make the participant list read-only and mark the
				// project not editable.
				if("1".equals(res.getSendienceGb())|"2".equals(res.getSendienceGb()))
				{
					participantEditable = false;
					projectItem.setEditYn("N");
				}
				// Copies the response settings into detailExtra so every screen opened with its
				// bundle, such as the editors and pickers, receives the current values.
				detailExtra.param.setProjectTitle(projectItem.getProjectTitle());
				detailExtra.param.setManagerYn(projectItem.getManagerYn());
				detailExtra.param.setManagerOnlyWriteYn(projectItem.getManagerOnlyWriteYn());
				detailExtra.param.setManagerCommentYn(projectItem.getManagerCommentYn());
				detailExtra.param.setEditAuthYn(projectItem.getEditAuthYn());
				detailExtra.param.setProjectContent(projectItem.getProjectContent());
				detailExtra.param.setPushAlarmYn(projectItem.getPushAlarmYn());
				detailExtra.param.setJoinAuthYn(projectItem.getJoinAuthYn());
				detailExtra.param.setAdminYn(projectItem.getAdminYn());
				detailExtra.param.setOpenYn(projectItem.getOpenYn());
				detailExtra.param.setCommentViewYn(projectItem.getCommentViewYn());
				detailExtra.param.setDownloadYn(projectItem.getDownloadYn());
				detailExtra.param.setHideYn(projectItem.getHideYn());
				detailExtra.param.setCreateDttm(projectItem.getCreateDttm());
				detailExtra.param.setCollaboSrno(projectItem.getCollaboSrno());
				detailExtra.param.setWriteSetting(projectItem.getWriteSetting());
				detailExtra.param.setPostWriteSetting(projectItem.getWriteSetting());
				detailExtra.param.setStartDttm(projectItem.getStartDttm());
				detailExtra.param.setCategorySrno(projectItem.getCategorySrno());
				detailExtra.param.setEndDttm(projectItem.getEndDttm());
				detailExtra.param.setStatus(projectItem.getStatus());
				detailExtra.param.setFilterYn(res.getFilterYn());
				detailExtra.param.setPostViewSelect(res.getPostViewSelect());

				mDetailBottomMenuBar.setExtra_DetailView(detailExtra);
				mDetailBottomMenuBar.setCollaboDetailViewItem(projectItem);

				// Header binding comes before applyProjectColor, which then recolors the texts and
				// bookmark for the stored color index.
				bindProjectHeader();

				applyProjectColor(projectItem.getBgColor());

				// From here on getViewState evaluates loading and posts instead of returning 2 for
				// the first creation.
				initialState = false;

				// Alarms are requested only after projectItem is filled, because their handler
				// reads its serial number.
				msgTrSend("COLABO2_ALAM_L104");

				return;
			}
			else if(trCode.equals("FLOW_TASK_REPORT_R001"))
			{
				TX_FLOW_TASK_REPORT_R001_RES res = new TX_FLOW_TASK_REPORT_R001_RES(this,object,trCode);

				// Counts and percentages are stored in chartExtra as strings; showTaskReport
				// parses the counts for the pie slices.
				chartExtra.param.setFoldYn(res.getFoldYn());
				chartExtra.param.setTaskReportYn(res.getTaskReportYn());
				chartExtra.param.setTotalCount(res.getTotalCount());

				chartExtra.param.setRequestCount(res.getRequestCount());
				chartExtra.param.setRequestPercent(res.getRequestPercent());

				chartExtra.param.setProgressCount(res.getProgressCount());
				chartExtra.param.setProgressPercent(res.getProgressPercent());

				chartExtra.param.setFeedbackCount(res.getFeedbackCount());
				chartExtra.param.setFeedbackPercent(res.getFeedbackPercent());

				chartExtra.param.setCompleteCount(res.getCompleteCount());
				chartExtra.param.setCompletePercent(res.getCompletePercent());

				chartExtra.param.setHoldCount(res.getHoldCount());
				chartExtra.param.setHoldPercent(res.getHoldPercent());

				showTaskReport();

			} else if(trCode.equals("COLABO2_SENDIENCE_R101")){
				TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(this,object,trCode);
				showParticipants(res);
				return;

			} else if(trCode.equals("COLABO2_ALAM_L104")) {
				TX_COLABO2_ALAM_L104_RES res = new TX_COLABO2_ALAM_L104_RES(this,object,trCode);
				// The alarm count is parsed as an integer and passed to the shared project-change
				// notice; a non-numeric count throws into the catch below.
				showAlarms(res);
				notifyProjectChanged(this, projectItem.getCollaboSrno(), -1, Integer.parseInt(res.getAlarmCount()));
				EventProvider.getInstance().post(projectItem.getCollaboSrno());	// 알람갯수 변경
				return;
			} else if(trCode.equals("COLABO2_PIN_R001")) {
				TX_COLABO2_PIN_R001_RES res = new TX_COLABO2_PIN_R001_RES(this,object,trCode);
				showPins(res);

				// refreshReply goes back to true on each pin response.
				refreshReply = true;
				// With pinRefresh true the pin response chains into the post page request; after a
				// pin toggle only loading is cleared and the bottom message re-evaluated.
				if(pinRefresh)
					msgTrSend("COLABO2_R104");
				else{
					setLoading(false);
					if(getViewState() == 2 && hasMoreReplies())
					{
						bottomMessageView.setVisibility(View.VISIBLE);
					}
				}
				// Reset so the next pin response, unless another toggle intervenes, reloads posts
				// again.
				pinRefresh=true;

				return;
			} else if(trCode.equals("FLOW_TAG_R001")) {
				TX_FLOW_TAG_R001_RES res = new TX_FLOW_TAG_R001_RES(this, object, trCode);

				showTags(res.getRecord());

				return;
			} else if(trCode.equals("COLABO2_R104")) {

				// Both spinners are stopped here whether reloadAll showed the swipe indicator or
				// the progress dialog.
				mSwipeRefreshLayout.setRefreshing(false);
				progressDialog.dismissProgress("");

				setLoading(false);
				progressBarView.setVisibility(View.GONE);

				PrintLog.printDebug("detail", "displayReplyAuthority // detailview // getMNGR_WR_CM_YN >> " + projectItem.getManagerCommentYn());

				// The parser receives the view filter, project type and manager-comment flag so
				// the post items are built with them.
				COLABO2_R104_RES res = new COLABO2_R104_RES((JSONArray)object, detailExtra.param.getViewFilter(), detailExtra.param.getProjectType(), projectItem.getManagerCommentYn());
				// Page "1" clears the list, so a fresh load replaces it and later pages append.
				// After reloadAll the check sees "1", then applyReplyPage moves to page 2 when
				// NEXT_YN is "Y", and the next scroll request's response is appended.
				if("1".equals(pagination.getPageNo())){
					postItems.clear();
				}
				postItems.addAll(res.getPostList());
				// The page counter advances only after the clear check above, which is why the
				// first page is recognized by "1".
				applyReplyPage(res);
				refreshPostList();

				// Both bottom bars refresh after each post page so their badges match the new
				// list.
				bottomMenuBar.refresh();
				mDetailBottomMenuBar.updateBadgeCount();

				return;
			} else if(trCode.equals("COLABO2_SENDIENCE_D001")) {
				// The response's project serial number goes out to other screens before this one
				// closes.
				notifyCollaboDataChanged(this, trCode, new TX_COLABO2_SENDIENCE_D001_RES(this,object,trCode).getCollaboSrno());
				finish();

				return;
			} else if(trCode.equals("COLABO2_C105")) {
				notifyCollaboDataChanged(this, trCode, new TX_COLABO2_C105_RES(this,object,trCode).getCollaboSrno());
				// The message shown depends on projectItem's alarm flag as already updated.
				UIUtils.showMessage(this,"Y".equals(projectItem.getAlarmYn()) ? getString(R.string.PRJDETAIL_A_037) : getString(R.string.PRJDETAIL_A_036));
				return;
			} else if(trCode.equals("COLABO_D101")) {
				notifyCollaboDataChanged(this,trCode,projectItem.getCollaboSrno());
				finish();
				return;

			} else if(trCode.equals("COLABO2_SENDIENCE_C001")) {
				// After inviting, the whole screen reloads; the toast differs when joining needs
				// approval and the user is not a manager.
				reloadAll();
				if("Y".equals(projectItem.getJoinAuthYn()) && "N".equals(projectItem.getManagerYn()))
					UIUtils.CollaboToast.makeText(getApplication(), getString(R.string.PRJATTENDEE_A_063), Toast.LENGTH_SHORT).show();
				else
					UIUtils.CollaboToast.makeText(getApplication(), getString(R.string.PRJATTENDEE_A_002), Toast.LENGTH_SHORT).show();

			} else if(trCode.equals("COLABO2_BG_COLOR_U001")) {
				// A finishing activity skips the broadcast of the new color.
				if(!isFinishing()) notifyProjectChanged(this,projectItem.getCollaboSrno(),bgColorIndex, -1);
				return;
			} else if(trCode.equals("COLABO2_ALAM_U102")) {

				// Read-all clears the alarm section, resets the show-all flag and reports zero
				// unread alarms to other screens.
				headerHolder.ll_AlarmLayout.setVisibility(View.GONE);
				headerHolder.ll_AlarmList.removeAllViews();
				showAllAlarms = false;
				alarmItems.clear();

				notifyProjectChanged(this,projectItem.getCollaboSrno(),-1, 0);
				notifyAlarmChanged(this,detailExtra.param.getCollaboSrno(),"",new ArrayList<>(),true);
			} else if(trCode.equals("COLABO2_ALAM_U002")) {
				// COLABO2_ALAM_U002 re-requests the alarm list.
				msgTrSend("COLABO2_ALAM_L104");
			} else if(trCode.equals("COLABO2_CHAT_C001")) {

				TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(this, object, trCode);

				Extra_Chat chatExtra = new Extra_Chat(this);
				chatExtra.param.setRoomSrno(res.getRoomSrno());
				chatExtra.param.setRoomName(res.getRoomName());
				chatExtra.param.setRoomType(res.getRoomType());

				Intent intent = new Intent(this, ChatActivity.class);
				intent.putExtras(chatExtra.getBundle());
				startActivity(intent);
			} else if(trCode.equals("COLABO2_INVT_C001")){


				// The returned invite URL goes to the messenger share, e-mail, the link dialog or
				// SMS according to inviteType; any other type leaves it unused.
				TX_COLABO2_INVT_C001_RES res = new TX_COLABO2_INVT_C001_RES(this,object,trCode);
				String inviteMessage = res.getInviteUrl();

				if(kakaoInviteType.equals(inviteType))
				{
					sendKakao(inviteMessage);
				} else if(mailInviteType.equals(inviteType)){
					sendEmail(inviteMessage);
				} else if(linkInviteType.equals(inviteType)){
					showInviteDialog(inviteMessage);
				} else if(smsInviteType.equals(inviteType)){
					sendSmsInvite(inviteMessage);
				}
				return;
			}
		} catch (Exception e) {
			ErrorUtils.showError(this, "오류가 발생하였습니다",e);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		try
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);

			// Only the storage request code is handled; granting resumes the download of the file
			// saved in selectedFile, and denial is recorded in preferences.
			if(requestCode == permissionRequestCode) {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					new FileDownloadManager().download(this, selectedFile);
				} else {
					BizPref.Config.setStoragePermissionDenied(this, true);
				}
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

    /* Event 처리 Function */
	@OnClick({R.id.fb_write
			, R.id.fb_editor
			, R.id.fb_todo
			, R.id.fb_calendar
			, R.id.fb_task
			, R.id.AddFloatingMenuBackground
			, R.id.fl_InviteLayout
			, R.id.ll_InviteEmpl
            , R.id.ll_InviteFlow
            , R.id.ll_InviteMail
			, R.id.ll_InviteLink
            , R.id.btn_project_video
			, R.id.ll_InviteKakao
			, R.id.ll_InviteSms
			, R.id.ll_task_complete
			, R.id.ll_task_progress
			, R.id.ll_task_request
			, R.id.ll_task_feedback
			, R.id.ll_task_hold
			, R.id.fl_TaskReportClose
			, R.id.fl_TaskReportLayout

	})
	public void onViewClick(View view) {
		try {
			switch (view.getId())
			{
				case R.id.fb_write:
					// Closing the menu without animation before launching keeps it from showing
					// over the returning screen.
					AddFloatingMenuBackground.setVisibility(View.GONE);
					AddFloatingMenu.close(false);

					openModifyPost();

					break;
				case R.id.fb_editor:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					AddFloatingMenu.close(false);

					openEditPost();

					break;
				case R.id.fb_todo:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					AddFloatingMenu.close(false);

					openWriteTodo();

					break;
				case R.id.fb_calendar:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					AddFloatingMenu.close(false);

					openWriteSchedule();
					break;
				case R.id.fb_task:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					AddFloatingMenu.close(false);

					openWriteTask();

					break;
				case R.id.fl_InviteLayout:
					fl_InviteLayout.setVisibility(View.GONE);
					break;
				case R.id.ll_InviteEmpl:
					// The employee invite first checks the paid status; openInvite runs from that
					// response.
					requestBuyingInfo();
					fl_InviteLayout.setVisibility(View.GONE);
					break;
				case R.id.AddFloatingMenuBackground:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					AddFloatingMenu.close(false);
					break;
				case R.id.btn_EmptyViewAdd:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					AddFloatingMenu.close(false);
					// Opens the invite panel after closing the write menu.
					fl_InviteLayout.setVisibility(View.VISIBLE);
					break;
				case R.id.ll_InviteKakao:
					inviteType = kakaoInviteType;
					fl_InviteLayout.setVisibility(View.GONE);

					// The panel closes first, then the invite link request goes out.
					msgTrSend("COLABO2_INVT_C001");
					break;

				case R.id.ll_InviteLink:
					fl_InviteLayout.setVisibility(View.GONE);
					inviteType = linkInviteType;
					msgTrSend("COLABO2_INVT_C001");
					break;

				case R.id.ll_InviteFlow:
					Intent intent = new Intent(this, ParticipantFlowSelectActivity.class);
					// A non-empty tree setting adds the INVITE extra for the flow picker.
					if(!"".equals(deployList.getINTIVE_DVSN_TREE()))
					{
						intent.putExtra("INVITE",true);
					}
					intent.putExtras(detailExtra.getBundle());
					startActivityForResult(intent,flowSelectRequestCode);
					fl_InviteLayout.setVisibility(View.GONE);
					break;

				case R.id.ll_InviteSms:
					inviteType = smsInviteType;
					fl_InviteLayout.setVisibility(View.GONE);
					msgTrSend("COLABO2_INVT_C001");
					break;

				case R.id.ll_InviteMail:
					inviteType = mailInviteType;
					fl_InviteLayout.setVisibility(View.GONE);

					msgTrSend("COLABO2_INVT_C001");
					break;

				case R.id.btn_project_video:
					// The video button opens the project chat with the video flag set.
					openChat(true);
					break;
				case R.id.ll_task_request:
					// Each status row writes the shared task filter with only its own status "Y"
					// and filter type "3" before opening TaskActivity; openTaskList writes all
					// five as "Y".
					BizPref.ProjectFilter.setFilterYn(this, "Y");
					BizPref.ProjectFilter.setRequestYn(this, "Y");
					BizPref.ProjectFilter.setProgressYn(this, "N");
					BizPref.ProjectFilter.setFeedbackYn(this, "N");
					BizPref.ProjectFilter.setCompleteYn(this, "N");
					BizPref.ProjectFilter.setHoldYn(this, "N");
					BizPref.ProjectFilter.setFilterType(this, "3");
					Intent intent1 = new Intent(this, TaskActivity.class);
					intent1.putExtras(detailExtra.getBundle());
					startActivity(intent1);
					break;
				case R.id.ll_task_progress:
					BizPref.ProjectFilter.setFilterYn(this, "Y");
					BizPref.ProjectFilter.setRequestYn(this, "N");
					BizPref.ProjectFilter.setProgressYn(this, "Y");
					BizPref.ProjectFilter.setFeedbackYn(this, "N");
					BizPref.ProjectFilter.setCompleteYn(this, "N");
					BizPref.ProjectFilter.setHoldYn(this, "N");
					BizPref.ProjectFilter.setFilterType(this, "3");
					Intent intent2 = new Intent(this, TaskActivity.class);
					intent2.putExtras(detailExtra.getBundle());
					startActivity(intent2);
					break;
				case R.id.ll_task_feedback:
					BizPref.ProjectFilter.setFilterYn(this, "Y");
					BizPref.ProjectFilter.setRequestYn(this, "N");
					BizPref.ProjectFilter.setProgressYn(this, "N");
					BizPref.ProjectFilter.setFeedbackYn(this, "Y");
					BizPref.ProjectFilter.setCompleteYn(this, "N");
					BizPref.ProjectFilter.setHoldYn(this, "N");
					BizPref.ProjectFilter.setFilterType(this, "3");
					Intent intent3 = new Intent(this, TaskActivity.class);
					intent3.putExtras(detailExtra.getBundle());
					startActivity(intent3);
					break;
				case R.id.ll_task_complete:
					BizPref.ProjectFilter.setFilterYn(this, "Y");
					BizPref.ProjectFilter.setRequestYn(this, "N");
					BizPref.ProjectFilter.setProgressYn(this, "N");
					BizPref.ProjectFilter.setFeedbackYn(this, "N");
					BizPref.ProjectFilter.setCompleteYn(this, "Y");
					BizPref.ProjectFilter.setHoldYn(this, "N");
					BizPref.ProjectFilter.setFilterType(this, "3");
					Intent intent4 = new Intent(this, TaskActivity.class);
					intent4.putExtras(detailExtra.getBundle());
					startActivity(intent4);
					break;
				case R.id.ll_task_hold:
					BizPref.ProjectFilter.setFilterYn(this, "Y");
					BizPref.ProjectFilter.setRequestYn(this, "N");
					BizPref.ProjectFilter.setProgressYn(this, "N");
					BizPref.ProjectFilter.setFeedbackYn(this, "N");
					BizPref.ProjectFilter.setCompleteYn(this, "N");
					BizPref.ProjectFilter.setHoldYn(this, "Y");
					BizPref.ProjectFilter.setFilterType(this, "3");
					Intent intent5 = new Intent(this, TaskActivity.class);
					intent5.putExtras(detailExtra.getBundle());
					startActivity(intent5);
					break;
				case R.id.fl_TaskReportClose:
				case R.id.fl_TaskReportLayout:
					// Both the close button and the overlay hide the task report.
					fl_TaskReportLayout.setVisibility(View.GONE);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			ErrorUtils.showError(this, "오류가 발생하였습니다",e);
		}



	}

	/* onBackPressed */
	@Override
	public void onBackPressed()
	{
		// Back closes one layer at a time: the write menu, then the color panel, the task report
		// and the invite panel; only when none is open does it leave the screen.
		if (AddFloatingMenu.isOpened()) {
			AddFloatingMenuBackground.setVisibility(View.GONE);
			AddFloatingMenu.close(true);
		}else if(fl_changeBackgroundColor.getVisibility() == View.VISIBLE){
			fl_changeBackgroundColor.setVisibility(View.GONE);
		}
		else if(fl_TaskReportLayout.getVisibility()== View.VISIBLE){
			fl_TaskReportLayout.setVisibility(View.GONE);
		}
		else if(fl_InviteLayout.getVisibility() == View.VISIBLE){
			fl_InviteLayout.setVisibility(View.GONE);
		}else {
			super.onBackPressed();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void bindHeader()
	{
		try
		{
			// Binds the header from intent extras before the project response arrives;
			// bindProjectHeader later rebinds it from projectItem.
			headerHolder.tv_Title.setText(detailExtra.param.getProjectTitle());

			//즐겨찾기
			if(projectItem.getBookmarkYn().equals("Y")) {
				headerHolder.iv_Bookmark.setAlpha(1f);
				headerHolder.iv_Bookmark.setBackgroundResource(R.drawable.star_on);
			} else {
				headerHolder.iv_Bookmark.setAlpha(.5f);
				headerHolder.iv_Bookmark.setBackgroundResource(detailExtra.param.getBgColor().equals("0") ? R.drawable.star_off_bk : R.drawable.star_off_wh);
			}
			headerHolder.iv_Bookmark.setVisibility(View.VISIBLE);


			// Three header styles: public projects and ordinary ones show the invite button, admin
			// projects hide it; icons use the dark variant for color index "0".
			if("Y".equals(projectItem.getOpenYn()))
			{
				headerHolder.iv_ProjectInfo.setBackgroundResource(detailExtra.param.getBgColor().equals("0") ? R.drawable.icon_public_bk : R.drawable.ico_042_wh);
				headerHolder.tv_ProjectInfo.setText(String.format(getString(R.string.PRJDETAIL_A_032), detailExtra.param.getSendienceCount()));
				headerHolder.ll_invite.setVisibility(View.VISIBLE);

			}
			else if("Y".equals(projectItem.getAdminYn()))
			{
				headerHolder.ll_invite.setVisibility(View.GONE);
				headerHolder.iv_ProjectInfo.setBackgroundResource(detailExtra.param.getBgColor().equals("0") ? R.drawable.icon_admin : R.drawable.ico_03_wh);
				headerHolder.tv_ProjectInfo.setText(String.format(getString(R.string.PRJDETAIL_A_040), detailExtra.param.getSendienceCount()));

			}
			else {
				headerHolder.iv_ProjectInfo.setBackgroundResource(detailExtra.param.getBgColor().equals("0") ? R.drawable.icon_admin : R.drawable.ico_043_wh);
				headerHolder.tv_ProjectInfo.setText(String.format(getString(R.string.PRJDETAIL_A_033), detailExtra.param.getSendienceCount()));
				headerHolder.ll_invite.setVisibility(View.VISIBLE);
			}
			headerHolder.iv_ProjectInfo.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	private void bindProjectHeader() throws Exception
	{
		try
		{
			// Footer placeholders are updated first so they match the current view state.
			updateFooterVisibility();

			// An empty post type list hides the write menu completely.
			if(projectItem.getPostTypes().length() == 0)
			{
				AddFloatingMenu.setVisibility(View.GONE);
			} else {
				// Buttons are re-added from the comma list in reverse; "1,2,4" adds task, calendar
				// and then write. Type "5" adds the editor button, relabelled in portal mode.
				AddFloatingMenu.removeAllMenuButtons();
				String[] postSeleted = projectItem.getPostTypes().split(",");

				for(int i = postSeleted.length - 1; i >= 0; i--) {
					switch (postSeleted[i])
					{
						case "1":
							AddFloatingMenu.addMenuButton(fb_Write);
							break;
						case "2":
							AddFloatingMenu.addMenuButton(fb_Calendar);
							break;
						case "3":
							AddFloatingMenu.addMenuButton(fb_Todo);
							break;
						case "4":
							AddFloatingMenu.addMenuButton(fb_Task);
							break;
						case "5":
							if(CommonUtil.isPortalMode(this))
							{
								fb_Editor.setLabelText(getString(R.string.PRJDETAIL_A_003));
							}

							AddFloatingMenu.addMenuButton(fb_Editor);
							break;
					}
				}
				AddFloatingMenu.setVisibility(View.VISIBLE);
			}

			//Floating All 비활성화 조건
			if("Y".equals(projectItem.getManagerOnlyWriteYn()) && !"Y".equals(projectItem.getManagerYn()))
			{
				// Manager-only writing with a non-manager user hides every write button while the
				// menu itself stays visible.
				fb_Write.setVisibility(View.GONE);
				fb_Editor.setVisibility(View.GONE);
				fb_Calendar.setVisibility(View.GONE);
				fb_Todo.setVisibility(View.GONE);
				fb_Task.setVisibility(View.GONE);
			}

			//전체 글 조회 네트워크 타기전에는 더보기 설정 안함
			if(!pagination.hasNext() && getViewState() == 2)
			{
				// Checked only after the last page, so the message does not appear while more
				// posts can still load.
				if(hasMoreReplies())
				{
					bottomMessageView.setVisibility(View.VISIBLE);
				}
			}

			//프로젝트 이름
			String projectName = "";
			int sdk_ver = Build.VERSION.SDK_INT;
			// Below API 23 spaces become non-breaking spaces, so the title cannot wrap between
			// words.
			if( sdk_ver >= Build.VERSION_CODES.M )
			{
				projectName = projectItem.getProjectTitle();
			}
			else
			{
				projectName = projectItem.getProjectTitle().replace(" ", "\u00a0");
			}
			headerHolder.tv_Title.setText(projectName);
			toolbar_title.setText(projectName);

			//즐겨찾기
			if(projectItem.getBookmarkYn().equals("Y")) {
				headerHolder.iv_Bookmark.setAlpha(1f);
				headerHolder.iv_Bookmark.setBackgroundResource(R.drawable.star_on);
			} else {
				headerHolder.iv_Bookmark.setAlpha(.5f);
				headerHolder.iv_Bookmark.setBackgroundResource(projectItem.getBgColor().equals("0") ? R.drawable.star_off_bk : R.drawable.star_off_wh);
			}
			headerHolder.iv_Bookmark.setVisibility(View.VISIBLE);

			// On API 24 and above newlines become <br> tags before parsing; older versions parse
			// the raw text, where HTML parsing collapses the newlines.
			if(sdk_ver >= Build.VERSION_CODES.N){
				headerHolder.tv_ProjectContent.setText(Html.fromHtml(projectItem.getProjectContent().replaceAll("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY));
			}else{
				headerHolder.tv_ProjectContent.setText(Html.fromHtml(projectItem.getProjectContent()));
			}
			// Removing before adding keeps one copy of the listener registered however often the
			// header is rebound.
			headerHolder.tv_ProjectContent.getViewTreeObserver().removeOnGlobalLayoutListener(descriptionLayoutListener);
			headerHolder.tv_ProjectContent.getViewTreeObserver().addOnGlobalLayoutListener(descriptionLayoutListener);

			// Same three styles as bindHeader, but taken from projectItem and its participant
			// count.
			if("Y".equals(projectItem.getOpenYn()))
			{
				headerHolder.iv_ProjectInfo.setBackgroundResource(projectItem.getBgColor().equals("0") ? R.drawable.icon_public_bk : R.drawable.ico_042_wh);
				headerHolder.tv_ProjectInfo.setText(String.format(getString(R.string.PRJDETAIL_A_032), projectItem.getSendienceCount()));
				headerHolder.ll_invite.setVisibility(View.VISIBLE);
			}
			else if("Y".equals(projectItem.getAdminYn()))
			{
				headerHolder.ll_invite.setVisibility(View.GONE);
				headerHolder.iv_ProjectInfo.setBackgroundResource(projectItem.getBgColor().equals("0") ? R.drawable.icon_admin : R.drawable.ico_03_wh);
				headerHolder.tv_ProjectInfo.setText(String.format(getString(R.string.PRJDETAIL_A_040), projectItem.getSendienceCount()));
			}
			else {
				headerHolder.iv_ProjectInfo.setBackgroundResource(projectItem.getBgColor().equals("0") ? R.drawable.icon_admin : R.drawable.ico_043_wh);
				headerHolder.tv_ProjectInfo.setText(String.format(getString(R.string.PRJDETAIL_A_033), projectItem.getSendienceCount()));
				headerHolder.ll_invite.setVisibility(View.VISIBLE);
			}

			headerHolder.iv_ProjectInfo.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
			ErrorUtils.showError(this, "오류가 발생하였습니다",e);
		}
	}

    public void updateFooterVisibility()
    {
		// Every case sets all five footer views, so states don't leak into each other; an unknown
		// state leaves them as they are.
		switch (getViewState())
		{
			case 0: //정상적인 글이 하나도 없는 상태
				//관리자라면 글쓰기 버튼 표시
				if("Y".equals(projectItem.getAdminYn())){
					// With no posts, admins see the write prompt and everyone else the invite
					// prompt.
					emptyAddView.setVisibility(View.GONE);
					emptyWriteView.setVisibility(View.VISIBLE);
				}
				else{
					emptyAddView.setVisibility(View.VISIBLE);
					emptyWriteView.setVisibility(View.GONE);
				}
				emptyManagerView.setVisibility(View.GONE);
				progressBarView.setVisibility(View.GONE);
				bottomMessageView.setVisibility(View.GONE);
				break;
			case 1: //값을 불러왔지만 보여줄 글이 없는 상태
				emptyAddView.setVisibility(View.GONE);
				emptyWriteView.setVisibility(View.VISIBLE);
				emptyManagerView.setVisibility(View.GONE);
				progressBarView.setVisibility(View.GONE);
				bottomMessageView.setVisibility(View.GONE);
				break;

			case 2: //글이 하나라도 존재 할때
				emptyAddView.setVisibility(View.GONE);
				emptyWriteView.setVisibility(View.GONE);
				emptyManagerView.setVisibility(View.GONE);
				progressBarView.setVisibility(View.GONE);
				bottomMessageView.setVisibility(View.GONE);
				break;
			case 3: //최초 글 로딩 전 화면(빈화면)
				emptyAddView.setVisibility(View.GONE);
				emptyWriteView.setVisibility(View.GONE);
				emptyManagerView.setVisibility(View.GONE);
				progressBarView.setVisibility(View.VISIBLE);
				bottomMessageView.setVisibility(View.GONE);
				break;
			case 4: //초대상태
				emptyAddView.setVisibility(View.GONE);
				emptyWriteView.setVisibility(View.GONE);
				emptyManagerView.setVisibility(View.VISIBLE);
				progressBarView.setVisibility(View.GONE);
				bottomMessageView.setVisibility(View.GONE);
				break;
		}
    }

	/**
	 * 글쓰기 화면 이동
	 */

	public void openEditPost()
	{
		// Copies the latest project settings into detailExtra before bundling so the editor
		// receives current values.
		Intent intent = new Intent(this, EditPostActivity.class);
		detailExtra.param.setProjectTitle(projectItem.getProjectTitle());
		detailExtra.param.setCollaboSrno(projectItem.getCollaboSrno());
		detailExtra.param.setPostWriteSetting(projectItem.getWriteSetting());
		detailExtra.param.setManagerYn(projectItem.getManagerYn());
		intent.putExtras(detailExtra.getBundle());
		startActivity(intent);
	}

	public void openWriteSchedule()
	{
		Intent intent = new Intent(this, WriteSchedule.class);
		// The schedule editor receives the write settings and manager flag but not the title.
		detailExtra.param.setPostWriteSetting(projectItem.getWriteSetting());
		detailExtra.param.setManagerYn(projectItem.getManagerYn());
		intent.putExtras(detailExtra.getBundle());
		startActivity(intent);
	}

	public void openWriteTask()
	{
		Intent intent = new Intent(this, WriteTaskActivity.class);
		detailExtra.param.setProjectTitle(projectItem.getProjectTitle());
		detailExtra.param.setPostWriteSetting(projectItem.getWriteSetting());
		detailExtra.param.setManagerYn(projectItem.getManagerYn());
		intent.putExtras(detailExtra.getBundle());
		startActivity(intent);
	}

	public void openModifyPost()
	{
		Intent intent = new Intent(this, ModifyPost.class);
		detailExtra.param.setProjectTitle(projectItem.getProjectTitle());
		detailExtra.param.setCollaboSrno(projectItem.getCollaboSrno());
		detailExtra.param.setPostWriteSetting(projectItem.getWriteSetting());
		detailExtra.param.setManagerYn(projectItem.getManagerYn());
		intent.putExtras(detailExtra.getBundle());
		startActivity(intent);
	}

	public void openWriteTodo()
	{
		Intent intent = new Intent(this, WriteToDoActivity.class);
		detailExtra.param.setProjectTitle(projectItem.getProjectTitle());
		detailExtra.param.setPostWriteSetting(projectItem.getWriteSetting());
		detailExtra.param.setManagerYn(projectItem.getManagerYn());
		intent.putExtras(detailExtra.getBundle());
		startActivity(intent);
		GAUtils.logEvent(this, GAEventsConstants.DETAIL_VIEW.WRITE_TODO);
	}


	/* 로딩 상태 */
	private boolean loading = true;

	/**
	 * The loading flag starts true, so state 3 is reported until the first post page arrives.
	 */
	public void setLoading(boolean load)
	{
		loading = load;
	}

	/* 리스트 상태 : 값에 따라 리스트 보여지는 형태가 다름 */
	public int getViewState()
	{
		// Checks run in order: first creation gives 2, loading 3, no posts 0. All posts with
		// display type "A" and a participant count "1" give 0; "3" with a non-manager in a
		// manager-only project gives 4; otherwise 1.
		if(initialState)
		{
			return 2; //처음 Activity가 생성 되었을때
		}

		if(loading)
			return 3; // 최초 로딩중

		if(postItems.size() == 0) //글이 하나도 없을때
			return 0;

		// One post whose display type is not "A" is enough for state 2.
		for( int i=0; i<postItems.size(); i++ )
		{
			if(!"A".equals(postItems.get(i).getDisplayGb()))
			{
				return 2; //보여줄 글이 하나라도 있을 경우
			}
		}

		// A missing participant count leaves the list in state 2.
		if(projectItem.getSendienceCount() == null){
			return 2;
		}

		if("1".equals(projectItem.getSendienceCount())){
			return 0;
		}

		if(projectItem.getManagerYn().equals("N") && projectItem.getManagerOnlyWriteYn().equals("Y"))
			return 4; //빈화면 초대해야할경우

		return 1;
	}

	/**
	 * Binds header views against the inflated header, not the activity, because they live in the
	 * list's header view.
	 */
	public class HeaderViewHolder{

		@BindView(R.id.ll_project_header) LinearLayout ll_project_header;

		@BindView(R.id.tv_Title) TextView tv_Title;
		@BindView(R.id.iv_Bookmark) ImageView iv_Bookmark;
        @BindView(R.id.iv_ProjectInfo) ImageView iv_ProjectInfo;
        @BindView(R.id.tv_ProjectInfo) TextView tv_ProjectInfo;
		@BindView(R.id.tv_descriptionMore) TextView tv_descriptionMore;
		@BindView(R.id.tv_ProjectContent) TextView tv_ProjectContent;

		@BindView(R.id.ll_AlarmLayout) LinearLayout ll_AlarmLayout;
		@BindView(R.id.fl_AlramMore) FrameLayout fl_AlramMore;
		@BindView(R.id.ll_AlarmList) LinearLayout ll_AlarmList;
		@BindView(R.id.tv_AlarmBadgeCount) TextView tv_AlarmBadgeCount;

		@BindView(R.id.ll_PinLayout) LinearLayout ll_PinLayout;
		@BindView(R.id.fl_TopicMore) FrameLayout fl_TopicMore;
		@BindView(R.id.ll_TopicList) LinearLayout ll_TopicList;
		@BindView(R.id.tv_PinCount) TextView tv_PinCount;

        @BindView(R.id.ll_TagItem) LinearLayout ll_TagItem;
        @BindView(R.id.ll_TagList) LinearLayout ll_TagList;
        @BindView(R.id.ll_FoldViewGreaterEventArea) LinearLayout ll_FoldViewGreaterEventArea;

        //프로젝트 리포트
		@BindView(R.id.ll_projectreport) LinearLayout ll_projectreport;
		@BindView(R.id.ll_TaskReport) LinearLayout ll_TaskReport;
		@BindView(R.id.tv_ReportCount) TextView tv_ReportCount;

		@BindView(R.id.hs_HotTagList) HorizontalScrollView hs_HotTagList;
		@BindView(R.id.ll_invite_button)LinearLayout ll_invite;

		public HeaderViewHolder(View view)
		{
			ButterKnife.bind(this,view);
			// Enterprise builds make the description text unselectable.
			if (Conf.isEnterprise) {
				tv_ProjectContent.setTextIsSelectable(false);
			}
		}

	}

	private void initObjects() throws Exception
	{
		// comTran gets this activity as both context and listener, so its responses go to
		// msgTrRecv.
		comTran = 	new ComTran(this,this);
		inviteDialog = new CreateProjectInviteDialog(this);
		bottomMenuBar = new BottomMenuBar(this);
		detailExtra = new Extra_DetailView(this,getIntent()); //상세화면 이동하기 위한 Extra
		projectItem = new CollaboDetailViewItem();
		progressDialog = new CustomProgressDialog(this);
		// Parsed from the stored deploy list string once per creation; onNewIntent keeps the same
		// instance.
		deployList = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this));

		// Carries the serial number from the intent so handlers can match the project before
		// COLABO2_R103 arrives.
		projectItem.setCollaboSrno(detailExtra.param.getCollaboSrno());

	}

	/* 프로젝트 리스트 State Model 변수 초기화 */
	private void resetListState()
	{
		// Back to page 1 with loading set, so getViewState reports 3 and the next post page
		// replaces the list.
		showAllAlarms = false;
		refreshReply = false;
		pagination.initialize();
		setLoading(true);
	}

	private void setupToolbar() throws Exception
	{
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// On API 23 and above the window draws under a transparent status bar with dark icons;
		// applyProjectColor later switches the icons per color.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			getWindow().setStatusBarColor(Color.TRANSPARENT);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			app_bar.setPadding(0, getResources().getDimensionPixelSize(R.dimen.status_bar_height), 0, 0);
		}
	}

	private void setupViews() throws Exception
	{
		// Restricted roles lose the employee invite option.
		if(CommonUtil.isRestrictedUser(BizPref.Config.getUserRole(this))){
			ll_InviteEmpl.setVisibility(View.GONE);
		}

		if(Conf.isEnterprise || Conf.isBusiness || CommonUtil.isPortalMode(this))
		{
			btn_project_chat.setVisibility(View.VISIBLE);//채팅구성
		}

		if(CommonUtil.isPortalMode(this))
		{
			fb_Editor.setLabelText(getString(R.string.PRJDETAIL_A_003));
		}

		if(!Conf.isEnterprise){
			tv_inviteApp.setText(String.format(getString(R.string.PRJDETAIL_A_015),getString(Conf.getAppNameRes())));//프로젝트 초대하기 버튼 문구 변경
		}
		else{
			tv_inviteApp.setText(R.string.PRJDETAIL_A_124);
		}

		//화상회의 버튼
		if(Conf.isVideoConference || (Conf.isVideoOption && "Y".equals(BizPref.Config.getVideoConferenceYn(this))))
		{
			// The video button shows for video builds or when the video option is on and the
			// preference says "Y".
			btn_project_video.setVisibility(View.VISIBLE);
		}
		else
		{
			btn_project_video.setVisibility(View.GONE);
		}

		if(CommonUtil.isPortalMode(this))
		{
			fb_Editor.setLabelText(getString(R.string.PRJDETAIL_A_003));
		}

		AddFloatingMenu.setClosedOnTouchOutside(true);
		// The toggle callback shows the dim layer, the manager-only notice or opens the single
		// allowed editor directly.
		AddFloatingMenu.setOnMenuToggleListener(opened -> onFloatingMenuToggled(opened));
		UIUtils.applyFloatingMenuTheme(this, AddFloatingMenu);

		//region 하단 메뉴바 셋팅
		mDetailBottomMenuBar.setExtra_DetailView(detailExtra);
		//endregion

		mSwipeRefreshLayout.setEnabled(true);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
		// Pull-to-refresh runs the same full reload as screen creation.
		mSwipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

		//region List Header, Footer, Mapping
		headerView = View.inflate(this,R.layout.content_detail_view_header,null);
		// The holder binds against the header layout, which must be inflated before any header
		// update.
		headerHolder = new HeaderViewHolder(headerView);

		mListView.addHeaderView(headerView); //mListView에 header 붙이기

		// The color from the intent is applied first so the header is tinted before the project
		// response.
		applyProjectColor(detailExtra.param.getBgColor());
		bindHeader();

		// The footer holds the empty-state layouts, the paging progress bar and the bottom
		// message.
		footerView = View.inflate(this,R.layout.content_detail_view_footer,null);
		mListView.addFooterView(footerView);


		emptyAddView = footerView.findViewById(R.id.ll_EmptyViewAdd);
		emptyWriteView = footerView.findViewById(R.id.ll_EmptyViewWrite);
		emptyManagerView = footerView.findViewById(R.id.ll_EmptyViewMngr);

		// The add button goes through onClick, which opens the invite panel.
		emptyAddButton = (Button) footerView.findViewById(R.id.btn_EmptyViewAdd);
		emptyAddButton.setOnClickListener(this);
		emptyWriteButton = (Button) footerView.findViewById(R.id.btn_EmptyViewWrite);
		// The write button opens the floating write menu through openInviteLayer.
		emptyWriteButton.setOnClickListener(this::openInviteLayer);

		progressBarView = footerView.findViewById(R.id.ll_ProgressBar);
		bottomMessageView = footerView.findViewById(R.id.ll_ProjectBottomMessage);

		// The adapter is created only when none is attached yet.
		if(mListView.getAdapter() == null)
		{
			postAdapter = new DetailViewPostAdapter(this, this, postItems,getSupportFragmentManager());
			mListView.setAdapter(postAdapter);

		}

		postAdapter.notifyDataSetChanged();

		//프로젝트 리포트 세팅값 초기화 하기
		chartExtra = new Extra_Chart(this);
		// Tapping the report opens the task list with every status filter on.
		rl_TaskReport.setOnClickListener(this::openTaskList);

		toolbar_title.setVisibility(View.INVISIBLE);

		// The scroll listener drives bottom bar hiding, the toolbar title and paging.
		mListView.setOnScrollListener(new ReplyListOnScrollListener());
		// Registers this activity for the base class change callbacks handled above.
		setCollaboDataChangedListener(this);
		setPostDataChangedListener(this);
		setPostReplyDataChangedListener(this);
		setBottomMenuBadgeCountChangedListener(this);

		// Tells the alarm helper which project is open.
		getAlarmHelper().setCurrentCollaboSrno(detailExtra.param.getCollaboSrno());

		// Starts the first load; the invite link settings below are applied while requests are in
		// flight.
		reloadAll();
		if(BizPref.Config.getInviteLinkHideYn(this).equals("Y")){
			ll_SendInvitationLinkLayout.setVisibility(View.GONE);
		}else{
			ll_SendInvitationLinkLayout.setVisibility(View.VISIBLE);
			if(Conf.IS_GLOBAL){
				ll_InviteKakao.setVisibility(View.GONE);
			}
		}
	}

	private void reloadAll()
	{
		resetListState();
		// A pull-to-refresh keeps its own indicator; otherwise the progress dialog shows. The
		// COLABO2_R104 handler clears both.
		if(mSwipeRefreshLayout.isRefreshing())
			mSwipeRefreshLayout.setRefreshing(true);
		else
			progressDialog.showProgress("");
		// Project, tags, report, pins and participants are requested together; posts follow once
		// the pin response arrives.
		msgTrSend("COLABO2_R103");
		msgTrSend("FLOW_TAG_R001");
		msgTrSend("FLOW_TASK_REPORT_R001");
		msgTrSend("COLABO2_PIN_R001");
		msgTrSend("COLABO2_SENDIENCE_R101");
	}

	/*프로젝트 유무료 체크 */
	private void requestBuyingInfo(){
		try {
			TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001");

			req.setUserId(BizPref.Config.getUserId(this));
			req.setSessionKey(BizPref.Config.getSessionKey(this));

			// A separate ComTran with an inline receiver keeps this response out of msgTrRecv;
			// each success calls openInvite.
			ComTran dataCom = new ComTran(this, new BizInterfaceAdapter (){ @Override
			public void msgTrRecv(String TrNo, Object data) {
				super.msgTrRecv(TrNo, data);
				try {
					TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(DetailView.this, data, TrNo);
					buyingInfo.setResponse(res);
					openInvite();
				} catch (Exception e) {
					PrintLog.printException(getClass().getCanonicalName(), e);
				}
			}
			});

			dataCom.sendRequest("COLABO2_BUY_R001", req.getSendMessage(), true);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	public void openInvite()
	{
		// Paid projects go to the organization chart when the deploy tree setting is non-empty,
		// otherwise to employee selection; unpaid ones get a restriction screen.
		if(buyingInfo.param.getBuyYn().equals("Y")) {
			if(!"".equals(deployList.getINTIVE_DVSN_TREE()))
			{
				Intent intent = new Intent(this, OrganizationChartActivity.class);
				intent.putExtra("INVITE", true);
				intent.putExtra("RETURN_PARTICIPANT", true);
				intent.putExtras(detailExtra.getBundle());
				startActivityForResult(intent, organizationRequestCode);
			}else{
				Intent intent = new Intent(this, ParticipantEmplSelectActivity.class);
				intent.putExtras(detailExtra.getBundle());
				startActivityForResult(intent,emplSelectRequestCode);
			}
		}else{
			Intent intent = new Intent(this, RestrictionActivity.class);
			intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
			intent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_002));
			intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(getString(R.string.PRJDETAIL_A_022), getString(R.string.PRJDETAIL_A_023), "#216DD9"));
			startActivity(intent);
		}
	}

	/* 다음 페이지 여부 반영 */
	private void applyReplyPage(COLABO2_R104_RES res) throws Exception
	{
		// "Y" moves to the next page and keeps paging on; anything else ends paging, which also
		// lets the bottom message appear.
		if("Y".equals(res.getNextYn())){
			pagination.nextPage();
			pagination.setHasNext(true);
		}
		else
			pagination.setHasNext(false);

		// Clears the loading flag so onScroll may request again.
		pagination.setLoading(false);
	}

	public void applyProjectColor(String arg) {
		int color = -1;

		// An empty index changes nothing; a non-numeric one throws NumberFormatException to the
		// caller.
		if(arg.isEmpty()){
			return;
		}

		int index = Integer.parseInt(arg);
		// Indexes 0 to 11 pick a project color; any other value leaves -1, which as an ARGB int is
		// Color.WHITE.
		switch (index)
		{
			case 0 : color = ContextCompat.getColor(this,R.color.project_bg_color_0); break;
			case 1 : color = ContextCompat.getColor(this,R.color.project_bg_color_1); break;
			case 2 : color = ContextCompat.getColor(this,R.color.project_bg_color_2); break;
			case 3 : color = ContextCompat.getColor(this,R.color.project_bg_color_3); break;
			case 4 : color = ContextCompat.getColor(this,R.color.project_bg_color_4); break;
			case 5 : color = ContextCompat.getColor(this,R.color.project_bg_color_5); break;
			case 6 : color = ContextCompat.getColor(this,R.color.project_bg_color_6); break;
			case 7 : color = ContextCompat.getColor(this,R.color.project_bg_color_7); break;
			case 8 : color = ContextCompat.getColor(this,R.color.project_bg_color_8); break;
			case 9 : color = ContextCompat.getColor(this,R.color.project_bg_color_9); break;
			case 10 : color = ContextCompat.getColor(this,R.color.project_bg_color_10); break;
			case 11 : color = ContextCompat.getColor(this,R.color.project_bg_color_11); break;
		}

		// Index 0 keeps dark status bar icons; every other color switches to light icons.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if(index == 0)
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);	//상태바의 아이콘과 글씨 색상을 어둡게
			else
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);	//상태바의 아이콘과 글씨 색상을 밝게
		}

		app_bar.setBackgroundColor(color);

		// Index 0 gets dark toolbar icons and text, all other colors white ones.
		toolbar.setNavigationIcon(getResources().getDrawable(index == 0 ? R.drawable.icon_back_bk : R.drawable.menu_05));
		btn_project_video.setImageDrawable(getResources().getDrawable(index == 0 ? R.drawable.menu_videochat_b : R.drawable.menu_videochat_w));	// 화상회의
		btn_project_chat.setImageDrawable(getResources().getDrawable(index == 0 ? R.drawable.icon_chat_bk : R.drawable.icon_chat));
		btn_project_color.setImageDrawable(getResources().getDrawable(index == 0 ? R.drawable.menu_paint_b : R.drawable.menu_paint_w));				// 프로젝트 색상
		btn_project_search.setImageDrawable(getResources().getDrawable(index == 0 ? R.drawable.icon_project_info_bk : R.drawable.icon_project_info));	// 프로젝트상세정보

		toolbar_title.setTextColor(index == 0 ? Color.parseColor("#111111") : Color.parseColor("#ffffff"));

		headerHolder.ll_project_header.setBackgroundColor(color);

		headerHolder.tv_Title.setTextColor(index == 0 ? Color.parseColor("#111111") : Color.parseColor("#ffffff"));
		headerHolder.tv_ProjectContent.setTextColor(index == 0 ? Color.parseColor("#6e6e70") : Color.parseColor("#ffffff"));
		headerHolder.tv_descriptionMore.setTextColor(index == 0 ? Color.parseColor("#6e6e70") : Color.parseColor("#ffffff"));
		headerHolder.tv_ProjectInfo.setTextColor(index == 0 ? Color.parseColor("#3b3b3d") : Color.parseColor("#ffffff"));

		// The bookmark icon is reset because its off variant depends on the color index.
		if(projectItem.getBookmarkYn().equals("Y")) {
			headerHolder.iv_Bookmark.setAlpha(1f);
			headerHolder.iv_Bookmark.setBackgroundResource(R.drawable.star_on);
		} else {
			headerHolder.iv_Bookmark.setAlpha(.5f);
			headerHolder.iv_Bookmark.setBackgroundResource(index == 0 ? R.drawable.star_off_bk : R.drawable.star_off_wh);
		}
	}

	private void reloadRemarks()
	{
		try
		{
			TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(this,"COLABO2_R104");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setSessionKey(BizPref.Config.getSessionKey(this));
			// Both branches use the serial numbers stored in selectionItem, so the callers must
			// fill it before calling.
			if(selectionItem.isLoadRecent()) {
				req.setCollaboSrno(selectionItem.getCollaboSrno());
				req.setPageNo("1");
				req.setPageSize("7");
			} else {
				req.setCollaboSrno(selectionItem.getCollaboSrno());
				req.setCommtSrno(selectionItem.getCommtSrno());
				req.setPageNo("1");
				req.setPageSize("1");
			}

			// A dedicated ComTran sends the response to the inline receiver below instead of
			// msgTrRecv.
			ComTran dataCom = new ComTran(this,new BizInterfaceAdapter()
			{
				@Override
				public void msgTrRecv(String TrNo, Object data) {
					try {

						COLABO2_R104_RES res = new COLABO2_R104_RES((JSONArray)data,detailExtra.param.getProjectType());

						if(selectionItem.isLoadRecent()) {
							ArrayList<PostViewItem>tempItems = new ArrayList<>();
							tempItems.addAll(res.getPostList());
							// Walking backward and inserting at 0 keeps server order. For a
							// response [A, B, C] with C already loaded, C is skipped, B then A go
							// to the front, giving [A, B, C, ...].
							for(int i = tempItems.size() - 1 ; i >= 0; i--)
							{
								int srnoIndex = postItems.indexOf(tempItems.get(i));

								if(srnoIndex != -1)
								{
									continue;
								}
								else
									postItems.add(0, tempItems.get(i));
							}
						} else {
							// Refetched single post replaces the loaded copy in place; an unloaded
							// post is ignored.
							PostViewItem item = res.getPostList().get(0);

							int targetIndex = postItems.indexOf(item);
							if(targetIndex < 0)
								return;
							postItems.remove(targetIndex);
							postItems.add(targetIndex, item);
						}

						postAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			});

			dataCom.sendRequest("COLABO2_R104", req.getSendMessage(), false);
		}catch (Exception e)
		{
			ErrorUtils.logError(e);
		}
	}

	private void refreshPostList() throws Exception
	{
		// Enables the adapter's detail refresh before redrawing.
		postAdapter.setDetailRefreshEnabled(true);
		postAdapter.notifyDataSetChanged();

		// The bottom message appears only after the last page, in state 2, with two displayable
		// posts.
		if(!pagination.hasNext() && getViewState() == 2)
		{
			if(hasMoreReplies())
			{
				bottomMessageView.setVisibility(View.VISIBLE);
			}
		}
	}

	private boolean hasMoreReplies()
	{
		// Counts posts whose display type isn't "A" and stops at two; [A, x, A, y] returns true at
		// y, [x] returns false.
		int itemCount = 0;
		for(int i = 0; i < postItems.size(); i++)
		{
			if(!"A".equals(postItems.get(i).getDisplayGb()))
				itemCount++;
			else
				continue;

			if(itemCount == 2)
				return true;
		}
		return false;
	}

	@Override
	public void onClick(View v)
	{

		try {
			switch (v.getId()) {
				case R.id.btn_EmptyViewAdd:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					AddFloatingMenu.close(false);
					fl_InviteLayout.setVisibility(View.VISIBLE);
					break;
				case R.id.ll_AttachFileItem:
					// Any other tag type is ignored.
					if (v.getTag() == null || !(v.getTag() instanceof AttachFileItem)) return;
					selectedFile = (AttachFileItem) v.getTag();
					// Files with limitYn "Y" open a restriction screen instead of the file.
					if (selectedFile.getLimitYn().equals("Y")) {


						Intent intent = new Intent(this, RestrictionActivity.class);
						intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
						intent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_006));
						intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(getString(R.string.UPGRADE_A_007), getString(R.string.UPGRADE_A_008), "#216DD9"));
						startActivity(intent);
					} else if (TextUtils.isEmpty(UIUtils.getFileUrl(this, selectedFile.getFileUrl()))) {
						UIUtils.CollaboToast.makeText(this, getString(R.string.DOWN_MSG_000), Toast.LENGTH_SHORT).show();
					} else {
						// The owning post is stored under a second tag key on the same view.
						PostViewItem tempItem = (PostViewItem) v.getTag(R.id.ll_AttachFileItem);
						if (CommonUtil.isViewerSupported(selectedFile.getFileName(), selectedFile.getFileId())) {
							// Authorized projects block files on posts not written by the user
							// when the manager flag is "N".
							if ("Y".equals(tempItem.getProjectAuth()) && "N".equals(tempItem.getSelfYn()) && "N".equals(tempItem.getManagerDescription())) {
								UIUtils.CollaboToast.makeText(this, getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
								return;
							}

							//다운로드 제한 상태일 경우
							if (!TextUtils.isEmpty(selectedFile.getRestrictMessage())) {
								// A restriction message replaces opening the viewer.
								UIUtils.CollaboToast.makeText(this, selectedFile.getRestrictMessage(), Toast.LENGTH_SHORT).show();

							} else {
								Intent intent = new Intent(this, BizBrowser.class);
								intent.putExtra("URL", UIUtils.getFileUrl(this, selectedFile.getFileUrl()));
								intent.putExtra("FID", selectedFile.getFileId());
								intent.putExtra("FILE_ITEM", selectedFile);
								intent.putExtra("TITLE", selectedFile.getFileName());
								intent.putExtra(PostViewItem.class.getSimpleName(), tempItem);

								// The viewer opens only for extensions FileExtensionFilter allows
								// under deployList.
								if (FileExtensionFilter.Companion.isAllowed(selectedFile.getFileName(), deployList))
									startActivity(intent);
								else
									showToast(getString(R.string.FILES_A_013));
							}
						} else {
							// 위험 그룹 대상 액션
							if ("Y".equals(tempItem.getProjectAuth()) && "N".equals(tempItem.getSelfYn()) && "N".equals(tempItem.getManagerDescription())) {
								// Files without viewer support pass the same authority check
								// before downloading.
								UIUtils.CollaboToast.makeText(this, getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
							} else if (checkPermission(PERMISSION_STORAGE, permissionRequestCode) == permissionRequestCode) {
								try {
									String fileName = selectedFile.getFileName();
									// hwpx files download only when deployList exists and its
									// VIEWER_HWPX value is not empty.
									if (FileExtensionFilter.Companion.isHwpx(fileName)) {
										if (deployList != null && "".equals(deployList.getVIEWER_HWPX()))
											return;

										if (deployList != null) {
											FileDownloadManager downManager = new FileDownloadManager();
											downManager.download(this, (AttachFileItem) v.getTag());
										}
									} else {
										FileDownloadManager downManager = new FileDownloadManager();
										downManager.download(this, (AttachFileItem) v.getTag());
									}
								} catch (Exception e) {
									PrintLog.printException(getClass().getCanonicalName(), e);
								}
							}

						}
					}
					break;
			}
		} catch (Exception e) {
			ErrorUtils.showError(this, "오류가 발생하였습니다",e);
		}

	}

	private void openInviteLayer(View view)
	{
		// Opens the floating write menu with animation, which runs onFloatingMenuToggled.
		AddFloatingMenu.open(true);
	}

	private void onFloatingMenuToggled(boolean  opened)
	{
		if (opened) {
			AddFloatingMenuBackground.setVisibility(View.VISIBLE);

			//관리자만 글작성 가능한 프로젝트에서 관리자가 아니면 안내 표시
			if("Y".equals(projectItem.getManagerOnlyWriteYn()) && !"Y".equals(projectItem.getManagerYn()))
			{
				ll_OnlyAdminWrite.setVisibility(View.VISIBLE);
			}
			else
			{
				ll_OnlyAdminWrite.setVisibility(View.GONE);

				// With exactly one post type, that editor opens directly and the menu closes; for
				// type "5" nothing opens and the menu just closes.
				if(projectItem.getPostTypes() != null && projectItem.getPostTypes().length() == 1)
				{
					if(projectItem.getPostTypes().contains("1"))
					{
						openModifyPost();
					}
					else if(projectItem.getPostTypes().contains("2"))
					{
						openWriteSchedule();
					}
					else if(projectItem.getPostTypes().contains("3"))
					{
						openWriteTodo();
					}
					else if(projectItem.getPostTypes().contains("4"))
					{
						openWriteTask();
					}

					AddFloatingMenu.close(true);

				}
			}

		} else {
			AddFloatingMenuBackground.setVisibility(View.GONE);
			ll_OnlyAdminWrite.setVisibility(View.GONE);
		}
	}

	private void onRefresh()
	{
		reloadAll();
	}

	private void openChat(boolean makeVideoMeet) {
		// Builds the same chat request as msgTrSend but handles the reply inline so the video flag
		// can be passed on.
		try {
			TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(this,"COLABO2_CHAT_C001");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setSessionKey(BizPref.Config.getSessionKey(this));
			req.setCollaboSrno(detailExtra.param.getCollaboSrno());
			req.setRoomName("");

			JSONArray inrcvrUserList = new JSONArray();
			JSONObject inrcvrUser = new JSONObject();
			inrcvrUser.put("IN_RCVR_USER_ID","");
			inrcvrUserList.put(inrcvrUser);
			req.setReceiverList(inrcvrUserList);

			ComTran dataCom = new ComTran(this,new BizInterfaceAdapter()
			{
				@Override
				public void msgTrRecv(String TrNo, Object data) {

					try {

						TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(DetailView.this, data, TrNo);
						Extra_Chat chatExtra = new Extra_Chat(DetailView.this);
						chatExtra.param.setRoomSrno(res.getRoomSrno());
						chatExtra.param.setRoomName(res.getRoomName());
						chatExtra.param.setRoomType(res.getRoomType());
						Intent intent = new Intent(DetailView.this, ChatActivity.class);
						intent.putExtras(chatExtra.getBundle());
						intent.putExtra("MAKE_VIDEO_MEET", makeVideoMeet);
						startActivity(intent);
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			});

			dataCom.sendRequest("COLABO2_CHAT_C001", req.getSendMessage(), true);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	public void OnProjectChat(View view) {
		// Goes through comTran, so msgTrRecv opens ChatActivity without the video flag.
		msgTrSend("COLABO2_CHAT_C001");
	}

	public void OnProjectColor(View view) {
		fl_changeBackgroundColor.setVisibility(View.VISIBLE);

		String currectIndex = projectItem.getBgColor();
		// Maps stored color index to swatch position; "1" checks iv_color_check_3 and "4" checks
		// iv_color_check_1.
		switch (currectIndex)
		{
			case "0" : iv_color_check_0.setVisibility(View.VISIBLE);
				break;
			case "1" : iv_color_check_3.setVisibility(View.VISIBLE);
				break;
			case "2" : iv_color_check_5.setVisibility(View.VISIBLE);
				break;
			case "3" : iv_color_check_10.setVisibility(View.VISIBLE);
				break;
			case "4" : iv_color_check_1.setVisibility(View.VISIBLE);
				break;
			case "5" : iv_color_check_7.setVisibility(View.VISIBLE);
				break;
			case "6" : iv_color_check_9.setVisibility(View.VISIBLE);
				break;
			case "7" : iv_color_check_11.setVisibility(View.VISIBLE);
				break;
			case "8" : iv_color_check_2.setVisibility(View.VISIBLE);
				break;
			case "9" : iv_color_check_8.setVisibility(View.VISIBLE);
				break;
			case "10" : iv_color_check_4.setVisibility(View.VISIBLE);
				break;
			case "11" : iv_color_check_6.setVisibility(View.VISIBLE);
				break;
		}

		// Any touch that reaches the panel's own listener hides it and consumes the event.
		fl_changeBackgroundColor.setOnTouchListener((v, event) -> hideColorPanel(v, event));
	}

	private boolean hideColorPanel(View v, MotionEvent event){
		fl_changeBackgroundColor.setVisibility(View.GONE);
		return true;
	}

	public void OnProjectColorSelected(View view) {
		// All checks are cleared first so only the picked swatch stays marked.
		iv_color_check_0.setVisibility(View.GONE);
		iv_color_check_1.setVisibility(View.GONE);
		iv_color_check_2.setVisibility(View.GONE);
		iv_color_check_3.setVisibility(View.GONE);
		iv_color_check_4.setVisibility(View.GONE);
		iv_color_check_5.setVisibility(View.GONE);
		iv_color_check_6.setVisibility(View.GONE);
		iv_color_check_7.setVisibility(View.GONE);
		iv_color_check_8.setVisibility(View.GONE);
		iv_color_check_9.setVisibility(View.GONE);
		iv_color_check_10.setVisibility(View.GONE);
		iv_color_check_11.setVisibility(View.GONE);

		int index = 0;
		// Inverse of the table in OnProjectColor: iv_color_1 stores 4, and OnProjectColor maps "4"
		// back to iv_color_check_1.
		switch (view.getId())
		{
			case R.id.iv_color_0 :
				index = 0;
				iv_color_check_0.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_color_1 :
				index = 4;
				iv_color_check_1.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_color_2 :
				index = 8;
				iv_color_check_2.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_color_3 :
				index = 1;
				iv_color_check_3.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_color_4 :
				index = 10;
				iv_color_check_4.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_color_5 :
				index = 2;
				iv_color_check_5.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_color_6 :
				index = 11;
				iv_color_check_6.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_color_7 :
				index = 5;
				iv_color_check_7.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_color_8 :
				index = 9;
				iv_color_check_8.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_color_9 :
				index = 6;
				iv_color_check_9.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_color_10 :
				index = 3;
				iv_color_check_10.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_color_11 :
				index = 7;
				iv_color_check_11.setVisibility(View.VISIBLE);
				break;
		}

		// The color is applied locally before the server update, so the screen changes without
		// waiting for a reply.
		applyProjectColor(String.valueOf(index));

		// local 변경
		projectItem.setBgColor(String.valueOf(index));
		bgColorIndex = index;

		// 서버 변경
		ProjectManager.getInstance().updateBackgroundColor(projectItem.getCollaboSrno(),String.valueOf(index),this);
	}

	public void OnProjectInfo(View view) {

		// 프로젝트 정보가 없으면 안내 후 종료
		if(projectItem == null){
			showToast(null);
			return;
		}

		// Passes the current title and color so the info screen starts from them.
		detailExtra.param.setProjectTitle(projectItem.getProjectTitle());
		detailExtra.param.setBgColor(projectItem.getBgColor());
		// The info button opens the project's settings; their changes come back under code 1000.
		Intent intent = new Intent(this, ProjectInfo.class);
		intent.putExtra("detailViewItem", projectItem);
		intent.putExtras(detailExtra.getBundle());
		startActivityForResult(intent,participantListRequestCode);

		GAUtils.logEvent(this, GAEventsConstants.DETAIL_VIEW.PROJECT_INFO);
	}

	public void OnProjectInvite(View view) {
		// Business builds check the paid status first; others open the invite panel directly.
		if(Conf.isBusiness)
		{
			requestBuyingInfo();
		}
		else
		{
			fl_InviteLayout.setVisibility(View.VISIBLE);
		}
	}

	public void OnFavorites(View view) {
		// The server receives the new state: true when the project isn't bookmarked yet; the local
		// flag and icon flip right after.
		ProjectManager.getInstance().updateFavorite(projectItem.getCollaboSrno(),projectItem.getBookmarkYn().equals("N"));
		if("Y".equals(projectItem.getBookmarkYn()))
		{
			projectItem.setBookmarkYn("N");
			headerHolder.iv_Bookmark.setAlpha(.5f);
			headerHolder.iv_Bookmark.setBackgroundResource(projectItem.getBgColor().equals("0") ? R.drawable.star_off_bk : R.drawable.star_off_wh);
		}
		else
		{
			projectItem.setBookmarkYn("Y");
			headerHolder.iv_Bookmark.setAlpha(1f);
			headerHolder.iv_Bookmark.setBackgroundResource(R.drawable.star_on);
		}
	}

	public void pinPost(PostViewItem item,View view) {
		// pinRefresh false makes the pin response skip the post reload; the post is then refetched
		// on its own.
		pinRefresh = false;
		msgTrSend("COLABO2_PIN_R001");
		((ImageView) view).setImageDrawable(getResources().getDrawable(R.drawable.btn_pin_on));
		item.setPinYn("Y");
		refreshPost(item);
	}
	public void refreshPost(PostViewItem item) {

		try{
			// Requests page 1 of size 1 for this post, search type "1", with its own receiver
			// below.
			TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(this,"COLABO2_R104");

			req.setUserId(BizPref.Config.getUserId(this));
			req.setSessionKey(BizPref.Config.getSessionKey(this));
			req.setCollaboSrno(item.getColaboSrno());
			req.setCommtSrno(item.getCommentSrno());
			req.setPageNo("1");
			req.setPageSize("1");
			req.setSrchType("1");


			ComTran dataCom = new ComTran(this,new BizInterfaceAdapter()
			{
				@Override
				public void msgTrRecv(String TrNo, Object data) {
					super.msgTrRecv(TrNo,data);
					try {
						COLABO2_R104_RES res = new COLABO2_R104_RES((JSONArray)data,detailExtra.param.getProjectType());

						ArrayList<PostViewItem> tempItem= new ArrayList<>();
						tempItem.addAll(res.getPostList());
						// An empty response changes nothing.
						if(tempItem.size()==0){
							return;
						}
						PostViewItem item = tempItem.get(0);
						// Replaces the first loaded post with the same comment serial number; a
						// post not loaded is not added.
						for(int i = 0; i < postItems.size(); i++)
						{
							PostViewItem eleItem = postItems.get(i);
							if(item.getCommentSrno().equals(eleItem.getCommentSrno())){
								postItems.set(i,item);
								break;
							}
						}

						postAdapter.notifyDataSetChanged();
						if(getViewState() == 2 && hasMoreReplies())
						{
							bottomMessageView.setVisibility(View.VISIBLE);
						}
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			});

			dataCom.sendRequest("COLABO2_R104", req.getSendMessage(), false);
		}
		catch (Exception e)
		{

			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	public void unpinPost(PostViewItem item,View view) {
		// Unpinning refreshes the pin list but not the post itself.
		pinRefresh = false;
		msgTrSend("COLABO2_PIN_R001");
		((ImageView) view).setImageDrawable(getResources().getDrawable(R.drawable.btn_pin_off));
		item.setPinYn("N");
	}

	public void OnDescriptionMore(View view) {
		// A visible "more" label means collapsed; tapping expands to multiple lines, hides the
		// label and appends a closing string.
		if(headerHolder.tv_descriptionMore.getVisibility() == View.VISIBLE){
			headerHolder.tv_descriptionMore.setVisibility(View.INVISIBLE);
			// The expanded text is set as a plain string, so HTML styling from the description is
			// dropped.
			headerHolder.tv_ProjectContent.setSingleLine(false);

			String description = "";
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
				description = Html.fromHtml(projectItem.getProjectContent().replaceAll("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY).toString();
			}else{
				description = Html.fromHtml(projectItem.getProjectContent()).toString();
			}

			description += " " + getString(R.string.PRJDETAIL_A_039);
			headerHolder.tv_ProjectContent.setText(description);
		}else{
			headerHolder.tv_descriptionMore.setVisibility(View.VISIBLE);
			// Collapsing restores a single line with the "more" label visible.
			headerHolder.tv_ProjectContent.setSingleLine(true);

			String description = "";
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
				description = Html.fromHtml(projectItem.getProjectContent().replaceAll("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY).toString();
			}else{
				description = Html.fromHtml(projectItem.getProjectContent()).toString();
			}
			headerHolder.tv_ProjectContent.setText(description);
		}
	}

	private void addReportSlice(int color, int value){
		PieSlice slice = new PieSlice();
		slice.setColor(color);
		slice.setValue(value);
		pg_TaskReport.addSlice(slice);
	}

	// 프로젝트리포트 보여주기
	private void showTaskReport(){
		// Slices are cleared first since each response rebuilds the whole chart.
		pg_TaskReport.removeSlices();
		// An empty or "0" total hides the report section in the header.
		if(chartExtra.param.getTotalCount().isEmpty() || chartExtra.param.getTotalCount().equals("0")) {
			headerHolder.ll_projectreport.setVisibility(View.GONE);
		} else {
			headerHolder.ll_projectreport.setVisibility(View.VISIBLE);
			headerHolder.tv_ReportCount.setText(FormatUtil.formatNumber(chartExtra.param.getTotalCount()));
		}

		// Only positive counts get a slice; counts 3, 0, 2, empty, 5 give request, feedback and
		// hold slices. A non-numeric count throws to the caller's catch.
		if(!TextUtils.isEmpty(chartExtra.param.getRequestCount()) && Integer.parseInt(chartExtra.param.getRequestCount()) > 0) {
			addReportSlice(Color.parseColor("#4AAEFB"), Integer.parseInt(chartExtra.param.getRequestCount())); // 요청
		}
		if(!TextUtils.isEmpty(chartExtra.param.getProgressCount()) && Integer.parseInt(chartExtra.param.getProgressCount()) > 0) {
			addReportSlice(Color.parseColor("#50B766"), Integer.parseInt(chartExtra.param.getProgressCount())); // 진행
		}
		if(!TextUtils.isEmpty(chartExtra.param.getFeedbackCount()) && Integer.parseInt(chartExtra.param.getFeedbackCount()) > 0) {
			addReportSlice(Color.parseColor("#F17A19"), Integer.parseInt(chartExtra.param.getFeedbackCount())); // 의견
		}
		if(!TextUtils.isEmpty(chartExtra.param.getCompleteCount()) && Integer.parseInt(chartExtra.param.getCompleteCount()) > 0) {
			addReportSlice(Color.parseColor("#2E417E"), Integer.parseInt(chartExtra.param.getCompleteCount())); // 완료
		}
		if(!TextUtils.isEmpty(chartExtra.param.getHoldCount()) && Integer.parseInt(chartExtra.param.getHoldCount()) > 0) {
			addReportSlice(Color.parseColor("#D2D3D6"), Integer.parseInt(chartExtra.param.getHoldCount())); // 보류
		}

		tv_TaskCount.setText(chartExtra.param.getTotalCount());

		ArrayList<String> statusCount = new ArrayList<>();
		statusCount.add(chartExtra.param.getRequestCount());
		statusCount.add(chartExtra.param.getProgressCount());
		statusCount.add(chartExtra.param.getFeedbackCount());
		statusCount.add(chartExtra.param.getCompleteCount());
		statusCount.add(chartExtra.param.getHoldCount());

		// Each percentage is formatted through the same string resource.
		tv_requestPercent.setText(String.format(getString(R.string.POSTDETAIL_A_079), chartExtra.param.getRequestPercent()));
		tv_requestCount.setText(chartExtra.param.getRequestCount());
		tv_progressPercent.setText(String.format(getString(R.string.POSTDETAIL_A_079), chartExtra.param.getProgressPercent()));
		tv_progressCount.setText(chartExtra.param.getProgressCount());
		tv_feedbackPercent.setText(String.format(getString(R.string.POSTDETAIL_A_079), chartExtra.param.getFeedbackPercent()));
		tv_feedbackCount.setText(chartExtra.param.getFeedbackCount());
		tv_completePercent.setText(String.format(getString(R.string.POSTDETAIL_A_079), chartExtra.param.getCompletePercent()));
		tv_completeCount.setText(chartExtra.param.getCompleteCount());
		tv_holdPercent.setText(String.format(getString(R.string.POSTDETAIL_A_079), chartExtra.param.getHoldPercent()));
		tv_holdCount.setText(chartExtra.param.getHoldCount());

	}

	@Subscribe
	public void onAlramChanged(TX_COLABO2_ALAM_L104_RES res){
		// Alarm lists posted on the bus rebuild the same section as the direct response.
		showAlarms(res);
	}

	/**
	 * Messenger ("0") and e-mail ("1") invitations asked for on the participant list: that screen
	 * posts the invitation link here, and this room shares it as its own invite buttons do.
	 */
	@Subscribe
	public void onDetailViewEvent(DetailViewEvent event){
		if("0".equals(event.getType())) {
			sendKakao(event.getUrl());
		} else if("1".equals(event.getType())) {
			sendEmail(event.getUrl());
		}
	}

	private void showAlarms(TX_COLABO2_ALAM_L104_RES res){

		try
		{
			// Clears old items and rows so a response fully replaces the section.
			alarmItems.clear();
			headerHolder.ll_AlarmList.removeAllViews();

			TX_COLABO2_ALAM_L103_RES_REC1 rec1 = res.getRecord();

			// No rows hides the alarm section.
			if(rec1.getLength() <= 0)
			{
				headerHolder.ll_AlarmLayout.setVisibility(View.GONE);
				return;
			}

			headerHolder.ll_AlarmLayout.setVisibility(View.VISIBLE);

			// The "more" button shows when over three alarms exist and the full list isn't shown.
			if(Integer.parseInt(res.getAlarmCount()) > 3){
				if(showAllAlarms){
					headerHolder.fl_AlramMore.setVisibility(View.GONE);
				}else{
					headerHolder.fl_AlramMore.setVisibility(View.VISIBLE);
				}
			}else{
				headerHolder.fl_AlramMore.setVisibility(View.GONE);
			}

			for (int i = 0; i < rec1.getLength(); i++) {
				// Each item reads the record's current row; moveNext at the loop end advances to
				// the next.
				CollaboNotificationItem item = new CollaboNotificationItem(rec1);
				alarmItems.add(item);

				//Item 레이아웃
				View itemLayoutView = View.inflate(this, R.layout.content_detail_view_alarm_item, null);
				// Serial numbers stored as tags let openPostDetail and openReadPost open the right
				// post.
				itemLayoutView.setTag(R.id.collabo_srno, item.getCollaboSrno());
				itemLayoutView.setTag(R.id.collabo_commt_srno, item.getCommtSrno());
				itemLayoutView.setTag(R.id.collabo_remark_srno, item.getRemarkSrno());
				itemLayoutView.setOnClickListener(this::openPostDetail); // 게시글 보기

				LinearLayout ll_AlarmItemLayout = (LinearLayout) itemLayoutView.findViewById(R.id.ll_AlarmItemLayout);

				//유저 프로필 이미지
				ImageView iv_AlarmUserPhoto = (ImageView) ll_AlarmItemLayout.findViewById(R.id.iv_AlarmUserPhoto);
				Glide.with(getApplicationContext())
						.load(item.getPhotoUrl())
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.transform(new CircleTransform(this))
						.placeholder(R.drawable.person_icon_circle)
						.error(R.drawable.person_icon_circle)
						.into(iv_AlarmUserPhoto);

				//알림 타이틀
				TextView tv_AlarmTitle = (TextView) ll_AlarmItemLayout.findViewById(R.id.tv_AlarmTitle);
				tv_AlarmTitle.setText(item.getTitle());

				// The mention-highlighted title replaces the plain title set just above.
				tv_AlarmTitle.setText(highlightMention(item.getTitle()), TextView.BufferType.SPANNABLE);

				//알림 날짜
				TextView tv_RgsnDttm = (TextView) ll_AlarmItemLayout.findViewById(R.id.tv_RgsnDttm);
				tv_RgsnDttm.setText(item.getRegDttm());

				//알림 리액션 이미지
				ImageView iv_AlarmReaction = (ImageView) ll_AlarmItemLayout.findViewById(R.id.iv_AlarmReaction);

				//알림 내용
				TextView tv_AlarmCntn = (TextView) ll_AlarmItemLayout.findViewById(R.id.tv_AlarmCntn);

				//글 내용 값이 있으면 우선 표시
				if(!TextUtils.isEmpty(item.getCmmtCntn())){
					tv_AlarmCntn.setText(item.getCmmtCntn());
				}else{
					tv_AlarmCntn.setText(item.getAlarmCntn());
				}

				//글내용과 글첨부 둘 다 없을경우
				if(TextUtils.isEmpty(item.getAlarmCntn()) && TextUtils.isEmpty(item.getCmmtCntn())){
					// The content line hides only when both the comment content and alarm content
					// are empty.
					tv_AlarmCntn.setVisibility(View.GONE);
				}else {
					tv_AlarmCntn.setVisibility(View.VISIBLE);
				}

				//글내용 레이아웃
				LinearLayout ll_AlarmContent = (LinearLayout) ll_AlarmItemLayout.findViewById(R.id.ll_AlarmContent);

				//글첨부 레이아웃
				LinearLayout ll_AlarmFileContent = (LinearLayout) ll_AlarmItemLayout.findViewById(R.id.ll_AlarmFileContent);


				//리액션 이름별로 사진바꾸기
				if (!TextUtils.isEmpty(item.getReactionType())) {
					// Reaction types map to drawables out of order (2 gives reaction_03, 4 gives
					// reaction_02); an unknown type keeps the layout image but still becomes
					// visible.
					if("1".equals(item.getReactionType())){
						iv_AlarmReaction.setImageDrawable(getResources().getDrawable(R.drawable.img_reaction_01));
					}else if("2".equals(item.getReactionType())){
						iv_AlarmReaction.setImageDrawable(getResources().getDrawable(R.drawable.img_reaction_03));
					}else if("3".equals(item.getReactionType())){
						iv_AlarmReaction.setImageDrawable(getResources().getDrawable(R.drawable.img_reaction_04));
					}else if("4".equals(item.getReactionType())){
						iv_AlarmReaction.setImageDrawable(getResources().getDrawable(R.drawable.img_reaction_02));
					}else if("5".equals(item.getReactionType())){
						iv_AlarmReaction.setImageDrawable(getResources().getDrawable(R.drawable.img_reaction_05));
					}
					iv_AlarmReaction.setVisibility(View.VISIBLE);
				}

				if(!TextUtils.isEmpty(item.getAlarmCntn())){
					tv_AlarmCntn.setVisibility(View.VISIBLE);
				}

				//글내용
				if ("Y".equals(item.getContentYn())) {
					ll_AlarmContent.setVisibility(View.VISIBLE);
				}

				//글첨부
				if ("Y".equals(item.getFileYn())) {
					ll_AlarmFileContent.setVisibility(View.VISIBLE);
				}

				//확인
				LinearLayout ll_TaskRead = (LinearLayout) itemLayoutView.findViewById(R.id.llTaskRead);

				// The read button opens the post without scrolling to a reply.
				ll_TaskRead.setTag(R.id.collabo_srno, item.getCollaboSrno());
				ll_TaskRead.setTag(R.id.collabo_commt_srno, item.getCommtSrno());
				ll_TaskRead.setTag(R.id.collabo_remark_srno, item.getRemarkSrno());
				ll_TaskRead.setOnClickListener(this::openReadPost); // 게시글 보기

				headerHolder.ll_AlarmList.addView(itemLayoutView);

				rec1.moveNext();
			}

			// The badge shows the count only when above zero.
			if (Integer.parseInt(res.getAlarmCount()) > 0) {
				headerHolder.tv_AlarmBadgeCount.setText(res.getAlarmCount());
				headerHolder.tv_AlarmBadgeCount.setVisibility(View.VISIBLE);
			} else
				headerHolder.tv_AlarmBadgeCount.setVisibility(View.GONE);
		}catch (Exception e)
		{
			ErrorUtils.logError(e);
		}
	}

	//region AdminInvitation
	public void sendKakao(String text)
	{
		try {

			// Without the messenger package the user gets a toast and nothing is shared.
			if(!isKakaoInstalled(this)){
				showToast("카카오톡이 설치되지 않았습니다.");
				return;
			}

			// A text share intent limited to the messenger package, still wrapped in a chooser.
			Intent kakaoIntent = new Intent(android.content.Intent.ACTION_SEND);
			kakaoIntent.setType("text/plain");
			kakaoIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
			kakaoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			kakaoIntent.setPackage("com.kakao.talk");
			startActivity(Intent.createChooser(kakaoIntent, getString(R.string.PRJDETAIL_A_017)));
		} catch (Exception e) {
			ErrorUtils.showError(this, "오류가 발생하였습니다",e);
		}
	}

	public void sendEmail(String text){

		try {
			String message = null;
			String title = null;
			// Non-global builds put the user name in the title, global ones the project name.
			String userName = BizPref.Config.getUserName(this);
			String projectName = detailExtra.param.getProjectTitle();

			if(!Conf.IS_GLOBAL)
				title =  String.format(getString(R.string.PRJDETAIL_A_026),userName ,getString(Conf.getAppNameRes()));
			else
				title =  String.format(getString(R.string.PRJDETAIL_A_026),projectName ,getString(Conf.getAppNameRes()));

			// The body always lists user name, app name, project name and URL in this order.
			message = String.format(getString(R.string.PRJDETAIL_A_027),userName ,getString(Conf.getAppNameRes()),projectName ,text);

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			// Mail apps are chosen by sendEmailIntent.
			sendEmailIntent(emailIntent,title,message);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);

			/*
			 * Gmail 앱이 설치되어 있으면 오류를 표시하고,
			 * 설치되어 있지 않으면 한 번만 다시 시도한다.
			 */
			String gmailPackage = "com.google.android.gm";
			// A failure with the mail package installed is shown; without it sendEmail retries
			// once, then shows the error.
			if(isPackageInstalled(this, gmailPackage)){
				ErrorUtils.showError(this, "오류가 발생하였습니다",e);
			}else if(retryAllowed){
				retryAllowed = false;
				sendEmail(text);
			}else{
				ErrorUtils.showError(this, "오류가 발생하였습니다",e);
			}
		}
	}

	private boolean isPackageInstalled(Context ctx, String pkgName) {
		// Scans every installed package for an exact name match; any exception shows an error and
		// returns false.
		try {
			try {

				PackageManager pm = ctx.getPackageManager();
				List<PackageInfo> packs = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES);
				for (int i=0; i< packs.size(); i++) {
					if (packs.get(i) != null) {
						String strPackageName = packs.get(i).packageName;
						if(strPackageName != null){
							if(strPackageName.equals(pkgName)){
								return true;
							}
						}
					}
				}
				return false;

			} catch (Exception e) {
				ErrorUtils.showError(DetailView.this, "오류가 발생하였습니다", e);
				return false;
			}
		}catch (Throwable t) {
		}
		return false;
	}
	private boolean isKakaoInstalled(Context ctx) {
		PackageManager packageManager = ctx.getPackageManager();
		// Scans installed applications for the messenger package and stops at the first match.
		List<ApplicationInfo> packs = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

		boolean installed = false;
		for (int i = 0; i < packs.size(); i++)
		{
			ApplicationInfo p = packs.get(i);
			if ("com.kakao.talk".equals(p.packageName))
			{
				installed = true;
				break;
			}
		}

		return installed;
	}

	private void startChooser(Intent intent, String title, String body){
		// Subject and body go on the original send intent before the chooser wraps it.
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(intent, getString(R.string.PRJDETAIL_A_028)));
	}

	private void sendEmailIntent(Intent emailIntent, String title, String body){
		// Asks which activities accept a plain text send.
		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(emailIntent, 0);
		// No handler at all falls back to the generic chooser.
		if (resInfo.isEmpty()){
			startChooser(emailIntent, title, body);
		}else{
			String packageName = null;
			String className = null;
			boolean alreadyAdded = false;
			List<Intent> emailIntents = new ArrayList<Intent>();
			for (ResolveInfo info : resInfo) {
				ActivityInfo activity = info.activityInfo;
				packageName = activity.packageName;
				className = activity.name;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				//이메일 앱들에 대해 호출
				if (packageName.equals("com.android.email") || packageName.equals("com.google.android.gm") || packageName.contains("mail")) {
					//동일한 앱은 한번만 호출
					alreadyAdded = false;
					// One intent per package: three mail activities from two packages give two
					// intents.
					for (Intent emailIt : emailIntents) {
						if (emailIt.getPackage().equals(packageName)) {
							alreadyAdded = true;
						}
					}
					if(!alreadyAdded){
						ComponentName componentName = new ComponentName(packageName, className);
						intent.putExtra(Intent.EXTRA_SUBJECT, title);
						intent.putExtra(Intent.EXTRA_TEXT, body);
						intent.setComponent(componentName);
						intent.setPackage(packageName);
						emailIntents.add(intent);
					}
				}
			}
			// No mail-like package falls back to the generic chooser.
			if (emailIntents.isEmpty()){
				startChooser(emailIntent, title, body);
			}else{
				// The first intent becomes the chooser target and the rest are shown as initial
				// intents.
				final Intent chooserIntent = Intent.createChooser(emailIntents.remove(0), getString(R.string.PRJDETAIL_A_029));
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, emailIntents.toArray(new Parcelable[emailIntents.size()]));
				startActivity(chooserIntent);
			}
		}
	}

	private void sendSmsInvite(String text){

		try {
			String message = null;
			String userName = BizPref.Config.getUserName(this);
			String projectNm = detailExtra.param.getProjectTitle();
			// SMS uses the same body format as the e-mail invite.
			message = String.format(getString(R.string.PRJDETAIL_A_027),userName ,getString(Conf.getAppNameRes()),projectNm,text);

			Intent smsIntent= new Intent(Intent.ACTION_SEND);
			smsIntent.setType("text/plain");

			// Looks for three fixed messaging packages among plain text handlers.
			List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(smsIntent, 0);

			boolean samsung = false;
			boolean mms = false;
			boolean google = false;
			for (ResolveInfo info : resInfo)
			{
				PrintLog.printDebug("sms", "test >>> " + info.activityInfo.packageName.toLowerCase());
				if(info.activityInfo.packageName.toLowerCase().equals("com.samsung.android.messaging"))
				{
					samsung = true;
				}

				if(info.activityInfo.packageName.toLowerCase().equals("com.android.mms"))
				{
					mms = true;
				}

				if(info.activityInfo.packageName.toLowerCase().equals("com.google.android.apps.messaging"))
				{
					google = true;
				}
			}

			smsIntent.putExtra(Intent.EXTRA_TEXT, message);

			// Preference order is the mms package, then the next two in the order written; none of
			// them gives a chooser with an empty title.
			if(mms)
			{
				smsIntent.setPackage("com.android.mms");
				startActivity(smsIntent);
			}
			else
			{
				if(samsung)
				{
					smsIntent.setPackage("com.samsung.android.messaging");
					startActivity(smsIntent);
				}
				else if(google)
				{
					smsIntent.setPackage("com.google.android.apps.messaging");
					startActivity(smsIntent);
				}
				else
				{
					startActivity(Intent.createChooser(smsIntent,""));
				}
			}


		} catch (Exception e) {

			ErrorUtils.showError(this, "오류가 발생하였습니다",e);
		}
	}

	public void showInviteDialog(String text)
	{
		// The share button copies and shares the link through shareText.
		inviteDialog.setOnShareClickListener(v -> shareText(text,v));
		inviteDialog.setInviteContents(text,null, getString(R.string.PRJDETAIL_A_030),null, getString(R.string.PRJDETAIL_A_031));
		inviteDialog.showDialog();
	}

	// 초대 링크 공유
	private void shareText(String text,View view){

		// The link is copied first, so it remains on the clipboard even if no app takes the share.
		copyToClipboard(text);

		Intent share = new Intent(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, text);
		share.setType("text/plain");

		startActivity(share);
		// The dialog closes after the share intent starts.
		inviteDialog.closeDialog();
	}

	public void copyToClipboard(String text)
	{
		try {
			// The link goes onto the primary clip with a fixed label.
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText("label",text);
			clipboardManager.setPrimaryClip(clipData);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
			ErrorUtils.showError(this, "오류가 발생하였습니다",e);
		}
	}
	//endregion

	public void showParticipants(TX_COLABO2_SENDIENCE_R101_RES res)
	{
		try
		{
			TX_COLABO2_SENDIENCE_R101_RES_REC1 item = res.getRecord();
			ArrayList<FrameLayout> flPhotoLayouts = new ArrayList<FrameLayout>();
			ArrayList<ImageView> ivUserPhotoList = new ArrayList<ImageView>();

			// Six fixed slots; more participants than six are not shown.
			int[] flId = new int[]{R.id.fl_PartUserPhoto0, R.id.fl_PartUserPhoto1, R.id.fl_PartUserPhoto2, R.id.fl_PartUserPhoto3, R.id.fl_PartUserPhoto4, R.id.fl_PartUserPhoto5};
			int[] ivUserId = new int[]{R.id.iv_PartUserPhoto0, R.id.iv_PartUserPhoto1, R.id.iv_PartUserPhoto2, R.id.iv_PartUserPhoto3, R.id.iv_PartUserPhoto4, R.id.iv_PartUserPhoto5};

			// All slots are hidden first so a smaller list doesn't leave stale photos.
			for (int i = 0; i < 6; i++){
				flPhotoLayouts.add((FrameLayout) findViewById(flId[i]));
				ivUserPhotoList.add((ImageView) findViewById(ivUserId[i]));
				findViewById(flId[i]).setVisibility(View.GONE);
				findViewById(ivUserId[i]).setVisibility(View.GONE);
			}

			// The record is rewound before filling slots from the first participant.
			item.moveFirst();

			for (int i = 0; i < flPhotoLayouts.size(); i++)
			{
				if (item.isEOR()) break;
				flPhotoLayouts.get(i).setVisibility(View.VISIBLE);
				ivUserPhotoList.get(i).setVisibility(View.VISIBLE);

				Glide.with(getApplicationContext()).load(item.getPhotoUrl())
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.transform(new CircleTransform(this))
						.placeholder(R.drawable.person_icon_circle)
						.error(R.drawable.person_icon_circle)
						.into(ivUserPhotoList.get(i));

				// Every photo opens the participant list.
				ivUserPhotoList.get(i).setOnClickListener(this::openParticipantList);

				ivUserPhotoList.get(i).setVisibility(View.VISIBLE);
				item.moveNext();
			}
		} catch (Exception e) {

			PrintLog.printException(getClass().getCanonicalName(), e);
			PrintLog.printDebug("detail","displayCollaboDetailSendienceList // error >> "+e.toString());
			ErrorUtils.logError(e);
		}
	}

	private void openParticipantList(View view) {
		Extra_ParticipantList participantListExtra = new Extra_ParticipantList(this);

		participantListExtra.param.setCollaboSrno(detailExtra.param.getCollaboSrno());
		participantListExtra.param.setOwnerId(projectItem.getOwnerId());
		participantListExtra.param.setOwnerName(projectItem.getOwnerName());
		participantListExtra.param.setProjectTitle(projectItem.getProjectTitle());

		participantListExtra.param.setAdminYn(projectItem.getAdminYn());

		// Read-only participant types from COLABO2_R103 pass "N" as the editable flag.
		if(participantEditable)
			participantListExtra.param.setEditableYn("Y");
		else
			participantListExtra.param.setEditableYn("N");


		Intent intent = new Intent(this, ParticipantList.class);
		intent.putExtras(participantListExtra.getBundle());
		intent.putExtra("JNNG_ATHZ_YN",projectItem.getJoinAuthYn());
		// The participant list result returns under participantListRequestCode, checked for
		// leaving, refresh and edit.
		startActivityForResult(intent, participantListRequestCode);
		GAUtils.logEvent(this, GAEventsConstants.DETAIL_VIEW.PARTICIPANT_LIST);
	}

	public void showHidePinList(View view) {
		// Showing all pins refetches them; pinRefresh is true here, so posts are requested again
		// too.
		showAllPins = true;
		headerHolder.fl_TopicMore.setVisibility(View.GONE);
		msgTrSend("COLABO2_PIN_R001");
	}

	public void showMoreAlarmList(View view) {
		// The full list is requested with the show-all flag.
		showAllAlarms = true;
		msgTrSend("COLABO2_ALAM_L104");
	}

	public void updateAlarmAllCheck(View view) {

		// Marks all alarms read on the server and in the local alarm helper.
		msgTrSend("COLABO2_ALAM_U102");

		getAlarmHelper().readAllAlarms(detailExtra.param.getCollaboSrno());

	}

	private void showPins(TX_COLABO2_PIN_R001_RES res) {
		try
		{
			// Old rows and serial numbers are cleared so each response rebuilds the list.
			pinnedIds.clear();
			headerHolder.ll_TopicList.removeAllViews();

			TX_COLABO2_PIN_REC rec = res.getRecord();
			// No pins hides the pin section.
			headerHolder.ll_PinLayout.setVisibility(rec.getLength() <= 0 ? View.GONE : View.VISIBLE );

			// The "more" button shows when over three pins exist and the full list isn't shown.
			if(rec.getLength() > 3)
			{
				if(showAllPins)
				{
					headerHolder.fl_TopicMore.setVisibility(View.GONE);
				}
				else
				{
					headerHolder.fl_TopicMore.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				headerHolder.fl_TopicMore.setVisibility(View.GONE);
			}

			//pin개수
			headerHolder.tv_PinCount.setText(String.format(getString(R.string.PRJDETAIL_A_034), Integer.toString(rec.getLength())));

			// Pin type "1" shows text rows, any other type image rows.
			if("1".equals(res.getPinType()))
			{
				int index = 0;
				rec.moveFirst();
				while(!rec.isEOR())
				{
					// Without show-all, text rows stop after three records visited, including
					// skipped duplicates.
					if(!(showAllPins || index < 3))
						break;
					index++;
					// Each new row goes at the current list size, after those already added.
					int targetIndx = pinnedIds.size();

					if(pinnedIds.indexOf(rec.getCommtSrno()) == -1)
					{
						pinnedIds.add(rec.getCommtSrno());

						View eleView = View.inflate(this, R.layout.content_detail_view_pin_item,null);
						TextView tv_PinTitle = (TextView) eleView.findViewById(R.id.tv_pin_title);

						if("1".equals(rec.getTmplType()))
						{
							TextView tv_percent = (TextView) eleView.findViewById(R.id.tv_todo_percent);
							tv_percent.setVisibility(View.VISIBLE);
							tv_percent.setText(rec.getTodoPercent() + "%");
						}else if("2".equals(rec.getTmplType())){
							TextView tv_dDay = (TextView) eleView.findViewById(R.id.tv_todo_percent);
							tv_dDay.setBackgroundResource(android.R.color.transparent);
							tv_dDay.setPadding(0,0,0,0);
							tv_dDay.setVisibility(View.VISIBLE);
							tv_dDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

							// Compares the first eight characters of the schedule date with today;
							// a match shows the today label.
							if(Convert.ComDate.getToday().equals(rec.getScheduleDate().substring(0,8))){
								tv_dDay.setText(getString(R.string.PRJDETAIL_A_035));
								tv_dDay.setTextColor(Color.parseColor("#d64648"));
							}else{
								tv_dDay.setText(FormatUtil.formatDate(rec.getScheduleDate()));
								tv_dDay.setTextColor(Color.parseColor("#333333"));
							}
						}else if("4".equals(rec.getTmplType())){
							TextView tv_Status = (TextView) eleView.findViewById(R.id.tv_task_status);
							// Task status codes map to labels and backgrounds; an unknown code
							// leaves the label unset but visible.
							switch (rec.getTaskStatus()){
								case "0":
									tv_Status.setText(R.string.PRJDETAIL_A_008);
									tv_Status.setBackgroundResource(R.drawable.shape_request_task_round_box);
									break;
								case "1":
									tv_Status.setText(R.string.PRJDETAIL_A_009);
									tv_Status.setBackgroundResource(R.drawable.shape_progress_task_round_box);
									break;
								case "2":
									tv_Status.setText(R.string.PRJDETAIL_A_011);
									tv_Status.setBackgroundResource(R.drawable.shape_done_task_round_box);
									break;
								case "3":
									tv_Status.setText(R.string.PRJDETAIL_A_012);
									tv_Status.setBackgroundResource(R.drawable.shape_hold_task_round_box);
									break;
								case "4":
									tv_Status.setText(R.string.PRJDETAIL_A_010);
									tv_Status.setBackgroundResource(R.drawable.shape_feedback_task_round_box);
									break;
								default:
									break;
							}
							tv_Status.setVisibility(View.VISIBLE);
						}

						SpannableStringBuilder posttxt = new SpannableStringBuilder();

						// The row reads "[writer] " followed by the mention-formatted title.
						posttxt.append("[" + rec.getWriterName() + "]" + " ");
						posttxt.append(UIUtils.Mention.format(this, new SpannableStringBuilder(rec.getCommtTitle())));

						tv_PinTitle.append(posttxt);
						eleView.setTag(R.id.collabo_srno, rec.getCollaboSrno());
						eleView.setTag(R.id.collabo_commt_srno, rec.getCommtSrno());
						eleView.setTag(R.id.todo_yn, rec.getTmplType());
						eleView.setOnClickListener(this::openTopicPost); // 게시글 보기

						headerHolder.ll_TopicList.addView(eleView, targetIndx);
					}
					rec.moveNext();
				}
			}
			else
			{
				// Image rows stop once three distinct pins are shown unless show-all is set; the
				// return exits the whole method.
				rec.moveFirst();
				while(!rec.isEOR()){
					int targetIndx = pinnedIds.size();
					if(!showAllPins && targetIndx >= 3)
						return;

					if(pinnedIds.indexOf(rec.getCommtSrno()) == -1)
					{
						pinnedIds.add(rec.getCommtSrno());

						View eleView = View.inflate(this, R.layout.content_detail_view_image_pin_item,null);
						ImageView iv_ImagePinItem = (ImageView) eleView.findViewById(R.id.iv_ImagePinItem);
						TextView tv_PinTitle = (TextView)eleView.findViewById(R.id.tv_PinTitle);
						TextView tv_CompanyName = (TextView)eleView.findViewById(R.id.tv_CompanyName);
						TextView tv_PinTitleCenter = (TextView)eleView.findViewById(R.id.tv_PinTitleCenter);

						Glide.with(this)
							.load(rec.getImageUrl())
							.centerCrop()
							.into(iv_ImagePinItem);

						tv_CompanyName.setText(rec.getCompanyName());

						SpannableStringBuilder postcomment = new SpannableStringBuilder();
						postcomment.append(UIUtils.Mention.format(this, new SpannableStringBuilder(rec.getCommtTitle())));

						// Without a company name, the title uses the centered text view.
						if(TextUtils.isEmpty(rec.getCompanyName())){
							tv_PinTitleCenter.append(postcomment);
						}else{
							tv_PinTitle.append(postcomment);
						}

						eleView.setTag(R.id.collabo_srno, rec.getCollaboSrno());
						eleView.setTag(R.id.collabo_commt_srno, rec.getCommtSrno());
						eleView.setTag(R.id.todo_yn, rec.getTmplType());
						eleView.setOnClickListener(this::openPinPost); // 게시글 보기

						headerHolder.ll_TopicList.addView(eleView, targetIndx);
					}
					rec.moveNext();
				}
			}
		}catch (Exception e)
		{
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	public void showMoreProjectReport(View view) {
		// The fold flag flips locally first so the overlay updates before the server call.
		chartExtra.param.setFoldYn(chartExtra.param.getFoldYn().equals("Y") ? "N" : "Y");
		updateTaskReportLayout();
		msgTrSend("FLOW_TASK_REPORT_U001");
	}

	// 태스크 리포트 레이아웃 표시
	private void updateTaskReportLayout(){
		// "N" hides the overlay; any other value shows it.
		String listState = chartExtra.param.getFoldYn();
		if(listState.equals("N")){
			fl_TaskReportLayout.setVisibility(View.GONE);
		}else{
			fl_TaskReportLayout.setVisibility(View.VISIBLE);
		}
	}

	private void openTaskList(View view) {
		// Opens the task list with all five statuses on.
		BizPref.ProjectFilter.setFilterYn(this, "Y");
		BizPref.ProjectFilter.setRequestYn(this, "Y");
		BizPref.ProjectFilter.setProgressYn(this, "Y");
		BizPref.ProjectFilter.setFeedbackYn(this, "Y");
		BizPref.ProjectFilter.setCompleteYn(this, "Y");
		BizPref.ProjectFilter.setHoldYn(this, "Y");
		BizPref.ProjectFilter.setFilterType(this, "3");
		Intent intent = new Intent(this, TaskActivity.class);
		intent.putExtras(detailExtra.getBundle());
		startActivity(intent);
	}

	private Spanned highlightMention(String input){
		// Splits on the fixed separator, bolds every piece and keeps the separator plain:
		// "A<sep>B" becomes "<b>A</b><sep><b>B</b>".
		String[] titleList= input.split("님의");
		for(int i=0; i<titleList.length; i++){
			input = input.replace(titleList[i], "<b>"+titleList[i]+"</b>");
		}
		return Html.fromHtml(input);
	}

	private void showTags(TX_FLOW_TAG_R001_RES_TAG_REC res)
	{
		try {
			headerHolder.ll_TagList.removeAllViews();
			// A leading item with a hidden label is added before the tags.
			View view = View.inflate(this, R.layout.content_detail_view_tag_item, null);
			TextView tv_tagName = (TextView)view.findViewById(R.id.tv_TagName);
			tv_tagName.setVisibility(View.GONE);
			headerHolder.ll_TagList.addView(view);

			// Rewinds before listing every tag with a "#" prefix.
			res.moveFirst();

			while(!res.isEOR())
			{
				View eleView = View.inflate(this, R.layout.content_detail_view_tag_item, null);
				TextView tv_TagName = (TextView)eleView.findViewById(R.id.tv_TagName);
				tv_TagName.setText("#" + res.getTagName());
				// The raw tag name is stored as the view tag for openHashtag.
				eleView.setTag(res.getTagName());
				eleView.setOnClickListener((v) -> openHashtag(eleView, v));

				headerHolder.ll_TagList.addView(eleView);
				res.moveNext();
			}
			// Zero tags hides the tag section; the leading item stays in the list.
			if(res.getLength() == 0)
			{
				headerHolder.ll_TagItem.setVisibility(View.GONE);
			}
			else
			{
				headerHolder.ll_TagItem.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	private void openHashtag(View eleView, View view)
	{
		Intent intent = new Intent(this,MentionedPostListViewAtMe.class);
		intent.putExtra("IS_HASHTAG",true);
		intent.putExtra("TAG_NAME",(String)eleView.getTag());
		intent.putExtra("COLABO_SRNO",detailExtra.param.getCollaboSrno());
		startActivity(intent);
	}

	private void updateDescriptionMore() {
		// Before the first layout there is no Layout, and nothing changes.
		Layout layout = headerHolder.tv_ProjectContent.getLayout();
		if (layout != null) {
			int lines = layout.getLineCount();
			if (lines > 0) {
				// Ellipsis on the last line means the text was cut, so the "more" label shows.
				int ellipsisCount = layout.getEllipsisCount(lines-1);
				if (ellipsisCount > 0) {
					headerHolder.tv_descriptionMore.setVisibility(View.VISIBLE);
				} else {
					headerHolder.tv_descriptionMore.setVisibility(View.INVISIBLE);
				}
			}else{
				headerHolder.tv_descriptionMore.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void openReadPost(View view) {
		try
		{
			Extra_PostDetailView detailViewExtra = new Extra_PostDetailView(this);
			detailViewExtra.param.setCollaboSrno(((String)view.getTag(R.id.collabo_srno)));
			detailViewExtra.param.setCommtSrno(((String)view.getTag(R.id.collabo_commt_srno)));
			detailViewExtra.param.setLastWriteYn("N");
			// Opens the post at its top.
			detailViewExtra.param.setScrollToReply(false);
			detailViewExtra.param.setProjectType(detailExtra.param.getProjectType());
			Intent intent = new Intent(this,PostDetailView.class);
			intent.putExtras(detailViewExtra.getBundle());
			startActivity(intent);

			GAUtils.logEvent(this, GAEventsConstants.DETAIL_VIEW.ALARM_READ);
		}catch (Exception e)
		{
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	private void openPostDetail(View view)
	{
		try
		{
			Extra_PostDetailView detailViewExtra = new Extra_PostDetailView(this);
			detailViewExtra.param.setCollaboSrno(((String)view.getTag(R.id.collabo_srno)));
			detailViewExtra.param.setCommtSrno(((String)view.getTag(R.id.collabo_commt_srno)));
			detailViewExtra.param.setLastWriteYn("N");
			// Scrolls to the reply and passes the remark serial number too.
			detailViewExtra.param.setScrollToReply(true);
			detailViewExtra.param.setRemarkSrno(((String)view.getTag(R.id.collabo_remark_srno)));
			detailViewExtra.param.setProjectType(detailExtra.param.getProjectType());
			Intent intent = new Intent(this,PostDetailView.class);
			intent.putExtras(detailViewExtra.getBundle());
			startActivity(intent);


			GAUtils.logEvent(this, GAEventsConstants.DETAIL_VIEW.ALARM_ITEM);
		}catch (Exception e)
		{
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	private void openTopicPost(View view)
	{
		try
		{
			// The template type is parsed for analytics; a non-numeric tag throws, is logged, and
			// the post doesn't open.
			int templateType = Integer.parseInt((String)view.getTag(R.id.todo_yn));
			Bundle bundle = new Bundle();
			GAUtils.withType(bundle, templateType);
			GAUtils.logEventWithParams(this, GAEventsConstants.DETAIL_VIEW.PIN_POST, bundle);// 상단 중요글
			GAUtils.logEventWithParams(this, GAEventsConstants.DETAIL_VIEW.POST_VIEW, bundle);// 게시글 클릭 조회

			Extra_PostDetailView detailViewExtra = new Extra_PostDetailView(this);
			detailViewExtra.param.setCollaboSrno(((String)view.getTag(R.id.collabo_srno)));
			detailViewExtra.param.setCommtSrno(((String)view.getTag(R.id.collabo_commt_srno)));
			detailViewExtra.param.setLastWriteYn("N");
			detailViewExtra.param.setScrollToReply(false);
			detailViewExtra.param.setProjectType(detailExtra.param.getProjectType());
			Intent intent = new Intent(this,PostDetailView.class);
			intent.putExtras(detailViewExtra.getBundle());
			startActivity(intent);

		}catch (Exception e)
		{
			PrintLog.printException(getClass().getCanonicalName(), e);

		}
	}


	private void openPinPost(View view)
	{
		try
		{
			int templateType = Integer.parseInt((String)view.getTag(R.id.todo_yn));
			Bundle bundle = new Bundle();
			GAUtils.withType(bundle, templateType);
			GAUtils.logEventWithParams(this, GAEventsConstants.DETAIL_VIEW.PIN_POST, bundle);// 상단 중요글
			GAUtils.logEventWithParams(this, GAEventsConstants.DETAIL_VIEW.POST_VIEW, bundle);// 게시글 클릭 조회

			Extra_PostDetailView detailViewExtra = new Extra_PostDetailView(this);
			detailViewExtra.param.setCollaboSrno(((String)view.getTag(R.id.collabo_srno)));
			detailViewExtra.param.setCommtSrno(((String)view.getTag(R.id.collabo_commt_srno)));
			detailViewExtra.param.setLastWriteYn("N");
			detailViewExtra.param.setScrollToReply(false);
			detailViewExtra.param.setProjectType(detailExtra.param.getProjectType());
			Intent intent = new Intent(this,PostDetailView.class);
			intent.putExtras(detailViewExtra.getBundle());
			startActivity(intent);

		}catch (Exception e)
		{
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Tracks a running pixel offset across list items to hide bottom bars on scroll down and show
	 * them on scroll up.
	 */
	class ReplyListOnScrollListener implements AbsListView.OnScrollListener
	{
		/**
		 * The running offset plus the first item, its top and height at the previous call.
		 */
		int scrollOffset;
		int prevFirstItem;
		int prevChildTop;
		int prevChildHeight;

		/* 하단 매뉴바 */
		private void showBottomBars()
		{
			// Both the bottom menu and floating layout slide by bottomTranslation.
			UIUtils.slideIn(findViewById(R.id.ll_BottomLayout), bottomTranslation);
			UIUtils.slideIn(findViewById(R.id.ll_FloatingLayout), bottomTranslation);
		}
		/* 하단 매뉴바 */
		private void markBottomVisible()
		{
			bottomVisible = true;
		}

		/* 하단 매뉴바 */
		private void hideBottomBars()
		{
			UIUtils.slideOut(findViewById(R.id.ll_BottomLayout), bottomTranslation);
			UIUtils.slideOut(findViewById(R.id.ll_FloatingLayout), bottomTranslation);
		}

		/* 하단 매뉴바 */
		private void markBottomHidden()
		{
			bottomVisible = false;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) { }
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
			try
			{
				// With first item top -95 and height 100 at offset 95, moving to item 1 with top
				// -5 gives dy -90; adding the old height 100 makes 105.
				if(view != null && view.getChildCount() > 0)
				{
					View child = mListView.getChildAt(0);
					int childTop = Math.round(child.getTop());
					int dy = prevChildTop - childTop;
					final int currentHeight = child.getHeight();

					scrollOffset += dy;
					// Moving down adds the previous first item's height, moving up subtracts the
					// current one.
					if( firstVisibleItem > prevFirstItem ) scrollOffset += prevChildHeight;
					else if( firstVisibleItem < prevFirstItem ) scrollOffset -= currentHeight;

					prevFirstItem = firstVisibleItem;
					prevChildTop = childTop;
					prevChildHeight = currentHeight;
				}

				/* 하단 매뉴바 */
				if((prevScrollOffset > scrollOffset && prevScrollOffset - scrollOffset > 10 && prevFirstVisible >= firstVisibleItem) || scrollOffset <= 0)
				{
					// Shows when scrolled up over 10 px without moving down a row, or at the top;
					// flags flip 200 ms later.
					if(!bottomVisible)
					{
						handler.post(() -> showBottomBars());
						handler.postDelayed(() -> markBottomVisible(),200);
					}
				}
				else if(prevScrollOffset < scrollOffset && (prevScrollOffset - scrollOffset < -10) && prevFirstVisible <= firstVisibleItem && scrollOffset > 0)
				{
					// Hides when scrolled down over 10 px without moving up a row and away from
					// the top.
					if(bottomVisible)
					{
						handler.post(() -> hideBottomBars());
						handler.postDelayed(() -> markBottomHidden(),200);
					}
				}

				prevFirstVisible = firstVisibleItem;

				prevScrollOffset = scrollOffset;

				// Title visibility is re-evaluated on every scroll.
				updateTitleVisibility();

				// An empty list requests no further page.
				if(postItems.size() == 0)
				{
					return;
				}


				// Reaching the last item, footer included, asks for the next page unless one is
				// loading or none remain.
				if(firstVisibleItem + visibleItemCount == totalItemCount)
				{
					if(pagination.isLoading())
						return;

					if(pagination.hasNext())
					{
						// Loading is set before the request so later scroll events don't repeat
						// it.
						pagination.setLoading(true);

						progressBarView.setVisibility(View.VISIBLE);
						requestReplies();
					}
				}
			} catch (Exception e) {
				ErrorUtils.showError(DetailView.this, "오류가 발생하였습니다",e);
			}
		}
	}

	/* 게시글 목록 요청 */
	private void requestReplies()
	{
		try
		{
			TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(this,"COLABO2_R104");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setSessionKey(BizPref.Config.getSessionKey(this));
			req.setCollaboSrno(detailExtra.param.getCollaboSrno());
			// Page number and size come from pagination, which applyReplyPage advances after each
			// response.
			req.setPageNo(pagination.getPageNo());
			req.setPageSize(pagination.getPageSize());

			comTran.sendRequest("COLABO2_R104", req.getSendMessage(), false);
		}catch (Exception e)
		{
			ErrorUtils.showError(this, "오류가 발생하였습니다",e);
		}
	}

	/* 스크롤 위치에 따라 툴바 제목 표시 */
	private void updateTitleVisibility()
	{
		// Nothing changes when the list has no children.
		View child = mListView.getChildAt(0);
		if(child == null)
			return;

		int currentFirstVisibleItem = mListView.getFirstVisiblePosition();
		int hideYCoordinate = -child.getTop();

		// Only while the header is the first visible item; otherwise the title keeps its last
		// state.
		if(currentFirstVisibleItem == 0){
			// With header 400 and toolbar 56, scrolling 350 gives 406, not under 400, so the title
			// shows.
			if((hideYCoordinate + toolbar.getHeight()) < headerHolder.ll_project_header.getHeight()){
				toolbar_title.setVisibility(View.INVISIBLE);
			}else{
				toolbar_title.setVisibility(View.VISIBLE);
			}
		}
	}
}
