// Stand-in for Kakao SDK v1 LogoutResponseCallback: hears that a Kakao logout finished. As in the
// real SDK, a failed request also ends in onCompleteLogout unless the app overrides onFailure.
package com.kakao.usermgmt.callback;

import com.kakao.network.ErrorResult;

public abstract class LogoutResponseCallback {

    public abstract void onCompleteLogout();

    public void onFailure(ErrorResult errorResult) {
        onCompleteLogout();
    }
}
