/*
 * Drives a post screen. onCreate binds the views, shows the post passed in the intent when it can,
 * and sends a first batch of transactions on the shared comTran; msgTrRecv dispatches each answer
 * by tranCode into postItem, the reply lists, the upload limits and the write authority. Replies
 * are paged with lastRemarkSerial as a cursor, and replyListReset turns the next answer into a
 * full replacement. The composer collects photoItems and attachFileItems from the camera, pickers
 * and project files, checks them against the limits loaded earlier, and sends a create or update
 * whose answer clears the inputs and reloads the replies. Changes made by other screens arrive
 * through onPostReplyDataChanged and onPostDataChanged and are checked against this post's serials
 * from postExtra.
 */
package com.brilalin.bizplay.collabo.content.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.wrappers.ReplyEditorView;
import com.brilalin.bizplay.collabo.FileExtensionFilter;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.ShareChooser;
import com.brilalin.bizplay.collabo.adapter.PostDetailViewReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.PostDetailViewReplyAttachAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.adapter.item.UpLinkTaskItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.comm.ui.ReplyLongClickPopupMenu;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.RSAUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskSettingDialog;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowListener;
import com.brilalin.bizplay.collabo.retrofit.flow.data.DELETE_ATD_REC;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.INSERT_ATD_REC;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_SCHD_ATD_U001;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.UploadTranFile;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L104_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L104_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILESIZE_CONF_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILESIZE_CONF_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_GET_JOIN_STATE_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_GET_JOIN_STATE_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_D101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKey;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one post with its replies and a reply composer. Most state arrives through transactions
 * sent in msgTrSend and answered in msgTrRecv. The post refresh, reply reload, reply delete,
 * mention search and share each use their own ComTran with a separate callback, so their answers
 * never reach msgTrRecv.
 */
public class PostDetailView extends BaseActivity implements PostDetailViewReplyAdapter.ReplyItemLongClickListener, QueryTokenReceiver
    , View.OnClickListener, BaseActivity.PostReplyDataChangedListener, OnMapReadyCallback
    ,WriteTaskSettingDialog.TaskSettingCallback, UploadTranFile.UploadTranFileListener, PostViewLayout.SubTaskEventListener
    , BaseActivity.PostDataChangedListener, SubTaskListAdapter.SubTaskFocusChangeListener, BizInterface {

    @BindView(R.id.iv_Back)
    ImageView iv_Back;
    @BindView(R.id.btn_Share)
    Button btn_Share;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.tv_ProjectName)
    TextView tv_ProjectName;
    /**
     * Holds the pending reply's files through attachAdapter, and the photo thumbnails as a header
     * view built from photoListHeaderView. Its bottom margin is set to the input bar height by the
     * layout listener in onCreate.
     */
    @BindView(R.id.lv_attachList)
    ListView attachListView;
    /**
     * Built in onCreate over attachFileItems. onActivityResult, addPickedFile and the reply edit
     * menu call notifyDataSetChanged after they change that list.
     */
    private PostDetailViewReplyAttachAdapter attachAdapter;
    /**
     * Renders the post itself. onCreate registers this activity as its click, attach-file,
     * sub-task event and sub-task focus listener, and updatePost is called again on every post
     * answer or post change event.
     */
    @BindView(R.id.headerViewByPost)
    PostViewLayout headerViewByPost;

    /**
     * Tag passed with every suggestions result to editor.onReceiveSuggestionsResult, both from
     * onQueryReceived and from the answer to the server mention search.
     */
    private static final String participantReplyTag = "pariticipant-writereply";

    /**
     * Reply composer. Its text is capped at 4000 characters by the InputFilter set in onCreate,
     * and getOnlyMentionFormatMessage supplies the CNTN value for both create and update requests.
     */
    @BindView(R.id.editor)
    ReplyEditorView editor;

    /**
     * Its bottom edge is the scroll target of scrollToBottom.
     */
    @BindView(R.id.llScrollPostDetailContent)
    LinearLayout llScrollPostDetailContent;

    /**
     * Scrolled by scrollToBottom after focus, clicks and reply list updates, and by scrollToView
     * when a sub-task row asks for it.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Shown together with the project name, or on its own when the intent has IS_SHOW_MOVE_PROJECT
     * true; a tap goes through openProjectDetail.
     */
    @BindView(R.id.tvMoveProject)
    TextView tvMoveProject;

    /**
     * Pull to refresh drops the cached post, clears subTaskProvider and calls requestPostDetail.
     * The spinner stops in the reply list answer of requestReplyList, or in any error or failure
     * callback of the post and reply reloads and of comTran.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Visible only when the post has SubtaskYn "Y" and at least one up-link task; tapping it opens
     * that task through openSubTaskDetail.
     */
    @BindView(R.id.llSubTaskTitleGroup)
    LinearLayout llSubTaskTitleGroup;

    @BindView(R.id.tvSubTaskTitle)
    TextView tvSubTaskTitle;

    @BindView(R.id.rl_TitleBar)
    RelativeLayout rl_TitleBar;

    /**
     * Its bottom margin is kept equal to the measured height of ll_InputBar by the layout listener
     * in onCreate.
     */
    @BindView(R.id.rvReplyList)
    RecyclerView rvReplyList;

    /**
     * Visible while the last reply list answer had NextYn "Y". A tap fetches the next page from
     * lastRemarkSerial and turns off the pending scroll to the bottom.
     */
    @BindView(R.id.tvMoreViewPreReply)
    TextView tvMoreViewPreReply;

    /**
     * Request code for the system document picker; its result is checked against
     * fileUploadRestriction and passed to addPickedFile in onActivityResult.
     */
    private final int requestCodePickFile = 10000;
    /**
     * Clears pendingFileAttach before the picker opens, so a later storage grant is no longer
     * treated as an attach-file request. The limit counts attachFileItems only; photos have their
     * own limit.
     */
    private void openFilePicker() {
        try {
            pendingFileAttach = false;
            if(attachFileItems.size() >= maxAttachFiles) {
                new MaterialDialog.Builder(this).title(R.string.ANOT_A_000).content(R.string.POSTDETAIL_A_087).positiveText(R.string.ANOT_A_001).show();
                return;
            }
            Intent intent = null;

            // ACTION_OPEN_DOCUMENT from KitKat on and ACTION_GET_CONTENT before it. Either returns
            // a Uri whose scheme addPickedFile handles, content or file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
            }
            // Any MIME type may be picked here; the join-state restriction, blocked extensions and
            // size limits are all checked only after a file comes back.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            startActivityForResult(intent, requestCodePickFile);
        }
        catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Its notification badge is refreshed after each reply list answer that arrives through
     * msgTrRecv.
     */
    @BindView(R.id.bottomMenuBar)
    BottomMenuBar bottomMenuBar;

    /**
     * Checked by openFilePicker against attachFileItems.size(): with 20 files already attached the
     * picker does not open and a dialog is shown instead.
     */
    private final int maxAttachFiles = 20;
    /**
     * Checked by openCameraIfAllowed and openPhotoPickerIfAllowed. launchMultiPhotoPicker passes
     * the remaining room, for example 20 - 3 = 17 when three photos are attached.
     */
    private final int maxPhotos = 20;
    private final int codeRemarkCreate = 6001;
    private final int codeRemarkUpdate = 6002;
    private final int codeRemarkDelete = 6003;
    private final int codeRemarkSetting = 6004;

    /**
     * A RESULT_OK under this request code reloads the whole reply list through requestReplyList.
     */
    private final int requestCodeRefresh = 3000;

    /**
     * The result carries INSERT_LIST and DELETE_LIST participant lists that are turned into a
     * schedule attendee update.
     */
    private final int requestCodeAttendance = 200;
    /**
     * Used by onProjectFileAttachClicked; each FILE_LIST entry of the result becomes an
     * AttachFileItem marked as not uploaded.
     */
    private final int requestCodeProjectFiles = 201;

    /**
     * Request codes passed to checkPermission. Callers go ahead at once only when checkPermission
     * returns the same code; otherwise the flow continues in onRequestPermissionsResult under that
     * code.
     */
    private final int permissionCodeCamera = 1;
    private final int permissionCodePhoto = 2;
    private final int permissionCodeFile = 3;
    private final int permissionCodeStorage = 4;
    private final int permissionCodeLocation = 5;

    /**
     * Shared transport for every request built in msgTrSend and for requestFlowFileSave. It is
     * created with this activity as callback, so those answers, errors and failures arrive in
     * msgTrRecv, msgTrError and msgTrFail.
     */
    private ComTran comTran;
    /**
     * The post being shown. It is first read from the intent, replaced by each non-empty
     * applyPostDetail and by onPostDataChanged, and returned to the caller in finish.
     */
    private PostViewItem postItem;

    /**
     * Parent task opened by openSubTaskDetail. It comes from the intent for a sub-task opened from
     * its task; otherwise it is built once from the first up-link task of the loaded post, with
     * only its two serials set.
     */
    private PostViewItem upLinkPostItem;

    /**
     * Replies collected across pages. The list is handed to parseRecords with each answer and is
     * emptied only when replyListReset is set. showReplyPopupMenu indexes into it by adapter
     * position.
     */
    private List<PostViewReplyItem> replyItems = new ArrayList<>();
    /**
     * What the adapter shows: rebuilt from replyItems after every change, plus one invisible
     * placeholder at index 0 when there are no replies.
     */
    private List<PostViewReplyItem> displayedReplies = new ArrayList<>();
    /**
     * Passed to parseRecords with each page and then to updateReadRemarks; when it holds any ids,
     * "-1" is appended before that call.
     */
    private ArrayList<String> replyFilterIds = new ArrayList<>();
    private PostDetailViewReplyAdapter replyAdapter;
    /**
     * Paging cursor sent as ColaboRemarkSrno in the reply list request. It is "0" after a reset,
     * and after each answer it becomes the remark serial of the item at index 0 of replyItems.
     */
    private String lastRemarkSerial = "0";
    private Extra_PostDetailView postExtra = null;
    /**
     * Set when the screen is opened for a given remark or with scroll-to-reply, and after a reply
     * is created. applyReplyList then schedules onReplyListUpdated, which scrolls to the bottom
     * once and clears the flag.
     */
    private boolean pendingScrollToNewReply = false;
    /**
     * Created on the first COLABO2_SENDIENCE_R101 answer in msgTrRecv.
     * editor.setQueryTokenReceiver(this) is called in that same handler right after it, and
     * onQueryReceived uses the loader without a null check.
     */
    private MentionDataModel.MentionsLoader mentionsLoader;
    /**
     * Parsed from ParticipantCount of the first mention answer; the later server searches in
     * requestMentionSuggestions do not update it.
     */
    private int mentionCount = 0;
    /**
     * NextYn of the first mention answer, passed again with mentionRecord whenever onQueryReceived
     * reloads the local member list.
     */
    private boolean mentionHasMore = false;
    /**
     * Member record of the first mention answer, reloaded into mentionsLoader for queries answered
     * locally.
     */
    private TX_COLABO2_SENDIENCE_R101_RES_REC1 mentionRecord;
    /**
     * True when onCreate had no post it could show and waits for COLABO2_R104. applyPostDetail
     * logs the screen view on the first non-empty answer and clears it, so the view is logged
     * either in onCreate or there.
     */
    private boolean awaitingPostDetail = false;

    private ArrayList<PhotoFileItem> photoItems = new ArrayList<>();
    /**
     * Non-photo files for the reply being written: from the document picker, project files, videos
     * from the multi-picker, or the reply under edit. getTotalAttachSize sums only this list.
     */
    private ArrayList<AttachFileItem> attachFileItems = new ArrayList<>();
    /**
     * Source of unique PhotoFileItem ids; removePhotoThumbnail finds the photo to drop by this id,
     * not by its position.
     */
    AtomicInteger photoIdCounter = new AtomicInteger(0);
    /**
     * Header row of attachListView holding photoListLayout. refreshPhotoThumbnails adds it when
     * the list has no header yet and removes it when there are no photos.
     */
    private View photoListHeaderView;
    private LinearLayout photoListLayout;

    // edit mode
    private PostViewReplyItem editingReplyItem = null;

    // reply to hand to the data-changed listeners once the reply list is reloaded
    private boolean pendingReplyAutoOpen = false;
    /**
     * The tranCode handed to notifyPostReplyDataChanged after the next reply list answer;
     * applyReplyList resets it to "" once that answer is handled.
     */
    private String pendingReplyAutoOpenType = "";
    /**
     * Answer of the last create or update. applyReplyList looks up the reply named by its three
     * serials and falls back to the last reply when none matches.
     */
    private TX_COLABO2_REMARK_C101_RES newReplyResult = null;

    /**
     * Debounce for the server mention search: every new query cancels this task and mentionTimer
     * before scheduling a new 500 ms task, so only the last query typed within that window sends a
     * request.
     */
    private TimerTask mentionTimerTask = null;
    private Timer mentionTimer = null;

    /**
     * When true, the next applyReplyList empties replyItems before parsing, so that answer
     * replaces the list instead of adding a page; it is cleared at once.
     */
    private boolean replyListReset = false;

    /**
     * Guards against a second create or update while one is in flight. It is set in msgTrSend and
     * cleared on the C101/U101 response, in msgTrError and msgTrFail, and when msgTrSend throws.
     */
    private boolean replySubmitting = false;

    /**
     * Attachment last tapped in onClick. It is kept so that a storage grant arriving later in
     * onRequestPermissionsResult opens the same file.
     */
    private AttachFileItem selectedAttachItem = null;

    /**
     * Maintained only by the global layout listener in onCreate, from changes in the height of the
     * visible window frame.
     */
    private boolean keyboardVisible = false;

    /**
     * Copies keyboardVisible when a camera, photo, file or project-file flow starts. onResume
     * reopens the keyboard if it was up and clears the flag, so it acts once.
     */
    private boolean resumeShowKeyboard = false;

    /**
     * Set only by the attach-file and project-file buttons and cleared by openFilePicker.
     * onRequestPermissionsResult reads it to tell a grant for attaching a new file from a request
     * to open an existing attachment.
     */
    private boolean pendingFileAttach = false;

    /**
     * Set in onMapReady, which runs only after updateMapLocation has set placeName and placeLatLng
     * and called getMapAsync.
     */
    private GoogleMap googleMap;
    private String placeName;
    private LatLng placeLatLng;

    /**
     * Set when a camera, picker or project-file flow starts and reset in onStart.
     */
    private boolean actionInProgress = false;

    /**
     * Cleared by the attach menu handlers and restored 2000 ms later by enableClicksDelayed, so
     * repeated taps within that time start only one flow.
     */
    private boolean clickable = true;
    /**
     * False when FLOW_FILE_SAVE_R001 answers any LimitYn other than "N"; the attach button then
     * opens RestrictionActivity instead of the attach menu.
     */
    private boolean fileSaveAllowed = true;
    /**
     * Path made by createCameraImageUri just before the camera starts and read back under
     * REQUEST_TAKE_PICTURE; each camera launch overwrites it.
     */
    private String cameraImagePath = "";

    /**
     * Project details from COLABO2_R103. updateWriteAuthority reads it, and openProjectDetail does
     * nothing while it is still null.
     */
    private CollaboDetailViewItem detailItem = null;

    /**
     * Space-separated extensions appended from the block-list answer, for example "exe js " after
     * two records; passed as the list to UIUtils.isBlockedExtension.
     */
    private String blockedFileExtensions = "";

    /**
     * Plan code from COLABO2_BUY_R001, passed to every file size check; null until that answer
     * arrives.
     */
    private String buyingCode;

    /**
     * -1 until COLABO2_FILESIZE_CONF_R001 returns a non-empty size; the size checks in UIUtils
     * receive it together with buyingCode.
     */
    private long maxFileSize = -1;

    /**
     * True from choosing Modify in the reply menu until btn_Send sends. While set, the attach and
     * send buttons skip the manager write checks. editingReplyItem stays set until the update
     * answer, and while it is non-null btn_Send sends an update instead of a create.
     */
    private boolean replyEditMode = false;

    /**
     * Feature switches, first parsed from preferences in onCreate so they are never null, then
     * replaced from the COLABO2_BUY_R001 answer. A non-empty field turns its behaviour on; for
     * example a non-empty UPLOAD_PREVENT blocks the attach button.
     */
    private FUNC_DEPLOY_LIST deployList;

    /**
     * Name of the file being added. It is set at the start of addPickedFile and read by
     * isRefusedFileType and by the background copy, which names its target file after it.
     */
    private String pendingFileName;
    /**
     * Shared with headerViewByPost for the sub-task rows; cleared before each reload of the post.
     */
    private SubTaskDataProvider subTaskProvider = new SubTaskDataProvider();

    /**
     * True for SubTaskYn "Y" in the intent. onCreate then reads the intent's PostViewItem as the
     * up-link task and requests the post instead of showing it first.
     */
    private boolean isSubTaskOfTask = false;

    /**
     * True while a sub-task field holds focus. updateEditorVisibility hides the reply editor only
     * while this and keyboardVisible are both true.
     */
    private boolean editorEnabled = false;

    /**
     * Progress dialog created for each send. It is dismissed on the create or update answer, in
     * msgTrError and msgTrFail, and by clearReplyForm.
     */
    private UIUtils.ReplyDialog replyDialog;

    /**
     * Upload restriction from the join state, judged by the picked file's MIME type: PASS allows
     * any type, ONLY_PDF allows PDF or image types, and ONLY_IMAGE allows image types only.
     */
    private enum EnumFileUploadExist{
        PASS,
        ONLY_PDF,
        ONLY_IMAGE
    }

    /**
     * Stays PASS until COLABO2_GET_JOIN_STATE answers. That request is sent only for one
     * configured company code, and only when KT_UPLOAD_LIMIT is set.
     */
    private EnumFileUploadExist fileUploadRestriction = EnumFileUploadExist.PASS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.content_post_detail_view);

            // Binding must come before any use of the @BindView fields below. The EventProvider
            // registration is undone in onDestroy.
            ButterKnife.bind(this);
            EventProvider.getInstance().register(this);

            setThemeTitleBar(rl_TitleBar, tv_Title);
            setThemeTitleText(tv_Title);
            setThemeTitleText(tv_ProjectName);

            setThemeBackIconView(iv_Back);

            setThemeButton(btn_Share, R.drawable.menu_07, R.drawable.menu_07_bk);

            // Initial switches from preferences, so checks made before the COLABO2_BUY_R001 answer
            // still have a deployList to read.
            deployList = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this));

            comTran = new ComTran(this, this);
            postExtra = new Extra_PostDetailView(this, getIntent());

            // For a sub-task opened from its task, the intent's PostViewItem is taken as
            // upLinkPostItem; the same extra is then read again into postItem below.
            if ("Y".equals(postExtra.param.getSubTaskYn())) {
                isSubTaskOfTask = true;
                upLinkPostItem = getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
            }

            // A given remark serial or an explicit scroll request makes the first reply list
            // answer scroll to the bottom.
            if (!TextUtils.isEmpty(postExtra.param.getColaboRemarkSrno()) || postExtra.param.isScrollToReply()) {
                pendingScrollToNewReply = true;
            }

            postItem = getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());

            headerViewByPost.setOnClickListener(this);
            headerViewByPost.setOnAttachFileItemClickListener(this);
            headerViewByPost.setOnSubTaskEventListener(this);
            headerViewByPost.setSubTaskFocusChangeListener(this);

            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                try {
                    // Drops this post from the data manager's cache, and the sub-task rows from
                    // subTaskProvider, before fetching the post again.
                    getDataManager().removePost(postExtra.param.getColaboSrno(), postExtra.param.getColaboCommtSrno());
                    subTaskProvider.clear();

                    requestPostDetail();
                } catch (Exception e) {
                    ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
            });

            editor.setHint(getResources().getString(R.string.POSTDETAIL_A_085));
            // Reply text is capped at 4000 characters, and the text size follows the user's font
            // size preference in pixels.
            editor.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
            editor.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getFontSize(this));
            // When the reply field gains focus, focusEditor places the cursor at the end and opens
            // the keyboard, and the screen scrolls to the bottom 300 ms later.
            editor.getEditText().setOnFocusChangeListener((view, isFocused) -> {
                PrintLog.printDebug("sds", "focustest // editor // setOnFocusChangeListener // hasFocus >> " + isFocused + " // current focus >> " + getCurrentFocus());

                if (view.getId() == R.id.text_editor && isFocused) {
                    focusEditor();
                    scrollToBottomDelayed();
                }
            });
            editor.getEditText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scrollToBottomDelayed();
                }
            });

            editor.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The rule applies only while the field is focusable, that is while writing is
                    // allowed. Send is enabled when there is non-blank text or any photo or file:
                    // "  " with nothing attached disables it, and the same text with one photo
                    // enables it.
                    if (editor.getEditText().isFocusable()) {
                        if (TextUtils.isEmpty(charSequence.toString().trim()) && photoItems.size() <= 0 && attachFileItems.size() <= 0) {
                            editor.setSendEnabled(false);
                        }
                        else {
                            editor.setSendEnabled(true);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });

            replyAdapter = new PostDetailViewReplyAdapter(this, replyItems, this, this);
            rvReplyList.setLayoutManager(new LinearLayoutManager(this));
            rvReplyList.setAdapter(replyAdapter);

            // The photo header is inflated once and reused; refreshPhotoThumbnails attaches it to
            // attachListView when needed.
            photoListHeaderView = View.inflate(this, R.layout.content_post_reply_image, null);
            photoListLayout = photoListHeaderView.findViewById(R.id.ll_PhotoList);

            attachAdapter = new PostDetailViewReplyAttachAdapter(this, attachFileItems);
            attachListView.setAdapter(attachAdapter);

            final View decorView = getWindow().getDecorView();

            // detects the soft keyboard from changes of the visible window height
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Visible height from the previous layout pass. 0 means no measurement yet, so the
                // first pass only records a baseline without touching keyboardVisible.
                private int lastVisibleHeight = 0;
                // Change in pixels that counts as the keyboard opening or closing; smaller changes
                // keep the current state. Example: 1800 to 1100 sets keyboardVisible, 1100 to 1800
                // clears it, and 1800 to 1750 leaves it as it was.
                private final int keyboardThreshold = 150;
                private final Rect visibleFrame = new Rect();

                @Override
                public void onGlobalLayout() {
                    try {
                        decorView.getWindowVisibleDisplayFrame(visibleFrame);
                        final int visibleHeight = visibleFrame.height();

                        if (lastVisibleHeight != 0) {
                            if (lastVisibleHeight > visibleHeight + keyboardThreshold) {
                                keyboardVisible = true;
                            }
                            else if (lastVisibleHeight + keyboardThreshold < visibleHeight) {
                                keyboardVisible = false;
                            }
                            // Runs on every layout pass after the baseline, so the editor's
                            // visibility follows both the keyboard and the sub-task focus.
                            updateEditorVisibility();
                        }

                        lastVisibleHeight = visibleHeight;

                        if (rvReplyList != null) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvReplyList.getLayoutParams();
                            // Once the margin already equals the input bar height nothing below
                            // runs, so setLayoutParams, which asks for a new layout, is not called
                            // on every pass.
                            if (params.bottomMargin == findViewById(R.id.ll_InputBar).getMeasuredHeight()) {
                                return;
                            }

                            params.setMargins(0, 0, 0, findViewById(R.id.ll_InputBar).getMeasuredHeight());
                            rvReplyList.setLayoutParams(params);
                        }

                        // The attach list gets the same bottom margin as the reply list.
                        if (rvReplyList != null) {
                            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) attachListView.getLayoutParams();
                            params1.setMargins(0, 0, 0, findViewById(R.id.ll_InputBar).getMeasuredHeight());
                            attachListView.setLayoutParams(params1);
                        }
                    }
                    catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            });

            // The cached copy of this post is dropped on every open.
            getDataManager().removePost(postExtra.param.getColaboSrno(), postExtra.param.getColaboCommtSrno());

            // Shows the intent's post at once when one is present, this is not a sub-task opened
            // from its task, and it is not a post with SubtaskYn "U" and no sub-tasks.
            // COLABO2_R104 is sent on both paths, so the shown post is replaced by the server's
            // copy.
            if (postItem != null && !isSubTaskOfTask
                    && !(isSubTaskOfTask || postItem == null || "U".equals(postItem.getSubtaskYn())
                    && postItem.getSubTasks().size() == 0)) {
                PrintLog.printDebug("sds", "postDetailview // TX_COLABO2_R104_REQ >> display");

                headerViewByPost.setPost(postItem, getSupportFragmentManager(), subTaskProvider);
                updateProjectName();
                updateMapLocation(postItem);
                msgTrSend("COLABO2_R104");

                Bundle bundle = new Bundle();
                GAUtils.withType(bundle, GAUtils.getPostType(postItem));
                GAUtils.logScreenWithParams(this, GAEventsConstants.POST_DETAIL.SCREEN_VIEW, bundle);
            }
            else {
                // Nothing is shown yet; applyPostDetail logs the screen view when the answer
                // arrives.
                awaitingPostDetail = true;

                PrintLog.printDebug("sds", "postDetailview // TX_COLABO2_R104_REQ >> request");

                msgTrSend("COLABO2_R104");
            }

            PrintLog.printDebug("sds", "postDetailview // isSubTaskOfTask >> " + isSubTaskOfTask);

            // Initial batch on the shared comTran. COLABO2_ALAM_L104 is sent only after
            // COLABO2_ALAM_U002 answers, and the block-list, file-size and join-state requests
            // only after COLABO2_BUY_R001 answers.
            requestFlowFileSave();
            msgTrSend("COLABO2_R103");
            msgTrSend("COLABO2_BUY_R001");
            msgTrSend("COLABO2_REMARK_R101");
            msgTrSend("COLABO2_SENDIENCE_R101");
            msgTrSend("COLABO2_ALAM_U002");

            // Registers for reply and post change events so edits made on other screens reach
            // onPostReplyDataChanged and onPostDataChanged.
            setPostReplyDataChangedListener(this);
            setPostDataChangedListener(this);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);

            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    protected void onDestroy() {
        EventProvider.getInstance().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Reached only after updateMapLocation set placeLatLng and called getMapAsync, so the
        // camera centres on that place at zoom 15 with one marker titled placeName. Scroll
        // gestures and zoom controls are off; a tap opens an external map app through
        // openPlaceMap.
        this.googleMap = googleMap;

        googleMap.setOnMapClickListener(latLng -> onMapClicked(latLng));

        this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);

        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(placeLatLng, 15));
        this.googleMap.addMarker(new MarkerOptions().title(placeName).position(placeLatLng));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced so later getIntent calls, such as in updateProjectName, see the
        // new one. The paging cursor is reset to "0" and the post, replies, project and mention
        // members are requested again.
        setIntent(intent);

        postItem = getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
        postExtra = new Extra_PostDetailView(this, getIntent());

        replyItems = new ArrayList<PostViewReplyItem>();
        lastRemarkSerial = "0";
        msgTrSend("COLABO2_R104");
        msgTrSend("COLABO2_REMARK_R101");
        msgTrSend("COLABO2_R103");
        msgTrSend( "COLABO2_SENDIENCE_R101");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard of the reply field whenever the screen is paused.
        ComUtil.hideKeyboard(this, editor.getEditText());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reopens the keyboard after returning from the camera or a picker if it was up when that
        // flow started; the flag is cleared so this happens once.
        if (resumeShowKeyboard) {
            setEditorFocus(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            resumeShowKeyboard = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each return to the screen resets the flag set when a camera or picker flow started.
        actionInProgress = false;
    }

    @Override
    public void finish() {
        // Every close, including the one in msgTrFail and after the post is deleted, returns the
        // current postItem with RESULT_OK, so a caller started for result receives the latest
        // copy.
        ComUtil.hideKeyboard(this, editor.getEditText());
        Intent intent = new Intent();
        intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            switch (requestCode) {
                // The camera also needs storage. On a camera grant the storage check runs, and the
                // camera opens here only if storage is already held; otherwise the storage result
                // opens it. A denial is stored in preferences.
                case permissionCodeCamera: {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (checkPermission(PERMISSION_STORAGE, permissionCodeStorage) == permissionCodeStorage) {
                            actionInProgress = true;
                            openCameraIfAllowed();
                        }
                    }
                    else {
                        BizPref.Config.setCameraPermissionDenied(this, true);
                    }

                    break;
                }
                // A photo grant opens the multi-picker unless 20 photos are already attached; a
                // denial is stored in preferences.
                case permissionCodePhoto: {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        actionInProgress = true;
                        openPhotoPickerIfAllowed();
                    }
                    else {
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }

                    break;
                }
                // Shared by two flows: attaching a new file (pendingFileAttach true) and opening
                // the existing attachment in selectedAttachItem. The expired check runs first, so
                // an expired attachment never opens or downloads.
                case permissionCodeFile: {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (selectedAttachItem != null && selectedAttachItem.getLimitYn().equals("Y")) {
                            showUpgradeRestriction();
                        }
                        else if (pendingFileAttach) {
                            actionInProgress = true;
                            openFilePicker();
                        }
                        else {
                            // Same checks as openAttachFile.
                            if (TextUtils.isEmpty(UIUtils.getFileUrl(this, selectedAttachItem.getFileUrl()))) {
                                UIUtils.CollaboToast.makeText(this, getString(R.string.DOWN_MSG_000), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (postItem != null && "Y".equals(postItem.getProjectAuth()) && "N".equals(postItem.getSelfYn()) && "N".equals(postItem.getManagerDescription())) {
                                UIUtils.CollaboToast.makeText(this, getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (!TextUtils.isEmpty(selectedAttachItem.getRestrictMessage())) {
                                UIUtils.CollaboToast.makeText(this, selectedAttachItem.getRestrictMessage(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (CommonUtil.isViewerSupported(selectedAttachItem.getFileName(), selectedAttachItem.getFileId())) {
                                Intent intent = new Intent(this, BizBrowser.class);

                                intent.putExtra("URL", UIUtils.getFileUrl(this, selectedAttachItem.getFileUrl()));
                                intent.putExtra("FID", selectedAttachItem.getFileId());
                                intent.putExtra("FILE_ITEM", selectedAttachItem);
                                intent.putExtra("TITLE", selectedAttachItem.getFileName());
                                intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
                                FileExtensionFilter filterUtil = FileExtensionFilter.INSTANCE;
                                FUNC_DEPLOY_LIST deployList = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this));
                                if (filterUtil.isAllowed(selectedAttachItem.getFileName(), deployList)) {
                                    startActivity(intent);
                                }
                                else {
                                    showAlert(getString(R.string.FILES_A_013));
                                }
                            }
                            else {
                                FileDownloadManager fdUtil = new FileDownloadManager();
                                fdUtil.download(this, selectedAttachItem);
                            }
                        }
                    }
                    else {
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }

                    break;
                }
                // Reached when storage was asked for on its own, from the camera flows; a grant
                // opens the camera directly.
                case permissionCodeStorage: {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        actionInProgress = true;
                        openCameraIfAllowed();
                    }
                    else {
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }

                    break;
                }
            }
        }
        catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            // Maps returned participants to insert and delete records by user id. The update goes
            // through FlowApiUtils with its own listener, not through comTran, so its answer never
            // reaches msgTrRecv.
            case requestCodeAttendance: {
                try {
                    if (data != null) {
                        ArrayList<INSERT_ATD_REC> insertAtdRecords = new ArrayList<>();
                        ArrayList<DELETE_ATD_REC> deleteAtdRecords = new ArrayList<>();

                        ArrayList<Participant> insertParticipants = data.getParcelableArrayListExtra("INSERT_LIST");
                        ArrayList<Participant> deleteParticipants = data.getParcelableArrayListExtra("DELETE_LIST");

                        for (Participant participant : insertParticipants) {
                            insertAtdRecords.add(new INSERT_ATD_REC(participant.getUserId()));
                        }

                        for (Participant participant : deleteParticipants) {
                            deleteAtdRecords.add(new DELETE_ATD_REC(participant.getUserId()));
                        }

                        REQUEST_FLOW_SCHD_ATD_U001 request = new REQUEST_FLOW_SCHD_ATD_U001(BizPref.Config.getUserId(this), BizPref.Config.getRgsnDttm(this), postExtra.param.getColaboSrno(), postExtra.param.getColaboCommtSrno(), insertAtdRecords, deleteAtdRecords);
                        FlowApiUtils.updateScheduleAttendee(this, request, new FlowListener() {
                            @Override
                            public void onSuccess(Object apiRequest, Object apiResponse) {
                                try {
                                    // On success other screens are told the post changed, and the
                                    // replies are reloaded in full.
                                    notifyPostDataChanged(PostDetailView.this, request.getAPI_KEY(), postExtra.param.getColaboSrno(), postExtra.param.getColaboCommtSrno());
                                    requestReplyList();
                                }
                                catch (Exception e) {
                                    PrintLog.printException(this.getClass().getCanonicalName(), e);
                                }
                            }

                            @Override
                            public void onFailure(Object apiRequest, String code) {

                            }
                        });
                    }
                }
                catch (Exception e) {
                    ErrorUtils.showError(PostDetailView.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }

                break;
            }
            case requestCodeRefresh: {
                try {
                    requestReplyList();
                } catch (Exception e) {
                    ErrorUtils.showError(PostDetailView.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
                break;
            }
            case requestCodePickFile: {
                if (null == data) {
                    return;
                }

                try {
                    Uri selectedFile = data.getData();
                    // The MIME type decides the join-state restriction: "application/pdf" passes
                    // ONLY_PDF, "image/png" passes both restrictions, and "text/plain" is refused
                    // by both.
                    String mimeType = getMimeType(selectedFile);

                    PrintLog.printDebug("sds", "camera // file path >> " + selectedFile.getPath() + " // mimeType >> " + mimeType);
                    if(fileUploadRestriction == EnumFileUploadExist.ONLY_PDF && !(mimeType.contains("pdf") || mimeType.contains("image"))){
                        UIUtils.CollaboToast.makeText(this, getString(R.string.PRJDETAIL_A_127), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if(fileUploadRestriction == EnumFileUploadExist.ONLY_IMAGE && !mimeType.contains("image")){
                        UIUtils.CollaboToast.makeText(this, getString(R.string.PRJDETAIL_A_128), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (mimeType == null) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Name, size and type checks happen in addPickedFile, which adds the file or
                    // reports why it was refused.
                    addPickedFile(selectedFile, mimeType);

                } catch (Exception e) {
                    UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_LONG).show();
                }

                break;
            }
            // Multi-photo picker result. Every path is checked before any is added, so one
            // missing, blocked or oversized file rejects the whole selection.
            case 9999: {
                try {
                    String[] paths = data.getStringArrayExtra("all_path");

                    for (String path : paths) {
                        File file_size = new File(path);

                        if (file_size.exists()) {
                            String fileExtension = FilenameUtils.getExtension(file_size.getName());
                            if (UIUtils.isBlockedExtension(fileExtension, blockedFileExtensions)) {
                                UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(!UIUtils.isAllowedFileSize(this, buyingCode, file_size.length(), maxFileSize)){
                                return;
                            }
                        } else {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    for (int i = 0; i < paths.length; i++) {
                        if(UIUtils.isVideoFile(paths[i])){
                            addPickedFile(Uri.parse("file://" + paths[i]), "/mp4");
                            continue;
                        }
                        PhotoFileItem item = new PhotoFileItem();
                        item.setUrl("file://" + paths[i]);
                        item.setPath(paths[i]);
                        item.setLocal(true);
                        item.setId(photoIdCounter.incrementAndGet());
                        item.setFileSize("");
                        item.setThumbnailUrl("");
                        item.setOriginalUrl(item.getUrl());
                        item.setFileName("N");
                        item.setFileId("");
                        photoItems.add(item);
                    }

                    // Thumbnails are rebuilt once after all photos are added.
                    refreshPhotoThumbnails();
                } catch (Exception e) {
                    PrintLog.printException(this.getClass().getCanonicalName(), e);
                }

                break;
            }
            // The camera wrote the photo to cameraImagePath. It gets the same extension and size
            // checks as picked photos before joining photoItems.
            case PictureUtil.REQUEST_TAKE_PICTURE: {
                File file = null;

                try {
                    file = new File(cameraImagePath);

                    String fileExtension = FilenameUtils.getExtension(file.getName());
                    if (UIUtils.isBlockedExtension(fileExtension, blockedFileExtensions)) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if(!UIUtils.isAllowedFileSize(this, buyingCode, file.length(), maxFileSize)){
                        return;
                    }

                    PhotoFileItem item = new PhotoFileItem();
                    item.setUrl("file://" + cameraImagePath);
                    item.setPath(cameraImagePath);
                    item.setLocal(true);
                    item.setId(photoIdCounter.incrementAndGet());
                    item.setFileSize("");
                    item.setThumbnailUrl("");
                    item.setOriginalUrl(item.getUrl());
                    item.setFileName("N");
                    item.setFileId("");

                    photoItems.add(item);
                    refreshPhotoThumbnails();
                } catch (Exception e) {
                    PrintLog.printException(this.getClass().getCanonicalName(), e);
                }

                break;
            }
            // Project files are referenced by their download URL, not copied. They are marked not
            // uploaded and keep their attach serial, registration time and image size.
            case requestCodeProjectFiles: {
                try {
                    if (data == null) {
                        break;
                    }

                    ArrayList<ProjectFileData> files = data.getParcelableArrayListExtra("FILE_LIST");
                    for (ProjectFileData file : files) {

                        AttachFileItem attachFileItem = new AttachFileItem();
                        attachFileItem.setUri(Uri.parse(file.getDownloadUrl()));
                        attachFileItem.setPath(file.getDownloadUrl());
                        attachFileItem.setOriginalUri(attachFileItem.getUri());
                        attachFileItem.setFileName(file.getFileName());
                        attachFileItem.setFileSize(file.getFileSize());

                        attachFileItem.setRegDttm(file.getRgsnDttm());
                        attachFileItem.setUploaded(false);

                        attachFileItem.setAttachSrno(file.getAttachSrno());
                        attachFileItem.setWidth(file.getImageWidth());
                        attachFileItem.setHeight(file.getImageHeight());

                        attachFileItems.add(attachFileItem);
                    }

                    // The adapter is told about all added files at once, and the list is shown
                    // with send enabled.
                    attachAdapter.notifyDataSetChanged();
                    updateAttachListVisibility();
                } catch (Exception e) {
                    ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }

                break;
            }
        }
    }

    /**
     * Handles taps on attachment rows whose tag is an AttachFileItem; views without such a tag are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ll_AttachFileItem:
                case R.id.rl_replyFile: {
                    if (v.getTag() == null) {
                        break;
                    }

                    if (!(v.getTag() instanceof AttachFileItem)) {
                        break;
                    }

                    selectedAttachItem = (AttachFileItem) v.getTag();

                    // Opens the file at once when storage is already granted; otherwise the grant
                    // resumes in the permissionCodeFile branch with selectedAttachItem.
                    int result = checkPermission(PERMISSION_STORAGE, permissionCodeFile);
                    if (result == permissionCodeFile) {
                        openAttachFile();
                    }

                    break;
                }
            }
        }
        catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Sums the FileSize strings of attachFileItems through FormatUtil.toInt; photos are not
     * counted. btn_Send passes the total to isAllowedTotalFileSize before sending.
     */
    private long getTotalAttachSize(){
        long sum = 0;
        for(int i=0; i< attachFileItems.size(); i++){
            sum += FormatUtil.toInt(attachFileItems.get(i).getFileSize());
        }
        return sum;
    }

    private String getMimeType(Uri uri) {
        String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver contentResolver = getContentResolver();
            mimeType = contentResolver.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType;
    }

    /** The blocked-extension and dangerous-file checks of an attachment; shows why a file is refused. */
    private boolean isRefusedFileType() {
        if (UIUtils.isBlockedExtension(FilenameUtils.getExtension(pendingFileName), blockedFileExtensions)) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
            return true;
        }
        if (Conf.BLOCK_DANGEROUS_FILE && UIUtils.isDangerousFile(pendingFileName)) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Turns a picked Uri into an AttachFileItem. Name and size come from the provider's
     * _display_name and _size columns for content URIs, or from the path for file URIs. A known
     * positive size is checked and added at once; a size of 0 is checked only after the copy,
     * against the copied length.
     */
    private void addPickedFile(Uri uri, String mimeType) throws Exception {
        // Reset so that a failed lookup below leaves an empty name, which is refused with a toast.
        pendingFileName = "";
        long fileSize;

        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex("_display_name");
                int sizeIndex = cursor.getColumnIndex("_size");
                // FilenameUtils.getName keeps only the last path part, so "docs/a.pdf" becomes
                // "a.pdf".
                pendingFileName = FilenameUtils.getName(cursor.getString(nameIndex));
                fileSize = cursor.getLong(sizeIndex);
                cursor.close();
            }
            else {
                // No row means no name either, so the empty-name check below refuses the pick.
                fileSize = 0L;
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        else {
            pendingFileName = FilenameUtils.getName(uri.getLastPathSegment());
            fileSize = new File(uri.getPath()).length();
        }

        if (TextUtils.isEmpty(pendingFileName)) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
            return;
        }

        // Extension and dangerous-file checks run before the copy, so a refused file is never
        // copied.
        if (fileSize <= 0L) {
            if (isRefusedFileType()) {
                return;
            }
            // size unknown: copy the content into app storage first
            new AsyncTask<Object, Object, Object>() {
                // Reference to this task for cancelling it from the progress dialog's cancel
                // listener.
                private AsyncTask task;
                private CustomProgressDialog progressDialog;
                private boolean success;
                private File targetFile;

                // Cancelling the progress dialog shows a toast and cancels the task with
                // interruption allowed.
                private void onProgressCancelled(DialogInterface dialogInterface) {
                    Activity activity = PostDetailView.this;
                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.WPOST_A_015), Toast.LENGTH_SHORT).show();
                    task.cancel(true);
                }

                @Override
                protected Object doInBackground(Object... params) {
                    // try-with-resources closes both streams, also when the copy fails part way.
                    try (InputStream input = PostDetailView.this.getContentResolver().openInputStream(uri);
                         OutputStream output = new FileOutputStream(targetFile)) {
                        if (isCancelled()) {
                            success = true;
                            return null;
                        }
                        // Copies in 51200-byte chunks until read returns 0 or -1.
                        byte[] buffer = new byte[51200];
                        while (true) {
                            int read = input.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        output.close();
                        input.close();
                        success = true;
                        return null;
                    } catch (Exception e) {
                        // Any IO failure leaves success false, which onPostExecute reports with
                        // the same toast used for an unreadable file.
                        success = false;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);
                    // Runs on the main thread. The copied length stands in for the unknown size,
                    // and only a non-empty copy within the plan limits is added.
                    progressDialog.dismissProgress("");
                    long length = targetFile.length();
                    if (success && length != 0L) {
                        if (!UIUtils.isAllowedFileSize(PostDetailView.this, buyingCode, length, maxFileSize)) {
                            return;
                        }
                        AttachFileItem item = new AttachFileItem();
                        // The Uri and the path both point at the copy in app external files, not
                        // at the picked source.
                        item.setUri(FilePathUtil.getUri(PostDetailView.this, targetFile));
                        item.setPath(PostDetailView.this.getExternalFilesDir(null).toString() + "/" + pendingFileName);
                        item.setMimeType(mimeType);
                        item.setFileName(pendingFileName);
                        item.setFileSize(String.valueOf(length));
                        item.setUploaded(false);
                        item.setLocalFile(true);
                        attachFileItems.add(item);
                        attachAdapter.notifyDataSetChanged();
                        updateAttachListVisibility();
                        return;
                    }
                    Activity activity = PostDetailView.this;
                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    task = this;
                    // Cancellable progress dialog. targetFile is fixed here on the main thread
                    // from pendingFileName, before doInBackground opens it.
                    progressDialog = new CustomProgressDialog(PostDetailView.this, true);
                    progressDialog.showProgress("").setOnCancelListener(dialogInterface -> onProgressCancelled(dialogInterface));
                    success = false;
                    targetFile = new File(PostDetailView.this.getExternalFilesDir(null).toString() + "/" + pendingFileName);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            // Known size: the size limit is checked first, then the extension and dangerous-file
            // checks. The item keeps the picked Uri; its path is a name in app external files.
            if (!UIUtils.isAllowedFileSize(this, buyingCode, fileSize, maxFileSize)) {
                return;
            }
            if (isRefusedFileType()) {
                return;
            }
            AttachFileItem item = new AttachFileItem();
            item.setUri(uri);
            item.setPath(getExternalFilesDir(null).toString() + "/" + pendingFileName);
            item.setMimeType(mimeType);
            item.setFileName(pendingFileName);
            item.setFileSize(String.valueOf(fileSize));
            item.setUploaded(false);
            item.setLocalFile(true);
            attachFileItems.add(item);
            attachAdapter.notifyDataSetChanged();
            updateAttachListVisibility();
        }
    }

    /**
     * Plain fields of a delete request, used as the body to encrypt; returns null only if
     * JSONObject.put throws.
     */
    private JSONObject buildDeleteReplyJson(PostViewReplyItem item) {
        try {
            JSONObject body = new JSONObject();
            body.put("USER_ID", BizPref.Config.getUserId(this));
            body.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(this));
            body.put("COLABO_SRNO", item.getColaboSrno());
            body.put("COLABO_COMMT_SRNO", item.getCommtSrno());
            body.put("COLABO_REMARK_SRNO", item.getRemarkSrno());
            return body;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The same fields as the plain U101 request in msgTrSend, with the editor's current text as
     * CNTN and OBJ_CNTN_NM "mobile". Also passed with the attachment upload of an update.
     */
    private JSONObject buildUpdateReplyJson(PostViewReplyItem item) {
        try {
            JSONObject body = new JSONObject();
            body.put("USER_ID", BizPref.Config.getUserId(this));
            body.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(this));
            body.put("COLABO_SRNO", item.getColaboSrno());
            body.put("COLABO_COMMT_SRNO", item.getCommtSrno());
            body.put("COLABO_REMARK_SRNO", item.getRemarkSrno());
            body.put("CNTN", editor.getOnlyMentionFormatMessage());
            body.put("OBJ_CNTN_NM", "mobile");
            return body;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Chooses the JSON body by tranCode and encrypts it with RSAUtil using the given SecretKey and
     * public key string. An unknown code encrypts an empty object, and any failure returns null.
     */
    private String buildEncryptedReplyPayload(String tranCode, SecretKey key, String publicKey, PostViewReplyItem item) {
        try {
            JSONObject body;
            switch (tranCode) {
                case "COLABO2_REMARK_D101":
                    body = buildDeleteReplyJson(item);
                    break;
                case "COLABO2_REMARK_U101":
                    body = buildUpdateReplyJson(item);
                    break;
                default:
                    body = new JSONObject();
                    break;
            }

            return RSAUtil.encrypt(body, key, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Single entry point for transactions sent through comTran in msgTrSend. An exception in any
     * handler shows a generic error dialog.
     */
    @Override
    public void msgTrRecv(String tranCode, Object object) {
        try {
            if (tranCode.equals("COLABO2_R104")) {
                handlePostDetailResult(tranCode, object);
            }
            else if (tranCode.equals("COLABO2_REMARK_R101")) {
                // Reached by the initial load, by the reload after a create or update, by the
                // more-replies button and by pinPost. requestReplyList uses its own callback and
                // does not refresh the badge.
                applyReplyList(tranCode, object);
                bottomMenuBar.updateNotificationBadge();
            }
            else if (tranCode.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(this, object, tranCode);
                // The participant count must be numeric. onQueryReceived compares mentionCount
                // with 100 to choose between local filtering and a server search.
                mentionCount = Integer.parseInt(res.getParticipantCount());
                mentionHasMore = res.getNextYn().equals("Y");
                // The response is parsed a second time to read the member record.
                mentionRecord = new TX_COLABO2_SENDIENCE_R101_RES(this, object, "COLABO2_SENDIENCE_R101").getRecord();
                mentionsLoader = new MentionDataModel.MentionsLoader();
                mentionsLoader.loadUsers(mentionRecord, mentionHasMore);
                // The receiver is registered only here, so onQueryReceived cannot run before
                // mentionsLoader exists.
                editor.setQueryTokenReceiver(this);
            }
            else if (tranCode.equals("COLABO2_REMARK_C101")) {
                // Create succeeded: sending is unlocked, the dialog closed, text and attachments
                // cleared, and the replies reloaded from "0" with the reset flag so the list is
                // replaced. The flags set below make applyReplyList scroll to the bottom and
                // announce the new reply through notifyPostReplyDataChanged.
                replySubmitting = false;
                replyDialog.dismiss();
                editor.setText("");

                lastRemarkSerial = "0";
                clearReplyInputs();
                replyListReset = true;

                postExtra.param.setScrollToReply(true);
                msgTrSend("COLABO2_REMARK_R101");
                pendingReplyAutoOpen = true;
                pendingScrollToNewReply = true;
                pendingReplyAutoOpenType = tranCode;
                // Kept so applyReplyList can find the new reply by its three serials.
                newReplyResult = new TX_COLABO2_REMARK_C101_RES(this, object, tranCode);
            }
            else if (tranCode.equals("COLABO2_REMARK_U101")) {
                // Update succeeded: handled like a create, but edit mode ends and the keyboard
                // hides 200 ms later. No scroll flag is set here, so the list scrolls only if a
                // scroll was already pending.
                replySubmitting = false;
                replyDialog.dismiss();

                editingReplyItem = null;
                editor.setText("");

                clearReplyInputs();
                lastRemarkSerial = "0";

                replyListReset = true;

                postExtra.param.setScrollToReply(true);
                msgTrSend("COLABO2_REMARK_R101");
                pendingReplyAutoOpen = true;
                pendingReplyAutoOpenType = tranCode;
                // The update answer is read with the create response class to get the same three
                // serials.
                newReplyResult = new TX_COLABO2_REMARK_C101_RES(this, object, tranCode);

                new Handler(getMainLooper()).postDelayed(() -> hideEditorKeyboard(), 200);
            }
            else if (tranCode.equals("COLABO2_ALAM_U002")) {
                // Once the alarm update answers, the alarm list is fetched for the count.
                msgTrSend("COLABO2_ALAM_L104");
            }
            else if (tranCode.equals("COLABO2_BUY_R001")) {
                TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(this, object, tranCode);
                // Plan code and feature switches come from this answer. Each non-empty switch
                // below sends one follow-up request, whose answer sets blockedFileExtensions,
                // maxFileSize or fileUploadRestriction.
                buyingCode = res.getPlanCode();

                deployList = CommonUtil.parseFuncDeployList(res.getDeployList());
                if (!TextUtils.isEmpty(deployList.getFILE_EXTENSION_BLOCK())) {
                    msgTrSend("COLABO2_FILE_EXTENSION_BLOCK_R001");
                }
                if (!TextUtils.isEmpty(deployList.getAD_FILE_UPLOAD())) {
                    msgTrSend("COLABO2_FILESIZE_CONF_R001");
                }
                if (!TextUtils.isEmpty(deployList.getKT_UPLOAD_LIMIT())) {
                    // The join-state check runs only for one fixed company code.
                    if("BFLOW_210118174434".equals(BizPref.Config.getCompanyCode(this))){
                        msgTrSend("COLABO2_GET_JOIN_STATE");
                    }
                }
            }
            else if (tranCode.equals("FLOW_FILE_SAVE_R001")) {
                TX_FLOW_FILE_SAVE_R001_RES res = new TX_FLOW_FILE_SAVE_R001_RES(this, object, tranCode);
                // Any LimitYn other than "N" blocks attaching.
                fileSaveAllowed = res.getLimitYn().equals("N");
            }
            else if (tranCode.equals("COLABO2_ALAM_L104")) {
                TX_COLABO2_ALAM_L104_RES res = new TX_COLABO2_ALAM_L104_RES(this, object, tranCode);
                // Passes -1 and the server's AlarmCount for this project, then posts the response
                // and the project serial on the event bus for other subscribers.
                updateAlarmCount(this, postExtra.param.getColaboSrno(), -1, Integer.parseInt(res.getAlarmCount()));

                EventProvider.getInstance().post(res);
                EventProvider.getInstance().post(postExtra.param.getColaboSrno());
            }
            else if (tranCode.equals("COLABO2_R103")) {
                TX_COLABO2_R103_RES res = new TX_COLABO2_R103_RES(this, object, tranCode);
                // Project details decide write authority, so updateWriteAuthority runs on every
                // answer.
                detailItem = CollaboDetailViewItem.from(res);

                updateWriteAuthority();
            }
            else if (tranCode.equals("COLABO2_FILE_EXTENSION_BLOCK_R001")) {
                // Each record adds one extension followed by a space: records "exe" and "js" build
                // "exe js ".
                TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC rec = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES(this, object, tranCode).getRecord();

                if (rec.getLength() > 0) {
                    rec.moveFirst();

                    while(!rec.isEOR()) {
                        blockedFileExtensions += rec.getExtension() + " ";

                        rec.moveNext();
                    }
                }
            }
            else if (tranCode.equals("COLABO2_FILESIZE_CONF_R001")) {
                TX_COLABO2_FILESIZE_CONF_R001_RES res = new TX_COLABO2_FILESIZE_CONF_R001_RES(this, object, tranCode);
                // An empty size keeps maxFileSize as it was, -1 at first. Otherwise the string
                // must parse as a long, such as "104857600".
                if (TextUtils.isEmpty(res.getFileSize())) {
                    return;
                }
                maxFileSize = Long.parseLong(res.getFileSize());
            }
            else if(tranCode.equals("COLABO2_GET_JOIN_STATE")){
                TX_COLABO2_GET_JOIN_STATE_RES res = new TX_COLABO2_GET_JOIN_STATE_RES(this, object, tranCode);
                // With JoinYn "Y", ONLY_PDF applies when Conf.UPLOAD_ONLY_PDF is on, else
                // ONLY_IMAGE when Conf.UPLOAD_ONLY_IMAGE is on; PDF wins when both are on. Any
                // other answer gives PASS.
                fileUploadRestriction = "Y".equals(res.getJoinYn()) && Conf.UPLOAD_ONLY_PDF ? EnumFileUploadExist.ONLY_PDF
                                    : "Y".equals(res.getJoinYn()) && Conf.UPLOAD_ONLY_IMAGE ? EnumFileUploadExist.ONLY_IMAGE
                                    : EnumFileUploadExist.PASS;
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Answer of the comTran request, applied with refresh false, unlike the swipe refresh in
     * requestPostDetail.
     */
    private void handlePostDetailResult(String tranCode, Object object) {
        applyPostDetail(tranCode, object, false);
    }

    /**
     * Takes the first post of a COLABO2_R104 answer and applies it to the header, composer, map,
     * titles and up-link task; an empty list leaves the screen as it was. refresh is passed on to
     * headerViewByPost.updatePost.
     */
    private void applyPostDetail(String tranCode, Object object, boolean refresh) {
        try {
            COLABO2_R104_RES response = new COLABO2_R104_RES((JSONArray) object);
            if (response.getPostList().size() <= 0) {
                return;
            }

            postItem = new PostViewItem();
            postItem = response.getPostList().get(0);

            headerViewByPost.updatePost(postItem, getSupportFragmentManager(), subTaskProvider, refresh);
            headerViewByPost.setVisibility(View.VISIBLE);

            // Only without WRITE_AUTHORITY_SEPARATE does the post decide write access here: a
            // manager, or ManagerWriteYn "N", may write; otherwise the notice shows and the field
            // cannot take focus. With the switch on, updateWriteAuthority decides from the project
            // details.
            if (TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                if (postItem.getManagerDescription().equals("Y") || postItem.getManagerWriteYn().equals("N")) {
                    editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.INVISIBLE);
                    editor.getEditText().setFocusable(true);
                } else {
                    editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.VISIBLE);
                    editor.getEditText().setFocusable(false);
                }
            }

            updateMapLocation(postItem);
            updateProjectName();
            updateSubTaskTitle();

            // The up-link task is derived only once; one already set from the intent or an earlier
            // answer is kept.
            if (upLinkPostItem == null && postItem.getUpLinkTasks().size() > 0) {
                UpLinkTaskItem upLinkTaskItem = postItem.getUpLinkTasks().get(0);

                upLinkPostItem = new PostViewItem();
                upLinkPostItem.setColaboSrno(upLinkTaskItem.getColaboId());
                upLinkPostItem.setCommentSrno(upLinkTaskItem.getColaboCommentId());
            }

            if (awaitingPostDetail) {
                Bundle bundle = new Bundle();
                GAUtils.withType(bundle, GAUtils.getPostType(postItem));
                GAUtils.logScreenWithParams(this, GAEventsConstants.POST_DETAIL.SCREEN_VIEW, bundle);
                awaitingPostDetail = false;
            }
        }
        catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Applies one page of replies: empties the list on a reset, lets parseRecords fill replyItems,
     * rebuilds displayedReplies, pushes it to the adapter, moves the cursor, sends the pending
     * reply notification and marks remarks read. Exceptions are caught and logged here.
     */
    private void applyReplyList(String tranCode, Object object) throws Exception {
        try {
            TX_COLABO2_REMARK_R101_RES response = new TX_COLABO2_REMARK_R101_RES(this, object, tranCode);
            // The more button shows while the server reports another page.
            tvMoreViewPreReply.setVisibility("Y".equals(response.getNextYn()) ? View.VISIBLE : View.GONE);

            if (replyListReset) {
                replyItems.clear();
                replyListReset = false;
            }

            // displayedReplies is rebuilt each time, so the placeholder never piles up.
            displayedReplies.clear();
            PostViewReplyItem.parseRecords(replyItems, response.getRecords(), replyFilterIds);

            displayedReplies.addAll(replyItems);
            if (replyItems.size() == 0) {
                // An empty post still gets one invisible row, so the adapter is never given an
                // empty list on this path.
                addEmptyReplyPlaceholder();
            }

            // The scroll runs 300 ms after setReplyItems, through onReplyListUpdated, which
            // scrolls to the bottom only if scroll-to-reply is still requested.
            if (pendingScrollToNewReply) {
                postExtra.param.setScrollToReply(true);

                replyAdapter.setReplyItems(displayedReplies);

                new Handler().postDelayed(() -> onReplyListUpdated(), 300);
            }
            else {
                replyAdapter.setReplyItems(displayedReplies);
            }

            if (replyItems.size() > 0) {
                // The next page continues from the serial of the reply at index 0.
                lastRemarkSerial = replyItems.get(0).getRemarkSrno();
            }

            // After a create or update, the affected reply is found and listeners are told.
            // Without a stored answer the last reply is used. If the list is empty nothing is
            // sent, but both flags are still cleared.
            if (pendingReplyAutoOpen) {
                int pos = -1;

                if (replyItems.size() > 0) {
                    if (newReplyResult == null) {
                        pos = replyItems.size() - 1;
                        PostViewReplyItem item = replyItems.get(pos);
                        notifyPostReplyDataChanged(this, replyItems.get(pos), pendingReplyAutoOpenType, item.getColaboSrno(), item.getCommtSrno(), item.getRemarkSrno());

                        pendingReplyAutoOpenType = "";
                    }
                    else {
                        PostViewReplyItem item = new PostViewReplyItem(newReplyResult.getColaboSrno(), newReplyResult.getCommtSrno(), newReplyResult.getRemarkSrno());
                        // Lookup uses a probe built from the three serials; -1 falls back to the
                        // last reply.
                        pos = replyItems.indexOf(item);
                        pos = (pos == -1) ? replyItems.size() - 1 : pos;

                        notifyPostReplyDataChanged(this, replyItems.get(pos), pendingReplyAutoOpenType, newReplyResult.getColaboSrno(), newReplyResult.getCommtSrno(), newReplyResult.getRemarkSrno());
                    }
                }

                pendingReplyAutoOpen = false;
                pendingReplyAutoOpenType = "";
            }

            if (replyFilterIds.size() > 0) {
                replyFilterIds.add("-1");
                updateReadRemarks(this, postExtra.param.getColaboSrno(), postExtra.param.getColaboCommtSrno(), replyFilterIds, false);
            }
            else {
                updateReadRemarks(this, postExtra.param.getColaboSrno(), postExtra.param.getColaboCommtSrno(), new ArrayList<>(), false);
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Runs 300 ms after the adapter update in applyReplyList.
     */
    private void onReplyListUpdated() {
        resetPendingReplyScroll();
    }

    /**
     * Shows the progress dialog, then hands the request with every photo and file to
     * UploadTranFile, which uploads with FLOW_UPLOAD_C001 on comTran. An update also passes the
     * plain update JSON of editingReplyItem.
     */
    public void sendReplyWithAttachments(String tranCode, Object senObject) throws Exception {
        replyDialog = UIUtils.ReplyDialog.create(this, getReplyDialogMessage());
        replyDialog.show();

        if (tranCode.equals("COLABO2_REMARK_C101")) {
            UploadTranFile uploadTranFile = new UploadTranFile(this, replyDialog, this);
            uploadTranFile.uploadRemarkCreate(comTran, (TX_COLABO2_REMARK_C101_REQ) senObject, "FLOW_UPLOAD_C001", photoItems, attachFileItems);
        }
        else {
            UploadTranFile uploadTranFile = new UploadTranFile(this, replyDialog, this);
            uploadTranFile.uploadRemarkUpdate(comTran, (TX_COLABO2_REMARK_U101_REQ) senObject, "FLOW_UPLOAD_C001", photoItems, attachFileItems, buildUpdateReplyJson(editingReplyItem));
        }
    }

    @Override
    public void onReplyLongClick(int position) {
        showReplyPopupMenu(position);
    }

    /**
     * position indexes replyItems, which matches the adapter's rows whenever there are replies.
     * The menu receives whether the user wrote the reply and whether they count as the post's
     * writer; the latter is also true in manager mode on a post with ManagerDescription "Y".
     */
    public void showReplyPopupMenu(int position) {
        PostViewReplyItem item = replyItems.get(position);
        SpannableStringBuilder ssb = UIUtils.Mention.format(this, new SpannableStringBuilder(item.getContent()));
        ReplyLongClickPopupMenu menu = new ReplyLongClickPopupMenu(this, ssb
                , menuKind -> onReplyMenuAction(item, this, menuKind));

        boolean isReplyUser = "Y".equals(item.getWriterYn());
        boolean isPostUser = "Y".equals(item.getPostWriterYn());
        if (CommonUtil.isManagerMode(this) && "Y".equals(postItem.getManagerDescription())) {
            isPostUser = true;
        }

        menu.setMenuVisible(isReplyUser, isPostUser, true);

        menu.show();
    }

    /**
     * Modify loads the reply into the editor: the write notice is hidden, the field made
     * focusable, the reply's images added as remote photo items and its files copied into
     * attachFileItems. replyEditMode then lets the send path skip the write checks, and the send
     * button state is computed 200 ms later.
     */
    private void onReplyMenuAction(PostViewReplyItem item, Activity activity, ReplyLongClickPopupMenu.MenuKind menuKind) {
        if (ReplyLongClickPopupMenu.MenuKind.MENU_MODIFY.equals(menuKind)) {
            editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.GONE);
            editor.setSelection(editor.getEditText().length());
            editor.getEditText().setFocusableInTouchMode(true);
            editor.getEditText().setFocusable(true);

            editor.setEditingReply(item);
            editingReplyItem = item;

            photoItems.clear();

            // Each image gets a new id from photoIdCounter, so its thumbnail can be deleted on its
            // own.
            for (int i=0; i<editingReplyItem.getImageFiles().size(); i++) {
                AttachImageFileItem imageItem = editingReplyItem.getImageFiles().get(i);
                addPhotoItem(imageItem.getUrl(), imageItem.getFileSize(), imageItem.getFileName());
            }

            refreshPhotoThumbnails();

            attachFileItems.clear();
            attachFileItems.addAll(editingReplyItem.getAttachFiles());

            attachAdapter.notifyDataSetChanged();

            attachListView.setVisibility(View.VISIBLE);

            replyEditMode = true;
            new Handler().postDelayed(() -> updateSendButtonState(), 200);
        }
        else if (ReplyLongClickPopupMenu.MenuKind.MENU_DELETE.equals(menuKind)) {
            // Delete first asks for confirmation; deleteReply runs only on the positive button.
            new MaterialDialog.Builder(activity).title(R.string.ANOT_A_000).content(R.string.POSTDETAIL_A_029).positiveText(R.string.ANOT_A_001).onPositive((dialog, action) -> {
                        deleteReply(activity, item, dialog, action);
                    }
            ).negativeText(R.string.ANOT_A_002).show();
        }
    }

    /**
     * Same rule as the editor's text watcher, applied on demand; it also focuses the editor and
     * opens the keyboard.
     */
    private void updateSendButtonState() {
        setEditorFocus(true);

        if (TextUtils.isEmpty(editor.getEditText().getText().toString().trim()) && photoItems.size() <= 0 && attachFileItems.size() <= 0) {
            editor.setSendEnabled(false);
        } else {
            editor.setSendEnabled(true);
        }
    }

    /**
     * Sends COLABO2_REMARK_D101 on its own ComTran: with plain fields when no encrypt key is
     * stored, RSA-encrypted otherwise. The answer skips msgTrRecv and is passed to
     * notifyPostReplyDataChanged; onPostReplyDataChanged handles that code by lowering the count
     * and removing the row.
     */
    private void deleteReply(Activity activity, PostViewReplyItem item, MaterialDialog dialog, DialogAction which) {
        try {
            TX_COLABO2_REMARK_D101_REQ request = new TX_COLABO2_REMARK_D101_REQ(activity, "COLABO2_REMARK_D101");
            if (TextUtils.isEmpty(BizPref.Config.getEncryptKey(this))) {
                request.setUserId(BizPref.Config.getUserId(activity));
                request.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
                request.setColaboSrno(item.getColaboSrno());
                request.setColaboCommtSrno(item.getCommtSrno());
                request.setColaboRemarkSrno(item.getRemarkSrno());
            }
            else {
                SecretKey key = AES256Util.generateSecretKey(BizPref.Config.getEncryptKey(this));

                request.setEncType("RSA");
                request.setEncData(buildEncryptedReplyPayload("COLABO2_REMARK_D101", key, BizPref.Config.getEncryptKey(this), item));
            }

            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCode, Object object) {
                    PostDetailView.this.notifyPostReplyDataChanged(activity, null, tranCode, item.getColaboSrno(), item.getCommtSrno(), item.getRemarkSrno());
                }
            });

            comTran.sendRequest("COLABO2_REMARK_D101", request.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showError(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Rebuilds every thumbnail from photoItems. The header is attached when the list has none,
     * each delete icon is tagged with its photo id, and each thumbnail with its index for the
     * preview. With no photos the header is removed.
     */
    private void refreshPhotoThumbnails() {
        try {
            boolean hasPhotos = photoItems.size() > 0;

            if (attachListView.getHeaderViewsCount() == 0) {
                attachListView.addHeaderView(photoListHeaderView);
            }

            if (hasPhotos) {
                updateAttachListVisibility();
                photoListLayout.removeAllViews();

                for (int i = 0; i < photoItems.size(); i++) {
                    try {
                        final PhotoFileItem photoItem = photoItems.get(i);
                        View root = View.inflate(this, R.layout.content_post_reply_image_item, null);
                        ImageView ivThumbnail = root.findViewById(R.id.iv_thumbnail);
                        ImageView ivDelete = root.findViewById(R.id.iv_itemDelete);
                        // The tag is the photo id, which removePhotoThumbnail reads to find the
                        // item.
                        ivDelete.setTag(photoItems.get(i).getId());

                        // Index within photoItems, read by openPhotoPreview as the start position.
                        ivThumbnail.setTag(R.id.list_index, i);

                        Glide.with(this).load(photoItems.get(i).getUrl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.thumb_reply_120)
                                .error(R.drawable.thumb_reply_120)
                                .into(ivThumbnail);

                        photoListLayout.addView(root);

                        ivThumbnail.setOnClickListener(view -> openPhotoPreview(photoItem, view));
                        ivDelete.setOnClickListener(view -> removePhotoThumbnail(view));
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            } else {
                updateAttachListVisibility();
                attachListView.removeHeaderView(photoListHeaderView);
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Turns the attach actions back on 2 s after one started.
     */
    private void enableClicksDelayed() {
        new Handler().postDelayed(() -> enableClicks(), 2000);
    }

    private void scrollToBottom() {
        nestedScrollView.smoothScrollTo(0, llScrollPostDetailContent.getBottom());
    }

    /**
     * Scrolls to the view's height plus the offset given by the sub-task list, not to the view's
     * position.
     */
    private void scrollToView(View v, int height) {
        nestedScrollView.smoothScrollTo(0, v.getHeight() + height);
    }

    private void hideEditorKeyboard() {
        ComUtil.hideKeyboard(this, editor.getEditText());
    }

    /**
     * With Conf.GOOGLE_MAP_ONLY the Google Maps app opens directly, at the coordinates when they
     * are known, else by a geo: search for placeName. Otherwise the user picks an app from three
     * entries, or two when there are no coordinates.
     */
    public void openPlaceMap() {
        if (Conf.GOOGLE_MAP_ONLY) {
            try {
                Intent intent;
                if (placeLatLng != null) {
                    String url = FormatUtil.getGoogleMapUrl(placeLatLng) + "?q=" + Uri.encode(placeName);
                    intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setPackage(getString(R.string.package_google_map));
                }
                else {
                    intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(placeName)));
                    intent.setPackage(getString(R.string.package_google_map));
                }
                startActivity(intent);

                Bundle bundle = new Bundle();
                GAUtils.withExternalMapApp(bundle, GAUtils.MapType.DEFAULT);
                GAUtils.logEventWithParams(this.getApplicationContext(), GAEventsConstants.POST_DETAIL.MAP_APP_OPEN, bundle);
            }
            catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
            }
        }
        else {
            CharSequence[] strMapList;

            if (placeLatLng != null) {
                strMapList = new CharSequence[] { getString(R.string.POSTDETAIL_A_071), getString(R.string.POSTDETAIL_A_072), getString(R.string.POSTDETAIL_A_073) };
            }
            else {
                strMapList = new CharSequence[] { getString(R.string.POSTDETAIL_A_072), getString(R.string.POSTDETAIL_A_073) };
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(PostDetailView.this);
            builder.setItems(strMapList, (dialogInterface, position) -> {
                onMapAppSelected(strMapList, dialogInterface, position);
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void onMapClicked(LatLng point) {
        openPlaceMap();
    }

    private void onMapAppSelected(CharSequence[] strMapList, DialogInterface dialogInterface, int position) {
        // without coordinates the first entry is missing from the list
        position = placeLatLng == null && position == 0 ? position + 1 : position;

        if (getString(R.string.POSTDETAIL_A_071).equals(strMapList[position].toString())) {
            try {
                // Opens the first app's URI scheme with the latitude, longitude and encoded place
                // name; if nothing handles it, the store page from a string resource opens
                // instead.
                String implicit_web_url = "navermaps://?menu=location" + "&pinType=place" + "&lat=" + FormatUtil.getLatitude(placeLatLng) + "&lng=" + FormatUtil.getLongitude(placeLatLng) + "&title=" + Uri.encode(placeName);
                Intent implicit_web = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(implicit_web_url));
                startActivity(implicit_web);

                Bundle bundle = new Bundle();
                GAUtils.withExternalMapApp(bundle, GAUtils.MapType.NAVER);
                GAUtils.logEventWithParams(this.getApplicationContext(), GAEventsConstants.POST_DETAIL.MAP_APP_OPEN, bundle);
            } catch (Exception e) {
                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_naver_map))));
            }
        }
        else if (getString(R.string.POSTDETAIL_A_072).equals(strMapList[position].toString())) {
            try {
                Intent intent;
                if (placeLatLng != null) {
                    // With coordinates the second app opens a look-up at latitude,longitude;
                    // without them, a search by the UTF-8 encoded place name.
                    String implicit_web_url = "daummaps://look?p=" + FormatUtil.getLatitude(placeLatLng) + "," + FormatUtil.getLongitude(placeLatLng);
                    intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(implicit_web_url));
                }
                else {
                    String implicit_web_url = "daummaps://search?q=" + URLEncoder.encode(placeName, "UTF-8");
                    intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(implicit_web_url));
                }
                startActivity(intent);

                Bundle bundle = new Bundle();
                GAUtils.withExternalMapApp(bundle, GAUtils.MapType.DAUM);
                GAUtils.logEventWithParams(this.getApplicationContext(), GAEventsConstants.POST_DETAIL.MAP_APP_OPEN, bundle);
            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
            }
        }
        else if (getString(R.string.POSTDETAIL_A_073).equals(strMapList[position].toString())) {
            try {
                // Same Google Maps intent as the GOOGLE_MAP_ONLY path.
                if (placeLatLng != null) {
                    String url = FormatUtil.getGoogleMapUrl(placeLatLng) + "?q=" + Uri.encode(placeName);
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setPackage(getString(R.string.package_google_map));
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(placeName)));
                    intent.setPackage(getString(R.string.package_google_map));
                    startActivity(intent);
                }

                Bundle bundle = new Bundle();
                GAUtils.withExternalMapApp(bundle, GAUtils.MapType.DEFAULT);
                GAUtils.logEventWithParams(this.getApplicationContext(), GAEventsConstants.POST_DETAIL.MAP_APP_OPEN, bundle);
            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * Reacts to reply changes from any screen, this one included, but only for this post and never
     * while lockState is locked. A create only raises the header count; a delete lowers it and
     * drops the row if loaded; an update copies the new content into the matching reply.
     */
    @Override
    public void onPostReplyDataChanged(String tranCode, PostViewReplyItem item, String colaboSerial, String commentSerial, String remarkSerial) {
        try {
            if (!colaboSerial.equals(postExtra.param.getColaboSrno()) || !commentSerial.equals(postExtra.param.getColaboCommtSrno())) {
                return;
            }

            if (lockState.isLocked()) {
                return;
            }

            if (tranCode.equals("COLABO2_REMARK_C101")) {
                headerViewByPost.addReplyCount(1);
                return;
            }

            // The count drops even when the deleted reply is not among the loaded pages.
            if (tranCode.equals("COLABO2_REMARK_D101")) {
                headerViewByPost.addReplyCount(-1);
            }

            // Probe holding only the three serials, used for contains, remove and indexOf.
            PostViewReplyItem compareReplyItem = new PostViewReplyItem(colaboSerial, commentSerial, remarkSerial);
            if (!replyItems.contains(compareReplyItem)) {
                return;
            }

            if (tranCode.equals("COLABO2_REMARK_D101")) {
                replyItems.remove(compareReplyItem);
                displayedReplies.clear();

                displayedReplies.addAll(replyItems);
                if (replyItems.size() == 0) {
                    addEmptyReplyPlaceholder();
                }

                replyAdapter.setReplyItems(displayedReplies);
            }
            else if (tranCode.equals("COLABO2_REMARK_U101")) {
                if (item != null) {
                    int index = replyItems.indexOf(compareReplyItem);
                    if (index < 0) {
                        return;
                    }

                    compareReplyItem = replyItems.get(index);
                    compareReplyItem.setContent(item.getContent());

                    replyItems.set(index, compareReplyItem);

                    replyAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4\n[onPostReplyDataChanged]", e);
        }
    }

    /**
     * Reacts to post changes from any screen. For another post, only a sub-task (SubtaskYn "Y")
     * acts: COLABO2_COMMT_D101 closes the screen and COLABO2_COMMT_U101 reloads this post. For
     * this post, deletion closes the screen unless it is a "U" post with new data,
     * COLABO2_TODO_U101 is ignored, and anything else with data replaces postItem.
     */
    @Override
    public void onPostDataChanged(String tranCode, PostViewItem detailPostItem, String colaboSerial, String commentSerial, boolean failed) {
        try {
            if (lockState.isLocked()) {
                return;
            }

            if (postExtra == null || commentSerial == null || postExtra.param.getColaboSrno() == null || postExtra.param.getColaboCommtSrno() == null
                    || !colaboSerial.equals(postExtra.param.getColaboSrno()) || !commentSerial.equals(postExtra.param.getColaboCommtSrno())) {
                if ("Y".equals(postItem.getSubtaskYn()) && tranCode.equals("COLABO2_COMMT_D101")) {
                    finish();
                }
                else if ("Y".equals(postItem.getSubtaskYn()) && tranCode.equals("COLABO2_COMMT_U101")) {
                    subTaskProvider.clear();
                    requestPostDetail();
                }

                return;
            }

            if (tranCode.equals("COLABO2_COMMT_D101")) {
                if ("U".equals(postItem.getSubtaskYn()) && detailPostItem != null) {
                    postItem = detailPostItem;
                    headerViewByPost.updatePost(detailPostItem, getSupportFragmentManager(), subTaskProvider, true);
                    return;
                }

                finish();

                return;
            }
            else if (tranCode.equals("COLABO2_TODO_U101")) {
                return;
            }

            if (detailPostItem != null) {
                postItem = detailPostItem;
                headerViewByPost.updatePost(detailPostItem, getSupportFragmentManager(), subTaskProvider, true);
                headerViewByPost.setVisibility(View.VISIBLE);

                updateMapLocation(postItem);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Builds and sends each request on comTran by tranCode; unknown codes send nothing. Each
     * request carries the stored user id and registration time, and post-scoped ones take their
     * serials from postExtra. Any exception clears replySubmitting and shows the error dialog.
     */
    @Override
    public void msgTrSend(String tranCode) {
        try {
            if (tranCode.equals("COLABO2_R104")) {
                TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(this, tranCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setCollaboSrno(postExtra.param.getColaboSrno());
                req.setCommtSrno(postExtra.param.getColaboCommtSrno());
                // Page 1 of size 1, so the answer holds only this post.
                req.setPageNo("1");
                req.setPageSize("1");
                comTran.sendRequest(tranCode, req.getSendMessage(), true);
            }
            else if (tranCode.equals("COLABO2_REMARK_R101")) {
                TX_COLABO2_REMARK_R101_REQ req = new TX_COLABO2_REMARK_R101_REQ(this, tranCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setColaboSrno(postExtra.param.getColaboSrno());
                req.setColaboCommtSrno(postExtra.param.getColaboCommtSrno());
                // SrchGb "P" with lastRemarkSerial as the cursor, which callers reset to "0"
                // before a full reload.
                req.setSrchGb("P");
                req.setColaboRemarkSrno(lastRemarkSerial);
                comTran.sendRequest(tranCode, req.getSendMessage(), false);
            }
            else if (tranCode.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this, tranCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setCollaboSrno(postExtra.param.getColaboSrno());
                // Empty ContentId and AllYn "N" for the first load; requestMentionSuggestions
                // sends the same request with a SearchWord.
                req.setContentId("");
                req.setAllYn("N");
                comTran.sendRequest(tranCode, req.getSendMessage(), false);
            }
            else if (tranCode.equals("COLABO2_REMARK_C101")) {
                // Set before the request is built, so another tap on send returns early in
                // onViewClick. Text-only replies go straight to comTran with a progress dialog;
                // any photo or file routes through sendReplyWithAttachments.
                replySubmitting = true;
                TX_COLABO2_REMARK_C101_REQ request = new TX_COLABO2_REMARK_C101_REQ(this, tranCode);

                request.setUserId(BizPref.Config.getUserId(this));
                request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                request.setColaboSrno(postExtra.param.getColaboSrno());
                request.setColaboCommtSrno(postExtra.param.getColaboCommtSrno());
                request.setCntn(editor.getOnlyMentionFormatMessage());

                if (photoItems.size() == 0 && attachFileItems.size() == 0) {
                    replyDialog = UIUtils.ReplyDialog.create(this, getReplyDialogMessage());
                    replyDialog.show();
                    comTran.sendRequest(tranCode, request.getSendMessage(), false);
                }
                else {
                    sendReplyWithAttachments(tranCode, request);
                }
            }
            else if (tranCode.equals("COLABO2_REMARK_U101")) {
                replySubmitting = true;
                TX_COLABO2_REMARK_U101_REQ request = new TX_COLABO2_REMARK_U101_REQ(this, "COLABO2_REMARK_U101");

                // Without a stored encrypt key the fields are sent plainly; with one, only EncType
                // "RSA" and the encrypted JSON from buildEncryptedReplyPayload are set.
                if (TextUtils.isEmpty(BizPref.Config.getEncryptKey(this))) {
                    request.setUserId(BizPref.Config.getUserId(this));
                    request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    request.setColaboSrno(editingReplyItem.getColaboSrno());
                    request.setColaboCommtSrno(editingReplyItem.getCommtSrno());
                    request.setColaboRemarkSrno(editingReplyItem.getRemarkSrno());
                    request.setCntn(editor.getOnlyMentionFormatMessage());
                    request.setObjCntnNm("mobile");
                }
                else {
                    SecretKey key = AES256Util.generateSecretKey(BizPref.Config.getEncryptKey(this));
                    request.setEncType("RSA");
                    request.setEncData(buildEncryptedReplyPayload("COLABO2_REMARK_U101", key, BizPref.Config.getEncryptKey(this), editingReplyItem));
                }

                if (photoItems.size() == 0 && attachFileItems.size() == 0) {
                    replyDialog = UIUtils.ReplyDialog.create(this, getReplyDialogMessage());
                    replyDialog.show();
                    comTran.sendRequest(tranCode, request.getSendMessage(), false);
                }
                else {
                    sendReplyWithAttachments(tranCode, request);
                }
            }
            else if (tranCode.equals("COLABO2_ALAM_U002")) {
                TX_COLABO2_ALAM_U002_REQ req = new TX_COLABO2_ALAM_U002_REQ(this, "COLABO2_ALAM_U002");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setColaboSrno(postExtra.param.getColaboSrno());
                req.setColaboCommtSrno(postExtra.param.getColaboCommtSrno());
                // The alarm update uses remark serial "-1"; its answer triggers COLABO2_ALAM_L104.
                req.setColaboRemarkSrno("-1");
                comTran.sendRequest(tranCode, req.getSendMessage(), false);
            }
            else if (tranCode.equals("COLABO2_BUY_R001")) {
                TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(this, tranCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                comTran.sendRequest(tranCode, req.getSendMessage(), false);
            }
            else if (tranCode.equals("COLABO2_ALAM_L104")) {
                TX_COLABO2_ALAM_L104_REQ req = new TX_COLABO2_ALAM_L104_REQ(this, tranCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setSrchWord("");
                req.setOrderType("");
                req.setCollaboSrno(postExtra.param.getColaboSrno());
                req.setReadYn("Y");
                comTran.sendRequest(tranCode, req.getSendMessage(), false);
            }
            else if (tranCode.equals("COLABO2_R103")) {
                TX_COLABO2_R103_REQ req = new TX_COLABO2_R103_REQ(this, tranCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setCollaboSrno(postExtra.param.getColaboSrno());
                comTran.sendRequest(tranCode, req.getSendMessage(), false);
            }
            else if (tranCode.equals("COLABO2_FILE_EXTENSION_BLOCK_R001")) {
                TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ req = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ(this, tranCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                comTran.sendRequest(tranCode, req.getSendMessage(), false);
            }
            else if (tranCode.equals("COLABO2_FILESIZE_CONF_R001")) {
                // Keyed by domain, service code and company code instead of the user.
                TX_COLABO2_FILESIZE_CONF_R001_REQ req = new TX_COLABO2_FILESIZE_CONF_R001_REQ(this, tranCode);
                req.setDomain(BizPref.Config.getDomain(this));
                req.setServiceCode(BizPref.Config.getServiceCode(this));
                req.setCompanyCode(BizPref.Config.getCompanyCode(this));
                comTran.sendRequest(tranCode, req.getSendMessage(), false);
            }
            else if(tranCode.equals("COLABO2_GET_JOIN_STATE")){
                TX_COLABO2_GET_JOIN_STATE_REQ req = new TX_COLABO2_GET_JOIN_STATE_REQ(this, tranCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setJoinType("PROJECT");
                req.setColaboSrno(postExtra.param.getColaboSrno());
                // Asks about this project with join type "PROJECT" and state code "A02".
                req.setStateCode("A02");
                comTran.sendRequest(tranCode, req.getSendMessage(), false);
            }
        } catch (Exception e) {
            replySubmitting = false;
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void msgTrError(String tranCode) throws Exception {
        // Recovers without closing the screen: sending is unlocked, the progress dialog closed and
        // the refresh spinner stopped.
        replySubmitting = false;
        if (replyDialog != null) {
            replyDialog.dismiss();
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Unlike msgTrError, this closes the screen, so any failed transaction sent through comTran
     * ends it.
     */
    @Override
    public void msgTrFail(String tranCode) {
        replySubmitting = false;
        if (replyDialog != null) {
            replyDialog.dismiss();
        }

        mSwipeRefreshLayout.setRefreshing(false);
        finish();
    }

    /**
     * Same request as COLABO2_R104 in msgTrSend but on a separate ComTran, so a failure only stops
     * the spinner instead of closing the screen. On success the post is applied with refresh true
     * and the replies reloaded in full.
     */
    public void requestPostDetail() {
        try {
            TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(this, "COLABO2_R104");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setCollaboSrno(postExtra.param.getColaboSrno());
            req.setCommtSrno(postExtra.param.getColaboCommtSrno());
            req.setPageNo("1");
            req.setPageSize("1");

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrFail(String tranCode) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void msgTrError(String tranCode) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void msgTrRecv(String tranCode, Object object) {
                    try {
                        applyPostDetail(tranCode, object, true);
                        requestReplyList();
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_R104", req.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Reloads all replies on its own ComTran. lastRemarkSerial is emptied before being sent as the
     * cursor, and the answer sets replyListReset so the list is replaced. Failures only stop the
     * spinner.
     */
    public void requestReplyList() {
        try {
            lastRemarkSerial = "";
            TX_COLABO2_REMARK_R101_REQ req = new TX_COLABO2_REMARK_R101_REQ(this, "COLABO2_REMARK_R101");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setColaboSrno(postExtra.param.getColaboSrno());
            req.setColaboCommtSrno(postExtra.param.getColaboCommtSrno());
            req.setSrchGb("P");
            req.setColaboRemarkSrno(lastRemarkSerial);

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrFail(String tranCode) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void msgTrError(String tranCode) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void msgTrRecv(String tranCode, Object object) {
                    try {
                        mSwipeRefreshLayout.setRefreshing(false);
                        replyListReset = true;
                        applyReplyList(tranCode, object);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_REMARK_R101", req.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Resets the whole composer: progress dialog, thumbnail views, both attachment lists and the
     * text. Unlike clearReplyInputs it removes the thumbnail views directly and also clears the
     * text.
     */
    @Override
    public void clearReplyForm() {
        if (replyDialog != null) {
            replyDialog.dismiss();
        }
        photoListLayout.removeAllViews();
        photoItems.clear();
        attachFileItems.clear();
        attachAdapter.notifyDataSetChanged();
        updateAttachListVisibility();
        editor.setText("");
    }

    /**
     * Used after a successful create or update; the caller clears the text.
     */
    private void clearReplyInputs() {
        photoItems.clear();
        attachFileItems.clear();
        refreshPhotoThumbnails();
        updateAttachListVisibility();
    }

    /**
     * With no photos or files the list is hidden, and editor.setSendEnabled(false) is called only when the text
     * is empty too. Any attachment leads to editor.setSendEnabled(true).
     */
    public void updateAttachListVisibility() {
        if (photoItems.size() <= 0 && attachFileItems.size() <= 0) {
            attachListView.setVisibility(View.GONE);

            if (editor.getEditText().getText().length() == 0) {
                editor.setSendEnabled(false);
            }
        } else {
            attachListView.setVisibility(View.VISIBLE);
            editor.setSendEnabled(true);
        }
    }

    /**
     * Adds a remote photo, as used for the images of the reply under edit; it gets a new id but no
     * thumbnail until refreshPhotoThumbnails runs.
     */
    public void addPhotoItem(String uri, String size, String fileName) {
        PhotoFileItem item = new PhotoFileItem();
        item.setUrl(uri);
        item.setLocal(false);
        item.setId(photoIdCounter.incrementAndGet());
        item.setFileSize(size);
        item.setFileName(fileName);
        photoItems.add(item);
    }

    private String getReplyDialogMessage() {
        return getString(R.string.POSTDETAIL_A_088);
    }

    /**
     * Invisible row with remark serial "0" and empty file lists, added only to displayedReplies.
     * replyItems stays empty, so the paging cursor is never taken from it.
     */
    private void addEmptyReplyPlaceholder() {
        PostViewReplyItem placeholder = new PostViewReplyItem();
        placeholder.setVisible(false);
        placeholder.setRemarkSrno("0");
        placeholder.setImageFiles(new ArrayList<>());
        placeholder.setAttachFiles(new ArrayList<>());
        displayedReplies.add(0, placeholder);
    }

    /**
     * Lets other code request the reply notification on the next applyReplyList.
     */
    public void setPendingReplyAutoOpen(boolean pendingReplyAutoOpen, String pendingReplyAutoOpenType) {
        this.pendingReplyAutoOpen = pendingReplyAutoOpen;
        this.pendingReplyAutoOpenType = pendingReplyAutoOpenType;
    }

    /**
     * Scrolls once: both this screen's flag and the extra's scroll-to-reply must still be set, and
     * both are cleared before the scroll.
     */
    public void resetPendingReplyScroll() {
        if (pendingScrollToNewReply && postExtra != null && postExtra.param.isScrollToReply()) {
            postExtra.param.setScrollToReply(false);
            pendingScrollToNewReply = false;
            scrollToBottomDelayed();
        }
    }

    /**
     * Waits 300 ms before scrolling to the bottom of the content.
     */
    public void scrollToBottomDelayed() {
        new Handler().postDelayed(() -> scrollToBottom(), 300);
    }

    /**
     * If the reply field itself has focus, editorEnabled is forced false so the editor stays
     * visible. Otherwise the editor is hidden only while a sub-task field has focus and the
     * keyboard is up: sub-task focused with keyboard up gives GONE, and closing the keyboard gives
     * VISIBLE.
     */
    public void updateEditorVisibility() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null && currentFocus instanceof EditText && R.id.text_editor == currentFocus.getId()) {
            editorEnabled = false;
        }
        editor.setVisibility(editorEnabled && keyboardVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSubTaskFocusChanged(boolean hasFocus) {
        editorEnabled = hasFocus;
        updateEditorVisibility();
    }

    /**
     * The task setting dialog callbacks pass the chosen color straight to the header.
     */
    @Override
    public void onStatusSelected(String color) {
        headerViewByPost.setStatus(color);
    }

    @Override
    public void onProgressSelected(String color) {
        headerViewByPost.setProgress(color);
    }

    @Override
    public void onPrioritySelected(String color) {
        headerViewByPost.setPriority(color);
    }

    /**
     * Shows the project title and the move-to-project link when the intent asks for the project
     * name or the post has SubtaskYn "Y"; the IS_SHOW_MOVE_PROJECT extra can show the link on its
     * own.
     */
    private void updateProjectName() {
        if ("Y".equals(postExtra.param.getShowProjectNameYn()) || "Y".equals(postItem.getSubtaskYn())) {
            tv_ProjectName.setText(postItem.getColaboTitle());
            tv_ProjectName.setVisibility(View.VISIBLE);
            tvMoveProject.setVisibility(View.VISIBLE);
        }
        else {
            tv_ProjectName.setVisibility(View.GONE);
            tvMoveProject.setVisibility(View.GONE);
        }

        if (getIntent().getBooleanExtra("IS_SHOW_MOVE_PROJECT", false)) {
            tvMoveProject.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats TASK_A_048 with the parent task's name when the post has SubtaskYn "Y" and an
     * up-link task, and hides the row otherwise.
     */
    @SuppressLint("StringFormatInvalid")
    private void updateSubTaskTitle() {
        try {
            if ("Y".equals(postItem.getSubtaskYn()) && postItem.getUpLinkTasks().size() > 0) {
                UpLinkTaskItem upLinkTaskItem = postItem.getUpLinkTasks().get(0);

                tvSubTaskTitle.setText(getString(R.string.TASK_A_048, upLinkTaskItem.getUpLinkTaskName()));
                llSubTaskTitleGroup.setVisibility(View.VISIBLE);
            }
            else {
                llSubTaskTitleGroup.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Called by the mention editor for each token. Any pending server search is cancelled first.
     * The current loader contents are filtered and pushed to the editor at once, so during a
     * pending search the result comes from the cleared list with a progress indicator shown.
     */
    @Override
    public List<MentionDataModel> onQueryReceived(@NonNull QueryToken query) {
        if (mentionTimerTask != null) {
            mentionTimerTask.cancel();
        }
        if (mentionTimer != null) {
            mentionTimer.cancel();
        }

        // Tokens not starting with @ skip both branches and are filtered against whatever the
        // loader holds.
        if (query.getTokenString().startsWith("@")) {
            // large member lists are searched on the server after a short delay
            if (mentionCount > 100 && query.getKeywords().length() > 0) {
                editor.showSuggestionProgress();

                mentionTimerTask = new TimerTask() {
                    private void requestSuggestions(QueryToken query) {
                        requestMentionSuggestions(query);
                    }

                    @Override
                    public void run() {
                        try {
                            // The timer runs on its own thread; the request is built and sent on
                            // the UI thread.
                            runOnUiThread(() -> {
                                requestSuggestions(query);
                            });
                        }
                        catch (Exception e) {
                            PrintLog.printException(this.getClass().getCanonicalName(), e);
                        }
                    }
                };

                mentionTimer = new Timer();
                mentionTimer.schedule(mentionTimerTask, 500);

                mentionsLoader.clear();
            }
            else {
                editor.hideSuggestionProgress();
                mentionsLoader.loadUsers(mentionRecord, mentionHasMore);
            }
        }

        List<MentionDataModel> suggestions = mentionsLoader.filterMentions(query);
        SuggestionsResult result = new SuggestionsResult(query, suggestions);
        editor.onReceiveSuggestionsResult(result, participantReplyTag);

        return suggestions;
    }

    /**
     * Server search with the token's keywords on a separate ComTran. The answer replaces the
     * loader's users, and the suggestions are filtered again and pushed to the editor for the same
     * query.
     */
    private void requestMentionSuggestions(QueryToken query) {
        try {
            TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(PostDetailView.this, "COLABO2_SENDIENCE_R101");
            req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
            req.setCollaboSrno(postExtra.param.getColaboSrno());
            req.setContentId("");
            req.setSearchWord(query.getKeywords());
            req.setAllYn("N");

            ComTran comTran = new ComTran(PostDetailView.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCode, Object object) {
                    try {
                        editor.hideSuggestionProgress();

                        TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(PostDetailView.this, object, "COLABO2_SENDIENCE_R101");
                        TX_COLABO2_SENDIENCE_R101_RES_REC1 record = new TX_COLABO2_SENDIENCE_R101_RES(PostDetailView.this, object, "COLABO2_SENDIENCE_R101").getRecord();
                        mentionsLoader.loadUsers(record, res.getNextYn().equals("Y"));

                        List<MentionDataModel> suggestions = mentionsLoader.filterMentions(query);
                        SuggestionsResult result = new SuggestionsResult(query, suggestions);
                        editor.onReceiveSuggestionsResult(result, participantReplyTag);
                    }
                    catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            });

            comTran.sendRequest("COLABO2_SENDIENCE_R101", req.getSendMessage(), false);
        }
        catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Set on the header for posts with a schedule; logs the tap and opens the map choice.
     */
    public class PlaceNameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            GAUtils.logEvent(PostDetailView.this.getApplicationContext(), GAEventsConstants.POST_DETAIL.PLACE_NAME_CLICK);
            openPlaceMap();
        }
    }

    /**
     * Butter Knife click handler for the back, attach, share, send, move-project, sub-task title
     * and more-replies views.
     */
    @OnClick({R.id.rl_Back, R.id.ll_Attach, R.id.btn_Share, R.id.tvMoveProject, R.id.llSubTaskTitleGroup, R.id.tvMoreViewPreReply, R.id.btn_Send})
    public void onViewClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_Share: {
                    sharePost();
                    break;
                }
                case R.id.ll_Attach: {
                    // UPLOAD_PREVENT blocks all attaching, even for edits.
                    if (!TextUtils.isEmpty(deployList.getUPLOAD_PREVENT())) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.POSTDETAIL_A_125), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // New replies are blocked for a non-manager when writing is restricted:
                    // ManagerWriteYn decides without the separate-authority switch,
                    // ManagerWriteCommentYn with it. Edits skip this check.
                    if (!replyEditMode) {
                        if (TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                            if (postItem.getManagerDescription().equals("N") && postItem.getManagerWriteYn().equals("Y")) {
                                return;
                            }
                        }
                        else {
                            if (postItem.getManagerDescription().equals("N") && postItem.getManagerWriteCommentYn().equals("Y")) {
                                return;
                            }
                        }
                    }

                    if (!fileSaveAllowed) {
                        Intent intent = new Intent(PostDetailView.this, RestrictionActivity.class);
                        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
                        intent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_009));
                        intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(getString(R.string.UPGRADE_A_010), getString(R.string.UPGRADE_A_011), "#216DD9"));

                        startActivity(intent);

                        return;
                    }

                    editor.showAttachMenu();
                    break;
                }
                case R.id.tvMoreViewPreReply: {
                    // Loads the next page from lastRemarkSerial without scrolling to the bottom.
                    pendingScrollToNewReply = false;

                    msgTrSend("COLABO2_REMARK_R101");
                    break;
                }
                case R.id.btn_Send: {
                    if (!replyEditMode) {
                        if (TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                            if (postItem.getManagerDescription().equals("N") && postItem.getManagerWriteYn().equals("Y")) {
                                return;
                            }
                        }
                        else {
                            if (postItem.getManagerDescription().equals("N") && postItem.getManagerWriteCommentYn().equals("Y")) {
                                return;
                            }
                        }
                    }

                    // Sending is refused with a snackbar when ColaboGb is "2".
                    if ("2".equals(postItem.getColaboGb())) {
                        UIUtils.showSnackbar(findViewById(android.R.id.content), getString(R.string.POSTDETAIL_A_038));
                        return;
                    }

                    // Checks in order: some content present, total file size within the plan, no
                    // send in flight; only then is the request sent.
                    if (TextUtils.isEmpty(editor.getMentionFormatMessage().trim()) && photoItems.size() == 0 && attachFileItems.size() == 0) {
                        new MaterialDialog.Builder(this).title(R.string.ANOT_A_000).content(R.string.POSTDETAIL_A_085).positiveText(R.string.ANOT_A_001).show();
                        return;
                    }

                    if (!UIUtils.isAllowedTotalFileSize(this, buyingCode, getTotalAttachSize(), maxFileSize)) {
                        return;
                    }

                    if (replySubmitting) {
                        return;
                    }

                    if (editingReplyItem == null) { // create
                        msgTrSend("COLABO2_REMARK_C101");
                    }
                    else { // edit
                        msgTrSend("COLABO2_REMARK_U101");
                    }

                    // Edit mode ends as soon as the request goes out, before its answer arrives.
                    replyEditMode = false;

                    updateWriteAuthority();

                    Bundle bundle = new Bundle();
                    GAUtils.withType(bundle, GAUtils.getPostType(postItem));
                    GAUtils.logEventWithParams(this, "COMM_sendreply_click", bundle);

                    break;
                }
                case R.id.tvMoveProject: {
                    openProjectDetail();
                    break;
                }
                case R.id.llSubTaskTitleGroup: {
                    openSubTaskDetail();
                    break;
                }
                case R.id.rl_Back: {
                    finish();
                    break;
                }
            }
        }
        catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void enableClicks() {
        clickable = true;
    }

    private void sharePost() {
        String strContents;

        try {
            if ("Y".equals(postItem.getCommentNameYn())) {
                strContents = postItem.getCommentTitle() + "\n" + postItem.getOutContent();
            }
            else {
                TX_COLABO2_INVT_C001_REQ request = new TX_COLABO2_INVT_C001_REQ(this, "COLABO2_INVT_C001");
                request.setUserId(BizPref.Config.getUserId(this));
                request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                request.setCollaboSrno(postItem.getColaboSrno());
                request.setInviteType("CI");

                ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String tranCode, Object object) {
                        try {
                            TX_COLABO2_INVT_C001_RES response = new TX_COLABO2_INVT_C001_RES(PostDetailView.this, object, tranCode);

                            String enterpriseUrl = getString(R.string.POSTDETAIL_A_086) + response.getInviteUrl();
                            String description;

                            if (postItem.getSchedules().size() > 0) {
                                try {
                                    description = postItem.getSchedules().get(0).getMemo();
                                }
                                catch (Exception e) {
                                    PrintLog.printException( this.getClass().getCanonicalName(), e );
                                    description = getResources().getString(R.string.POSTDETAIL_A_107);
                                }
                            }
                            else if (postItem.getTodoYn().equals("Y")) {
                                try {
                                    description = postItem.getTodoItems().get(0).getContent();
                                }
                                catch (Exception e) {
                                    PrintLog.printException( this.getClass().getCanonicalName(), e );
                                    description = getResources().getString(R.string.POSTDETAIL_A_109);
                                }
                            }
                            else {
                                try {
                                    description = postItem.getParsedContent();
                                }
                                catch (Exception e) {
                                    PrintLog.printException( this.getClass().getCanonicalName(), e );
                                    description = getResources().getString(R.string.POSTDETAIL_A_105);
                                }
                            }

                            String strContents = postItem.getCommentTitle() + "\n" + description + enterpriseUrl;

                            new ShareChooser(PostDetailView.this, getString(R.string.POSTDETAIL_A_031), strContents).show();
                        }
                        catch (Exception e) {
                            PrintLog.printException(this.getClass().getCanonicalName(), e);
                        }
                    }
                });
                comTran.sendRequest("COLABO2_INVT_C001", request.getSendMessage(), true);

                return;
            }

            new ShareChooser(this, getString(R.string.POSTDETAIL_A_031), strContents).show();
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Does nothing until COLABO2_R103 has filled detailItem. FLAG_ACTIVITY_SINGLE_TOP reuses a
     * DetailView already on top of the stack.
     */
    private void openProjectDetail() {
        if (detailItem != null) {
            Extra_DetailView extraDetailView = new Extra_DetailView(this);
            extraDetailView.param.setColaboSrno(postItem.getColaboSrno());
            extraDetailView.param.setTitle(detailItem.getTitle());
            extraDetailView.param.setSubTitle(detailItem.getSubTitle());
            extraDetailView.param.setProgress(detailItem.getProgress());
            extraDetailView.param.setStatus(detailItem.getStatus());
            extraDetailView.param.setBgColor(detailItem.getBgColor());
            extraDetailView.param.setFavoriteYn(detailItem.getFavoriteYn());
            extraDetailView.param.setOpenYn(detailItem.getOpenYn());
            extraDetailView.param.setCompanyYn(detailItem.getCompanyYn());
            extraDetailView.param.setProjectType(detailItem.getProjectType());

            Intent intent = new Intent(this, DetailView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(extraDetailView.getBundle());

            startActivity(intent);
        }
    }

    /**
     * Opens the parent task in a new PostDetailView, passing upLinkPostItem as the post to show
     * and whether the move-project link should appear.
     */
    private void openSubTaskDetail() {
        Extra_PostDetailView extraView = new Extra_PostDetailView(this);
        extraView.param.setDetailYn("N");
        extraView.param.setColaboSrno(upLinkPostItem.getColaboSrno());
        extraView.param.setColaboCommtSrno(upLinkPostItem.getCommentSrno());
        extraView.param.setEditYn("N");
        extraView.param.setScrollToReply(false);
        extraView.param.setPushYn("N");

        Intent intent = new Intent(this, PostDetailView.class);
        intent.putExtra("IS_SHOW_MOVE_PROJECT", "Y".equals(postExtra.param.getShowMoveProjectYn()));
        intent.putExtras(extraView.getBundle());

        intent.putExtra(PostViewItem.class.getSimpleName(), upLinkPostItem);

        startActivity(intent);
    }

    public void focusEditor() {
        setEditorFocus(true);
    }

    /**
     * Focusing places the cursor at the end and opens the keyboard; unfocusing only clears focus.
     */
    public void setEditorFocus(boolean focus) {
        if (focus) {
            editor.requestFocus();
            editor.setSelection(editor.getEditText().length());
            ComUtil.showKeyboard(this, editor.getEditText());
        }
        else {
            editor.clearFocus();
        }
    }

    private void clearEditorFocus() {
        editor.clearFocus();
    }

    /**
     * Posted to the next pass of the main loop instead of running at once.
     */
    @Override
    public void clearEditorFocusDelayed() {
        new Handler().post(() -> clearEditorFocus());
    }

    public void postTaskEvent(TaskItem item) {
        EventProvider.getInstance().post(item);
    }

    /**
     * Launches the camera 300 ms later unless 20 photos are already attached.
     */
    private void openCameraIfAllowed() {
        try {
            if(photoItems.size() >= maxPhotos) {
                new MaterialDialog.Builder(this).title(R.string.ANOT_A_000).content(R.string.POSTDETAIL_A_087).positiveText(R.string.ANOT_A_001).show();
                return;
            }

            new Handler().postDelayed(() -> launchCamera(), 300);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Only the first schedule counts, and posts without one leave the map state as it was. The
     * place name is always taken and made clickable; the map appears only when location holds
     * "lat,lng", for example "37.5,127.0" gives LatLng(37.5, 127.0) and starts getMapAsync so
     * onMapReady adds the marker.
     */
    public void updateMapLocation(PostViewItem detailItem) {
        try {
            if(detailItem.getSchedules() != null && detailItem.getSchedules().size() > 0){
                ScheduleData scheduleData = detailItem.getSchedules().get(0);
                String location = scheduleData.getLocation();
                placeName = scheduleData.getPlace();

                headerViewByPost.setPlaceNameClickListener(new PlaceNameClickListener());

                // location is "latitude,longitude"
                if (location != null && location.indexOf(",") > -1) {
                    Double latitude = Double.parseDouble(location.substring(0, location.indexOf(",")));
                    Double longitude = Double.parseDouble(location.substring(location.indexOf(",") + 1));

                    placeLatLng = new LatLng(latitude,longitude);

                    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMapView);
                    mapFragment.getMapAsync(this);

                    headerViewByPost.setVisibilityGoogleMapLayout(View.VISIBLE);
                }
                else {
                    headerViewByPost.setVisibilityGoogleMapLayout(View.GONE);
                }
            }
        }
        catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Marks the post pinned locally, shows the filled pin and reloads the replies from "0" with
     * the reset flag, without scrolling.
     */
    public void pinPost(PostViewItem postItem, View view) {
        ((ImageView)view).setImageDrawable(getResources().getDrawable(R.drawable.btn_pin_on));

        postItem.setPinYn("Y");

        editor.setText("");
        lastRemarkSerial = "0";
        replyListReset = true;

        postExtra.param.setScrollToReply(false);

        msgTrSend("COLABO2_REMARK_R101");
    }

    /**
     * Only the local flag and icon change; the replies are not reloaded.
     */
    public void unpinPost(PostViewItem postItem, View view) {
        ((ImageView)view).setImageDrawable(getResources().getDrawable(R.drawable.btn_pin_off));

        postItem.setPinYn("N");
    }

    private void showUpgradeRestriction() {
        Intent intent = new Intent(this, RestrictionActivity.class);
        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
        intent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_006));
        intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(getString(R.string.UPGRADE_A_007), getString(R.string.UPGRADE_A_008), "#216DD9"));

        startActivity(intent);
    }

    /**
     * Checks in order: LimitYn "Y", no usable URL, the project-auth restriction for a non-writer
     * non-manager, then a per-file restriction message. After that, viewer-supported files open in
     * BizBrowser if the extension filter allows them, and other files are downloaded.
     */
    private void openAttachFile() throws Exception {
        if (selectedAttachItem.getLimitYn().equals("Y")) {
            showUpgradeRestriction();
        }
        else if (TextUtils.isEmpty(UIUtils.getFileUrl(this, selectedAttachItem.getFileUrl()))) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.DOWN_MSG_000), Toast.LENGTH_SHORT).show();
            return;
        }
        else if (postItem != null && "Y".equals(postItem.getProjectAuth()) && "N".equals(postItem.getSelfYn()) && "N".equals(postItem.getManagerDescription())) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(selectedAttachItem.getRestrictMessage()) == false) {
            UIUtils.CollaboToast.makeText(this, selectedAttachItem.getRestrictMessage(), Toast.LENGTH_SHORT).show();
        }
        else {
            if (CommonUtil.isViewerSupported(selectedAttachItem.getFileName(), selectedAttachItem.getFileId())) {
                Intent intent = new Intent(this, BizBrowser.class);

                intent.putExtra("URL", UIUtils.getFileUrl(this, selectedAttachItem.getFileUrl()));
                intent.putExtra("FID", selectedAttachItem.getFileId());
                intent.putExtra("FILE_ITEM", selectedAttachItem);
                intent.putExtra("TITLE", selectedAttachItem.getFileName());
                intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
                if (FileExtensionFilter.INSTANCE.isAllowed(selectedAttachItem.getFileName(), deployList)) {
                    startActivity(intent);
                }
                else {
                    showAlert(getString(R.string.FILES_A_013));
                }
            }
            else {
                FileDownloadManager fdUtil = new FileDownloadManager();
                fdUtil.download(this, selectedAttachItem);
            }
        }
    }

    /**
     * Sent on comTran, so the answer sets fileSaveAllowed in msgTrRecv.
     */
    private void requestFlowFileSave() {
        try {
            TX_FLOW_FILE_SAVE_R001_REQ request = new TX_FLOW_FILE_SAVE_R001_REQ(this, "FLOW_FILE_SAVE_R001");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            comTran.sendRequest("FLOW_FILE_SAVE_R001", request.getSendMessage(), false);
        }
        catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Clears the editor's focus on the next loop pass, then scrolls to the sub-task 300 ms later.
     */
    @Override
    public void onSubTaskScroll(View v, int height) {
        clearEditorFocusDelayed();
        new Handler().postDelayed(() -> scrollToView(v, height), 300);
    }

    /**
     * Both permission checks must pass for the camera to open now; otherwise the flow resumes in
     * onRequestPermissionsResult. The keyboard state is saved for onResume before the keyboard
     * hides.
     */
    public void onCameraClicked() {
        if (clickable) {
            clickable = false;
            if (checkPermission(3, permissionCodeCamera) == permissionCodeCamera && checkPermission(PERMISSION_STORAGE, permissionCodeStorage) == permissionCodeStorage) {
                actionInProgress = true;
                resumeShowKeyboard = keyboardVisible;
                ComUtil.hideKeyboard(this, editor.getEditText());
                openCameraIfAllowed();
            }
            enableClicksDelayed();
        }
    }

    /**
     * pendingFileAttach tells onRequestPermissionsResult that a later grant is for picking a new
     * file, not for opening an existing one.
     */
    public void onFileAttachClicked() {
        if (clickable) {
            clickable = false;
            pendingFileAttach = true;
            if (checkPermission(PERMISSION_STORAGE, permissionCodeFile) == permissionCodeFile) {
                actionInProgress = true;
                resumeShowKeyboard = keyboardVisible;
                ComUtil.hideKeyboard(this, editor.getEditText());
                openFilePicker();
            }
            enableClicksDelayed();
        }
    }

    /**
     * Opens the multi-picker when storage is already granted; otherwise the grant resumes under
     * permissionCodePhoto.
     */
    public void onPhotoClicked() {
        if (clickable) {
            clickable = false;
            if (checkPermission(PERMISSION_STORAGE, permissionCodePhoto) == permissionCodePhoto) {
                actionInProgress = true;
                resumeShowKeyboard = keyboardVisible;
                ComUtil.hideKeyboard(this, editor.getEditText());
                openPhotoPickerIfAllowed();
            }
            enableClicksDelayed();
        }
    }

    /**
     * Hides the keyboard of whichever EditText has focus, if any.
     */
    @Override
    public void hideFocusedKeyboard() {
        try {
            View v = getCurrentFocus();
            if (v != null) {
                if (v instanceof EditText) {
                    ComUtil.hideKeyboard(this, (EditText)v);
                }
            }
        }
        catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * No permission check is made here. With BusinessYn "N" and GUEST_LIMIT set, an upgrade dialog
     * is shown; otherwise ProjectFileList opens with the current file count.
     */
    public void onProjectFileAttachClicked() {
        if(clickable == true) {
            clickable = false;

            pendingFileAttach = true;
            actionInProgress = true;
            resumeShowKeyboard = keyboardVisible;

            if(BizPref.Config.getBusinessYn(this).equals("N") && !TextUtils.isEmpty(deployList.getGUEST_LIMIT())) {
                UIUtils.showUpgradeDialog(this, getString(R.string.UPGRADE_A_087), getString(R.string.UPGRADE_A_088));
            }
            else {
                Intent intent = new Intent(this, ProjectFileList.class);
                intent.putExtra("ISSHOW", "N");
                intent.putExtra("IS_UPLOAD", true);
                intent.putExtra("FILE_COUNT", attachFileItems.size());
                startActivityForResult(intent, requestCodeProjectFiles);
            }

            ComUtil.hideKeyboard(this, editor.getEditText());
            enableClicksDelayed();
        }
    }

    /**
     * Stores the new path in cameraImagePath, where the REQUEST_TAKE_PICTURE result reads it back.
     */
    public Uri createCameraImageUri() {
        cameraImagePath = CommonUtil.createCameraFilePath(this);
        return CommonUtil.getFileUri(this.getApplicationContext(), cameraImagePath);
    }

    private void launchCamera() {
        Uri fileUri = createCameraImageUri();
        PictureUtil.takePicture(this, fileUri);

        GAUtils.logEvent(this, GAEventsConstants.POST_DETAIL.PHOTO_ATTACH);
    }

    /**
     * Starts the multi-pick activity by its action string with the remaining photo room in cnt;
     * its result arrives under request code 9999.
     */
    private void launchMultiPhotoPicker() {
        Intent intent = new Intent("team.flow.gktBizWorks.bizplay.collabo.ACTION_MULTIPLE_PICK");
        intent.putExtra("cnt", maxPhotos - photoItems.size());
        intent.putExtra("maxException", getString(R.string.POSTDETAIL_A_087));

        startActivityForResult(intent, 9999);

        GAUtils.logEvent(this, GAEventsConstants.POST_DETAIL.PHOTO_ATTACH);
    }

    private void openPhotoPickerIfAllowed() {
        try {
            if (photoItems.size() >= maxPhotos) {
                new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.POSTDETAIL_A_087)
                        .positiveText(R.string.ANOT_A_001)
                        .show();
                return;
            }

            new Handler().postDelayed(() -> launchMultiPhotoPicker(), 300);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same expired and project-auth checks as openAttachFile, then all photos are handed to the
     * data manager and the viewer opens at the tapped index, not editable.
     */
    private void openPhotoPreview(PhotoFileItem item, View v) {
        try {
            if (item.getExpiredYn().equals("Y")) {
                showUpgradeRestriction();
                return;
            }

            PostViewItem postItem = this.postItem;
            if ("Y".equals(postItem.getProjectAuth()) && "N".equals(postItem.getSelfYn()) && "N".equals(postItem.getManagerDescription())) {
                UIUtils.CollaboToast.makeText(this, getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
                return;
            }

            ArrayList<ProjectFileData> files = CommonUtil.toProjectFileDataList(photoItems);
            getDataManager().setPictureFiles(files);

            Intent intent = new Intent(this, ProjectPictureView.class);

            Extra_ProjectPicture extra = new Extra_ProjectPicture(this);
            extra.param.setPosition(Integer.parseInt(v.getTag(R.id.list_index).toString()));
            extra.param.setTotalCount(photoItems.size());
            extra.param.setEditable(false);

            intent.putExtras(extra.getBundle());

            startActivity(intent);
        }
        catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * The view's tag must be the photo id; the matching photo is dropped and all thumbnails
     * rebuilt.
     */
    private void removePhotoThumbnail(View viewItem) {
        photoListLayout.removeView(viewItem);
        final int id = (int) viewItem.getTag();

        for (int i = 0; i < photoItems.size(); i++) {
            if (photoItems.get(i).getId() == id) {
                photoItems.remove(i);

                try {
                    refreshPhotoThumbnails();
                }
                catch (Exception e) {
                    PrintLog.printException(this.getClass().getCanonicalName(), e);
                }
            }
        }
    }

    /**
     * Write access from the project details: without the separate-authority switch, a manager or
     * ManagerWriteYn "N" may write; with it, a manager or ManagerWriteCommentYn "N", and the
     * editor is also focused when FocusYn is "Y". Otherwise the notice shows and the field cannot
     * take focus.
     */
    private void updateWriteAuthority() {
        if (TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
            if (detailItem.getManagerYn().equals("Y") || detailItem.getManagerWriteYn().equals("N")) {
                editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.INVISIBLE);
                editor.getEditText().setFocusable(true);
            } else {
                editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.VISIBLE);
                editor.getEditText().setFocusable(false);
            }
        }
        else {
            if (detailItem.getManagerYn().equals("Y") || detailItem.getManagerWriteCommentYn().equals("N")) {
                setEditorFocus("Y".equals(postExtra.param.getFocusYn()));
                editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.INVISIBLE);
                editor.getEditText().setFocusable(true);
            } else {
                setEditorFocus(false);
                editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.VISIBLE);
                editor.getEditText().setFocusable(false);
            }
        }
    }
}
