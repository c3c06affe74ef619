package com.brilalin.bizplay.collabo.comm.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brilalin.sws.comm.debug.PrintLog;

import java.net.URISyntaxException;

/**
 * 웹뷰에서 만난 intent:// 주소를 처리한다.
 * An intent:// URL names an app (package) and may carry a web page to use when that app is
 * missing (the "browser_fallback_url" extra). Only browsable activities are started, with no
 * component or selector taken from the page.
 */
public class DeepLinkUtils {

    private static final String EXTRA_BROWSER_FALLBACK_URL = "browser_fallback_url";

    private DeepLinkUtils() {
    }

    /**
     * Starts the app the intent:// URL names. When no app takes it, the URL that
     * {@link #resolveIntentUrl} gives is opened in a viewer instead (the fallback page, or the
     * store page of the package).
     */
    public static void startIntentUrl(Activity activity, String url) {
        try {
            Intent intent = parseBrowsableIntent(url);
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                PrintLog.debug("deeplink", "no activity for >> " + url);
            }

            String directUrl = resolveIntentUrl(activity, url);
            if (!TextUtils.isEmpty(directUrl)) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(directUrl));
                viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                activity.startActivity(viewIntent);
            }
        } catch (Exception e) {
            PrintLog.printException(DeepLinkUtils.class.getCanonicalName(), e);
        }
    }

    /**
     * Returns the URL to load in place of an intent:// URL: its browser_fallback_url when it has
     * one, else "market://details?id=" and its package. Returns null when the URL can't be parsed
     * or names neither.
     */
    public static String resolveIntentUrl(Activity activity, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

            String fallbackUrl = intent.getStringExtra(EXTRA_BROWSER_FALLBACK_URL);
            if (!TextUtils.isEmpty(fallbackUrl)) {
                return fallbackUrl;
            }

            String packageName = intent.getPackage();
            if (!TextUtils.isEmpty(packageName)) {
                return "market://details?id=" + packageName;
            }
        } catch (URISyntaxException e) {
            PrintLog.printException(DeepLinkUtils.class.getCanonicalName(), e);
        }

        return null;
    }

    /**
     * The intent an intent:// or other app URL names, browsable only, with no component, selector
     * or URI grant taken from the page. WebBrowser opens its app links through it too.
     */
    public static Intent parseBrowsableIntent(String url) throws URISyntaxException {
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }
}
