package com.brilalin.bizplay.collabo.content;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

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

import stubs.gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The project room as home opens it: the project, its posts and participants from the store. */
@RunWith(RobolectricTestRunner.class)
public class DetailViewTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        for (int i = 1; i <= 3; i++) {
            server.store().insert("posts", new JSONObject()
                    .put("COLABO_SRNO", "1001").put("COLABO_COMMT_SRNO", String.valueOf(i))
                    .put("CNTN", "Post " + i).put("RGSR_ID", "minji.kim").put("RGSR_NM", "Kim Minji")
                    .put("RGSR_DTTM", "2026121509000" + i).put("TMPL_TYPE", "1")
                    .put("TAGS", new JSONArray().put("launch")));
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DetailView open(String srno) throws Exception {
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setCollaboSrno(srno);
        Intent intent = new Intent(context, DetailView.class).putExtras(extra.getBundle());
        ActivityController<DetailView> controller = Robolectric.buildActivity(DetailView.class, intent).setup();
        DetailView activity = controller.get();
        ListView list = activity.findViewById(R.id.lv_List);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return activity;
    }

    @Test
    public void roomShowsProjectAndPostsFromTheStore() throws Exception {
        server.store().find("posts", "COLABO_COMMT_SRNO", "3").put("TASK_REC", new JSONArray()
                .put(new JSONObject().put("STTS", "1")).put(new JSONObject().put("STTS", "2")));
        DetailView activity = open("1001");
        waitFor(() -> "Product launch".contentEquals(((TextView) activity.findViewById(R.id.tv_Title)).getText()));
        waitFor(() -> "1".contentEquals(((TextView) activity.findViewById(R.id.tv_progressCount)).getText()));

        // the task report counts the states of the tasks kept with the posts
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_progressCount)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_completeCount)).getText().toString());

        assertEquals("Product launch", ((TextView) activity.findViewById(R.id.tv_Title)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_List);
        int posts = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        assertEquals(3, posts);
    }

    @Test
    public void roomPagesPostsBeyondTheFirstPage() throws Exception {
        for (int i = 4; i <= 30; i++) {
            server.store().insert("posts", new JSONObject()
                    .put("COLABO_SRNO", "1001").put("COLABO_COMMT_SRNO", String.valueOf(i))
                    .put("CNTN", "Post " + i).put("RGSR_DTTM", "202612160900" + (10 + i)).put("TMPL_TYPE", "1"));
        }
        DetailView activity = open("1001");
        ListView list = activity.findViewById(R.id.lv_List);
        int first = list.getAdapter().getCount();
        list.smoothScrollToPosition(first - 1);
        list.setSelection(first - 1);
        waitFor(() -> list.getAdapter().getCount() > first);
        assertTrue(list.getAdapter().getCount() > first);
    }
}
