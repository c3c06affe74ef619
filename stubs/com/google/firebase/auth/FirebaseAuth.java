// Stand-in for Firebase Authentication (Firebase is served only from Google's own repository).
// Nobody is ever signed in through it, so signing out leaves it signed out.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public void signOut() {
    }
}
