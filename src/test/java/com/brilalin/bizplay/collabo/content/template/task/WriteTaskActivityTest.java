/*
 * Drives the task writer against a local gateway server, from its settings sheet and assignee
 * picker through to the room's list. The first test picks high priority in the sheet and checks
 * the button label. It answers the picker's Intent with one Participant through receiveResult,
 * sets a title and registers. It then reads the stored post's TASK_REC entry and opens DetailView
 * for the same project to find the post among its rows. The second test opens the state sheet,
 * recreates the activity, and checks that no sheet remains under its tag yet the button still
 * opens a sheet that is showing.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

/** The task writer of a room's write menu: state sheet, assignee picker, stored task post listed in the room. */
@RunWith(RobolectricTestRunner.class)
public class WriteTaskActivityTest {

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

    @Test
    public void taskWithItsSettingsAndAssigneeIsStoredAndListedInTheRoom() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setColaboSrno("1001");
        WriteTaskActivity activity = Robolectric.buildActivity(WriteTaskActivity.class,
                new Intent(context, WriteTaskActivity.class).putExtras(extra.getBundle())).setup().get();

        activity.findViewById(R.id.btn_TaskPriority).performClick();
        // The sheet is a DialogFragment added by a fragment transaction, so the main looper is
        // idled before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WriteTaskSettingDialog");
        sheet.getView().findViewById(R.id.cl_TaskOrderHigh).performClick();
        // Idling again lets the chosen priority reach the button label.
        shadowOf(Looper.getMainLooper()).idle();
        // The label is the priority format string filled with the high-priority name, so it is
        // built from resources rather than written as a literal.
        assertEquals(context.getString(R.string.task_priority_value, context.getString(R.string.priority_high)),
                ((Button) activity.findViewById(R.id.btn_TaskPriority)).getText().toString());

        activity.findViewById(R.id.btn_TaskCharger).performClick();
        // The picker is never launched; its Intent is checked for the TASK_WRITE type and then
        // answered directly.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskChargerSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("TASK_WRITE", picker.getStringExtra("TYPE"));
        Participant junho = new Participant();
        junho.setUserId("junho.lee");
        junho.setUserName("Lee Junho");
        ArrayList<Participant> picked = new ArrayList<>();
        picked.add(junho);
        // The result carries the picked list under TaskChargerSelectActivity's simple class name,
        // as a parcelable ArrayList holding one Participant.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName(), picked));

        ((EditText) activity.findViewById(R.id.et_PostTitle)).setText("Print banners");
        activity.findViewById(R.id.btn_PostRegister).performClick();
        waitFor(activity::isFinishing);
        // The post is found by its title; its first TASK_REC entry holds the priority and the
        // assignees.
        JSONObject task = server.store().find("posts", "COMMT_TTL", "Print banners").getJSONArray("TASK_REC").getJSONObject(0);
        // The high choice made in the sheet is expected to be stored as PRIORITY "2".
        assertEquals("2", task.getString("PRIORITY"));
        // The assignee's user id, not the display name, is expected as WORKER_ID in the first
        // WORKER_REC entry.
        assertEquals("junho.lee", task.getJSONArray("WORKER_REC").getJSONObject(0).getString("WORKER_ID"));

        Extra_DetailView room = new Extra_DetailView(context);
        // Opens the room for the same project the task was written in.
        room.param.setCollaboSrno("1001");
        DetailView detail = Robolectric.buildActivity(DetailView.class, new Intent(context, DetailView.class).putExtras(room.getBundle())).setup().get();
        ListView list = detail.findViewById(R.id.lv_List);
        // The ListView carries header and footer views, so data rows exist only once the count
        // exceeds both together.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        boolean listed = false;
        // Every adapter position is scanned because header, footer and other row types share the
        // adapter; only PostViewItem rows are compared by title.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            listed |= row instanceof PostViewItem && "Print banners".equals(((PostViewItem) row).getCommentTitle());
        }
        assertTrue(listed);
    }

    @Test
    public void turningTheScreenWithASettingSheetOpenKeepsTheWriter() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setColaboSrno("1001");
        ActivityController<WriteTaskActivity> writer = Robolectric.buildActivity(WriteTaskActivity.class,
                new Intent(context, WriteTaskActivity.class).putExtras(extra.getBundle())).setup();
        writer.get().findViewById(R.id.btn_TaskState).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys and rebuilds the activity as on a configuration change; the looper
        // is idled so fragment restoring finishes.
        writer.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        WriteTaskActivity activity = writer.get();
        // After recreation no sheet is held under the tag, and the writer must still open a new
        // one on demand.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WriteTaskSettingDialog"));
        activity.findViewById(R.id.btn_TaskState).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getDialog().isShowing() confirms the new sheet is displayed and not only attached.
        assertTrue(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WriteTaskSettingDialog")).getDialog().isShowing());
    }
}
