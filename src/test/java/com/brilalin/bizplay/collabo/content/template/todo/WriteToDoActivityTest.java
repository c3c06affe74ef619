/*
 * Tests the to-do writer opened for project 1001 against a local gateway server. open() launches
 * it with an Extra_DetailView bundle. The store test lays out the RecyclerView by hand so its rows
 * exist, types a title in the first row and a to-do in the second, registers, and waits for the
 * screen to finish before reading the stored post. The empty test registers with nothing typed and
 * checks that no post exists and the screen stays open.
 */
package com.brilalin.bizplay.collabo.content.template.todo;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static com.brilalin.bizplay.collabo.TestWaits.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

/** Writing a to-do post from a project: it is stored, and an empty one is refused by the writer. */
@RunWith(RobolectricTestRunner.class)
public class WriteToDoActivityTest {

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

    private WriteToDoActivity open() {
        // DetailView's write menu starts the writer with the project's Extra_DetailView bundle.
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setColaboSrno("1001");
        Intent intent = new Intent(context, WriteToDoActivity.class).putExtras(extra.getBundle());
        return Robolectric.buildActivity(WriteToDoActivity.class, intent).setup().get();
    }

    @Test
    public void writtenToDoIsStored() throws Exception {
        WriteToDoActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_todo_write);
        // The list is measured and laid out at 720 by 1280 so its row views exist before
        // getChildAt reads them.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        // After layout, child 0 is the title row (editText) and child 1 the first to-do row
        // (et_ToDo).
        list.layout(0, 0, 720, 1280);
        ((EditText) list.getChildAt(0).findViewById(R.id.editText)).setText("Launch prep");
        ((EditText) list.getChildAt(1).findViewById(R.id.et_ToDo)).setText("Book the venue");
        activity.findViewById(R.id.btn_todo_register).performClick();
        // The screen finishing is the signal that the post request has returned.
        waitFor(activity::isFinishing);

        List<JSONObject> posts = server.store().findAll("posts", "COLABO_SRNO", "1001");
        assertEquals(1, posts.size());
        // The typed title becomes the post's COMMT_TTL.
        assertEquals("Launch prep", posts.get(0).getString("COMMT_TTL"));
        assertEquals("Book the venue", posts.get(0).getJSONArray("TODO_REC").getJSONObject(0).getString("TODO_CNTN"));
    }

    @Test
    public void toDoWithoutTitleIsNotSent() throws Exception {
        WriteToDoActivity activity = open();
        activity.findViewById(R.id.btn_todo_register).performClick();
        // settle() stands in for waitFor because the expected outcome is that nothing happens.
        settle();
        assertTrue(server.store().findAll("posts", "COLABO_SRNO", "1001").isEmpty());
        // With no title the writer stays open, so pressing register alone does not close the
        // screen.
        assertTrue(!activity.isFinishing());
    }
}
