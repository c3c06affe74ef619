// Stand-in for Kakao SDK v1 KakaoSDK (not served by any registry reachable here). init keeps the
// adapter and reads its settings and application context, as the real SDK does; it signs nobody in.
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public final class KakaoSDK {

    private static KakaoAdapter adapter;

    private KakaoSDK() {
    }

    public static void init(KakaoAdapter kakaoAdapter) {
        if (kakaoAdapter == null) {
            throw new KakaoException("KakaoAdapter is null");
        }
        if (kakaoAdapter.getApplicationConfig().getApplicationContext() == null) {
            throw new KakaoException("application context is null");
        }
        kakaoAdapter.getSessionConfig();
        adapter = kakaoAdapter;
    }
}
