/*
 * Hosts a full-screen WebView that opens a URL passed in the intent, either as a GET or as a POST
 * body, and gives it either a toolbar (prev, next, refresh, home, share, close) or a tour header.
 * onCreate normalises the URL, seeds pageHost with its host, sets up the WebView, picks a chrome
 * client by tour mode and starts the load. CustomWebViewClient sends non-web schemes to other apps
 * or the store, opens invite links in tour mode, and updates pageHost and the toolbar state as
 * pages load. The FLOW_WEB_BRIDGE JavaScript object lets the page hand data back through setResult
 * and finish; the methods that do this first check isBridgeAllowed against pageHost. Downloads
 * need storage permission, and a refused request is parked in the pending fields until
 * onRequestPermissionsResult replays it.
 */
package com.brilalin.bizplay.collabo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.DownloadActivity;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar;
import com.brilalin.bizplay.collabo.comm.util.DeepLinkUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import org.json.JSONObject;

import static com.brilalin.bizplay.collabo.comm.util.DeepLinkUtils.parseBrowsableIntent;

public class WebBrowser extends DownloadActivity implements View.OnClickListener {
    /**
     * Intent extra key for the starting URL that onCreate reads into currentUrl.
     */
    public static final String URL_KEY = "KEY_URL";
    /**
     * Request code passed to checkPermission. handleDownload treats a return value equal to this
     * code as granted, and onRequestPermissionsResult matches on it.
     */
    private final int storagePermissionRequest = 1;
    /**
     * Stays true until a page first reaches 100% in CustomWebChromeClient, so progress1 is shown
     * only for the initial load and hidden once.
     */
    private boolean initialLoading = true;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivPrev)
    ImageView ivPrev;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.progress1)
    CustomMaterialProgressBar progress1;
    @BindView(R.id.webNavigation)
    LinearLayout webNavigation;
    @BindView(team.flow.gktBizWorks.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.windowMiddleLinearLayout)
    RelativeLayout windowMiddleLinearLayout;
    private LinearLayout webTextContainer;
    private ImageView shareButton;
    private WebView webView;
    private ImageView closeLinkButton;
    private RelativeLayout backLinkContainer;
    private ProgressBar loadProgressBar;
    /**
     * Set by onBackPressed just before goBack. If it is still set when the next navigation arrives
     * and no history is left, shouldOverrideUrlLoading finishes the activity. Each navigation that
     * does not return early clears it.
     */
    private boolean finishOnBack = false;
    private String lastLoadedUrl = null;
    private Dialog dialog;
    /**
     * The normalised starting URL. It is the reference host for isBridgeAllowed and the target of
     * copy, open-in-browser and the home button. shareUrl sends webView.getUrl() instead, so
     * sharing gives the page now shown while copying gives the starting URL.
     */
    private String currentUrl;
    Point shareButtonLocation;
    private boolean isTour = false;
    /**
     * This field and the next three hold one download waiting for the storage permission. A later
     * refused download overwrites them.
     */
    private String pendingDownloadUrl;
    private String pendingUserAgent;
    private String pendingFileName;
    private String pendingMimeType;
    private volatile String pageHost;

    private boolean isBridgeAllowed() {
        // Reads the volatile field once, so the null check and the comparison see the same value
        // even if a page load changes it in between.
        String host = pageHost;
        return host != null && host.equalsIgnoreCase(Uri.parse(currentUrl).getHost());
    }

    /**
     * Passes fileName before userAgent, in the order downloadFile takes them. If downloadFile
     * throws, the exception is logged and no toast is shown.
     */
    private void startDownload(String url, String userAgent, String fileName, String mimeType) {
        try {
            PrintLog.debug("download", "downloadWebViewFile // url >> " + url);
            PrintLog.debug("download", "downloadWebViewFile // userAgent >> " + userAgent);
            PrintLog.debug("download", "downloadWebViewFile // fileName >> " + fileName);
            PrintLog.debug("download", "downloadWebViewFile // mimeType >> " + mimeType);
            downloadFile(url, fileName, userAgent, mimeType);
            Toast.makeText(getApplicationContext(), "Downloading " + fileName, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * With back history, shows the back-link container and removes the left indent; without
     * history, hides it and indents the text container by 17dp.
     */
    private void updateNavigationVisibility() {
        int backLinkVisibility;
        int leftMarginDp;
        if (webView.canGoBack()) {
            backLinkVisibility = View.VISIBLE;
            leftMarginDp = 0;
        } else {
            backLinkVisibility = View.GONE;
            leftMarginDp = 17;
        }

        final float scale = getResources().getDisplayMetrics().density;
        // Converts dp to pixels and truncates; at density 2.0, 17dp becomes 34px.
        int leftMarginPx = (int) (leftMarginDp * scale);

        backLinkContainer.setVisibility(backLinkVisibility);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webTextContainer.getLayoutParams();
        params.setMargins(leftMarginPx, 0, 0, 0);
        webTextContainer.setLayoutParams(params);

    }

    private boolean handleInviteUrl(WebView view, String url) {
        String key = "/Invite/";
        if (isTour && url.indexOf(key) > -1) {
            String inviteId = url.substring(url.indexOf(key) + key.length());
            Intent intent = new Intent(WebBrowser.this, InvitationActivity.class);
            Extra_Invite extra = new Extra_Invite(this);
            extra.param.setInvite_id(inviteId);
            extra.param.setMobile("Y");
            intent.putExtras(extra.getBundle());
            startActivity(intent);

            return true;

        }
        return false;
    }

    /**
     * contentLength is not used. The file name comes from Content-Disposition alone, because the
     * URL and mime arguments to guessFileName are null.
     */
    private void handleDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            // Any result from checkPermission other than storagePermissionRequest is treated as
            // not granted, and the download is then parked for onRequestPermissionsResult.
            boolean permissionForDownload = checkPermission(PERMISSION_STORAGE, storagePermissionRequest) == storagePermissionRequest;

            if (permissionForDownload) {
                startDownload(url, userAgent, URLUtil.guessFileName(null, contentDisposition, null), mimeType);
            } else {
                pendingDownloadUrl = url;
                pendingUserAgent = userAgent;
                pendingFileName = URLUtil.guessFileName(null, contentDisposition, null);
                pendingMimeType = mimeType;
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Copies currentUrl, the starting URL rather than the page now shown, and closes the share
     * popup if it is still open.
     */
    private void copyUrl(PopupWindow multiPopupWindow, View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", currentUrl);
        clipboard.setPrimaryClip(clip);
        UIUtils.CollaboToast.makeText(WebBrowser.this, getString(R.string.POSTDETAIL_A_075), Toast.LENGTH_SHORT).show();
        if (multiPopupWindow != null && multiPopupWindow.isShowing()) {
            multiPopupWindow.dismiss();
        }
    }

    /**
     * Hands currentUrl to the system with ACTION_VIEW so another app opens it, then closes the
     * popup.
     */
    private void openInBrowser(PopupWindow multiPopupWindow, View v) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
        startActivity(i);
        if (multiPopupWindow != null && multiPopupWindow.isShowing()) {
            multiPopupWindow.dismiss();
        }
    }

    /**
     * Builds a fresh full-screen popup anchored to shareButton on each call. The focusable flag
     * together with a background drawable lets outside touches and Back dismiss it, and a tap on
     * the main layout closes it as well.
     */
    @SuppressLint("NewApi")
    private void showShareMenu() {
        LinearLayout popupContainer = this.findViewById(R.id.layoutMenuPopupContainer);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passes the container so the layout params resolve, but does not attach the view, because
        // the PopupWindow owns the inflated view.
        View sharePopupView = inflater.inflate(R.layout.webbrowser_shareoption, popupContainer, false);

        RelativeLayout popupMainLayout = sharePopupView.findViewById(R.id.layoutMenuPopupMainContainer);
        LinearLayout copyLinkLayout = sharePopupView.findViewById(R.id.layoutCopyLinkContainer);
        LinearLayout openInBrowserView = sharePopupView.findViewById(R.id.layoutOpenSafariContainer);

        PopupWindow multiPopupWindow = new PopupWindow(this);
        multiPopupWindow.setContentView(sharePopupView);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        multiPopupWindow.setWidth(width);
        multiPopupWindow.setHeight(height);
        multiPopupWindow.setFocusable(true);
        multiPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        multiPopupWindow.showAsDropDown(shareButton, 0, 0, Gravity.RIGHT);

        popupMainLayout.setOnClickListener(v -> {
            if (multiPopupWindow != null && multiPopupWindow.isShowing()) {
                multiPopupWindow.dismiss();
            }
        });

        copyLinkLayout.setOnClickListener(v -> copyUrl(multiPopupWindow, v));

        openInBrowserView.setOnClickListener(v -> openInBrowser(multiPopupWindow, v));
    }

    /**
     * Sends the URL of the page now shown through the system share chooser as plain text.
     */
    public void shareUrl() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }


    /**
     * With the BACK_OFF extra, Back is handed to the page's fnc() script and never leaves the
     * screen. Otherwise it goes back in history and marks finishOnBack, or finishes with RESULT_OK
     * when there is no history.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("BACK_OFF")) {
            webView.loadUrl("javascript:fnc()");
            return;
        }
        if (webView.canGoBack() == true) {
            finishOnBack = true;
            webView.goBack();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Handles the views found with findViewById in onCreate; the ButterKnife-bound toolbar icons
     * go through onViewClick instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShare:
                showShareMenu();
                break;
            case R.id.btnBackLink:
                onBackPressed();
                break;
            case R.id.btn_Close:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Order matters here: ButterKnife must bind before the bound views are touched, and the bridge
     * and clients must be set before the first load so the first page can already reach them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webbrowser);
        ButterKnife.bind(this);
        isTour = getIntent().getBooleanExtra("IS_TOUR", false);


        webTextContainer = this.findViewById(R.id.layoutWebTextContainer);
        shareButton = this.findViewById(R.id.btnShare);
        closeLinkButton = this.findViewById(R.id.btnCloseLink);
        backLinkContainer = this.findViewById(R.id.btnBackLink);
        webView = this.findViewById(R.id.webBrowser);
        loadProgressBar = this.findViewById(R.id.progressBar);
        dialog = new Dialog(this);

        webView.getSettings().setJavaScriptEnabled(true);
        // Registered for every page the WebView loads; the gated bridge methods rely on
        // isBridgeAllowed to act only for the starting host.
        webView.addJavascriptInterface(new BrowserBridge(this), "FLOW_WEB_BRIDGE"); /* This will allow the javascript section in the Webpage to talk with Android Application */
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // Tour mode shows the tour header, hides the toolbar, refuses new windows and reports
        // progress on loadProgressBar. Normal mode allows window.open through
        // CustomWebChromeClient.onCreateWindow.
        if (isTour == true) {
            windowMiddleLinearLayout.setVisibility(View.VISIBLE);
            webNavigation.setVisibility(View.GONE);
            webView.getSettings().setSupportMultipleWindows(false);
            webView.setWebChromeClient(new CustomTourWebChromeClient());
        } else {
            windowMiddleLinearLayout.setVisibility(View.GONE);
            webNavigation.setVisibility(View.VISIBLE);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.setWebChromeClient(new CustomWebChromeClient(this));
        }

        // Event mode forces the header to show with the primary colour and a fixed title, whatever
        // the tour setting is.
        if (getIntent().getBooleanExtra("IS_EVENT", false)) {
            windowMiddleLinearLayout.setVisibility(View.VISIBLE);
            windowMiddleLinearLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            ivBack.setBackgroundResource(R.drawable.ic_arrow_back_white_24dp);
            tv_title.setText(getString(R.string.MORE_A_081));
        }


        webView.setWebViewClient(new CustomWebViewClient());

        currentUrl = getIntent().getStringExtra(URL_KEY);

        if(!TextUtils.isEmpty(currentUrl)){
            if(currentUrl.length() >= 5) {
                if(!currentUrl.toLowerCase().startsWith("http")) { // 대소문자 구분 안함
                    currentUrl = "https://" + currentUrl;
                }
            }
        }

        // Seeded before the load so bridge calls are allowed before the first onPageStarted fires.
        pageHost = Uri.parse(currentUrl).getHost();
        // Clears history so canGoBack starts false and Back cannot return into an earlier session.
        webView.clearCache(true);
        webView.clearHistory();

        if (getIntent().hasExtra("PARAM")) {
            String param = getIntent().getStringExtra("PARAM");
            // The PARAM string becomes the raw POST body, encoded with the platform default
            // charset.
            webView.postUrl(currentUrl, param.getBytes());
        } else {
            webView.loadUrl(currentUrl);

        }

        // Disabled buttons are drawn at alpha 77 of 255 (about 30%). onPageFinished recomputes
        // this after every load, because loadUrl above has only started the load.
        ivPrev.setEnabled(webView.canGoBack());
        ivPrev.getDrawable().setAlpha(webView.canGoBack() ? 255 : 77);

        ivNext.setEnabled(webView.canGoForward());
        ivNext.getDrawable().setAlpha(webView.canGoForward() ? 255 : 77);
        shareButton.setOnClickListener(this);
        closeLinkButton.setOnClickListener(this);
        backLinkContainer.setOnClickListener(this);
        // Every download the page triggers goes through handleDownload and its permission check.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            handleDownload(url, userAgent, contentDisposition, mimeType, contentLength);
        });

        // Tour mode uses loadProgressBar, hidden at 100% on every load; normal mode uses
        // progress1, hidden only after the first load.
        if (isTour) {
            loadProgressBar.setVisibility(View.VISIBLE);
        } else {
            if (initialLoading) {
                progress1.setVisibility(View.VISIBLE);
            }
        }


        PrintLog.debug("web", "loadUrl >>> " + currentUrl);
        // The toolbar is hidden when the URL contains any of these three markers, even though it
        // was made visible above.
        if (currentUrl.contains("flow_create_video_conference") ||
                currentUrl.contains("flow_enter_video_conference") ||
                currentUrl.contains("partner.example")) {
            webNavigation.setVisibility(View.GONE);
        }

    }

    /**
     * Passes the activity pause and resume on to the WebView, so the page is paused and resumed
     * along with the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Replays the parked download if the first grant result is GRANTED; otherwise it records the
     * denial in BizPref. The pending fields are not cleared afterwards.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == storagePermissionRequest) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload(pendingDownloadUrl, pendingUserAgent, pendingFileName, pendingMimeType);
                } else {
                    BizPref.Config.setStoragePermissionDenied(this, true);
                }
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Opens LockScreenActivity on top when the app has come back to the foreground and a lock
     * password is stored.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Show the lock screen when the app requires it and a lock code is set
        if (((Collabo) getApplication()).isReturnedToForeground() && !TextUtils.isEmpty(BizPref.Config.getLockPassword(this))) {
            startActivity(new Intent(this, LockScreenActivity.class));
        }
    }

    /**
     * ivClose finishes without setResult, so the caller receives the default RESULT_CANCELED,
     * unlike btn_Close. ivPrev goes through onBackPressed and can therefore close the screen.
     * ivHome reloads currentUrl with a GET even if the first load was a POST.
     */
    @OnClick({R.id.ivClose, R.id.ivShare, R.id.ivPrev, R.id.ivNext, R.id.ivRefresh, R.id.ivHome})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivShare:
                shareUrl();
                break;
            case R.id.ivPrev:
                onBackPressed();
                break;
            case R.id.ivNext:
                webView.goForward();
                break;
            case R.id.ivHome:
                webView.loadUrl(currentUrl);
                break;
            case R.id.ivRefresh:
                webView.reload();
                break;
        }
    }

    /**
     * Records the share button's on-screen position each time the window gains or loses focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        int[] location = new int[2];
        shareButton.getLocationOnScreen(location);
        shareButtonLocation = new Point();
        shareButtonLocation.x = location[0];
        shareButtonLocation.y = location[1];
    }

    /**
     * Exposed to page scripts as FLOW_WEB_BRIDGE. Its methods run on the WebView's background
     * thread, which is why setZoomRequestInfo posts its WebView call to the UI thread.
     */
    public class BrowserBridge {
        Activity activity;

        public BrowserBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void popup(String msg) {
            try {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.ANOT_A_000)
                        .setMessage(msg)
                        .setPositiveButton(R.string.ANOT_A_001, (dialog, which) -> dialog.dismiss())
                        .setCancelable(false)
                        .create()
                        .show();
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }

        @JavascriptInterface
        public void closeWebView() {
            if (!isBridgeAllowed()) {
                return;
            }
            try {
                Intent i = new Intent();
                i.putExtra("CLOSE_WEBVIEW", true);
                setResult(Activity.RESULT_OK, i);
                finish();
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }

        }

        @JavascriptInterface
        public void setZoomRequestInfo(String jsonObject) {
            if (!isBridgeAllowed()) {
                return;
            }
            try {
                PrintLog.debug("web", "jsonObject >>> " + jsonObject);
                JSONObject zoomJson = new JSONObject(jsonObject);
                webView.post(new Runnable() {
                    public void run() {
                        try {
                            webView.loadUrl("https://dev.workspace.example/mobile_zoom_token.act?ZOOM_CODE="
                                    + zoomJson.getString("zoomCode")
                                    + "&USER_ID=" + BizPref.Config.getUserId(activity));
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                });

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }

        }

        @JavascriptInterface
        public void setVideoInfo(String jsonObject) {
            if (!isBridgeAllowed()) {
                return;
            }
            try {
                JSONObject videoJson = new JSONObject(jsonObject);
                Intent intent = new Intent();
                intent.putExtra("ID", videoJson.getString("ID"));
                intent.putExtra("TITLE", videoJson.getString("TTL"));
                intent.putExtra("LINK", videoJson.getString("LINK"));
                intent.putExtra("STTG_DTTM", videoJson.getString("STTG_DTTM"));
                intent.putExtra("LAST_DTTM", videoJson.getString("LAST_DTTM"));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }

        }

        @JavascriptInterface
        public void inviteURL(String link) {
            new ShareChooser(activity, activity.getString(R.string.POSTDETAIL_A_031), link).show();
        }

        @JavascriptInterface
        public void setPbBusiness(String jsonObject) {
            if (!isBridgeAllowed()) {
                return;
            }
            try {
                PrintLog.debug("web", "jsonObject >>> " + jsonObject);
                JSONObject obj = new JSONObject(jsonObject);
                Intent intent = new Intent();
                intent.putExtra("_SCHEDULE_GB", obj.getString("_SCHEDULE_GB"));
                intent.putExtra("_CUSTOMER_ID", obj.getString("_CUSTOMER_ID"));
                intent.putExtra("_CUSTOMER_TYPE", obj.getString("_CUSTOMER_TYPE"));
                intent.putExtra("_CUSTOMER_INFO", obj.getString("_CUSTOMER_INFO"));
                intent.putExtra("_ACTIVITY_CONTENT", obj.getString("_ACTIVITY_CONTENT"));
                intent.putExtra("_COMPLETE_YN", obj.getString("_COMPLETE_YN"));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }


    }

    /**
     * Used only in tour mode. It drives loadProgressBar and returns false from onCreateWindow, so
     * window.open requests create no window.
     */
    private class CustomTourWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            loadProgressBar.setProgress(newProgress);
            if (newProgress >= 100) {
                loadProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return false;
        }
    }

    /**
     * Routes navigations. The WebResourceRequest overload runs on API 24 and above, and the String
     * overload on older platforms; both send non-web schemes to other apps before any page load.
     */
    private class CustomWebViewClient extends WebViewClient {

            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();

                    if (handleInviteUrl(view, request.getUrl().toString())) {
                        return true;
                    }

                    // A navigation arriving after Back with no history left means the page
                    // redirected forward again, so the screen is closed.
                    if (finishOnBack && !view.canGoBack()) {
                        finish();
                    }


                    if (url != null && url.startsWith("intent://www.dropbox.com/sm/launch_intent_or_fallback_page")) {

                        DeepLinkUtils.startIntentUrl(WebBrowser.this, url);

                    } else if (url != null && url.startsWith("intent://")) {
                        if (url.startsWith("intent://launch")) {
                            Intent it = parseBrowsableIntent(url);
                            final String packageName = view.getContext().getPackageManager().
                                    getLaunchIntentForPackage(it.getPackage()) != null ? it.getPackage() : null;

                            PrintLog.debug("web", " intent.getPackage() >>>" + it.getPackage());
                            if (packageName == null) {
                                String marketLink = "market://details?id=" + it.getPackage();
                                Intent updateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink));
                                startActivity(updateIntent);
                                return true;
                            }
                            view.getContext().startActivity(it);
                            return true;
                        }
                        String directUrl = DeepLinkUtils.resolveIntentUrl(WebBrowser.this, url);
                        if (directUrl != null && directUrl.startsWith("market://")) {
                            try {
                                Intent it = parseBrowsableIntent(directUrl);
                                view.getContext().startActivity(it);
                                return true;
                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }

                        } else {
                            view.loadUrl(directUrl);
                            lastLoadedUrl = directUrl;

                        }
                    } else if (url != null && url.startsWith("market://")) {
                        try {
                            Intent it = parseBrowsableIntent(url);
                            view.getContext().startActivity(it);
                            return true;
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }

                    } else if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                        try {
                            Intent intent = parseBrowsableIntent(url);
                            view.getContext().startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    } else {
                        lastLoadedUrl = url;
                    }

                    // Reached only by paths that did not return true, so navigations handled by
                    // other apps leave finishOnBack as it was.
                    finishOnBack = false;
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }


                return false;
            }


            /**
             * Older-platform path with the same routing, except that the pending-Back check runs
             * before the invite check, there is no branch for other non-web schemes, and web URLs
             * are loaded explicitly through view.loadUrl.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {

                    if (finishOnBack && !view.canGoBack()) {
                        finish();
                    }

                    if (handleInviteUrl(view, url)) {
                        return true;
                    }

                    if (url != null && url.startsWith("intent://www.dropbox.com/sm/launch_intent_or_fallback_page")) {

                        DeepLinkUtils.startIntentUrl(WebBrowser.this, url);

                    } else if (url != null && url.startsWith("intent://")) {

                        if (url.startsWith("intent://launch")) {
                            Intent it = parseBrowsableIntent(url);
                            final String packageName = view.getContext().getPackageManager().
                                    getLaunchIntentForPackage(it.getPackage()) != null ? it.getPackage() : null;

                            PrintLog.debug("web", " intent.getPackage() >>>" + it.getPackage());
                            if (packageName == null) {
                                String marketLink = "market://details?id=" + it.getPackage();
                                Intent updateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink));
                                startActivity(updateIntent);
                                return true;
                            }
                            view.getContext().startActivity(it);
                            return true;
                        }

                        String directUrl = DeepLinkUtils.resolveIntentUrl(WebBrowser.this, url);
                        if (directUrl != null && directUrl.startsWith("market://")) {
                            try {
                                Intent it = parseBrowsableIntent(directUrl);
                                view.getContext().startActivity(it);
                                return true;
                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }

                        } else {
                            view.loadUrl(directUrl);
                            lastLoadedUrl = directUrl;

                        }
                    } else if (url != null && url.startsWith("market://")) {
                        try {
                            Intent it = parseBrowsableIntent(url);
                            view.getContext().startActivity(it);
                            return true;
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }

                    } else {
                        view.loadUrl(url);
                        lastLoadedUrl = url;
                    }

                    finishOnBack = false;

                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }


                return false;
            }

        /**
         * Updates pageHost on every page start, including the first loadUrl and redirects, so
         * isBridgeAllowed follows the page actually being shown. The invite check repeats here
         * because a load started by loadUrl does not pass through shouldOverrideUrlLoading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageHost = Uri.parse(url).getHost();
            handleInviteUrl(view, url);
        }

        /**
         * Re-enables and re-dims the prev and next icons from the WebView history after each page
         * finishes.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            ivPrev.setEnabled(webView.canGoBack());
            ivPrev.getDrawable().setAlpha(webView.canGoBack() ? 255 : 77);

            ivNext.setEnabled(webView.canGoForward());
            ivNext.getDrawable().setAlpha(webView.canGoForward() ? 255 : 77);
        }
    }


    /**
     * Chrome client for normal mode: it handles window.open, JavaScript alerts, hiding the
     * first-load progress bar, and full-screen custom views such as video.
     */
    private class CustomWebChromeClient extends WebChromeClient {
        private View customView;
        private FullscreenHolder fullscreenHolder;
        private CustomViewCallback customViewCallback;
        private int originalOrientation;

        private Activity activity;

        public CustomWebChromeClient(Activity act) {
            this.activity = act;
        }

        /**
         * When a script closes a window, the whole activity finishes if the starting URL contains
         * this marker.
         */
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);

            if ( currentUrl.contains("partner.example")){
                finish();
            }
        }

        /**
         * Gives the WebViewTransport a new WebView and sends resultMsg, which completes the
         * platform's window.open handshake. Returning true reports that a window was created.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            WebView newView = new WebView(WebBrowser.this);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newView);
            resultMsg.sendToTarget();
            return true;


        }

        /**
         * Confirms the alert at once so the page script resumes without waiting for the user.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only the first load to reach 100% hides progress1; after that, initialLoading stays
            // false.
            if (newProgress >= 100) {
                if (initialLoading) {
                    progress1.setVisibility(View.GONE);
                }
                initialLoading = false;
            }
        }

        /**
         * Only one custom view at a time: a second request is refused at once through its
         * callback. The view is placed in a black holder appended to the decor view so it covers
         * the whole window, and the current orientation is saved for restoring later.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            originalOrientation = activity.getRequestedOrientation();
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            fullscreenHolder = new FullscreenHolder(activity);
            fullscreenHolder.addView(view, -1);
            decor.addView(fullscreenHolder, -1);
            customView = view;
            customViewCallback = callback;
            activity.setRequestedOrientation(originalOrientation);
        }

        /**
         * Reverses onShowCustomView: it removes the holder, clears the fields so a later
         * onShowCustomView is accepted, notifies the callback and restores the saved orientation.
         */
        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }

            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            decor.removeView(fullscreenHolder);
            fullscreenHolder = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            activity.setRequestedOrientation(originalOrientation);
        }


        /**
         * Black full-window backdrop that consumes every touch, so touches do not reach the
         * WebView underneath while the custom view is shown.
         */
        class FullscreenHolder extends FrameLayout {

            public FullscreenHolder(Context ctx) {
                super(ctx);
                setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
            }

            @Override
            public boolean onTouchEvent(MotionEvent evt) {
                return true;
            }
        }

    }

}
