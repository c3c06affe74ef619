// Stand-in for Kakao SDK v1 UserAccount, the Kakao account of a signed-in user (none unless a test sets one, see UserManagement).
package com.kakao.usermgmt.response.model;

public class UserAccount {

    private final String email;
    private final Profile profile;

    public UserAccount(String email, Profile profile) {
        this.email = email;
        this.profile = profile;
    }

    public String getEmail() {
        return email;
    }

    public Profile getProfile() {
        return profile;
    }
}
