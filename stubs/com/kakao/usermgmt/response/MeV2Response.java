// Stand-in for Kakao SDK v1 MeV2Response, the signed-in Kakao user. The stand-in never signs anyone
// in by itself: only a user a test sets (UserManagement.setSignedInUser) is handed to the app.
package com.kakao.usermgmt.response;

import com.kakao.usermgmt.response.model.UserAccount;

public class MeV2Response {

    private final long id;
    private final UserAccount kakaoAccount;

    public MeV2Response(long id, UserAccount kakaoAccount) {
        this.id = id;
        this.kakaoAccount = kakaoAccount;
    }

    public long getId() {
        return id;
    }

    public UserAccount getKakaoAccount() {
        return kakaoAccount;
    }
}
