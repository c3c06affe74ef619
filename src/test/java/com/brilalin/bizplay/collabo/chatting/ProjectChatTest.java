/*
 * Opens a project's chat room the way the project screen does, then sends and reloads a message
 * through ChatActivity. openProjectChat builds DetailView for project 1001, calls its chat handler
 * and waits for the ChatActivity intent. The intent carries the room number, which the tests read
 * back to find the room in the store. One test sends text and checks both the stored row and the
 * adapter, then reopens the room to see the message loaded from history. The other test uses the
 * side menu to get back to the project screen.
 */
package com.brilalin.bizplay.collabo.chatting;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.DetailView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.chat.ChatSocketServer;
import stubs.gateway.GatewayServer;

/** A project's chat room as the project room opens it (COLABO2_CHAT_C001 with COLABO_SRNO), and a message sent there. */
@RunWith(RobolectricTestRunner.class)
public class ProjectChatTest {

    private GatewayServer server;
    private ChatSocketServer socketServer;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        // Both servers share one store, so messages sent over the socket land in the rows the test
        // queries.
        socketServer = ChatSocketServer.start(server.store());
        context = RuntimeEnvironment.getApplication();
        // The Picasso content provider is registered by hand so that image loading in these
        // screens has a context to work with.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setChatSocketUrl(context, socketServer.url());
        BizPref.Config.setUserId(context, "minji.kim");
    }

    @After
    public void tearDown() {
        socketServer.stop();
        server.stop();
    }

    /** The project room's chat, as the project room's chat button opens it. */
    private Intent openProjectChat() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setCollaboSrno("1001");
        DetailView detail = Robolectric.buildActivity(DetailView.class,
                new Intent(context, DetailView.class).putExtras(extra.getBundle())).setup().get();
        // The click handler is called directly with a null view, so it must not depend on the view
        // argument.
        detail.OnProjectChat(null);
        Intent[] started = new Intent[1];
        // Each getNextStartedActivity call takes one intent off the queue, so any other activity
        // DetailView starts first is skipped until a ChatActivity intent comes up.
        waitFor(() -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null
                && ChatActivity.class.getName().equals(started[0].getComponent().getClassName()));
        assertNotNull(started[0]);
        return started[0];
    }

    @Test
    public void projectChatStoresAndListsASentMessage() throws Exception {
        Intent started = openProjectChat();
        // The room number is read back from the intent's extras, since the project screen chose or
        // created the room on the server.
        String roomSrno = new com.brilalin.bizplay.collabo.comm.extras.Extra_Chat(context, started).param.getRoomSrno();
        assertNotNull(server.store().find("chatRooms", "ROOM_SRNO", roomSrno));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        // The adapter is attached only after the room has loaded, so sending before this point
        // could race the setup.
        waitFor(() -> chat.rvChat.getAdapter() != null);
        chat.sendText("Project kickoff at ten");
        // The stored count is polled because the send goes out asynchronously; exactly 1 also
        // shows that the message was not stored twice.
        waitFor(() -> server.store().findAll("chatMessages", "ROOM_SRNO", roomSrno).size() == 1);
        List<JSONObject> stored = server.store().findAll("chatMessages", "ROOM_SRNO", roomSrno);
        assertEquals(1, stored.size());
        assertEquals("Project kickoff at ten", stored.get(0).optString("CNTN"));
        assertEquals("minji.kim", stored.get(0).optString("RGSR_ID"));
        ChatAdapter shown = (ChatAdapter) chat.rvChat.getAdapter();
        // The adapter holds two items once the sent message shows, and the last item is that
        // message.
        waitFor(() -> shown.getItemCount() == 2);
        assertEquals("Project kickoff at ten", shown.getItem(shown.getItemCount() - 1).getCNTN());

        // A fresh activity from the same intent has no local state, so the message it shows last
        // must come from the stored history.
        ChatActivity reopened = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        ChatAdapter adapter = (ChatAdapter) reopened.rvChat.getAdapter();
        waitFor(() -> adapter.getItemCount() > 0
                && "Project kickoff at ten".equals(adapter.getItem(adapter.getItemCount() - 1).getCNTN()));
        assertEquals("Project kickoff at ten", adapter.getItem(adapter.getItemCount() - 1).getCNTN());
    }

    @Test
    public void drawerOpensTheRoomsProject() throws Exception {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, openProjectChat()).setup().get();
        chat.ivRightMenu.performClick();
        // The project entry in the menu becomes visible only after the room's details have loaded,
        // so it is polled before the click.
        waitFor(() -> chat.llProjectMove.getVisibility() == android.view.View.VISIBLE);
        chat.llProjectMove.performClick();
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(DetailView.class.getName(), opened.getComponent().getClassName());
        // The intent that opens DetailView carries the same project number, 1001, that opened the
        // chat.
        assertEquals("1001", new Extra_DetailView(context, opened).param.getColaboSrno());
    }
}
