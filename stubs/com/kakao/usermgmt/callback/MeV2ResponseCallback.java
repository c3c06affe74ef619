// Stand-in for Kakao SDK v1 MeV2ResponseCallback: receives the signed-in Kakao user, or why there
// is none. The stand-in UserManagement only ever calls onSessionClosed.
package com.kakao.usermgmt.callback;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.MeV2Response;

public abstract class MeV2ResponseCallback {

    public abstract void onSessionClosed(ErrorResult errorResult);

    public abstract void onSuccess(MeV2Response result);

    public void onFailure(ErrorResult errorResult) {
    }
}
