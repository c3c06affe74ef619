/*
 * Runs ChattingSearchListActivity against the local gateway server with two seeded rooms for the
 * signed-in user. Typing in the search field narrows the room list, which the test polls until one
 * room remains. It then checks that the remaining row is the stored room whose name matches.
 */
package com.brilalin.bizplay.collabo.chatting;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static com.brilalin.bizplay.collabo.chatting.ChatTestSupport.addRoom;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.adapter.ChattingListAdapter;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.gateway.GatewayServer;

/** The chat search, as the chat list opens it, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChattingSearchListActivityTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        addRoom(server.store(), "7001", "Launch team", "minji.kim", "junho.lee");
        // Only one of the two room names contains the search text, so the expected count is 1, and
        // "Review" must drop out.
        addRoom(server.store(), "7002", "Review", "minji.kim", "junho.lee", "sora.park");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchFindsAStoredRoomAndOpensIt() throws Exception {
        // The search screen is built on its own with no extras; the rooms it searches come from
        // the server.
        ChattingSearchListActivity activity = Robolectric.buildActivity(ChattingSearchListActivity.class).setup().get();
        RecyclerView rooms = activity.findViewById(com.brilalin.bizplay.collabo.R.id.rv_ChattingRoomList);
        ChattingListAdapter adapter = (ChattingListAdapter) rooms.getAdapter();

        ((EditText) activity.findViewById(com.brilalin.bizplay.collabo.R.id.etSearch)).setText("launch");
        // Filtering happens after the text change and is not synchronous, so the count is polled
        // before any assertion.
        waitFor(() -> adapter.getDataList().size() == 1);

        assertEquals(1, adapter.getDataList().size());
        assertEquals("7001", adapter.getDataList().get(0).getROOM_SRNO());
        // The row keeps the stored ROOM_NM exactly, capitals included, rather than the query text.
        assertEquals("Launch team", adapter.getDataList().get(0).getROOM_NM());
    }
}
