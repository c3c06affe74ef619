/*
 * Sets up the process-wide application object and holds state that screens and push handling share
 * through getInstance, which works only after onCreate has run. onCreate enables crash reporting,
 * opens Realm with a schema migration, initializes the Kakao SDK and extends the User-Agent in
 * Conf. It then registers an activity counter, a screen-off receiver and a process lifecycle
 * observer that together track foreground and background and start or close the floating status
 * service. Push notifications are tracked twice: in two in-memory maps keyed by "TYPE|room" and in
 * comma-separated id lists in BizPref. The clear methods call refreshSummaryNotification after
 * removing entries so the two stay in step.
 */
package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;
import com.raonsecure.touchen_mguard_4_0.MDMAPI;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.listener.BackgroundChangeListener;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.floatingstatusview.FloatingStatusBarService;
import com.brilalin.bizplay.collabo.imagepicker.SelectImageItem;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.pref.LibConf;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

public class Collabo extends MultiDexApplication implements LifecycleObserver {

    /**
     * Static, so suppressNotifications and resumeNotifications flip one process-wide switch that
     * callers can reach without an instance; onTerminate does not reset it.
     */
    private static boolean notificationsSuppressed = false;
    /**
     * Assigned in onCreate and cleared in onTerminate; volatile makes that write visible to
     * threads calling getInstance, which throws while this is null.
     */
    private static volatile Collabo instance = null;
    /**
     * Starts true and is set true again by onTrimMemory when the UI is hidden. The next activity
     * resume or screen-off broadcast sets it false and calls onForegroundEntered, so that call
     * happens once per hidden-to-visible trip rather than on every resume.
     */
    private boolean needsResume = true;

    /**
     * Inner, not static, so it writes the enclosing appStatus and needsResume directly; onCreate
     * registers one instance, which then receives callbacks for every activity of the process.
     */
    public class AllActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private int startedCount = 0;
        /**
         * Carried from the last onActivityStopped to the next onActivityStarted. On rotation the
         * old activity stops with the count at 0 and this flag true, so BACKGROUND is not set; the
         * new activity then starts with the count at 1, and because the flag is still true the
         * status becomes FOREGROUND rather than RETURNED_TO_FOREGROUND.
         */
        private boolean changingConfigurations = false;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

            // Counts activities between onStart and onStop. The first start after zero marks a
            // return to the foreground (or the first launch), unless it follows a configuration
            // change; any other start is plain FOREGROUND.
            startedCount++;

            // Example: the app is in the background (count 0, flag false); an activity starts, the
            // count becomes 1 and the status is RETURNED_TO_FOREGROUND; if that activity opens a
            // second one, the count is 2 and the status becomes FOREGROUND.
            if (startedCount == 1 && !changingConfigurations) {
                appStatus = AppStatus.RETURNED_TO_FOREGROUND;
            } else if (startedCount >= 1) {
                appStatus = AppStatus.FOREGROUND;
            }
            changingConfigurations = false;

            PrintLog.printDebug("dev1", "onActivityStarted: " + activity.getLocalClassName());

            // Only the intro and walkthrough screens re-check the server here, on top of the
            // process-wide ON_START handled by onAppForegrounded, so the label also appears when
            // these screens start while the app is already visible.
            if (activity instanceof NewIntroduce || activity instanceof Walkthroughs) {

                String serverName = serverLabel(BizPref.Config.getServerUrl(Collabo.this));

                if (!serverName.equals("")) {
                    // Android M 이상에서는 다른 앱 위에 그리기 권한이 있을 때만 표시
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // canDrawOverlays reports the user-granted overlay permission and exists
                        // only from API 23, hence the version check. Without the permission the
                        // service is not started and no label appears.
                        if (Settings.canDrawOverlays(Collabo.this)) {
                            showFloatingStatus(serverName);
                        }
                    } else {
                        showFloatingStatus(serverName);
                    }
                } else {
                    // 개발/검증/테스트 서버가 아니면 FloatingStatusBarView 를 Open시킬 필요 없기에, 혹시 Open되어 있으면 닫도록 브로드캐스트를날립니다.
                    broadcastAppBackgrounded();
                }

            }

        }

        @Override
        public void onActivityResumed(Activity activity) {

            // Same one-shot guard as the screen-off receiver in onCreate; whichever event comes
            // first after onTrimMemory sets the flag consumes it.
            if (needsResume) {
                needsResume = false;
                onForegroundEntered();
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reaching zero outside a configuration change means no activity is visible any more.
            // onActivityStarted then treats the next start as RETURNED_TO_FOREGROUND.
            startedCount--;
            // isChangingConfigurations is meaningful only while the activity is being torn down,
            // so it is captured here for the next onActivityStarted to read.
            changingConfigurations = activity.isChangingConfigurations();
            if (startedCount == 0 && !changingConfigurations) {
                appStatus = AppStatus.BACKGROUND;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Same flavor-dependent tag that getNotificationTag returns, fixed at construction because
     * Conf.isDefaultFlavor is read in the field initializer.
     */
    String notificationTag = Conf.isDefaultFlavor ? "TAG_NOTI_FLOW" : "TAG_NOTI_FLOW_ENTER";

    int notificationId = Conf.isDefaultFlavor ? 7841600 : 7841601;

    private boolean sessionActive = false;
    private boolean foregroundReady = true;

    private String currentSrno = "";
    private String colaboSrno = "";
    private String postSrno = "";
    /**
     * The three list fields keep their identity for the life of the instance: setters copy
     * contents into them and getters hand out the live list, so a change made by one caller is
     * seen by every other holder of the reference.
     */
    private ArrayList<ProjectFileData> projectFiles = new ArrayList<>();
    private ArrayList<SelectImageItem> selectedImages = new ArrayList<>();
    private ArrayList<String> selectedFilePaths = new ArrayList<>();
    /**
     * Single listener, replaced by setBackgroundChangeListener; onAppBackgrounded passes true and
     * onAppForegrounded passes false, and a null listener simply gets no calls.
     */
    private BackgroundChangeListener backgroundListener = null;

    public enum AppStatus {
        BACKGROUND, // app is background
        RETURNED_TO_FOREGROUND, // app returned to foreground(or first launch)
        FOREGROUND // app is foreground
    }

    /**
     * Starts as FOREGROUND, but the first activity start finds the count at 1 with no
     * configuration change and switches to RETURNED_TO_FOREGROUND. A cold launch therefore counts
     * as a return, and isLockRequired is true on the first screen.
     */
    private AppStatus appStatus = AppStatus.FOREGROUND;
    private int badgeCount = 0;

    public void setUnreadFlag(String unreadFlag) {
        this.unreadFlag = unreadFlag;
    }

    /**
     * Default "0", restored by resetStatus together with postReadFlag, currentStatusCode and
     * notificationIndex.
     */
    private String unreadFlag = "0";
    private String postReadFlag = "0";

    private int notificationIndex = -1;

    /**
     * Supplies configuration to KakaoSDK.init in onCreate. Its application config resolves the
     * context through getInstance, which works only because onCreate assigns instance before
     * calling KakaoSDK.init; moving that assignment later would make any context request during
     * init throw IllegalStateException.
     */
    private static class KakaoSDKAdapter extends KakaoAdapter {
        @Override
        public ISessionConfig getSessionConfig() {

            return new ISessionConfig() {
                @Override
                public AuthType[] getAuthTypes() {
                    return new AuthType[0];
                }

                @Override
                public boolean isUsingWebviewTimer() {
                    return false;
                }

                @Override
                public boolean isSecureMode() {
                    return false;
                }

                @Override
                public boolean isSaveFormData() {
                    return true;
                }

                @Override
                public ApprovalType getApprovalType() {
                    return ApprovalType.INDIVIDUAL;
                }
            };
        }

        @Override
        public IApplicationConfig getApplicationConfig() {
            return new IApplicationConfig() {
                @Override
                public Context getApplicationContext() {
                    return Collabo.getInstance();
                }
            };
        }
    }

    /**
     * 전역 Application 인스턴스를 반환합니다.
     *
     * @return Application 인스턴스
     */
    public static Collabo getInstance() {

        // Throws before onCreate has assigned instance and after onTerminate has cleared it, so
        // static callers such as the Kakao adapter must run inside that window.
        if (instance == null) throw new IllegalStateException("this application does not inherit com.kakao.GlobalApplication");

        return instance;
    }

    /**
     * Maps the stored server URL to a display label. Checks run in order and the first match wins,
     * so a URL containing both "staging" and "info" gets the staging label. Any other URL gives an
     * empty label, which callers treat as "show no floating label". The argument must not be null,
     * because contains would throw.
     */
    private String serverLabel(String serverName) {
        String result = "";

        if (serverName.contains("staging"))
            result = "검증서버(staging.server.example)";
        else if (serverName.contains("develop"))
            result = "디벨롭서버(develop.server.example)";
        else if (serverName.contains("info"))
            result = "테스트서버(test.server.example)";

        return result;
    }

    /**
     * Keeps values that go into the User-Agent to printable ASCII. Text such as "Abc 1" passes
     * through unchanged. Text containing any character outside 0x20..0x7e, such as an accented
     * letter, is replaced by the Base64 form of its platform-default-charset bytes, kept on one
     * line by NO_WRAP. Null input returns an empty string, and so does any exception, which is
     * logged.
     */
    private String encodeIfNeeded(String text) {
        String result = "";

        try {
            if (isPrintableAscii(text))
                result = text;
            else if (text != null)
            result = Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return result;
    }

    /**
     * Returns true only when every char lies between 0x20 and 0x7e inclusive. Null, empty text, a
     * tab, a newline or any non-ASCII char all give false.
     */
    private boolean isPrintableAscii(String text) {

        if (text == null)
            return false;

        if (text.isEmpty())
            return false;

        final int asciiFirst = 0x20;
        final int asciiLast = 0x7e;  // excluding DEL (0x7f)

        final int length = text.length();

        for (int i = 0; i < length; i++) {
            final char c = text.charAt(i);
            if (c < asciiFirst || c > asciiLast )
                return false;
        }

        return true;
    }

    /**
     * Tags crash reports with the user id stored in BizPref at process start; nothing in this
     * class updates it after a later login.
     */
    private void setCrashlyticsUserId() {
        FirebaseCrashlytics.getInstance().setUserId(BizPref.Config.getUserId(this));
    }

    /**
     * Runs only when Conf.USE_MDM is set. The minute-precision local time (12 digits, yyyyMMddHHmm)
     * is stored only when a user id exists, but officeLogout runs either way.
     */
    private void recordLastUseTime() {
        // MDM 사용 시 마지막 앱 사용 시간을 저장하고 로그아웃 처리
        if (Conf.USE_MDM) {

            String lastUseTime = null;

             if (!TextUtils.isEmpty(BizPref.Config.getUserId(this))) {
                Date date = new Date(System.currentTimeMillis());
                 SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
                lastUseTime = format.format(date);
                BizPref.Config.setLastAppUseTime(this, lastUseTime);
                PrintLog.printDebug("dev2", "collabo >> Last App use Time  >> " + BizPref.Config.getLastAppUseTime(this));
            }

            // The callback only logs the result code and message, so a failed logout is not acted
            // on here.
            MDMAPI.getInstance().officeLogout(new MDMAPI.MGuardCallbackListener() {
                @Override
                public void onCompleted(int resultCode, String msg) {

                    PrintLog.printDebug("dev2", "officeLogout...onCompleted resultCode:" + resultCode + ", msg: " + msg);
                }
            });
        }

    }

    /**
     * Static, so code without the application instance can toggle the process-wide flag;
     * isNotificationsSuppressed reads the same flag through an instance.
     */
    public static void suppressNotifications() {
        notificationsSuppressed = true;
    }

    public static void resumeNotifications() {
        notificationsSuppressed = false;
    }

    public boolean isNotificationsSuppressed() {
        return notificationsSuppressed;
    }

    /**
     * Returns the live list, not a copy; see setSelectedFilePaths for how it is refilled.
     */
    public ArrayList<String> getSelectedFilePaths() { return selectedFilePaths; }

    /**
     * Starts the floating status bar service with the label as an extra, but only in the default
     * flavor; in other flavors the call does nothing. From Android O, a service started through
     * startForegroundService must promote itself with startForeground within a few seconds; this
     * is a platform rule.
     */
    private void startFloatingStatusService(@NonNull String status) {

        if (Conf.isDefaultFlavor) {

            Intent serviceIntent = new Intent(this, FloatingStatusBarService.class);

            serviceIntent.putExtra("com.brilalin.bizplay.collabo.floatingstatusview.floating_status_bar_service.extra_name.status", status);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }

        }

    }

    /**
     * Local broadcast, delivered only to receivers inside this process. It is sent both when the
     * app goes to the background and when no server label applies, so that any floating status
     * view that is open gets closed.
     */
    private void broadcastAppBackgrounded() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.brilalin.bizplay.collabo.floatingstatusview.floating_status_bar_service.action_on_application_backgrounded"));
    }

    /**
     * Builds ";key=[value]" segments for platform, SDK level, package, network operator, model,
     * app version name and code, OS release, brand, language and timezone, and appends them to the
     * static Conf.userAgent. Each call appends again, so it runs once from onCreate.
     * updateLanguage later edits the FLOW_LANG and FLOW_TIMEZONE segments in place and relies on
     * each segment ending with ';'. A NullPointerException is logged through PrintLog; other
     * exceptions go through ErrorUtils.
     */
    private void appendDeviceInfo() {

        try {
            TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.trim();
            String versionCode = Integer.toString(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);

            String flowLang = BizPref.Config.getLanguage(this);
            // Pattern "Z" gives the current offset as a sign plus four digits, for example "+0900"
            // for UTC+9, taken from the default time zone at this moment.
            String flowTimezone = (new SimpleDateFormat("Z", CommonUtil.getLocale())).format(new Date());
            // Only the operator name goes through encodeIfNeeded, so that segment stays printable
            // ASCII; the other values are inserted raw.
            String deviceInfo = ";nma-plf=[ADR];nma-plf-ver=[" + Build.VERSION.SDK + "];nma-app-id=[" + getPackageName() + "];nma-netnm=[" + encodeIfNeeded(telephonyManager.getNetworkOperatorName()) + "];nma-model=[" + Build.MODEL + "];nma-app-version=[" + versionName + "];nma-app-code=[" + versionCode + "];nma-os-version=[" + Build.VERSION.RELEASE + "];nma-phone-brand=[" + Build.BRAND + "]" + ";FLOW_LANG=[" + flowLang + "];FLOW_TIMEZONE=[" + flowTimezone + "];";
            // The whole string is built before this single append, so an exception from
            // getPackageInfo, versionName or the telephony lookup leaves Conf.userAgent with none
            // of these segments rather than some of them.
            Conf.userAgent += deviceInfo;

            // The FLOW_DUID segment is added here only when a device id is already stored;
            // otherwise it appears only if appendDeviceId is called later, once an id exists.
            if (!TextUtils.isEmpty(BizPref.Device.getDeviceId(Collabo.this)))
                appendDeviceId();

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            ErrorUtils.logError(e);
        }

    }

    private void onForegroundEntered() {

    }

    /**
     * ProcessLifecycleOwner dispatches ON_STOP once no activity of the process remains started, a
     * little after the last onStop, so this runs once per trip to the background rather than once
     * per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        PrintLog.printDebug("dev1", "onAppBackgrounded.");
        broadcastAppBackgrounded();
        // Copied to a local so that a setBackgroundChangeListener(null) between the null check and
        // the call cannot cause a NullPointerException.
        BackgroundChangeListener listener = this.backgroundListener;
        if (listener != null) {
            listener.onBackgroundChanged(true);
        }
    }

    /**
     * Runs on process ON_START, including the first launch. It shows the server label when a
     * labelled server matches and the overlay permission allows it; otherwise it closes any open
     * label. It then tells the listener the app is no longer in the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {

        PrintLog.printDebug("dev1", "onAppForegrounded.");

        String serverName = serverLabel(BizPref.Config.getServerUrl(this));

        if (!serverName.equals("")) {
            // Android M 이상에서는 다른 앱 위에 그리기 권한이 있을 때만 표시
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(Collabo.this)) {
                    showFloatingStatus(serverName);
                }
            } else {
                showFloatingStatus(serverName);
            }
        } else {
            // 개발/검증/테스트 서버가 아니면 FloatingStatusBarView 를 Open시킬 필요 없기에, 혹시 Open되어 있으면 닫도록 브로드캐스트를날립니다.
            broadcastAppBackgrounded();
        }

        BackgroundChangeListener listener = this.backgroundListener;
        if (listener != null) {
            listener.onBackgroundChanged(false);
        }

    }

    @Override
    public void onCreate() {
        // Order matters in the setup below. Crashlytics is enabled first so that failures in the
        // rest of setup are reported. Realm.init runs before the configuration is built. instance
        // is assigned before KakaoSDK.init because the adapter reads it.
        super.onCreate();

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        setCrashlyticsUserId();

        // Realm 초기화
        Realm.init(this);

        // Realm 마이그레이션 설정
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .schemaVersion(1L)
                .migration(realmMigration)
                .build();
        // Every Realm.getDefaultInstance call uses this configuration. Schema version 1 together
        // with realmMigration lets a database written before versioning (version 0) be migrated on
        // open instead of being rejected. realmMigration is an instance field initializer, so it
        // is already set when onCreate runs.
        Realm.setDefaultConfiguration(configuration);

        instance = this;

        // KakaoSDK 초기화
        KakaoSDK.init(new KakaoSDKAdapter());

        LibConf.setEnabled(true);

        appendDeviceInfo();

        registerActivityLifecycleCallbacks(new AllActivityLifecycleCallbacks());

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // ACTION_SCREEN_OFF is delivered only to receivers registered at runtime, not to manifest
        // receivers, hence registerReceiver here. Turning the screen off runs the same one-shot
        // needsResume step as an activity resume.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (needsResume) {
                    needsResume = false;
                    onForegroundEntered();
                }
            }
        }, filter);

        // joda-time-android 초기화
        JodaTimeAndroid.init(this);

        // Lollipop 미만에서 리소스의 벡터 이미지 사용 허용
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Lets AppCompat load vector drawables from resources below API 21, where the platform
            // cannot inflate them itself.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        // 앱의 포그라운드(onStart), 백그라운드(onStop) 이벤트 수신 등록
        ProcessLifecycleOwner.get().getLifecycle().addObserver(Collabo.this);
    }

    /**
     * The platform calls onTerminate only in emulated process environments, not on production
     * devices, where the process is killed without it; instance and currentSrno are therefore not
     * reset there.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
        currentSrno = "";
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_UI_HIDDEN arrives when the app's UI has become hidden. It serves as the
        // background signal for the stored foreground flag, BaseActivity's background marker,
        // re-arming needsResume and the MDM last-use record.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            BizPref.Device.setForegroundYn(getApplicationContext(), "N");
        }

        if (level == TRIM_MEMORY_UI_HIDDEN)  {
            BaseActivity.setWentToBackground(true);
            needsResume = true;
            // Runs on every hide; with Conf.USE_MDM off it does nothing.
            recordLastUseTime();
        }
    }

    /**
     * User-Agent 의 FLOW_LANG, FLOW_TIMEZONE 값을 갱신합니다.
     *
     * @param lang 바꿀 언어
     */
    public void updateLanguage(String lang) {

        try {
            // Finds the "FLOW_LANG=" segment, cuts it at the next ';' and replaces it. For
            // example, "...;FLOW_LANG=[ko];FLOW_TIMEZONE=[+0900];" with lang "en" becomes
            // "...;FLOW_LANG=[en];FLOW_TIMEZONE=[+0900];". If the key is missing, indexOf returns
            // -1 and substring throws; the exception is logged and the string is left as it was.
            int indexBefore = Conf.userAgent.indexOf("FLOW_LANG=");
            String flowLangBefore = Conf.userAgent.substring(indexBefore);
            int indexAfter = flowLangBefore.indexOf(";");
            String flowLang = flowLangBefore.substring(0, indexAfter);
            Conf.userAgent = Conf.userAgent.replace(flowLang, "FLOW_LANG=[" + lang + "]");

            // The timezone segment is refreshed from the current default offset on every language
            // change, even though only the language is passed in. replace swaps every occurrence
            // of the old segment text, not just the first.
            String flowTimezone = (new SimpleDateFormat("Z", CommonUtil.getLocale())).format(new Date());
            indexBefore = Conf.userAgent.indexOf("FLOW_TIMEZONE=");
            String flowTimezoneBefore = Conf.userAgent.substring(indexBefore);
            indexAfter = flowTimezoneBefore.indexOf(";");
            String flowTiemzone = flowTimezoneBefore.substring(0, indexAfter);
            Conf.userAgent = Conf.userAgent.replace(flowTiemzone, "FLOW_TIMEZONE=[" + flowTimezone + "]");

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Every cancel call in this class pairs this tag with a room number as the notification id, so
     * a notification is removed only if it was posted under the same tag and id.
     */
    public String getNotificationTag() {
        return Conf.isDefaultFlavor ? "TAG_NOTI_FLOW" : "TAG_NOTI_FLOW_ENTER";
    }

    /**
     * Cancels every flow notification whose id appears in the BizPref flow list, then empties the
     * list. refreshSummaryNotification then clears the flow map because the list is empty. For
     * example, "12,,34" cancels ids 12 and 34 and skips the empty entry. A non-numeric entry
     * throws NumberFormatException, which is logged; ids after it are not cancelled and the stored
     * list is left unchanged.
     */
    public void clearPushFlowAlarms() {

        try {

            String pushFlowIdList = BizPref.Push.getPushFlowIdList(Collabo.this);
            String[] clearPushFlowIdList = pushFlowIdList.split(",");

            PrintLog.printDebug("dev3", "updateNotification // clearPushNotificationAlarmAllRead // pushFlowIdList >> " + pushFlowIdList + " // clearPushFlowIdList.length >> " + clearPushFlowIdList.length);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            for (int i = 0; i < clearPushFlowIdList.length; i++) {

                if (!TextUtils.isEmpty(clearPushFlowIdList[i])) {
                    int clearPushFlowId = Integer.parseInt(clearPushFlowIdList[i]);
                    notificationManager.cancel(getNotificationTag(), clearPushFlowId);
                    PushNotificationParameterHashMap.remove(clearPushFlowIdList[i]);

                    PrintLog.printDebug("dev3", "updateNotification // clearPushNotificationAlarmAllRead // pushFlowId >> " + clearPushFlowId);
                }

            }
            BizPref.Push.setPushFlowIdList(this, "");

            refreshSummaryNotification();

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Rewrites the comma-separated flow list without the given id, dropping empty entries and
     * every copy of that id: "12,,34,12" minus "12" saves "34". It neither cancels a notification
     * nor touches the map. A null id throws at equals on the first non-empty entry; this is logged
     * and the list stays unchanged.
     */
    public void removePushFlowId(String clearPushFlowId) {

        try {

            String pushFlowIdList = BizPref.Push.getPushFlowIdList(Collabo.this);
            String[] clearPushFlowIdList = pushFlowIdList.split(",");

            String savePushFlowIdList = "";

            PrintLog.printDebug("dev3", "updateNotification // removePushFlowIdList // pushFlowIdList >> " + pushFlowIdList + " // clearPushFlowIdList.length >> " + clearPushFlowIdList.length);

            for (int i = 0; i < clearPushFlowIdList.length; i++) {

                if (!TextUtils.isEmpty(clearPushFlowIdList[i])) {
                    if (!clearPushFlowId.equals(clearPushFlowIdList[i])) {
                        if (TextUtils.isEmpty(savePushFlowIdList))
                            savePushFlowIdList = clearPushFlowIdList[i];
                        else
                            savePushFlowIdList += "," + clearPushFlowIdList[i];
                    }
                }

            }
            BizPref.Push.setPushFlowIdList(this, savePushFlowIdList);

            PrintLog.printDebug("dev3", "updateNotification // removePushFlowIdList // savePushFlowIdList >> " + savePushFlowIdList + " // savePushFlowIdList.length >> " + savePushFlowIdList.split(",").length);

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Chat counterpart of clearPushFlowAlarms. It cancels each listed chat id, empties the chat
     * list and reconciles through refreshSummaryNotification, handling empty and non-numeric
     * entries the same way.
     */
    public void clearPushChatAlarms() {

        try {

            String pushNotificationChatIdList = BizPref.Push.getPushChatIdList(Collabo.this);
            String[] clearPushNotificationChatIdList = pushNotificationChatIdList.split(",");

            PrintLog.printDebug("dev3", "updateNotification // clearPushNotificationChatAllRead // pushNotificationChatIdList >> " + pushNotificationChatIdList + " // clearPushNotificationChatIdList.length >> " + clearPushNotificationChatIdList.length);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            for (int i = 0; i < clearPushNotificationChatIdList.length; i++) {

                if (!TextUtils.isEmpty(clearPushNotificationChatIdList[i])) {
                    int clearPushChatId = Integer.parseInt(clearPushNotificationChatIdList[i]);
                    notificationManager.cancel(getNotificationTag(), clearPushChatId);
                    ChatPushNotificationParameterHashMap.remove(clearPushNotificationChatIdList[i]);

                    PrintLog.printDebug("dev3", "updateNotification // clearPushNotificationChatAllRead // pushChatId >> " + clearPushChatId);
                }

            }

            BizPref.Push.setPushChatIdList(this, "");

            refreshSummaryNotification();

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Chat counterpart of removePushFlowId, applying the same filtering to the BizPref chat id
     * list; for example "5,7" minus "7" saves "5".
     */
    public void removePushChatId(String pushChatId) {

        try {

            String pushNotificationChatIdList = BizPref.Push.getPushChatIdList(Collabo.this);
            String[] clearPushNotificationChatIdList = pushNotificationChatIdList.split(",");

            String savePushNotificationChatIdList = "";

            PrintLog.printDebug("dev3", "updateNotification // removePushNotificationChatIdList // pushNotificationChatIdList >> " + pushNotificationChatIdList + " // clearPushNotificationChatIdList.length >> " + clearPushNotificationChatIdList.length);

            for (int i = 0; i < clearPushNotificationChatIdList.length; i++) {

                if (!TextUtils.isEmpty(clearPushNotificationChatIdList[i])) {
                    if (!pushChatId.equals(clearPushNotificationChatIdList[i])) {
                        if (TextUtils.isEmpty(savePushNotificationChatIdList))
                            savePushNotificationChatIdList = clearPushNotificationChatIdList[i];
                        else
                            savePushNotificationChatIdList += "," + clearPushNotificationChatIdList[i];
                    }
                }

            }

            BizPref.Push.setPushChatIdList(this, savePushNotificationChatIdList);

            PrintLog.printDebug("dev3", "updateNotification // removePushNotificationChatIdList // savePushNotificationChatIdList >> " + savePushNotificationChatIdList + " // savePushNotificationChatIdList.length >> " + savePushNotificationChatIdList.split(",").length);

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Holds the latest push parameter for each flow item. The key is the parameter up to its last
     * '|' and the value is the whole parameter: "POST_DTL|100|7" is stored under "POST_DTL|100",
     * so a newer push for the same type and room replaces the older one. The map is not persisted
     * and starts empty in each new process, while the BizPref lists survive restarts.
     */
    private HashMap<String, String> PushNotificationParameterHashMap = new HashMap<String, String>();

    /**
     * Splits a "TYPE|room|extra" parameter: the key is everything before the last '|', and the
     * room is whatever follows the first '|' in the key. For "POST_DTL|100|7" that gives key
     * "POST_DTL|100" and room "100", so notification 100 is cancelled, the key and the id are
     * removed, and the state is reconciled. A parameter without '|' makes substring throw, and a
     * non-numeric room throws before anything is removed; both are logged.
     */
    public void clearPushNotification(String parameter) {

        try {

            int pushNotificationParameterSplitIndex = parameter.lastIndexOf("|");
            String pushNotificationParameterSubString = parameter.substring(0, pushNotificationParameterSplitIndex);
            int pushNotificationParameterSubStringIndex = pushNotificationParameterSubString.indexOf("|");
            String roomSrno = pushNotificationParameterSubString.substring(pushNotificationParameterSubStringIndex + 1);

            PrintLog.printDebug("dev3", "clearPushNotificationPost // updateNotification 00 // key >> " + pushNotificationParameterSubString + " // value >> " + roomSrno);

            if (PushNotificationParameterHashMap.containsKey(pushNotificationParameterSubString)) {

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(getNotificationTag(), Integer.parseInt(roomSrno));
                PushNotificationParameterHashMap.remove(pushNotificationParameterSubString);
                PrintLog.printDebug("dev3", "clearPushNotificationPost // updateNotification 11 // roomSrno >> " + roomSrno);
                removePushFlowId(roomSrno);

                refreshSummaryNotification();

            }

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Chat counterpart of the flow map, keyed the same way, for example "CHAT_DTL|55".
     */
    private HashMap<String, String> ChatPushNotificationParameterHashMap = new HashMap<String, String>();

    /**
     * Drops the tracking for one notification without cancelling it; here only
     * refreshSummaryNotification cancels anything, and only when both maps end up empty. A control
     * code containing "CHAT_DTL" anywhere uses the given roomSrno. Other codes are parsed like
     * clearPushNotification, and the entry is removed only if the stored value equals the whole
     * control code; for "POST_DTL|100|7", a stored "POST_DTL|100|8" is kept.
     */
    public void removeNotificationByControlCode(String controlCode, String roomSrno) {

        try {

            PrintLog.printDebug("dev2", "controlCode >>> " + controlCode);
            PrintLog.printDebug("dev2", "roomSrno >>> " + roomSrno);

            if (controlCode.contains("CHAT_DTL")) {

                String chatParameterSubString = "CHAT_DTL|" + roomSrno;

                if (ChatPushNotificationParameterHashMap.containsKey(chatParameterSubString)) {
                    ChatPushNotificationParameterHashMap.remove(chatParameterSubString);
                    removePushChatId(roomSrno);

                    refreshSummaryNotification();
                }

            } else {

                String pushNotificationParameterSubString = controlCode.substring(0, controlCode.lastIndexOf("|"));
                String pushFlowId = controlCode.substring(controlCode.indexOf("|") + 1, controlCode.lastIndexOf("|"));

                PrintLog.printDebug("dev2", "PushNotificationParameterHashMap>>> " + PushNotificationParameterHashMap.get(pushNotificationParameterSubString));
                PrintLog.printDebug("dev2", "PushNotificationParameterHashMap size >>> " + PushNotificationParameterHashMap.size());

                if (PushNotificationParameterHashMap.containsKey(pushNotificationParameterSubString)
                        && PushNotificationParameterHashMap.get(pushNotificationParameterSubString).equals(controlCode)) {
                    removePushFlowId(pushFlowId);
                    PushNotificationParameterHashMap.remove(pushNotificationParameterSubString);

                    refreshSummaryNotification();
                }

            }

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Clears one post notification only if the latest stored parameter for the room is exactly
     * "POST_DTL|room|id". For room "100" and id "7", a stored "POST_DTL|100|8" leaves everything
     * in place. An empty id skips the clearing; otherwise the room must be numeric, because it is
     * used as the notification id.
     */
    public void clearPushNotificationForPost(String roomSrno, String pushNotificationId) {

        try {

            String pushNotificationParameterSubString = "POST_DTL|" + roomSrno;
            String pushNotifationParameter = "POST_DTL|" + roomSrno + "|" + pushNotificationId;

            PrintLog.printDebug("dev3", "updateNotification // clearPushNotificationPost // colaboSrno >> " + roomSrno + " // postSrno >> " + pushNotificationId);

            if (!TextUtils.isEmpty(pushNotificationId) && PushNotificationParameterHashMap.containsKey(pushNotificationParameterSubString)) {

                if (PushNotificationParameterHashMap.get(pushNotificationParameterSubString).equals(pushNotifationParameter)) {

                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancel(getNotificationTag(), Integer.parseInt(roomSrno));
                    removePushFlowId(roomSrno);
                    PushNotificationParameterHashMap.remove(pushNotificationParameterSubString);

                    refreshSummaryNotification();

                }

            }

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Unlike clearPushNotificationForPost, this matches any stored post parameter for the room
     * whatever its last part, then cancels, removes the id and the key, and reconciles.
     */
    public void clearAllPostNotifications(String colaboSrno) {

        try {

            String pushNotificationParameterSubString = "POST_DTL|" + colaboSrno;

            PrintLog.printDebug("dev3", "updateNotification // clearPushNotificationPostAllRead // colaboSrno >> " + colaboSrno);

            if (PushNotificationParameterHashMap.containsKey(pushNotificationParameterSubString)) {

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(getNotificationTag(), Integer.parseInt(colaboSrno));
                removePushFlowId(colaboSrno);
                PushNotificationParameterHashMap.remove(pushNotificationParameterSubString);

                refreshSummaryNotification();

            }

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    public void ignorePush(String parameter) {
        return;
    }

    /**
     * Records the parameter under its key before the last '|', replacing any earlier one for the
     * same type and room. A parameter without '|' throws in substring, and nothing is stored.
     */
    public void putPushParameter(String parameter) {

        try {

            int pushNotificationParameterSplitIndex = parameter.lastIndexOf("|");
            String pushNotificationParameterSubString = parameter.substring(0, pushNotificationParameterSplitIndex);

            PrintLog.printDebug("dev3", "updateNotification // key >> " + pushNotificationParameterSubString + " // pushNotificationParameter >> " + parameter);

            PushNotificationParameterHashMap.put(pushNotificationParameterSubString, parameter);

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Reconciles each map with its BizPref list: if either side of a pair is empty, both are
     * cleared. For example, if the flow map holds one entry but the flow list is empty, the map is
     * emptied too. When both maps are then empty, cancelAll removes every notification this app
     * has posted, under any tag.
     */
    public void refreshSummaryNotification() {

        try {
            String pushFlowIds = BizPref.Push.getPushFlowIdList(Collabo.this);
            String pushChatIds = BizPref.Push.getPushChatIdList(Collabo.this);

            PrintLog.printDebug("dev3", "clearSummaryNotification // before // PushNotificationParameterHashMap.size() >> " + PushNotificationParameterHashMap.size() + " // pushNotificationFlowIdList >> " + pushFlowIds);
            PrintLog.printDebug("dev3", "clearSummaryNotification // before // PushNotificationChatParameterHashMap.size() >> " + ChatPushNotificationParameterHashMap.size() + " // pushNotificationChatIdList >> " + pushChatIds);

            if (TextUtils.isEmpty(pushFlowIds) || PushNotificationParameterHashMap.size() == 0) {
                BizPref.Push.setPushFlowIdList(this, "");
                PushNotificationParameterHashMap.clear();
            }

            if (TextUtils.isEmpty(pushChatIds) || ChatPushNotificationParameterHashMap.size() == 0) {
                BizPref.Push.setPushChatIdList(this, "");
                ChatPushNotificationParameterHashMap.clear();
            }

            if (PushNotificationParameterHashMap.size() == 0 && ChatPushNotificationParameterHashMap.size() == 0) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }

            PrintLog.printDebug("dev3", "clearSummaryNotification // after // PushNotificationParameterHashMap.size() >> " + PushNotificationParameterHashMap.size() + " // PushNotificationChatParameterHashMap.size() >> " + ChatPushNotificationParameterHashMap.size());

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Only a stored value of exactly "COLABO_DTL|room|1" counts; if the last part differs, the
     * notification stays.
     */
    public void clearColaboNotification(String roomSrno) {

        try {

            String colaboDetailParameterSubString = "COLABO_DTL|" + roomSrno;
            String colaboDetailParameter = "COLABO_DTL|" + roomSrno + "|1";

            PrintLog.printDebug("dev3", "updateNotification // clearPushNotificationColabo // colaboSrno >> " + roomSrno);

            if (PushNotificationParameterHashMap.containsKey(colaboDetailParameterSubString)) {

                if (PushNotificationParameterHashMap.get(colaboDetailParameterSubString).equals(colaboDetailParameter)) {

                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancel(getNotificationTag(), Integer.parseInt(roomSrno));
                    removePushFlowId(roomSrno);
                    PushNotificationParameterHashMap.remove(colaboDetailParameterSubString);

                    refreshSummaryNotification();

                }

            }

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Chat counterpart of putPushParameter: "CHAT_DTL|55|3" is stored under "CHAT_DTL|55",
     * replacing any earlier chat parameter for room 55.
     */
    public void putPushChatParameter(String parameter) {

        try {

            int pushNotificationChatParameterSplitIndex = parameter.lastIndexOf("|");
            String pushNotificationChatParameterSubString = parameter.substring(0, pushNotificationChatParameterSplitIndex);

            PrintLog.printDebug("dev3", "updateNotification // key >> " + pushNotificationChatParameterSubString + " // pushNotificationChatParameter 22 >> " + parameter);

            ChatPushNotificationParameterHashMap.put(pushNotificationChatParameterSubString, parameter);

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Chat counterpart of clearPushNotification. It derives the key and room the same way and, on
     * a match, cancels the room's notification, drops the key, removes the room from the chat id
     * list and reconciles.
     */
    public void clearChattingNotification(String parameter) {

        try {

            int pushNotificationChatParameterSplitIndex = parameter.lastIndexOf("|");
            String pushNotificationChatParameterSubString = parameter.substring(0, pushNotificationChatParameterSplitIndex);
            int pushNotificationChatParameterSubStringIndex = pushNotificationChatParameterSubString.indexOf("|");
            String roomSrno = pushNotificationChatParameterSubString.substring(pushNotificationChatParameterSubStringIndex + 1);

            PrintLog.printDebug("dev3", "clearPushNotificationChatting // updateNotification 00 // key >> " + pushNotificationChatParameterSubString + " // value >> " + roomSrno);

            if (ChatPushNotificationParameterHashMap.containsKey(pushNotificationChatParameterSubString)
            ) {

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(getNotificationTag(), Integer.parseInt(roomSrno));
                ChatPushNotificationParameterHashMap.remove(pushNotificationChatParameterSubString);
                PrintLog.printDebug("dev3", "clearPushNotificationChatting // updateNotification 11 // roomSrno >> " + roomSrno);

                removePushChatId(roomSrno);

                refreshSummaryNotification();

            }

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Same as clearChattingNotification, but takes the room directly and builds the
     * "CHAT_DTL|room" key; when no entry exists it only logs.
     */
    public void clearChattingRoomNotification(String roomSrno) {
        try {
            PrintLog.printDebug("dev3", "clearPushNotificationChattingRoom // updateNotification 00 // PushNotificationParameter // roomSrno >> " + roomSrno);

            String pushNotificationChatParameterSubString = "CHAT_DTL|" + roomSrno;

            if (ChatPushNotificationParameterHashMap.containsKey(pushNotificationChatParameterSubString)) {

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(getNotificationTag(), Integer.parseInt(roomSrno));
                ChatPushNotificationParameterHashMap.remove(pushNotificationChatParameterSubString);
                PrintLog.printDebug("dev3", "clearPushNotificationChattingRoom // updateNotification 11 // roomSrno >> " + roomSrno);

                removePushChatId(roomSrno);

                refreshSummaryNotification();

            } else {
                PrintLog.printDebug("dev3", "clearPushNotificationChattingRoom // updateNotification 11 // not contains >> " + roomSrno);
            }

        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public int getBadgeCount() {

        return badgeCount;
    }

    private void showFloatingStatus(@NonNull String status) {
        startFloatingStatusService(status);
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public boolean isSessionActive() {
        return this.sessionActive;
    }

    public void setSessionActive(boolean session) {
        this.sessionActive = session;
    }

    public int getNotificationIndex() { return notificationIndex;}

    public String getUnreadFlag() { return unreadFlag;}

    public ArrayList<ProjectFileData> getProjectFiles() { return projectFiles; }

    public ArrayList<SelectImageItem> getSelectedImages() { return selectedImages; }

    /**
     * Appends a "FLOW_DUID=[id];" segment on every call, so two calls leave two segments;
     * appendDeviceInfo calls it once when an id is already stored.
     */
    public void appendDeviceId() {

        try {
            String flowDeviceId = "FLOW_DUID=[" + BizPref.Device.getDeviceId(this) + "];";
            Conf.userAgent += flowDeviceId;
        } catch (NullPointerException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }

    }

    /**
     * Copies the elements into the existing list, so references obtained from getSelectedFilePaths
     * stay valid. The argument must be a different list: passing the stored list itself clears it
     * before addAll, leaving it empty. A null argument throws after the list has already been
     * cleared. The same copy-in rules apply to setProjectFiles and setSelectedImages.
     */
    public void setSelectedFilePaths(ArrayList<String> selectedFilePaths) {
        this.selectedFilePaths.clear();
        this.selectedFilePaths.addAll(selectedFilePaths);
    }

    public void setProjectFiles(ArrayList<ProjectFileData> projectFiles) {
        this.projectFiles.clear();
        this.projectFiles.addAll(projectFiles);
    }

    public void setSelectedImages(ArrayList<SelectImageItem> selectedImages) {
        this.selectedImages.clear();
        this.selectedImages.addAll(selectedImages);
    }

    public void clearProjectFiles() {
        projectFiles.clear();
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void clearSelectedFilePaths() {
        selectedFilePaths.clear();
    }

    private String currentStatusCode = "0";

    public String getCurrentStatusCode() {
        return this.currentStatusCode;
    }

    public String getPostSrno() {
        return this.postSrno;
    }

    public String getColaboSrno() {
        return this.colaboSrno;
    }

    /**
     * Restores the four status defaults: code "0", both flags "0" and index -1. currentSrno,
     * colaboSrno and postSrno are left as they are.
     */
    public void resetStatus() {
        setCurrentStatusCode("0");
        setUnreadFlag("0");
        setPostReadFlag("0");
        setNotificationIndex(-1);
    }

    public void setCurrentStatusCode(String currentStatusCode) {
        this.currentStatusCode = currentStatusCode;
    }

    public void setPostSrno(String postSrno) {
        this.postSrno = postSrno;
    }

    public void setColaboSrno(String colaboSrno) {
        this.colaboSrno = colaboSrno;
    }

    public void setNotificationIndex(int index) {
        this.notificationIndex = index;
    }

    public String getCurrentSrno() {
        return currentSrno;
    }

    public void setCurrentSrno(String srno) {
        this.currentSrno = srno;
    }

    public void setBackgroundChangeListener(BackgroundChangeListener listener) {
        this.backgroundListener = listener;
    }

    public boolean isNeedsResume() {
        return needsResume;
    }

    /**
     * Comparing ordinals is equivalent to comparing the enum values. The result is true from the
     * activity start that ends a background spell (or the first launch) until the next activity
     * start, which sets FOREGROUND.
     */
    public boolean isReturnedToForeground(){
        if (appStatus.ordinal() == AppStatus.RETURNED_TO_FOREGROUND.ordinal()){
            return true;
        }else{
            return false;
        }
    }

    public void setForegroundReady(boolean foregroundReady) {
        this.foregroundReady = foregroundReady;
    }

    public String getPostReadFlag() { return postReadFlag; }

    public void setPostReadFlag(String postReadFlag) {
        this.postReadFlag = postReadFlag;
    }

    private int pendingCount = 0;

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    // Values of an "app" scheme link (userid, msg) and the exit state set by the intro's double-back.
    private String schemeUserId = "";
    private String schemeMessage = "";
    private boolean appFinishing = false;

    public void setSchemeUserId(String schemeUserId) {
        this.schemeUserId = schemeUserId;
    }

    public void setSchemeMessage(String schemeMessage) {
        this.schemeMessage = schemeMessage;
    }

    public void setAppFinishing(boolean appFinishing) {
        this.appFinishing = appFinishing;
    }

    /** A screen coming to the front asks for the lock code when the app has just returned to the foreground. */
    public boolean isLockRequired() {
        return isReturnedToForeground();
    }

    /*
     * Realm 마이그레이션: 기존 버전의 스키마를 현재 버전에 맞게 변경
     */
    RealmMigration realmMigration = new RealmMigration() {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

            // Version 0 means a database created before schema versioning. This step reshapes
            // RealmAccount by removing three fields and adding four string fields. Because the
            // configuration declares version 1, this is the only step that runs; raising
            // schemaVersion later needs a matching step for oldVersion 1.
            RealmSchema schema = realm.getSchema();

            // Realm 버전 매기 시작할 때 (로컬 디비에 이미 객체가 생성되어 있는 상태) 초기화를 위한 마이그레이션 코드
            if (oldVersion == 0) {
                // RealmAccount 스키마 필드 변경
                schema.get("RealmAccount")
                        .removeField("LASTSYNC_DT")
                        .removeField("PERIOD")
                        .removeField("SYNCSTATE")
                        .addField("IMAP_HOST", String.class)
                        .addField("IMAP_PORT", String.class)
                        .addField("SMTP_HOST", String.class)
                        .addField("SMTP_PORT", String.class);
            }

        }
    };

    public boolean isForegroundReady() {
        return foregroundReady;
    }
}
