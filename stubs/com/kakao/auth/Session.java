// Stand-in for Kakao SDK v1 Session. There is no Kakao account or token here, so the session stays
// closed: an implicit open finds no stored token and activity results are never Kakao's. Nobody is
// signed in unless a test has set a Kakao user (UserManagement.setSignedInUser); then an implicit
// open tells the callbacks the session opened.
package com.kakao.auth;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {

    private static final Session currentSession = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<>();

    private Session() {
    }

    public static Session getCurrentSession() {
        return currentSession;
    }

    public synchronized void addCallback(ISessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Opens the session only from a stored access token (none here) or for the Kakao user a test
     * has set; returns whether it opened.
     */
    public boolean checkAndImplicitOpen() {
        if (!com.kakao.usermgmt.UserManagement.hasSignedInUser()) {
            return false;
        }
        final List<ISessionCallback> opened;
        synchronized (this) {
            opened = new ArrayList<>(callbacks);
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (ISessionCallback callback : opened) {
                callback.onSessionOpened();
            }
        });
        return true;
    }

    /**
     * No Kakao sign-in activity is ever started, so no result belongs to the session.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
