/*
 * Sends a logout request for a user the gateway server is expected not to know, through
 * FlowApiUtils, and checks that the answer reaches the listener's failure callback. The listener
 * records each callback as a prefixed string in a shared list, and the test polls that list until
 * the asynchronous answer arrives. Setup stores the server URL in preferences before initialising
 * FlowRetrofit, and each test gets a fresh server that is stopped afterwards.
 */
package com.brilalin.bizplay.collabo.retrofit.flow;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_LOGOUT_R001;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.gateway.GatewayServer;

/** The logout request path LogoutUtils takes: FlowApiUtils to the gateway stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class FlowApiUtilsTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        FlowRetrofit.getInstance().init();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unknownUserComesBackAsFailure() throws Exception {
        List<String> results = new ArrayList<>();

        // The user id "nobody" is expected to be unknown, so the request must come back as a
        // failure rather than an error thrown here.
        FlowApiUtils.request(context, new REQUEST_COLABO2_LOGOUT_R001("nobody", ""))
                .subscribeWith(new FlowDisposableSingleObserverCallback(listener(results), null));

        waitFor(() -> !results.isEmpty());
        // The result string doubles as the assertion message, so an unexpected "ok:" answer shows
        // its response body.
        assertTrue(results.get(0), results.get(0).startsWith("fail:"));
    }

    /**
     * The "ok:" and "fail:" prefixes let one list record which callback fired and with what text.
     */
    private static FlowDisposableSingleObserverListener listener(List<String> results) {
        return new FlowDisposableSingleObserverListener() {
            @Override
            public void onSuccess(String response) {
                results.add("ok:" + response);
            }

            @Override
            public void onFailure(String message) {
                results.add("fail:" + message);
            }
        };
    }
}
