/*
 * Drives the post writer screens under Robolectric against a local gateway stub. setUp starts the
 * stub and points the app's server URL and user id at it. open launches a writer for project 1001.
 * write fills title and content, taps register and pumps the main looper until the screen finishes
 * or the wait runs out, then returns the posts the stub holds for that project. tearDown stops the
 * stub, so each test gets a fresh server.
 */
package com.brilalin.bizplay.collabo.content.post;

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

/** The text post writers of a project's write menu: what they write is stored; an empty post is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditPostActivityTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        // The server URL is set before open builds any activity, so the screen's requests reach
        // this test's stub.
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The bound lets one launcher return EditPostActivity or a subclass such as ModifyPost, typed
     * as itself. Project 1001 here is the same key write filters stored posts by.
     */
    private <T extends EditPostActivity> T open(Class<T> writer) {
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setColaboSrno("1001");
        return Robolectric.buildActivity(writer, new Intent(context, writer).putExtras(extra.getBundle())).setup().get();
    }

    private List<JSONObject> write(EditPostActivity activity, String title, String content) throws Exception {
        ((EditText) activity.findViewById(R.id.et_PostTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.et_PostContent)).setText(content);
        activity.findViewById(R.id.btn_PostRegister).performClick();
        // Up to 80 rounds of a 25 ms sleep plus a main-looper idle, about 2 seconds in all,
        // leaving early once the activity finishes. A screen that never finishes uses all 80
        // rounds.
        for (int i = 0; i < 80 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The store is read whether or not the screen finished, so an empty list means nothing
        // reached the stub within the wait.
        return server.store().findAll("posts", "COLABO_SRNO", "1001");
    }

    @Test
    public void textPostIsStored() throws Exception {
        List<JSONObject> posts = write(open(EditPostActivity.class), "Kick-off", "Agenda attached");
        assertEquals(1, posts.size());
        assertEquals("Agenda attached", posts.get(0).getString("CNTN"));
    }

    @Test
    public void emptyPostIsNotSent() throws Exception {
        // The title is empty and the content is a single space; the expected empty result treats
        // whitespace-only content as nothing to send.
        assertTrue(write(open(ModifyPost.class), "", " ").isEmpty());
    }
}
