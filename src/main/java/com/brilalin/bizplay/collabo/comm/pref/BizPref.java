/*
 * Keeps the app's settings in five SharedPreferences files, one per nested class. Config holds the
 * server, session, user, display, push and app-state values, Device holds values kept apart from
 * the login file, and Push holds the user's push switches. AllFilter and ProjectFilter use the
 * same key names in separate files, so each task filter keeps its own values. Every public member
 * goes through the private prefs helper, which also records an application context in a static
 * field. The few getters that take no Context read through that field and give empty results until
 * some Context-taking call has run in the process. All writes use apply, so readers in the process
 * see a new value at once while the disk write finishes in the background.
 */
package com.brilalin.bizplay.collabo.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;

import com.brilalin.bizplay.collabo.comm.conf.Conf;

import java.util.Collections;
import java.util.Set;

/**
 * The app's stored settings. Each nested class keeps its values in a preferences file of its own;
 * every member is static and takes a Context first. Values the server sends as flags are kept as
 * "Y"/"N" strings, as the callers compare them.
 */
public class BizPref {

    /** Application context kept from the last call, for the few getters called without one. */
    private static Context appContext;

    /**
     * Private because the class only holds static members; each nested class likewise hides its
     * constructor.
     */
    private BizPref() {
    }

    /**
     * Every read and write starts here, so each call also refreshes appContext.
     * getApplicationContext can return null for some Context objects, and the fallback then keeps
     * the given Context itself. The file is opened in MODE_PRIVATE, and within one process the
     * same file name yields the same SharedPreferences instance, so a write made through one
     * Context is seen by readers using another.
     */
    private static SharedPreferences prefs(Context context, String file) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * defValue comes back only when the key is absent. A key stored under another type, for
     * example with putBoolean, makes getString throw ClassCastException, so each key must keep one
     * type across all its setters.
     */
    private static String getString(Context context, String file, String key, String defValue) {
        return prefs(context, file).getString(key, defValue);
    }

    /**
     * apply updates the in-memory map at once and writes the file asynchronously, so there is no
     * success result to check, and the process ending right after the call can lose the change.
     */
    private static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    /**
     * Same rule as getString: the key must have been written as a boolean, otherwise
     * ClassCastException is thrown.
     */
    private static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return prefs(context, file).getBoolean(key, defValue);
    }

    private static void putBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    /** For the getters called without a Context: empty until some Context-taking call was made. */
    private static String getHidden(String key) {
        // Goes through getString and therefore prefs, which records the same context again. A key
        // that was never written also yields empty text, so a caller cannot tell "no context yet"
        // from "never stored".
        return appContext == null ? "" : getString(appContext, Config.FILE, key, "");
    }

    /**
     * Signs the user out locally: removes the login and session values (user id, keys, login
     * type, tokens, profile) and keeps the device id and the server address.
     */
    public static void clearLoginInfo(Context context) {
        // One editor for all removals, so they land in a single apply. Keys outside LOGIN_KEYS,
        // such as THEME_NAME, SERVICE_TYPE, FOLDER_LIST or FINGERPRINT_USE, survive this call, so
        // a new per-user value must be added to that list to be cleared here.
        SharedPreferences.Editor editor = prefs(context, Config.FILE).edit();
        for (String key : Config.LOGIN_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Holds most of the settings in one file. clearConfig and clearLoginInfo both act on this file
     * only, so the Device, Push and filter files are untouched by either.
     */
    public static class Config {

        /**
         * Package-private so the outer class's helpers can name the file. Renaming it would leave
         * every value stored under the old name unreadable.
         */
        static final String FILE = "BizPref.Config";

        /**
         * The keys clearLoginInfo removes. Each must match, letter for letter, the key string its
         * getter and setter use; a misspelt entry is silently left in place, since removing an
         * absent key does nothing.
         */
        static final String[] LOGIN_KEYS = {"USER_ID", "RGSN_DTTM", "SESSION_KEY", "USER_KEY", "AUTH_KEY",
                "TOKEN_ID", "ACCOUNT_ID", "ACCOUNT_KEY", "LOGIN_TYPE", "LOGIN_OPTION", "ENCRYPTED_PASSWORD",
                "USER_NAME", "USER_EMAIL", "USER_ROLE", "PROFILE_IMAGE_URL", "DEVICE_TOKEN", "FCM_TOKEN",
                "PUSH_ID", "COMPANY_ID", "COMPANY_NAME", "COMPANY_CODE", "DEPARTMENT_NAME", "USE_INTT_ID",
                "EMPL_CD", "USER_SQ", "ENCRYPT_KEY", "HOME_TABS", "MAIL_PASSWORD", "CURRENT_EMAIL", "SELECTED_EMAIL",
                "GROUPWARE_USER_KEY", "LOCK_PASSWORD"};

        /**
         * The only Config key held in a constant, shared by getServerUrl, setServerUrl and
         * clearConfig.
         */
        private static final String SERVER_URL = "SERVER_URL";

        private Config() {
        }

        /** Clears every Config value but the server address. */
        public static void clearConfig(Context context) {
            // Read before clearing. Null means no address was ever stored; then nothing is put
            // back, and getServerUrl falls back to Conf.SERVER_URL.
            String serverUrl = prefs(context, FILE).getString(SERVER_URL, null);
            // Editor.clear is carried out before the same editor's puts whatever the call order,
            // so the server address put below survives the clear within this one apply.
            SharedPreferences.Editor editor = prefs(context, FILE).edit().clear();
            if (serverUrl != null) {
                editor.putString(SERVER_URL, serverUrl);
            }
            editor.apply();
        }

        // region server
        /** The gateway address every transaction goes to; Conf.SERVER_URL until set. */
        public static String getServerUrl(Context context) {
            // The default applies only while SERVER_URL is absent. An empty string stored through
            // setServerUrl comes back as is, not replaced by Conf.SERVER_URL.
            return getString(context, FILE, SERVER_URL, Conf.SERVER_URL);
        }

        public static void setServerUrl(Context context, String url) {
            putString(context, FILE, SERVER_URL, url);
        }

        public static String getBizDomainUrl(Context context) {
            return getString(context, FILE, "BIZ_DOMAIN_URL", "");
        }

        public static String getChatSocketUrl(Context context) {
            return getString(context, FILE, "CHAT_SOCKET_URL", "");
        }

        public static String getShareUrl(Context context) {
            return getString(context, FILE, "SHARE_URL", "");
        }

        public static void setShareUrl(Context context, String url) {
            putString(context, FILE, "SHARE_URL", url);
        }

        public static void setServerConfig(Context context, String value) {
            putString(context, FILE, "SERVER_CONFIG", value);
        }

        public static void setServerNotice(Context context, String value) {
            putString(context, FILE, "SERVER_NOTICE", value);
        }

        public static void setServerOption(Context context, String value) {
            putString(context, FILE, "SERVER_OPTION", value);
        }
        // endregion

        // region login and session
        public static String getUserId(Context context) {
            // Absent and empty both come back as empty text; isLoggedOut below relies on that.
            return getString(context, FILE, "USER_ID", "");
        }

        public static void setUserId(Context context, String userId) {
            putString(context, FILE, "USER_ID", userId);
        }

        /** A user is logged out while no user id is stored. */
        public static boolean isLoggedOut(Context context) {
            // TextUtils.isEmpty treats null and empty alike. After clearLoginInfo removes USER_ID
            // this turns true with no further write.
            return TextUtils.isEmpty(getUserId(context));
        }

        public static String getRgsnDttm(Context context) {
            return getString(context, FILE, "RGSN_DTTM", "");
        }

        public static String getSessionKey(Context context) {
            return getString(context, FILE, "SESSION_KEY", "");
        }

        public static String getUserKey(Context context) {
            return getString(context, FILE, "USER_KEY", "");
        }

        public static String getAuthKey(Context context) {
            return getString(context, FILE, "AUTH_KEY", "");
        }

        public static String getTokenId(Context context) {
            return getString(context, FILE, "TOKEN_ID", "");
        }

        public static String getAccountId(Context context) {
            return getString(context, FILE, "ACCOUNT_ID", "");
        }

        public static String getAccountKey(Context context) {
            return getString(context, FILE, "ACCOUNT_KEY", "");
        }

        public static String getLoginType(Context context) {
            return getString(context, FILE, "LOGIN_TYPE", "");
        }

        public static void setLoginType(Context context, String loginType) {
            putString(context, FILE, "LOGIN_TYPE", loginType);
        }

        public static String getLoginOption(Context context) {
            return getString(context, FILE, "LOGIN_OPTION", "");
        }

        public static String getEncryptedPassword(Context context) {
            return getString(context, FILE, "ENCRYPTED_PASSWORD", "");
        }

        public static void setEncryptedPassword(Context context, String password) {
            putString(context, FILE, "ENCRYPTED_PASSWORD", password);
        }

        public static String getDeviceToken(Context context) {
            return getString(context, FILE, "DEVICE_TOKEN", "");
        }

        public static String getFcmToken(Context context) {
            return getString(context, FILE, "FCM_TOKEN", "");
        }

        public static String getPushId(Context context) {
            return getString(context, FILE, "PUSH_ID", "");
        }

        public static String getEncryptKey(Context context) {
            return getString(context, FILE, "ENCRYPT_KEY", "");
        }

        public static String getWalkthroughStatus(Context context) {
            // Unlike most Config strings the default is "complete", so an install that never
            // stored a status reads as finished.
            return getString(context, FILE, "WALKTHROUGH_STATUS", "complete");
        }

        public static void setInviteLogin(Context context, boolean inviteLogin) {
            putBoolean(context, FILE, "INVITE_LOGIN", inviteLogin);
        }
        // endregion

        // region values the code keeps from a reader (stored, empty until set)
        public static String getEncryptionKey() {
            // Read through getHidden, so the result is empty text both before any Context-taking
            // call in the process and when the key was never stored; the three string getters
            // below behave the same way.
            return getHidden("ENCRYPTION_KEY");
        }

        public static String[] getRootFiles() {
            // Stored as a string set under ROOT_FILES. With no recorded context, or with the key
            // absent, the empty set yields an empty array. toArray copies into a new array, so a
            // caller changing the array does not touch the set SharedPreferences keeps, which must
            // not be modified.
            Set<String> files = appContext == null ? Collections.<String>emptySet()
                    : prefs(appContext, FILE).getStringSet("ROOT_FILES", Collections.<String>emptySet());
            return files.toArray(new String[0]);
        }

        public static String getSuCommand() {
            return getHidden("SU_COMMAND");
        }

        public static String getRootCheckCommand() {
            return getHidden("ROOT_CHECK_COMMAND");
        }

        public static String getTestKeysTag() {
            return getHidden("TEST_KEYS_TAG");
        }
        // endregion

        // region user and company
        public static String getUserName(Context context) {
            return getString(context, FILE, "USER_NAME", "");
        }

        public static void setUserName(Context context, String userName) {
            putString(context, FILE, "USER_NAME", userName);
        }

        public static String getUserEmail(Context context) {
            return getString(context, FILE, "USER_EMAIL", "");
        }

        public static void setUserEmail(Context context, String email) {
            putString(context, FILE, "USER_EMAIL", email);
        }

        public static String getUserRole(Context context) {
            return getString(context, FILE, "USER_ROLE", "");
        }

        public static void setUserRole(Context context, String role) {
            putString(context, FILE, "USER_ROLE", role);
        }

        public static String getProfileImageUrl(Context context) {
            return getString(context, FILE, "PROFILE_IMAGE_URL", "");
        }

        public static void setProfileImageUrl(Context context, String url) {
            putString(context, FILE, "PROFILE_IMAGE_URL", url);
        }

        public static String getCompanyId(Context context) {
            return getString(context, FILE, "COMPANY_ID", "");
        }

        public static void setCompanyId(Context context, String companyId) {
            putString(context, FILE, "COMPANY_ID", companyId);
        }

        public static String getCompanyName(Context context) {
            return getString(context, FILE, "COMPANY_NAME", "");
        }

        public static void setCompanyName(Context context, String companyName) {
            putString(context, FILE, "COMPANY_NAME", companyName);
        }

        public static String getCompanyCode(Context context) {
            return getString(context, FILE, "COMPANY_CODE", "");
        }

        public static void setCompanyCode(Context context, String companyCode) {
            putString(context, FILE, "COMPANY_CODE", companyCode);
        }

        public static String getDepartmentName(Context context) {
            return getString(context, FILE, "DEPARTMENT_NAME", "");
        }

        public static void setDepartmentName(Context context, String departmentName) {
            putString(context, FILE, "DEPARTMENT_NAME", departmentName);
        }

        public static String getUseInttId(Context context) {
            return getString(context, FILE, "USE_INTT_ID", "");
        }

        /**
         * DOMAIN, SERVICE_CODE, SERVICE_TYPE, BRAND_NAME, ORGANIZATION_ID, SERVER_ID, DVSN_CD and
         * BSNN_NM are not in LOGIN_KEYS, so they outlast clearLoginInfo and are removed only by
         * clearConfig.
         */
        public static String getDomain(Context context) {
            return getString(context, FILE, "DOMAIN", "");
        }

        public static String getServiceCode(Context context) {
            return getString(context, FILE, "SERVICE_CODE", "");
        }

        public static String getServiceType(Context context) {
            return getString(context, FILE, "SERVICE_TYPE", "");
        }

        public static void setServiceType(Context context, String serviceType) {
            putString(context, FILE, "SERVICE_TYPE", serviceType);
        }

        public static String getBrandName(Context context) {
            return getString(context, FILE, "BRAND_NAME", "");
        }

        public static String getOrganizationId(Context context) {
            return getString(context, FILE, "ORGANIZATION_ID", "");
        }

        public static String getServerId(Context context) {
            return getString(context, FILE, "SERVER_ID", "");
        }

        public static String getContractYn(Context context) {
            // Flags here have their own defaults: CONTRACT_YN reads "N" and BUSINESS_YN below
            // reads "Y" until values are stored.
            return getString(context, FILE, "CONTRACT_YN", "N");
        }

        public static void setContractType(Context context, String contractType) {
            // Writes CONTRACT_TYPE, a separate key from the CONTRACT_YN that getContractYn reads.
            putString(context, FILE, "CONTRACT_TYPE", contractType);
        }

        public static String getBusinessYn(Context context) {
            return getString(context, FILE, "BUSINESS_YN", "Y");
        }

        public static String getGroupwareCompanyCode(Context context) {
            return getString(context, FILE, "GROUPWARE_COMPANY_CODE", "");
        }

        public static String getGroupwareUserKey(Context context) {
            return getString(context, FILE, "GROUPWARE_USER_KEY", "");
        }

        public static String getDVSN_CD(Context context) {
            return getString(context, FILE, "DVSN_CD", "");
        }

        public static String getUSER_SQ(Context context) {
            return getString(context, FILE, "USER_SQ", "");
        }

        /**
         * USER_SQ is in LOGIN_KEYS, so sign-out removes it and getUSER_SQ then returns empty text.
         */
        public static void setUSER_SQ(Context context, String userSq) {
            putString(context, FILE, "USER_SQ", userSq);
        }

        public static String getEmplCd(Context context) {
            return getString(context, FILE, "EMPL_CD", "");
        }

        public static String getBsnnNm(Context context) {
            return getString(context, FILE, "BSNN_NM", "");
        }

        public static void setIdcardActive(Context context, boolean active) {
            // Stored with putBoolean, so any reader of IDCARD_ACTIVE must use getBoolean rather
            // than getString.
            putBoolean(context, FILE, "IDCARD_ACTIVE", active);
        }
        // endregion

        // region plan and deploy list (kept as the server's strings)
        public static String getFuncDeployList(Context context) {
            // Defaults to "{}", an empty JSON object, so the value can be parsed before any deploy
            // list was stored. setFuncDeployList stores the text unchecked, so whatever it was
            // given comes back unchanged.
            return getString(context, FILE, "FUNC_DEPLOY_LIST", "{}");
        }

        public static void setFuncDeployList(Context context, String deployListJson) {
            putString(context, FILE, "FUNC_DEPLOY_LIST", deployListJson);
        }

        public static void setBuyInfo(Context context, String buyInfo) {
            putString(context, FILE, "BUY_INFO", buyInfo);
        }

        public static void setLimitYn(Context context, String limitYn) {
            putString(context, FILE, "LIMIT_YN", limitYn);
        }

        public static void setPlanCode(Context context, String planCode) {
            putString(context, FILE, "PLAN_CODE", planCode);
        }

        public static void setProjectCreateLimit(Context context, String limit) {
            putString(context, FILE, "PROJECT_CREATE_LIMIT", limit);
        }

        public static void setProjectJoinLimit(Context context, String limit) {
            putString(context, FILE, "PROJECT_JOIN_LIMIT", limit);
        }

        public static void setRestrictionList(Context context, String restrictionList) {
            putString(context, FILE, "RESTRICTION_LIST", restrictionList);
        }

        public static void setLogoType(Context context, String logoType) {
            putString(context, FILE, "LOGO_TYPE", logoType);
        }

        public static void setWifiCheckYn(Context context, String wifiCheckYn) {
            putString(context, FILE, "WIFI_CHECK_YN", wifiCheckYn);
        }

        /**
         * BADGE_COUNT is kept as text; getBadgeCount reads it back with "0" as its default.
         */
        public static void setBadgeCount(Context context, String badgeCount) {
            putString(context, FILE, "BADGE_COUNT", badgeCount);
        }

        public static void setAlarmTime(Context context, String alarmTime) {
            putString(context, FILE, "ALARM_TIME", alarmTime);
        }

        public static void setFolderList(Context context, String folderList) {
            putString(context, FILE, "FOLDER_LIST", folderList);
        }

        /** A JSON array text. */
        public static String getFolderColorList(Context context) {
            // The default "[]" parses as an empty JSON array, unlike getFolderList, whose default
            // is empty text.
            return getString(context, FILE, "FOLDER_COLOR_LIST", "[]");
        }

        public static String getInviteLimitFlag(Context context) {
            return getString(context, FILE, "INVITE_LIMIT_FLAG", "");
        }

        public static String getInviteLinkHideYn(Context context) {
            return getString(context, FILE, "INVITE_LINK_HIDE_YN", "N");
        }

        public static String getVideoConferenceYn(Context context) {
            return getString(context, FILE, "VIDEO_CONFERENCE_YN", "N");
        }

        public static String getBadgeDisplayYn(Context context) {
            return getString(context, FILE, "BADGE_DISPLAY_YN", "Y");
        }

        /**
         * setOverlayServiceYn writes this same INCOMING_CALL_VIEW_YN key, so both setters change
         * the value returned here.
         */
        public static String getIncomingCallViewYN(Context context) {
            return getString(context, FILE, "INCOMING_CALL_VIEW_YN", "N");
        }
        // endregion

        // region display
        /** Theme name: Default, Newspaper, Broadcast, Entertainment, Leisure or Hyundai. */
        public static String getThemeName(Context context) {
            // "Default" is returned while THEME_NAME is absent, and it survives sign-out because
            // the key is not in LOGIN_KEYS.
            return getString(context, FILE, "THEME_NAME", "Default");
        }

        public static void setThemeName(Context context, String themeName) {
            putString(context, FILE, "THEME_NAME", themeName);
        }

        public static String getHeaderColor(Context context) {
            return getString(context, FILE, "HEADER_COLOR", "");
        }

        public static String getHeaderImage(Context context) {
            return getString(context, FILE, "HEADER_IMAGE", "");
        }

        /** "0" list, "1" magazine. */
        public static String getViewType(Context context) {
            return getString(context, FILE, "VIEW_TYPE", "0");
        }

        public static void setViewType(Context context, String viewType) {
            putString(context, FILE, "VIEW_TYPE", viewType);
        }

        /** "F" shows posts as a feed, anything else as a list. */
        public static String getPostViewType(Context context) {
            // An absent key gives empty text, which is not "F", so posts show as a list until a
            // type is stored.
            return getString(context, FILE, "POST_VIEW_TYPE", "");
        }

        public static String getTextSizeName(Context context) {
            return getString(context, FILE, "TEXT_SIZE_NAME", "");
        }

        /** Post text size in pixels. */
        public static float getFontSize(Context context) {
            // Stored in pixels, not sp. Until a size is set, the default is 15 sp converted with
            // the current display metrics; for example, a scaled density of 3.0 gives 45.0. A
            // stored value is not rescaled when the density or the system font scale changes
            // later.
            return prefs(context, FILE).getFloat("FONT_SIZE", defaultFontSize(context));
        }

        /** Chat message text size in pixels. */
        public static float getChatFontSize(Context context) {
            // Shares FONT_SIZE's default. setTextSize writes both keys with one value, so after it
            // runs the two sizes are equal.
            return prefs(context, FILE).getFloat("CHAT_FONT_SIZE", defaultFontSize(context));
        }

        private static float defaultFontSize(Context context) {
            // applyDimension with COMPLEX_UNIT_SP multiplies by scaledDensity, which already
            // includes the user's font scale.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        }

        public static String getLanguage(Context context) {
            return getString(context, FILE, "LANGUAGE", "");
        }

        public static void setLanguage(Context context, String language) {
            putString(context, FILE, "LANGUAGE", language);
        }

        public static boolean isShowBanner(Context context) {
            // SHOW_BANNER reads false until setShowBanner stores a value.
            return getBoolean(context, FILE, "SHOW_BANNER", false);
        }

        public static void setShowBanner(Context context, boolean show) {
            putBoolean(context, FILE, "SHOW_BANNER", show);
        }

        public static void setOverlayServiceYn(Context context, String overlayServiceYn) {
            // Stores under INCOMING_CALL_VIEW_YN, the key getIncomingCallViewYN reads.
            putString(context, FILE, "INCOMING_CALL_VIEW_YN", overlayServiceYn);
        }
        // endregion

        // region app lock
        public static String getLockPassword(Context context) {
            // LOCK_PASSWORD is one of LOGIN_KEYS, so signing out removes the lock password.
            return getString(context, FILE, "LOCK_PASSWORD", "");
        }

        public static void setLockPassword(Context context, String password) {
            putString(context, FILE, "LOCK_PASSWORD", password);
        }

        /** "Y" while a lock password is set. */
        public static String getPasswordUse(Context context) {
            // Derived, not stored: no PASSWORD_USE key exists. After clearLoginInfo removes
            // LOCK_PASSWORD this returns "N" with no separate write.
            return TextUtils.isEmpty(getLockPassword(context)) ? "N" : "Y";
        }

        public static String getFingerprintUse(Context context) {
            // FINGERPRINT_USE is not in LOGIN_KEYS, so it keeps its value after sign-out, while
            // LOCK_PASSWORD is removed.
            return getString(context, FILE, "FINGERPRINT_USE", "N");
        }

        public static void setFingerprintUse(Context context, String use) {
            putString(context, FILE, "FINGERPRINT_USE", use);
        }
        // endregion

        // region permissions answered
        public static void setStoragePermissionDenied(Context context, boolean denied) {
            // These permission answers are stored with putBoolean, so readers of the keys must use
            // getBoolean.
            putBoolean(context, FILE, "STORAGE_PERMISSION_DENIED", denied);
        }

        public static void setCameraPermissionDenied(Context context, boolean denied) {
            putBoolean(context, FILE, "CAMERA_PERMISSION_DENIED", denied);
        }

        public static void setPhonePermissionDenied(Context context, boolean denied) {
            putBoolean(context, FILE, "PHONE_PERMISSION_DENIED", denied);
        }

        /** True once the user denied reading contacts. */
        public static boolean isResponsePermissionsReadContacts(Context context) {
            return getBoolean(context, FILE, "RESPONSE_PERMISSIONS_READ_CONTACTS", false);
        }

        public static void setResponsePermissionsReadContacts(Context context, boolean responded) {
            putBoolean(context, FILE, "RESPONSE_PERMISSIONS_READ_CONTACTS", responded);
        }
        // endregion

        // region push and notification channels
        public static boolean getPushOn(Context context) {
            // True while PUSH_ON was never written, so push starts switched on for a new install.
            return getBoolean(context, FILE, "PUSH_ON", true);
        }

        public static void setPushOn(Context context, boolean pushOn) {
            putBoolean(context, FILE, "PUSH_ON", pushOn);
        }

        public static String getCHANNEL_ID_PROJECT(Context context) {
            // The default is the key's own name, so a usable channel id comes back before any is
            // stored; the same holds for the chatting channel below.
            return getString(context, FILE, "CHANNEL_ID_PROJECT", "CHANNEL_ID_PROJECT");
        }

        public static String getCHANNEL_ID_CHATTING(Context context) {
            return getString(context, FILE, "CHANNEL_ID_CHATTING", "CHANNEL_ID_CHATTING");
        }

        /** Serial of the chat room on screen. */
        public static String chattingRoomSrno(Context context) {
            return getString(context, FILE, "CHATTING_ROOM_SRNO", "");
        }
        // endregion

        // region mail
        /** E-mail of the mail account in use. */
        public static String getCurrentEmail(Context context) {
            // CURRENT_EMAIL and SELECTED_EMAIL are both in LOGIN_KEYS and are cleared on sign-out.
            return getString(context, FILE, "CURRENT_EMAIL", "");
        }

        public static void setCurrentEmail(Context context, String email) {
            putString(context, FILE, "CURRENT_EMAIL", email);
        }

        public static void setMailPassword(Context context, String password) {
            // MAIL_PASSWORD is one of LOGIN_KEYS, so sign-out removes it.
            putString(context, FILE, "MAIL_PASSWORD", password);
        }

        /** E-mail of the account picked in the mail drawer. */
        public static String getSelectedEmail(Context context) {
            return getString(context, FILE, "SELECTED_EMAIL", "");
        }

        public static void setSelectedEmail(Context context, String email) {
            putString(context, FILE, "SELECTED_EMAIL", email);
        }

        public static void setSelectedType(Context context, String type) {
            // SELECTED_TYPE is not in LOGIN_KEYS, unlike SELECTED_EMAIL, so it stays after
            // sign-out.
            putString(context, FILE, "SELECTED_TYPE", type);
        }

        /** Time of the last mail push check, System.currentTimeMillis() as text. */
        public static String getPushTime(Context context) {
            // The "0" default parses as a long to 0, the start of the epoch, so any real timestamp
            // compares as later.
            return getString(context, FILE, "PUSH_TIME", "0");
        }

        public static void setPushTime(Context context, String pushTime) {
            putString(context, FILE, "PUSH_TIME", pushTime);
        }
        // endregion

        // region app state
        public static String getAppVersion(Context context) {
            try {
                // versionName comes from the package's own PackageInfo. NameNotFoundException or
                // any other failure returns empty text instead of propagating.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                return "";
            }
        }

        public static String getOsVersion(Context context) {
            // Ignores the context and returns the platform's release string.
            return Build.VERSION.RELEASE;
        }

        public static String getUpdateCheckDate(Context context) {
            return getString(context, FILE, "UPDATE_CHECK_DATE", "");
        }

        public static void setUpdateCheckDate(Context context, String date) {
            putString(context, FILE, "UPDATE_CHECK_DATE", date);
        }

        public static String getLastAppUseTime(Context context) {
            return getString(context, FILE, "LAST_APP_USE_TIME", "");
        }

        public static void setLastAppUseTime(Context context, String time) {
            putString(context, FILE, "LAST_APP_USE_TIME", time);
        }

        /** True until the clipboard was checked once for an invitation key. */
        public static boolean isClipboardCheckEnabled(Context context) {
            // True while the key is absent; storing false through the setter turns the check off
            // for good, since clearLoginInfo does not remove this key.
            return getBoolean(context, FILE, "CLIPBOARD_CHECK_ENABLED", true);
        }

        public static void setClipboardCheckEnabled(Context context, boolean enabled) {
            putBoolean(context, FILE, "CLIPBOARD_CHECK_ENABLED", enabled);
        }

        public static void setRefreshProjectList(Context context, boolean refresh) {
            // Each refresh flag is stored with putBoolean, so a reader of these keys must use
            // getBoolean; getString on them throws ClassCastException.
            putBoolean(context, FILE, "REFRESH_PROJECT_LIST", refresh);
        }

        public static void setRefreshChatList(Context context, boolean refresh) {
            putBoolean(context, FILE, "REFRESH_CHAT_LIST", refresh);
        }

        public static void setRefreshAlarmList(Context context, boolean refresh) {
            putBoolean(context, FILE, "REFRESH_ALARM_LIST", refresh);
        }

        public static void setRefreshPostList(Context context, boolean refresh) {
            putBoolean(context, FILE, "REFRESH_POST_LIST", refresh);
        }

        public static void setRefreshSettings(Context context, boolean refresh) {
            putBoolean(context, FILE, "REFRESH_SETTINGS", refresh);
        }
        // endregion

        public static void setLoginOption(Context context, String loginOption) {
            // LOGIN_OPTION is in LOGIN_KEYS, so sign-out removes it.
            putString(context, FILE, "LOGIN_OPTION", loginOption);
        }

        /** The sign-in token the login reply gives; the token login of later launches sends it. */
        public static void setTokenId(Context context, String tokenId) {
            // TOKEN_ID is one of LOGIN_KEYS, so after clearLoginInfo there is no token left for a
            // token login.
            putString(context, FILE, "TOKEN_ID", tokenId);
        }

        /** The folder list (JSON array text) stored from the last COLABO2_FLD_L102 reply. */
        public static String getFolderList(Context context) {
            // The default is empty text, not "[]", so a JSON array parse of the default throws;
            // check for empty first.
            return getString(context, FILE, "FOLDER_LIST", "");
        }

        /** The unread count stored from the last COLABO2_BUY_R001 reply. */
        public static String getBadgeCount(Context context) {
            // "0" is returned until a count is stored through setBadgeCount.
            return getString(context, FILE, "BADGE_COUNT", "0");
        }

        /** The user's home tabs of the last FLOW_HOME_R001 answer, [{SCRN_CD, SCRN_NM, OTPT_SQNC}] as JSON; the bottom menu shows them. */
        public static String getHomeTabs(Context context) {
            // HOME_TABS is in LOGIN_KEYS, so after sign-out this returns empty text until the next
            // answer is stored.
            return getString(context, FILE, "HOME_TABS", "");
        }

        public static void setHomeTabs(Context context, String homeTabs) {
            putString(context, FILE, "HOME_TABS", homeTabs);
        }

        /** Address of the chat socket.io server; the start and the tests point it at the stand-in. */
        public static void setChatSocketUrl(Context context, String url) {
            // CHAT_SOCKET_URL is not in LOGIN_KEYS, so the address outlasts sign-out; only
            // clearConfig removes it.
            putString(context, FILE, "CHAT_SOCKET_URL", url);
        }

        /** Employee code of the signed-in user (the ID card's barcode); set by the sign-in. */
        public static void setEmplCd(Context context, String emplCd) {
            // EMPL_CD is in LOGIN_KEYS and is removed on sign-out.
            putString(context, FILE, "EMPL_CD", emplCd);
        }

        /** Address of the groupware gateway (contact users and groups); a setting, so tests and other installs point it elsewhere. */
        public static String getGroupwareGatewayUrl(Context context) {
            // The built-in address applies only while GROUPWARE_GATEWAY_URL is absent. The key is
            // not in LOGIN_KEYS, so a changed address survives sign-out, but clearConfig removes
            // it.
            return getString(context, FILE, "GROUPWARE_GATEWAY_URL", "https://gateway.example/gw/ApiGate");
        }

        public static void setGroupwareGatewayUrl(Context context, String url) {
            putString(context, FILE, "GROUPWARE_GATEWAY_URL", url);
        }

        /** Text size of posts and chats: its name and the size in pixels. */
        public static void setTextSize(Context context, String name, float fontSize) {
            // Two applies: the name goes first, then both sizes in one editor, so FONT_SIZE and
            // CHAT_FONT_SIZE change together. A reader between the two applies can see the new
            // name with the old sizes. The sizes are floats because getFontSize reads them with
            // getFloat.
            putString(context, FILE, "TEXT_SIZE_NAME", name);
            prefs(context, FILE).edit().putFloat("FONT_SIZE", fontSize).putFloat("CHAT_FONT_SIZE", fontSize).apply();
        }
        // ---- flags CommonUtil reads (the settings reply writes them)
        public static String getChatMainYn(Context context) {
            // Each of these four flags defaults to "N" and survives clearLoginInfo, as none is in
            // LOGIN_KEYS.
            return getString(context, FILE, "CHAT_MAIN_YN", "N");
        }

        public static void setChatMainYn(Context context, String yn) {
            putString(context, FILE, "CHAT_MAIN_YN", yn);
        }

        public static String getTodoMenuHideYn(Context context) {
            return getString(context, FILE, "TODO_MENU_HIDE_YN", "N");
        }

        public static void setTodoMenuHideYn(Context context, String yn) {
            putString(context, FILE, "TODO_MENU_HIDE_YN", yn);
        }

        public static String getZoomAuthYn(Context context) {
            return getString(context, FILE, "ZOOM_AUTH_YN", "N");
        }

        public static void setZoomAuthYn(Context context, String yn) {
            putString(context, FILE, "ZOOM_AUTH_YN", yn);
        }

        public static String getSloganOnlyYn(Context context) {
            return getString(context, FILE, "SLOGAN_ONLY_YN", "N");
        }

        public static void setSloganOnlyYn(Context context, String yn) {
            putString(context, FILE, "SLOGAN_ONLY_YN", yn);
        }
    }

    /**
     * A file of its own, so neither clearConfig nor clearLoginInfo touches these values.
     */
    public static class Device {

        static final String FILE = "BizPref.Device";

        private Device() {
        }

        /** Stored once at first start and kept across launches and logouts. */
        public static String getDeviceId(Context context) {
            // Empty text until setDeviceId stores a value; this class does not create an id
            // itself.
            return getString(context, FILE, "DEVICE_ID", "");
        }

        public static void setDeviceId(Context context, String deviceId) {
            putString(context, FILE, "DEVICE_ID", deviceId);
        }

        public static String getPermissionGuideYn(Context context) {
            // Defaults differ: PERMISSION_GUIDE_YN reads "Y" and STATUS_BAR_YN below reads "N"
            // until stored.
            return getString(context, FILE, "PERMISSION_GUIDE_YN", "Y");
        }

        public static void setPermissionGuideYn(Context context, String yn) {
            putString(context, FILE, "PERMISSION_GUIDE_YN", yn);
        }

        public static String getStatusBarYn(Context context) {
            return getString(context, FILE, "STATUS_BAR_YN", "N");
        }

        public static void setAutoLoginYn(Context context, String yn) {
            putString(context, FILE, "AUTO_LOGIN_YN", yn);
        }

        public static void setForegroundYn(Context context, String yn) {
            putString(context, FILE, "FOREGROUND_YN", yn);
        }

        public static void setThemeYn(Context context, String yn) {
            putString(context, FILE, "THEME_YN", yn);
        }

    }

    /** The user's push settings, as COLABO2_SET_R101 sends them and the settings screen changes them. */
    public static class Push {

        /**
         * A separate file, so the push switches outlast both clearConfig and clearLoginInfo.
         */
        static final String FILE = "BizPref.Push";

        private Push() {
        }

        /** True once the push settings were stored here, so the server is not asked again. */
        public static boolean isPushSettingSaved(Context context) {
            // Uses contains rather than the getter, since getAllPushYN answers "Y" both for an
            // absent key and for a stored "Y". Only putAllPushYN creates the key, so storing the
            // other push values without it leaves this false.
            return prefs(context, FILE).contains("ALL_PUSH_YN");
        }

        public static String getAllPushYN(Context context) {
            // Every Y/N switch in this file defaults to "Y", except the snooze switch, which
            // defaults to "N".
            return getString(context, FILE, "ALL_PUSH_YN", "Y");
        }

        public static void putAllPushYN(Context context, String yn) {
            putString(context, FILE, "ALL_PUSH_YN", yn);
        }

        public static String getBoardPushYN(Context context) {
            return getString(context, FILE, "BOARD_PUSH_YN", "Y");
        }

        public static void putBoardPushYN(Context context, String yn) {
            putString(context, FILE, "BOARD_PUSH_YN", yn);
        }

        public static String getChannelProjectPushYN(Context context) {
            return getString(context, FILE, "CHANNEL_PROJECT_PUSH_YN", "Y");
        }

        public static void putChannelProjectPushYN(Context context, String yn) {
            putString(context, FILE, "CHANNEL_PROJECT_PUSH_YN", yn);
        }

        public static String getChannelMailPushYN(Context context) {
            return getString(context, FILE, "CHANNEL_MAIL_PUSH_YN", "Y");
        }

        public static void putChannelMailPushYN(Context context, String yn) {
            putString(context, FILE, "CHANNEL_MAIL_PUSH_YN", yn);
        }

        public static String getChannelChatPushYN(Context context) {
            return getString(context, FILE, "CHANNEL_CHAT_PUSH_YN", "Y");
        }

        public static void putChannelChatPushYN(Context context, String yn) {
            putString(context, FILE, "CHANNEL_CHAT_PUSH_YN", yn);
        }

        public static String getPushSoundYN(Context context) {
            return getString(context, FILE, "PUSH_SOUND_YN", "Y");
        }

        public static void putPushSoundYN(Context context, String yn) {
            putString(context, FILE, "PUSH_SOUND_YN", yn);
        }

        public static String getPushVibrateYN(Context context) {
            return getString(context, FILE, "PUSH_VIBRATE_YN", "Y");
        }

        public static void putPushVibrateYN(Context context, String yn) {
            putString(context, FILE, "PUSH_VIBRATE_YN", yn);
        }

        public static void setPushPreviewYn(Context context, String yn) {
            putString(context, FILE, "PUSH_PREVIEW_YN", yn);
        }

        public static String getPushSnoozeYN(Context context) {
            return getString(context, FILE, "PUSH_SNOOZE_YN", "N");
        }

        public static void putPushSnoozeYN(Context context, String yn) {
            putString(context, FILE, "PUSH_SNOOZE_YN", yn);
        }

        /** "HHmm". */
        public static String getPushSnoozeStartTime(Context context) {
            // With the end default of "0800", the default window starts later in the day than it
            // ends, so the span runs across midnight.
            return getString(context, FILE, "PUSH_SNOOZE_START_TIME", "2200");
        }

        public static void putPushSnoozeStartTime(Context context, String time) {
            putString(context, FILE, "PUSH_SNOOZE_START_TIME", time);
        }

        /** "HHmm". */
        public static String getPushSnoozeEndTime(Context context) {
            return getString(context, FILE, "PUSH_SNOOZE_END_TIME", "0800");
        }

        public static void putPushSnoozeEndTime(Context context, String time) {
            putString(context, FILE, "PUSH_SNOOZE_END_TIME", time);
        }

        /** Comma-separated days, 0 = Sunday .. 6 = Saturday. */
        public static String getPushSnoozeDay(Context context) {
            // Empty text while no day has been stored.
            return getString(context, FILE, "PUSH_SNOOZE_DAY", "");
        }

        public static void putPushSnoozeDay(Context context, String days) {
            putString(context, FILE, "PUSH_SNOOZE_DAY", days);
        }

        /** "0" always, "1" only with the screen off, "2" never. */
        public static String getPushScreenOnType(Context context) {
            return getString(context, FILE, "PUSH_SCREEN_ON_TYPE", "0");
        }

        public static void putPushScreenOnType(Context context, String type) {
            putString(context, FILE, "PUSH_SCREEN_ON_TYPE", type);
        }

        /** The chat list's own alarm switch (CHAT_ALAM_YN). */
        public static String getChatPushYn(Context context) {
            return getString(context, FILE, "CHAT_PUSH_YN", "Y");
        }

        public static void setChatPushYn(Context context, String yn) {
            putString(context, FILE, "CHAT_PUSH_YN", yn);
        }

        public static String getPushChatIdList(Context context) {
            // Kept as a single string; this class neither splits nor checks it. The flow id list
            // below is kept the same way.
            return getString(context, FILE, "PUSH_CHAT_ID_LIST", "");
        }

        public static void setPushChatIdList(Context context, String ids) {
            putString(context, FILE, "PUSH_CHAT_ID_LIST", ids);
        }

        public static String getPushFlowIdList(Context context) {
            return getString(context, FILE, "PUSH_FLOW_ID_LIST", "");
        }

        public static void setPushFlowIdList(Context context, String ids) {
            putString(context, FILE, "PUSH_FLOW_ID_LIST", ids);
        }
    }

    /** Task list filter of the all-projects view. Flags are "Y"/"N". */
    public static class AllFilter {

        /**
         * A file of its own; ProjectFilter uses the same key names in its own file, so the two
         * filters never share a value.
         */
        static final String FILE = "BizPref.AllFilter";

        private AllFilter() {
        }

        /** "1" requested to me, "2" requested by me, anything else all tasks. */
        public static String getFilterGb(Context context) {
            return getString(context, FILE, "FILTER_GB", "");
        }

        public static void setFilterGb(Context context, String filterGb) {
            putString(context, FILE, "FILTER_GB", filterGb);
        }

        public static String getFilterYn(Context context) {
            // Master switch of this filter, "N" until "Y" is stored. The FILTER_* switches also
            // default to "N".
            return getString(context, FILE, "FILTER_YN", "N");
        }

        public static String getFilterType(Context context) {
            return getString(context, FILE, "FILTER_TYPE", "");
        }

        public static String getOrderType(Context context) {
            return getString(context, FILE, "ORDER_TYPE", "");
        }

        public static String getFilterStart(Context context) {
            return getString(context, FILE, "FILTER_START", "");
        }

        public static String getFilterEnd(Context context) {
            return getString(context, FILE, "FILTER_END", "");
        }

        public static String getDateFilter(Context context) {
            return getString(context, FILE, "DATE_FILTER", "");
        }

        public static String getUserFilter(Context context) {
            return getString(context, FILE, "USER_FILTER", "");
        }

        public static String getFilterCardProjAlarm(Context context) {
            return getString(context, FILE, "FILTER_CARD_PROJ_ALARM", "N");
        }

        public static String getFilterCardBoard(Context context) {
            return getString(context, FILE, "FILTER_CARD_BOARD", "N");
        }

        public static String getFilterCardFolder(Context context) {
            return getString(context, FILE, "FILTER_CARD_FOLDER", "N");
        }

        public static String getFilterCardProject(Context context) {
            return getString(context, FILE, "FILTER_CARD_PROJECT", "N");
        }

        public static String getFilterTaskAlarm(Context context) {
            return getString(context, FILE, "FILTER_TASK_ALARM", "N");
        }

        public static String getFilterTm(Context context) {
            return getString(context, FILE, "FILTER_TM", "N");
        }

        public static String getFilterPriority(Context context) {
            return getString(context, FILE, "FILTER_PRIORITY", "N");
        }

        public static String getFilterFile(Context context) {
            return getString(context, FILE, "FILTER_FILE", "N");
        }

        public static String getFilterDate(Context context) {
            return getString(context, FILE, "FILTER_DATE", "N");
        }

        public static String getFilterStatus(Context context) {
            return getString(context, FILE, "FILTER_STATUS", "N");
        }

        public static String getPriorityUrgent(Context context) {
            // Every priority flag, like the status flags below, defaults to "Y" while its key is
            // absent.
            return getString(context, FILE, "PRIORITY_URGENT", "Y");
        }

        public static String getPriorityHigh(Context context) {
            return getString(context, FILE, "PRIORITY_HIGH", "Y");
        }

        public static String getPriorityNormal(Context context) {
            return getString(context, FILE, "PRIORITY_NORMAL", "Y");
        }

        public static String getPriorityLow(Context context) {
            return getString(context, FILE, "PRIORITY_LOW", "Y");
        }

        public static String getPriorityNone(Context context) {
            return getString(context, FILE, "PRIORITY_NONE", "Y");
        }

        public static String getRequestYn(Context context) {
            return getString(context, FILE, "REQUEST_YN", "Y");
        }

        public static String getProgressYn(Context context) {
            return getString(context, FILE, "PROGRESS_YN", "Y");
        }

        public static String getFeedbackYn(Context context) {
            return getString(context, FILE, "FEEDBACK_YN", "Y");
        }

        public static String getCompleteYn(Context context) {
            return getString(context, FILE, "COMPLETE_YN", "Y");
        }

        public static String getHoldYn(Context context) {
            return getString(context, FILE, "HOLD_YN", "Y");
        }

        // ---- written by the task filter screen
        public static void setFilterYn(Context context, String value) {
            // These setters write the same key names as ProjectFilter's, but into
            // BizPref.AllFilter.
            putString(context, FILE, "FILTER_YN", value);
        }

        public static void setOrderType(Context context, String value) {
            putString(context, FILE, "ORDER_TYPE", value);
        }

        public static void setFilterStart(Context context, String value) {
            putString(context, FILE, "FILTER_START", value);
        }

        public static void setFilterEnd(Context context, String value) {
            putString(context, FILE, "FILTER_END", value);
        }

        public static void setFilterTm(Context context, String value) {
            putString(context, FILE, "FILTER_TM", value);
        }

        public static void setFilterPriority(Context context, String value) {
            putString(context, FILE, "FILTER_PRIORITY", value);
        }

        public static void setFilterDate(Context context, String value) {
            putString(context, FILE, "FILTER_DATE", value);
        }

        public static void setFilterStatus(Context context, String value) {
            putString(context, FILE, "FILTER_STATUS", value);
        }

        public static void setFilterFile(Context context, String value) {
            putString(context, FILE, "FILTER_FILE", value);
        }
    }

    /** Task list filter inside one project; the project screen sets it before opening the tasks. */
    public static class ProjectFilter {

        /**
         * Keys match AllFilter's, but the values live in BizPref.ProjectFilter, so changing one
         * filter leaves the other as it was.
         */
        static final String FILE = "BizPref.ProjectFilter";

        private ProjectFilter() {
        }

        /** "1" requested to me, "2" requested by me, anything else all tasks. */
        public static String getFilterGb(Context context) {
            return getString(context, FILE, "FILTER_GB", "");
        }

        public static void setFilterGb(Context context, String filterGb) {
            putString(context, FILE, "FILTER_GB", filterGb);
        }

        public static String getFilterYn(Context context) {
            // "N" until setFilterYn stores another value; the FILTER_* switches below share that
            // default.
            return getString(context, FILE, "FILTER_YN", "N");
        }

        public static void setFilterYn(Context context, String yn) {
            putString(context, FILE, "FILTER_YN", yn);
        }

        public static String getFilterType(Context context) {
            // Empty text while FILTER_TYPE is absent.
            return getString(context, FILE, "FILTER_TYPE", "");
        }

        public static void setFilterType(Context context, String filterType) {
            putString(context, FILE, "FILTER_TYPE", filterType);
        }

        public static String getOrderType(Context context) {
            return getString(context, FILE, "ORDER_TYPE", "");
        }

        public static String getFilterStart(Context context) {
            return getString(context, FILE, "FILTER_START", "");
        }

        public static String getFilterEnd(Context context) {
            return getString(context, FILE, "FILTER_END", "");
        }

        public static String getDateFilter(Context context) {
            return getString(context, FILE, "DATE_FILTER", "");
        }

        public static String getUserFilter(Context context) {
            return getString(context, FILE, "USER_FILTER", "");
        }

        public static String getFilterCardProjAlarm(Context context) {
            return getString(context, FILE, "FILTER_CARD_PROJ_ALARM", "N");
        }

        public static String getFilterCardBoard(Context context) {
            return getString(context, FILE, "FILTER_CARD_BOARD", "N");
        }

        public static String getFilterCardFolder(Context context) {
            return getString(context, FILE, "FILTER_CARD_FOLDER", "N");
        }

        public static String getFilterCardProject(Context context) {
            return getString(context, FILE, "FILTER_CARD_PROJECT", "N");
        }

        public static String getFilterTaskAlarm(Context context) {
            return getString(context, FILE, "FILTER_TASK_ALARM", "N");
        }

        public static String getFilterTm(Context context) {
            return getString(context, FILE, "FILTER_TM", "N");
        }

        public static String getFilterPriority(Context context) {
            return getString(context, FILE, "FILTER_PRIORITY", "N");
        }

        public static String getFilterFile(Context context) {
            return getString(context, FILE, "FILTER_FILE", "N");
        }

        public static String getFilterDate(Context context) {
            return getString(context, FILE, "FILTER_DATE", "N");
        }

        public static String getFilterStatus(Context context) {
            return getString(context, FILE, "FILTER_STATUS", "N");
        }

        /**
         * The priority flags default to "Y" while absent, as in AllFilter.
         */
        public static String getPriorityUrgent(Context context) {
            return getString(context, FILE, "PRIORITY_URGENT", "Y");
        }

        public static String getPriorityHigh(Context context) {
            return getString(context, FILE, "PRIORITY_HIGH", "Y");
        }

        public static String getPriorityNormal(Context context) {
            return getString(context, FILE, "PRIORITY_NORMAL", "Y");
        }

        public static String getPriorityLow(Context context) {
            return getString(context, FILE, "PRIORITY_LOW", "Y");
        }

        public static String getPriorityNone(Context context) {
            return getString(context, FILE, "PRIORITY_NONE", "Y");
        }

        public static String getRequestYn(Context context) {
            return getString(context, FILE, "REQUEST_YN", "Y");
        }

        /**
         * Status flags default to "Y" and can be set one by one here; each setter is its own
         * apply.
         */
        public static void setRequestYn(Context context, String yn) {
            putString(context, FILE, "REQUEST_YN", yn);
        }

        public static String getProgressYn(Context context) {
            return getString(context, FILE, "PROGRESS_YN", "Y");
        }

        public static void setProgressYn(Context context, String yn) {
            putString(context, FILE, "PROGRESS_YN", yn);
        }

        public static String getFeedbackYn(Context context) {
            return getString(context, FILE, "FEEDBACK_YN", "Y");
        }

        public static void setFeedbackYn(Context context, String yn) {
            putString(context, FILE, "FEEDBACK_YN", yn);
        }

        public static String getCompleteYn(Context context) {
            return getString(context, FILE, "COMPLETE_YN", "Y");
        }

        public static void setCompleteYn(Context context, String yn) {
            putString(context, FILE, "COMPLETE_YN", yn);
        }

        public static String getHoldYn(Context context) {
            return getString(context, FILE, "HOLD_YN", "Y");
        }

        public static void setHoldYn(Context context, String yn) {
            putString(context, FILE, "HOLD_YN", yn);
        }

        // ---- written by the task filter screen
        public static void setOrderType(Context context, String value) {
            // These setters write the same key names the getters above read, within this class's
            // own file.
            putString(context, FILE, "ORDER_TYPE", value);
        }

        public static void setFilterStart(Context context, String value) {
            putString(context, FILE, "FILTER_START", value);
        }

        public static void setFilterEnd(Context context, String value) {
            putString(context, FILE, "FILTER_END", value);
        }

        public static void setFilterTm(Context context, String value) {
            putString(context, FILE, "FILTER_TM", value);
        }

        public static void setFilterPriority(Context context, String value) {
            putString(context, FILE, "FILTER_PRIORITY", value);
        }

        public static void setFilterDate(Context context, String value) {
            putString(context, FILE, "FILTER_DATE", value);
        }

        public static void setFilterStatus(Context context, String value) {
            putString(context, FILE, "FILTER_STATUS", value);
        }

        public static void setFilterFile(Context context, String value) {
            putString(context, FILE, "FILTER_FILE", value);
        }
    }
}
