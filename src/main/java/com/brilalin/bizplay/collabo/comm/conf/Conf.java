package com.brilalin.bizplay.collabo.comm.conf;

import com.brilalin.bizplay.collabo.R;

/**
 * Build and flavor configuration. This build is the plain (default) app: every flavor and
 * customer switch is off.
 */
public class Conf {

    private Conf() {
    }

    /** Gateway address used until BizPref.Config.setServerUrl stores another one. */
    public static final String SERVER_URL = "https://primary.example/MobileGateway";

    /**
     * User-Agent sent with the app's requests. Collabo appends the device and language segments
     * at start, so callers read it at send time.
     */
    public static String userAgent = "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";

    public static boolean isDebug = false;

    // region flavor
    /** The plain app: notification tag and channels of the default flavor, floating status view. */
    public static boolean isDefaultFlavor = true;
    public static boolean IS_PRIMARY = false;
    public static boolean IS_SECONDARY = false;
    public static boolean IS_TERTIARY = false;
    public static boolean IS_GLOBAL = false;
    public static boolean isBusiness = false;
    public static boolean isEnterprise = false;
    public static boolean IS_PARTNER = false;
    public static boolean IS_PARTNER_LITE = false;
    public static boolean IS_STANDALONE = false;
    public static boolean IS_KSFC = false;
    public static boolean IS_CUSTOM_BRAND = false;
    public static boolean IS_ENTER_BRAND = false;
    public static boolean USE_MDM = false;
    public static boolean USE_APP_SHIELD = false;
    // endregion

    // region start screens and logos
    public static boolean USES_WALKTHROUGH = false;
    public static boolean USES_WALKTHROUGH_LOGIN = false;
    public static boolean USES_WALKTHROUGH_ON_FORCED_LOGOUT = false;
    public static boolean USE_BACKGROUND_SPLASH = false;
    public static boolean USE_BROWN_LOGO_SPLASH = false;
    public static boolean USE_FULLSCREEN_SPLASH = false;
    public static boolean USE_LOGO_SPLASH = false;
    public static boolean USE_PARTNER_SPLASH = false;
    public static boolean USE_SUBSCRIBER_SPLASH = false;
    public static boolean USE_SIGNUP_LOGO = false;
    public static boolean USES_ALTERNATE_LOGO = false;
    public static boolean USES_CUSTOM_LOGO = false;
    // endregion

    // region screens and menus
    public static boolean CAN_HIDE_OPEN_PROJECT = false;
    public static boolean DISABLE_TEXT_SELECTION = false;
    public static boolean HIDE_PRIVACY = false;
    public static boolean HIDE_PRIVACY_LINK = false;
    public static boolean HIDE_TERMS = false;
    public static boolean USE_SUPPORT = false;
    public static boolean IS_CONTACT_HIDDEN = false;
    public static boolean IS_PHONE_HIDDEN = false;
    public static boolean IS_PROFILE_INFO_HIDDEN = false;
    public static boolean IS_EXTN_SLOGAN_SHOWN = false;
    public static boolean IS_SHOW_USER_INFO = false;
    public static boolean IS_NOTICE_LINK_WITHOUT_EMAIL = false;
    public static boolean IS_HIDE_VIDEO_ID = false;
    public static boolean IS_HIDE_VIDEO_COPY = false;
    public static boolean hideProjectInfo = false;
    public static boolean hideKakaoInvite = false;
    public static boolean employeeInviteOnly = false;
    public static boolean useFixedInviteText = false;
    public static boolean useDefaultSearchHint = false;
    public static boolean useProjectNameTitle = false;
    // endregion

    // region files, maps, video
    public static boolean BLOCK_DANGEROUS_FILE = false;
    public static boolean UPLOAD_ONLY_IMAGE = false;
    public static boolean UPLOAD_ONLY_PDF = false;
    public static boolean GOOGLE_MAP_ONLY = false;
    public static boolean WEBSOCKET_ONLY = false;
    public static boolean isVideoConference = false;
    public static boolean isVideoOption = false;
    public static boolean chatVideoConference = false;
    public static boolean chatVideoMeeting = false;
    public static boolean zoomAuthCheck = false;
    // endregion

    /** String resource of the app's name. */
    public static int getAppNameRes() {
        return R.string.app_name;
    }

    public static String getPrivacyUrl() {
        return "https://primary.example/privacy";
    }

    public static String getServiceTermUrl() {
        return "https://primary.example/terms";
    }

    /** Company mail gateway (the EWS_ calls of retrofit.joins.ApiUtils); the tests and the start point it at the loopback stand-in. */
    public static String MAIL_GATEWAY_URL = "http://203.0.113.10:5001/";
    /** Groupware services (the GW_ calls of ApiUtils: new posts, board, approvals, secure mail). */
    public static String GROUPWARE_URL = "http://203.0.113.10:5003/";
    /** Root of the Gmail REST API (GmailNetwork); the tests point it at the loopback stand-in. */
    public static String GMAIL_ROOT_URL = "https://gmail.googleapis.com/";
}
