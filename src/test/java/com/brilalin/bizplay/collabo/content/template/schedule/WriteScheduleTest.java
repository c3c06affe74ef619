/*
 * Tests the schedule writer opened for project 1001 against a local gateway server. open() builds
 * the screen with an Extra_DetailView bundle. One test fills title and place, presses register and
 * waits for the screen to finish, then reads the stored post and its first SCHD_REC entry. The
 * other presses register with nothing typed and checks that no post was stored.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static com.brilalin.bizplay.collabo.TestWaits.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.gateway.GatewayServer;

/** Writing a schedule post from a project: it is stored with its schedule; no title, no post. */
@RunWith(RobolectricTestRunner.class)
public class WriteScheduleTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only the project serial is set; the writer is given no post item.
     */
    private WriteSchedule open() {
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setColaboSrno("1001");
        Intent intent = new Intent(context, WriteSchedule.class).putExtras(extra.getBundle());
        return Robolectric.buildActivity(WriteSchedule.class, intent).setup().get();
    }

    @Test
    public void writtenScheduleIsStored() throws Exception {
        WriteSchedule activity = open();
        ((EditText) activity.findViewById(R.id.et_ScheduleTitle)).setText("Launch rehearsal");
        ((EditText) activity.findViewById(R.id.et_SchedulePlace)).setText("Room 3");
        // The screen finishing is the only signal the test waits on before reading the store.
        activity.findViewById(R.id.btn_ScheduleRegister).performClick();
        waitFor(activity::isFinishing);

        List<JSONObject> posts = server.store().findAll("posts", "COLABO_SRNO", "1001");
        assertEquals(1, posts.size());
        // The schedule's fields sit in the first element of the post's SCHD_REC array: title under
        // TTL, place under PLACE.
        JSONObject schedule = posts.get(0).getJSONArray("SCHD_REC").getJSONObject(0);
        assertEquals("Launch rehearsal", schedule.getString("TTL"));
        assertEquals("Room 3", schedule.getString("PLACE"));
    }

    @Test
    public void scheduleWithoutTitleIsNotSent() throws Exception {
        WriteSchedule activity = open();
        activity.findViewById(R.id.btn_ScheduleRegister).performClick();
        // There is no change to wait for when nothing should be sent, so settle() is used in place
        // of waitFor before the store is checked.
        settle();
        assertTrue(server.store().findAll("posts", "COLABO_SRNO", "1001").isEmpty());
    }
}
