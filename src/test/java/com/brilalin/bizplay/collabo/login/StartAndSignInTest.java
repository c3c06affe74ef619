/*
 * Tests the app's start routes and id/password sign-in and sign-out against a local gateway server
 * whose store holds users and sessions. Each test builds an activity, acts on its views, then
 * polls with waitFor for the screen it starts, because the server calls are asynchronous. Session
 * rows in the store show whether a sign-in or a logout reached the server. The static
 * Conf.USES_WALKTHROUGH flag and the server URL in preferences are set before each test; after
 * each test the flag is reset and the server stopped.
 */
package com.brilalin.bizplay.collabo.login;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.NewIntroduce;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.invitation.LoginByInvite;
import com.brilalin.bizplay.collabo.test.MainTestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import stubs.gateway.GatewayServer;

/** The start path and sign-in/out against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        // USES_WALKTHROUGH is a static switch shared by every test, so it is turned off before
        // each test and again after.
        Conf.USES_WALKTHROUGH = false;
    }

    @After
    public void tearDown() {
        server.stop();
        Conf.USES_WALKTHROUGH = false;
    }

    @Test
    public void loggedOutLaunchOpensLoginByAll() throws Exception {
        Activity intro = launchIntro(new Intent(context, NewIntroduce.class));

        // The intro picks its route asynchronously; waitForStarted polls for the first screen it
        // starts.
        Intent next = waitForStarted(intro);
        assertNotNull(next);
        assertEquals(LoginByAll.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void walkthroughShowsItsPageAndSignInOpensTheSignTypeChoice() throws Exception {
        // With the walkthrough on, a logged-out launch goes to Walkthroughs instead of LoginByAll.
        Conf.USES_WALKTHROUGH = true;
        Activity intro = launchIntro(new Intent(context, NewIntroduce.class));
        Intent next = waitForStarted(intro);
        assertEquals(com.brilalin.bizplay.collabo.Walkthroughs.class.getName(), next.getComponent().getClassName());

        // Built from the intro's own intent so it starts the way the intro started it.
        Activity walkthroughs = Robolectric.buildActivity(com.brilalin.bizplay.collabo.Walkthroughs.class, next).setup().get();
        // The fragment binds its own view inside the screen's container, not a copy over the whole screen.
        assertNotNull(walkthroughs.findViewById(R.id.fl_WalkthroughsContainer));
        assertEquals(context.getString(R.string.WALK_A_011),
                ((android.widget.TextView) walkthroughs.findViewById(R.id.doLoginText)).getText().toString());
        // The sign-in entry opens SelectSignTypeActivity with IS_START_LOGIN set to true.
        walkthroughs.findViewById(R.id.ll_DoLogin).performClick();
        Intent signType = shadowOf(walkthroughs).getNextStartedActivity();
        assertEquals(com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity.class.getName(), signType.getComponent().getClassName());
        assertTrue(signType.getBooleanExtra("IS_START_LOGIN", false));
    }

    @Test
    public void inviteKeyLinkGoesThroughInvitationToLoginByInvite() throws Exception {
        // The walkthrough is on, yet the invite link leads straight to LoginByInvite, so the link
        // is routed ahead of the walkthrough.
        Conf.USES_WALKTHROUGH = true;
        // The key travels as the invt_key query parameter of a VIEW intent aimed directly at
        // NewIntroduce.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("collabo://invite?invt_key=INV7F3K2Q"));
        launch.setClass(context, NewIntroduce.class);
        Activity intro = launchIntro(launch);

        Intent next = waitForStarted(intro);
        assertNotNull(next);
        assertEquals(LoginByInvite.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void idPasswordSignInOpensHomeAndRelaunchSignsInAgain() throws Exception {
        LoginByAll login = Robolectric.buildActivity(LoginByAll.class).setup().get();
        signIn(login, "minji.kim", "minji-pass-1");

        Intent home = waitForStarted(login);
        assertNotNull(home);
        assertEquals(MaterialSlideMenuActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("minji.kim", BizPref.Config.getUserId(context));
        // An id/password sign-in stores the id as the user id and "4" as the login type.
        assertEquals("4", BizPref.Config.getLoginType(context));

        // next launch: the stored login signs in by itself
        Activity intro = launchIntro(new Intent(context, NewIntroduce.class));
        Intent next = waitForStarted(intro);
        assertNotNull(next);
        assertEquals(MaterialSlideMenuActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysWithTheServerMessage() throws Exception {
        LoginByAll login = Robolectric.buildActivity(LoginByAll.class).setup().get();
        signIn(login, "minji.kim", "wrong");

        // The refusal arrives as a toast once the server answers, so the test waits for it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The sign-in details do not match.", ShadowToast.getTextOfLatestToast());
        // No screen is started and the app stays logged out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(BizPref.Config.isLoggedOut(context));
    }

    @Test
    public void emptyIdIsRefusedBeforeAnyRequest() {
        LoginByAll login = Robolectric.buildActivity(LoginByAll.class).setup().get();
        signIn(login, "", "minji-pass-1");

        // The empty id is refused with the LOGIN_A_009 text right on the click, so no wait is
        // needed.
        assertEquals(context.getString(R.string.LOGIN_A_009), ShadowToast.getTextOfLatestToast());
        // No session row exists in the server's store after the refused attempt.
        assertTrue(server.store().table("sessions").length() == 0);
    }

    @Test
    public void logoutFromHomeSendsTheNextLaunchToLogin() throws Exception {
        LoginByAll login = Robolectric.buildActivity(LoginByAll.class).setup().get();
        signIn(login, "minji.kim", "minji-pass-1");
        Intent homeIntent = waitForStarted(login);
        // Exactly one server session exists for the user after signing in, so its later removal
        // can be seen.
        assertEquals(1, server.store().select("sessions", r -> "minji.kim".equals(r.optString("USER_ID"))).size());

        // Home is built from the intent the sign-in started.
        MaterialSlideMenuActivity home = Robolectric.buildActivity(MaterialSlideMenuActivity.class, homeIntent).setup().get();
        // Logout asks for confirmation, and the positive button of the latest dialog confirms it.
        home.findViewById(R.id.tvLogout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        Intent[] next = new Intent[1];
        // Each read consumes one start, so polling until a LoginByAll start appears skips any
        // other screens that home starts.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                && LoginByAll.class.getName().equals(next[0].getComponent().getClassName()));
        assertEquals(LoginByAll.class.getName(), next[0].getComponent().getClassName());
        assertTrue(BizPref.Config.isLoggedOut(context));
        // COLABO2_LOGOUT_R001 ended the user's session on the server.
        waitFor(() -> server.store().select("sessions", r -> "minji.kim".equals(r.optString("USER_ID"))).isEmpty());
        assertTrue(server.store().select("sessions", r -> "minji.kim".equals(r.optString("USER_ID"))).isEmpty());

        // next launch: no automatic sign-in, the login screen
        Activity intro = launchIntro(new Intent(context, NewIntroduce.class));
        // The cleared login no longer signs in automatically, so the intro routes to LoginByAll.
        Intent relaunch = waitForStarted(intro);
        assertEquals(LoginByAll.class.getName(), relaunch.getComponent().getClassName());
    }

    @Test
    public void mainTestScreenOpensByItsIntentAndItsButtonsRun() throws Exception {
        // The test screen works with a stored login, so a sign-in comes first.
        LoginByAll login = Robolectric.buildActivity(LoginByAll.class).setup().get();
        signIn(login, "minji.kim", "minji-pass-1");
        waitForStarted(login);

        Intent open = new Intent(context, MainTestActivity.class);
        // resolveActivity returning a match shows the manifest declares the screen for this
        // explicit intent.
        assertNotNull(context.getPackageManager().resolveActivity(open, 0));
        Activity screen = Robolectric.buildActivity(MainTestActivity.class, open).setup().get();
        screen.findViewById(R.id.btnLimit2).performClick();
        // Idled so that the dialog the button posts is showing.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(context.getString(R.string.a2_business_expired), message.getText().toString());
        // Dismissed so the next click is not made under the dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // auto login of the stored user with the screen's login option
        screen.findViewById(R.id.btnLogin1).performClick();
        Intent home = waitForStarted(screen);
        assertEquals(MaterialSlideMenuActivity.class.getName(), home.getComponent().getClassName());
        // The login type becomes "1", and the screen's login option is stored as the login option.
        assertEquals("1", BizPref.Config.getLoginType(context));
        assertEquals("www.naver.com", BizPref.Config.getLoginOption(context));
    }

    /**
     * Fills in the id and password fields and presses the login button; any request it makes is
     * sent asynchronously.
     */
    private void signIn(LoginByAll login, String id, String password) {
        ((EditText) login.findViewById(R.id.inc_edittext_enter_id)).setText(id);
        ((EditText) login.findViewById(R.id.inc_edittext_enter_pwd)).setText(password);
        login.findViewById(R.id.btn_Enterlogin).performClick();
    }

    /**
     * Builds NewIntroduce with the given intent through the full lifecycle setup.
     */
    private Activity launchIntro(Intent intent) {
        return Robolectric.buildActivity(NewIntroduce.class, intent).setup().get();
    }

    /**
     * Polls until the activity has started another one and returns that intent; each read consumes
     * the intent it returns.
     */
    private static Intent waitForStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
