/*
 * Main home screen: a drawer with a folder (category) list, a project list fragment in
 * R.id.contents, a floating create menu and a toolbar, all driven by server transactions sent
 * through ComTran. onCreate binds the layout, builds the drawer, category adapter and fragment,
 * subscribes to buyResponseSubject, then sends requests for push settings, the logo, invite-icon
 * info and server time. Each onResume calls refreshMainData, which fetches purchase data
 * (COLABO2_BUY_R001), stores limits and flags in BizPref, updates toolbar and menu state, keeps
 * buyResponse and deployList for later clicks, and publishes the reply to the subject. The
 * subscriber either requests a pending invitation or shows a business popup. Callbacks from
 * BaseActivity and Otto bus events are forwarded to collaboListFragment, and most handlers skip
 * the work while collabo.isNeedsResume() is true.
 */
package com.brilalin.bizplay.collabo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.raonsecure.touchen_mguard_4_0.MDMAPI;
import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.adapter.item.CategoryAdapter;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.calendar.CalendarActivity;
import com.brilalin.bizplay.collabo.category.CreateCategory;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Collabo;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.fcm.FlowEnterNotificationManager;
import com.brilalin.bizplay.collabo.comm.fcm.FlowNotificationManager;
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.customDialog.BusinessPopup;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.AES128;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.LogoutUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.InvitationEmployeeActivity;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.SearchList;
import com.brilalin.bizplay.collabo.content.SearchOpenProjectActivity;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.copy.CopyPostSelectProjectListActivity;
import com.brilalin.bizplay.collabo.create.CreateProjectActivity;
import com.brilalin.bizplay.collabo.databinding.SlideMenuMainActivityBinding;
import com.brilalin.bizplay.collabo.databinding.SlideMenuToolbarMainBinding;
import com.brilalin.bizplay.collabo.gatherview.BringPostList;
import com.brilalin.bizplay.collabo.gatherview.MentionedPostListViewAtMe;
import com.brilalin.bizplay.collabo.gatherview.MyPostActivity;
import com.brilalin.bizplay.collabo.home.OrganizationChartActivity;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.otto.event.ProjectEvent;
import com.brilalin.bizplay.collabo.project.CollaboListFragment;
import com.brilalin.bizplay.collabo.project.ProjectManager;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.task.TaskActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGO_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.extras.Extras;
import com.brilalin.sws.comm.tx.TxMessage;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.nshc.droidx3.manager.library.DroidXLibraryManager;

import org.json.JSONException;

/**
 * buyResponse and deployList have no initializer, so they are null until the first
 * COLABO2_BUY_R001 reply handled in refreshMainData assigns them; startCreateProjectFlow and
 * onFloatingButtonClick read them afterwards.
 */
public class MaterialSlideMenuActivity extends BaseActivity {
    // ====== Request Codes ======
    private final int categoryRequestCode = 1000;
    /**
     * Each request code is matched by one branch of onActivityResult: categoryRequestCode comes
     * back from CreateCategory, projectRequestCode from CreateProjectActivity, pledgeRequestCode
     * from SecurityPledgeActivity and organizationRequestCode from OrganizationChartActivity.
     */
    private final int projectRequestCode = 2000;
    private final int pledgeRequestCode = 3000;
    private final int organizationRequestCode = 4000;

    // ====== Binding & UI ======
    private SlideMenuMainActivityBinding mainBinding;
    /**
     * Taken from mainBinding.toolbarInclude in onCreate; the buy-info and logo handlers use it to
     * show or hide the toolbar icons and header images.
     */
    private SlideMenuToolbarMainBinding toolbarBinding;

    // ====== Adapters ======
    private CategoryAdapter categoryAdapter;             // 좌측 카테고리(폴더) 리스트
    /**
     * The adapter is built over this list in onCreate, but reloadCategories later replaces the
     * reference with a freshly loaded list and hands it over through setItems; removeCategory and
     * renameCategory change the current list in place by position.
     */
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();

    // ====== ViewModels ======
    private ChattingListViewModel chattingListViewModel;

    // ====== Data from server ======
    private TX_COLABO2_BUY_R001_RES buyResponse;
    /**
     * Parsed from the deploy list string in each buy reply; an empty HIDE_OPEN_PROJECT value means
     * the open-project option is shown, both on the floating menu and as the SHOW_OPEN_PROJECT
     * extra passed to CreateProjectActivity.
     */
    private FUNC_DEPLOY_LIST deployList;

    // ====== State ======
    private long lastBackPressTime = 0;
    /**
     * Holds the "press back again" toast shown by showExitToast so the second back press can
     * cancel it once finishAffinity has run.
     */
    private Toast pendingToast;
    /**
     * Recomputed on every buy reply: it stays true only when the limit flag is "N" and the project
     * count is zero. Because it starts as true, a FAB tap before the first reply takes the direct
     * creation path.
     */
    private boolean menuUnlocked = true;                 // true이면 FAB 클릭 시 메뉴 없이 바로 프로젝트 생성으로 이동
    /**
     * Copied from collabo's current srno in requestInvitation and reset to "" after
     * InvitationActivity is started.
     */
    private String inviteCode = "";
    /**
     * Filled by onCategoryClickLoadInfo from the buy reply and used as the base URL when the PB
     * search icon is tapped; it stays "" until that reply arrives.
     */
    private String pbSearchUrl = "";

    // ====== Rx ======
    private Disposable subscription;

    /**
     * Created and placed into R.id.contents in onCreate, before any server request is sent. Many
     * event handlers below call it without a null check, so they depend on onCreate having run
     * first.
     */
    CollaboListFragment collaboListFragment;

    /**
     * Runs only from handleBuyResponse when access is allowed. It takes the pending invite code
     * out of collabo and clears it there at once, so later buy replies on other resumes do not
     * send the same code again. It then asks COLABO2_INVT_R001 for the invitation and opens
     * InvitationActivity with the inviter and project details from the reply.
     */
    private void requestInvitation() {
        try {
            inviteCode = collabo.getCurrentSrno();
            collabo.setCurrentSrno("");
            if (!TextUtils.isEmpty(inviteCode)) {
                // The Extra_Invite built from this activity's launch intent supplies the invite
                // key. The same extra object then carries the reply fields into the bundle for
                // InvitationActivity.
                Extra_Invite extra = new Extra_Invite(this, getIntent());
                TX_COLABO2_INVT_R001_REQ requestData = new TX_COLABO2_INVT_R001_REQ(this, "COLABO2_INVT_R001");
                requestData.setUserId(BizPref.Config.getUserId(this));
                requestData.setUserKey(BizPref.Config.getUserKey(this));
                requestData.setInviteCode(inviteCode);
                requestData.setInviteKey(extra.param.getInviteKey());

                ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trCode, Object res) {
                        try {
                            TX_COLABO2_INVT_R001_RES responseData = new TX_COLABO2_INVT_R001_RES(MaterialSlideMenuActivity.this, res, trCode);

                            // An empty invite status means there is nothing to show. No screen
                            // opens, and inviteCode keeps the value sent.
                            if (!TextUtils.isEmpty(responseData.getInviteStatus())) {
                                Intent intent = new Intent(MaterialSlideMenuActivity.this, InvitationActivity.class);
                                extra.param.setInviteCode(inviteCode);
                                extra.param.setInviterId(responseData.getInviterId());
                                extra.param.setInviterName(responseData.getInviterName());
                                extra.param.setProjectSrno(responseData.getProjectSrno());
                                extra.param.setProjectTitle(responseData.getProjectName());
                                extra.param.setCompanyName(responseData.getCompanyName());
                                extra.param.setProfileImage(responseData.getProfileImage());
                                extra.param.setMessage(responseData.getMessage());
                                extra.param.setInviteStatus(responseData.getInviteStatus());
                                intent.putExtras(extra.getBundle());
                                startActivity(intent);
                                inviteCode = "";
                            }
                        } catch (Exception e) {
                            ErrorUtils.showError(MaterialSlideMenuActivity.this, "오류가 발생하였습니다", e);
                        }
                    }
                });
                comTran.sendRequest("COLABO2_INVT_R001", requestData.getSendMessage(), false);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Inserts a fixed item labelled HOME_A_004 with room code "5". onCategoryClick treats code "5"
     * as the create-folder entry that opens CreateCategory. ArrayList.add throws
     * IndexOutOfBoundsException when position is greater than the list size, so the loaded list
     * must already hold at least that many items.
     */
    private void addHomeCategory(int position) {
        CategoryItem homeItem = new CategoryItem(
                getString(R.string.HOME_A_004),
                "", "",
                "5",
                "0", "0");
        homeItem.setFixedItem(true);
        homeItem.setCreateItem(true);
        categoryItems.add(position, homeItem);
    }

    /**
     * Despite its name, it only asks ProjectManager to request the logo and passes this activity
     * along; handleLogoResponse takes the same trCode and response pair that ComTran callbacks
     * receive.
     */
    private void registerProjectListener() {
        ProjectManager.getInstance().requestLogo(this);
    }

    /**
     * The secondary header line shows the company name when one is stored, else the department
     * name, else nothing. For example, an empty company and a department of "Sales" shows "Sales".
     */
    private void updateHeader() {
        loadProfileImage();

        mainBinding.tvUserName.setText(BizPref.Config.getUserName(this));
        mainBinding.tvCompanyName.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(BizPref.Config.getCompanyName(this))) {
            mainBinding.tvCompanyName.setText(BizPref.Config.getCompanyName(this));
            mainBinding.tvCompanyName.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(BizPref.Config.getDepartmentName(this))) {
            mainBinding.tvCompanyName.setText(BizPref.Config.getDepartmentName(this));
            mainBinding.tvCompanyName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends FLOW_CUR_TIME_R001 and stores the reply's alarm time. A null or empty value is written
     * as "", so a value stored in an earlier session does not survive.
     */
    private void fetchServerTime() {
        try {
            TxMessage flowCurTimeRequest =
                    new TX_FLOW_CUR_TIME_R001_REQ(this, "FLOW_CUR_TIME_R001");

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object res) {
                    super.msgTrRecv(trCode, res);

                    try {
                        TX_FLOW_CUR_TIME_R001_RES response = new TX_FLOW_CUR_TIME_R001_RES(MaterialSlideMenuActivity.this, res, "FLOW_CUR_TIME_R001");
                        String alarmTime = response.getAlarmTime();
                        if (!TextUtils.isEmpty(alarmTime)) {
                            BizPref.Config.setAlarmTime(MaterialSlideMenuActivity.this, alarmTime);
                        } else {
                            BizPref.Config.setAlarmTime(MaterialSlideMenuActivity.this, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            comTran.sendRequest("FLOW_CUR_TIME_R001", flowCurTimeRequest.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Chooses the sign-out path from the stored login type: "2" signs out through the Kakao SDK,
     * "3" signs out of Google and then revokes access, and any other value goes straight to
     * logoutUser. In the first two paths the local logout runs only inside the completion
     * callbacks. The Google callbacks do not inspect the task result, so logoutUser runs once
     * revokeAccess completes, whether or not it succeeded.
     */
    private void logoutByAuthType() {
        if ("2".equals(BizPref.Config.getLoginType(this))) {
            // Kakao
            UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
                @Override
                public void onCompleteLogout() {
                    logoutUser();
                }
            });
        } else if ("3".equals(BizPref.Config.getLoginType(this))) {
            // Google
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
            googleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    googleSignInClient.revokeAccess().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            logoutUser();
                        }
                    });
                }
            });
        } else {
            logoutUser();
        }
    }

    /**
     * Connects each BaseActivity listener hook to the matching private handler and the new-post
     * banner to onUnreadBannerClick. When the launch intent carries a "_c" extra, it first checks
     * purchase status and passes the intent to PushUtils. Finally it forwards any shared content
     * through handleSharedIntent.
     */
    private void setupCallbacks() {
        try {
            setOnBadgeUpdateListener((mTag, mNotificationIndex, mCount, mNotification, isActivate, mTopActivityName) -> {
                updateBadge(mTag, mNotificationIndex, mCount, mNotification, isActivate, mTopActivityName);
            });
            mainBinding.newPostBanner.setOnClickListener(v -> {
                onUnreadBannerClick(v);
            });

            // The push extra is handled only after the COLABO2_BUY_R001 reply arrives, so a push
            // opened while the service is not in use does nothing.
            if (getIntent().hasExtra("_c")) {
                TX_COLABO2_BUY_R001_REQ requestData = new TX_COLABO2_BUY_R001_REQ(MaterialSlideMenuActivity.this, "COLABO2_BUY_R001");
                requestData.setUserId(BizPref.Config.getUserId(this));
                requestData.setUserKey(BizPref.Config.getUserKey(this));

                ComTran comTran = new ComTran(MaterialSlideMenuActivity.this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trCode, Object res) {
                        try {
                            TX_COLABO2_BUY_R001_RES _COLABO2_BUY_R001_RES = new TX_COLABO2_BUY_R001_RES(MaterialSlideMenuActivity.this, res, trCode);
                            // Only "Y" acts; any other useYn falls out of the switch without
                            // handling the push.
                            switch (_COLABO2_BUY_R001_RES.getUseYn()) {
                                case "Y": {
                                    // The pipe is escaped because String.split takes a regex, and
                                    // an unescaped | would split between every character. For
                                    // example, "a|b|c" gives three parts and is handled, while
                                    // "a|b" gives two and is ignored.
                                    String[] split = getIntent().getStringExtra("_c").split("\\|");
                                    if (split.length == 3) {
                                        new PushUtils().handlePushIntent(MaterialSlideMenuActivity.this, getIntent());
                                    }
                                }
                                break;
                            }
                        } catch (Exception e) {
                            ErrorUtils.showError(MaterialSlideMenuActivity.this, "오류가 발생하였습니다", e);
                        }
                    }
                });
                comTran.sendRequest("COLABO2_BUY_R001", requestData.getSendMessage(), false);
            }

            setOnDetailViewUpdateListener((type, data) -> {
                onDetailViewUpdate(type, data);
            });
            setOnDetailViewActionListener((type, data, srno) -> {
                onDetailViewAction(type, data, srno);
            });
            setOnCommentEventListener((mType, mData, mSrno, mCoSrno, isUpdate) -> {
                onPostCommentEvent(mType, mData, mSrno, mCoSrno, isUpdate);
            });
            setOnRemarkEventListener((mType, mData, mSrno, mCoSrno, mGoSrno) -> {
                onRemarkEvent(mType, mData, mSrno, mCoSrno, mGoSrno);
            });
            setOnRefreshListener(requestCode -> {
                onRefreshSignal(requestCode);
            });
            setOnCountUpdateListener((coSrno, requestCount, audienceCount) -> {
                onCountUpdate(coSrno, requestCount, audienceCount);
            });
            handleSharedIntent();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void requestPushSettings() {
        try {
            // Once BizPref records that push settings were saved, the request is skipped on later
            // launches.
            if (BizPref.Push.isPushSettingSaved(MaterialSlideMenuActivity.this)) {
                return;
            }

            TX_COLABO2_SET_R101_REQ requestData = new TX_COLABO2_SET_R101_REQ(MaterialSlideMenuActivity.this, "COLABO2_SET_R101");
            requestData.setUserId(BizPref.Config.getUserId(this));
            requestData.setUserKey(BizPref.Config.getUserKey(this));

            ComTran comTran = new ComTran(MaterialSlideMenuActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object res) {
                    super.msgTrRecv(trCode, res);

                    try {
                        TX_COLABO2_SET_R101_RES _COLABO2_SET_R101_RES = new TX_COLABO2_SET_R101_RES(MaterialSlideMenuActivity.this, res, trCode);
                        // The four push switches from the server overwrite the local preferences
                        // whenever this request runs.
                        BizPref.Push.putAllPushYN(MaterialSlideMenuActivity.this, _COLABO2_SET_R101_RES.getPushAlarmYn());
                        BizPref.Push.putPushSoundYN(MaterialSlideMenuActivity.this, _COLABO2_SET_R101_RES.getPushSoundYn());
                        BizPref.Push.putPushVibrateYN(MaterialSlideMenuActivity.this, _COLABO2_SET_R101_RES.getPushVibrateYn());
                        BizPref.Push.setPushPreviewYn(MaterialSlideMenuActivity.this, _COLABO2_SET_R101_RES.getPushPreviewYn());

                        String local_lang_dvsn_cd = BizPref.Config.getLanguage(MaterialSlideMenuActivity.this);
                        // When the server's language code differs from the stored one, the new
                        // code is saved and passed to collaboListFragment. That field is assigned
                        // in onCreate before this request is sent.
                        if (!_COLABO2_SET_R101_RES.getLanguageCode().equals(local_lang_dvsn_cd)) {
                            BizPref.Config.setLanguage(MaterialSlideMenuActivity.this, _COLABO2_SET_R101_RES.getLanguageCode());
                            collaboListFragment.changeLanguage(_COLABO2_SET_R101_RES.getLanguageCode());
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.sendRequest("COLABO2_SET_R101", requestData.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void loadProfileImage() {
        // DiskCacheStrategy.DATA caches the downloaded source data. The placeholder and the error
        // drawable are the same icon, so an empty or failing URL still shows the default person
        // image, cropped to a circle like a loaded photo.
        Glide.with(this).load(BizPref.Config.getProfileImageUrl(this))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleTransform(this))
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(mainBinding.ivProfile);
    }

    private void showServerToast() {
        // The three checks are independent ifs, so a server URL containing more than one marker
        // shows more than one toast; a URL with none shows nothing.
        if (BizPref.Config.getServerUrl(this).contains("staging.example")) {
            UIUtils.CollaboToast.makeText(this, "\n\n  SERVER : STAGING TEST \n\n ", Toast.LENGTH_SHORT).show();
        }

        if (BizPref.Config.getServerUrl(this).contains("dev.example")) {
            UIUtils.CollaboToast.makeText(this, "\n\n  SERVER : DEV \n\n ", Toast.LENGTH_SHORT).show();
        }

        if (BizPref.Config.getServerUrl(this).contains("test.example")) {
            UIUtils.CollaboToast.makeText(this, "\n\n  SERVER : TEST \n\n ", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleSharedIntent() {
        Intent intent = getIntent();
        String intent_type = intent.getStringExtra("type");
        // Forwards only when a "type" extra exists, and either write-storage permission is granted
        // or the type starts with "text". For example, "text/plain" is forwarded without the
        // permission, while "image/png" needs it. putExtras(intent) copies every extra of the
        // launch intent into the new one.
        if (intent_type != null && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || intent_type.startsWith("text"))) {
            Intent _intent = new Intent(this, CopyPostSelectProjectListActivity.class);
            _intent.putExtras(intent);
            startActivity(_intent);
        }
    }

    private void closeDrawer() {
        // Closing is skipped when the drawer is already shut, so onResume can call this on every
        // resume.
        if (mainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mainBinding.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    private void initNotifications() {
        // Conf.IS_STANDALONE decides which notification manager creates the channel; exactly one
        // of the two runs.
        if (!Conf.IS_STANDALONE) {
            FlowEnterNotificationManager.createChannel(this);
        } else {
            FlowNotificationManager.createChannel(this);
        }
    }

    private void reloadCategories() {
        try {
            // Rebuilds the list from the folder list stored in BizPref, so callers must save a
            // fresh folder list first, as reloadFolderList and the category result handler do.
            categoryItems = new CategoryItem().loadItems(this);
            // The create entry goes to index 5 in MDM builds and index 4 otherwise, so it lands at
            // a fixed slot among the loaded items.
            if (Conf.USE_MDM) {
                addHomeCategory(5);
            } else {
                addHomeCategory(4);
            }
            categoryAdapter.setItems(categoryItems);
        }
        catch(Exception e)
        {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    private void setupFloatingMenu() {
        // A touch outside closes the menu, and the toggle listener then hides the dim background.
        mainBinding.floatingMenu.setClosedOnTouchOutside(true);
        mainBinding.floatingMenu.setOnMenuToggleListener(opened -> {
            onMenuToggle(opened);
        });

        mainBinding.floatingMenu.setOnMenuButtonClickListener(view -> {
            onMenuButtonClick(view);
        });
    }

    // 구매 정보를 조회해 설정 값과 툴바/메뉴 상태를 갱신
    private void refreshMainData() {
        // Called from every onResume. With no stored user id it sends nothing, so the fields and
        // subject keep their last values.
        try {
            if (TextUtils.isEmpty(BizPref.Config.getUserId(this))) {
                return;
            }
            TX_COLABO2_BUY_R001_REQ _COLABO2_BUY_R001_REQ = new TX_COLABO2_BUY_R001_REQ(MaterialSlideMenuActivity.this, "COLABO2_BUY_R001");
            _COLABO2_BUY_R001_REQ.setUserId(BizPref.Config.getUserId(this));
            _COLABO2_BUY_R001_REQ.setUserKey(BizPref.Config.getUserKey(this));
            _COLABO2_BUY_R001_REQ.setDeviceId(BizPref.Device.getDeviceId(this));

            ComTran comTran = new ComTran(MaterialSlideMenuActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object res) {
                    try {
                        TX_COLABO2_BUY_R001_RES _COLABO2_BUY_R001_RES = new TX_COLABO2_BUY_R001_RES(MaterialSlideMenuActivity.this, res, trCode);
                        // A forced logout is checked first and returns at once, so no preference,
                        // menu or subject update happens for that reply.
                        if ("Y".equals(_COLABO2_BUY_R001_RES.getForceLogoutYn())) {
                            logoutWithMessage(_COLABO2_BUY_R001_RES.getLogoutMessage());
                            return;
                        }
                        // The reply is parsed a second time into the field, so later clicks
                        // (startCreateProjectFlow, onFloatingButtonClick) read the most recent
                        // purchase data.
                        buyResponse = new TX_COLABO2_BUY_R001_RES(MaterialSlideMenuActivity.this, res, trCode);

                        // The parsed object stays in memory for visibility checks, and the raw
                        // string is persisted through BizPref.
                        deployList = CommonUtil.parseFuncDeployList(_COLABO2_BUY_R001_RES.getDeployList());
                        BizPref.Config.setFuncDeployList(MaterialSlideMenuActivity.this, _COLABO2_BUY_R001_RES.getDeployList());

                        BizPref.Config.setLimitYn(MaterialSlideMenuActivity.this, buyResponse.getLimitYn());
                        BizPref.Config.setProjectCreateLimit(MaterialSlideMenuActivity.this, buyResponse.getProjectCreateLimit());
                        BizPref.Config.setProjectJoinLimit(MaterialSlideMenuActivity.this, buyResponse.getProjectJoinLimit());
                        BizPref.Config.setPlanCode(MaterialSlideMenuActivity.this, buyResponse.getPlanCode());
                        BizPref.Config.setContractType(MaterialSlideMenuActivity.this, buyResponse.getContractType());

                        // The restriction list and the limits above are stored before the menus
                        // are refreshed, so reloadMenuItems and refreshMenu run after the new
                        // values are written.
                        BizPref.Config.setRestrictionList(MaterialSlideMenuActivity.this, buyResponse.getRestrictionList());
                        if (Conf.USE_MDM) {
                            // The Wi-Fi check flag becomes "Y" when DBFI_WIFI_ON has any value and
                            // "N" when it is empty.
                            BizPref.Config.setWifiCheckYn(MaterialSlideMenuActivity.this, TextUtils.isEmpty(deployList.getDBFI_WIFI_ON()) ? "N" : "Y");
                        }

                        reloadMenuItems();

                        mainBinding.bottomMenuBar.refreshMenu();

                        // In these build flavours the extra-menu icon shows only when both
                        // extraMenuYn and adminYn are "Y". For a service code starting with BFLOW_
                        // in any case, an admin with a visible invite icon has the extra menu
                        // hidden again. That invite visibility is set by the separate
                        // onCategoryClickLoadInfo reply, which may not have arrived yet.
                        if (Conf.IS_PARTNER || Conf.IS_STANDALONE || Conf.isBusiness || Conf.IS_PARTNER_LITE) {
                            toolbarBinding.ivExtraMenu.setVisibility((buyResponse.getExtraMenuYn().equals("Y") && buyResponse.getAdminYn().equals("Y")) ? View.VISIBLE : View.GONE);

                            if (BizPref.Config.getServiceCode(MaterialSlideMenuActivity.this).toUpperCase().startsWith("BFLOW_")) {
                                if (buyResponse.getAdminYn().equals("Y") && toolbarBinding.ivInvite.getVisibility() == View.VISIBLE) {
                                    toolbarBinding.ivExtraMenu.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Other builds always hide the extra menu. MDM builds show the PB
                            // search icon only when a search URL is deployed; otherwise, builds
                            // that may hide open projects show the search-open-project button when
                            // HIDE_OPEN_PROJECT is empty.
                            toolbarBinding.ivExtraMenu.setVisibility(View.GONE);
                            if (Conf.USE_MDM) {
                                toolbarBinding.ivPbSearch.setVisibility(!TextUtils.isEmpty(deployList.getDBFI_PB_SALES_SRCH_URL()) ? View.VISIBLE : View.GONE);
                            } else if (Conf.CAN_HIDE_OPEN_PROJECT) {
                                mainBinding.fbSearchOpenProject.setVisibility(TextUtils.isEmpty(deployList.getHIDE_OPEN_PROJECT()) ? View.VISIBLE : View.GONE);
                            }
                        }

                        // For example, limit "N" with count "0" unlocks the direct FAB path, while
                        // limit "N" with count "3", or any limit other than "N", keeps the menu. A
                        // non-numeric count makes parseInt throw, and the catch below shows an
                        // error and skips the badge and subject steps.
                        if (buyResponse.getLimitYn().equals("N") && Integer.parseInt(buyResponse.getProjectCount()) == 0)
                            menuUnlocked = true;
                        else
                            menuUnlocked = false;

                        // The count reaches the fragment only when badge display is "Y", but it is
                        // saved to BizPref in every case.
                        if (collaboListFragment != null && BizPref.Config.getBadgeDisplayYn(MaterialSlideMenuActivity.this).equals("Y")) {
                            collaboListFragment.updateBadgeCount(_COLABO2_BUY_R001_RES.getBadgeCount());
                        }
                        BizPref.Config.setBadgeCount(MaterialSlideMenuActivity.this, _COLABO2_BUY_R001_RES.getBadgeCount());

                        // PublishSubject hands the reply to its current subscribers on this
                        // thread, so handleBuyResponse runs before this callback returns. Without
                        // a subscriber the item is dropped.
                        buyResponseSubject.onNext(_COLABO2_BUY_R001_RES);
                    } catch (Exception e) {
                        ErrorUtils.showError(MaterialSlideMenuActivity.this, "오류가 발생하였습니다", e);
                    }
                }
            });
            comTran.sendRequest("COLABO2_BUY_R001", _COLABO2_BUY_R001_REQ.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    // 구매 정보 응답 처리
    private void subscribeBuyResponses() {
        // Subscribes once from onCreate. The returned Disposable is disposed in onDestroy, which
        // ends delivery of later replies to this activity.
        subscription = buyResponseSubject.subscribe(response -> {
            handleBuyResponse(response);
        });
    }

    /**
     * The field initializer runs during construction, so the subject exists before onCreate
     * subscribes. It replays nothing, so only replies published after subscribing are seen.
     */
    private final PublishSubject<TX_COLABO2_BUY_R001_RES> buyResponseSubject = PublishSubject.create();

    // 상태바/툴바/드로어 초기 설정
    private void setupDrawer() {
        mainBinding.drawerLayout.setScrimColor(getResources().getColor(R.color.default_text_color_4D000000));
        // From API 23 the status bar is made transparent with dark icons, and the layout extends
        // behind it. The app bar is padded down by status_bar_height so the toolbar content stays
        // below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.TRANSPARENT); //API 21 미만에서는 미지원
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            toolbarBinding.appBarLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.status_bar_height), 0, 0);
        }
        // Locked closed, the drawer cannot be opened by swiping; the menu icon in onViewClick
        // still opens it through openDrawer.
        mainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The toggle's indicator is disabled, so it serves only for its drawer callbacks. Each
        // opening resets collabo's badge count and reloads the folder list from the server.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mainBinding.drawerLayout, toolbarBinding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                collabo.setBadgeCount(0);
                reloadFolderList();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mainBinding.drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    /**
     * Access is denied when the pay status is one of the four listed codes or useYn is "N". A null
     * pay status matches none of the equals calls, so it is allowed unless useYn is "N". For
     * example, "E2" gives false, and an unlisted status with useYn "Y" gives true.
     */
    private boolean isAccessAllowed(TX_COLABO2_BUY_R001_RES res) throws JSONException{
        String payStatus = res.getPayStatus();
        return !"P1".equals(payStatus) && !"E1".equals(payStatus) && !"E2".equals(payStatus) && !"E3".equals(payStatus) && !res.getUseYn().equals("N");
    }

    /**
     * Only closing is handled here; the dim is shown explicitly in onMenuButtonClick before the
     * menu opens.
     */
    private void onMenuToggle(boolean opened) {
        if (!opened) {
            setDimVisible(false);
        }
    }

    /**
     * An open menu is closed with the dim hidden. When closed and menuUnlocked is true, the menu
     * never opens: a restricted service code shows HOME_A_003, and any other goes straight to
     * startCreateProjectFlow. When locked, the dim is shown and the menu opens.
     */
    private void onMenuButtonClick(View view) {
        if (mainBinding.floatingMenu.isOpened()) {
            setDimVisible(false);
            mainBinding.floatingMenu.close(true);
        } else {
            if (menuUnlocked) {
                if(CommonUtil.isCreateRestricted(BizPref.Config.getServiceCode(this))){
                    UIUtils.CollaboToast.makeText(this, R.string.HOME_A_003,Toast.LENGTH_SHORT).show();
                }else{
                    startCreateProjectFlow();
                }
            } else {
                setDimVisible(true);
                mainBinding.floatingMenu.open(true);
            }
        }
    }

    /**
     * Runs for each published buy reply, which happens on every resume. A blocked account
     * therefore sees the BusinessPopup again on each resume, and an allowed one asks for an
     * invitation only when a code is pending.
     */
    private void handleBuyResponse(TX_COLABO2_BUY_R001_RES res) throws Exception{
        if (isAccessAllowed(res)) {
            requestInvitation();
        } else {
            new BusinessPopup(this).show(res);
        }
    }

    /**
     * Positive button of showLogoutDialog; the dialog arguments are not used.
     */
    private void onLogoutConfirmed(MaterialDialog dialog, DialogAction which) {
        logoutByAuthType();
    }

    /**
     * The bottom bar badge shows only when the activation flag is set and the top activity is this
     * class. collabo's notification index holds the last known new-post count. For example, with
     * notification true, a stored index of 2 and count "5", the banner appears and the index
     * becomes 5. A later count of "0" with notification true moves the index to 0 and clicks the
     * banner, which refreshes the list and hides it.
     */
    private void updateBadge(String tag, String notificationIndex, String count, boolean notification, boolean isActivate, String topActivityName) {
        try {
            if (mainBinding.bottomMenuBar == null) {
                return;
            }

            if (isActivate && topActivityName.equals(MaterialSlideMenuActivity.this.getClass().getName())) {
                mainBinding.bottomMenuBar.showBadge();
            } else {
                mainBinding.bottomMenuBar.hideBadge();
            }

            // On a non-notification update the index is overwritten before previousCount is read.
            // previousCount then equals newCount, so the banner cannot appear from such an update.
            if (!notification && collabo.getNotificationIndex() > -1) {
                collabo.setNotificationIndex(TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count));
            }

            // A non-numeric count makes parseInt throw. The catch only logs it, so the index and
            // banner stay as they were.
            int previousCount = collabo.getNotificationIndex();
            int newCount = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
            // previousCount must be above -1. With a stored index of -1, a notification sets the
            // index to the count without showing the banner, and later notifications compare
            // against it.
            if (newCount > previousCount && notification && previousCount > -1) {
                mainBinding.newPostBanner.setVisibility(View.VISIBLE);
            }

            if (notification || (!notification && collabo.getNotificationIndex() > -1)) {
                collabo.setNotificationIndex(newCount);
            }

            // 새 글 수가 0이 되면 배너 클릭으로 목록을 갱신하고 배너를 숨김
            if (newCount == 0 && previousCount > newCount && notification && !collabo.isNeedsResume()) {
                mainBinding.newPostBanner.performClick();
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Also triggered by performClick from updateBadge when the new-post count drops to zero. It
     * does nothing if the fragment has not been created.
     */
    private void onUnreadBannerClick(View view) {
        if(collaboListFragment == null) {
            return;
        }
        collaboListFragment.refresh();
        mainBinding.newPostBanner.setVisibility(View.GONE);
    }

    /**
     * Skipped when finishing or while collabo.isNeedsResume() is true. Note that type, not a
     * serial number, is passed as the first argument to updateProject here.
     */
    private void onDetailViewUpdate(String type, CollaboDetailViewItem data) {
        if (MaterialSlideMenuActivity.this.isFinishing()) {
            return;
        }
        if (collabo.isNeedsResume()) {
            return;
        }
        collaboListFragment.updateProject(type, data);
    }

    /**
     * C102 refreshes the whole list; D101, SENDIENCE_D001 and C105 remove the project by srno;
     * every other type updates that project with data. Both guards above apply first, as in the
     * other event handlers.
     */
    private void onDetailViewAction(String type, CollaboDetailViewItem data, String srno) {
        if (MaterialSlideMenuActivity.this.isFinishing()) {
            return;
        }

        if (collabo.isNeedsResume()) {
            return;
        }

        if (type.equals("COLABO2_C102")) {
            collaboListFragment.refresh();
        } else if (type.equals("COLABO_D101") ||
                        type.equals("COLABO2_SENDIENCE_D001")) {
            collaboListFragment.removeProject(srno);
        } else if(type.equals("COLABO2_C105")) {
            collaboListFragment.removeProject(srno);
        } else {
            collaboListFragment.updateProject(srno, data);
        }
    }

    /**
     * Comment creation and update both reload the whole list, deletion is passed to the fragment
     * with the post data, and any other type is ignored.
     */
    private void onPostCommentEvent(String type, PostViewItem data, String srno, String coSrno, boolean isUpdate) {
        if (MaterialSlideMenuActivity.this.isFinishing()) {
            return;
        }

        if (collabo.isNeedsResume()) {
            return;
        }

        if (type.equals("COLABO2_COMMT_C101")) {
            collaboListFragment.refresh();
        } else if (type.equals("COLABO2_COMMT_U101") ) {
            collaboListFragment.refresh();
        } else if(type.equals("COLABO2_COMMT_D101") ) {
            collaboListFragment.onCommentDeleted(srno, data);
        }
    }

    /**
     * Remark creation reloads the list; update and delete both pass the changed reply to
     * updateRemark by srno; other types do nothing.
     */
    private void onRemarkEvent(String type, PostViewReplyItem data, String srno, String coSrno, String goSrno) {
        if (MaterialSlideMenuActivity.this.isFinishing()) {
            return;
        }

        if (collabo.isNeedsResume()) {
            return;
        }

        if (type.equals("COLABO2_REMARK_C101")) {
            collaboListFragment.refresh();
        } else if (type.equals("COLABO2_REMARK_U101") ) {
                collaboListFragment.updateRemark(srno, data);
        } else if(type.equals("COLABO2_REMARK_D101") ) {
            collaboListFragment.updateRemark(srno, data);
        }
    }

    /**
     * Only request code 1 acts; other codes are ignored, and code 1 is skipped while a resume is
     * pending.
     */
    private void onRefreshSignal(int requestCode) {
        switch (requestCode) {
            case 1:
                if (collabo.isNeedsResume()) {
                    return;
                }
                collaboListFragment.refresh();
                break;
        }
    }

    private void onCountUpdate(String coSrno, int requestCount, int audienceCount) {
        // && binds tighter than ||, so this returns when coSrno is null or empty, or when both
        // counts are negative. If only one count is negative, the call goes on and just that count
        // is skipped below. For example, requestCount 2 with audienceCount -1 updates only the request
        // count.
        if (coSrno == null || coSrno.length() == 0 || requestCount < 0 && audienceCount < 0) {
            return;
        }

        // Checked after the argument test, so invalid arguments return before the resume flag is
        // read.
        if (collabo.isNeedsResume()) {
            return;
        }

        // "-1" clears the counts of every project instead of naming one. Because the argument
        // check runs first, "-1" with both counts negative still returns without clearing.
        if (coSrno.equals("-1")) {
            collaboListFragment.clearCounts();
        } else {
            if (requestCount >= 0) {
                collaboListFragment.updateRequestCount(coSrno, requestCount);
            }

            if (audienceCount >= 0) {
                collaboListFragment.updateAudienceCount(coSrno, audienceCount);
            }
        }
    }

    /**
     * The message toast is shown before logout so it stays visible while LogoutUtils ends the
     * session.
     */
    private void logoutWithMessage(String message) {
        UIUtils.CollaboToast.makeText(this, message, Toast.LENGTH_LONG).show();
        LogoutUtils.Companion.logout(this, collabo);
    }

    /**
     * Shared end point of the sign-out paths in logoutByAuthType; only the local session is
     * cleared here.
     */
    private void logoutUser() {
        LogoutUtils.Companion.logout(MaterialSlideMenuActivity.this, collabo);
    }

    // 구매 정보로 검색 URL과 초대 버튼 표시 여부 갱신
    private void onCategoryClickLoadInfo() {
        // Called once from onCreate despite its name. It stores the PB search URL and decides
        // whether the invite icon shows. Partner builds always hide it. Otherwise a non-empty
        // server flag decides ("Y" shows, anything else hides), and with no flag, service codes
        // starting with one of the three listed prefixes hide it. For example, "bflow_1" is
        // uppercased to "BFLOW_1" and hidden.
        try {
            TX_COLABO2_BUY_R001_REQ _COLABO2_BUY_R001_REQ = new TX_COLABO2_BUY_R001_REQ(MaterialSlideMenuActivity.this, "COLABO2_BUY_R001");
            _COLABO2_BUY_R001_REQ.setUserId(BizPref.Config.getUserId(this));
            _COLABO2_BUY_R001_REQ.setUserKey(BizPref.Config.getUserKey(this));
            ComTran comTran = new ComTran(MaterialSlideMenuActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object res) {
                    super.msgTrRecv(trCode, res);
                    try {
                        String serviceName = BizPref.Config.getServiceCode(MaterialSlideMenuActivity.this).toUpperCase();
                        TX_COLABO2_BUY_R001_RES _COLABO2_BUY_R001_RES = new TX_COLABO2_BUY_R001_RES(MaterialSlideMenuActivity.this, res, trCode);

                        // Overwrites the field with whatever the reply holds, including an empty
                        // value, which would give the PB search icon an empty base URL.
                        pbSearchUrl = _COLABO2_BUY_R001_RES.getPbSearchUrl();

                        if (Conf.IS_PARTNER || Conf.IS_PARTNER_LITE) {
                            toolbarBinding.ivInvite.setVisibility(View.GONE);
                        } else {
                            if (!TextUtils.isEmpty(_COLABO2_BUY_R001_RES.getInviteVisibleYn())) {
                                if ("Y".equals(_COLABO2_BUY_R001_RES.getInviteVisibleYn())) {
                                    toolbarBinding.ivInvite.setVisibility(View.VISIBLE);
                                } else {
                                    toolbarBinding.ivInvite.setVisibility(View.GONE);
                                }
                            } else {
                                if (serviceName.startsWith("KAKAO_") || serviceName.startsWith("GMAIL_") || serviceName.startsWith("BFLOW_")) {
                                    toolbarBinding.ivInvite.setVisibility(View.GONE);
                                } else {
                                    toolbarBinding.ivInvite.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.sendRequest("COLABO2_BUY_R001", _COLABO2_BUY_R001_REQ.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Null-checked so it can be called before the fragment exists; reloadList is the fragment's
     * own reload.
     */
    public void refreshCollaboList() {
        if(collaboListFragment != null) {
            collaboListFragment.reloadList();
        }
    }

    public void openSupportUrl(){
        CommonUtil.openUrl(this, getString(R.string.SUPPORTURL_A_001));
    }

    public void closeFloatingMenu(){
        mainBinding.floatingMenu.close(true);
    }

    /**
     * The toast is kept in pendingToast so onBackPressed can cancel it when the app closes within
     * the two-second window.
     */
    public void showExitToast(){
        pendingToast = UIUtils.CollaboToast.makeText(this, getString(R.string.TFINISH_A_000), Toast.LENGTH_SHORT);
        pendingToast.show();
    }

    public void hideUnreadBanner(){
        mainBinding.newPostBanner.setVisibility(View.GONE);
    }

    public void reloadMenuItems(){
        updateMenuItems();
    }

    /**
     * The order of checks matters: the restriction type is tested before the security pledge, so a
     * restricted account never reaches the pledge. "Y" shows the restriction screen with
     * highlighted text; "O" and "O1" show it with different messages and the upgrade button
     * hidden. A pledge "Y" opens SecurityPledgeActivity for a result, and an OK result there opens
     * CreateProjectActivity from onActivityResult. Otherwise CreateProjectActivity opens directly.
     * Exceptions are only logged, so a failed check opens nothing.
     */
    public void startCreateProjectFlow(){
        try {
            if ("Y".equals(buyResponse.getRestrictionType())) {
                Intent intent = new Intent(MaterialSlideMenuActivity.this, RestrictionActivity.class);
                intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
                intent.putExtra("RESTRICTION_NAME", getString(R.string.HOME_A_007));
                intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(getString(R.string.HOME_A_008), getString(R.string.HOME_A_009),"#216DD9"));
                startActivity(intent);
            }
            else if("O".equals(buyResponse.getRestrictionType())){
                Intent intent = new Intent(MaterialSlideMenuActivity.this, RestrictionActivity.class);
                intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
                intent.putExtra("RESTRICTION_NAME", getString(R.string.HOME_A_007));
                intent.putExtra("RESTRICTION_DESCRIPTION", getString(R.string.HOME_A_097));
                intent.putExtra("UPGRADE_HIDE", true);
                startActivity(intent);
            }
            else  if("O1".equals(buyResponse.getRestrictionType())){
                Intent intent = new Intent(MaterialSlideMenuActivity.this, RestrictionActivity.class);
                intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
                intent.putExtra("RESTRICTION_NAME", getString(R.string.HOME_A_007));
                intent.putExtra("RESTRICTION_DESCRIPTION", getString(R.string.HOME_A_098));
                intent.putExtra("UPGRADE_HIDE", true);
                startActivity(intent);
            }
            else if ("Y".equals(buyResponse.getSecurityPledgeYn())) {
                Intent intent = new Intent(MaterialSlideMenuActivity.this, SecurityPledgeActivity.class);
                intent.putExtra("TITLE", getString(R.string.SETTING_A_148));
                intent.putExtra("CNTN", buyResponse.getSecurityPledgeContent());
                intent.putExtra("GUBUN", "2");
                startActivityForResult(intent, pledgeRequestCode);
            } else {
                Intent intent = new Intent(MaterialSlideMenuActivity.this, CreateProjectActivity.class);
                // SHOW_OPEN_PROJECT is true when HIDE_OPEN_PROJECT is empty. The pledge branch of
                // onActivityResult builds the same intent, so both places must change together.
                intent.putExtra("SHOW_OPEN_PROJECT", TextUtils.isEmpty(deployList.getHIDE_OPEN_PROJECT()));
                startActivityForResult(intent, projectRequestCode);
            }
        }
        catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * The dim view sits behind the floating menu, and tapping it closes the menu through
     * onFloatingButtonClick.
     */
    public void setDimVisible(boolean visible){
        mainBinding.addFloatingMenuBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing 0, 0 right after finish removes the exit animation; onResume does the same for the
     * entry transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Outside standalone builds it first stores a logo type. Types "1", "2" and "3" each map to a
     * fixed name. Otherwise the custom-logo flag, the alternate-logo flag and the partner flags
     * are tried in that order, then one fixed service code, then "DEFAULT". The floating menu
     * theme is applied after the logo type is stored. The header then shows a bundled logo for
     * partner or signup-logo builds and for that service code, or else the logo URL from the
     * reply.
     */
    public void handleLogoResponse(String trCode, Object res){
        try {
            TX_COLABO2_LOGO_R001_RES response = new TX_COLABO2_LOGO_R001_RES(MaterialSlideMenuActivity.this, res, trCode);
            if (!Conf.IS_STANDALONE) {
                String logo_type = response.getLogoType();
                if(logo_type.equals("1")) {
                    BizPref.Config.setLogoType(MaterialSlideMenuActivity.this, "HYUNDAI");
                }
                else if(logo_type.equals("2")) {
                    BizPref.Config.setLogoType(MaterialSlideMenuActivity.this, "KIA");
                }
                else if(logo_type.equals("3")) {
                    BizPref.Config.setLogoType(MaterialSlideMenuActivity.this, "MOBIS");
                }
                else if(Conf.USES_CUSTOM_LOGO)
                {
                    BizPref.Config.setLogoType(MaterialSlideMenuActivity.this, "KIMCHANG");
                }
                else if(Conf.USES_ALTERNATE_LOGO) {
                    BizPref.Config.setLogoType(MaterialSlideMenuActivity.this, "KBCAPITAL");
                }
                else if(Conf.IS_PARTNER || Conf.IS_PARTNER_LITE)
                {
                    BizPref.Config.setLogoType(MaterialSlideMenuActivity.this, "KTFLOW");
                }
                else {
                    if("BFLOW_201026191258".equals(BizPref.Config.getServiceCode(MaterialSlideMenuActivity.this))) {
                        BizPref.Config.setLogoType(MaterialSlideMenuActivity.this, "SPC");
                    }
                    else {
                        BizPref.Config.setLogoType(MaterialSlideMenuActivity.this, "DEFAULT");
                    }
                }
            }

            // Runs in every build, including standalone ones, where no logo type is stored above.
            UIUtils.applyFloatingMenuTheme(MaterialSlideMenuActivity.this, mainBinding.floatingMenu);

            if (Conf.IS_PARTNER || Conf.USE_SIGNUP_LOGO || Conf.IS_PARTNER_LITE) {
                // Header Image 처리
                toolbarBinding.ivSecond.setVisibility(View.GONE);
                Glide.with(MaterialSlideMenuActivity.this)
                        .load(R.drawable.signup_logo)
                        .into(toolbarBinding.ivFirst);
                toolbarBinding.ivFirst.setVisibility(View.VISIBLE);
            } else if("BFLOW_201026191258".equals(BizPref.Config.getServiceCode(MaterialSlideMenuActivity.this))) {
                // Header Image 처리
                toolbarBinding.ivSecond.setVisibility(View.GONE);
                // With no disk cache and no memory cache, this bundled logo is decoded fresh on
                // each load instead of being served from Glide's caches.
                Glide.with(this)
                        .load(R.drawable.spc_logo)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(toolbarBinding.ivFirst);
                toolbarBinding.ivFirst.setVisibility(View.VISIBLE);
            } else {
                // An empty logo URL leaves the first image alone and shows the second header image
                // instead.
                if (TextUtils.isEmpty(response.getLogoUrl())) {
                    // Header Image 처리(1st 이미지 정보 받아오지 못하면)
                    toolbarBinding.ivSecond.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(MaterialSlideMenuActivity.this)
                            .load(response.getLogoUrl()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On a failed load the first image is hidden and the second shown, so
                            // the header is never left blank. Returning false lets Glide continue
                            // its normal failure handling on the target.
                            toolbarBinding.ivFirst.setVisibility(View.GONE);
                            toolbarBinding.ivSecond.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(toolbarBinding.ivFirst);
                    // Header Image 처리
                    toolbarBinding.ivFirst.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public void showMessageToast()
    {
        UIUtils.CollaboToast.makeText(this, getString(R.string.HOME_A_006), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only RESULT_OK results are handled, so cancelled screens change nothing. A new folder
     * reloads the folder list, a created project opens its detail view, a completed pledge moves
     * on to project creation, and an organization choice opens a chat room.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        try {
            if (requestCode == categoryRequestCode) {
                TX_COLABO2_FLD_L102_REQ _COLABO2_FLD_L102_REQ = new TX_COLABO2_FLD_L102_REQ(MaterialSlideMenuActivity.this,"COLABO2_FLD_L102");
                _COLABO2_FLD_L102_REQ.setUserId(BizPref.Config.getUserId(MaterialSlideMenuActivity.this));
                _COLABO2_FLD_L102_REQ.setUserKey(BizPref.Config.getUserKey(MaterialSlideMenuActivity.this));

                ComTran comTran = new ComTran(MaterialSlideMenuActivity.this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trCode, Object res) {
                        try {
                            // The callback receives the transaction code, so the stored folder
                            // list is updated only for the folder list reply; the folder list is
                            // saved before reloadCategories reads it.
                            if (trCode.equals("COLABO2_FLD_L102")) {
                                BizPref.Config.setFolderList(MaterialSlideMenuActivity.this, new TX_COLABO2_FLD_L102_RES(MaterialSlideMenuActivity.this, res, "COLABO2_FLD_L102").getFolderList());
                                reloadCategories();
                                UIUtils.CollaboToast.makeText(MaterialSlideMenuActivity.this, getString(R.string.HOME_A_037), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                });
                comTran.sendRequest("COLABO2_FLD_L102", _COLABO2_FLD_L102_REQ.getSendMessage(), true);
            } else if (requestCode == projectRequestCode) {
                // The new project's serial number and title come from the result intent's
                // COLABO_SRNO and TTL extras. The list is refreshed after the detail view starts,
                // so it shows the project when the user comes back.
                Extra_DetailView extra = new Extra_DetailView(this);
                extra.param.setProjectSrno(data.getStringExtra("COLABO_SRNO"));
                extra.param.setTitle(data.getStringExtra("TTL"));
                openDetailView(extra);
                collaboListFragment.refresh();
            } else if (requestCode == pledgeRequestCode) {
                // The pledge was accepted, so project creation continues with the same intent that
                // startCreateProjectFlow builds.
                Intent intent = new Intent(this, CreateProjectActivity.class);
                intent.putExtra("SHOW_OPEN_PROJECT", TextUtils.isEmpty(deployList.getHIDE_OPEN_PROJECT()));
                startActivityForResult(intent, projectRequestCode);
            } else if (requestCode == organizationRequestCode) {
                // An empty DVSN_CD sends no request; only the debug log below runs.
                String selectedGubun = data.getStringExtra("DVSN_CD");
                if (!TextUtils.isEmpty(selectedGubun)) {
                    TX_COLABO2_CHAT_C002_REQ request = new TX_COLABO2_CHAT_C002_REQ(this, "COLABO2_CHAT_C002");
                    request.setUserId(BizPref.Config.getUserId(this));
                    request.setUserKey(BizPref.Config.getUserKey(this));
                    request.setDivisionCode(selectedGubun);

                    ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                        @Override
                        public void msgTrRecv(String trCode, Object res) {
                            super.msgTrRecv(trCode, res);
                            try {
                                // The reply gives the room serial, code and name that ChatActivity
                                // needs to open the room.
                                TX_COLABO2_CHAT_C002_RES response = new TX_COLABO2_CHAT_C002_RES(MaterialSlideMenuActivity.this, res, trCode);
                                Extra_Chat extra = new Extra_Chat(MaterialSlideMenuActivity.this);
                                extra.param.setRoomSrno(response.getRoomSrno());
                                extra.param.setRoomCode(response.getRoomCode());
                                extra.param.setRoomName(response.getRoomName());
                                Intent intent = new Intent(MaterialSlideMenuActivity.this, ChatActivity.class);
                                intent.putExtras(extra.getBundle());
                                startActivity(intent);
                            } catch (Exception e) {
                                PrintLog.printException(this.getClass().getCanonicalName(), e);
                            }
                        }
                    });
                    comTran.sendRequest("COLABO2_CHAT_C002", request.getSendMessage(), true);
                }
                PrintLog.printDebug("DEV_TRACE", "jsonArray // inviteDvsnCd >> " + selectedGubun);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Back presses are handled in order: close the drawer, then the floating menu, then in
     * chat-main mode return to the chat list. Otherwise a double press is required to exit. For
     * example, with lastBackPressTime 0, a press at 10 000 ms is later than 2 000, so it records
     * the time and shows the toast. A press at 11 500 ms falls within 12 000, so it exits. A press
     * at 13 000 ms would show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (mainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mainBinding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (mainBinding.floatingMenu.isOpened()){
            setDimVisible(false);
            mainBinding.floatingMenu.close(true);
        } else {
            if (CommonUtil.isChattingMain(this)) {
                Intent intent = new Intent(this, ChattingListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                // Returning to the chat list resets the badge count, as opening the drawer does.
                collabo.setBadgeCount(0);
            } else {
                if (System.currentTimeMillis() > lastBackPressTime + 2000) {
                    lastBackPressTime = System.currentTimeMillis();
                    showExitToast();
                    return;
                }

                // Reached only within the 2000 ms window, because the branch above returns in
                // every other case.
                if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
                    if (Conf.USE_MDM) {
                        DroidXLibraryManager manager = DroidXLibraryManager.getInstance();
                        // getInstance() without a context can return null; the context-taking
                        // overload is then used, so the service is stopped either way.
                        if (manager != null) {
                            manager.stopService();
                        }
                        else {
                            DroidXLibraryManager.getInstance(getApplicationContext()).stopService();
                        }

                        // The office logout result is only logged, and the app closes without
                        // waiting for it.
                        MDMAPI.getInstance().officeLogout(new MDMAPI.MGuardCallbackListener() {

                            @Override
                            public void onCompleted(int resultCode, String msg) {
                                PrintLog.printDebug("DEV_LOG", "officeLogout...onCompleted resultCode:"+ resultCode + ", msg: " + msg);
                            }
                        });
                    }
                    // onCreate sets this flag to false; it becomes true here just before every
                    // activity in the task's affinity is finished.
                    collabo.setForegroundReady(true);
                    ActivityCompat.finishAffinity(MaterialSlideMenuActivity.this);
                    // Cancelling the exit hint keeps it from lingering on screen after the app has
                    // closed.
                    if (pendingToast != null) {
                        pendingToast.cancel();
                        pendingToast = null;
                    }
                }
            }
        }
    }

    /**
     * The setup order matters. The binding and adapter exist before updateHeader touches views,
     * and collaboListFragment is assigned before any request whose reply uses it. The subject is
     * subscribed before onResume's refreshMainData publishes to it, and the activity is registered
     * on the bus before events arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_menu_main_activity);

        Collabo.suppressNotifications();
        // DataBindingUtil.setContentView sets the layout and returns its binding; the binding's
        // views are the ones on screen, and every later step uses them.
        mainBinding = DataBindingUtil.setContentView(MaterialSlideMenuActivity.this, R.layout.slide_menu_main_activity);
        toolbarBinding = mainBinding.toolbarInclude;

        chattingListViewModel = new ChattingListViewModel();

        mainBinding.setActivity(MaterialSlideMenuActivity.this);
        mainBinding.setViewModel(chattingListViewModel);
        mainBinding.setLifecycleOwner(MaterialSlideMenuActivity.this);
        toolbarBinding.setActivity(MaterialSlideMenuActivity.this);

        setupDrawer();
        initNotifications();

        // The adapter is built over the initially empty categoryItems; entries appear when
        // reloadFolderList runs on drawer opening or a folder result arrives.
        categoryAdapter = new CategoryAdapter(MaterialSlideMenuActivity.this, categoryItems);

        mainBinding.rvCategory.setLayoutManager(new LinearLayoutManager(MaterialSlideMenuActivity.this));
        mainBinding.rvCategory.setAdapter(categoryAdapter);

        updateHeader();

        // Reset here and set back to true only when the user exits through the double back press.
        collabo.setForegroundReady(false);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // commit() schedules the transaction rather than running it at once, but the field is set
        // immediately, so handlers can reach the fragment object right away.
        collaboListFragment = new CollaboListFragment();
        fragmentTransaction.replace(R.id.contents, collaboListFragment);
        fragmentTransaction.commit();

        // Must come before onResume, because the subject drops items published with no subscriber.
        subscribeBuyResponses();
        setupFloatingMenu();
        requestPushSettings();
        registerProjectListener();
        setupCallbacks();

        // Registers on the Otto bus so the three @Subscribe methods below receive events;
        // onDestroy unregisters it.
        EventProvider.getInstance().register(MaterialSlideMenuActivity.this);
        onCategoryClickLoadInfo();

        // Hands the bottom bar to the ProjectManager singleton; onResume and the buy reply also
        // update this same bar.
        ProjectManager.getInstance().setBottomMenuBar(mainBinding.bottomMenuBar);
        showServerToast();
        fetchServerTime();
    }

    /**
     * Undoes onCreate's registrations: the buy subscription is disposed and the bus registration
     * dropped, so later bus posts no longer reach this activity.
     */
    @Override
    protected void onDestroy() {
        subscription.dispose();
        EventProvider.getInstance().unregister(MaterialSlideMenuActivity.this);
        if(pendingToast != null){
            pendingToast = null;
        }
        super.onDestroy();
    }

    /**
     * Otto dispatches by parameter type, so any String posted on the bus reaches this method and
     * is passed to the fragment as a badge value.
     */
    @Subscribe
    public void onEventBadgeUpdate(String badge) {
        collaboListFragment.updateBadge(badge);
    }

    /**
     * Both project update event types reload the whole list; other event types are ignored.
     */
    @Subscribe
    public void onEventCallback(ProjectEvent e) {
        switch(e.type) {
            case PROJECT_LIST_UPDATE:
            case PROJECT_DATA_UPDATE:
                collaboListFragment.refresh();
                break;
        }
    }

    /**
     * Detail view events are passed to the fragment unchanged, without the resume guard used by
     * the listener-based handlers.
     */
    @Subscribe
    public void onEventExtraDetailViewEvent(Extra_DetailView event) {
        collaboListFragment.onDetailViewEvent(event);
    }

    /**
     * Dispatch by view id. The dim background only closes the menu. Create checks createBlockYn
     * from the last buy reply, showing HOME_A_003 when blocked or starting the create flow and
     * closing the menu otherwise. The open-project search opens its screen and closes the menu.
     */
    public void onFloatingButtonClick(View view){
        try {
            switch (view.getId()) {
                case R.id.AddFloatingMenuBackground:
                    setDimVisible(false);
                    closeFloatingMenu();
                    break;
                case R.id.fb_CreateFlow:
                    // This path checks the server's create-block flag, while the direct FAB path
                    // in onMenuButtonClick checks CommonUtil.isCreateRestricted instead.
                    if ("Y".equals(buyResponse.getCreateBlockYn())) {
                        UIUtils.CollaboToast.makeText(this, R.string.HOME_A_003, Toast.LENGTH_SHORT).show();
                    } else {
                        startCreateProjectFlow();
                        setDimVisible(false);
                        closeFloatingMenu();
                    }
                    break;
                case R.id.fb_SearchOPenProject:
                    startActivity(new Intent(MaterialSlideMenuActivity.this, SearchOpenProjectActivity.class));
                    setDimVisible(false);
                    closeFloatingMenu();
                    break;
            }
        }
        catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Every resume reloads chat data, closes the drawer and requests fresh purchase data. The buy
     * reply then updates menus, badges and the subject, so the invitation and business popup
     * checks repeat on each return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        chattingListViewModel.refresh(MaterialSlideMenuActivity.this);
        closeDrawer();
        refreshMainData();
        overridePendingTransition(0, 0);
        mainBinding.bottomMenuBar.updateMenu();
    }

    /**
     * The APP_OPEN analytics event is logged each time the activity starts, including each time it
     * becomes visible again after being stopped.
     */
    @Override
    protected void onStart() {super.onStart();
        // obtain the FirebaseAnalytics instance.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MaterialSlideMenuActivity.this);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Dispatch by view id. The organization chart opens for a result limited to chat-division
     * selection, the menu icon opens the drawer despite its lock, and search and invite open their
     * screens. The PB search icon fetches the server time before opening the web page.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Organization:
                // The result comes back as organizationRequestCode with DVSN_CD, which
                // onActivityResult uses to create the chat room.
                Intent organizationIntent = new Intent(MaterialSlideMenuActivity.this, OrganizationChartActivity.class);
                organizationIntent.putExtra("IS_ONLY_INVITE_CHATTING_DVSN_NOT_USER_SELECT", true);
                startActivityForResult(organizationIntent, organizationRequestCode);
                break;
            case R.id.iv_menu:
                mainBinding.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.iv_TopSearch:
                startActivity(new Intent(MaterialSlideMenuActivity.this, SearchList.class));
                break;
            case R.id.iv_Invite:
                Intent intent = new Intent(MaterialSlideMenuActivity.this, InvitationEmployeeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.iv_PbSearch:
                try {
                    TxMessage flowCurTimeRequest =
                            new TX_FLOW_CUR_TIME_R001_REQ(this, "FLOW_CUR_TIME_R001");

                    ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                        @Override
                        public void msgTrRecv(String trCode, Object res) {
                            super.msgTrRecv(trCode, res);

                            try {
                                TX_FLOW_CUR_TIME_R001_RES response = new TX_FLOW_CUR_TIME_R001_RES(MaterialSlideMenuActivity.this, res, "FLOW_CUR_TIME_R001");
                                // The query is built from the stored user id and the server's
                                // current time, not the device clock. For example, user "u1" at
                                // time "T" gives "user_id=u1&time=T" before encryption.
                                String param = "user_id=" + BizPref.Config.getUserId(MaterialSlideMenuActivity.this) + "&time=" + response.getCurrentTime();

                                AES128 aes128 = new AES128();
                                String encParam = aes128.encrypt(param);
                                PrintLog.printDebug("DEV_LOG", "param >>> " + param);

                                // This local pbSearchUrl shadows the field;
                                // MaterialSlideMenuActivity.this.pbSearchUrl reads the value set
                                // by onCategoryClickLoadInfo. The encrypted text is URL-encoded so
                                // any reserved characters in it stay inside the single q value.
                                String pbSearchUrl = MaterialSlideMenuActivity.this.pbSearchUrl + "?q=" + URLEncoder.encode(encParam, "UTF-8");

                                Intent intent = new Intent(MaterialSlideMenuActivity.this, WebBrowser.class);
                                // The URL is passed under WebBrowser.URL_KEY, together with the
                                // BACK_OFF flag.
                                intent.putExtra("BACK_OFF", true);
                                intent.putExtra(WebBrowser.URL_KEY, pbSearchUrl);
                                startActivity(intent);
                            } catch (Exception e) {
                                PrintLog.printException(this.getClass().getCanonicalName(), e);
                            }
                        }
                    });

                    comTran.sendRequest("FLOW_CUR_TIME_R001", flowCurTimeRequest.getSendMessage(), false);
                } catch (Exception e) {
                    PrintLog.printException(this.getClass().getCanonicalName(), e);
                }
                break;
        }
    }

    /**
     * Only the positive button acts, by calling logoutByAuthType; the negative button just closes
     * the dialog.
     */
    public void showLogoutDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.ANOT_A_000)
                .content(R.string.HOME_A_010)
                .positiveText(R.string.ANOT_A_001)
                .negativeText(R.string.ANOT_A_002)
                .onPositive((dialog, which) -> {
                    onLogoutConfirmed(dialog, which);
                })
                .show();
    }

    /**
     * Shared by the project result in onActivityResult; the bundle from the given extra is all
     * DetailView receives.
     */
    public void openDetailView(Extra_DetailView extra) {
        Intent intent = new Intent(MaterialSlideMenuActivity.this, DetailView.class);
        intent.putExtras(extra.getBundle());
        startActivity(intent);
    }

    /**
     * Room code "5" is the create entry from addHomeCategory and opens CreateCategory for a
     * result. "4" does nothing. "2" marks menu entries whose menuType "1" to "6" opens the task,
     * calendar, file, bring-post, mention or my-post screen. Any other code filters the project
     * list. For example, code "2" with menuType "3" opens ProjectFileList with ISSHOW "Y" and
     * closes the drawer.
     */
    public void onCategoryClick(Extra_Collabo extra, String coRoomCode, int position) {
        try {
            if (coRoomCode.equals("5")) {
                Extra_Category extraCategory = new Extra_Category(this);
                extraCategory.param.setCreateMode(true);

                Intent intent = new Intent(MaterialSlideMenuActivity.this, CreateCategory.class);
                intent.putExtras(extraCategory.getBundle());
                startActivityForResult(intent, categoryRequestCode);
                closeDrawer();
            } else if (coRoomCode.equals("4")) {
                // Returns before closeDrawer, so tapping such an entry leaves the drawer open.
                return;
            } else if (coRoomCode.equals("2")) {
                if (extra.param.getMenuType().equals("1")) {
                    Extra_DetailView extraDetailView = new Extra_DetailView(MaterialSlideMenuActivity.this);
                    extraDetailView.param.setFilterYn("N");
                    Intent intent = new Intent(MaterialSlideMenuActivity.this, TaskActivity.class);
                    intent.putExtras(extraDetailView.getBundle());
                    startActivity(intent);
                } else if (extra.param.getMenuType().equals("2")) {
                    Extras extraDetailView = new Extra_DetailView(MaterialSlideMenuActivity.this);
                    Intent intent = new Intent(MaterialSlideMenuActivity.this, CalendarActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.putExtras(extraDetailView.getBundle());
                    startActivity(intent);
                } else if (extra.param.getMenuType().equals("3")) {
                    Extras extraDetailView = new Extra_DetailView(MaterialSlideMenuActivity.this);
                    Intent intent = new Intent(MaterialSlideMenuActivity.this, ProjectFileList.class);
                    intent.putExtra("ISSHOW", "Y");
                    intent.putExtras(extraDetailView.getBundle());
                    startActivity(intent);
                } else if (extra.param.getMenuType().equals("4")) {
                    Intent intent = new Intent(MaterialSlideMenuActivity.this, BringPostList.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                } else if (extra.param.getMenuType().equals("5")) {
                    Intent intent = new Intent(MaterialSlideMenuActivity.this, MentionedPostListViewAtMe.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                } else if (extra.param.getMenuType().equals("6")) {
                    Intent intent = new Intent(MaterialSlideMenuActivity.this, MyPostActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                }
                closeDrawer();
            } else {
                // Filtering keeps the drawer open except when both menuType and filterType are
                // "1".
                collaboListFragment.filterProjects(extra.param.getMenuType(), extra.param.getFilterType(), extra.param.getFilterValue());
                if (extra.param.getMenuType().equals("1")) {
                    if (extra.param.getFilterType().equals("1")) {
                        mainBinding.drawerLayout.closeDrawer(GravityCompat.START);
                    }
                }
            }
        }
        catch(Exception e)
        {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Sets collabo's session flag, drops the item locally and refreshes the adapter before the
     * ProjectManager request with the room code. reloadFolderList clears the flag after the next
     * list load. position must index the current list, or ArrayList.remove throws.
     */
    public void removeCategory(int position, String coRoomCode) {
        collabo.setSessionActive(true);
        categoryItems.remove(position);
        categoryAdapter.setItems(categoryItems);

        ProjectManager.getInstance().requestFolder(coRoomCode, MaterialSlideMenuActivity.this);
    }

    /**
     * Only the local item and the adapter change here; the toast confirms the rename, and the
     * session flag is cleared by the next reloadFolderList.
     */
    public void renameCategory(String coRoomNm, int position) {
        collabo.setSessionActive(true);
        UIUtils.CollaboToast.makeText(this, getString(R.string.HOME_A_005), Toast.LENGTH_SHORT).show();
        categoryItems.get(position).setName(coRoomNm);
        categoryAdapter.setItems(categoryItems);
    }

    /**
     * Called each time the drawer opens. It fetches COLABO2_FLD_L102, stores the folder list,
     * rebuilds the categories and clears the session flag. Without a user id it returns before
     * building a request.
     */
    public void reloadFolderList() {
        try {
            if (TextUtils.isEmpty(BizPref.Config.getUserId(MaterialSlideMenuActivity.this))) {
                return;
            }
            ComTran comTran = new ComTran(MaterialSlideMenuActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object res) {
                    try {
                        if (trCode.equals("COLABO2_FLD_L102")) {
                            BizPref.Config.setFolderList(MaterialSlideMenuActivity.this, new TX_COLABO2_FLD_L102_RES(MaterialSlideMenuActivity.this, res, "COLABO2_FLD_L102").getFolderList());
                            reloadCategories();
                            // Clears the session flag that removeCategory and renameCategory set,
                            // once a fresh folder list has been loaded.
                            if (collabo.isSessionActive()) {
                                collabo.setSessionActive(false);
                            }
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            TX_COLABO2_FLD_L102_REQ _COLABO2_FLD_L102_REQ = new TX_COLABO2_FLD_L102_REQ(MaterialSlideMenuActivity.this, "COLABO2_FLD_L102");
            _COLABO2_FLD_L102_REQ.setUserId(BizPref.Config.getUserId(MaterialSlideMenuActivity.this));
            _COLABO2_FLD_L102_REQ.setUserKey(BizPref.Config.getUserKey(MaterialSlideMenuActivity.this));
            comTran.sendRequest("COLABO2_FLD_L102", _COLABO2_FLD_L102_REQ.getSendMessage(), false);
            comTran.setProgressVisible(false);
        }
        catch(Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Nested interface with a single onComplete2 method for callers to implement.
     */
    public interface Callback {
        void onComplete2();
    }
}
