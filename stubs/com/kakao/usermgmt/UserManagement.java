// Stand-in for Kakao SDK v1 UserManagement. The Kakao session is never open here: asking for the
// signed-in user reports a closed session, and logout completes at once. Callbacks run on the main
// thread, as in the real SDK.
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;

public class UserManagement {

    private static final UserManagement instance = new UserManagement();

    /** Code handed to the callback for a request made without an open session (unauthorized). */
    private static final int CLIENT_ERROR_CODE_NOT_SIGNED_IN = -401;

    private UserManagement() {
    }

    public static UserManagement getInstance() {
        return instance;
    }

    public void me(final MeV2ResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onSessionClosed(new ErrorResult(CLIENT_ERROR_CODE_NOT_SIGNED_IN, "session is closed")));
    }

    public void requestLogout(final LogoutResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onCompleteLogout);
    }
}
