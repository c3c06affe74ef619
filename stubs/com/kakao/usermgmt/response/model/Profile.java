// Stand-in for Kakao SDK v1 Profile, a signed-in Kakao user's profile (none unless a test sets one, see UserManagement).
package com.kakao.usermgmt.response.model;

public class Profile {

    private final String nickname;
    private final String profileImageUrl;

    public Profile(String nickname, String profileImageUrl) {
        this.nickname = nickname;
        this.profileImageUrl = profileImageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }
}
