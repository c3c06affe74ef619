// Stand-in for Kakao SDK v1 AuthType, the sign-in routes a session may use. The app only builds an
// empty array of it, so no route is declared here.
package com.kakao.auth;

public enum AuthType {
}
