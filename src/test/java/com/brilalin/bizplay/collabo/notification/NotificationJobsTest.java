/*
 * Seeds two alarms for minji.kim in the gateway store, ALARM_ID 1 unread and 2 read, before
 * NotificationActivity opens. The test waits for the pager's adapter, calls markAllRead, then
 * polls the store until alarm 1 turns read. It finally asserts that no alarm is left unread.
 */
package com.brilalin.bizplay.collabo.notification;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

/** Notifications: the unread tab opens first when some are unread, and "read all" marks them read on the server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // Alarm 1 is the only unread one; it decides which tab opens first and is the one
        // markAllRead has to change.
        server.store().insert("alarms", new JSONObject().put("USER_ID", "minji.kim").put("ALARM_ID", "1")
                .put("PROJECT_SRNO", "1001").put("ALARM_CONTENT", "Junho commented").put("READ_YN", "N"));
        server.store().insert("alarms", new JSONObject().put("USER_ID", "minji.kim").put("ALARM_ID", "2")
                .put("PROJECT_SRNO", "1001").put("ALARM_CONTENT", "New post").put("READ_YN", "Y"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readAllMarksEveryNotificationRead() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_notification);
        // The pager's adapter is set once the alarms have loaded, so its presence marks the end of
        // loading.
        waitFor(() -> pager.getAdapter() != null);
        // Tab position 0 is expected while alarm 1 is unread.
        assertEquals(0, activity.notificationTab.getSelectedTabPosition());

        activity.markAllRead();
        // Marking happens on the server, so the test polls the store row until READ_YN of alarm 1
        // turns "Y".
        waitFor(() -> "Y".equals(server.store().find("alarms", "ALARM_ID", "1").optString("READ_YN")));

        assertEquals("Y", server.store().find("alarms", "ALARM_ID", "1").optString("READ_YN"));
        // Counts alarms whose READ_YN is anything but "Y"; zero means both alarms are now read.
        assertEquals(0, server.store().select("alarms", a -> !"Y".equals(a.optString("READ_YN"))).size());
    }
}
