/*
 * Runs the app's launch screen. It picks a splash look from build flags, resets cached session
 * state and cookies, then runs one of three startup gates: an MDM agent chain, a background
 * app-integrity check, or nothing. Each gate ends in handleDeepLink. That method sends the
 * FLOW_MG_R001 configuration request, and the reply in msgTrRecv leads to a forced or optional
 * update dialog or to routeToNextScreen. routeToNextScreen chooses between the login screens, the
 * walkthrough, an invitation lookup (COLABO2_INVT_R001), shared-file copying, and a stored-type
 * automatic login. Requests go through comTran, and replies come back through the BizInterface
 * callbacks, so initLoginAndCookies must build comTran before any request is sent.
 */
package com.brilalin.bizplay.collabo;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.custom.library.ui.DroidXServiceListener;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.listener.StateUpdatedListener;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.gms.tasks.Task;
import com.kakao.util.helper.Utility;
import com.raonsecure.touchen_mguard_4_0.MDMAPI;
import com.softforum.xas.XecureAppShield;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.CustomAlertDialog;
import com.brilalin.bizplay.collabo.comm.ui.SimpleDialog;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.invitation.LoginByInvite;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowRetrofit;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MG_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.tran.cookie.PersistentCookieStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import net.nshc.droidx3.manager.library.DroidXLibraryManager;

/**
 * Implements BizInterface so that comTran can deliver replies and failures to msgTrRecv and
 * msgTrError. StateUpdatedListener is implemented only to show the restart snackbar.
 */
public class NewIntroduce extends BaseActivity implements BizInterface, StateUpdatedListener {
    /**
     * Used when the walkthrough is opened for a result. onActivityResult finishes this screen for
     * every request code except APP_UPDATE_REQUEST_CODE, so returning from the walkthrough closes
     * the intro.
     */
    private final int WALKTHROUGH_REQUEST_CODE = 1000;
    /**
     * Window for the double back press in onBackKeyPressed. A second back release within this many
     * milliseconds of the first closes the app.
     */
    private final int EXIT_INTERVAL_MS = 2000;
    /**
     * Passed to checkPermission for a single shared file. handleShareIntent continues at once only
     * when checkPermission returns this same value; otherwise onRequestPermissionsResult resumes
     * the flow under this code.
     */
    private final int SEND_PERMISSION_REQUEST_CODE = 3000;
    /**
     * Same role as SEND_PERMISSION_REQUEST_CODE, but for ACTION_SEND_MULTIPLE shares, which carry
     * a list of stream URIs.
     */
    private final int SEND_MULTIPLE_PERMISSION_REQUEST_CODE = 3001;
    private final int APP_UPDATE_REQUEST_CODE = 4000;

    /**
     * Built in initLoginAndCookies, and every msgTrSend call goes through it. Sending a request
     * before that method has run has no transport to use.
     */
    private ComTran comTran;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateListener;
    /**
     * MDM server address, shared by the checkDownloadable call and the agent init call.
     */
    private final String mdmServerUrl = "https://mdm.brokerage.example:8443/";

    /**
     * Passed last to mdmApi.init to identify the agent application the MDM chain works with.
     */
    private final String agentPackage = "com.raonsecure.touchen_mguard_4_0.dongbuinvest"; // MDM Agent package
    /**
     * Package whose store version checkLatestStoreApp verifies. A -202 result for it leads to the
     * update path.
     */
    private final String storeAppPackage = "team.flow.dbfiEnt";  // Store app package
    /**
     * Install-check flag from the FLOW_MG_R001 reply. isDeviceUnsafe reads it in non-MDM builds,
     * so it has to be set by msgTrRecv before routeToNextScreen runs.
     */
    private String updateFlag;
    /**
     * Today in yyyy-MM-dd form. shouldShowUpdatePrompt writes it, and msgTrRecv stores it as the
     * update check date after showing an update dialog.
     */
    private String todayDate;
    /**
     * Time in epoch milliseconds of the last back release that showed the exit toast. Starting at
     * 0 means the first press always takes the toast branch.
     */
    private long lastBackPressTime = 0;
    private Toast exitToast;
    /**
     * Created in initLoginAndCookies. showMdmError and isDeviceUnsafe use it for the rooting and
     * bad-install alerts.
     */
    private CustomAlertDialog alertDialog = null;
    private LoginApi loginApi = null;
    /**
     * When true, onBackPressed cancels the login in progress instead of doing the default back
     * action.
     */
    private boolean backPressLocked;
    /**
     * True when the launching intent carried a non-empty LOGOUT extra. handleDeepLink sets it
     * before sending the configuration request.
     */
    private boolean logoutRequested = false;
    private String cachedFilePath;
    /**
     * Holds the Wi-Fi confirmation dialog. showErrorDialog and onDestroy dismiss it so it never
     * sits under an error dialog or outlives the activity.
     */
    private MaterialDialog subDialog;
    /**
     * Holds the no-SIM dialog or the latest MDM error dialog. showErrorDialog dismisses the
     * previous one before showing a new one, so at most one is visible.
     */
    private MaterialDialog mainDialog;
    private DroidXLibraryManager droidXManager = null;
    private MDMAPI mdmApi = null;

    /**
     * These views are bound by ButterKnife.bind in onCreate. applySplashByConfig changes their
     * visibility, so binding must happen before it runs.
     */
    @BindView(R.id.fl_intro)
    FrameLayout fl_intro;

    @BindView(R.id.fl_KTFlow)
    FrameLayout fl_KTFlow;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.ivLogoFlow)
    ImageView ivLogoFlow;

    @BindView(R.id.progressBar)
    CustomMaterialProgressBar progressBar;

    @BindView(R.id.cl_enter_splash)
    ConstraintLayout cl_enter_splash;

    /**
     * Prepares the UI and shared state in a fixed order, then starts exactly one startup gate.
     * With MDM or app shield, the gate continues asynchronously after onCreate returns. Any
     * exception thrown on the synchronous path is logged and shown through ErrorUtils with a
     * generic message.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            // The layout must be set and bound first; applySplashByConfig below touches the bound
            // views.
            setContentView(R.layout.intro);
            ButterKnife.bind(this);

            //해당 앱의 모든 알림 중지 해제
            Collabo.resumeNotifications();
            applySplashByConfig();

            // Initializes the shared retrofit client before any later step can use it.
            FlowRetrofit.getInstance().init();

            initSplitInstall();

            // Reads an invite key from the clipboard only once per enabled preference flag. A
            // valid key becomes the current key before deep-link handling can replace it.
            consumeClipboardKey();

            onInitPlaceholder();

            updateSecurityProvider();

            // Must run before the gates. It creates comTran, loginApi and alertDialog, which the
            // request, routing and error paths all use.
            initLoginAndCookies();

            // The three branches are exclusive. MDM takes priority over app shield, and with
            // neither flag set the deep link is handled at once.
            if (Conf.USE_MDM) {
                // Starts the scanning service before the MDM checks. Every MDM exit path later
                // calls stopDroidX to stop it again.
                initDroidX();

                checkMdmDownloadable();
            } else if(Conf.USE_APP_SHIELD) {
                // 앱 무결성 검사 후 진행
                Thread t = new Thread(){
                    // The integrity check runs on a plain background thread. Only the continuation
                    // is posted back to the UI thread, because handleDeepLink shows dialogs and
                    // sends requests.
                    public void run() {
                        try {
                            // The SSL settings and the service context are set on the singleton
                            // before checkCleanApp uses them.
                            XecureAppShield.getInstance().setSSLConfig(200, 4);
                            XecureAppShield.getInstance().setXASContext("https://portal.lender.example/xasService/", "YOUR_XAS_APP_ID", "1.0.0", false);
                            final int cleanResult = XecureAppShield.getInstance().checkCleanApp(NewIntroduce.this);
                            String cleanMsg = XecureAppShield.getInstance().GetErrorMsg(cleanResult);
                            PrintLog.debug("intro", "XAS_RESULT : " + cleanResult);
                            PrintLog.debug("intro", "XAS_MESSAGE : " + cleanMsg);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Only a zero result continues to handleDeepLink. Any
                                        // other result is logged above, and no further step is
                                        // started from here.
                                        if(cleanResult == 0) {
                                            handleDeepLink();
                                        }
                                    } catch (Exception e) {
                                        PrintLog.printException(getClass().getCanonicalName(), e);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                };
                t.start();
            } else {
                handleDeepLink();
            }

            // Runs right after the gate has been started. In the MDM and app-shield branches,
            // their asynchronous checks may still be pending at this point.
            afterCreate();

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(this, getString(R.string.DEMSG_A_000), e);
        }

    } //end onCreate

    /**
     * First MDM step. It shows the progress bar and stops with an exit dialog when no SIM card is
     * present. Otherwise it asks the MDM server whether a download is possible: a zero result
     * starts the agent chain in initMdmAgent, and any other result skips that chain and goes
     * straight to the network check with closeSelf true.
     */
    private void checkMdmDownloadable() {
        progressBar.setVisibility(View.VISIBLE);

        mdmApi = MDMAPI.getInstance();
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();

        // SIM_STATE_ABSENT is the only SIM state that stops here; every other state, including
        // unknown, goes on to the server check.
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            // SIM 카드가 없는 경우
            if (!isFinishing()) {
                mainDialog = new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.DBFI_A_016)
                        .positiveText(R.string.ANOT_A_001)
                        .canceledOnTouchOutside(false)
                        .onPositive((dialog, which) -> onExitDialogClicked(dialog, which))
                        .show();
            }
        } else {
            // The callback may arrive off the UI thread, so its decision is posted with
            // runOnUiThread before any dialog or view is touched.
            mdmApi.checkDownloadable(mdmServerUrl, new MDMAPI.MGuardCallbackListener() {
                @Override
                public void onCompleted(int resultCode, String msg) {
                    PrintLog.debug("intro", "RS_MDM_CheckDownloadable : " + resultCode);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultCode != 0) {
                                // A nonzero result skips agent init, agent check and store-app
                                // check and goes straight to the office login, passing true for
                                // closeSelf.
                                checkNetworkAndProceed(true);
                            } else {
                                PrintLog.debug("intro", "RS_MDM_CheckDownloadable SUCCESS");

                                initMdmAgent();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Requests the US and Japan language splits from the split-install service. Both listeners are
     * empty, so the outcome is ignored; only an exception thrown while creating or starting the
     * request is logged.
     */
    private void initSplitInstall() {
        try {
            SplitInstallManager manager = SplitInstallManagerFactory.create(this);
            SplitInstallRequest request =
                    SplitInstallRequest
                            .newBuilder()
                            .addLanguage(Locale.US)
                            .addLanguage(Locale.JAPAN)
                            .build();

            Task<Integer> splitTask = manager.startInstall(request);
            splitTask.addOnSuccessListener(splitId -> {
            }).addOnFailureListener(exception -> {
            });
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Second MDM step. It registers with the server, passing the provider authority string and the
     * agent package. Zero continues to checkAgentInstalled, and any other code goes to
     * showMdmError.
     */
    private void initMdmAgent() {
        mdmApi.init(this, mdmServerUrl, "team.flow.gktBizWorks.provider", new MDMAPI.MGuardConnectionListener() {
            @Override
            public void onCompleted(int resultCode) {
                PrintLog.debug("intro", "initResult : " + resultCode);
                if (resultCode != 0) {
                    showMdmError(resultCode);
                } else {
                    PrintLog.debug("intro", "RS_MDM_Init SUCCESS");
                    checkAgentInstalled();
                }
            }
        }, agentPackage);
    }

    /**
     * Third MDM step. A zero result from checkAgent continues to the store-app version check, and
     * any other code goes to showMdmError.
     */
    private void checkAgentInstalled() {
        mdmApi.checkAgent(this, new MDMAPI.MGuardCallbackListener() {
            @Override
            public void onCompleted(int resultCode, String msg) {
                PrintLog.debug("intro", "checkagent...resultCode: " + resultCode +  ", onCompleted :" + msg);

                if (resultCode != 0) {
                    showMdmError(resultCode);
                } else {
                    PrintLog.debug("intro", "RS_MDM_CheckAgent SUCCESS");
                    checkLatestStoreApp();
                }
            }
        });
    }

    /**
     * Fourth MDM step. Zero means the store app is current, so the flow moves on to the network
     * check with closeSelf false. -202 offers an update dialog. Every other code goes to
     * showMdmError.
     */
    private void checkLatestStoreApp() {
        mdmApi.checkLatestStoreApp(storeAppPackage, new MDMAPI.MGuardCallbackListener() {
            @Override
            public void onCompleted(int resultCode, String msg) {
                PrintLog.debug("intro", "CheckLatestStoreApp1...resultCode: " + resultCode +  ", onCompleted :" + msg);
                if (resultCode != 0) {
                    if (resultCode == -202) {
                        // Positive on this dialog asks for storage write permission if it is
                        // missing (resumed under code 103 in onRequestPermissionsResult).
                        // Otherwise it reruns the store-app check with a true last argument, and
                        // on success closes this screen and stops the scanner.
                        NewIntroduce.this.showErrorDialog(resultCode, getString(R.string.DBFI_A_021), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                                        && ContextCompat.checkSelfPermission(NewIntroduce.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    NewIntroduce.this.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            NewIntroduce.this.getString(R.string.PRJCREATE_A_035), 103);
                                } else {
                                    mdmApi.checkLatestStoreApp(storeAppPackage, new MDMAPI.MGuardCallbackListener() {
                                        @Override
                                        public void onCompleted(int resultCode, String msg) {
                                            PrintLog.debug("intro", "CheckLatestStoreApp2...resultCode: " + resultCode +  ", onCompleted :" + msg);
                                            if (resultCode != 0) {
                                                PrintLog.debug("intro", "agentCheckLatestStoreApp Fail resultCode >> " + resultCode);
                                                showMdmError(resultCode);
                                            } else {
                                                finish();
                                                stopDroidX();
                                            }
                                        }
                                    }, NewIntroduce.this, true);
                                }
                            }
                        });
                    } else {
                        PrintLog.debug("intro", "agentCheckLatestStoreApp Fail resultCode >> " + resultCode);
                        showMdmError(resultCode);
                    }
                } else {
                    PrintLog.debug("intro", "agentCheckLatestStoreApp SUCCESS");

                    checkNetworkAndProceed(false);
                }
            }
        }, this, false);
    }

    /**
     * Decides how the office login starts. On Wi-Fi, a non-cancelable dialog lets the user
     * continue anyway or exit. On mobile data, it logs in directly. When neither transport is
     * connected, no branch runs and nothing further is started here.
     */
    private void checkNetworkAndProceed(boolean closeSelf) {
        PrintLog.debug("intro", "WIFI CHECK ");
        NetworkUtils.Companion networkUtils = NetworkUtils.Companion;

        // Wi-Fi 연결 시 확인 팝업을 띄운다.
        if (networkUtils.isWifiTransportConnected(this)) {
            if (!isFinishing()) {
                subDialog = new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.DBFI_A_005)
                        .positiveText(R.string.ANOT_A_001)
                        .negativeText(R.string.ANOT_A_002)
                        .cancelable(false)
                        .onPositive((dialog, which) -> onWifiRetryClicked(closeSelf, dialog, which))
                        .onNegative((dialog, which) -> onWifiExitClicked(dialog, which))
                        .show();
            }
        } else if (networkUtils.isMobileDataConnected(this)) {
            // 모바일 데이터 연결 시 진행한다.
            loginOffice(closeSelf);
        }
    }

    /**
     * Continues to the office login even though Wi-Fi is connected, keeping the closeSelf value
     * chosen earlier.
     */
    private void onWifiRetryClicked(boolean closeSelf, MaterialDialog dialog, DialogAction which) {
        loginOffice(closeSelf);
    }

    /**
     * Closes the screen and stops the scanning service, the same exit used by the MDM error
     * dialogs.
     */
    private void onWifiExitClicked(MaterialDialog dialog, DialogAction which) {
        finish();

        stopDroidX();
    }

    // -10000, -1004, 0 결과는 성공으로 처리한다.
    private void loginOffice(boolean closeSelf) {
        // On an accepted code, it hides progress, may turn off Wi-Fi, shows a toast and calls
        // handleDeepLink. Any other code hides progress and goes to showMdmError. handleDeepLink
        // may throw, so the whole callback is wrapped and exceptions are only logged.
        mdmApi.officeLogin(closeSelf, new MDMAPI.MGuardCallbackListener() {
            @Override
            public void onCompleted(int resultCode, String msg) {
                try {
                    PrintLog.debug("intro", "intro officeLogin...onCompleted resultCode:" + resultCode + ", msg: " + msg);

                    if (resultCode == -10000
                            || resultCode == -1004
                            || resultCode == 0) {

                        progressBar.setVisibility(View.GONE);

                        PrintLog.debug("intro", "agentLoginOffice SUCCESS ");

                        // The check is a case-sensitive substring match anywhere in Build.MODEL.
                        // For example, "ABC-100" contains none of the three markers, so Wi-Fi is
                        // switched off, while "XSMALL" contains "SM" and keeps Wi-Fi on.
                        String buildModelNum = Build.MODEL;

                        // 모델명에 SM, LG, LM 이 없는 기기는 Wi-Fi 를 끈다.
                        if(!buildModelNum.contains("SM") && !buildModelNum.contains("LG") && !buildModelNum.contains("LM")) {
                            PrintLog.debug("intro", "wifi OFF");
                            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            wifiManager.setWifiEnabled(false);
                        }

                        Toast.makeText(NewIntroduce.this, R.string.DBFI_A_004, Toast.LENGTH_SHORT).show();
                        handleDeepLink();
                    } else {
                        progressBar.setVisibility(View.GONE);

                        showMdmError(resultCode);
                    }
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        });
    }

    /**
     * Maps an MDM result code to a message and a positive-button action. Most codes simply close
     * the screen and stop the scanner. -101 first launches the agent, and -100 installs it, asking
     * for storage permission when needed. -14 and -10 show CustomAlertDialog alerts instead of an
     * error dialog. Any unlisted code falls to the default message.
     */
    private void showMdmError(int resultCode) {
        // Hides progress first so the spinner does not stay visible behind the dialog.
        progressBar.setVisibility(View.GONE);

        PrintLog.debug("intro", "MDM Error resultCode >>" + resultCode);

        String errMsg = "";

        switch (resultCode) {
            case -1001:
                errMsg = getString(R.string.DBFI_A_014);
                showErrorDialog(resultCode, errMsg, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        NewIntroduce.this.finish();

                        NewIntroduce.this.stopDroidX();
                    }
                });
                break;
            case -10000:
                errMsg = getString(R.string.DBFI_A_011);
                showErrorDialog(resultCode, errMsg, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        NewIntroduce.this.finish();

                        NewIntroduce.this.stopDroidX();
                    }
                });
                break;
            // Here the positive button launches the agent app before this screen finishes.
            case -101:
                errMsg = getString(R.string.DBFI_A_009);
                showErrorDialog(resultCode, errMsg, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mdmApi.runAgent(NewIntroduce.this);

                        NewIntroduce.this.finish();

                        NewIntroduce.this.stopDroidX();
                    }
                });
                break;
            // The agent install needs external storage write permission. Without it, the request
            // goes out under code 102, and onRequestPermissionsResult starts the same install once
            // permission is granted.
            case -100:
                errMsg = getString(R.string.DBFI_A_010);
                showErrorDialog(resultCode, errMsg, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //퍼미션 체크 - [외부 저장소 쓰기 권한]
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                                && ContextCompat.checkSelfPermission(NewIntroduce.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            NewIntroduce.this.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    NewIntroduce.this.getString(R.string.PRJCREATE_A_035), 102);
                        } else {
                            // Both a failed and a completed download end the same way: this screen
                            // closes and the scanner stops. The user then starts the app again.
                            mdmApi.installAgent(NewIntroduce.this, new MDMAPI.FileDownloadProgressListener() {
                                @Override
                                public void onFailed() {
                                    PrintLog.debug("intro", "installAgent...onFailed");
                                    NewIntroduce.this.finish();

                                    NewIntroduce.this.stopDroidX();
                                }

                                @Override
                                public void onCompleted() {
                                    PrintLog.debug("intro", "installAgent...onCompleted");
                                    NewIntroduce.this.finish();

                                    NewIntroduce.this.stopDroidX();
                                }

                            });
                        }
                    }
                });
                break;
            case -103:
                errMsg = getString(R.string.DBFI_A_012);
                showErrorDialog(resultCode, errMsg, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        NewIntroduce.this.finish();

                        NewIntroduce.this.stopDroidX();
                    }
                });
                break;
            case -202:
                errMsg = getString(R.string.DBFI_A_013);
                showErrorDialog(resultCode, errMsg, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        NewIntroduce.this.finish();

                        NewIntroduce.this.stopDroidX();
                    }
                });
                break;
            // -14 and -10 skip showErrorDialog, so any earlier mainDialog or subDialog is not
            // dismissed for these two codes.
            case -14:
                alertDialog.showRootingAlert();
                break;
            case -10:
                alertDialog.showInstallAlert();
                break;
            case -1:
                PrintLog.debug("intro", "ERR_MDM_FAILED");
                errMsg = getString(R.string.DBFI_A_008);
                showErrorDialog(resultCode, errMsg, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        NewIntroduce.this.finish();

                        NewIntroduce.this.stopDroidX();
                    }
                });
                break;
            default:
                errMsg = getString(R.string.DBFI_A_015);
                showErrorDialog(resultCode, errMsg, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        NewIntroduce.this.finish();

                        NewIntroduce.this.stopDroidX();
                    }
                });
                break;
        }
    }

    /**
     * Adds the code to the message on a new line, so a -101 failure ends with "(code : -101)". It
     * dismisses both held dialogs before building a new non-cancelable one. Positive runs the
     * caller's action, and negative always exits.
     */
    private void showErrorDialog(int resultCode, String errMsg, MaterialDialog.SingleButtonCallback callback) {
        String title = getString(R.string.ANOT_A_000);
        errMsg += "\n(code : " + resultCode + ")";

        if (this.mainDialog != null && mainDialog.isShowing()) {
            mainDialog.dismiss();
        }

        if (subDialog != null && subDialog.isShowing()) {
            subDialog.dismiss();
        }

        // Callbacks can arrive after finish() was called, so no dialog is built for an activity
        // that is already finishing.
        if (!isFinishing()) {
            mainDialog = new MaterialDialog.Builder(this)
                    .title(title)
                    .content(errMsg)
                    .positiveText(R.string.ANOT_A_001)
                    .negativeText(R.string.ANOT_A_002)
                    .cancelable(false)
                    .onPositive(callback)
                    .onNegative((dialog, which) -> onExitClicked(dialog, which))
                    .show();
        }
    }

    private void onExitClicked(MaterialDialog dialog, DialogAction which) {
        finish();

        stopDroidX();
    }

    private void onExitDialogClicked(MaterialDialog dialog, DialogAction which) {
        finish();

        stopDroidX();
    }

    private void onInitPlaceholder() throws Exception {}

    /**
     * Configures the DroidX singleton for real-time scanning, rooting checks, a scan at start, and
     * shown results, with a foreground service. A running instance is stopped first so that
     * startService starts again with these settings. A false return from startService is only
     * logged.
     */
    private void initDroidX() {
        DroidXServiceListener listener = new DroidXServiceListener(this.getApplicationContext());

        droidXManager = DroidXLibraryManager.getInstance(getApplicationContext());
        droidXManager.setUseForegroundService(true);

        // Only on API levels above O is a no-op notification channel listener set; on O itself and
        // below, this setting is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            droidXManager.setNotificationChannelListener(channel -> {});
        }

        droidXManager.setRealtimeScan(true);
        droidXManager.setRootingCheck(true);
        droidXManager.setScanTimeout(5000);
        droidXManager.setScanOnStart(true);
        droidXManager.setShowScanResult(true);
        droidXManager.setServiceListener(listener);

        if (droidXManager.isRunning()) {
            droidXManager.stopService();
        }

        if (!droidXManager.startService()) {
            PrintLog.debug("intro", "실행 불가");
        }
    }

    /**
     * When no existing instance is returned, one is created from the application context, so stopService()
     * is always called on some instance.
     */
    private void stopDroidX() {
        DroidXLibraryManager manager = DroidXLibraryManager.getInstance();

        if (manager != null) {
            manager.stopService();
        } else {
            DroidXLibraryManager.getInstance(getApplicationContext()).stopService();
        }
    }

    // In-App Update
    private void setupAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            handleUpdateInfo(appUpdateInfo);
        });
        installStateListener = state -> {};
        appUpdateManager.registerListener(installStateListener);

    }

    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, APP_UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        } else {
            routeToNextScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregisters the install-state listener only when an update manager was created. It also
     * dismisses both held dialogs so neither outlives the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }

        if (subDialog != null && subDialog.isShowing()) {
            subDialog.dismiss();
        }

        if (mainDialog != null && mainDialog.isShowing()) {
            mainDialog.dismiss();
        }
    }

    /**
     * Every result except the in-app update closes this screen. For example, returning from
     * Walkthroughs under code 1000 finishes the intro.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != APP_UPDATE_REQUEST_CODE) {
            finish();
        }
    }

    /**
     * Called at the end of every startup gate. It reads the launch URI: an invite key is kept only
     * if it passes isValidInviteKey, and when the app parameter equals "app", the user id and
     * message parameters are stored on collabo. It then shows the logout notice if the LOGOUT
     * extra is set, and always sends the configuration request last.
     */
    private void handleDeepLink() throws Exception {
        String appScheme;
        String appSchemeUserId;
        String appSchemeMsg;
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();

            String invite_key = uri.getQueryParameter("invt_key");

            // An invalid or missing key leaves any key taken from the clipboard in onCreate
            // untouched.
            if (!TextUtils.isEmpty(invite_key) && isValidInviteKey(invite_key)) {
                collabo.setCurrentSrno(invite_key);
            }

            appScheme = uri.getQueryParameter("app");

            PrintLog.debug("scheme", "appScheme >> " + appScheme);

            if (!TextUtils.isEmpty(appScheme)) {
                if ("app".equals(appScheme)) {
                    appSchemeUserId = uri.getQueryParameter("userid");
                    appSchemeMsg = uri.getQueryParameter("msg");

                    collabo.setSchemeUserId(appSchemeUserId);
                    collabo.setSchemeMessage(appSchemeMsg);

                    PrintLog.debug("scheme", "appSchemeUserId >> " + appSchemeUserId);
                    PrintLog.debug("scheme", "appSchemeMsg >> " + appSchemeMsg);
                }
            }
        }

        // 로그아웃 후 실행된 경우 안내 팝업을 띄운다.
        String isLogout = getIntent().getStringExtra("LOGOUT");
        // Any non-empty LOGOUT value counts as a logout launch; the value itself is not checked.
        logoutRequested = !TextUtils.isEmpty(isLogout);
        if (logoutRequested) {
            showLogoutNotice();
        }

        // The notice does not block this step; the configuration request goes out while the notice
        // is still showing.
        requestFlowMgOrError();
    }

    /**
     * Informational only; the confirm button just dismisses the dialog and has no effect on
     * routing.
     */
    private void showLogoutNotice() {
        SimpleDialog dlg = new SimpleDialog(NewIntroduce.this);
        dlg.setTitle(R.string.INTRO_A_000);
        dlg.setMessage(R.string.INTRO_A_001);
        dlg.setOnConfirmClickListener(v -> dlg.dismiss());
        dlg.showDialog();
    }

    // 로그인 페이지 이동로직 체크
    public void routeToNextScreen() {
        try {
            if (TextUtils.isEmpty(collabo.getCurrentSrno())) {
                String clpKey = readClipboardKey();
                collabo.setCurrentSrno(clpKey);
            }

            if (BizPref.Config.isLoggedOut(this)) {
                if (isDeviceUnsafe()) {
                    PrintLog.debug("intro", "Rooting and Bad install Check");
                } else {
                    boolean useWalkthrough = Conf.USES_WALKTHROUGH;
                    // Because && binds tighter than ||, the test reads as "all three flags are
                    // off, or there is no invite key". With all flags off and key "abc123", it
                    // goes to LoginByAll and the key is ignored. With the walkthrough flag on and
                    // no key, it goes to Walkthroughs. With the walkthrough flag on and a key, the
                    // else branch sends the invitation lookup.
                    if (!useWalkthrough && !Conf.USE_BACKGROUND_SPLASH && !Conf.USE_FULLSCREEN_SPLASH
                            || TextUtils.isEmpty(collabo.getCurrentSrno())) {
                        if (!useWalkthrough && !Conf.USE_BACKGROUND_SPLASH && !Conf.USE_FULLSCREEN_SPLASH) {
                            // Clearing the stored update check date makes the next
                            // shouldShowUpdatePrompt call treat the prompt as due.
                            clearStoredValue();

                            PrintLog.debug("intro", "routeToNextScreen() -> LoginByAll");
                            Intent intent = new Intent(this, LoginByAll.class);

                            startActivity(intent);
                            finish();
                        } else {
                            String domainName = "";
                            // The domain parameter is read only for ACTION_VIEW launches, and is
                            // forwarded to the walkthrough under the extra "domain" when it is
                            // non-empty.
                            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                                domainName = getIntent().getData().getQueryParameter("domain_name");
                                PrintLog.debug("intro", "domain >>> " + domainName);
                            }

                            Intent intent = new Intent(this, Walkthroughs.class);
                            if (!TextUtils.isEmpty(domainName)) {
                                intent.putExtra("domain", domainName);
                            }
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        clearStoredValue();

                        // The reply arrives in msgTrRecv. A valid project opens LoginByInvite; an
                        // empty one clears the key and routes again.
                        msgTrSend("COLABO2_INVT_R001");
                    }
                }
            } else if (isDeviceUnsafe()) {
                PrintLog.debug("intro", "Rooting and Bad install Check");
            } else if (!TextUtils.isEmpty(BizPref.Config.getLoginType(this))) {
                handleShareIntent();
            } else if (!Conf.USES_WALKTHROUGH && !Conf.USE_BACKGROUND_SPLASH && !Conf.USE_FULLSCREEN_SPLASH) {
                startActivity(new Intent(this, LoginByAll.class));
                finish();
            } else {
                // Opened for a result, so onActivityResult finishes the intro when the walkthrough
                // returns.
                startActivityForResult(new Intent(this, Walkthroughs.class), WALKTHROUGH_REQUEST_CODE);
            }
        } catch (Exception ex) {
            ErrorUtils.showError(this, getString(R.string.DEMSG_A_000), ex);
        }
    }

    public void openStoreOrUrl(String storeUrl) {
        String url = TextUtils.isEmpty(storeUrl) ? "market://details?id=" + getPackageName() : storeUrl;
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(viewIntent);
        finish();
    }

    /**
     * Returns true when an optional update prompt is due today. On the first call, when no date is
     * stored, it saves today and returns true. As a side effect it always refreshes todayDate,
     * which msgTrRecv later saves after showing a dialog. An exception leaves the flag as computed
     * so far.
     */
    public boolean shouldShowUpdatePrompt() {
        boolean flag = false;
        try {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            todayDate = simpleDateFormat.format(date);

            String storedCheckDate = BizPref.Config.getUpdateCheckDate(this);
            // Dashes are stripped before parsing, so yyyy-MM-dd values compare as yyyyMMdd
            // numbers: the prompt shows once a day, when the stored check date is before today.
            String result = storedCheckDate.replaceAll("-", "");
            int result_int = FormatUtil.toInt(result);
            if (result_int < FormatUtil.toInt(todayDate.replaceAll("-", "")))
                flag = true;

            // This check runs after the comparison, so an empty stored value returns true no
            // matter what the comparison produced.
            if (TextUtils.isEmpty(storedCheckDate)) {
                BizPref.Config.setUpdateCheckDate(this, todayDate);
                return true;
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return flag;
    }

    /**
     * Reports root as soon as one check succeeds. The || chain stops at the first true, so the
     * process-spawning checks run only when the cheaper file and property checks have found
     * nothing.
     */
    private boolean isDeviceRooted() {

        return checkRooting() || canExecSu() || canRunRootCommand() || hasTestKeys() || isMagiskInstalled();
    }

    /**
     * The tag to look for comes from preferences. An empty tag or a null Build.TAGS counts as not
     * found.
     */
    private boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        String testKeysTag = BizPref.Config.getTestKeysTag();
        return buildTags != null && !TextUtils.isEmpty(testKeysTag) && buildTags.contains(testKeysTag);
    }

    /**
     * Looks up a fixed package name. Finding it counts as rooted; NameNotFoundException means it
     * is absent.
     */
    private boolean isMagiskInstalled() {
        try {
            getPackageManager().getPackageInfo("com.topjohnwu.magisk", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Tests each path from BizPref.Config.getRootFiles in order and stops at the first one that
     * exists.
     */
    private boolean checkRooting() {

        boolean isRoot = false;
        for (int i = 0; i < BizPref.Config.getRootFiles().length; i++) {
            File suFile=new File(BizPref.Config.getRootFiles()[i]);
            if(suFile.exists()) {
                isRoot = true;
                break;
            }

        }

        return isRoot;
    }

    /**
     * Counts as root when the command can be started at all: exec not throwing is enough, and the
     * process output is not read. Both Errors and Exceptions lead to false; only Exceptions are
     * logged.
     */
    private boolean canExecSu() {

        try {
            Runtime.getRuntime().exec(BizPref.Config.getSuCommand());
            return true;

        } catch (Error error) {

        } catch (Exception e) {
            PrintLog.printException(NewIntroduce.class.getCanonicalName(), e);
        }

        return false;

    }

    /**
     * Counts as root when the command prints at least one line on standard output. Any Throwable,
     * including a failed exec, gives false after destroying the process if one was created.
     */
    private boolean canRunRootCommand() {

        boolean isRootAvail = false;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(BizPref.Config.getRootCheckCommand());

            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));

            if (in.readLine() != null)
                isRootAvail = true;

            process.destroy();

        } catch (Throwable e) {
            if (process != null) process.destroy();

            isRootAvail = false;
        }

        return isRootAvail;

    }

    /**
     * Lets other code switch onBackPressed to cancelling the login in progress instead of leaving
     * the screen.
     */
    public void setBackPressLocked(boolean locked) {
        backPressLocked = locked;
    }

    /**
     * Attached to both update dialogs. They cannot be cancelled, so the back key there works only
     * through the double-press exit in onBackKeyPressed.
     */
    DialogInterface.OnKeyListener keyListener = (dialogInterface, keyCode, event) -> onBackKeyPressed(dialogInterface, keyCode, event);

    public void showExitToast() {
        exitToast = UIUtils.CollaboToast.makeText(this, getString(R.string.TFINISH_A_000), Toast.LENGTH_SHORT);
        exitToast.show();
    }

    /**
     * The pattern needs at least one letter and at least one digit, with 6 to 50 characters in
     * total of any kind. Text starting with "http" is rejected even if it matches. Examples:
     * "abc123" passes, "abcdef" fails for lack of a digit, and "http1a" matches the pattern but is
     * rejected by the prefix rule. Callers check TextUtils.isEmpty before calling.
     */
    public boolean isValidInviteKey(String validstring) {
        String re = "^(?=.*[a-zA-Z]+)(?=.*[0-9]+).{6,50}$";
        boolean result = Pattern.compile(re).matcher(validstring).matches();

        if(result && validstring.startsWith("http")) {
            result = false;
        }

        return result;
    }

    /**
     * Sends the first server request. Its reply in msgTrRecv drives the update dialogs and
     * routing, and a failure reaches msgTrError.
     */
    public void requestFlowMgOrError() {
        try {
            msgTrSend("FLOW_MG_R001");
        } catch (Exception e) {
            ErrorUtils.showError(this, getString(R.string.DEMSG_A_000), e);
        }
    }

    /**
     * Retry path from the exit-confirm dialog. It shows the spinner again and resends FLOW_MG_R001
     * after 2000 ms on the looper of the calling thread.
     */
    public void scheduleFlowMgRequest() {
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> sendFlowMgRequest(), 2000L);
    }

    private void onLoginPlaceholder() throws Exception {
    }

    /**
     * Empties the stored update check date. The next shouldShowUpdatePrompt call then takes its
     * first-run branch and returns true.
     */
    public void clearStoredValue() {
        BizPref.Config.setUpdateCheckDate(this, "");
    }

    /**
     * Resets session state for a fresh launch. It zeroes the badge for logged-out users, marks
     * every cached list for refresh, and zeroes the pending count. It also wipes persisted
     * cookies, builds comTran with its own progress off and error messages on, creates the alert
     * helper, and assigns a device id once if none is stored.
     */
    private void initLoginAndCookies() throws Exception {
        loginApi = new LoginApi(this);
        if (BizPref.Config.isLoggedOut(this)) {
            UIUtils.setBadgeCount(this, "0");
        }
        BizPref.Config.setRefreshProjectList(this, true);
        BizPref.Config.setRefreshChatList(this, true);
        BizPref.Config.setRefreshAlarmList(this, true);
        BizPref.Config.setRefreshPostList(this, true);
        BizPref.Config.setRefreshSettings(this, true);
        collabo.setPendingCount(0);
        new PersistentCookieStore(this).removeAll();
        comTran = new ComTran(this, this);
        comTran.setShowProgress(false);
        comTran.setShowErrorMessage(true);
        alertDialog = new CustomAlertDialog(this);
        if (TextUtils.isEmpty(BizPref.Device.getDeviceId(this))) {
            initDeviceId();
        }
    }

    /**
     * Prefers the Android ID and falls back to a random UUID when that is empty. Device info is
     * reloaded after storing, so it reads the new id.
     */
    private void initDeviceId() {
        try {
            String androidId = getAndroidId();
            BizPref.Device.setDeviceId(this, TextUtils.isEmpty(androidId) ? generateUuid() : androidId);
            getDeviceInfo().reload();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Returns a valid invite key from the first clipboard item and clears the clipboard so the
     * same key is not taken again. Anything invalid yields "". Unlike consumeClipboardKey, it is
     * not gated by a preference and does not set the invite-login flag.
     */
    private String readClipboardKey() {
        String invt_key = "";

        try {
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboard != null) {
                if (clipboard.hasPrimaryClip() && (clipboard.getPrimaryClip().getItemCount() > 0)) {
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

                    invt_key = item.getText().toString();

                    // invite key 유효성 체크
                    if(!TextUtils.isEmpty(invt_key) && isValidInviteKey(invt_key)) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("text/plain", ""));
                    } else {
                        invt_key = "";
                    }
                }
            }
        } catch (Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }

        return invt_key;
    }

    /**
     * Applies only when MDM is off, since the MDM build relies on the agent and DroidX for these
     * checks. Rooting is tested first. Then an install flag containing "N" anywhere, such as "N"
     * or "YN", triggers the bad-install alert. A true result means an alert is showing and routing
     * must stop.
     */
    private boolean isDeviceUnsafe() {
        if (!Conf.USE_MDM) {
            if (isDeviceRooted()) {
                alertDialog.showRootingAlert();
                return true;
            }

            // 비정상 설치 감지
            if (updateFlag.contains("N")) {
                alertDialog.showInstallAlert();
                return true;
            }
        }

        return false;
    }

    /**
     * Dispatches on the stored login type string. "1" auto-logs in only after the walkthrough
     * status is "complete" and otherwise opens the walkthrough for a result. "3" and "11" make the
     * same SSO call with their own type value. Any other value, including empty, starts nothing,
     * and exceptions are only logged.
     */
    private void routeByLoginType() {
        try {
            if ("1".equals(BizPref.Config.getLoginType(this))) {
                if ("complete".equals(BizPref.Config.getWalkthroughStatus(this))) {
                    loginApi.autoLogin(BizPref.Config.getUserId(this), "", BizPref.Config.getLoginOption(this));
                } else {
                    Intent intent = new Intent(this, Walkthroughs.class);
                    startActivityForResult(intent, WALKTHROUGH_REQUEST_CODE);
                }
            } else if ("2".equals(BizPref.Config.getLoginType(this))) {
                loginApi.certificateLogin(BizPref.Config.getLoginType(this), BizPref.Config.getUserId(this), BizPref.Config.getEncryptedPassword(this), BizPref.Config.getUserEmail(this), null, BizPref.Config.getLoginOption(this));
            } else if ("3".equals(BizPref.Config.getLoginType(this))) {
                loginApi.ssoLogin(BizPref.Config.getLoginType(this), BizPref.Config.getUserId(this), BizPref.Config.getUserEmail(this), null, BizPref.Config.getLoginOption(this));
            } else if ("4".equals(BizPref.Config.getLoginType(this))) {
                loginApi.idLogin(BizPref.Config.getUserId(this), "", BizPref.Config.getLoginOption(this));
            } else if ("0".equals(BizPref.Config.getLoginType(this))) {
                loginApi.tokenLogin(BizPref.Config.getUserId(this), "");
            } else if ("11".equals(BizPref.Config.getLoginType(this))) {
                loginApi.ssoLogin(BizPref.Config.getLoginType(this), BizPref.Config.getUserId(this), BizPref.Config.getUserEmail(this), null, BizPref.Config.getLoginOption(this));
            }
        } catch (Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    /**
     * The first matching flag wins, in this order: logo, MDM, background,
     * fullscreen/subscriber/partner, brown logo, app shield. When none is set, the layout is left
     * as inflated.
     */
    private void applySplashByConfig() {
        if(Conf.USE_LOGO_SPLASH) {
            cl_enter_splash.setVisibility(View.VISIBLE);
            ivLogo.setBackgroundResource(R.drawable.splash_logo_bgf_1);
            ivLogoFlow.setBackgroundResource(R.drawable.splash_logo_flow_1);
            fl_intro.setVisibility(View.GONE);
        }
        else if(Conf.USE_MDM) {
            cl_enter_splash.setVisibility(View.VISIBLE);
            ivLogo.setBackgroundResource(R.drawable.dblogo);
            ivLogoFlow.setBackgroundResource(R.drawable.splash_logo_flow_1);
            fl_intro.setVisibility(View.GONE);
        }
        else if (Conf.USE_BACKGROUND_SPLASH) {
            fl_intro.setBackgroundResource(R.drawable.borawork_bg);
        }
        else if (Conf.USE_FULLSCREEN_SPLASH || Conf.USE_SUBSCRIBER_SPLASH || Conf.USE_PARTNER_SPLASH) {
            // Makes the status bar transparent and lets content draw behind it with dark status
            // icons, so the fullscreen splash in fl_KTFlow fills the screen.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            fl_intro.setVisibility(View.GONE);
            fl_KTFlow.setVisibility(View.VISIBLE);
        }else if(Conf.USE_BROWN_LOGO_SPLASH) {
            cl_enter_splash.setVisibility(View.VISIBLE);
            ivLogo.setBackgroundResource(R.drawable.logo_kimjang);
            ivLogoFlow.setBackgroundResource(R.drawable.logo_flow_brown);
            fl_intro.setVisibility(View.GONE);
        }else if(Conf.USE_APP_SHIELD) {
            cl_enter_splash.setVisibility(View.VISIBLE);

            ivLogo.setBackgroundResource(R.drawable.logo_kbcapital);
            ivLogoFlow.setBackgroundResource(R.drawable.logo_flow_brown);
            fl_intro.setVisibility(View.GONE);
        }
    }

    /**
     * Wrapper posted with a delay from msgTrError so the dialog appears after the progress bar is
     * hidden.
     */
    private void showConfirmExitLater() {
        showConfirmExitDialog();
    }

    private void onRetryClicked(MaterialDialog dialog, DialogAction which) {
        scheduleFlowMgRequest();
    }

    private void onCloseClicked(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    /**
     * Forced update dialog. It has a single store button, cannot be cancelled, and takes back
     * presses only through keyListener. The user either leaves for the store or exits with a
     * double back press.
     */
    private void showUpdateDialog(String description, String uri) {
        if (!isFinishing()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(description)
                    .cancelable(false)
                    .keyListener(keyListener)
                    .positiveText(R.string.ANOT_A_003)
                    .onPositive((dialog, which) -> onUpdateClicked(uri, dialog, which))
                    .show();
        }
    }

    /**
     * Intents without a MIME type go straight to the stored-type login. Sends whose type does not
     * start with "text", or that contain "html", have their streams copied once storage permission
     * is available. For example, "image/png" and "text/html" are copied, while "text/plain" goes
     * to login.
     */
    private void handleShareIntent() {
        Intent intent = getIntent();
        if (intent == null || intent.getType() == null) {
            routeByLoginType();
            return;
        }

        String action = intent.getAction();
        String mimeType = intent.getType();

        // Copies the type and extras onto the activity intent so that later screens can read them.
        getIntent().putExtra("type", mimeType);
        getIntent().putExtras(intent.getExtras());
        if (Intent.ACTION_SEND.equals(action) && (!mimeType.startsWith("text") || mimeType.contains("html"))) {
            int permissionResult = checkPermission(PERMISSION_STORAGE, SEND_PERMISSION_REQUEST_CODE);
            // When permission is not yet available, nothing more happens here;
            // onRequestPermissionsResult continues under the same request code.
            if (permissionResult == SEND_PERMISSION_REQUEST_CODE) {
                handleSharedStream(intent, false);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && (!mimeType.startsWith("text") || mimeType.contains("html"))) {
            int permissionResult = checkPermission(PERMISSION_STORAGE, SEND_MULTIPLE_PERMISSION_REQUEST_CODE);
            if (permissionResult == SEND_MULTIPLE_PERMISSION_REQUEST_CODE) {
                handleSharedStream(intent, true);
            }
        } else {
            routeByLoginType();
        }
    }

    /**
     * For both share codes, granted permission copies the streams; denial is remembered in
     * preferences and the login continues without files. Code 102 installs the MDM agent only when
     * granted. Code 103 reruns the store-app check whatever the grant result was.
     */
    @Override
    public void onRequestPermissionsResult(int permissionCode, @NonNull String[] permissionType, @NonNull int[] permissionResult) {
        super.onRequestPermissionsResult(permissionCode, permissionType, permissionResult);
        switch (permissionCode) {
            case SEND_PERMISSION_REQUEST_CODE:
                if (permissionResult.length > 0 && permissionResult[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = getIntent();
                    handleSharedStream(intent, false);
                } else {
                    // permission이 거부되었습니다.
                    BizPref.Config.setStoragePermissionDenied(NewIntroduce.this, true);
                    routeByLoginType();
                }
                break;
            case SEND_MULTIPLE_PERMISSION_REQUEST_CODE:
                if (permissionResult.length > 0 && permissionResult[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = getIntent();
                    handleSharedStream(intent, true);
                } else {
                    // permission이 거부되었습니다.
                    BizPref.Config.setStoragePermissionDenied(NewIntroduce.this, true);
                    routeByLoginType();
                }
                break;
            case 102:
                if (permissionResult.length > 0 && permissionResult[0] == PackageManager.PERMISSION_GRANTED) {
                    mdmApi.installAgent(NewIntroduce.this, new MDMAPI.FileDownloadProgressListener() {
                        @Override
                        public void onFailed() {
                            PrintLog.debug("intro", "installAgent...onFailed");
                            NewIntroduce.this.finish();

                            NewIntroduce.this.stopDroidX();
                        }

                        @Override
                        public void onCompleted() {
                            PrintLog.debug("intro", "installAgent...onCompleted");
                            NewIntroduce.this.finish();

                            NewIntroduce.this.stopDroidX();
                        }

                    });
                }
                break;
            case 103:
                mdmApi.checkLatestStoreApp(storeAppPackage, new MDMAPI.MGuardCallbackListener() {
                    @Override
                    public void onCompleted(int resultCode, String msg) {
                        PrintLog.debug("intro", "CheckLatestStoreApp2...resultCode: " + resultCode + ", onCompleted :" + msg);
                        if (resultCode != 0) {
                            PrintLog.debug("intro", "agentCheckLatestStoreApp Fail resultCode >> " + resultCode);
                            showMdmError(resultCode);
                        } else {
                            finish();

                            stopDroidX();
                        }
                    }
                }, this, true);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a snackbar that stays until RESTART is pressed, which calls completeUpdate through
     * restartForUpdate.
     */
    private void showUpdateSnackbar() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restartForUpdate(view);
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.black));
        snackbar.show();
    }

    /**
     * While login is locked, back cancels the login call instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (backPressLocked) {
            loginApi.cancelLogin();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns "" if UUID generation throws, so callers get an empty string, never null.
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
     * Returns "" if the settings lookup throws; initDeviceId then falls back to a UUID.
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

    private static String getSignatureHash(Context context) {
        PackageInfo packageInfo = Utility.getPackageInfo(context, PackageManager.GET_SIGNATURES);
        if (packageInfo == null) {
            return null;
        }

        for (Signature signature : packageInfo.signatures) {
            try {
                MessageDigest me = MessageDigest.getInstance("SHA");
                me.update(signature.toByteArray());
                String hashString = Base64.encodeToString(me.digest(), Base64.NO_WRAP);
                return hashString;
            } catch (NoSuchAlgorithmException e) {
                // 다음 서명으로 넘어간다.
            }
        }
        return null;
    }

    /**
     * The first back release shows the exit toast; a second one within EXIT_INTERVAL_MS closes
     * every activity in the task. For example, with lastBackPressTime 0, a release at 10000 ms
     * shows the toast and stores 10000. A release at 11500 ms (not after 12000) exits, while one
     * at 12500 ms shows the toast again. Key-down events return false and are not consumed.
     */
    private boolean onBackKeyPressed(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
        if ((keycode == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_UP) && (System.currentTimeMillis() > lastBackPressTime + EXIT_INTERVAL_MS)) {
            lastBackPressTime = System.currentTimeMillis();
            showExitToast();
            return true;
        }
        if ((keycode == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_UP) && (System.currentTimeMillis() <= lastBackPressTime + EXIT_INTERVAL_MS)) {
            dialogInterface.dismiss();

            collabo.setAppFinishing(true);
            ActivityCompat.finishAffinity(this);
            exitToast.cancel();
            return true;
        }
        return false;
    }

    private void restartForUpdate(View view) {
        appUpdateManager.completeUpdate();
    }

    /**
     * Shown after a failed request. Positive retries the configuration request after a delay;
     * negative just finishes the screen.
     */
    private void showConfirmExitDialog() {
        if (!isFinishing()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.COMM_A_058)
                    .positiveText(R.string.ANOT_A_001)
                    .onPositive((dialog, which) -> onRetryClicked(dialog, which))
                    .negativeText(R.string.ANOT_A_002)
                    .onNegative((dialog, which) -> onCloseClicked(dialog, which))
                    .show();
        }
    }

    private void onUpdateClicked(String uri, MaterialDialog dialog, DialogAction which) {
        openStoreOrUrl(uri);
    }

    /**
     * A multiple share uses the stream list as given. A single share is wrapped in a one-element
     * list, and copySharedFiles handles a null list.
     */
    private void handleSharedStream(Intent intent, boolean isMultiple) {
        ArrayList<Uri> uriList = new ArrayList<>();
        if (isMultiple) {
            uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        } else {
            uriList.add((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        copySharedFiles(uriList);
    }

    /**
     * Optional update dialog. Positive opens the store and finishes; negative continues normal
     * routing as if no update existed.
     */
    private void showOptionalUpdateDialog(String description, String uri) {
        if (!isFinishing()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(description)
                    .cancelable(false)
                    .keyListener(keyListener)
                    .positiveText(R.string.ANOT_A_001)
                    .onPositive((dialog, which) -> onOptionalUpdateLinkClicked(uri, dialog, which))
                    .negativeText(R.string.ANOT_A_002)
                    .onNegative((dialog, which) -> onSkipUpdateClicked(dialog, which))
                    .show();
        }
    }

    private void onSkipUpdateClicked(MaterialDialog dialog, DialogAction which) {
        routeToNextScreen();
    }

    private void onOptionalUpdateLinkClicked(String uri, MaterialDialog dialog, DialogAction which) {
        openStoreOrUrl(uri);
    }

    private void updateSecurityProvider() {
        // Android 5.0 이하에서만 보안 Provider 를 갱신한다.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            // Indicates that Google Play services is out of date, disabled, etc.
            // Prompt the user to install/update/enable Google Play services.
            GooglePlayServicesUtil.showErrorNotification(e.getConnectionStatusCode(), this);
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (GooglePlayServicesNotAvailableException e) {
            // Indicates a non-recoverable error; the ProviderInstaller is not able to install an up-to-date Provider.
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Turns the preference off before reading, so the clipboard is examined only once, even when
     * it turns out empty or invalid. A valid key sets the invite-login preference, becomes the
     * current key on the application object, and is then cleared from the clipboard.
     */
    private void consumeClipboardKey() {
        try {
            // 초대키를 Clipboard에서 가져 와 실제 사용할 variable에 셋팅 한다.
            if (BizPref.Config.isClipboardCheckEnabled(this)) {
                BizPref.Config.setClipboardCheckEnabled(this, false);

                ClipboardManager myClipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

                if (!(myClipboard.hasPrimaryClip())) {
                    return;
                } else if (!(myClipboard.getPrimaryClip().getItemCount() > 0)) {
                    return;
                } else {
                    ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);

                    String invt_key = item.getText().toString();

                    // invite key 유효성 체크
                    if (TextUtils.isEmpty(invt_key) || !isValidInviteKey(invt_key)) {
                        return;
                    }

                    BizPref.Config.setInviteLogin(this, true);

                    ((Collabo) getApplicationContext()).setCurrentSrno(invt_key);

                    ClipData myClip = ClipData.newPlainText("", "");
                    myClipboard.setPrimaryClip(myClip);
                }
            }
        } catch (Exception e1) {
            PrintLog.printException(getClass().getCanonicalName(), e1);
        }
    }

    /**
     * Copies each shared URI into the cache directory under its base file name and puts the list
     * of copied paths on the activity intent as SHARE_FILE_URL. Two URIs with the same name end up
     * as one file, the second overwriting the first, with that path listed twice. routeByLoginType
     * always runs afterwards, even if copying threw.
     */
    private void copySharedFiles(ArrayList<Uri> uris) {
        try {
            ArrayList<String> sharedfileList = new ArrayList<>();
            if (uris != null) {
                for (Uri uri : uris) {
                    String fileName = "";
                    if (uri.getScheme().equals("content")) {
                        // For content URIs, the name comes from the provider's DISPLAY_NAME column
                        // of the first row; an empty result leaves the name as "".
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                    } else {
                        // Files inside this app's own data directory are not taken as shared files.
                        if ("file".equals(uri.getScheme()) && uri.getPath() != null
                                && new File(uri.getPath()).getCanonicalPath().startsWith(
                                        new File(getApplicationInfo().dataDir).getCanonicalPath() + File.separator)) {
                            continue;
                        }
                        fileName = uri.getLastPathSegment();
                    }

                    File cacheDir = getCacheDir();
                    // getName drops any directory part, so "../x.pdf" becomes "x.pdf" and the copy
                    // stays directly inside the cache directory.
                    String baseName = fileName == null ? "" : new File(fileName).getName();
                    cachedFilePath = cacheDir + "/" + baseName;
                    File copiedFile = new File(cachedFilePath);

                    // Checks that the target sits directly under the cache directory. An empty
                    // name makes the path resolve to the cache directory itself, which fails the
                    // prefix test, so that URI is skipped.
                    if (!copiedFile.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                        continue;
                    }

                    // An older copy with the same name is deleted first, so the new content fully
                    // replaces it.
                    if (copiedFile.exists()) {
                        copiedFile.delete();
                    }

                    InputStream is = null;
                    OutputStream os = null;
                    try {
                        is = getContentResolver().openInputStream(uri);
                        os = new FileOutputStream(copiedFile);
                        byte[] buffer = new byte[1024];
                        int len;
                        // read returns -1 at end of stream, so the loop stops there and copies in
                        // chunks of up to 1024 bytes.
                        while ((len = is.read(buffer)) > 0)
                            os.write(buffer, 0, len);

                        sharedfileList.add(cachedFilePath);
                    } finally {
                        // The nested finally closes the output stream even if closing the input
                        // stream throws.
                        try {
                            if (is != null) is.close();
                        } finally {
                            if (os != null) os.close();
                        }
                    }
                }
                getIntent().putStringArrayListExtra("SHARE_FILE_URL", sharedfileList);
            }
        } catch (Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }

        routeByLoginType();
    }

    private void sendFlowMgRequest() {
        msgTrSend("FLOW_MG_R001");
    }

    /**
     * Compares dotted version strings part by part as integers, after removing commas and
     * trimming. Missing or empty parts count as 0. For example, "4.0" against "3.10" returns 1
     * because 4 > 3, and "1.2" against "1.2.0" returns 0. A part that is not a plain integer makes
     * Integer.parseInt throw.
     */
    static int compareVersions(String a, String b) {
        String[] pa = a.replace(",", "").trim().split("\\.");
        String[] pb = b.replace(",", "").trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = (i < pa.length && !pa[i].trim().isEmpty()) ? Integer.parseInt(pa[i].trim()) : 0;
            int y = (i < pb.length && !pb[i].trim().isEmpty()) ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    /**
     * Builds and sends one of two requests by code; any other code sends nothing. FLOW_MG_R001
     * carries the OS type, package name and app signature. COLABO2_INVT_R001 carries the user id,
     * organization id and the current invite key. Exceptions are only logged.
     */
    @Override
    public void msgTrSend(String trCode) {
        try {
            if (trCode.equals("FLOW_MG_R001")) {
                TX_FLOW_MG_R001_REQ write = new TX_FLOW_MG_R001_REQ(this, "FLOW_MG_R001");
                write.setOsType("ANDROID");
                write.setPackageName(getPackageName());
                write.setSignature(SignatureUtil.INSTANCE.getAppSignature(this));

                comTran.sendRequest("FLOW_MG_R001", write.getSendMessage(), Boolean.FALSE);
            } else if (trCode.equals("COLABO2_INVT_R001")) {
                TX_COLABO2_INVT_R001_REQ write = new TX_COLABO2_INVT_R001_REQ(this, "COLABO2_INVT_R001");
                write.setUserId(BizPref.Config.getUserId(this));
                write.setOrganizationId(BizPref.Config.getOrganizationId(this));
                write.setInviteKey(collabo.getCurrentSrno());

                comTran.sendRequest("COLABO2_INVT_R001", write.getSendMessage(), Boolean.TRUE);
            }
        } catch(Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    /**
     * Every path that ends this screen, including the MDM exits, passes through this override and
     * its transition call.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
    }

    /**
     * A failure of either request hides progress and, after 500 ms, offers retry or close. Retry
     * always resends FLOW_MG_R001, whichever request failed.
     */
    @Override
    public void msgTrError(String tr_id) throws Exception {
        progressBar.setVisibility(View.GONE);

        new Handler().postDelayed(() -> showConfirmExitLater(), 500L);
    }

    /**
     * For FLOW_MG_R001, it saves the server settings and install flag, then compares versions. For
     * example, with required "3.0", latest "3.5" and installed "3.2", the forced check fails, and
     * the optional dialog shows when shouldShowUpdatePrompt says it is due. With installed "2.9",
     * the forced dialog shows instead. The invitation reply either opens LoginByInvite or clears
     * the key and routes again.
     */
    @Override
    public void msgTrRecv(String sBizMethod, Object objBizData) {
        try {
            if (sBizMethod.equals("FLOW_MG_R001")) {
                TX_FLOW_MG_R001_RES rev = new TX_FLOW_MG_R001_RES(this, objBizData, sBizMethod);

                BizPref.Config.setServerConfig(this, rev.getServerConfig());
                BizPref.Config.setServerNotice(this, rev.getServerNotice());
                BizPref.Config.setServerOption(this, rev.getServerOption());

                // Version strings are compared part by part with compareVersions(), so "4.0" is
                // newer than "3.10".
                PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);

                updateFlag = rev.getInstallCheckFlag();
                String description = rev.getUpdateMessage();
                String forceUpdateMessage = rev.getForceUpdateMessage();

                // An empty forced-update message falls back to the general update description.
                if (TextUtils.isEmpty(forceUpdateMessage)) {
                    forceUpdateMessage = description;
                }

                if (compareVersions(rev.getRequiredVersion(), info.versionName) > 0) {
                    showUpdateDialog(forceUpdateMessage, rev.getStoreUrl());

                    // Saves today as the last check date. The optional prompt then stays hidden
                    // until the stored date is earlier than the current day.
                    BizPref.Config.setUpdateCheckDate(this, todayDate);
                } else if (compareVersions(rev.getLatestVersion(), info.versionName) > 0 && shouldShowUpdatePrompt()) {
                    showOptionalUpdateDialog(description, rev.getStoreUrl());

                    BizPref.Config.setUpdateCheckDate(this, todayDate);

                } else {
                    routeToNextScreen();
                }
            } else if(sBizMethod.equals("COLABO2_INVT_R001")) {
                TX_COLABO2_INVT_R001_RES res = new TX_COLABO2_INVT_R001_RES(this, objBizData, sBizMethod);
                // A missing project number or name means the key did not resolve. Clearing the key
                // and the invite-login flag lets the next routing pass go to the login screen or
                // walkthrough instead of looping on the lookup.
                if (TextUtils.isEmpty(res.getProjectSrno()) || TextUtils.isEmpty(res.getProjectName())) {
                    BizPref.Config.setInviteLogin(this, false);
                    collabo.setCurrentSrno("");

                    routeToNextScreen();
                }
                // 정상처리시 초대키 요청 화면으로 이동
                else {
                    startActivity(new Intent(this, LoginByInvite.class));
                    finish();
                }
            } else {
                routeToNextScreen();
            }
        } catch (Exception ex) {
            ErrorUtils.showError(this, getString(R.string.DEMSG_A_000), ex);
        }
    }

    @Override
    public void msgTrCancel(String sBizMethod) {

    }

    /**
     * Any state delivered here shows the restart snackbar; the state value itself is not
     * inspected.
     */
    @Override
    public void onStateUpdate(Object state) {
        showUpdateSnackbar();
    }

} // end class NewIntroduce
