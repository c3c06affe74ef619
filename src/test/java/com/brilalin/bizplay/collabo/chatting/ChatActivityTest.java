package com.brilalin.bizplay.collabo.chatting;

import static com.brilalin.bizplay.collabo.TestWaits.settle;
import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static com.brilalin.bizplay.collabo.chatting.ChatTestSupport.addMessage;
import static com.brilalin.bizplay.collabo.chatting.ChatTestSupport.addRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;
import stubs.chat.ChatSocketServer;
import stubs.gateway.ChatHandlers;
import stubs.gateway.GatewayServer;

/** The chat room, as the chat list opens it, against the gateway and chat socket stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Fresh in each test. Its store holds chatMessages, chatRooms and uploads, which the
     * assertions read directly.
     */
    private GatewayServer server;
    private ChatSocketServer socketServer;
    private Context context;
    /**
     * Set only by tests that need a second member on the socket; tearDown disconnects it when
     * present.
     */
    private Socket otherClient;
    /**
     * Filled on the socket client's thread and drained by polling with a timeout in the test
     * thread, so events arrive in order without any looper idling.
     */
    private final LinkedBlockingQueue<JSONObject> otherReceived = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        socketServer = ChatSocketServer.start(server.store());
        context = RuntimeEnvironment.getApplication();
        // On a device Picasso's provider (in the manifest) starts with the app.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setChatSocketUrl(context, socketServer.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // Room 7001 has two members, the signed-in minji.kim and junho.lee, so any message from
        // junho.lee is another member's.
        addRoom(server.store(), "7001", "Launch team", "minji.kim", "junho.lee");
        // Each room then starts with exactly one stored message, so one new send makes the count 2
        // and it sits at index 1 of findAll.
        addMessage(server.store(), "7001", "1", "junho.lee", "Lee Junho", "Morning!", "20261215090000");
    }

    @After
    public void tearDown() {
        if (otherClient != null) {
            otherClient.disconnect();
        }
        socketServer.stop();
        server.stop();
    }

    private ChatActivity openRoom() throws Exception {
        Extra_Chat extra = new Extra_Chat(context);
        extra.param.setRoomSrno("7001");
        extra.param.setRoomGb("1");
        extra.param.setRoomName("Launch team");
        Intent intent = new Intent(context, ChatActivity.class).putExtras(extra.getBundle());
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity activity = controller.get();
        // Waiting for a non-date message means the seeded "Morning!" has come back from the
        // gateway, not just a date header.
        waitFor(() -> activity.findViewById(android.R.id.content) != null && countMessages(activity) > 0);
        return activity;
    }

    private static int countMessages(ChatActivity activity) {
        int count = 0;
        for (int i = 0; i < activity.rvChat.getAdapter().getItemCount(); i++) {
            ChatMessageItem item = ((com.brilalin.bizplay.collabo.adapter.ChatAdapter) activity.rvChat.getAdapter()).getItem(i);
            // Date separator items are in the adapter too; they are left out so the count covers
            // real messages only.
            if (!ChatMessageItem.VIEW_TYPE_DATE.equals(item.getVIEW_TYPE())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void sentMessageIsStoredAndReachesAnotherClient() throws Exception {
        // A second socket plays another member's phone; its listener queues every receiveMessage
        // payload.
        otherClient = IO.socket(socketServer.url());
        otherClient.on("receiveMessage", args -> otherReceived.add((JSONObject) args[0]));
        otherClient.connect();

        ChatActivity activity = openRoom();
        assertEquals(1, countMessages(activity));
        waitFor(() -> otherClient.connected());
        // the other phone is in the room once its own word to the room comes back to it
        otherClient.emit("requestRandomChat", new JSONObject().put("ROOM_SRNO", "7001"));
        otherClient.emit("sendMessage", new JSONObject().put("ROOM_SRNO", "7001").put("CHAT_CODE", "JOINED"));
        JSONObject joined = otherReceived.poll(20, TimeUnit.SECONDS);
        // the app's read receipt for the opened room (CHAT0002) may reach it first
        while (joined != null && "CHAT0002".equals(joined.optString("CHAT_CODE"))) {
            joined = otherReceived.poll(20, TimeUnit.SECONDS);
        }
        assertEquals("JOINED", joined.optString("CHAT_CODE"));

        activity.chatSendEditor.setText("See you at ten");
        activity.ivSend.performClick();
        // The send goes through the gateway first, so the store reaching two messages proves it
        // was stored before anything is relayed.
        waitFor(() -> server.store().findAll("chatMessages", "ROOM_SRNO", "7001").size() == 2);

        List<JSONObject> stored = server.store().findAll("chatMessages", "ROOM_SRNO", "7001");
        // Index 0 is the seeded message, so index 1 is the one just sent, stored under the
        // signed-in user.
        assertEquals("See you at ten", stored.get(1).optString("CNTN"));
        assertEquals("minji.kim", stored.get(1).optString("RGSR_ID"));

        JSONObject relayed = null;
        // the app's socket holds the message until it is connected, which can take a reconnect
        // after socket.io's 20 s connect timeout on a loaded machine
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end && relayed == null; ) {
            JSONObject next = otherReceived.poll(100, TimeUnit.MILLISECONDS);
            if (next != null && "CHAT0001".equals(next.optString("CHAT_CODE"))) {
                relayed = next;
            }
            waitFor(() -> true);
        }
        assertTrue(relayed != null);
        assertEquals("See you at ten", relayed.optString("CNTN"));
        // The relayed copy carries the serial the gateway gave the stored message, so both sides
        // refer to the same row.
        assertEquals(stored.get(1).optString("ROOM_CHAT_SRNO"), relayed.optString("ROOM_CHAT_SRNO"));
    }

    @Test
    public void firstMessageOfANewChatIsSentOnceWhenTheRoomIsRecreated() throws Exception {
        Extra_Chat extra = new Extra_Chat(context);
        extra.param.setRoomSrno("7001");
        extra.param.setRoomGb("1");
        // An init message makes the room send that text by itself on opening, with nothing typed.
        extra.param.setInitMessage("Here is the agenda");
        Intent intent = new Intent(context, ChatActivity.class).putExtras(extra.getBundle());
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        waitFor(() -> server.store().findAll("chatMessages", "ROOM_SRNO", "7001").size() == 2);

        // turning the phone builds the room again from its saved state
        controller.recreate();
        waitFor(() -> countMessages(controller.get()) == 2);
        // settle leaves time for a second send to arrive, if there is one, before the count is
        // checked again.
        settle();
        // Still two stored messages: the seeded one and one copy of the init message, so the new
        // activity did not send it again.
        assertEquals(2, server.store().findAll("chatMessages", "ROOM_SRNO", "7001").size());
        assertEquals("Here is the agenda", server.store().findAll("chatMessages", "ROOM_SRNO", "7001").get(1).optString("CNTN"));
    }

    @Test
    public void failedSendCanBeRetried() throws Exception {
        ChatActivity activity = openRoom();
        String serverUrl = server.url();
        // From here on the gateway URL leads elsewhere, so the next send cannot be stored and the
        // row should get its fail mark.
        BizPref.Config.setServerUrl(context, "http://127.0.0.1:9");
        activity.sendText("Are you there?");
        // The new message's item is taken at once and kept; the same object later carries the fail
        // flag.
        ChatMessageItem pending = lastItem(activity);
        waitFor(pending::getFAIL_VISIBILITY);
        assertTrue(pending.getFAIL_VISIBILITY());
        // Only the seeded message is stored; the failed text never reached the gateway.
        assertEquals(1, server.store().findAll("chatMessages", "ROOM_SRNO", "7001").size());

        // The right address is put back before the resend, so the retry reaches the gateway.
        BizPref.Config.setServerUrl(context, serverUrl);
        waitFor(() -> lastRow(activity) != null && lastRow(activity).findViewById(R.id.rl_failmessage_resend).isShown());
        lastRow(activity).findViewById(R.id.rl_failmessage_resend).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> server.store().findAll("chatMessages", "ROOM_SRNO", "7001").size() == 2);
        // Progress going off marks the end of the resend; only then is the fail flag checked.
        waitFor(() -> !lastItem(activity).getPROGRESS_VISIBILITY());
        assertEquals("Are you there?", server.store().findAll("chatMessages", "ROOM_SRNO", "7001").get(1).optString("CNTN"));
        assertFalse(lastItem(activity).getFAIL_VISIBILITY());
    }

    @Test
    public void recallWorksWithinThreeMinutesOnly() throws Exception {
        ChatActivity activity = openRoom();
        activity.sendText("Typo here");
        waitFor(() -> server.store().findAll("chatMessages", "ROOM_SRNO", "7001").size() == 2);
        // A recall needs the gateway's serial, so the wait goes on until the local pending serial
        // has been replaced.
        waitFor(() -> !lastItem(activity).getROOM_CHAT_SRNO().startsWith(ChatActivity.PENDING_PREFIX));
        // true is passed as the confirmation, so the recall is asked for with no dialog.
        activity.onDeleteConfirmed(lastItem(activity), true);
        // The stored message is marked "X" in MSG_GB, and the room then shows the deleted-message
        // text in place of its words.
        waitFor(() -> "X".equals(server.store().findAll("chatMessages", "ROOM_SRNO", "7001").get(1).optString("MSG_GB")));
        assertEquals("X", server.store().findAll("chatMessages", "ROOM_SRNO", "7001").get(1).optString("MSG_GB"));
        waitFor(() -> showsText(activity.rvChat, context.getString(R.string.chat_message_deleted)));
        assertTrue(showsText(activity.rvChat, context.getString(R.string.chat_message_deleted)));
        assertFalse(showsText(activity.rvChat, "Typo here"));

        activity.sendText("Too late to take back");
        waitFor(() -> server.store().findAll("chatMessages", "ROOM_SRNO", "7001").size() == 3);
        waitFor(() -> !lastItem(activity).getROOM_CHAT_SRNO().startsWith(ChatActivity.PENDING_PREFIX));
        ChatHandlers.advanceClock(4 * 60 * 1000L);
        try {
            activity.onDeleteConfirmed(lastItem(activity), true);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // the refusal is shown
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            // The clock is moved back in finally, as the offset would otherwise stay for later
            // tests.
            ChatHandlers.advanceClock(-4 * 60 * 1000L);
        }
        JSONObject late = server.store().findAll("chatMessages", "ROOM_SRNO", "7001").get(2);
        // The late message keeps an empty MSG_GB and its text, both in the store and in the room's
        // list.
        assertEquals("", late.optString("MSG_GB"));
        assertEquals("Too late to take back", late.optString("CNTN"));
        assertEquals("", lastItem(activity).getMSG_GB());
    }

    @Test
    public void attachedFileIsUploadedAndShownAsAFileMessage() throws Exception {
        ChatActivity activity = openRoom();
        java.io.File picked = new java.io.File(context.getCacheDir(), "agenda.pdf");
        // A small file in the app's cache stands for the document the user picks; only its name
        // and contents are sent.
        java.nio.file.Files.write(picked.toPath(), "%PDF-1.4 agenda".getBytes());

        activity.iv_attachFile.performClick();
        // The attach menu is a list; position 1 is the entry that opens the document picker, as
        // the asserted action shows.
        waitFor(() -> activity.rv_attach.findViewHolderForAdapterPosition(1) != null);
        activity.rv_attach.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pick = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The picker's result is handed back as if the user picked the file, with a file Uri.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked)));

        waitFor(() -> server.store().findAll("chatMessages", "ROOM_SRNO", "7001").size() == 2);
        JSONObject stored = server.store().findAll("chatMessages", "ROOM_SRNO", "7001").get(1);
        // A file message is stored with MSG_GB "F" and its file data in FILE_REC.
        assertEquals("F", stored.optString("MSG_GB"));
        JSONObject file = stored.getJSONArray("FILE_REC").getJSONObject(0);
        assertEquals("agenda.pdf", file.optString("FILE_NM"));
        // The message's FILE_ID equals the upload's ATCH_SRNO, so the file was uploaded first and
        // the message points at that upload.
        assertEquals(file.optString("FILE_ID"), server.store().find("uploads", "FILE_NM", "agenda.pdf").optString("ATCH_SRNO"));
        waitFor(() -> !lastItem(activity).getPROGRESS_VISIBILITY());
        waitFor(() -> showsText(activity.rvChat, "agenda.pdf"));
        assertTrue(showsText(activity.rvChat, "agenda.pdf"));
    }

    @Test
    public void pictureMessageShowsInTheRoom() throws Exception {
        ChatActivity activity = openRoom();
        java.io.File picked = new java.io.File(context.getCacheDir(), "whiteboard.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            // A blank 640 by 480 PNG is enough for the picture path; its contents are never
            // checked.
            android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.iv_attachFile.performClick();
        // Position 0 of the attach menu is the picture entry, against position 1 for documents
        // above.
        waitFor(() -> activity.rv_attach.findViewHolderForAdapterPosition(0) != null);
        activity.rv_attach.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));

        waitFor(() -> server.store().findAll("chatMessages", "ROOM_SRNO", "7001").size() == 2);
        // A picture message is stored with MSG_GB "I", unlike "F" for a file.
        assertEquals("I", server.store().findAll("chatMessages", "ROOM_SRNO", "7001").get(1).optString("MSG_GB"));
        waitFor(() -> !lastItem(activity).getPROGRESS_VISIBILITY());
        assertTrue(lastRow(activity).findViewById(R.id.iv_message_image).isShown());
    }

    @Test
    public void messageDeletedByItsSenderShowsAsDeleted() throws Exception {
        ChatActivity activity = openRoom();
        assertTrue(showsText(activity.rvChat, "Morning!"));
        otherClient = IO.socket(socketServer.url()).connect();
        // A one-element array lets the lambda move the next send time forward, one second per
        // send.
        long[] nextSend = {0};
        waitFor(() -> {
            if (otherClient.connected() && System.currentTimeMillis() >= nextSend[0]) { // until the room has joined
                // CHAT0003 for ROOM_CHAT_SRNO "1" targets the seeded "Morning!" message; it is
                // sent again each second until the room shows the deleted text.
                otherClient.emit("sendMessage", stubs.gateway.GatewayStore.row("CHAT_CODE", "CHAT0003",
                        "ROOM_SRNO", "7001", "ROOM_CHAT_SRNO", "1"));
                nextSend[0] = System.currentTimeMillis() + 1000;
            }
            return showsText(activity.rvChat, context.getString(R.string.chat_message_deleted));
        });
        assertTrue(showsText(activity.rvChat, context.getString(R.string.chat_message_deleted)));
        // The deleted text replaces the message's words, so the old text is no longer shown
        // anywhere.
        assertFalse(showsText(activity.rvChat, "Morning!"));
    }

    @Test
    public void drawerRenamesTheRoom() throws Exception {
        ChatActivity activity = openRoom();
        activity.ivRightMenu.performClick();
        // Idling lets the drawer open before its entries are clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.rlChatSetting.performClick();
        // The newest dialog is taken as the rename dialog the setting entry just opened.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_ChatRoomTitle)).setText("Go-live crew");
        dialog.findViewById(R.id.btn_EditChatTitle).performClick();
        waitFor(() -> "Go-live crew".equals(activity.tvChatRoomName.getText().toString()));
        assertEquals("Go-live crew", activity.tvChatRoomName.getText().toString());
        // The room row in the gateway's store now holds the new name, so the rename was saved as
        // well as shown.
        assertTrue(server.store().find("chatRooms", "ROOM_SRNO", "7001").toString().contains("Go-live crew"));
    }

    @Test
    public void drawerSearchOpensTheChatSearch() throws Exception {
        ChatActivity activity = openRoom();
        activity.ivRightMenu.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The search entry starts the chat search screen, read from the started intent.
        activity.llSearchChatting.performClick();
        assertEquals(ChattingSearchListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static android.view.View lastRow(ChatActivity activity) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                activity.rvChat.findViewHolderForAdapterPosition(activity.rvChat.getAdapter().getItemCount() - 1);
        // Null when the last position has no view holder, as when it is not laid out yet; callers
        // then keep waiting.
        return holder == null ? null : holder.itemView;
    }

    private static boolean showsText(android.view.View view, String text) {
        // Only text views that are shown count, and only an exact match of the whole text.
        if (view instanceof android.widget.TextView && view.isShown()) {
            return text.equals(((android.widget.TextView) view).getText().toString());
        }
        // Groups are searched depth-first, stopping at the first shown match.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (showsText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static ChatMessageItem lastItem(ChatActivity activity) {
        // Taken with no empty check; after openRoom the list holds at least the seeded message.
        com.brilalin.bizplay.collabo.adapter.ChatAdapter adapter = (com.brilalin.bizplay.collabo.adapter.ChatAdapter) activity.rvChat.getAdapter();
        return adapter.getItem(adapter.getItemCount() - 1);
    }
}
