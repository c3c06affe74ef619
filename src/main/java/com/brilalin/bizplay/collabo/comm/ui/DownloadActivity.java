package com.brilalin.bizplay.collabo.comm.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * Base of the in-app browsers (WebBrowser, WebViewer): hands a file the page offers for download to
 * the system's download manager, with the page's cookies and user agent, into the public Downloads
 * folder. The storage permission is checked by the caller (checkPermission).
 */
public class DownloadActivity extends BaseActivity {

    /** Starts the download of url as fileName; returns the download manager's id, or -1. */
    public long downloadFile(String url, String fileName, String userAgent, String mimeType) {
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || TextUtils.isEmpty(url)) {
            return -1;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (!TextUtils.isEmpty(mimeType)) {
            request.setMimeType(mimeType);
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        if (!TextUtils.isEmpty(cookies)) {
            request.addRequestHeader("cookie", cookies);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            request.addRequestHeader("User-Agent", userAgent);
        }
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        return manager.enqueue(request);
    }
}
