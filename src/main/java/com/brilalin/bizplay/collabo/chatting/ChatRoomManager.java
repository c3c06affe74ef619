package com.brilalin.bizplay.collabo.chatting;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app keeps of chat rooms between visits: the unsent text (draft) of each room and the
 * room the user last entered. The chat list clears a room's data when it opens or leaves the room.
 */
public class ChatRoomManager {

    private static final ChatRoomManager INSTANCE = new ChatRoomManager();

    private final Map<String, String> drafts = new HashMap<>();
    private String enteredRoomSrno = "";

    public static ChatRoomManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onRoomEntered(String roomSrno) {
        enteredRoomSrno = roomSrno == null ? "" : roomSrno;
    }

    public synchronized String getEnteredRoomSrno() {
        return enteredRoomSrno;
    }

    public synchronized void clearRoomData(String roomSrno) {
        drafts.remove(roomSrno);
    }

    public synchronized String getDraft(String roomSrno) {
        String draft = drafts.get(roomSrno);
        return draft == null ? "" : draft;
    }

    public synchronized void setDraft(String roomSrno, String text) {
        if (text == null || text.isEmpty()) {
            drafts.remove(roomSrno);
        } else {
            drafts.put(roomSrno, text);
        }
    }
}
