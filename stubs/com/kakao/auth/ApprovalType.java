// Stand-in for Kakao SDK v1 ApprovalType: the app's approval type for the Kakao session.
package com.kakao.auth;

public enum ApprovalType {
    INDIVIDUAL
}
