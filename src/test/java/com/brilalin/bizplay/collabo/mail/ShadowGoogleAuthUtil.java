package com.brilalin.bizplay.collabo.mail;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;
import java.util.Set;

/**
 * Test stand-in for Google sign-in's token call (Play services is absent under Robolectric): only the
 * accounts a test signs in get a token; any other account stays signed out and is answered as
 * Google answers an account no longer signed in on the device (GoogleAuthException "BadAuthentication").
 */
@Implements(GoogleAuthUtil.class)
public class ShadowGoogleAuthUtil {

    static final Set<String> signedIn = new HashSet<>();

    @Implementation
    public static String getToken(Context context, String accountName, String scope) throws java.io.IOException, GoogleAuthException {
        if (!signedIn.contains(accountName)) throw new GoogleAuthException("BadAuthentication");
        return "token-" + accountName;
    }
}
