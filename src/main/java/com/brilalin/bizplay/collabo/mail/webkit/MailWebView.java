/*
 * Shows mail HTML in a WebView and hands any file download the page starts to the system
 * DownloadManager. setup must run with the host Activity before downloads, because it stores the
 * Activity that the download listener uses for system services, toasts, receivers and permission
 * requests, and it installs that listener. loadHtml renders a raw HTML string with no base URL.
 * Each download registers a single-use receiver that opens the saved file from the public
 * Downloads folder once that download finishes.
 */
package com.brilalin.bizplay.collabo.mail.webkit;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.sws.comm.debug.PrintLog;

import java.net.URLDecoder;

public class MailWebView extends WebView {
    /**
     * Set only by setup; it stays null after a constructor alone, so the download listener relies
     * on setup having been called.
     */
    private Activity activity = null;
    private BroadcastReceiver downloadReceiver = null;

    public MailWebView(Context context) {
        super(context);
    }

    public void setup(Activity activity) {
        this.activity = activity;
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true); // 먼저 이 옵션을 주어야 줌 컨트롤이 보이게 된다
        settings.setBuiltInZoomControls(true); // 멀티터치 활성화
        settings.setDisplayZoomControls(false); // 줌 인/줌 아웃 버튼 비활성화
        // Wide viewport plus overview mode zooms out on load so that wide mail layouts fit the
        // screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        this.setHorizontalScrollBarEnabled(false);  // 가로 스크롤바 제거
        this.setVerticalScrollBarEnabled(false);    // 세로 스크롤 바 제거
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.setDownloadListener(new CustomDownloadListener());
    }

    public void loadHtml(String data) {
        // With a null base URL the HTML loads into a blank origin, so relative links and images in
        // the mail have nothing to resolve against.
        this.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    public MailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public class CustomDownloadListener implements DownloadListener
    {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
        {
            try {
                // The name is guessed from the URL, Content-Disposition and MIME type, then
                // URL-decoded, and each slash or backslash becomes an underscore, so a decoded
                // name like a/b.pdf is saved as a_b.pdf directly in Downloads rather than in a
                // subfolder.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                fileName = URLDecoder.decode(fileName, "UTF-8").replace('/', '_').replace('\\', '_');

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimetype);

                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading file");
                request.setTitle(fileName);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                // The returned id is what the completion broadcast carries, which is how the
                // receiver below tells this download apart from others.
                long downloadId = dm.enqueue(request);

                Toast.makeText(activity, "Downloading File", Toast.LENGTH_LONG).show();

                // Built from the same sanitized name passed to setDestinationInExternalPublicDir,
                // so it points at the file the manager writes.
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;
                downloadReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // ACTION_DOWNLOAD_COMPLETE arrives for every finished download, and the -1
                        // default never matches a real id, so other downloads are ignored and the
                        // receiver stays registered until its own id comes.
                        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
                        try {
                            // Unregistering before opening keeps the receiver to one use; if
                            // opening throws, the error is logged and a message is shown.
                            activity.unregisterReceiver(this);
                            CommonUtil.openFile(activity, filePath);
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                            Toast.makeText(activity, R.string.DOWN_MSG_008, Toast.LENGTH_LONG).show();
                        }
                    }
                };
                activity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            } catch (Exception e) {
                // Any failure while building or enqueueing lands here: without storage write
                // permission the user is asked for it with request code 110 and the download is
                // not retried, otherwise the error is logged and a failure toast is shown.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                    }
                } else {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                    Toast.makeText(activity, "Download failed", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
