/*
 * Stand-in for the app's own server (mobile gateway): the chat message ids and the user search
 * COLABO2_SENDIENCE_R102. Rooms live in
 * the store's "chatRooms" table (members with their own pin, alarm, name and last read message),
 * messages in "chatMessages"; every answer is read from them and every change is written to them.
 */
package stubs.gateway;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.gateway.ContentHandlers.contains;
import static stubs.gateway.ContentHandlers.requireUser;
import static stubs.gateway.ContentHandlers.toInt;
import static stubs.gateway.GatewayStore.row;

public class ChatHandlers implements HandlerSet {

    /** A message may be recalled for everyone this long after it was sent. */
    static final long RECALL_LIMIT_MILLIS = 3 * 60 * 1000L;

    /**
     * Two of these ids are shared: COLABO2_CHAT_C001 goes on to the project chat handler when
     * COLABO_SRNO is given, and COLABO2_CHAT_MSG_R001 goes on to the file list when INQUIRY_TYPE
     * is given; both checks are made inside the handlers.
     */
    @Override
    public void register(Map<String, MessageHandler> table) {
        table.put("COLABO2_CHAT_LIST_R001", ChatHandlers::roomList);
        table.put("COLABO2_CHAT_C001", ChatHandlers::openRoom);
        table.put("COLABO2_CHAT_C002", ChatHandlers::openDivisionRoom);
        table.put("COLABO2_SET_U101", ChatHandlers::chatAlarm);
        table.put("COLABO2_CHAT_SENDIENCE_U005", ChatHandlers::pin);
        table.put("COLABO2_CHAT_SENDIENCE_U001", ChatHandlers::roomAlarm);
        table.put("COLABO2_CHAT_SENDIENCE_D001", ChatHandlers::leave);
        table.put("COLABO2_CHAT_SENDIENCE_U002", ChatHandlers::renameForMe);
        table.put("COLABO2_CHAT_U001", ChatHandlers::renameForAll);
        table.put("COLABO2_CHAT_SOCKET_ID_LIST_R001", ChatHandlers::socketIds);
        table.put("COLABO2_CHAT_MSG_READ_C002", ChatHandlers::markRead);
        table.put("COLABO2_CHAT_MSG_R001", ChatHandlers::messages);
        table.put("COLABO2_CHAT_MSG_C001", ChatHandlers::sendMessage);
        table.put("COLABO2_CHAT_MSG_D001", ChatHandlers::deleteMessage);
        table.put("COLABO2_CHAT_SENDIENCE_R001", ChatHandlers::members);
        table.put("COLABO2_CHAT_SENDIENCE_C001", ChatHandlers::invite);
        table.put("COLABO2_SENDIENCE_R102", ChatHandlers::searchUsers);
    }

    // ------------------------------------------------------------------ rooms

    /** COLABO2_CHAT_LIST_R001: a page of the user's rooms (pinned first, then latest message first), or one room. */
    static JSONArray roomList(GatewayStore store, JSONObject req) throws GatewayError {
        // Resolves the caller through requireUser; any error it raises ends the request before the
        // rooms are read.
        String userId = requireUser(store, req).optString("USER_ID");
        String roomSrno = req.optString("ROOM_SRNO");
        String word = req.optString("SRCH_WORD").toLowerCase(Locale.ROOT);
        List<JSONObject> rooms = new ArrayList<>();
        for (JSONObject room : store.select("chatRooms", r -> true)) {
            JSONObject member = member(room, userId);
            // Keeps only the rooms the caller belongs to and, when ROOM_SRNO is given, only that
            // one room.
            if (member == null || (!roomSrno.isEmpty() && !roomSrno.equals(room.optString("ROOM_SRNO")))) {
                continue;
            }
            JSONObject item = listItem(store, room, member);
            // The search word is matched against the name shown to this user, which may be the
            // user's own name for the room or the joined names of the other members, not just the
            // stored ROOM_NM; an empty word matches every room.
            if (!word.isEmpty() && !item.optString("ROOM_NM").toLowerCase(Locale.ROOT).contains(word)) {
                continue;
            }
            rooms.add(item);
        }
        rooms.sort((a, b) -> {
            // Boolean.compare with b before a puts pinned rooms first. SORT_KEY is the fixed-width
            // time text followed by a ten-digit padded message number, so comparing it as a
            // string, again b before a, puts the latest message first.
            int pin = Boolean.compare("Y".equals(b.optString("PIN_YN")), "Y".equals(a.optString("PIN_YN")));
            return pin != 0 ? pin : b.optString("SORT_KEY").compareTo(a.optString("SORT_KEY"));
        });
        // A page size of 0, or one that is missing or not a number, returns every room on one
        // page. For example 25 rooms with PG_PER_CNT 10 and PG_NO 2 give from 10 and to 20, and
        // NEXT_YN is "Y".
        int pageSize = toInt(req.optString("PG_PER_CNT"), 0);
        int pageNo = Math.max(1, toInt(req.optString("PG_NO"), 1));
        int from = pageSize <= 0 ? 0 : Math.min(rooms.size(), (pageNo - 1) * pageSize);
        int to = pageSize <= 0 ? rooms.size() : Math.min(rooms.size(), from + pageSize);
        JSONArray page = new JSONArray();
        for (JSONObject item : rooms.subList(from, to)) {
            // SORT_KEY is needed only for the sort above, so it is removed before the item goes
            // into the reply.
            item.remove("SORT_KEY");
            page.put(item);
        }
        return new JSONArray().put(row("CHAT_REC", page, "NEXT_YN", to < rooms.size() ? "Y" : "N"));
    }

    /** COLABO2_CHAT_C001: the room of exactly these members (the user and the receivers), made when there is none. */
    static JSONArray openRoom(GatewayStore store, JSONObject req) throws GatewayError {
        if (!req.optString("COLABO_SRNO").isEmpty()) {
            // The same id opens a project's chat room (project screens send COLABO_SRNO).
            return ContentHandlers.projectChat(store, req);
        }
        // The member list starts with the caller, then the receivers, then every user whose
        // DVSN_CD matches a code in DVSN_REC; addId drops empty ids and ids already in the list.
        String userId = requireUser(store, req).optString("USER_ID");
        List<String> members = new ArrayList<>();
        members.add(userId);
        addIds(members, req.optJSONArray("RCVR_USER_REC"), "IN_RCVR_USER_ID");
        JSONArray divisions = req.optJSONArray("DVSN_REC");
        for (int i = 0; divisions != null && i < divisions.length(); i++) {
            String code = divisions.optJSONObject(i).optString("DVSN_CD");
            for (JSONObject user : store.findAll("users", "DVSN_CD", code)) {
                addId(members, user.optString("USER_ID"));
            }
        }
        for (String id : members) {
            // Every id, the caller's included, must have a row in "users", otherwise the request
            // fails and no room is made.
            if (store.find("users", "USER_ID", id) == null) {
                throw new GatewayError(GatewayError.UNKNOWN_USER, "The user " + id + " is not registered.");
            }
        }
        JSONObject room = null;
        // Only plain rooms, those with neither a department code nor a project number, are reused,
        // and only when their member set is exactly this one, in any order.
        for (JSONObject candidate : store.select("chatRooms", r -> "".equals(r.optString("DVSN_CD")) && "".equals(r.optString("COLABO_SRNO")))) {
            if (sameMembers(candidate, members)) {
                room = candidate;
                break;
            }
        }
        if (room == null) {
            // ROOM_GB is "1" for a room of two people and "2" for a larger group; ROOM_NM may be
            // empty, in which case listItem shows the other members' names instead.
            room = newRoom(store, members.size() == 2 ? "1" : "2", req.optString("ROOM_NM"), members, "");
        }
        return new JSONArray().put(roomRef(store, room));
    }

    /**
     * COLABO2_CHAT_C002: the room of a department of the user's company (its members and the
     * requester), made on first use and named after the department; an unknown department is refused.
     */
    static JSONArray openDivisionRoom(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject requester = requireUser(store, req);
        String userId = requester.optString("USER_ID");
        String code = req.optString("DIVISION_CODE");
        if (code.isEmpty()) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "No department given.");
        }
        // The department is looked up in the caller's company as HomeHandlers.companyOf works it
        // out from the caller and the request.
        JSONObject division = HomeHandlers.findDivision(store, HomeHandlers.companyOf(requester, req), code);
        if (division == null) {
            throw new GatewayError(HomeHandlers.UNKNOWN_DIVISION, "The department is not registered.");
        }
        // One room per department code: it is found by DVSN_CD alone, whatever company made it.
        JSONObject room = store.find("chatRooms", "DVSN_CD", code);
        if (room == null) {
            List<String> members = new ArrayList<>();
            members.add(userId);
            JSONArray divisionMembers = division.optJSONArray("MEMBERS");
            for (int i = 0; divisionMembers != null && i < divisionMembers.length(); i++) {
                // The new room's members are the caller, the ids in the department's MEMBERS list
                // and every user whose DVSN_CD is the code, with duplicates dropped by addId.
                addId(members, divisionMembers.optString(i));
            }
            for (JSONObject user : store.findAll("users", "DVSN_CD", code)) {
                addId(members, user.optString("USER_ID"));
            }
            // Department rooms have ROOM_GB "3" and take the department name.
            room = newRoom(store, "3", division.optString("DVSN_NM"), members, code);
            // Kept under ROOM_NAME as well, the name field of this reply (as in project rooms).
            GatewayStore.put(room, "ROOM_NAME", room.optString("ROOM_NM"));
        } else if (member(room, userId) == null) {
            // When the room exists, a caller who is not yet a member is added with the defaults of
            // newMember, so opening the room joins it.
            room.optJSONArray("MEMBERS").put(newMember(userId));
        }
        JSONObject ref = roomRef(store, room);
        GatewayStore.put(ref, "ROOM_NAME", room.optString("ROOM_NM"));
        GatewayStore.put(ref, "ROOM_CODE", code);
        return new JSONArray().put(ref);
    }

    /**
     * COLABO2_SET_U101: the user's settings it carries: chat push of all rooms on or off
     * (CHAT_ALAM_YN) and the notification screen's USER_PUSH_* settings.
     */
    static JSONArray chatAlarm(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        // The settings row is made on first use, so later calls update that one row.
        JSONObject own = store.find("userSettings", "USER_ID", userId);
        if (own == null) {
            own = row("USER_ID", userId);
            store.insert("userSettings", own);
        }
        for (Iterator<String> names = req.keys(); names.hasNext(); ) {
            String name = names.next();
            // Only CHAT_ALAM_YN and the USER_PUSH_* keys are stored; every other key of the
            // request, such as the session fields, is ignored.
            if (name.equals("CHAT_ALAM_YN") || name.startsWith("USER_PUSH_")) {
                GatewayStore.put(own, name, req.optString(name));
            }
        }
        return new JSONArray();
    }

    /** COLABO2_CHAT_SENDIENCE_U005: pins or unpins a room for the user; STATUS "RUN" when done. */
    static JSONArray pin(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject member = requireMember(store, req);
        // Any value other than "Y", an empty one included, stores "N".
        GatewayStore.put(member, "PIN_YN", "Y".equals(req.optString("PIN_YN")) ? "Y" : "N");
        return new JSONArray().put(row("STATUS", "RUN"));
    }

    /** COLABO2_CHAT_SENDIENCE_U001: the push alarm of one room for the user. */
    static JSONArray roomAlarm(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject member = requireMember(store, req);
        // The default here is the other way round: only "N" turns the alarm off, and any other
        // value, an empty one included, stores "Y".
        GatewayStore.put(member, "PUSH_ALAM_YN", "N".equals(req.optString("PUSH_ALAM_YN")) ? "N" : "Y");
        return new JSONArray();
    }

    /** COLABO2_CHAT_SENDIENCE_D001: a member (SENDIENCE_USER_ID, else the user) leaves the room. */
    static JSONArray leave(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject room = requireRoom(store, req);
        // The caller must be a member even when removing someone else.
        requireMember(store, req);
        // When SENDIENCE_USER_ID is missing, the caller's own USER_ID from the request leaves.
        String leaving = req.optString("SENDIENCE_USER_ID", req.optString("USER_ID"));
        JSONArray members = room.optJSONArray("MEMBERS");
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = members.length() - 1; i >= 0; i--) {
            if (leaving.equals(members.optJSONObject(i).optString("USER_ID"))) {
                members.remove(i);
            }
        }
        return new JSONArray();
    }

    /** COLABO2_CHAT_SENDIENCE_U002: renames the room for the user only. */
    static JSONArray renameForMe(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject member = requireMember(store, req);
        GatewayStore.put(member, "OWN_ROOM_NM", req.optString("ROOM_NM"));
        return new JSONArray();
    }

    /** COLABO2_CHAT_U001: renames the room for all its members (their own names are dropped). */
    static JSONArray renameForAll(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject room = requireRoom(store, req);
        requireMember(store, req);
        GatewayStore.put(room, "ROOM_NM", req.optString("ROOM_NM"));
        JSONArray members = room.optJSONArray("MEMBERS");
        for (int i = 0; i < members.length(); i++) {
            // Removing the members' private names makes listItem show the new ROOM_NM to everyone.
            members.optJSONObject(i).remove("OWN_ROOM_NM");
        }
        return new JSONArray();
    }

    /** COLABO2_CHAT_SOCKET_ID_LIST_R001: the members' socket channels (their user ids), comma-separated. */
    static JSONArray socketIds(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject room = requireRoom(store, req);
        requireMember(store, req);
        StringBuilder ids = new StringBuilder();
        JSONArray members = room.optJSONArray("MEMBERS");
        for (int i = 0; i < members.length(); i++) {
            // Each id is followed by a comma, the last one included, so members "a" and "b" give
            // "a,b,".
            ids.append(members.optJSONObject(i).optString("USER_ID")).append(',');
        }
        return new JSONArray().put(row("SOCKET_ID_LIST", ids.toString()));
    }

    /** COLABO2_CHAT_SENDIENCE_C001: adds users (RCVR_USER_REC) to a room. */
    static JSONArray invite(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject room = requireRoom(store, req);
        requireMember(store, req);
        List<String> added = new ArrayList<>();
        addIds(added, req.optJSONArray("RCVR_USER_REC"), "IN_RCVR_USER_ID");
        for (String id : added) {
            if (store.find("users", "USER_ID", id) == null) {
                throw new GatewayError(GatewayError.UNKNOWN_USER, "The user " + id + " is not registered.");
            }
            if (member(room, id) == null) {
                // Users already in the room are skipped; the first unregistered id stops the loop
                // with an error, and users added before it stay in the room.
                room.optJSONArray("MEMBERS").put(newMember(id));
            }
        }
        // A one-to-one room that grows past two members becomes a group room, ROOM_GB "2".
        if ("1".equals(room.optString("ROOM_GB")) && room.optJSONArray("MEMBERS").length() > 2) {
            GatewayStore.put(room, "ROOM_GB", "2");
        }
        return new JSONArray().put(roomRef(store, room));
    }

    // ------------------------------------------------------------------ messages

    /** COLABO2_CHAT_MSG_READ_C002: the user has read the room up to ROOM_CHAT_SRNO (all when empty). */
    static JSONArray markRead(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject room = requireRoom(store, req);
        JSONObject member = requireMember(store, req);
        String last = lastSrno(store, room.optString("ROOM_SRNO"));
        // An empty ROOM_CHAT_SRNO marks the whole room read, up to its latest message, or "0" when
        // it has none.
        String upTo = req.optString("ROOM_CHAT_SRNO").isEmpty() ? last : req.optString("ROOM_CHAT_SRNO");
        String before = member.optString("READ_SRNO", "0");
        // A read mark that is not beyond the stored one is reported as a duplicate and leaves
        // READ_SRNO unchanged; the numbers are compared as integers, so "10" is after "9".
        boolean duplicate = compareSrno(upTo, before) <= 0;
        if (!duplicate) {
            GatewayStore.put(member, "READ_SRNO", upTo);
        }
        // The range starts after the old mark. With READ_SRNO "3" and upTo "7" the reply is START
        // "4", END "7", DUPLICATION_YN "N"; with upTo "3" it is START "4", END "3", DUPLICATION_YN
        // "Y".
        return new JSONArray().put(row(
                "ROOM_SRNO", room.optString("ROOM_SRNO"),
                "ROOM_CHAT_SRNO", upTo,
                "START_ROOM_CHAT_SRNO", String.valueOf(toInt(before, 0) + 1),
                "END_ROOM_CHAT_SRNO", upTo,
                "DUPLICATION_YN", duplicate ? "Y" : "N"));
    }

    /** COLABO2_CHAT_MSG_R001: a page of messages older than ROOM_CHAT_SRNO (latest when empty), oldest first. */
    static JSONArray messages(GatewayStore store, JSONObject req) throws GatewayError {
        if (!req.optString("INQUIRY_TYPE").isEmpty()) {
            // The same id lists a room's files ("CF") or images ("CI") for the project file screens.
            return ContentHandlers.chatFiles(store, req);
        }
        JSONObject room = requireRoom(store, req);
        JSONObject member = requireMember(store, req);
        String before = req.optString("ROOM_CHAT_SRNO");
        // Takes the room's messages that are before the ROOM_CHAT_SRNO cursor (all of them when it
        // is empty) and that the caller has not hidden with DEL_GB "M".
        List<JSONObject> all = store.select("chatMessages", m -> m.optString("ROOM_SRNO").equals(room.optString("ROOM_SRNO"))
                && (before.isEmpty() || compareSrno(m.optString("ROOM_CHAT_SRNO"), before) < 0)
                && !contains(m.optJSONArray("HIDDEN_FOR"), member.optString("USER_ID")));
        int pageSize = toInt(req.optString("PG_PER_CNT"), 30);
        // The page is the newest pageSize of the older messages, kept in the order select returns
        // them. With 45 matches and the default 30, from is 15, the last 30 are returned and
        // NEXT_YN is "Y", so the next request sends the first returned number as its cursor.
        int from = Math.max(0, all.size() - pageSize);
        JSONArray page = new JSONArray();
        for (JSONObject message : all.subList(from, all.size())) {
            page.put(messageOut(room, message));
        }
        return new JSONArray().put(row("MSG_REC", page, "NEXT_YN", from > 0 ? "Y" : "N"));
    }

    /** COLABO2_CHAT_MSG_C001: stores a message of the user in the room; the sender has read it. */
    static JSONArray sendMessage(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        JSONObject room = requireRoom(store, req);
        JSONObject member = requireMember(store, req);
        // The number comes from one counter shared by all rooms, so numbers within a room rise but
        // skip values used by other rooms.
        String srno = nextSrno(store);
        JSONObject message = row(
                "ROOM_SRNO", room.optString("ROOM_SRNO"),
                "ROOM_CHAT_SRNO", srno,
                "RGSR_ID", user.optString("USER_ID"),
                "RGSR_NM", user.optString("USER_NAME"),
                "PRFL_PHTG", user.optString("PROFILE_IMAGE"),
                "RGSN_DTTM", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(now())),
                "SENT_AT", now(),
                "CNTN", req.optString("CNTN"),
                "MSG_GB", req.optString("MSG_GB"),
                "EMOTI_PATH", req.optString("EMOTI_PATH"),
                "BOMB_YN", req.optString("BOMB_YN", "N"),
                "BOMB_TIMER", req.optString("BOMB_TIMER"),
                "IMG_REC", req.optJSONArray("IMG_REC") == null ? new JSONArray() : req.optJSONArray("IMG_REC"),
                "FILE_REC", req.optJSONArray("FILE_REC") == null ? new JSONArray() : req.optJSONArray("FILE_REC"),
                "HIDDEN_FOR", new JSONArray());
        store.insert("chatMessages", message);
        // Moving the sender's read mark to the new message keeps the sender from being counted as
        // unread on later read marks.
        GatewayStore.put(member, "READ_SRNO", srno);
        return new JSONArray().put(messageOut(room, message));
    }

    /**
     * COLABO2_CHAT_MSG_D001: DEL_GB "M" hides a message for the user; "T" recalls the user's own
     * message for everyone, only within three minutes of sending.
     */
    static JSONArray deleteMessage(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject room = requireRoom(store, req);
        JSONObject member = requireMember(store, req);
        String userId = member.optString("USER_ID");
        JSONObject message = null;
        // Message numbers are looked up across all rooms and then narrowed to this room; if
        // several match, the last one found is used.
        for (JSONObject m : store.findAll("chatMessages", "ROOM_CHAT_SRNO", req.optString("ROOM_CHAT_SRNO"))) {
            if (m.optString("ROOM_SRNO").equals(room.optString("ROOM_SRNO"))) {
                message = m;
            }
        }
        if (message == null) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "No such message.");
        }
        if ("T".equals(req.optString("DEL_GB"))) {
            // Recall needs two checks, in this order: the caller must be the sender (error
            // "3001"), and no more than RECALL_LIMIT_MILLIS may have passed since SENT_AT (error
            // "3002").
            if (!userId.equals(message.optString("RGSR_ID"))) {
                throw new GatewayError("3001", "Only the sender can recall a message.");
            }
            if (now() - message.optLong("SENT_AT") > RECALL_LIMIT_MILLIS) {
                throw new GatewayError("3002", "A message can be recalled only within 3 minutes.");
            }
            // A recalled message stays in the table with MSG_GB "X" and empty content, so it still
            // shows for everyone as recalled.
            GatewayStore.put(message, "MSG_GB", "X");
            GatewayStore.put(message, "CNTN", "");
        } else {
            // Any DEL_GB other than "T" hides the message for this caller only, by adding the id
            // to HIDDEN_FOR, which messages() filters on.
            message.optJSONArray("HIDDEN_FOR").put(userId);
        }
        return new JSONArray().put(messageOut(room, message));
    }

    /** COLABO2_CHAT_SENDIENCE_R001: the members of a room. */
    static JSONArray members(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject room = requireRoom(store, req);
        requireMember(store, req);
        JSONArray out = new JSONArray();
        JSONArray members = room.optJSONArray("MEMBERS");
        for (int i = 0; i < members.length(); i++) {
            JSONObject user = store.find("users", "USER_ID", members.optJSONObject(i).optString("USER_ID"));
            // Members with no row in "users" are left out, so SENDIENCE_CNT counts the rows
            // returned and can be lower than the size of MEMBERS.
            if (user != null) {
                out.put(row("USER_ID", user.optString("USER_ID"), "USER_NM", user.optString("USER_NAME"),
                        "EML", user.optString("USER_EMAIL"), "PRFL_PHTG", user.optString("PROFILE_IMAGE")));
            }
        }
        return new JSONArray().put(row("SENDIENCE_REC", out, "SENDIENCE_CNT", String.valueOf(out.length())));
    }

    // ------------------------------------------------------------------ users

    /** COLABO2_SENDIENCE_R102: a page (20) of the users in use whose name or e-mail contains the word. */
    static JSONArray searchUsers(GatewayStore store, JSONObject req) throws GatewayError {
        requireUser(store, req);
        String word = req.optString("SRCH_WORD").toLowerCase(Locale.ROOT);
        // A user whose USE_YN is missing counts as in use; only "N" excludes. An empty word
        // matches every name, so every user in use is found.
        List<JSONObject> found = store.select("users", u -> !"N".equals(u.optString("USE_YN"))
                && (u.optString("USER_NAME").toLowerCase(Locale.ROOT).contains(word)
                || u.optString("USER_EMAIL").toLowerCase(Locale.ROOT).contains(word)));
        int pageSize = 20;
        // The page size is fixed at 20: PG_NO 3 gives from 40, and a page past the end gives an
        // empty list with NEXT_YN "N".
        int from = Math.min(found.size(), (Math.max(1, toInt(req.optString("PG_NO"), 1)) - 1) * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        JSONArray users = new JSONArray();
        for (JSONObject user : found.subList(from, to)) {
            JSONObject company = store.find("companies", "COMPANY_ID", user.optString("COMPANY_ID"));
            users.put(row("USER_ID", user.optString("USER_ID"), "USER_NAME", user.optString("USER_NAME"),
                    "COMPANY_NAME", company == null ? "" : company.optString("COMPANY_NAME"),
                    "DEPARTMENT_NAME", user.optString("DEPARTMENT_NAME"), "POSITION_NAME", user.optString("POSITION_NAME"),
                    "PROFILE_IMAGE", user.optString("PROFILE_IMAGE"), "USER_EMAIL", user.optString("USER_EMAIL"),
                    "PHONE_NUMBER", user.optString("PHONE_NUMBER"), "COMPANY_ID", user.optString("COMPANY_ID"),
                    "STATUS_MESSAGE", user.optString("STATUS_MESSAGE")));
        }
        return new JSONArray().put(row("USER_REC", users, "NEXT_YN", to < found.size() ? "Y" : "N"));
    }

    // ------------------------------------------------------------------ helpers

    /** Milliseconds of the stand-in's clock; tests may move it with the store's "clock" offset. */
    static long now() {
        // Every time stamp and the recall check use this clock, so moving clockOffset shifts them
        // all together.
        return System.currentTimeMillis() + clockOffset;
    }

    static volatile long clockOffset = 0;

    /** For tests: moves the stand-in's clock forward. */
    public static void advanceClock(long millis) {
        // For example advanceClock(181000) makes a message sent just before it too old to recall.
        clockOffset += millis;
    }

    private static JSONObject listItem(GatewayStore store, JSONObject room, JSONObject member) {
        String roomSrno = room.optString("ROOM_SRNO");
        // The last row findAll returns is treated as the room's latest message; with none, an
        // empty object gives empty fields.
        List<JSONObject> messages = store.findAll("chatMessages", "ROOM_SRNO", roomSrno);
        JSONObject last = messages.isEmpty() ? new JSONObject() : messages.get(messages.size() - 1);
        String userId = member.optString("USER_ID");
        int unread = 0;
        for (JSONObject m : messages) {
            // Unread counts messages from others numbered after the member's READ_SRNO; the
            // member's own messages never count.
            if (!userId.equals(m.optString("RGSR_ID")) && compareSrno(m.optString("ROOM_CHAT_SRNO"), member.optString("READ_SRNO", "0")) > 0) {
                unread++;
            }
        }
        // The shown name falls back in turn: the member's private name, the room's name, then the
        // other registered members' names joined with ", ".
        String name = member.optString("OWN_ROOM_NM");
        if (name.isEmpty()) {
            name = room.optString("ROOM_NM");
        }
        if (name.isEmpty()) {
            name = otherNames(store, room, userId);
        }
        return row(
                "ROOM_SRNO", roomSrno, "ROOM_GB", room.optString("ROOM_GB"), "ROOM_NM", name,
                "ROOM_KIND", room.optString("ROOM_KIND"), "ROOM_CHAT_SRNO", last.optString("ROOM_CHAT_SRNO"),
                "NOT_READ_CNT", String.valueOf(unread), "PUSH_ALAM_YN", member.optString("PUSH_ALAM_YN", "Y"),
                "PIN_YN", member.optString("PIN_YN", "N"),
                "SENDIENCE_CNT", String.valueOf(room.optJSONArray("MEMBERS").length()), "SENDIENCE_PHTG", "",
                "CHATBOT_ID", room.optString("CHATBOT_ID"), "CNTN", last.optString("CNTN"),
                "RGSR_ID", last.optString("RGSR_ID"), "RGSR_NM", last.optString("RGSR_NM"),
                "RGSN_DTTM", last.optString("RGSN_DTTM", room.optString("RGSN_DTTM")), "MSG_GB", last.optString("MSG_GB"),
                "LEAVE_YN", "N", "COLABO_SRNO", room.optString("COLABO_SRNO"), "BOMB_MODE_YN", "N",
                "SORT_KEY", last.optString("RGSN_DTTM", room.optString("RGSN_DTTM")) + pad(last.optString("ROOM_CHAT_SRNO")));
    }

    private static JSONObject messageOut(JSONObject room, JSONObject message) {
        int notRead = 0;
        JSONArray members = room.optJSONArray("MEMBERS");
        for (int i = 0; i < members.length(); i++) {
            JSONObject m = members.optJSONObject(i);
            // A message is unread for each member other than the sender whose READ_SRNO is lower
            // than the message number; in a room of three where only the sender has read it,
            // NOT_READ_CNT is "2".
            if (!m.optString("USER_ID").equals(message.optString("RGSR_ID"))
                    && compareSrno(m.optString("READ_SRNO", "0"), message.optString("ROOM_CHAT_SRNO")) < 0) {
                notRead++;
            }
        }
        JSONObject out = GatewayStore.copy(message);
        // HIDDEN_FOR and SENT_AT are kept for the hide and recall checks and are left out of the
        // reply.
        out.remove("HIDDEN_FOR");
        out.remove("SENT_AT");
        GatewayStore.put(out, "NOT_READ_CNT", String.valueOf(notRead));
        return out;
    }

    private static String otherNames(GatewayStore store, JSONObject room, String userId) {
        StringBuilder names = new StringBuilder();
        JSONArray members = room.optJSONArray("MEMBERS");
        for (int i = 0; i < members.length(); i++) {
            String id = members.optJSONObject(i).optString("USER_ID");
            JSONObject user = store.find("users", "USER_ID", id);
            // The caller and ids with no row in "users" are skipped; a separator goes in only
            // after the first name.
            if (!id.equals(userId) && user != null) {
                names.append(names.length() == 0 ? "" : ", ").append(user.optString("USER_NAME"));
            }
        }
        return names.toString();
    }

    static JSONObject newRoom(GatewayStore store, String roomGb, String name, List<String> members, String dvsnCd) {
        JSONArray memberRows = new JSONArray();
        for (String id : members) {
            memberRows.put(newMember(id));
        }
        JSONObject counters = store.object("chatCounters");
        // Room numbers start at 5001: the counter is raised first and 5000 is added, so the first
        // room is "5001".
        int next = counters.optInt("ROOM", 0) + 1;
        GatewayStore.put(counters, "ROOM", next);
        JSONObject room = row("ROOM_SRNO", String.valueOf(5000 + next), "ROOM_GB", roomGb, "ROOM_NM", name,
                "ROOM_KIND", "", "DVSN_CD", dvsnCd, "COLABO_SRNO", "", "CHATBOT_ID", "",
                "RGSN_DTTM", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(now())),
                "MEMBERS", memberRows);
        store.insert("chatRooms", room);
        return room;
    }

    static JSONObject newMember(String userId) {
        // A new member has read nothing yet (READ_SRNO "0"), is not pinned and has the alarm on.
        return row("USER_ID", userId, "PIN_YN", "N", "PUSH_ALAM_YN", "Y", "READ_SRNO", "0");
    }

    static JSONObject roomRef(GatewayStore store, JSONObject room) {
        return row("ROOM_SRNO", room.optString("ROOM_SRNO"), "ROOM_GB", room.optString("ROOM_GB"),
                "ROOM_CHAT_SRNO", lastSrno(store, room.optString("ROOM_SRNO")));
    }

    private static String lastSrno(GatewayStore store, String roomSrno) {
        List<JSONObject> messages = store.findAll("chatMessages", "ROOM_SRNO", roomSrno);
        // "0" for a room with no messages, which is also the value compareSrno uses for a missing
        // read mark.
        return messages.isEmpty() ? "0" : messages.get(messages.size() - 1).optString("ROOM_CHAT_SRNO");
    }

    private static String nextSrno(GatewayStore store) {
        JSONObject counters = store.object("chatCounters");
        // The counter is raised before use, so the first message of the whole store is numbered
        // "1".
        int next = counters.optInt("MESSAGE", 0) + 1;
        GatewayStore.put(counters, "MESSAGE", next);
        return String.valueOf(next);
    }

    private static boolean sameMembers(JSONObject room, List<String> ids) {
        JSONArray members = room.optJSONArray("MEMBERS");
        // Checking the size first means that, once every id is found, the room has no other
        // members; the ids have no duplicates, since addId never adds the same id twice.
        if (members == null || members.length() != ids.size()) {
            return false;
        }
        for (String id : ids) {
            if (member(room, id) == null) {
                return false;
            }
        }
        return true;
    }

    static JSONObject member(JSONObject room, String userId) {
        JSONArray members = room.optJSONArray("MEMBERS");
        // A room with no MEMBERS array has no members and gives null.
        for (int i = 0; members != null && i < members.length(); i++) {
            if (userId.equals(members.optJSONObject(i).optString("USER_ID"))) {
                return members.optJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject requireRoom(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject room = store.find("chatRooms", "ROOM_SRNO", req.optString("ROOM_SRNO"));
        if (room == null) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "No such chat room.");
        }
        return room;
    }

    private static JSONObject requireMember(GatewayStore store, JSONObject req) throws GatewayError {
        // Looks up the room again on its own, so a missing room fails with BAD_REQUEST before the
        // membership error "3000".
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject member = member(requireRoom(store, req), userId);
        if (member == null) {
            throw new GatewayError("3000", "The user is not a member of the room.");
        }
        return member;
    }

    private static void addIds(List<String> ids, JSONArray rows, String field) {
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                addId(ids, row.optString(field));
            }
        }
    }

    private static void addId(List<String> ids, String id) {
        // Empty ids are dropped and each id is kept once, in first-seen order.
        if (!id.isEmpty() && !ids.contains(id)) {
            ids.add(id);
        }
    }

    private static int compareSrno(String a, String b) {
        // Compares as integers, with values that are empty or not numbers counting as 0, so "10"
        // sorts after "9", unlike a string comparison.
        return Integer.compare(toInt(a, 0), toInt(b, 0));
    }

    private static String pad(String srno) {
        // Pads to ten digits, so "42" becomes "0000000042" and a string comparison of SORT_KEY
        // orders message numbers correctly; an empty number becomes all zeros.
        return String.format(Locale.ROOT, "%010d", toInt(srno, 0));
    }
}
