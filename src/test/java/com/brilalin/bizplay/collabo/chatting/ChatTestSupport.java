/*
 * Helpers that seed chat rooms and chat messages straight into the gateway server's store before
 * an activity asks for them. addRoom builds one room row with a member row per user id and inserts
 * it into "chatRooms". addMessage inserts a message row into "chatMessages" and raises the shared
 * "MESSAGE" counter in "chatCounters" to cover the seeded number.
 */
package com.brilalin.bizplay.collabo.chatting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayStore;

/** Shared steps of the chat tests: waiting for background replies, rooms in the store. */
final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /** A room of the given members, as the gateway stand-in keeps it. */
    static JSONObject addRoom(GatewayStore store, String roomSrno, String name, String... userIds) throws Exception {
        JSONArray members = new JSONArray();
        for (String id : userIds) {
            // Each member starts unpinned, with push on and READ_SRNO "0", so every seeded message
            // counts as unread for that member; the list test expects NOT_READ_CNT "1" for a room
            // holding the single message 1.
            members.put(GatewayStore.row("USER_ID", id, "PIN_YN", "N", "PUSH_ALAM_YN", "Y", "READ_SRNO", "0"));
        }
        // ROOM_GB is "1" for exactly two user ids and "2" for any other count, including one or
        // three.
        JSONObject room = GatewayStore.row("ROOM_SRNO", roomSrno, "ROOM_GB", userIds.length == 2 ? "1" : "2",
                "ROOM_NM", name, "ROOM_KIND", "", "DVSN_CD", "", "COLABO_SRNO", "", "CHATBOT_ID", "",
                "RGSN_DTTM", "20261201090000", "MEMBERS", members);
        store.insert("chatRooms", room);
        return room;
    }

    static void addMessage(GatewayStore store, String roomSrno, String srno, String userId, String name, String text,
            String dttm) {
        // The image, file and HIDDEN_FOR lists start empty, and SENT_AT is 0, so only the text and
        // the timestamp tell seeded messages apart.
        store.insert("chatMessages", GatewayStore.row("ROOM_SRNO", roomSrno, "ROOM_CHAT_SRNO", srno, "RGSR_ID", userId,
                "RGSR_NM", name, "PRFL_PHTG", "", "RGSN_DTTM", dttm, "SENT_AT", 0L, "CNTN", text, "MSG_GB", "",
                "EMOTI_PATH", "", "BOMB_YN", "N", "BOMB_TIMER", "", "IMG_REC", new JSONArray(),
                "FILE_REC", new JSONArray(), "HIDDEN_FOR", new JSONArray()));
        JSONObject counters = store.object("chatCounters");
        // The counter becomes the larger of its current value (0 when absent) and the numeric
        // srno: with the counter at 2, seeding "1" keeps 2 and seeding "3" gives 3; a srno that is
        // not a number throws NumberFormatException here.
        GatewayStore.put(counters, "MESSAGE", Math.max(counters.optInt("MESSAGE", 0), Integer.parseInt(srno)));
    }
}
