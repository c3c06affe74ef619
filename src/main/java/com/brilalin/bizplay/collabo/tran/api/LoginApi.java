package com.brilalin.bizplay.collabo.tran.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.login.LoginBranch;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_RES;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Signs the user in with COLABO2_LOGIN_R003, by the login types the app stores: "4" id (typed
 * password, or the stored token on a relaunch), "1" auto, "0" token, "2" certificate and "3"/"11"
 * sso (the stored token). A success stores the user, the login type and the token, then
 * {@link LoginBranch} opens the next screen; a failure shows the server's message and, for a
 * relaunch, clears the stored login and opens the sign-in screen.
 */
public class LoginApi {

    private static final String TR_CODE = "COLABO2_LOGIN_R003";

    /** Login types as stored in BizPref.Config (LOGIN_TYPE). */
    public static final String LOGIN_TYPE_TOKEN = "0";
    public static final String LOGIN_TYPE_AUTO = "1";
    public static final String LOGIN_TYPE_ID = "4";

    private final Activity activity;
    private ComTran comTran;
    private String loginOption = "";

    public LoginApi(Activity activity) {
        this.activity = activity;
    }

    /** Signs in again on a later launch with the stored token. */
    public void autoLogin(String userId, String password, String loginOption) {
        login(LOGIN_TYPE_AUTO, userId, password, loginOption);
    }

    /** Id login: the typed password, or (empty password) the stored token. */
    public void idLogin(String userId, String password, String loginOption) {
        login(LOGIN_TYPE_ID, userId, password, loginOption);
    }

    /** Token login: the given token, or the stored one when empty. */
    public void tokenLogin(String userId, String token) {
        login(LOGIN_TYPE_TOKEN, userId, "", TextUtils.isEmpty(token) ? null : token, "");
    }

    /** Certificate login of a stored certificate user; the session goes on with the stored token. */
    public void certificateLogin(String loginType, String userId, String credential, String email, Object certificate, String loginOption) {
        login(loginType, userId, "", loginOption);
    }

    /** SSO login of a stored sso user; the session goes on with the stored token. */
    public void ssoLogin(String loginType, String userId, String email, Object ssoData, String loginOption) {
        login(loginType, userId, "", loginOption);
    }

    /** The login option the requestStored... logins send: the given one when used, else none. */
    public void setLoginOption(boolean use, String option) {
        loginOption = use ? option : "";
    }

    /** Auto login of the stored user. */
    public void requestStoredAutoLogin() {
        autoLogin(BizPref.Config.getUserId(activity), "", loginOption);
    }

    /** SSO login of the stored user with the given sso data. */
    public void requestStoredSsoLogin(String ssoData) {
        ssoLogin("11", BizPref.Config.getUserId(activity), BizPref.Config.getUserEmail(activity), ssoData, loginOption);
    }

    /** Id login of the stored user (the stored token). */
    public void requestStoredIdLogin() {
        idLogin(BizPref.Config.getUserId(activity), "", loginOption);
    }

    /** Token login of the stored user (the stored token). */
    public void requestStoredTokenLogin() {
        tokenLogin(BizPref.Config.getUserId(activity), "");
    }

    /** Certificate login of the stored user. */
    public void requestStoredCertificateLogin() {
        certificateLogin("2", BizPref.Config.getUserId(activity), BizPref.Config.getEncryptedPassword(activity),
                BizPref.Config.getUserEmail(activity), null, loginOption);
    }

    /** Stops waiting for a login in progress. */
    public void cancelLogin() {
        if (comTran != null) {
            comTran.cancelRequest(TR_CODE);
        }
    }

    private void login(String loginType, String userId, String password, String loginOption) {
        login(loginType, userId, password, null, loginOption);
    }

    private void login(final String loginType, final String userId, String password, String token, final String loginOption) {
        try {
            TX_COLABO2_LOGIN_R003_REQ req = new TX_COLABO2_LOGIN_R003_REQ(activity, TR_CODE);
            req.setLoginId(loginType);
            req.setUserId(userId);
            if (!TextUtils.isEmpty(password)) {
                req.setPassword(password);
            } else {
                req.setTokenId(token != null ? token : BizPref.Config.getTokenId(activity));
            }
            req.setAppVersion(BizPref.Config.getAppVersion(activity));
            req.setOsVersion(BizPref.Config.getOsVersion(activity));
            req.setLanguage(BizPref.Config.getLanguage(activity));
            req.setDeviceId(BizPref.Device.getDeviceId(activity));
            req.setDeviceName("Android_" + Build.MANUFACTURER + "_" + Build.MODEL);

            comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    try {
                        TX_COLABO2_LOGIN_R003_RES res = new TX_COLABO2_LOGIN_R003_RES(activity, data, trCode);
                        if (ComTran.SUCCESS_CODE.equals(res.getErrorCode())) {
                            onSignedIn(res, loginType, loginOption);
                        } else {
                            onRefused(res.getErrorMessage());
                        }
                    } catch (Exception e) {
                        PrintLog.printException(LoginApi.class.getCanonicalName(), e);
                    }
                }

                @Override
                public void msgTrError(String trCode) {
                    super.msgTrError(trCode);
                    onRefused(null);
                }

                @Override
                public void msgTrFail(String trCode) throws Exception {
                    super.msgTrFail(trCode);
                    onRefused(null);
                }
            });
            comTran.sendRequest(TR_CODE, req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(LoginApi.class.getCanonicalName(), e);
        }
    }

    private void onSignedIn(TX_COLABO2_LOGIN_R003_RES res, String loginType, String loginOption) {
        BizPref.Config.setUserId(activity, res.getUserId());
        BizPref.Config.setCompanyId(activity, res.getCompanySrno());
        BizPref.Config.setUserName(activity, res.getUserName());
        BizPref.Config.setCompanyName(activity, res.getCompanyName());
        BizPref.Config.setUserEmail(activity, res.getUserEmail());
        BizPref.Config.setUserRole(activity, res.getUserRole());
        BizPref.Config.setCompanyCode(activity, res.getCompanySrno());
        BizPref.Config.setUSER_SQ(activity, res.getUserId());
        BizPref.Config.setEmplCd(activity, res.getEmplCd());
        // The intro's token service: a restart (theme change) signs in again with the stored token.
        BizPref.Config.setServiceType(activity, "7");
        BizPref.Config.setLoginType(activity, loginType);
        BizPref.Config.setLoginOption(activity, loginOption);
        if (!TextUtils.isEmpty(res.getTokenId())) {
            BizPref.Config.setTokenId(activity, res.getTokenId());
        }

        new LoginBranch(activity).route(res.getBranchCode(), res.getBranchData());
    }

    /**
     * The sign-in screen shows the message and stays; any other screen (a relaunch) drops the
     * stored login and opens the sign-in screen.
     */
    private void onRefused(String message) {
        if (!TextUtils.isEmpty(message)) {
            UIUtils.CollaboToast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
        if (!(activity instanceof LoginByAll)) {
            BizPref.clearLoginInfo(activity);
            activity.startActivity(new Intent(activity, LoginByAll.class));
            activity.finish();
        }
    }
}
