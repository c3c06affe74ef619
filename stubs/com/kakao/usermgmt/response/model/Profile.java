// Stand-in for Kakao SDK v1 Profile, a signed-in Kakao user's profile (never produced here).
package com.kakao.usermgmt.response.model;

public class Profile {

    private final String nickname;
    private final String profileImageUrl;

    Profile(String nickname, String profileImageUrl) {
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
