/*
 * Stand-in for the app's own server (mobile gateway): the message ids of the app start and
 * sign-in (version check, invitation, login, plan, settings, logo, server time, logout, push
 * removal), each answered from the GatewayStore and the request. Login checks the stored
 * password or token (or, for Kakao/Google types, a link kept on the user); the plan is the
 * store's default (basic, unpaid) unless the store says otherwise.
 */
package stubs.gateway;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import static stubs.gateway.ContentHandlers.contains;
import static stubs.gateway.ContentHandlers.now;
import static stubs.gateway.ContentHandlers.requireUser;
import static stubs.gateway.GatewayStore.row;

public class StartHandlers implements HandlerSet {

    public static final String LOGIN_OK = "0000";
    public static final String LOGIN_NO_USER = "1001";
    public static final String LOGIN_MISMATCH = "1002";
    public static final String LOGIN_NOT_IN_USE = "1003";

    @Override
    public void register(Map<String, MessageHandler> table) {
        table.put("FLOW_MG_R001", StartHandlers::version);
        table.put("COLABO2_INVT_R001", StartHandlers::invitation);
        table.put("COLABO2_LOGIN_R003", StartHandlers::login);
        table.put("COLABO2_BUY_R001", StartHandlers::plan);
        table.put("COLABO2_SET_R101", StartHandlers::settings);
        table.put("COLABO2_LOGO_R001", StartHandlers::logo);
        table.put("FLOW_CUR_TIME_R001", StartHandlers::currentTime);
        table.put("COLABO2_LOGOUT_R001", StartHandlers::logout);
        table.put("COLABO2_FCM_PUSH_D001", StartHandlers::removePushToken);
    }

    /** FLOW_MG_R001: versions and notices of the app for its OS (and package, when one is stored). */
    static JSONArray version(GatewayStore store, JSONObject req) throws GatewayError {
        String osType = req.optString("OS_TYPE");
        String packageName = req.optString("PACKAGE_NAME");
        JSONObject version = null;
        for (JSONObject row : store.findAll("versions", "OS_TYPE", osType)) {
            String stored = row.optString("PACKAGE_NAME");
            if (stored.equals(packageName)) {
                version = row;
                break;
            }
            if (stored.isEmpty() && version == null) {
                version = row;
            }
        }
        if (version == null) {
            throw new GatewayError("2001", "No version information for " + osType);
        }
        // The install is unchecked ("Y") unless signatures are stored; then the app's must be one.
        JSONArray signatures = version.optJSONArray("SIGNATURES");
        String installCheck = "Y";
        if (signatures != null && signatures.length() > 0) {
            installCheck = "N";
            for (int i = 0; i < signatures.length(); i++) {
                if (signatures.optString(i).equals(req.optString("SIGNATURE"))) {
                    installCheck = "Y";
                }
            }
        }
        return new JSONArray().put(row(
                "LATEST_VERSION", version.optString("LATEST_VERSION"),
                "REQUIRED_VERSION", version.optString("REQUIRED_VERSION"),
                "RELEASE_DATE", version.optString("RELEASE_DATE"),
                "UPDATE_MESSAGE", version.optString("UPDATE_MESSAGE"),
                "FORCE_UPDATE_MESSAGE", version.optString("FORCE_UPDATE_MESSAGE"),
                "STORE_URL", version.optString("STORE_URL"),
                "INSTALL_CHECK_FLAG", installCheck,
                "SERVER_CONFIG", version.optString("SERVER_CONFIG"),
                "SERVER_NOTICE", version.optString("SERVER_NOTICE"),
                "SERVER_OPTION", version.optString("SERVER_OPTION")));
    }

    /** COLABO2_INVT_R001: the invitation of the key (or code); no record when there is none. */
    static JSONArray invitation(GatewayStore store, JSONObject req) {
        String key = req.optString("INVITE_KEY");
        if (key.isEmpty()) {
            key = req.optString("INVITE_CODE");
        }
        JSONObject invitation = key.isEmpty() ? null : store.find("invitations", "INVITE_KEY", key);
        if (invitation == null) {
            return new JSONArray();
        }
        JSONObject project = orEmpty(store.find("projects", "PROJECT_SRNO", invitation.optString("PROJECT_SRNO")));
        JSONObject inviter = orEmpty(store.find("users", "USER_ID", invitation.optString("INVITER_ID")));
        JSONObject company = orEmpty(store.find("companies", "COMPANY_ID", project.optString("COMPANY_ID")));
        JSONObject info = row(
                "PROJECT_SRNO", project.optString("PROJECT_SRNO"),
                "PROJECT_NAME", project.optString("PROJECT_NAME"),
                "INVITER_NAME", inviter.optString("USER_NAME"));
        return new JSONArray().put(row(
                "INVITE_SRNO", invitation.optString("INVITE_SRNO"),
                "INVITE_STATUS", invitation.optString("INVITE_STATUS"),
                "INVITER_ID", inviter.optString("USER_ID"),
                "INVITER_NAME", inviter.optString("USER_NAME"),
                "PROFILE_IMAGE", inviter.optString("PROFILE_IMAGE"),
                "PROJECT_SRNO", project.optString("PROJECT_SRNO"),
                "PROJECT_NAME", project.optString("PROJECT_NAME"),
                "COMPANY_NAME", company.optString("COMPANY_NAME"),
                "MESSAGE", invitation.optString("MESSAGE"),
                "INVITATION_INFO", info.toString()));
    }

    /**
     * COLABO2_LOGIN_R003: signs in by token (TOKEN_ID), password (PASSWORD) or, with neither, a
     * Kakao/Google login type (LOGIN_ID) linked on the user (SNS_LINKS). The outcome is in the
     * record's ERROR_CODE; a success records a session of the device.
     */
    static JSONArray login(GatewayStore store, JSONObject req) {
        String userId = req.optString("USER_ID");
        JSONObject user = userId.isEmpty() ? null : store.find("users", "USER_ID", userId);
        if (user == null) {
            return loginError(LOGIN_NO_USER, "The user is not registered.");
        }
        if ("N".equals(user.optString("USE_YN"))) {
            return loginError(LOGIN_NOT_IN_USE, "This account is not in use.");
        }
        String token = req.optString("TOKEN_ID");
        String password = req.optString("PASSWORD");
        boolean signedIn;
        if (!token.isEmpty()) {
            signedIn = token.equals(user.optString("TOKEN_ID"));
        } else if (!password.isEmpty()) {
            signedIn = password.equals(user.optString("PASSWORD"));
        } else {
            signedIn = contains(user.optJSONArray("SNS_LINKS"), req.optString("LOGIN_ID"));
        }
        if (!signedIn) {
            return loginError(LOGIN_MISMATCH, "The sign-in details do not match.");
        }
        String deviceId = req.optString("DEVICE_ID");
        store.delete("sessions", s -> userId.equals(s.optString("USER_ID")) && deviceId.equals(s.optString("DEVICE_ID")));
        store.insert("sessions", row(
                "USER_ID", userId,
                "DEVICE_ID", deviceId,
                "DEVICE_NAME", req.optString("DEVICE_NAME"),
                "LOGIN_ID", req.optString("LOGIN_ID"),
                "LOGIN_DTTM", now()));
        JSONObject company = orEmpty(store.find("companies", "COMPANY_ID", user.optString("COMPANY_ID")));
        // The reply carries the user's token for the token login of later launches (one is issued
        // when the user has none yet).
        if (user.optString("TOKEN_ID").isEmpty()) {
            GatewayStore.put(user, "TOKEN_ID", "token-" + java.util.UUID.randomUUID());
        }
        return new JSONArray().put(row(
                "ERROR_CODE", LOGIN_OK,
                "ERROR_MESSAGE", "",
                "USER_ID", userId,
                "USER_NAME", user.optString("USER_NAME"),
                "USER_EMAIL", user.optString("USER_EMAIL"),
                "USER_ROLE", user.optString("USER_ROLE"),
                "COMPANY_SRNO", user.optString("COMPANY_ID"),
                "COMPANY_NAME", company.optString("COMPANY_NAME"),
                "BRANCH_CODE", user.optString("BRANCH_CODE"),
                "BRANCH_DATA", user.optString("BRANCH_DATA"),
                "TOKEN_ID", user.optString("TOKEN_ID"),
                "EMPL_CD", user.optString("EMPL_CD")));
    }

    /** COLABO2_BUY_R001: the plan of the user's company, with the user's admin flag and counts. */
    static JSONArray plan(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        String userId = user.optString("USER_ID");
        String companyId = req.optString("COMPANY_ID");
        if (companyId.isEmpty()) {
            companyId = user.optString("COMPANY_ID");
        }
        JSONObject plan = store.plan(companyId);
        Object deployList = plan.opt("DEPLOY_LIST");
        GatewayStore.put(plan, "DEPLOY_LIST", deployList == null ? "" : deployList.toString());
        GatewayStore.put(plan, "ADMIN_YN", "ADMIN".equals(user.optString("USER_ROLE")) ? "Y" : "N");
        GatewayStore.put(plan, "PROJECT_COUNT", String.valueOf(
                store.select("projects", p -> contains(p.optJSONArray("MEMBERS"), userId)).size()));
        GatewayStore.put(plan, "BADGE_COUNT", String.valueOf(
                store.select("alarms", a -> userId.equals(a.optString("USER_ID")) && !"Y".equals(a.optString("READ_YN"))).size()));
        return new JSONArray().put(plan);
    }

    /**
     * COLABO2_SET_R101: the user's push and language settings (defaults, then the user's own), with
     * the USER_PUSH_* settings the notification screen stores through COLABO2_SET_U101.
     */
    static JSONArray settings(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        JSONObject settings = GatewayStore.copy(store.object("defaultUserSettings"));
        JSONObject own = store.find("userSettings", "USER_ID", user.optString("USER_ID"));
        if (own != null) {
            GatewayStore.merge(settings, own);
        }
        JSONObject reply = row(
                "PUSH_ALARM_YN", settings.optString("PUSH_ALARM_YN"),
                "PUSH_SOUND_YN", settings.optString("PUSH_SOUND_YN"),
                "PUSH_VIBRATE_YN", settings.optString("PUSH_VIBRATE_YN"),
                "PUSH_PREVIEW_YN", settings.optString("PUSH_PREVIEW_YN"),
                "LANGUAGE_CODE", settings.optString("LANGUAGE_CODE"));
        for (Iterator<String> names = settings.keys(); names.hasNext(); ) {
            String name = names.next();
            if (name.startsWith("USER_PUSH_")) {
                GatewayStore.put(reply, name, settings.optString(name));
            }
        }
        return new JSONArray().put(reply);
    }

    /** COLABO2_LOGO_R001: the logo of the company (the request's, else the user's). */
    static JSONArray logo(GatewayStore store, JSONObject req) throws GatewayError {
        String companyId = req.optString("COMPANY_ID");
        if (companyId.isEmpty()) {
            companyId = requireUser(store, req).optString("COMPANY_ID");
        }
        JSONObject company = store.find("companies", "COMPANY_ID", companyId);
        if (company == null) {
            throw new GatewayError("1004", "The company is not registered.");
        }
        return new JSONArray().put(row(
                "LOGO_TYPE", company.optString("LOGO_TYPE"),
                "LOGO_URL", company.optString("LOGO_URL")));
    }

    /** FLOW_CUR_TIME_R001: the server's clock and the alarm time of the settings. */
    static JSONArray currentTime(GatewayStore store, JSONObject req) {
        return new JSONArray().put(row(
                "CURRENT_TIME", now(),
                "ALARM_TIME", store.object("settings").optString("ALARM_TIME")));
    }

    /** COLABO2_LOGOUT_R001: ends the user's sessions and drops the device's push token. */
    static JSONArray logout(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        String deviceToken = req.optString("DEVICE_TOKEN");
        int sessions = store.delete("sessions", s -> userId.equals(s.optString("USER_ID")));
        store.delete("pushTokens", t -> userId.equals(t.optString("USER_ID"))
                && !deviceToken.isEmpty() && deviceToken.equals(t.optString("DEVICE_TOKEN")));
        return new JSONArray().put(row("USER_ID", userId, "SESSION_COUNT", String.valueOf(sessions)));
    }

    /** COLABO2_FCM_PUSH_D001: drops the user's push registration of this device token or FCM token. */
    static JSONArray removePushToken(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        String deviceToken = req.optString("DEVICE_TOKEN");
        String fcmToken = req.optString("FCM_TOKEN");
        int removed = store.delete("pushTokens", t -> userId.equals(t.optString("USER_ID"))
                && ((!deviceToken.isEmpty() && deviceToken.equals(t.optString("DEVICE_TOKEN")))
                || (!fcmToken.isEmpty() && fcmToken.equals(t.optString("FCM_TOKEN")))));
        return new JSONArray().put(row("USER_ID", userId, "DELETE_COUNT", String.valueOf(removed)));
    }

    private static JSONArray loginError(String code, String message) {
        return new JSONArray().put(row("ERROR_CODE", code, "ERROR_MESSAGE", message));
    }

    private static JSONObject orEmpty(JSONObject row) {
        return row == null ? new JSONObject() : row;
    }
}
