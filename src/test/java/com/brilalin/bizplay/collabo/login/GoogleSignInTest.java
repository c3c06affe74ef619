/*
 * Drives LoginActivity's Google button end to end against a local gateway server. The user row is
 * seeded in the server's store, and the sign-in intent the button starts is answered with a
 * successful account result. The test then waits until the app has asked the server and started
 * the home screen, and reads from preferences what the sign-in stored.
 */
package com.brilalin.bizplay.collabo.login;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.gateway.GatewayServer;
import stubs.gateway.GatewayStore;

/**
 * LoginActivity's Google sign-in with the real Play services library: the test answers the sign-in
 * screen the app starts with the result that screen returns (a signed-in account), as no Google
 * account is signed in under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    /**
     * Started fresh for each test and stopped in tearDown so no server outlives its test.
     */
    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        // Points the app's requests at this test's server; this has to be done before any activity
        // is built.
        BizPref.Config.setServerUrl(context, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void linkedGoogleAccountSignsInToHome() throws Exception {
        // The row's SNS_LINKS holds "3", the same value later expected as the stored login type,
        // and USE_YN is "Y".
        server.store().insert("users", GatewayStore.row("USER_ID", "hana.yoon@brilalin.example", "USER_NAME", "Yoon Hana",
                "USER_EMAIL", "hana.yoon@brilalin.example", "COMPANY_ID", "C0001", "SNS_LINKS", new JSONArray().put("3"), "USE_YN", "Y"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.llGoogle).performClick();
        // The button starts the library's sign-in screen; the intent is kept so the result can be
        // matched to it.
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertNotNull(signIn);

        // What the sign-in screen returns for a signed-in account.
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("hana.yoon@brilalin.example", "com.google"));
        // The Play services library reads the account and the status of the returned intent from
        // these two extras.
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, result);

        Intent[] home = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled; waitFor repeats the check
        // until a start appears.
        waitFor(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MaterialSlideMenuActivity.class.getName(), home[0].getComponent().getClassName());
        // The login type and the user name both come from the server's user row.
        assertEquals("3", BizPref.Config.getLoginType(context));
        assertEquals("Yoon Hana", BizPref.Config.getUserName(context));
    }
}
