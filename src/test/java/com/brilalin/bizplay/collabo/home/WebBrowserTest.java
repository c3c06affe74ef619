package com.brilalin.bizplay.collabo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser: the page it is given and the page's bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {

    private WebBrowser open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowser.class);
        intent.putExtra(WebBrowser.URL_KEY, url);
        return Robolectric.buildActivity(WebBrowser.class, intent).setup().get();
    }

    @Test
    public void loadsTheGivenPage() {
        WebBrowser browser = open("http://127.0.0.1:8080/board");
        WebView webView = browser.findViewById(R.id.webBrowser);
        assertEquals("http://127.0.0.1:8080/board", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeClosesTheBrowserWithItsResult() {
        WebBrowser browser = open("http://127.0.0.1:8080/board");
        WebView webView = browser.findViewById(R.id.webBrowser);
        WebBrowser.BrowserBridge bridge = (WebBrowser.BrowserBridge) shadowOf(webView).getJavascriptInterface("FLOW_WEB_BRIDGE");
        bridge.closeWebView();

        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertTrue(shadowOf(browser).getResultIntent().getBooleanExtra("CLOSE_WEBVIEW", false));
    }

    @Test
    public void bridgeSharesAnInvitationLink() {
        WebBrowser browser = open("http://127.0.0.1:8080/board");
        WebView webView = browser.findViewById(R.id.webBrowser);
        WebBrowser.BrowserBridge bridge = (WebBrowser.BrowserBridge) shadowOf(webView).getJavascriptInterface("FLOW_WEB_BRIDGE");
        bridge.inviteURL("http://127.0.0.1:8080/invite/77");

        Intent chooser = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1:8080/invite/77", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
