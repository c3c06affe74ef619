package com.brilalin.bizplay.collabo.mail;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;
import java.util.Set;

/**
 * Test stand-in for Google sign-in's token call (Play services is absent under Robolectric): only the
 * accounts a test signs in get a token; any other account stays signed out.
 */
@Implements(GoogleAuthUtil.class)
public class ShadowGoogleAuthUtil {

    static final Set<String> signedIn = new HashSet<>();

    @Implementation
    public static String getToken(Context context, String accountName, String scope) throws java.io.IOException {
        if (!signedIn.contains(accountName)) throw new java.io.IOException("BadAuthentication");
        return "token-" + accountName;
    }
}
