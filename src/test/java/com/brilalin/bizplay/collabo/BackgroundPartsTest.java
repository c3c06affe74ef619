/*
 * Robolectric tests that drive the app's background features against a local stub gateway server.
 * A call from a stored contact shows an overlay card, and a connectivity broadcast is re-sent with
 * its extra and turns push back on. A staging server URL starts a floating status service that
 * stops itself once the app goes to the background. Clearing one room's notification removes its
 * id from the stored push list. Each test starts its own server and writes its URL and a user id
 * into BizPref first. The helpers ring, endCall and waitForCard set up and end the call state the
 * caller-card tests depend on.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigSetting;
import com.brilalin.bizplay.collabo.floatingstatusview.FloatingStatusBarService;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import stubs.gateway.GatewayServer;
import stubs.gateway.GatewayStore;

/** Host-started parts: caller card, network receiver, test-server label, push bookkeeping. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPartsTest {

    private GatewayServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Re-enables ButterKnife clicks that an earlier test may have left off.
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        app = RuntimeEnvironment.getApplication();
        // The app's gateway calls go to the stub server.
        BizPref.Config.setServerUrl(app, server.url());
        BizPref.Config.setUserId(app, "minji.kim");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void knownCallerShowsTheCardWithTheStoredName() throws Exception {
        // The stored number has dashes and the ringing number has none; the test expects the
        // lookup to match across that difference.
        server.store().insert("contacts", GatewayStore.row("CLPH_NO", "010-2345-6789", "NAME", "Lee Junho",
                "ORG_NAME", "Brilalin Works", "GROUP_NAME", "Sales", "POSITION", "Manager", "IMAGE_URL", ""));
        ring("01023456789");

        List<View> views = waitForCard();
        // Exactly one window view is expected, the card.
        assertEquals(1, views.size());
        assertEquals("Lee Junho", ((TextView) views.get(0).findViewById(R.id.tvUser)).getText().toString());
        assertEquals("Manager", ((TextView) views.get(0).findViewById(R.id.tvPosition)).getText().toString());
        endCall();
    }

    @Test
    public void unknownCallerShowsNoCard() throws Exception {
        ring("01099998888");

        // When no card appears, waitForCard returns the empty list after its polling limit.
        assertTrue(waitForCard().isEmpty());
        endCall();
    }

    @Test
    public void connectivityChangeIsRebroadcastAndPushTurnedOn() {
        // Push starts off ("N") so that the assertion below shows the broadcast turned it on.
        BizPref.Push.putAllPushYN(app, "N");
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();

        boolean rebroadcast = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // One matching broadcast among all those sent is enough.
            rebroadcast |= "team.flow.gktBizWorks.com.brilalin.collabo.intent.action.NETWORK_CHANGED".equals(sent.getAction())
                    && sent.hasExtra("NETWORK_ON");
        }
        assertTrue(rebroadcast);
        assertEquals("Y", BizPref.Push.getAllPushYN(app));
    }

    @Test
    public void stagingServerShowsTheFloatingLabelUntilTheAppGoesToTheBackground() {
        BizPref.Config.setServerUrl(app, "https://staging.primary.example/MobileGateway");
        ShadowSettings.setCanDrawOverlays(true);
        // Robolectric installs no manifest provider by itself; a device installs this one at start.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");

        // Starting a screen while the URL names staging is expected to start the label service.
        ActivityController<Walkthroughs> screen = Robolectric.buildActivity(Walkthroughs.class).setup();

        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(FloatingStatusBarService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("com.brilalin.bizplay.collabo.floatingstatusview.floating_status_bar_service.extra_name.status").contains("staging"));

        // The service is run by hand with the captured intent, since Robolectric only records the
        // start request.
        FloatingStatusBarService label = Robolectric.buildService(FloatingStatusBarService.class, service).create().startCommand(0, 1).get();
        // Pausing and stopping the only screen moves the app to the background.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the process lifecycle reports the stop after 700 ms
        assertTrue(shadowOf(label).isStoppedBySelf());
    }

    @Test
    public void pushStoredThenClearedByRoom() {
        Collabo collabo = (Collabo) app;
        // Rooms 101 and 205 each hold a pending push; clearing 101 must leave only "205" in the
        // comma-separated list.
        BizPref.Push.setPushFlowIdList(app, "101,205");
        collabo.putPushParameter("COLABO_DTL|101|1");
        collabo.putPushParameter("COLABO_DTL|205|1");

        collabo.clearColaboNotification("101");

        assertEquals("205", BizPref.Push.getPushFlowIdList(app));
    }

    private void ring(String number) {
        // Phone-state and call-log permissions, plus the overlay permission, let the caller-ID
        // feature run.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        ShadowSettings.setCanDrawOverlays(true);
        // ConfigSetting is created only to switch caller ID on.
        ConfigSetting settings = Robolectric.buildActivity(ConfigSetting.class).create().get();
        settings.onViewClick(settings.findViewById(R.id.llBanner)); // the caller-ID opt-in
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The ringing state carries the incoming number used for the card lookup.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
    }

    private void endCall() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Back to idle ends the call, and idling the looper lets the app handle that before the
        // next test.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> waitForCard() throws InterruptedException {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Polls up to 80 times at 25 ms (about 2 s), since the card may appear only after the stub
        // server answers.
        for (int i = 0; i < 80 && windows.getViews().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return windows.getViews();
    }
}
