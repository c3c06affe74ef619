/*
 * Opens LinkListActivity for room 7001 and checks the links pulled out of the room's stored
 * messages. Each test seeds its messages first and only then calls open(). open() passes the room
 * number in the intent and waits until the progress view is gone and at least one row exists.
 * Because of that wait, every test here seeds at least one link. Rows are then read through
 * laid-out child views or through the adapter count.
 */
package com.brilalin.bizplay.collabo.chatting;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static com.brilalin.bizplay.collabo.chatting.ChatTestSupport.addMessage;
import static com.brilalin.bizplay.collabo.chatting.ChatTestSupport.addRoom;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

/** The links shared in a chat room, listed from the room's stored messages. */
@RunWith(RobolectricTestRunner.class)
public class LinkListActivityTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // The room exists before any test runs, while its messages are seeded inside each test so
        // that each test controls the link content.
        addRoom(server.store(), "7001", "Launch team", "minji.kim", "junho.lee");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView open() throws Exception {
        Extra_Chat extra = new Extra_Chat(context);
        extra.param.setRoomSrno("7001");
        Intent intent = new Intent(context, LinkListActivity.class).putExtras(extra.getBundle());
        LinkListActivity activity = Robolectric.buildActivity(LinkListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_link);
        // Both conditions are needed: a hidden progress view alone could come before the rows are
        // bound, and a room without links would never pass this wait.
        waitFor(() -> activity.findViewById(R.id.flProgressBar).getVisibility() == View.GONE
                && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void listsTheLinksOfStoredMessagesNewestFirst() throws Exception {
        // One message carries two links, so three messages give three rows: two from message 1,
        // none from the plain message 2 and one from message 3.
        addMessage(server.store(), "7001", "1", "junho.lee", "Lee Junho", "Specs: https://docs.example.com/spec and http://wiki.example.org/a", "20261215090000");
        addMessage(server.store(), "7001", "2", "minji.kim", "Kim Minji", "Thanks, reading now", "20261215091000");
        addMessage(server.store(), "7001", "3", "minji.kim", "Kim Minji", "Board: https://board.example.net/42", "20261215092000");

        RecyclerView list = open();
        assertEquals(3, list.getAdapter().getItemCount());
        // An exact 720 by 1280 measure and layout make the RecyclerView create child views;
        // without it getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Message 3 is newest, so its link is row 0; message 1's two links follow in reverse text
        // order, the second link before the first.
        assertEquals("https://board.example.net/42", ((TextView) list.getChildAt(0).findViewById(R.id.tvLink)).getText().toString());
        assertEquals("http://wiki.example.org/a", ((TextView) list.getChildAt(1).findViewById(R.id.tvLink)).getText().toString());
        assertEquals("https://docs.example.com/spec", ((TextView) list.getChildAt(2).findViewById(R.id.tvLink)).getText().toString());
    }

    @Test
    public void readsOnPastPagesWithoutLinks() throws Exception {
        // The only link sits in the oldest message, with 39 newer plain messages numbered 2 to 40
        // above it.
        addMessage(server.store(), "7001", "1", "junho.lee", "Lee Junho", "Old link https://old.example.com", "20261201090000");
        for (int i = 2; i <= 40; i++) {
            addMessage(server.store(), "7001", String.valueOf(i), "junho.lee", "Lee Junho", "plain " + i, "20261215090000");
        }
        RecyclerView list = open();
        // A single row proves the loader kept reading older messages past those without links,
        // instead of stopping at an empty first page.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
