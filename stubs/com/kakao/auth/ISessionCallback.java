// Stand-in for Kakao SDK v1 ISessionCallback: told when a Kakao session opens or fails to open.
// The stand-in session never opens, so only onSessionOpenFailed is ever called.
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public interface ISessionCallback {

    void onSessionOpened();

    void onSessionOpenFailed(KakaoException exception);
}
