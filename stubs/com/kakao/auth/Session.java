// Stand-in for Kakao SDK v1 Session. There is no Kakao account or token here, so the session stays
// closed: an implicit open finds no stored token and activity results are never Kakao's. The
// callbacks are kept but never told of an open. Nobody is signed in.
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
     * Opens the session only from a stored access token. None is ever stored here, so this returns
     * false and the session stays closed.
     */
    public boolean checkAndImplicitOpen() {
        return false;
    }

    /**
     * No Kakao sign-in activity is ever started, so no result belongs to the session.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
