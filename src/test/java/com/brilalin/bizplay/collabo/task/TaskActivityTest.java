package com.brilalin.bizplay.collabo.task;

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

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.json.JSONArray;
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

/** My tasks (drawer "tasks"), its filter type and the task search, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        JSONArray tasks = server.store().table("tasks");
        tasks.put(GatewayStore.row("TASK_SRNO", "501", "TASK_NM", "Write launch notes", "COLABO_SRNO", "1001",
                "STTS", "1", "STTS_NM", "In progress", "RGSR_ID", "junho.lee", "RGSR_NM", "Lee Junho",
                "RGSN_DTTM", "20261201090000", "END_DT", "20261220", "WORKERS", new JSONArray().put("minji.kim")));
        tasks.put(GatewayStore.row("TASK_SRNO", "502", "TASK_NM", "Book the venue", "COLABO_SRNO", "1001",
                "STTS", "0", "STTS_NM", "Requested", "RGSR_ID", "minji.kim", "RGSR_NM", "Kim Minji",
                "RGSN_DTTM", "20261202090000", "END_DT", "20261215", "WORKERS", new JSONArray().put("junho.lee")));
        tasks.put(GatewayStore.row("TASK_SRNO", "503", "TASK_NM", "Quarter numbers", "COLABO_SRNO", "1002", "COLABO_COMMT_SRNO", "12",
                "STTS", "0", "STTS_NM", "Requested", "RGSR_ID", "minji.kim", "RGSR_NM", "Kim Minji",
                "RGSN_DTTM", "20261203090000", "END_DT", "20261230", "WORKERS", new JSONArray().put("minji.kim")));
        // Not a member of project 9999: never listed.
        tasks.put(GatewayStore.row("TASK_SRNO", "504", "TASK_NM", "Other company task", "COLABO_SRNO", "9999",
                "RGSR_ID", "sora.park", "RGSN_DTTM", "20261204090000"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void allTasksListTheStoredTasksOfTheUsersProjects() throws Exception {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, new Intent(context, TaskActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_task);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Newest registered first.
        assertEquals("Quarter numbers", ((TextView) list.getChildAt(0).findViewById(R.id.tv_task_name)).getText().toString());
    }

    @Test
    public void tappingATaskOpensItsPost() throws Exception {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, new Intent(context, TaskActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_task);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        list.getChildAt(0).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.brilalin.bizplay.collabo.content.post.PostDetailView.class.getName(), opened.getComponent().getClassName());
        com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView extras =
                new com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView(context, opened);
        assertEquals("1002", extras.param.getCollaboSrno());
        assertEquals("12", extras.param.getCommtSrno());
        // The row is kept as the task to re-fetch or remove when its edit comes back.
        assertEquals("503", activity.getTaskSrno());
        assertEquals(0, activity.getTaskPosition());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        JSONArray tasks = server.store().table("tasks");
        for (int i = 10; i < 32; i++) {
            tasks.put(GatewayStore.row("TASK_SRNO", "6" + i, "TASK_NM", "Step " + i, "COLABO_SRNO", "1001",
                    "RGSR_ID", "minji.kim", "RGSN_DTTM", "202611" + i + "090000"));
        }
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, new Intent(context, TaskActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_task);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 25);

        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void requestedToMeKeepsOnlyTheUsersOwnTasks() throws Exception {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, new Intent(context, TaskActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_task);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        activity.onMenuItemClick(new RoboMenuItem(R.id.menu_my_task));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", BizPref.AllFilter.getFilterGb(context));
        assertEquals(context.getString(R.string.TASK_A_001), ((TextView) activity.findViewById(R.id.tv_task)).getText().toString());
    }

    @Test
    public void filterScreenResultIsStoredAndReturned() {
        ActivityController<TaskFilterActivity> controller = Robolectric.buildActivity(TaskFilterActivity.class,
                new Intent(context, TaskFilterActivity.class).putExtra("COLABO_SRNO", "")).setup();
        TaskFilterActivity filter = controller.get();
        filter.findViewById(R.id.rb_order_end).performClick();
        filter.findViewById(R.id.cb_filter_priority).performClick();
        filter.findViewById(R.id.btn_filter_apply).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent data = shadowOf(filter).getResultIntent();
        com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter result =
                new com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter(context, data);
        assertEquals("END_DT", result.param.getOrderType());
        assertEquals("1", result.param.getOrderGubun());
        assertEquals("Y", BizPref.AllFilter.getFilterYn(context));
        assertEquals("END_DT", BizPref.AllFilter.getOrderType(context));
    }

    @Test
    public void taskSearchFindsTasksByWord() throws Exception {
        TaskSearchActivity search = Robolectric.buildActivity(TaskSearchActivity.class,
                new Intent(context, TaskSearchActivity.class).putExtra("COLABO_SRNO", "")).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("venue");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.rv_search_task);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
