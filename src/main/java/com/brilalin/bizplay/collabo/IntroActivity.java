package com.brilalin.bizplay.collabo;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.home.HomeActivity;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.bizplay.collabo.login.GuestConfig;
import com.brilalin.bizplay.collabo.login.LoginActivity;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MG_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.cookie.PersistentCookieStore;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.UUID;

/**
 * Launch screen. It clears cookies, makes sure a device id exists, reads an invitation key and
 * checks the minimum app version. Only then does it pick the next screen.
 */
public class IntroActivity extends BaseActivity {

    @BindView(R.id.fl_intro)
    FrameLayout fl_intro;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState_) {

        super.onCreate(savedInstanceState_);

        try {

            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, // Set fullscreen
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );

            setContentView(R.layout.intro);
            ButterKnife.bind(this);

            BizPref.Device.setThemeYn(getApplicationContext(), "Y");

            if ("Y".equals(BizPref.Device.getStatusBarYn(this)))
            {
                UIUtils.applyStatusBar(this,0);
            }


            appState.setStatus(0);

            // 저장된 쿠키 모두 삭제.
            PersistentCookieStore cookieStore = new PersistentCookieStore(this);
            // Every launch starts with an empty cookie store, so the requests sent from this
            // screen carry no cookies from an earlier session.
            cookieStore.removeAll();

            String deviceId = BizPref.Device.getDeviceId(this);

            // The id is created only once. A stored id is kept across launches.
            if(TextUtils.isEmpty(deviceId)) {
                initDeviceId();
            }

            // This runs after the device id is in place, because the login request reached from
            // here sends that id.
            handleIntentData();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Returns "" when the lookup throws. It may also return null, which callers treat as empty
     * through TextUtils.isEmpty.
     */
    private String getAndroidId() {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return androidId;
    }

    /**
     * Stores ANDROID_ID as the device id, or a random UUID when that id is empty or null.
     */
    private void initDeviceId(){
        try {

            String android_id = getAndroidId();

            if (TextUtils.isEmpty(android_id)) {
                android_id = generateUuid();
            }
            BizPref.Device.setDeviceId(this, android_id);
            getDeviceInfo().reload();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Returns "" only if generation throws. Otherwise the result is the 36-character form
     * xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx.
     */
    private String generateUuid() {
        String uuid = "";
        try {
            uuid = UUID.randomUUID().toString();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return uuid;
    }

    /**
     * Returns the text of the first clipboard item. It returns "" when there is no clip, no item,
     * or the read fails.
     */
    private String readClipboardText() {

        String clipboardText = "";

        try {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                if (clipboardManager.getPrimaryClip().getItemCount() > 0) {

                    // For an item with no text, getText() is null. The exception is caught, "" is
                    // returned and the clipboard is left as it was.
                    clipboardText = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                    // The clip is replaced with empty text once read, so a later call does not
                    // return the same text again.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text/plain", ""));
                }
            }

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return clipboardText;
    }
    /**
     * Asks the server for the minimum supported version. Routing continues only when this app's
     * version is not below that minimum.
     */
    private void checkMinimumVersion() {

        try {

            TX_FLOW_MG_R001_REQ txHeader = new TX_FLOW_MG_R001_REQ(this,"FLOW_MG_R001");

            txHeader.setOsType("ANDROID");
            txHeader.setPackageName(getPackageName());

            // The user id is sent only when one is stored, so a first launch sends the request
            // without it.
            if(!TextUtils.isEmpty(BizPref.Config.getUserId(this))) {
                txHeader.setUserId(BizPref.Config.getUserId(this));

            }
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String url, Object objData) {
                    super.msgTrRecv(url, objData);

                    try {

                        TX_FLOW_MG_R001_RES tx_res = new TX_FLOW_MG_R001_RES(IntroActivity.this,objData,url);

                        // Dots and commas are removed and the rest is read as one number, so
                        // "1.2.3" becomes 123. A value that still holds other characters throws.
                        // The exception is logged and neither the dialog nor routing happens.
                        int releaseDate = Integer.parseInt(tx_res.getReleaseDate().replace(".", "").replace(",", "").trim());

                        // An older install gets a dialog instead of routing. Versions are compared
                        // part by part, so "4.0" is above "3.10".
                        if(NewIntroduce.compareVersions(tx_res.getRequiredVersion(), getPackageManager().getPackageInfo(getPackageName(), 0).versionName) > 0){


                            AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);
                            builder.setMessage(tx_res.getUpdateMessage());
                            builder.setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Opens the store listing for this app's own package name,
                                    // then finishes so the outdated install does not go further.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            builder.show();
                        } else {
                            routeToNextScreen();
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });

            comTran.sendRequest("FLOW_MG_R001", txHeader.getSendMessage(),false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Picks the next screen by service type. An invitation key from the intent wins, and the
     * clipboard is read only when none was given.
     */
    private void routeToNextScreen() {

        if(TextUtils.isEmpty(appState.getInvtKey())) {
            appState.setInvtKey(readClipboardText());
        }
        // Types "2" and "3" share one path and "7" logs in at once. Any other value goes through
        // the invitation or login path.
        switch (BizPref.Config.getServiceType(this)) {


            case "2":

            case "3":

                // Both delayed paths wait 1000 ms before starting the next screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Account id and key must both be non-empty to go straight to the main
                        // screen. Otherwise GuestConfig opens.
                        if (!TextUtils.isEmpty(BizPref.Config.getAccountId(getApplication())) && !TextUtils.isEmpty(BizPref.Config.getAccountKey(getApplication())))
                        {
                            Intent intent = new Intent(getApplication(), MaterialSlideMenuActivity.class);
                            intent.putExtras(getIntent());
                            startActivity(intent);
                        }
                        else
                        {
                            startActivity(new Intent(getApplication(), GuestConfig.class));
                        }
                        // The lock screen is started after the main screen so it opens above it.
                        // This happens only when returning to the foreground with a lock password
                        // set.
                        if (((Collabo) getApplication()).isReturnedToForeground())
                        {
                            //  로컬 비밀번호 철롱 사용시 비밀번호 입력 화면을 보여주도록 한다.
                            if (!TextUtils.isEmpty(BizPref.Config.getLockPassword(IntroActivity.this)))
                            {
                                startActivity(new Intent(getApplication(), LockScreenActivity.class));
                            }
                        }
                        finish();
                    }
                }, 1000);

                break;

            // No delay here. The login request goes out at once and its reply decides the screen.
            case "7":

                refreshAccountList();
                requestLogin();
                break;

            default :

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // A non-empty invitation key is checked with the server first. Without one
                        // the login screen opens.
                        if(!TextUtils.isEmpty(appState.getInvtKey())) {

                            requestInvitation();

                        } else {
                            startActivity(new Intent(getApplication(), LoginActivity.class));
                            finish();
                        }

                    }
                }, 1000);
                break;
        }
    }


    /**
     * Sends the stored user, token and device ids. "0000" in the reply opens HomeActivity. Any
     * other code clears the stored login and returns to LoginActivity.
     */
    private void requestLogin() {

        try {

            TX_COLABO2_LOGIN_R003_REQ txHeader = new TX_COLABO2_LOGIN_R003_REQ(this, "COLABO2_LOGIN_R003");

            // 고객사 코드
            txHeader.setCustomerCode("7");

            // 언어 구분
            txHeader.setLanguageType("Y");

            // 로그인 아이디
            txHeader.setUserId(BizPref.Config.getUserId(this));

            // 토큰 아이디
            txHeader.setTokenId(BizPref.Config.getTokenId(this));

            txHeader.setDeviceId(BizPref.Device.getDeviceId(this));

            txHeader.setDeviceName("Android_" + Build.MANUFACTURER + "_" + Build.MODEL);

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {

                @Override
                public void msgTrError(String message) {

                    super.msgTrError(message);
                }

                // A failed transmission shows a message whose button only closes this screen. No
                // retry is offered.
                @Override
                public void msgTrFail(String url) throws Exception {
                    super.msgTrFail(url);

                    AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);
                    builder.setMessage(R.string.COMM_A_032);
                    builder.setPositiveButton(R.string.ANOT_A_001,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.show();
                }

                @Override
                public void msgTrRecv(String url, Object objData) {
                    super.msgTrRecv(url, objData);

                    try {
                        TX_COLABO2_LOGIN_R003_RES res = new TX_COLABO2_LOGIN_R003_RES(IntroActivity.this, objData, "COLABO2_LOGIN_R003");


                        // Only the exact string "0000" counts as success, and a null code fails as
                        // well.
                        if (!"0000".equals(res.getErrorCode())) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);
                            builder.setMessage(res.getErrorMessage());
                            builder.setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    BizPref.clearLoginInfo(IntroActivity.this);
                                    startActivity(new Intent(IntroActivity.this, LoginActivity.class));
                                    finish();
                                }
                            });
                            builder.show();

                        } else {
                            Intent intent = new Intent(IntroActivity.this, HomeActivity.class);
                            intent.putExtras(getIntent());
                            startActivity(intent);
                            // Same lock-screen rule as the delayed path: it is started after
                            // HomeActivity so it lies on top.
                            if (((Collabo) getApplication()).isReturnedToForeground())
                            {
                                // 로컬 비밀번호 철롱 사용시 비밀번호 입력 화면을 보여주도록 한다.
                                if (!TextUtils.isEmpty(BizPref.Config.getLockPassword(IntroActivity.this)))
                                {
                                    startActivity(new Intent(getApplication(), LockScreenActivity.class));
                                }
                            }
                            finish();
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.sendRequest("COLABO2_LOGIN_R003", txHeader.getSendMessage(),false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Looks up the stored invitation key. Empty invitation info in the reply falls back to
     * LoginActivity. Otherwise the key is handed to InvitationActivity.
     */
    private void requestInvitation() {

        try {

            TX_COLABO2_INVT_R001_REQ req = new TX_COLABO2_INVT_R001_REQ(this, "COLABO2_INVT_R001");

            req.setInviteKey(appState.getInvtKey());

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {

                @Override
                public void msgTrRecv(String url, Object objData) {
                    super.msgTrRecv(url, objData);

                    try {

                        TX_COLABO2_INVT_R001_RES res = new TX_COLABO2_INVT_R001_RES(IntroActivity.this, objData, url);
                        if (TextUtils.isEmpty(res.getInvitationInfo())) {
                            startActivity(new Intent(IntroActivity.this, LoginActivity.class));
                            finish();

                        } else {

                            Intent intent = new Intent(IntroActivity.this, InvitationActivity.class);
                            Extra_Invite extras = new Extra_Invite(IntroActivity.this, intent);
                            extras.param.setInviteKey(appState.getInvtKey());
                            extras.param.setPos("-1");
                            intent.putExtras(extras.getBundle());
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.sendRequest("COLABO2_INVT_R001", req.getSendMessage(),false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Registers a change listener on the account results of the default Realm, then closes that
     * Realm instance.
     */
    private void refreshAccountList () {

        Realm realm = Realm.getDefaultInstance();

        RealmUtils.getAccounts(realm).addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<RealmAccount>>() {
            @Override
            public void onChange(@NonNull RealmResults<RealmAccount> collection, @NonNull OrderedCollectionChangeSet changeSet) {
                collection.removeAllChangeListeners();
            }
        });

        realm.close();
    }

    /**
     * A launch by link stores its invt_key. A link without that parameter stores null, which
     * counts as empty later and lets the clipboard be read.
     */
    private void handleIntentData() {

        // 초대키를 로드하기 위해 인텐트 분석
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            String invt_key = uri.getQueryParameter("invt_key");
            appState.setInvtKey(invt_key);
        }
        // The version check runs whether or not a link was given.
        checkMinimumVersion();
    }

}
