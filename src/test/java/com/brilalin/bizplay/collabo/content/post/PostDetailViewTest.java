/*
 * Drives the post detail screen under Robolectric against a local gateway server whose store holds
 * one post and two replies. setUp points the app's preferences at the server and inserts those
 * rows. open() turns the same post row into a PostViewItem through the list-response parser, then
 * launches the activity with that item and the project and post serials. Each test waits for the
 * reply list to fill from the server before asserting. The write test then types a reply, presses
 * send and polls the store until a third reply row appears.
 */
package com.brilalin.bizplay.collabo.content.post;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubs.gateway.GatewayStore.row;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.linkedin.android.spyglass.ui.wrappers.ReplyEditorView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

/** Reading a post: its stored replies are listed, and a written reply is stored under it. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailViewTest {

    /**
     * Started fresh in each setUp and stopped in tearDown, so rows inserted by one test never
     * reach another.
     */
    private GatewayServer server;
    private Context context;
    private JSONObject post;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        // Set before any activity is built, so requests made while the screen is set up go to this
        // test's server.
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // REMARK_CNT is 2 to agree with the two reply rows inserted below.
        post = row("COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", "1", "COMMT_TTL", "Kick-off", "CNTN", "Agenda",
                "RGSR_ID", "junho.lee", "RGSR_NM", "Junho Lee", "RGSR_DTTM", "20260101090000", "REMARK_CNT", "2");
        server.store().insert("posts", post);
        // The serial is also appended to the content and the registration stamp, so every reply
        // row is distinct.
        for (String serial : new String[]{"1", "2"}) {
            server.store().insert("replies", row("COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", "1", "COLABO_REMARK_SRNO", serial,
                    "CNTN", "Reply " + serial, "RGSR_ID", "junho.lee", "RGSR_NM", "Junho Lee", "RGSN_DTTM", "2026010110000" + serial));
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen the way a list tap would: the post row is wrapped in a response with
     * NEXT_YN N and parsed back, so the Intent carries the parser's own item rather than a
     * hand-built one.
     */
    private PostDetailView open() throws Exception {
        PostViewItem item = new COLABO2_R104_RES(new JSONArray().put(row("POST_REC", new JSONArray().put(post), "NEXT_YN", "N")))
                .getPostList().get(0);
        Extra_PostDetailView extra = new Extra_PostDetailView(context);
        extra.param.setColaboSrno("1001");
        extra.param.setColaboCommtSrno("1");
        Intent intent = new Intent(context, PostDetailView.class).putExtras(extra.getBundle())
                .putExtra(PostViewItem.class.getSimpleName(), item);
        // setup() drives the activity through create, start and resume before the test touches any
        // view.
        return Robolectric.buildActivity(PostDetailView.class, intent).setup().get();
    }

    @Test
    public void storedRepliesAreListed() throws Exception {
        PostDetailView activity = open();
        RecyclerView replies = activity.findViewById(R.id.rvReplyList);
        // The adapter fills only after the reply response arrives, so the count is polled first;
        // waiting on at least 2 rather than exactly 2 lets the assertion below report an extra row
        // instead of timing out.
        waitFor(() -> replies.getAdapter().getItemCount() >= 2);
        assertEquals(2, replies.getAdapter().getItemCount());
    }

    @Test
    public void writtenReplyIsStored() throws Exception {
        PostDetailView activity = open();
        // The initial load is awaited first, so the send starts from a screen whose reply request
        // has finished.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rvReplyList)).getAdapter().getItemCount() >= 2);
        ReplyEditorView editor = activity.findViewById(R.id.editor);
        editor.setText("Looks good");
        activity.findViewById(R.id.btn_Send).performClick();
        // The send completes asynchronously, so polling the store until three rows exist is how
        // the test knows the request landed.
        waitFor(() -> server.store().findAll("replies", "COLABO_COMMT_SRNO", "1").size() == 3);
        List<JSONObject> stored = server.store().findAll("replies", "COLABO_COMMT_SRNO", "1");
        assertEquals(3, stored.size());
        // Index 2 is taken as the new reply, which assumes findAll returns rows in insertion
        // order.
        assertEquals("Looks good", stored.get(2).getString("CNTN"));
    }
}
