/*
 * Runs the settings hub and the notification settings screen under Robolectric against a
 * GatewayServer that is started before each test and stopped after it. setUp stores that server's
 * URL and a user id, so the screens built in each test send their requests to it. One test checks
 * the hub's push status text against the stored all-push flag and follows its row clicks to the
 * screens they start. Another signs in through the login screen, flips switches on the
 * notification screen, and reads the per-user row the server stored through savedSetting. The last
 * checks that the sound and vibration preferences follow whichever switch was clicked.
 */
package com.brilalin.bizplay.collabo.config;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.gateway.GatewayServer;

/** The settings hub: push status from the stored setting, and its rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        // The server's URL takes the place of the stored server URL, so the screens under test
        // send their requests to the instance started just above.
        BizPref.Config.setServerUrl(context, server.url());
        // savedSetting looks up rows by this same user id, so the two values must match.
        BizPref.Config.setUserId(context, "minji.kim");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushStatusFollowsTheStoredSettingAndRowsOpenScreens() {
        // The flag is written before the hub is built, and a new hub is built after it is written
        // again below, because the status text is expected to be correct as soon as setup has run.
        BizPref.Push.putAllPushYN(context, "Y");
        ConfigSetting hub = Robolectric.buildActivity(ConfigSetting.class).setup().get();
        // Drains queued main-thread work, so any status text posted during setup is in place
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.SETTING_A_005),
                ((TextView) hub.findViewById(R.id.tvPushStatus)).getText().toString());

        // getNextStartedActivity returns the intent and also removes it from the queue, so each
        // row's check sees only the launch that its own click caused.
        hub.onViewClick(hub.findViewById(R.id.llNotificationSetting));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ConfigNotificationSetting.class.getName(), next.getComponent().getClassName());

        hub.onViewClick(hub.findViewById(R.id.llPrivateSetting));
        assertEquals(ConfigPrivateSetting.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        BizPref.Push.putAllPushYN(context, "N");
        // A fresh hub is built instead of reusing the first one, so the N value is read during a
        // new setup.
        ConfigSetting again = Robolectric.buildActivity(ConfigSetting.class).setup().get();
        assertEquals(context.getString(R.string.SETTING_A_012),
                ((TextView) again.findViewById(R.id.tvPushStatus)).getText().toString());
        // The invite-employee row is also expected to be GONE on this hub.
        assertEquals(View.GONE, again.findViewById(R.id.llInviteEmplLayout).getVisibility());
    }
    @Test
    public void notificationSwitchAndSnoozeAreSavedAndShownOnReopen() throws Exception {
        // Signs in through the real login screen with the server's user and password; the wait
        // ends when login starts its next activity, and the test takes that as the end of sign-in.
        LoginByAll login = Robolectric.buildActivity(LoginByAll.class).setup().get();
        ((EditText) login.findViewById(R.id.inc_edittext_enter_id)).setText("minji.kim");
        ((EditText) login.findViewById(R.id.inc_edittext_enter_pwd)).setText("minji-pass-1");
        login.findViewById(R.id.btn_Enterlogin).performClick();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);

        ConfigNotificationSetting setting = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        waitFor(() -> "0700".equals(BizPref.Push.getPushSnoozeEndTime(context))); // COLABO2_SET_R101 answered
        // Turning snooze on and channel chat off should leave the server's row holding Y and N for
        // these two fields.
        setting.findViewById(R.id.snoozeSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once this turn is over
        setting.findViewById(R.id.swChannelChatting).performClick();
        // The wait keys on the later of the two saves, so the snooze field can then be checked
        // with a plain assertion.
        waitFor(() -> "N".equals(savedSetting("USER_PUSH_CHNLCHAT_YN")));
        assertEquals("Y", savedSetting("USER_PUSH_SNOOZE_YN"));
        assertEquals("N", savedSetting("USER_PUSH_CHNLCHAT_YN"));

        // A second screen is built so that the switch states must come back from the stored
        // values, not from the earlier instance; the wait allows for the load to finish.
        ConfigNotificationSetting reopened = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        SwitchCompat snooze = reopened.findViewById(R.id.snoozeSwitch);
        waitFor(snooze::isChecked);
        assertTrue(snooze.isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.swChannelChatting)).isChecked());
    }

    /**
     * Returns the named field from this user's row in the server's userSettings table. It returns
     * an empty string when no row exists yet, and optString also gives an empty string for a
     * missing field, so waitFor can poll it before the first save.
     */
    private String savedSetting(String name) {
        org.json.JSONObject own = server.store().find("userSettings", "USER_ID", "minji.kim");
        return own == null ? "" : own.optString(name);
    }

    @Test
    public void soundSwitchIsStoredFromTheSwitchThatChanged() {
        ConfigNotificationSetting setting = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        // Drains the looper so the screen's setup work has finished before its switches are
        // changed by hand.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.widget.SwitchCompat sound = setting.findViewById(R.id.swNotificationModeSound);
        // The checked state is set directly and then onViewClick is called, so the state is known;
        // performClick would toggle it instead. The stored Y or N should match that state.
        sound.setChecked(true);
        setting.onViewClick(sound);
        assertEquals("Y", BizPref.Push.getPushSoundYN(context));
        sound.setChecked(false);
        setting.onViewClick(sound);
        assertEquals("N", BizPref.Push.getPushSoundYN(context));

        androidx.appcompat.widget.SwitchCompat vibrate = setting.findViewById(R.id.swNotificationModeVibration);
        vibrate.setChecked(true);
        setting.onViewClick(vibrate);
        assertEquals("Y", BizPref.Push.getPushVibrateYN(context));
        // Turning vibration on leaves sound at N, which shows that each switch writes only its own
        // preference.
        assertEquals("N", BizPref.Push.getPushSoundYN(context));
    }
}
