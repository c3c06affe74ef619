/*
 * Robolectric tests of WebBrowser, RecentBoardActivity and WebViewer. WebBrowser is covered for
 * the URL it loads, its FLOW_WEB_BRIDGE bridge calls and its lock-screen prompt, and the other two
 * screens run against a MailGatewayServer. There is no shared setup. The browser tests build
 * WebBrowser through open. The groupware tests each start their own server, point
 * Conf.GROUPWARE_URL at it, seed posts or approvals and store the user id before building the
 * activity. Bridges are fetched from the shadow WebView by the name they were registered under and
 * called directly, as page script would call them.
 */
package com.brilalin.bizplay.collabo.home;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.WebViewer;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubs.mailgateway.MailGatewayServer;

/**
 * The in-app browser: the page it is given and the page's bridge calls; the groupware's recent board
 * posts and web viewer against the groupware stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {

    /**
     * Puts the URL under WebBrowser.URL_KEY and runs the full activity setup.
     */
    private WebBrowser open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowser.class);
        intent.putExtra(WebBrowser.URL_KEY, url);
        return Robolectric.buildActivity(WebBrowser.class, intent).setup().get();
    }

    @Test
    public void loadsTheGivenPage() {
        WebBrowser browser = open("http://127.0.0.1:8080/board");
        WebView webView = browser.findViewById(R.id.webBrowser);
        // The shadow WebView records the last URL passed to loadUrl, and that URL must be the one
        // given in the intent.
        assertEquals("http://127.0.0.1:8080/board", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeClosesTheBrowserWithItsResult() {
        WebBrowser browser = open("http://127.0.0.1:8080/board");
        WebView webView = browser.findViewById(R.id.webBrowser);
        // Returns the object the activity registered under FLOW_WEB_BRIDGE through
        // addJavascriptInterface.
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
        // The chooser wraps the actual send intent, and that inner intent carries the link as
        // EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1:8080/invite/77", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void turningTheScreenAsksForTheLockCodeNoMoreThanOnce() {
        // A stored lock password makes the browser start LockScreenActivity when it is first
        // shown.
        BizPref.Config.setLockPassword(RuntimeEnvironment.getApplication(), "1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowser.class);
        intent.putExtra(WebBrowser.URL_KEY, "http://127.0.0.1:8080/board");
        ActivityController<WebBrowser> browser = Robolectric.buildActivity(WebBrowser.class, intent).setup();
        assertEquals(LockScreenActivity.class.getName(), shadowOf(browser.get()).getNextStartedActivity().getComponent().getClassName());

        // recreate() destroys the activity and builds a new one, as a rotation would, and the new
        // instance must not ask for the code again.
        browser.recreate();
        assertNull(shadowOf(browser.get()).getNextStartedActivity());
    }

    @Test
    public void recentBoardListsTheGroupwarePostsAndOpensOne() throws Exception {
        ButterKnifeClicks.enable();
        MailGatewayServer server = MailGatewayServer.start();
        try {
            // Conf.GROUPWARE_URL is static and is read when the activity is built, so it is set
            // before the build.
            Conf.GROUPWARE_URL = server.url();
            server.addBoardPost("Notices", "Office move", "Kim Minji;Planning", "2026-12-14T09:00:00");
            // The second post is the newer one; the post URL returned for it is used for the
            // viewer URL check below.
            String newest = server.addBoardPost("Free board", "Lunch menu", "Lee Junho", "2026-12-15T12:30:00");
            BizPref.Config.setUserId(RuntimeEnvironment.getApplication(), "minji.kim");

            RecentBoardActivity board = Robolectric.buildActivity(RecentBoardActivity.class).setup().get();
            RecyclerView list = board.findViewById(R.id.rv_RecyclerView);
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            // The toolbar title carries the number of posts, which is 2 here.
            assertEquals("최근 게시물 2건", ((TextView) board.findViewById(R.id.tvToolbarTitle)).getText().toString());
            // An exact 720 by 1280 measure and layout turns the adapter rows into child views,
            // with child 0 at the top.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            // Rows are in newest-first order, so the later post comes first.
            assertEquals("Lunch menu", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Title)).getText().toString());
            assertEquals("Office move", ((TextView) list.getChildAt(1).findViewById(R.id.tv_Title)).getText().toString());

            list.getChildAt(0).performClick();
            Intent viewer = shadowOf(board).getNextStartedActivity();
            assertEquals(WebViewer.class.getName(), viewer.getComponent().getClassName());
            // The viewer URL is the post URL with /Basic/ replaced by /Mobile/, followed by the
            // user id and the app's language.
            assertEquals(newest.replace("/Basic/", "/Mobile/") + "&userId=minji.kim&lang=" + CommonUtil.getLanguage(board),
                    viewer.getStringExtra("URL"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void recentBoardEmptiesItsRowsWhenTheBoardCannotBeReachedOnReturn() throws Exception {
        MailGatewayServer server = MailGatewayServer.start();
        Conf.GROUPWARE_URL = server.url();
        server.addBoardPost("Notices", "Office move", "Kim Minji;Planning", "2026-12-14T09:00:00");
        BizPref.Config.setUserId(RuntimeEnvironment.getApplication(), "minji.kim");
        ActivityController<RecentBoardActivity> board = Robolectric.buildActivity(RecentBoardActivity.class).setup();
        RecyclerView list = board.get().findViewById(R.id.rv_RecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Idles so that the RecyclerView turns the adapter's one row into a child view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());

        server.stop();
        // With the server stopped, returning to the screen triggers a fetch that fails, and the
        // list must then drop to zero rows.
        board.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void viewerOpensAnApprovalDetail() throws Exception {
        MailGatewayServer server = MailGatewayServer.start();
        try {
            Conf.GROUPWARE_URL = server.url();
            // addApproval returns the document's guid, which both the page URL and the bridge call
            // use.
            String guid = server.addApproval("Travel expenses", "Lee Junho");
            String page = server.url() + "WebSite/Mobile/Approval/ApprovalView.aspx?guid=" + guid;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewer.class).putExtra("URL", page);
            WebViewer viewer = Robolectric.buildActivity(WebViewer.class, intent).setup().get();
            WebView webView = viewer.findViewById(R.id.webView);
            assertEquals(page, shadowOf(webView).getLastLoadedUrl());

            // the approval page asks for the document's report view
            ((WebViewer.BrowserBridge) shadowOf(webView).getJavascriptInterface("HybridApp")).openOZ("ApprovalView", guid);
            // The report-view request is expected to mark the approval as read on the server, so
            // readYn is polled until it becomes Y.
            waitFor(() -> "Y".equals(server.approval(guid).optString("readYn")));
        } finally {
            server.stop();
        }
    }
}
