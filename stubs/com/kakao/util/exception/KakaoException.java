// Stand-in for Kakao SDK v1 KakaoException: the error a failed Kakao session open reports.
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {

    public KakaoException(String message) {
        super(message);
    }
}
