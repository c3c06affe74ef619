/*
 * Activity that shows one web page in a WebView with back, forward, home, share, refresh and close
 * buttons. onCreate binds the views, reads the "URL" extra and calls setupWebView, which clears
 * cookies, configures the view, installs a JavaScript bridge and the two client classes, then
 * loads the URL. CustomWebViewClient routes every navigation itself: intent and market links go to
 * other apps, some storage file links open in BizBrowser, and a request for the last loaded URL
 * acts as back. Downloads wait for storage permission, keeping the request in pending fields until
 * onRequestPermissionsResult.
 */
package com.brilalin.bizplay.collabo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.DownloadActivity;
import com.brilalin.bizplay.collabo.comm.ui.ShareDialog;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.DeepLinkUtils;
import com.brilalin.bizplay.collabo.retrofit.data.GW_APPROVALDETAIL_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewer extends DownloadActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that and after unbind.
     */
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.ivPrev) ImageView ivPrev;
    @BindView(R.id.ivNext) ImageView ivNext;
    @BindView(R.id.progressbar) ProgressBar progressbar;

    /**
     * Used both to ask checkPermission and to recognise the answer in onRequestPermissionsResult,
     * so both places must use this same value.
     */
    private final int storagePermissionRequestCode = 1;

    /**
     * pageLoaded starts false (default) and becomes true at the first 100 percent progress;
     * homeRequested is set by the home button and consumed in onPageFinished.
     */
    private boolean pageLoaded,homeRequested = false;

    /**
     * Details of the last download held back for permission; a newer held download overwrites them
     * before the grant arrives.
     */
    private String pendingDownloadUrl;
    private String pendingDownloadUserAgent;
    private String pendingDownloadFileName;
    private String pendingDownloadMimeType;

    /**
     * Starting address from the intent, reused by the home button; null if the extra is absent.
     */
    private String url;
    /**
     * Set only by loadUrlAndRecord and compared in shouldOverrideUrlLoading to spot a repeat
     * request.
     */
    private String lastLoadedUrl;  // 주소

    /**
     * Set by onBackPressed and cleared at the end of each shouldOverrideUrlLoading, so it affects
     * only the first navigation after a back press.
     */
    private boolean goingBack = false;

    /**
     * Both callbacks have empty bodies, so the result of openApproval's request has no effect in
     * this activity.
     */
    private EwsListener ewsListener = new EwsListener() {
        @Override
        public void onSuccess(Object data, Object obj) {

        }

        @Override
        public void onFailure(Object data, String msg) {

        }
    };

    private void startDownload(String url, String userAgent, String fileName, String mimeType) {
        try {
            // downloadFile comes from DownloadActivity; the toast appears only if it returns
            // without throwing.
            downloadFile(url, fileName, userAgent, mimeType);
            Toast.makeText(getApplicationContext(), "Downloading " + fileName, Toast.LENGTH_LONG).show();
        } catch (Exception e) { PrintLog.printException(getClass().getCanonicalName(), e); }
    }

    private void readUrlExtra() {
        url = getIntent().getStringExtra("URL");
    }

    private void setupWebView() {
        // Status bar color and mixed content mode need API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#3a3a3a"));
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Cookies are cleared before the first load, so each opening starts without cookies from
        // the shared CookieManager.
        clearCookies();
        webView.getSettings().setUserAgentString(Conf.userAgent);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach BrowserBridge as HybridApp; only its @JavascriptInterface methods are
        // callable.
        webView.addJavascriptInterface(new BrowserBridge(), "HybridApp");
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.setWebViewClient(new CustomWebViewClient());
        webView.loadUrl(this.url);

        // Initial button state right after starting the load; disabled arrows get alpha 30 of 255
        // here, while onPageFinished later uses 77.
        ivPrev.setEnabled(webView.canGoBack());
        ivPrev.getDrawable().setAlpha(webView.canGoBack() ? 255 : 30);
        ivNext.setEnabled(webView.canGoForward());
        ivNext.getDrawable().setAlpha(webView.canGoForward() ? 255 : 30);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    // Only a result equal to the request code (1) starts the download now; any
                    // other result stores the request in the pending fields to be started once the
                    // grant arrives.
                    int permissionResult = checkPermission(PERMISSION_STORAGE,WebViewer.this.storagePermissionRequestCode);
                    if(permissionResult != WebViewer.this.storagePermissionRequestCode){
                        pendingDownloadUrl = url;
                        pendingDownloadUserAgent = userAgent;
                        pendingDownloadFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                        pendingDownloadMimeType = mimetype;
                        return;
                    } else startDownload(url, userAgent, URLUtil.guessFileName(url, contentDisposition, mimetype), mimetype);
                } catch (Exception e) { PrintLog.printException(getClass().getCanonicalName(), e); }
            }
        });
    }

    private class CustomWebViewClient extends WebViewClient {
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) { return request.isForMainFrame() && shouldOverrideUrlLoading(view, request.getUrl().toString()); }

        /**
         * Recording the URL after each load lets a later request for the same address be treated
         * as back.
         */
        private void loadUrlAndRecord(WebView view, String url) {
            view.loadUrl(url);
            lastLoadedUrl = url;
        }

        String approvalViewPath = "/WebSite/Mobile/Approval/ApprovalView.aspx?"; // 전자결재 문서보기
        String formViewPath = "/WebSite/Approval/Forms/Form.aspx?"; // 전자결재 양식보기
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 뒤로 가기 중 이전 페이지가 없으면 화면 종료
            if(goingBack && !view.canGoBack()) {
                finish();
            }

            if (url != null && url.startsWith("intent://www.dropbox.com/sm/launch_intent_or_fallback_page")) {
                DeepLinkUtils.startIntentUrl(WebViewer.this, url);
            } else if (url != null && url.startsWith("intent://")) {
                // Nothing is loaded when no fallback URL is returned.
                String fallbackUrl = DeepLinkUtils.resolveIntentUrl(WebViewer.this, url);
                if (fallbackUrl != null) view.loadUrl(fallbackUrl);
            } else if (url != null && url.startsWith("market://")) {
                try {
                    // After the store app starts, the activity closes; if parsing or starting
                    // throws, it is logged and the activity stays open.
                    Intent marketIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    Context context = view.getContext();
                    context.startActivity(marketIntent);

                    finish();
                } catch (Exception e) { PrintLog.printException(getClass().getCanonicalName(), e); }
            } else if (url != null && url.contains(approvalViewPath)) {
                // Approval view and form view pages always load here and skip the repeat-URL check
                // further down.
                loadUrlAndRecord(view, url);
            } else if (url != null && url.contains(formViewPath)) { // 전자결재 양식보기
                loadUrlAndRecord(view, url);
            } else if (url != null && url.contains("/GWStorage/")) { // 파일 다운로드
                // The extension is the uppercased text after the last dot;
                // ".../GWStorage/a/report.pdf?x=1" gives "PDF?X=1", which contains "PDF" and
                // matches. A URL with no dot yields the whole URL.
                String [] paths = url.split("\\.");
                String fileExt = paths[paths.length - 1].toUpperCase();
                if (fileExt.contains("DOC") || fileExt.contains("DOCX") ||
                        fileExt.contains("PPT") || fileExt.contains("PPTX") ||
                        fileExt.contains("XLS") || fileExt.contains("XLSX") ||
                        fileExt.contains("HWP") || fileExt.contains("PDF") ||
                        fileExt.contains("TXT") ||
                        fileExt.contains("GIF") || fileExt.contains("PNG") ||
                        fileExt.contains("JPG") || fileExt.contains("JPEG") ||
                        fileExt.contains("BMP") ) {
                            // 한글 디코딩
                            try {
                                // url 주소 디코딩

                                Intent fileIntent = new Intent(WebViewer.this.getApplicationContext(), BizBrowser.class);
                                // The URL is decoded as UTF-8 before being handed to BizBrowser,
                                // with "FID" set to a fixed marker.
                                fileIntent.putExtra("URL", URLDecoder.decode(url, "UTF-8"));
                                fileIntent.putExtra("FID", "joinsDocsWebviewer");
                                WebViewer.this.startActivity(fileIntent);
                            } catch (UnsupportedEncodingException e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                } else // 다른 파일 포맷에 해당되는 경우 WebView에서 동작 수행
                    loadUrlAndRecord(view, url);

            } else if (lastLoadedUrl != null && (url.equals(lastLoadedUrl) &&
                            !url.equals(approvalViewPath) &&
                            !url.equals(formViewPath))) { // 마지막으로 불러온 주소를 다시 요청하면 뒤로 가기
                // A request for exactly the last recorded URL runs onBackPressed instead of
                // loading again.
                onBackPressed();
            } else  loadUrlAndRecord(view, url);

            goingBack = false;
            // Always returning true means the WebView never loads a URL on its own; every load
            // happens through the explicit calls above.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown on each page start and hidden again by onProgressChanged at 100 percent.
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if(homeRequested) {
                homeRequested = false;
                // Clearing history once the home page has finished makes it the start of history,
                // so back cannot return to pages before it.
                webView.clearHistory();
            }
            ivPrev.setEnabled(webView.canGoBack());
            ivPrev.getDrawable().setAlpha(webView.canGoBack() ? 255 : 77);
            ivNext.setEnabled(webView.canGoForward());
            ivNext.getDrawable().setAlpha(webView.canGoForward() ? 255 : 77);
        }
    }

    // window.open 요청 처리를 위해 신규 window 생성 및 전달.
    private class CustomWebChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new WebView is only handed back through the transport message; it is not added
            // to the layout or given clients here.
            WebView newWebView = new WebView(WebViewer.this);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressbar.setProgress(newProgress);
            if (newProgress >= 100) {
                progressbar.setVisibility(View.GONE);

                pageLoaded = true;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    public class BrowserBridge {
        @JavascriptInterface
        public void openOZ(String ozName, String guid) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PrintLog.printDebug("sds","openOZ(" + ozName  + ", " + guid + ")");
                    // ozName is only logged; the guid alone selects the approval document.
                    openApproval(guid);
                }
            });
        }
    }

    private void openApproval(String gwGuid) {
        try {
            // The request carries only the guid; its result goes to ewsListener.
            GW_APPROVALDETAIL_R001_REQ oTx = new GW_APPROVALDETAIL_R001_REQ();
            oTx.guid = gwGuid;
            ApiUtils.loadApprovalDetail(oTx, ewsListener);
        } catch (Exception e) { PrintLog.printException(getClass().getCanonicalName(), e); }
    }

    public void clearCookies() {
        // API 22 and above clears and flushes through CookieManager; older versions use the
        // CookieSyncManager start, clear, stop and sync sequence.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            // Set before goBack so the next shouldOverrideUrlLoading can close the screen when no
            // history remains.
            goingBack = true;
            webView.goBack();
        } else finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_viewer);

        ButterKnife.bind(this);

        readUrlExtra();
        setupWebView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the super call.
        if(requestCode == storagePermissionRequestCode){
            try{
                // An empty grantResults array counts as denied, and the denial is stored in
                // BizPref instead of starting the pending download.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    startDownload(pendingDownloadUrl, pendingDownloadUserAgent, pendingDownloadFileName, pendingDownloadMimeType);
                } else BizPref.Config.setStoragePermissionDenied(WebViewer.this, true);
            } catch (Exception e) { PrintLog.printException(getClass().getCanonicalName(), e); }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.ivPrev, R.id.ivNext, R.id.ivHome, R.id.ivShare, R.id.ivRefresh, R.id.ivClose})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Shares onBackPressed, so at the start of history the prev button closes the
            // activity.
            case R.id.ivPrev: onBackPressed(); break;
            case R.id.ivNext: webView.goForward(); break;
            case R.id.ivHome:{
                // Tells onPageFinished to clear history after this load.
                homeRequested = true;
                webView.loadUrl(this.url);
            }  break;
            case R.id.ivShare:
                ShareDialog oDlg = new ShareDialog(this, this);
                oDlg.show(getString(R.string.PRJDETAIL_A_029));
                break;
            case R.id.ivRefresh: webView.reload(); break;
            case R.id.ivClose: finish(); break;
        }
    }
}
