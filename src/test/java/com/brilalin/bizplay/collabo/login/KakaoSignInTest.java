/*
 * Runs LoginActivity's Kakao button with the Kakao user given through
 * UserManagement.setSignedInUser, against a local gateway server whose user table decides whether
 * that Kakao id is known. In one test a linked id reaches home. In the other, an unknown id on the
 * guest view shows the server's refusal and the screen stays. The signed-in user is held
 * statically, so tearDown clears it as well as stopping the server.
 */
package com.brilalin.bizplay.collabo.login;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.Profile;
import com.kakao.usermgmt.response.model.UserAccount;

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

/** LoginActivity's Kakao sign-in with the Kakao stand-in set by the test. */
@RunWith(RobolectricTestRunner.class)
public class KakaoSignInTest {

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
        // Cleared because the user set here is static and would otherwise carry into the next
        // test.
        UserManagement.setSignedInUser(null);
        server.stop();
    }

    @Test
    public void linkedKakaoUserSignsInToHome() throws Exception {
        // USER_ID "700100" matches the Kakao id given below as a number, and SNS_LINKS holds "2",
        // the login type the test then expects.
        server.store().insert("users", GatewayStore.row("USER_ID", "700100", "USER_NAME", "Choi Dana",
                "USER_EMAIL", "dana@brilalin.example", "COMPANY_ID", "C0001", "SNS_LINKS", new JSONArray().put("2"), "USE_YN", "Y"));
        UserManagement.setSignedInUser(new MeV2Response(700100L,
                new UserAccount("dana@brilalin.example", new Profile("Dana", ""))));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.llKakao).performClick();

        Intent[] home = new Intent[1];
        // The server lookup runs asynchronously, so the test polls until home is started.
        waitFor(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MaterialSlideMenuActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("2", BizPref.Config.getLoginType(context));
        assertEquals("Choi Dana", BizPref.Config.getUserName(context));
    }

    @Test
    public void copiedInviteKeyOpensTheGuestViewWhereAKakaoRefusalShows() throws Exception {
        // A Kakao user whose id of 1 has no row in the users table.
        UserManagement.setSignedInUser(new MeV2Response(1L, new UserAccount("x@example.test", new Profile("X", ""))));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("invite", "INV7F3K2Q"));
        // Setting the clipboard is enough for the application to hold the copied key as its
        // current srno, which is read back right away.
        assertEquals("INV7F3K2Q", ((Collabo) context).getCurrentSrno());
        // The guest button reveals the guest view.
        login.findViewById(R.id.tvGuest).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.guestView).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next click after a frame
        login.findViewById(R.id.llKakao).performClick();

        TextView error = login.findViewById(R.id.tvError);
        waitFor(() -> error.getText().length() > 0);
        // The server's refusal text shows on a visible error view, nothing is started and no login
        // is stored.
        assertEquals("The user is not registered.", error.getText().toString());
        assertTrue(error.isShown());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(BizPref.Config.isLoggedOut(context));
    }
}
