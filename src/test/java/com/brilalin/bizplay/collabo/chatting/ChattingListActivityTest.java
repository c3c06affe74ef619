/*
 * Drives ChattingListActivity against the local gateway server and a chat socket server that share
 * one store. Setup seeds three rooms, of which the signed-in user belongs to two, and one message
 * each in rooms 7001 and 7002. Room 7002's message has the later timestamp. Each test opens the
 * list through open(), acts through the adapter, the activity or a second socket client, and then
 * polls the store or the adapter until the asynchronous result lands. The member() helper reads
 * per-user state such as PIN_YN and OWN_ROOM_NM back out of the store.
 */
package com.brilalin.bizplay.collabo.chatting;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static com.brilalin.bizplay.collabo.TestWaits.settle;
import static com.brilalin.bizplay.collabo.chatting.ChatTestSupport.addMessage;
import static com.brilalin.bizplay.collabo.chatting.ChatTestSupport.addRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChattingListAdapter;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import io.socket.client.IO;
import io.socket.client.Socket;
import stubs.chat.ChatSocketServer;
import stubs.gateway.GatewayServer;

/** The chat list against the gateway and chat socket stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChattingListActivityTest {

    private GatewayServer server;
    private ChatSocketServer socketServer;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        // The socket server is given the gateway's store, so messages the test seeds with
        // addMessage are visible to both servers.
        socketServer = ChatSocketServer.start(server.store());
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setChatSocketUrl(context, socketServer.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // Chat push and the plan's CHAT_DEPLOY_YN flag are set to "Y" before any activity starts.
        BizPref.Push.setChatPushYn(context, "Y");
        server.store().setPlan("C0001", "CHAT_DEPLOY_YN", "Y");
        addRoom(server.store(), "7001", "Launch team", "minji.kim", "junho.lee");
        addRoom(server.store(), "7002", "Review", "minji.kim", "junho.lee", "sora.park");
        // Room 7003 leaves out the signed-in user, so a correct load shows only two rooms.
        addRoom(server.store(), "7003", "Not mine", "junho.lee", "sora.park");
        addMessage(server.store(), "7001", "1", "junho.lee", "Lee Junho", "Morning!", "20261215090000");
        addMessage(server.store(), "7002", "2", "junho.lee", "Lee Junho", "Slides ready", "20261215100000");
    }

    @After
    public void tearDown() {
        socketServer.stop();
        server.stop();
    }

    /**
     * Waiting for exactly two rows proves the first load has arrived and that room 7003 was left
     * out; every test that opens the list starts from this state.
     */
    private ChattingListActivity open() throws Exception {
        ChattingListActivity activity = Robolectric.buildActivity(ChattingListActivity.class).setup().get();
        waitFor(() -> adapter(activity).getDataList().size() == 2);
        return activity;
    }

    /**
     * The adapter is fetched from the RecyclerView on each call rather than cached, so a replaced
     * adapter would still be found.
     */
    private static ChattingListAdapter adapter(ChattingListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvChattingList);
        return (ChattingListAdapter) list.getAdapter();
    }

    /**
     * Linear scan over the room's MEMBERS array; it returns null when the user is not a member,
     * which leavingRemovesTheRoom uses to detect that the user has left.
     */
    private JSONObject member(String roomSrno, String userId) {
        JSONArray members = server.store().find("chatRooms", "ROOM_SRNO", roomSrno).optJSONArray("MEMBERS");
        for (int i = 0; i < members.length(); i++) {
            if (userId.equals(members.optJSONObject(i).optString("USER_ID"))) {
                return members.optJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void listShowsTheUsersStoredRoomsLatestFirst() throws Exception {
        ChattingListActivity activity = open();
        List<CHAT_LIST_ITEM> rooms = adapter(activity).getDataList();
        // 7002 comes first because its only message carries the later timestamp, and its preview
        // text is that message.
        assertEquals("7002", rooms.get(0).getROOM_SRNO());
        assertEquals("Slides ready", rooms.get(0).getCNTN());
        assertEquals("7001", rooms.get(1).getROOM_SRNO());
        assertEquals("1", rooms.get(1).getNOT_READ_CNT());
    }

    @Test
    public void pinMovesTheRoomFirst() throws Exception {
        ChattingListActivity activity = open();
        ChattingListAdapter adapter = adapter(activity);
        // Index 1 is room 7001, the older room; pinning it must move it ahead of 7002 even though
        // 7002 has the newer message.
        adapter.requestRoomFix(adapter.getDataList().get(1), 1);
        // The store is polled first, so the list assertion below runs only after the server has
        // recorded the pin.
        waitFor(() -> "Y".equals(member("7001", "minji.kim").optString("PIN_YN")));
        assertEquals("Y", member("7001", "minji.kim").optString("PIN_YN"));
        assertEquals("7001", adapter.getDataList().get(0).getROOM_SRNO());

        // A second resume reloads the list from the server, so the order checked after settle()
        // comes from stored PIN_YN and not from the adapter's local reorder.
        activity.onResume();
        settle();
        assertEquals("7001", adapter(activity).getDataList().get(0).getROOM_SRNO());
    }

    @Test
    public void leavingRemovesTheRoom() throws Exception {
        ChattingListActivity activity = open();
        ChattingListAdapter adapter = adapter(activity);
        // Index 0 is room 7002; once the user is gone from its members, only 7001 should remain in
        // the list.
        adapter.requestExitRoom(adapter.getDataList().get(0));
        waitFor(() -> member("7002", "minji.kim") == null);
        assertNull(member("7002", "minji.kim"));
        assertEquals(1, adapter.getDataList().size());
        assertEquals("7001", adapter.getDataList().get(0).getROOM_SRNO());
    }

    @Test
    public void renameShowsTheNewName() throws Exception {
        ChattingListActivity activity = open();
        // This opens the rename dialog prefilled with the current name; the test then types into
        // the dialog's own views.
        activity.onUpdateChattingRoomName("7001", "Launch team");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_ChatRoomTitle)).setText("Go-live crew");
        ((Button) dialog.findViewById(R.id.btn_EditChatTitle)).performClick();
        // The new name is stored per member as OWN_ROOM_NM, so the shared ROOM_NM of the room is
        // left unchanged.
        waitFor(() -> "Go-live crew".equals(member("7001", "minji.kim").optString("OWN_ROOM_NM")));
        // Room 7001 stays at index 1 after the rename, since renaming does not change which room
        // has the newer message.
        waitFor(() -> "Go-live crew".equals(adapter(activity).getDataList().get(1).getROOM_NM()));
        assertEquals("Go-live crew", adapter(activity).getDataList().get(1).getROOM_NM());
    }

    @Test
    public void plusOpensTheNewChatPickerAndSearchOpensTheChatSearch() throws Exception {
        ChattingListActivity activity = open();
        Intent[] started = new Intent[1];
        // + answers once the plan's chat flags have arrived
        waitFor(() -> {
            // Each poll clicks again, because clicks made before the flags arrive start nothing;
            // getNextStartedActivity removes the intent it returns, so it is kept in started[0].
            activity.findViewById(R.id.AddFloatingButton).performClick();
            return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        assertEquals(ChattingInviteActivity.class.getName(), started[0].getComponent().getClassName());

        // The search button answers at once, with no wait, unlike the + button.
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals(ChattingSearchListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedListLoadShowsOneToast() throws Exception {
        // A user id that belongs to no room makes the list load fail.
        BizPref.Config.setUserId(context, "nobody");
        Robolectric.buildActivity(ChattingListActivity.class).setup();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // settle() lets any late replies run, so the count below would also catch a second toast
        // shown after the first.
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void openListShowsAMessageFromAnotherPhone() throws Exception {
        ChattingListActivity activity = open();
        Socket otherPhone = IO.socket(socketServer.url()).connect();
        // The message is stored before the socket event is sent, so whatever the list fetches
        // after the event already contains "Lunch?".
        addMessage(server.store(), "7001", "3", "junho.lee", "Lee Junho", "Lunch?", "20261215110000");
        long[] nextSend = {0};
        try {
            waitFor(() -> {
                if (otherPhone.connected() && System.currentTimeMillis() >= nextSend[0]) { // until the list has joined
                    otherPhone.emit("sendMessage", stubs.gateway.GatewayStore.row("CHAT_CODE", "CHAT0001",
                            "ROOM_SRNO", "7001", "ROOM_CHAT_SRNO", "3", "RGSR_ID", "junho.lee", "CNTN", "Lunch?"));
                    // Sends go out at most once a second: nextSend starts at 0 so the first send
                    // happens as soon as the socket connects, and then each send pushes the next
                    // one 1000 ms further out until the list shows the message.
                    nextSend[0] = System.currentTimeMillis() + 1000;
                }
                return "Lunch?".equals(adapter(activity).getDataList().get(0).getCNTN());
            });
        } finally {
            otherPhone.disconnect();
        }
        // The room that received the message moves to index 0 ahead of 7002.
        assertEquals("7001", adapter(activity).getDataList().get(0).getROOM_SRNO());
        assertEquals("Lunch?", adapter(activity).getDataList().get(0).getCNTN());
    }

    @Test
    public void newRoomShowsAfterRoomsThatAreAllPinned() throws Exception {
        // Both existing rooms are marked pinned in the store before open(), so the first load
        // already sees them pinned.
        member("7001", "minji.kim").put("PIN_YN", "Y");
        member("7002", "minji.kim").put("PIN_YN", "Y");
        ChattingListActivity activity = open();
        // The new room is added after the list has loaded, so it can only show up through the
        // socket event sent below.
        addRoom(server.store(), "7004", "Offsite", "junho.lee", "minji.kim");
        addMessage(server.store(), "7004", "3", "junho.lee", "Lee Junho", "Offsite next week?", "20261215110000");
        Socket otherPhone = IO.socket(socketServer.url()).connect();
        long[] nextSend = {0};
        try {
            waitFor(() -> {
                if (otherPhone.connected() && System.currentTimeMillis() >= nextSend[0]) { // until the list has joined
                    otherPhone.emit("sendMessage", stubs.gateway.GatewayStore.row("CHAT_CODE", "CHAT0001",
                            "ROOM_SRNO", "7004", "ROOM_CHAT_SRNO", "3", "RGSR_ID", "junho.lee", "CNTN", "Offsite next week?"));
                    nextSend[0] = System.currentTimeMillis() + 1000;
                }
                return adapter(activity).getDataList().size() == 3;
            });
        } finally {
            otherPhone.disconnect();
        }
        assertEquals(3, adapter(activity).getDataList().size());
        // Although its message is the newest, the unpinned room 7004 lands at index 2, after both
        // pinned rooms.
        assertEquals("7004", adapter(activity).getDataList().get(2).getROOM_SRNO());
    }
}
