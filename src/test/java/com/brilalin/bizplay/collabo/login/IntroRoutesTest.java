/*
 * Tests the version check, routing and sign-in paths that begin at NewIntroduce, IntroActivity,
 * LockScreenActivity and LoginActivity against a local gateway server. Each test first sets up
 * preferences or the server's stored rows, then builds the activity and polls with waitFor for a
 * dialog, a started screen or an error text. The polling is needed because those answers come from
 * asynchronous server calls. A fresh server is started and its URL stored before each test, and it
 * is stopped after.
 */
package com.brilalin.bizplay.collabo.login;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.IntroActivity;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.NewIntroduce;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.home.HomeActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.gateway.GatewayServer;

/** Version check and the routes of both intro screens, the lock screen and LoginActivity's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class IntroRoutesTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void requiredVersionAboveTheAppShowsTheForcedUpdateAndStops() throws Exception {
        // version() edits the store's first versions row in place, so the server's next version
        // answer carries these values.
        version().put("REQUIRED_VERSION", "2.0.0").put("LATEST_VERSION", "2.0.0");
        Activity intro = Robolectric.buildActivity(NewIntroduce.class).setup().get();

        // The version check answers asynchronously, so the test polls for the dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No next screen is started while the forced update is showing.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void requiredVersionWithFewerDigitsIsStillAboveTheApp() throws Exception {
        // A two-part required version is still ranked above the app, so the comparison does not
        // need both versions to have the same number of parts.
        version().put("REQUIRED_VERSION", "1.1").put("LATEST_VERSION", "1.1");
        Activity intro = Robolectric.buildActivity(NewIntroduce.class).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void newerOptionalVersionPromptsOncePerDay() throws Exception {
        // Only LATEST_VERSION is raised while the required version stays as seeded, which makes
        // the update optional.
        version().put("LATEST_VERSION", "1.5.0");
        Robolectric.buildActivity(NewIntroduce.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Reset so the first launch's dialog is no longer reported as the latest one.
        ShadowDialog.reset();

        // A second launch on the same day shows no prompt and moves straight on to LoginByAll.
        Activity again = Robolectric.buildActivity(NewIntroduce.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(LoginByAll.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void deviceIdIsCreatedOnceAndKept() throws Exception {
        Robolectric.buildActivity(NewIntroduce.class).setup();
        // The first launch creates and stores the id; the second launch has to reuse it rather
        // than create a new one.
        String first = BizPref.Device.getDeviceId(context);
        Robolectric.buildActivity(NewIntroduce.class).setup();

        assertFalse(first.isEmpty());
        assertEquals(first, BizPref.Device.getDeviceId(context));
    }

    @Test
    public void tokenServiceSignsInToHomeWithTheLockScreenOnTop() throws Exception {
        // Keys are written straight into the preferences file that BizPref.Config reads, and
        // commit applies them synchronously before the intro is built.
        prefs().putString("SERVICE_TYPE", "7").putString("USER_ID", "minji.kim")
                .putString("TOKEN_ID", "token-minji-0001").commit();
        // With a lock password set, the intro also starts the lock screen after home.
        BizPref.Config.setLockPassword(context, "1234");

        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // started in this order: home, then the lock screen over it (read back latest first)
        Intent[] lock = new Intent[1];
        waitFor(() -> (lock[0] = shadowOf(intro).getNextStartedActivity()) != null);
        assertEquals(LockScreenActivity.class.getName(), lock[0].getComponent().getClassName());
        // With the lock screen's intent already taken, the next read gives the home start.
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockScreenOpensOnlyWithTheRightCode() {
        BizPref.Config.setLockPassword(context, "1234");
        Activity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();

        ((EditText) lock.findViewById(R.id.etLockCode)).setText("9999");
        // A wrong code leaves the lock screen open.
        lock.findViewById(R.id.btnUnlock).performClick();
        assertFalse(lock.isFinishing());

        ((EditText) lock.findViewById(R.id.etLockCode)).setText("1234");
        // The stored code finishes it.
        lock.findViewById(R.id.btnUnlock).performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void employeeLoginSendsTheTypedIdAndPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etId)).setText("junho.lee");
        ((EditText) login.findViewById(R.id.etPassword)).setText("junho-pass-2");
        // The typed id and password go to the server, which answers with the matching user.
        login.findViewById(R.id.tvEmployeeLogin).performClick();

        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MaterialSlideMenuActivity.class.getName(), home[0].getComponent().getClassName());
        // The typed id is stored as the user id and the login type becomes "7".
        assertEquals("junho.lee", BizPref.Config.getUserId(context));
        assertEquals("7", BizPref.Config.getLoginType(context));
    }

    @Test
    public void employeeLoginWithAWrongPasswordShowsTheServerMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etId)).setText("junho.lee");
        ((EditText) login.findViewById(R.id.etPassword)).setText("nope");
        login.findViewById(R.id.tvEmployeeLogin).performClick();

        TextView error = login.findViewById(R.id.tvError);
        // The error text is filled in asynchronously, so the test polls until it is non-empty
        // rather than reading it too early.
        waitFor(() -> error.getText().length() > 0);
        // The message shown is the one the server sent, and no login is stored.
        assertEquals("The sign-in details do not match.", error.getText().toString());
        assertTrue(BizPref.Config.isLoggedOut(context));
    }

    /**
     * Returns the first row of the store's versions table as held in the table, so a put on it
     * changes what the server answers.
     */
    private JSONObject version() throws Exception {
        return server.store().table("versions").getJSONObject(0);
    }

    /**
     * Editor on the preferences file named BizPref.Config, used to seed raw keys for the token
     * sign-in test.
     */
    private android.content.SharedPreferences.Editor prefs() {
        return context.getSharedPreferences("BizPref.Config", Context.MODE_PRIVATE).edit();
    }
}
