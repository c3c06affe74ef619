// Stand-in for Kakao SDK v1 ISessionConfig: the session settings the app supplies (read by no one
// here, since the stand-in session never opens).
package com.kakao.auth;

public interface ISessionConfig {

    AuthType[] getAuthTypes();

    boolean isUsingWebviewTimer();

    boolean isSecureMode();

    ApprovalType getApprovalType();

    boolean isSaveFormData();
}
