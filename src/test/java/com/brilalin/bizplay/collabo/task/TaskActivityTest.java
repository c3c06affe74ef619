/*
 * Tests the task list screen, its filter and search screens, and the task writer over a local
 * gateway server. Setup writes task posts straight into the server's posts table: three in
 * projects 1001 and 1002 and one in project 9999, which the user is not a member of. Each test
 * opens a screen, polls until the adapter reaches the expected count, and lays the RecyclerView
 * out at a fixed size before reading row views. The expected counts follow from the seeded
 * statuses, workers and registration times.
 */
package com.brilalin.bizplay.collabo.task;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;
import stubs.gateway.GatewayStore;

/** My tasks (drawer "tasks") list the task posts of the user's projects; its filter type and the task search, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // Seeded tasks: 501 with STTS "1" worked by the user, 502 with STTS "0" worked by another
        // user, 503 with STTS "0" worked by the user; registration stamps rise from 501 to 503.
        taskPost("1001", "3", "junho.lee", "20261201090000", GatewayStore.row("TASK_SRNO", "501",
                "TTL", "Write launch notes", "STTS", "1", "END_DT", "20261220", "WORKER_REC", workers("minji.kim")));
        taskPost("1001", "4", "minji.kim", "20261202090000", GatewayStore.row("TASK_SRNO", "502",
                "TTL", "Book the venue", "STTS", "0", "END_DT", "20261215", "WORKER_REC", workers("junho.lee")));
        taskPost("1002", "12", "minji.kim", "20261203090000", GatewayStore.row("TASK_SRNO", "503",
                "TTL", "Quarter numbers", "STTS", "0", "END_DT", "20261230", "WORKER_REC", workers("minji.kim")));
        // Not a member of project 9999: never listed.
        taskPost("9999", "1", "sora.park", "20261204090000", GatewayStore.row("TASK_SRNO", "504", "TTL", "Other company task"));
    }

    /** A task post as the gateway keeps it: the task in its TASK_REC, the post giving project, serial, registrant and date. */
    private void taskPost(String project, String serial, String registrant, String registered, JSONObject task) {
        // Appends to the posts table directly; COMMT_TTL copies the task's TTL, and RGSR_NM is
        // looked up from the users table by registrant id, empty when that user has no USER_NAME.
        server.store().table("posts").put(GatewayStore.row("COLABO_SRNO", project, "COLABO_COMMT_SRNO", serial,
                "COMMT_TTL", task.optString("TTL"), "RGSR_ID", registrant,
                "RGSR_NM", server.store().find("users", "USER_ID", registrant).optString("USER_NAME"),
                "RGSR_DTTM", registered, "TASK_REC", new JSONArray().put(task)));
    }

    private static JSONArray workers(String userId) {
        // A single WORKER_REC entry holding just the worker's id.
        return new JSONArray().put(GatewayStore.row("WORKER_ID", userId));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void allTasksListTheStoredTasksOfTheUsersProjects() throws Exception {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, new Intent(context, TaskActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_task);
        // Three rather than four: task 504 sits in project 9999 and is left out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        assertEquals(3, list.getAdapter().getItemCount());
        // Measuring and laying out at 720 by 1280 makes the list attach its rows so getChildAt
        // works.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Newest registered first.
        assertEquals("Quarter numbers", ((TextView) list.getChildAt(0).findViewById(R.id.tv_task_name)).getText().toString());
        // Task 503's only worker is the signed-in user, shown by name rather than id.
        assertEquals("Kim Minji", ((TextView) list.getChildAt(0).findViewById(R.id.tv_task_workers)).getText().toString());
    }

    @Test
    public void taskWrittenInARoomShowsInMyTasksAndOpensItsPost() throws Exception {
        // The room (DetailView.openWriteTask) opens the task writer with its project.
        Extra_DetailView room = new Extra_DetailView(context);
        room.param.setColaboSrno("1001");
        room.param.setProjectTitle("Product launch");
        WriteTaskActivity write = Robolectric.buildActivity(WriteTaskActivity.class,
                new Intent(context, WriteTaskActivity.class).putExtras(room.getBundle())).setup().get();
        // Status "1" is expected to show as "In progress" on the task row.
        write.onStatusSelected("1");
        ((EditText) write.findViewById(R.id.et_PostTitle)).setText("Print banners");
        write.findViewById(R.id.btn_PostRegister).performClick();
        // The writer finishes once the post is saved, so the store is read only after that.
        waitFor(write::isFinishing);
        JSONObject post = server.store().find("posts", "COMMT_TTL", "Print banners");

        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, new Intent(context, TaskActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_task);
        // Four rows: the three seeded tasks of the user's projects plus the new one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // The new row is found by title rather than by position.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_task_name);
            if ("Print banners".equals(name.getText().toString())) row = list.getChildAt(i);
        }
        assertNotNull(row);
        assertEquals("In progress", ((TextView) row.findViewById(R.id.tv_task_state)).getText().toString());

        // Opening the row should start PostDetailView with the project and post serial of the
        // stored post.
        row.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailView.class.getName(), opened.getComponent().getClassName());
        Extra_PostDetailView extras = new Extra_PostDetailView(context, opened);
        assertEquals("1001", extras.param.getCollaboSrno());
        assertEquals(post.getString("COLABO_COMMT_SRNO"), extras.param.getCommtSrno());
        // The row is kept as the task to re-fetch or remove when its edit comes back.
        assertEquals(post.getJSONArray("TASK_REC").getJSONObject(0).getString("TASK_SRNO"), activity.getTaskSrno());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // i runs from 10 to 31, adding 22 posts in project 1001 with serials 110 to 131 and tasks
        // 610 to 631; with the three seeded tasks that makes 25.
        for (int i = 10; i < 32; i++) {
            taskPost("1001", "1" + i, "minji.kim", "202611" + i + "090000", GatewayStore.row("TASK_SRNO", "6" + i, "TTL", "Step " + i));
        }
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, new Intent(context, TaskActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_task);
        // The first page stops at 20 of the 25.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        // Scrolling far past the end reaches the last row, which asks for the next page; its
        // remaining 5 tasks bring the count to 25.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 25);

        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void requestedToMeKeepsOnlyTheUsersOwnTasks() throws Exception {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, new Intent(context, TaskActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_task);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // "Requested to me" keeps tasks the user works on: 501 and 503 stay, while 502, registered
        // by the user but worked by another user, drops out, leaving 2.
        activity.onMenuItemClick(new RoboMenuItem(R.id.menu_my_task));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        // The choice is also saved as filter "1", and the header shows that filter's label.
        assertEquals("1", BizPref.AllFilter.getFilterGb(context));
        assertEquals(context.getString(R.string.TASK_A_001), ((TextView) activity.findViewById(R.id.tv_task)).getText().toString());
    }

    @Test
    public void roomTaskReportInProgressListsOnlyTasksInProgress() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setCollaboSrno("1001");
        // A room for project 1001 whose in-progress button starts TaskActivity; that started
        // intent is then built as the list screen.
        DetailView room = Robolectric.buildActivity(DetailView.class,
                new Intent(context, DetailView.class).putExtras(extra.getBundle())).setup().get();
        room.findViewById(R.id.ll_task_progress).performClick();
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_task);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // One more looper idle after the first rows arrive lets any pending callback run before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();

        // In project 1001 only task 501 has STTS "1"; 502 has "0", so one row remains.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void filterScreenResultIsStoredAndReturned() {
        ActivityController<TaskFilterActivity> controller = Robolectric.buildActivity(TaskFilterActivity.class,
                new Intent(context, TaskFilterActivity.class).putExtra("COLABO_SRNO", "")).setup();
        TaskFilterActivity filter = controller.get();
        // Picking end-date order and the priority box, then applying, sets the result intent at
        // once, so the test reads it without waiting.
        filter.findViewById(R.id.rb_order_end).performClick();
        filter.findViewById(R.id.cb_filter_priority).performClick();
        filter.findViewById(R.id.btn_filter_apply).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent data = shadowOf(filter).getResultIntent();
        com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter result =
                new com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter(context, data);
        assertEquals("END_DT", result.param.getOrderType());
        assertEquals("1", result.param.getOrderGubun());
        // The choice is also kept in BizPref: the filter is on and the order type is END_DT.
        assertEquals("Y", BizPref.AllFilter.getFilterYn(context));
        assertEquals("END_DT", BizPref.AllFilter.getOrderType(context));
    }

    @Test
    public void taskSearchFindsTasksByWord() throws Exception {
        TaskSearchActivity search = Robolectric.buildActivity(TaskSearchActivity.class,
                new Intent(context, TaskSearchActivity.class).putExtra("COLABO_SRNO", "")).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("venue");
        // Sends the keyboard's search action, as pressing the search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.rv_search_task);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Only task 502, "Book the venue", contains "venue".
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
