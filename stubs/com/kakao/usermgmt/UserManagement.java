// Stand-in for Kakao SDK v1 UserManagement. The Kakao session is never open here by itself: asking
// for the signed-in user reports a closed session unless a test has set one (setSignedInUser), and
// logout completes at once (and forgets that user). Callbacks run on the main thread, as in the real
// SDK.
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

public class UserManagement {

    private static final UserManagement instance = new UserManagement();

    /** Code handed to the callback for a request made without an open session (unauthorized). */
    private static final int CLIENT_ERROR_CODE_NOT_SIGNED_IN = -401;

    private UserManagement() {
    }

    public static UserManagement getInstance() {
        return instance;
    }

    private static MeV2Response signedInUser;

    /** For tests: the Kakao user the stand-in reports as signed in (null: nobody). */
    public static void setSignedInUser(MeV2Response user) {
        signedInUser = user;
    }

    public static boolean hasSignedInUser() {
        return signedInUser != null;
    }

    public void me(final MeV2ResponseCallback callback) {
        final MeV2Response user = signedInUser;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (user != null) {
                callback.onSuccess(user);
            } else {
                callback.onSessionClosed(new ErrorResult(CLIENT_ERROR_CODE_NOT_SIGNED_IN, "session is closed"));
            }
        });
    }

    public void requestLogout(final LogoutResponseCallback callback) {
        signedInUser = null;
        new Handler(Looper.getMainLooper()).post(callback::onCompleteLogout);
    }
}
