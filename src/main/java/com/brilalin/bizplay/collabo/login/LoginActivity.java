/*
 * Drives the sign-in screen: the employee form sends the typed credentials, while Kakao and Google
 * sign-in first store the provider profile in BizPref and then call login with their type code.
 * Every path ends in one COLABO2_LOGIN_R003 request, whose accepted responses are saved to BizPref
 * and handed to LoginBranch. The guest path takes an invite key from the app object or the
 * clipboard and checks it with COLABO2_INVT_R001. When started with a LOGOUT extra, the screen
 * signs out of the stored provider, clears local files, Realm data and preferences, and posts a
 * delayed logout request through MyHandler. A layout listener tracks the soft keyboard from the
 * scroll container's height.
 */
package com.brilalin.bizplay.collabo.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.LoginButton;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.Profile;
import com.kakao.usermgmt.response.model.UserAccount;
import com.kakao.util.exception.KakaoException;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.SimpleDialog;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MAIL_PUSH_D001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a clipboard listener in initActivity and removed in onDestroy, so clip changes
 * during the activity's life can supply the guest invite key.
 */
public class LoginActivity extends BaseActivity
implements ClipboardManager.OnPrimaryClipChangedListener{

    /**
     * Clicked from code by the llKakao handler, only after startKakaoSession has registered a
     * session callback.
     */
    @BindView(R.id.kakaoLogin) LoginButton kakaoLogin;
    @BindView(R.id.etId) EditText etId;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.ivIdClear) ImageView ivIdClear;
    @BindView(R.id.ivPasswordClear) ImageView ivPasswordClear;
    @BindView(R.id.tvEmployeeLogin) TextView tvEmployeeLogin;
    @BindView(R.id.tvEmployee) TextView  tvEmployee;
    @BindView(R.id.tvGuest) TextView tvGuest;
    @BindView(R.id.tvError) TextView tvError;
    @BindView(R.id.tvPrivacyPolicy) TextView tvPrivacyPolicy;
    @BindView(R.id.employeeView) View employeeView;
    @BindView(R.id.guestView) View guestView;
    @BindView(R.id.viewContainer) ScrollView viewContainer;

    /**
     * Horizontal and top margins of the privacy notice; the bottom dp5 margin is dropped while the
     * keyboard is up.
     */
    @BindDimen(R.dimen.dp_15) int dp15;
    @BindDimen(R.dimen.dp_5) int dp5;
    @BindString(R.string.text_employee_login_privacy) String privacy;
    /**
     * The part of privacy that becomes clickable; setupPrivacyPolicy spans its first occurrence.
     */
    @BindString(R.string.JOINB_A_010) String colorPrivacy;
    @BindString(R.string.text_unable_to_check_invite_key) String unableToCheckInviteKey;
    /**
     * The callback currently registered with the Kakao session, kept so the next tap and onDestroy
     * can remove it.
     */
    private KaKaoSessionCallback kakaoSessionCallback;

    /**
     * Login type codes stored in BizPref and sent as loginId.
     */
    private static final String LOGIN_TYPE_LOCAL    = "1";
    private static final String LOGIN_TYPE_KAKAO    = "2";
    private static final String LOGIN_TYPE_GOOGLE   = "3";
    private static final String LOGIN_TYPE_EMPLOYEE = "7";
    /**
     * Matched in onActivityResult to pick out the Google sign-in result.
     */
    private final int REQUEST_CODE_GOOGLE_SIGN_IN = 9991;
    /**
     * Written by the layout listener and read by setLoginMode, so switching to employee mode while
     * typing keeps the notice hidden.
     */
    private boolean keyboardShown = false;
    /**
     * True when the LOGOUT extra is non-empty; it drives the screen flags, the intro dialog and
     * the call to logout.
     */
    private boolean logoutRequested = false;
    /**
     * Once the server accepts an invite key, later guest taps switch views without another check
     * for this activity instance.
     */
    private boolean inviteKeyVerified = false;
    /**
     * Read by the layout listener when the keyboard closes, so the notice returns only in employee
     * mode.
     */
    private boolean employeeLoginMode = true;

    private PermissionDialog permissionDialog;
    private ClipboardManager clipboardManager;
    /**
     * Sends the delayed logout request that clearLocalSession schedules.
     */
    private final MyHandler handler;

    public LoginActivity() {
        // Built here but registered only in setupPrivacyPolicy, after ButterKnife has bound
        // viewContainer and tvPrivacyPolicy, because the listener touches both.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first pass with a real height takes the growing branch: for
            // example 0 to 1800 gives WRAP_CONTENT, full margins and keyboardShown false.
            private int lastHeight;
            @Override
            public void onGlobalLayout() {
                int currentHeight = viewContainer.getHeight();
                // Without this return, every setLayoutParams call below would request a new layout
                // and rerun the listener; the unchanged height stops that loop.
                if (currentHeight == lastHeight) return;

                // A shrinking container means the soft keyboard is shown
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPrivacyPolicy.getLayoutParams();
                if (lastHeight > currentHeight) {
                    // A zero height collapses the notice while the keyboard takes space, for
                    // example when the height drops from 1800 to 1100.
                    params.height = 0;
                    params.setMargins(dp15, dp5, dp15, 0);
                    keyboardShown = true;
                } else if (lastHeight < currentHeight) {
                    // The notice comes back only in employee mode; in guest mode it stays gone
                    // even after the keyboard closes.
                    tvPrivacyPolicy.setVisibility(employeeLoginMode ? View.VISIBLE : View.GONE);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.setMargins(dp15, dp5, dp15, dp5);
                    keyboardShown = false;
                }

                tvPrivacyPolicy.setLayoutParams(params);
                // Stored so the next pass compares against this height.
                lastHeight = currentHeight;
            }
        };

        this.handler = new MyHandler(this);
    }

    /**
     * Declared without an initializer, so the value assigned in the constructor is not
     * overwritten.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Holds the activity only weakly, so a message still pending after the activity ends does not
     * keep it reachable.
     */
    private static class MyHandler extends Handler {

        /**
         * Copied in by clearLocalSession before the message is posted, so the request uses the
         * values from that moment.
         */
        private String userId = "";
        private String deviceToken = "";
        private final WeakReference<LoginActivity> activityRef;

        public MyHandler(LoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message, whatever its contents, sends one COLABO2_LOGOUT_R001 request; the
            // response goes only to the default adapter handling.
            try {
                String trcode  = "COLABO2_LOGOUT_R001";

                TX_COLABO2_LOGOUT_R001_REQ tx_req = new TX_COLABO2_LOGOUT_R001_REQ(activityRef.get(), trcode);
                tx_req.setUserId(userId);
                tx_req.setDeviceToken(deviceToken);

                ComTran comTran = new ComTran(activityRef.get(), new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trCode, Object data) {
                        super.msgTrRecv(trCode, data);
                    }
                });
                comTran.sendRequest(trcode, tx_req.getSendMessage(), false);
            }
            catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * Only R003 responses are handled; any other object is ignored. Both company id and company
     * code come from getCompanySrno, and USER_SQ repeats the user id. All preferences are written
     * before LoginBranch routes on the branch code and data.
     */
    private void handleLoginResponse(Object data) throws Exception {
        if (data instanceof TX_COLABO2_LOGIN_R003_RES) {
            TX_COLABO2_LOGIN_R003_RES tx_res = (TX_COLABO2_LOGIN_R003_RES)data;
            BizPref.Config.setUserId(this,tx_res.getUserId());
            BizPref.Config.setCompanyId(this, tx_res.getCompanySrno());
            BizPref.Config.setUserName(this,tx_res.getUserName());
            BizPref.Config.setCompanyName(this, tx_res.getCompanyName());
            BizPref.Config.setUserEmail(this,tx_res.getUserEmail());
            BizPref.Config.setUserRole(this,tx_res.getUserRole());
            BizPref.Config.setCompanyCode(this, tx_res.getCompanySrno());
            BizPref.Config.setUSER_SQ(this, tx_res.getUserId());
            BizPref.Config.setEmplCd(this, tx_res.getEmplCd());

            LoginBranch branch = new LoginBranch(LoginActivity.this);
            branch.route(tx_res.getBranchCode(), tx_res.getBranchData());
        }
    }

    /**
     * Reads user id, device token and FCM token from BizPref, so clearLocalSession calls it first,
     * before clearLoginInfo. Its response is ignored, and any exception is only logged.
     */
    private void registerFcmPush() {
        try {
            String trcode  = "COLABO2_FCM_PUSH_D001";

            TX_COLABO2_FCM_PUSH_D001_REQ tx_req = new TX_COLABO2_FCM_PUSH_D001_REQ(this, trcode);
            tx_req.setUserId(BizPref.Config.getUserId(this));
            tx_req.setDeviceToken(BizPref.Config.getDeviceToken(this));
            tx_req.setFcmToken(BizPref.Config.getFcmToken(this));

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                }
            });
            comTran.sendRequest(trcode, tx_req.getSendMessage(), false);
        }
        catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Sends the app's current srno as the invite key. An empty invite srno in the reply shows a
     * toast and leaves inviteKeyVerified false; otherwise the key is marked verified and guest
     * mode is set again.
     */
    private void checkInviteKey(){
        try {
            String trcode  = "COLABO2_INVT_R001";
            TX_COLABO2_INVT_R001_REQ req = new TX_COLABO2_INVT_R001_REQ(this, trcode);
            req.setInviteKey(collabo.getCurrentSrno());

            ComTran tran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object data) {
                    super.msgTrRecv(trcode, data);
                    try {
                        TX_COLABO2_INVT_R001_RES res = new TX_COLABO2_INVT_R001_RES(LoginActivity.this, data, trcode);
                        if (TextUtils.isEmpty(res.getInviteSrno())){
                            UIUtils.CollaboToast.makeText(LoginActivity.this, unableToCheckInviteKey, 1500).show();
                        } else {
                            inviteKeyVerified = true;
                            UIUtils.hideKeyboard(LoginActivity.this, etId);
                            setLoginMode(false);
                        }
                    }catch (Exception e){PrintLog.printException(getClass().getCanonicalName(), e);}
                }
            });
            tran.sendRequest(trcode, req.getSendMessage(), true);
        } catch (Exception e){PrintLog.printException(getClass().getCanonicalName(), e);}
    }

    /**
     * loginId carries one of the LOGIN_TYPE_* codes, not a user id. The encrypted password is
     * stored only after a success code comes back.
     */
    private void login(final String loginId) {
        try {
            // Encrypted before sending, so the value stored on success matches the text at request
            // time. For Kakao and Google, the field's current text is also encrypted and stored,
            // although it is not sent.
            final String encryptedPassword = AES256Util.encrypt(etPassword.getText().toString(), BizPref.Config.getEncryptionKey());
            String trcode  = "COLABO2_LOGIN_R003";

            TX_COLABO2_LOGIN_R003_REQ tx_req = new TX_COLABO2_LOGIN_R003_REQ(this, trcode);
            tx_req.setLoginId(loginId);
            // An employee login sends the typed id and password; Kakao/Google send the stored profile id.
            boolean employee = LOGIN_TYPE_EMPLOYEE.equals(loginId);
            // The typed id is trimmed, while the password is sent as typed.
            tx_req.setUserId(employee ? etId.getText().toString().trim() : BizPref.Config.getUserId(this));
            tx_req.setPassword(employee ? etPassword.getText().toString() : "");
            tx_req.setAppVersion(BizPref.Config.getAppVersion(this));
            tx_req.setOsVersion(BizPref.Config.getOsVersion(this));
            tx_req.setLanguage(BizPref.Config.getLanguage(this));
            tx_req.setDeviceId(BizPref.Device.getDeviceId(this));
            // Built from the manufacturer and model joined with underscores after an "Android"
            // prefix.
            tx_req.setDeviceName("Android_" + Build.MANUFACTURER + "_" + Build.MODEL);

            ComTran comTran = new ComTran(LoginActivity.this, new BizInterfaceAdapter() {

            // A transport error or a cancel clears the stored login info through BizPref, the same
            // as a rejected login.
            @Override
            public void msgTrError(String trcode) {
                super.msgTrError(trcode);

                BizPref.clearLoginInfo(LoginActivity.this);
            }

            @Override
            public void msgTrCancel(String trcode) throws Exception {
                super.msgTrCancel(trcode);

                BizPref.clearLoginInfo(LoginActivity.this);
            }

            @Override
            public void msgTrRecv(String trcode, Object data) {
                super.msgTrRecv(trcode, data);
                try {

                    TX_COLABO2_LOGIN_R003_RES tx_res = new TX_COLABO2_LOGIN_R003_RES(LoginActivity.this, data, "COLABO2_LOGIN_R003");
                    // Only these four codes count as accepted. The login type and encrypted
                    // password are saved before the response is routed. Any other code clears
                    // login info, empties the password field and shows the server's message.
                    if("0000".equals(tx_res.getErrorCode()) || "6001".equals(tx_res.getErrorCode()) || "6002".equals(tx_res.getErrorCode()) || "6666".equals(tx_res.getErrorCode())){
                        BizPref.Config.setLoginType(LoginActivity.this, loginId);
                        BizPref.Config.setEncryptedPassword(LoginActivity.this, encryptedPassword);
                        handleLoginResponse(tx_res);
                    } else {

                        BizPref.clearLoginInfo(LoginActivity.this);

                        etPassword.setText("");
                        tvError.setText(tx_res.getErrorMessage());

                    }

                }
                catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        });
        comTran.sendRequest(trcode, tx_req.getSendMessage(), true);
        }
        catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Leaving employee mode hides the keyboard first. The notice is shown only in employee mode
     * with the keyboard down, and the mode flag is stored last for the layout listener.
     */
    private void setLoginMode(boolean employeeMode) {
        if (!employeeMode) {
            UIUtils.hideKeyboard(LoginActivity.this, etId);
        }
        
        tvEmployee.setTextColor(Color.parseColor(employeeMode? "#111111" : "#cccccc"));
        tvGuest.setTextColor(Color.parseColor(employeeMode? "#cccccc" : "#111111"));
        employeeView.setVisibility(employeeMode ? View.VISIBLE : View.GONE);
        guestView.setVisibility(employeeMode ? View.GONE : View.VISIBLE);
        tvEmployeeLogin.setVisibility(employeeMode? View.VISIBLE : View.GONE);
        tvPrivacyPolicy.setVisibility(employeeMode && (!keyboardShown) ? View.VISIBLE : View.GONE);
        employeeLoginMode = employeeMode;
    }

    /**
     * Shown only when the screen was opened for logout; confirm just closes it.
     */
    private void showIntroDialog() {
        SimpleDialog dialog = new SimpleDialog(this);
        dialog.setTitle(R.string.INTRO_A_000);
        dialog.setMessage(R.string.INTRO_A_001);
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }

    /**
     * Sends one request per account with its email and push subscription id, plus the user id and
     * device token from BizPref. The replies are ignored.
     */
    private void sendMailPush(RealmAccount account) {
        try {
            String trcode  = "FLOW_MAIL_PUSH_D001";

            TX_FLOW_MAIL_PUSH_D001_REQ tx_req = new TX_FLOW_MAIL_PUSH_D001_REQ(this, trcode);
            tx_req.setUserId(BizPref.Config.getUserId(this));
            tx_req.setDeviceToken(BizPref.Config.getDeviceToken(this));
            tx_req.setEmail(account.realmGet$EMAIL());
            tx_req.setPushSubscriptionId(account.realmGet$PUSH_SUBSCRIPTION_ID());

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {});
            comTran.sendRequest(trcode, tx_req.getSendMessage(), false);
        }
        catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Returns "" when there is no clip, the clip has no items or its text is empty. After reading a
     * text, the clipboard is replaced with an empty plain-text clip.
     */
    private String readClipboardText(){
        String clipboardText = "";
        try {
            ClipboardManager manager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            // A missing manager, no clip or a clip with zero items returns "" without touching the
            // clipboard.
            if (manager == null || !manager.hasPrimaryClip() ||
                    manager.getPrimaryClip().getItemCount() <= 0) return clipboardText;

            // If the first item has no text, getText returns null and toString throws; the catch
            // logs it and "" is returned.
            clipboardText = manager.getPrimaryClip().getItemAt(0)
                    .getText().toString();
            if (clipboardText.isEmpty()) return clipboardText;

            // Writing this empty clip fires onPrimaryClipChanged again. That call reads "", stops
            // at the isEmpty check and writes nothing, so the loop ends after one round.
            ClipData clipData = ClipData.newPlainText("", "");
            manager.setPrimaryClip(clipData);
        }catch (Exception e){PrintLog.printException(getClass().getCanonicalName(), e);}

        return clipboardText;
    }

    private void initActivity() {
        logoutRequested = !TextUtils.isEmpty(getIntent().getStringExtra("LOGOUT"));
        // For a logout launch, the window may show over the lock screen and turn the screen on.
        if (logoutRequested) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        
        // Auto login is turned off every time this screen opens.
        BizPref.Device.setAutoLoginYn(LoginActivity.this, "N");
        clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager != null)
            clipboardManager.addPrimaryClipChangedListener(this);

        // The permission guide appears once: the flag is set to "N" before showing, and only on
        // API 23 and above.
        if ("Y".equals(BizPref.Device.getPermissionGuideYn(this)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BizPref.Device.setPermissionGuideYn(this, "N");
            permissionDialog = new PermissionDialog(LoginActivity.this);
            permissionDialog.showDialog();
        }
        
        // collabo is assigned here, so initActivity must run before setupPrivacyPolicy, logout and
        // any click handler that uses it.
        collabo = (Collabo)getApplicationContext();
        collabo.setBadgeCount(0);
    }

    /**
     * The callback must be registered before the Kakao button is clicked so that onSessionOpened
     * reaches requestUserProfile. Each tap replaces the previously registered callback with a new
     * one.
     */
    private void startKakaoSession() {
        if (kakaoSessionCallback != null) {
            Session.getCurrentSession().removeCallback(kakaoSessionCallback);
        }
        kakaoSessionCallback = new KaKaoSessionCallback();
        Session.getCurrentSession().addCallback(kakaoSessionCallback);
        Session.getCurrentSession().checkAndImplicitOpen();
    }

    private void revokeGoogleAccess(GoogleSignInClient mGoogleSignInClient) {
        // The listener is scoped to this activity, so it is dropped if the activity stops first.
        // onComplete runs whether the revoke succeeded or failed, so local clearing follows either
        // way.
        mGoogleSignInClient.revokeAccess()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        clearLocalSession();
                    }
                });
    }

    private void signOutGoogle(GoogleSignInClient mGoogleSignInClient) {
        // Sign-out comes first, and revoke is chained from its completion, whatever its outcome.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Google user was signed out
                        revokeGoogleAccess(mGoogleSignInClient);
                    }
                });

    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; the catch logs
            // it and no login request is sent.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // Signed in successfully
            BizPref.Config.setUserId(LoginActivity.this, account.getEmail());
            BizPref.Config.setUserName(LoginActivity.this, account.getDisplayName());
            BizPref.Config.setUserEmail(LoginActivity.this, account.getEmail());
            BizPref.Config.setLoginType(LoginActivity.this, LOGIN_TYPE_GOOGLE);
            if (account.getPhotoUrl() != null)
                BizPref.Config.setProfileImageUrl(LoginActivity.this, account.getPhotoUrl().toString());

            login(LOGIN_TYPE_GOOGLE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void setupPrivacyPolicy() {
        // The intro dialog appears before the views are set up, and only on a logout launch.
        if (logoutRequested)
            showIntroDialog();

        // Employee mode is the starting view, matching the employeeLoginMode default of true.
        employeeView.setVisibility(View.VISIBLE);
        guestView.setVisibility(View.GONE);
        viewContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // For example, if colorPrivacy is 5 characters starting at index 10, the clickable span
        // covers indices 10 to 15, with the end excluded.
        int start = privacy.indexOf(colorPrivacy);
        int end = start + colorPrivacy.length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(privacy);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CommonUtil.openUrl(LoginActivity.this, "http://www.customer.example/privacy.html");
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyPolicy.setText(spannableString);
        // LinkMovementMethod makes the ClickableSpan respond to taps.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void logout() {
        // App status and the badge are reset before any provider sign-out starts.
        collabo.setForegroundReady(true);
        collabo.resetStatus();
        UIUtils.setBadgeCount(LoginActivity.this, "0");
        if(LOGIN_TYPE_KAKAO.equals(BizPref.Config.getLoginType(this))) {
            // On success, local clearing follows. On failure, only a debug log is written, and
            // local data and preferences stay as they are.
            UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
                @Override
                public void onCompleteLogout() {
                    clearLocalSession();
                }

                @Override
                public void onFailure(ErrorResult errorResult) {
                    PrintLog.printDebug("sds", "logout >> getLogintype 2 >> errorResult >> "+errorResult);
                }
            });
        }
        else if(LOGIN_TYPE_GOOGLE.equals(BizPref.Config.getLoginType(this))) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(LoginActivity.this, gso);
            signOutGoogle(mGoogleSignInClient);
        }
        else{
            // Any other login type, including employee, has no provider session to close, so local
            // clearing starts at once.
            clearLocalSession();
        }
    }

    /**
     * Order matters: the FCM and mail push requests, and the handler's user id and token, all read
     * BizPref and Realm before clearRealm and clearLoginInfo wipe them.
     */
    private void clearLocalSession() {
        registerFcmPush();

        String failMsgPath = getFilesDir() + File.separator + "failMessage.dat";
        File failMsgFile = new File(failMsgPath);
        if (failMsgFile.exists()) {
            // Removes the two message files kept under the app's files directory, if present.
            failMsgFile.delete();
        }

        String sendingMsgPath = getFilesDir() + File.separator + "sendingMessage.dat";
        File sendingMsgFile = new File(sendingMsgPath);
        if (sendingMsgFile.exists()) {
            sendingMsgFile.delete();
        }

        // For the employee login type, a mail push request is sent for each stored RealmAccount.
        if(LOGIN_TYPE_EMPLOYEE.equals(BizPref.Config.getLoginType(this))) {

            // Accounts are read and looped over before RealmUtils.clearRealm runs below, and this
            // instance is closed after the loop.
            Realm realm = Realm.getDefaultInstance();
            RealmResults<RealmAccount> realmAccounts = RealmUtils.findAllSorted(realm);

            for(RealmAccount account : realmAccounts) {
                sendMailPush(account);
            }

            realm.close();
        }

        handler.setUserId(BizPref.Config.getUserId(this));
        handler.setDeviceToken(BizPref.Config.getDeviceToken(this));
        // The logout request is posted 500 ms later through MyHandler, after the push requests
        // above have been sent.
        handler.sendEmptyMessageDelayed(0, 500);

        RealmUtils.clearRealm();

        getCollabo().setForegroundReady(true);
        getCollabo().setBadgeCount(0);
        BizPref.clearLoginInfo(LoginActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Google check does not return, so the same result is still offered to the Kakao
        // session. super runs only when Kakao does not claim it.
        if(requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }

        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnTextChanged(value = {R.id.etId, R.id.etPassword},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged() {
        // Any edit clears the previous error. The button is enabled only when both fields are
        // non-empty; for example id "a" with an empty password leaves it disabled.
        tvError.setText("");
        tvEmployeeLogin.setEnabled(etId.getText().length() > 0 && etPassword.getText().length() > 0);
    }

    @Override
    protected void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        initActivity();
        setupPrivacyPolicy();
        // A null savedInstanceState limits logout to the first creation, so recreating the
        // activity, for example on rotation, does not log out again.
        if (logoutRequested && savedInstanceState == null)
            logout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registrations made in initActivity and startKakaoSession, and closes any open
        // permission dialog.
        if (clipboardManager != null)
            clipboardManager.removePrimaryClipChangedListener(this);

        if (permissionDialog != null)
            permissionDialog.dismiss();

        if (kakaoSessionCallback != null) {
            Session.getCurrentSession().removeCallback(kakaoSessionCallback);
        }
    }

    @OnEditorAction(R.id.etPassword)
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // DONE is always consumed, even when the button is disabled, and login runs only when the
        // button's enabled state allows it.
        if (textView.getId() == R.id.etPassword && actionId == EditorInfo.IME_ACTION_DONE) {
            if (tvEmployeeLogin.isEnabled())
                login(LOGIN_TYPE_EMPLOYEE);

            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes the keyboard whenever the screen leaves the foreground.
        UIUtils.hideKeyboard(LoginActivity.this, etId);
    }

    /**
     * A copied text becomes the current srno; the empty clip readClipboardText writes back is no key.
     */
    @Override
    public void onPrimaryClipChanged() {
        String copied = readClipboardText();
        // An empty read, including the one triggered by the cleared clip, leaves the current srno
        // unchanged.
        if (!TextUtils.isEmpty(copied)) collabo.setCurrentSrno(copied);
    }

    @OnClick({R.id.ivPasswordClear, R.id.ivIdClear,
    R.id.tvGuest, R.id.tvEmployee, R.id.tvEmployeeLogin,
    R.id.llKakao, R.id.llGoogle})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivPasswordClear:{
                etPassword.setText("");
                break;
            }
            case R.id.ivIdClear:{
                etId.setText("");
                break;
            }
            case R.id.tvGuest:{
                // A key already verified in this activity skips the clipboard read and the server
                // check.
                if (inviteKeyVerified){
                    UIUtils.hideKeyboard(LoginActivity.this, etId);
                    setLoginMode(false);
                    break;
                }
                // When the app has no srno, the clipboard is read, which also empties it. The
                // toast appears only when both sources are empty, and otherwise the copied text
                // becomes the srno.
                if (TextUtils.isEmpty(collabo.getCurrentSrno())){
                    String copied = readClipboardText();
                    if (TextUtils.isEmpty(collabo.getCurrentSrno()) && TextUtils.isEmpty(copied)){
                        UIUtils.CollaboToast.makeText(LoginActivity.this, unableToCheckInviteKey, 1500).show();
                        return;
                    }
                    if (TextUtils.isEmpty(collabo.getCurrentSrno()) && !TextUtils.isEmpty(copied)){
                        collabo.setCurrentSrno(copied);
                    }
                }
                // The view switches to guest before the server answers, and checkInviteKey reports
                // failure with a toast.
                UIUtils.hideKeyboard(LoginActivity.this, etId);
                setLoginMode(false);
                checkInviteKey();
                break;
            }
            case R.id.tvEmployee:{
                etId.requestFocus();
                UIUtils.showKeyboard(LoginActivity.this, etId);
                // Focus and keyboard are requested first, so setLoginMode keeps the notice hidden
                // only if the layout listener has already seen the keyboard.
                setLoginMode(true);
                break;
            }
            case R.id.tvEmployeeLogin:{
                login(LOGIN_TYPE_EMPLOYEE);
                break;
            }
            case R.id.llKakao:{
                // The callback must be in place before the click opens the Kakao login, so its
                // onSessionOpened can reach requestUserProfile.
                startKakaoSession();
                kakaoLogin.performClick();
                break;
            }
            case R.id.llGoogle:{
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(LoginActivity.this, gso);
                Intent signInIntent = googleSignInClient.getSignInIntent();
                // The result comes back through onActivityResult under
                // REQUEST_CODE_GOOGLE_SIGN_IN.
                startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
                break;
            }
        }
    }

    @OnFocusChange({R.id.etId, R.id.etPassword})
    public void onViewFocusChanged(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.etId: {
                // Each clear icon is visible only while its field has focus.
                ivIdClear.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;
            }
            case R.id.etPassword: {
                ivPasswordClear.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }

    /**
     * An opened session leads to a profile request; the stored profile and login type then lead to
     * login with the Kakao code. Open failures and closed sessions are ignored, so the screen
     * stays unchanged.
     */
    private class KaKaoSessionCallback implements ISessionCallback {

        private void requestUserProfile() {
            List<String> propertyKeyList = new ArrayList<>();
            propertyKeyList.add("kaccount_email");
            propertyKeyList.add("nickname");
            propertyKeyList.add("profile_image");
            propertyKeyList.add("thumbnail_image");

            UserManagement.getInstance().me(new MeV2ResponseCallback() {
                @Override
                public void onFailure(ErrorResult errorResult) {
                    super.onFailure(errorResult);
                }

                @Override
                public void onSuccess(MeV2Response result) {
                    UserAccount userAccount = result.getKakaoAccount();
                    // Without a Kakao account in the reply, nothing is stored and no login is
                    // sent.
                    if(userAccount != null) {
                        String kakaoEmail = userAccount.getEmail();
                        Profile profile = userAccount.getProfile();

                        String kakaoId = String.valueOf(result.getId());
                        String kakaoName = "";
                        String kakaoProfileImage = "";

                        if(profile != null) {
                            // The name falls back to the numeric id: id 12345 with an empty
                            // nickname stores "12345". With no profile at all, name and image stay
                            // "".
                            kakaoName = TextUtils.isEmpty(profile.getNickname()) ? kakaoId : profile.getNickname();
                            kakaoProfileImage = TextUtils.isEmpty(profile.getProfileImageUrl()) ? "" : profile.getProfileImageUrl();
                        }

                        BizPref.Config.setUserId(LoginActivity.this, kakaoId);
                        BizPref.Config.setUserEmail(LoginActivity.this, kakaoEmail);
                        BizPref.Config.setUserName(LoginActivity.this, kakaoName);
                        BizPref.Config.setProfileImageUrl(LoginActivity.this, kakaoProfileImage);
                        BizPref.Config.setLoginType(LoginActivity.this, LOGIN_TYPE_KAKAO);

                        login(LOGIN_TYPE_KAKAO);
                    }
                }

                @Override
                public void onSessionClosed(ErrorResult errorResult) {

                }
            });
        }

        @Override
        public void onSessionOpened() {
            requestUserProfile();
        }

        @Override
        public void onSessionOpenFailed(KakaoException e) {

        }
    }
}
