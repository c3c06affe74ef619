/*
 * Checks that GetLinkPreviewDataFromWebProgram builds a preview from the og: meta tags of a
 * fetched page. The test serves one fixed HTML page from a JDK HttpServer on a free loopback port
 * and starts the task with that page's address. The callback writes its results into one-element
 * arrays, which the main thread reads after idling the main looper until the callback has run or a
 * deadline passes.
 */
package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A link's preview (as the chat rows ask for it) is read from the og: tags of the page. */
@RunWith(RobolectricTestRunner.class)
public class LinkPreviewTest {

    @Test
    public void previewComesFromTheOgTagsOfThePage() throws Exception {
        // The page has a plain title as well as og:title, so the expected "Launch notes" shows
        // that og:title wins over the title element.
        byte[] page = ("<html><head><title>Fallback</title>"
                + "<meta property=\"og:title\" content=\"Launch notes\">"
                + "<meta property=\"og:description\" content=\"What ships on Monday\">"
                + "<meta property=\"og:type\" content=\"article\"></head><body></body></html>").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port; the URL below reads the real port back from
        // the server.
        HttpServer web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        web.createContext("/notes", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            // The declared length equals the byte count, so the client gets a fixed-length body
            // instead of a chunked one.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        web.start();
        try {
            // One-element arrays let the anonymous callback write results that the test method
            // then reads.
            LinkPreviewData[] loaded = {null};
            boolean[] success = {false};
            String url = "http://127.0.0.1:" + web.getAddress().getPort() + "/notes";
            new GetLinkPreviewDataFromWebProgram(RuntimeEnvironment.getApplication(), new LinkPreviewCallback() {
                @Override
                public void onPreviewCleared() {
                }

                @Override
                public void onPreviewLoaded(LinkPreviewData previewData, boolean isSuccess) {
                    loaded[0] = previewData;
                    success[0] = isSuccess;
                }
            }).execute(url);
            long deadline = System.currentTimeMillis() + 10000;
            // The callback is delivered on the main looper, which Robolectric does not run by
            // itself, so each 20 ms pause is followed by idle(); after 10 s the loop gives up and
            // the assertion below fails.
            while (loaded[0] == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(success[0]);
            assertEquals("Launch notes", loaded[0].getSiteName());     // the title slot
            assertEquals("What ships on Monday", loaded[0].getUrl()); // the description slot
            assertEquals("article", loaded[0].getFaviconUrl());       // the type slot
            assertEquals(url, loaded[0].getImageUrl());               // the page address
        } finally {
            // stop(0) closes the server at once, with no grace period for open exchanges, whether
            // the test passed or failed.
            web.stop(0);
        }
    }
}
