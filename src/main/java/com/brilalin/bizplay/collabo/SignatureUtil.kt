package com.brilalin.bizplay.collabo

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest

/**
 * The app's signing certificate as the server checks it: SHA-1 of the first signature, Base64
 * without line breaks; "" when the package has no signature.
 */
object SignatureUtil {

    @Suppress("DEPRECATION")
    fun getAppSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val signature = info.signatures?.firstOrNull() ?: return ""
        val digest = MessageDigest.getInstance("SHA").digest(signature.toByteArray())
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }
}
