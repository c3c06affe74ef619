/*
 * Stand-in for the app's own server (mobile gateway): the message ids of a project room and its
 * screens (project, pins, tags, task report, participants and invitations, alarms, search,
 * open projects, settings, delete (leaving: PostHandlers), files and folders), each answered from the
 * GatewayStore. The post list COLABO2_R104 is PostHandlers'; the project's chat room and chat files
 * (projectChat, chatFiles) are reached through ChatHandlers' COLABO2_CHAT_C001 and COLABO2_CHAT_MSG_R001. Tables: projects (PROJECT_SRNO, PROJECT_NAME, MEMBERS, MANAGERS, the project's
 * settings, per-user settings under USER_SETTINGS), posts (COLABO_SRNO, COLABO_COMMT_SRNO, CNTN,
 * TMPL_TYPE, PIN_YN, TAGS, TASK_REC, RGSR_ID/NM, RGSR_DTTM), alarms, projectInvites, files,
 * fileFolders, chatRooms and chatMessages; the file lists also take the uploaded files (FileUploads'
 * uploads) that posts and replies carry. What one call writes, later calls read.
 */
package stubs.gateway;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubs.gateway.GatewayStore.row;

public class ContentHandlers implements HandlerSet {

    @Override
    public void register(Map<String, MessageHandler> table) {
        table.put("COLABO2_R103", ContentHandlers::project);
        table.put("FLOW_TAG_R001", ContentHandlers::tags);
        table.put("FLOW_TASK_REPORT_R001", ContentHandlers::taskReport);
        table.put("FLOW_TASK_REPORT_U001", ContentHandlers::foldTaskReport);
        table.put("COLABO2_PIN_R001", ContentHandlers::pins);
        table.put("COLABO2_SENDIENCE_R101", ContentHandlers::participants);
        table.put("COLABO2_SENDIENCE_C001", ContentHandlers::invite);
        table.put("COLABO2_INVT_C001", ContentHandlers::inviteLink);
        table.put("COLABO2_INVT_R004", ContentHandlers::pendingInvites);
        table.put("COLABO2_INVT_R003", ContentHandlers::joinRequests);
        table.put("COLABO2_ALAM_L104", ContentHandlers::alarms);
        table.put("COLABO2_ALAM_U102", ContentHandlers::readAlarms);
        table.put("COLABO2_L105", ContentHandlers::search);
        table.put("FLOW_PUB_CAT_R001", ContentHandlers::openCategories);
        table.put("FLOW_PUB_PRJ_R001", ContentHandlers::openProjects);
        table.put("FLOW_VIEW_TYPE_U001", ContentHandlers::viewType);
        table.put("COLABO2_U101", ContentHandlers::updateSettings);
        table.put("COLABO2_DETAIL_R001", ContentHandlers::detail);
        table.put("COLABO_D101", ContentHandlers::deleteProject);
        table.put("COLABO2_BG_COLOR_U001", ContentHandlers::bgColor);
        table.put("COLABO2_ATCH_L101", ContentHandlers::fileList);
        table.put("COLABO2_ATCH_R001", ContentHandlers::folderFiles);
        table.put("COLABO2_FILE_FLD_R001", ContentHandlers::folders);
    }

    // ------------------------------------------------------------------ helpers

    /** The user of USER_ID, or of USER_SQ (the user id the sign-in stores under that name) when USER_ID is absent. */
    static JSONObject requireUser(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = req.optString("USER_ID", req.optString("USER_SQ"));
        JSONObject user = userId.isEmpty() ? null : store.find("users", "USER_ID", userId);
        if (user == null) {
            throw new GatewayError(GatewayError.UNKNOWN_USER, "The user is not registered.");
        }
        return user;
    }

    static JSONObject requireProject(GatewayStore store, JSONObject req) throws GatewayError {
        String srno = req.optString("COLABO_SRNO").isEmpty() ? req.optString("COLLABO_ID") : req.optString("COLABO_SRNO");
        JSONObject project = srno.isEmpty() ? null : store.find("projects", "PROJECT_SRNO", srno);
        if (project == null) {
            throw new GatewayError("2101", "The project does not exist.");
        }
        return project;
    }

    /** The project, for one of its participants (or, for an open project, anyone). */
    static JSONObject memberProject(GatewayStore store, JSONObject req, String userId) throws GatewayError {
        JSONObject project = requireProject(store, req);
        if (!isMember(project, userId) && !"Y".equals(project.optString("OPEN_YN"))) {
            throw new GatewayError("2102", "You are not a participant of this project.");
        }
        return project;
    }

    static boolean isMember(JSONObject project, String userId) {
        return contains(project.optJSONArray("MEMBERS"), userId);
    }

    static boolean isManager(JSONObject project, String userId) {
        return userId.equals(project.optString("OWNER_ID")) || contains(project.optJSONArray("MANAGERS"), userId);
    }

    static boolean contains(JSONArray values, String value) {
        if (values == null || value == null || value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < values.length(); i++) {
            if (value.equals(values.optString(i))) {
                return true;
            }
        }
        return false;
    }

    static JSONArray array(JSONObject object, String key) {
        JSONArray array = object.optJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            GatewayStore.put(object, key, array);
        }
        return array;
    }

    /** The user's own settings of a project (bookmark, hide, alarms, view type, report fold). */
    static JSONObject userSettings(JSONObject project, String userId) {
        JSONObject all = project.optJSONObject("USER_SETTINGS");
        if (all == null) {
            all = new JSONObject();
            GatewayStore.put(project, "USER_SETTINGS", all);
        }
        JSONObject own = all.optJSONObject(userId);
        if (own == null) {
            own = new JSONObject();
            GatewayStore.put(all, userId, own);
        }
        return own;
    }

    static String yn(JSONObject object, String key, String otherwise) {
        String value = object.optString(key);
        return value.isEmpty() ? otherwise : value;
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    static int toInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return otherwise;
        }
    }

    static String nextSerial(GatewayStore store, String table, String field) {
        long max = 0;
        JSONArray rows = store.table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                max = Math.max(max, toInt(row.optString(field), 0));
            }
        }
        return String.valueOf(max + 1);
    }

    /** One page (1-based) of rows and whether more follow. */
    static List<JSONObject> page(List<JSONObject> rows, JSONObject req, String pageKey, String sizeKey, boolean[] next) {
        int pageNo = Math.max(1, toInt(req.optString(pageKey), 1));
        int size = Math.max(1, toInt(req.optString(sizeKey), 20));
        int from = Math.min(rows.size(), (pageNo - 1) * size);
        int to = Math.min(rows.size(), from + size);
        next[0] = to < rows.size();
        return new ArrayList<>(rows.subList(from, to));
    }

    static JSONObject userRecord(GatewayStore store, String userId) {
        JSONObject user = store.find("users", "USER_ID", userId);
        JSONObject company = user == null ? null : store.find("companies", "COMPANY_ID", user.optString("COMPANY_ID"));
        String photo = user == null ? "" : user.optString("PROFILE_IMAGE");
        return row("USER_ID", userId,
                "USER_NAME", user == null ? userId : user.optString("USER_NAME"),
                "EMAIL", user == null ? "" : user.optString("USER_EMAIL"),
                "LOGIN_ID", userId,
                "COMPANY_NAME", company == null ? "" : company.optString("COMPANY_NAME"),
                "DEPARTMENT_NAME", user == null ? "" : user.optString("DEPARTMENT_NAME"),
                "POSITION", user == null ? "" : user.optString("POSITION"),
                "PROFILE_IMAGE_URL", photo,
                "PHOTO_URL", photo);
    }

    static List<JSONObject> postsOf(GatewayStore store, String srno) {
        List<JSONObject> posts = store.findAll("posts", "COLABO_SRNO", srno);
        posts.sort((a, b) -> b.optString("RGSR_DTTM").compareTo(a.optString("RGSR_DTTM")));
        return posts;
    }

    // ------------------------------------------------------------------ the room

    /** COLABO2_R103: the project as the user sees it (settings, rights, own settings). */
    static JSONArray project(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        String userId = user.optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        JSONObject own = userSettings(project, userId);
        JSONObject owner = store.find("users", "USER_ID", project.optString("OWNER_ID"));
        JSONObject company = store.find("companies", "COMPANY_ID", user.optString("COMPANY_ID"));
        boolean manager = isManager(project, userId);
        boolean member = isMember(project, userId);
        return new JSONArray().put(row(
                "COLABO_SRNO", project.optString("PROJECT_SRNO"),
                "PROJECT_TITLE", project.optString("PROJECT_NAME"),
                "PROJECT_CONTENT", project.optString("CONTENT"),
                "USER_NAME", user.optString("USER_NAME"),
                "COMPANY_NAME", company == null ? "" : company.optString("COMPANY_NAME"),
                "DEPARTMENT_NAME", user.optString("DEPARTMENT_NAME"),
                // 1: not a participant (reads an open project), 3: participant
                "SENDIENCE_GB", member ? "3" : "1",
                "MANAGER_YN", manager ? "Y" : "N",
                "ADMIN_YN", manager ? "Y" : "N",
                "AUTHORITY_CODE", manager ? "M" : "U",
                "OWNER_ID", project.optString("OWNER_ID"),
                "OWNER_NAME", owner == null ? "" : owner.optString("USER_NAME"),
                "SENDIENCE_COUNT", String.valueOf(array(project, "MEMBERS").length()),
                "OPEN_YN", yn(project, "OPEN_YN", "N"),
                "BG_COLOR", yn(project, "BG_COLOR", "0"),
                "JOIN_AUTH_YN", yn(project, "JOIN_AUTH_YN", "N"),
                "MANAGER_ONLY_WRITE_YN", yn(project, "MANAGER_ONLY_WRITE_YN", "N"),
                "MANAGER_COMMENT_YN", yn(project, "MANAGER_COMMENT_YN", "N"),
                "POST_WRITE_AUTH_YN", yn(project, "POST_WRITE_AUTH_YN", "N"),
                "REPLY_WRITE_AUTH_YN", yn(project, "REPLY_WRITE_AUTH_YN", "N"),
                "POST_READ_AUTH_YN", yn(project, "POST_READ_AUTH_YN", "N"),
                "PROJECT_AUTH_YN", yn(project, "PROJECT_AUTH_YN", "N"),
                "EDIT_AUTH_YN", yn(project, "EDIT_AUTH_YN", "N"),
                "COMMENT_VIEW_YN", yn(project, "COMMENT_VIEW_YN", "Y"),
                "DOWNLOAD_YN", yn(project, "DOWNLOAD_YN", "Y"),
                "POST_TYPES", yn(project, "POST_TYPES", "1,2,3,4"),
                // the user's post view mode (FLOW_VIEW_TYPE_U001): "F" cards, the default
                "POST_VIEW_SELECT", yn(own, "VIEW_TYPE", "F"),
                "WRITE_SETTING", yn(project, "WRITE_SETTING", ""),
                "STATUS", yn(project, "STATUS", ""),
                "START_DTTM", project.optString("START_DTTM"),
                "END_DTTM", project.optString("END_DTTM"),
                "CREATE_DTTM", project.optString("CREATE_DTTM"),
                "CATEGORY_SRNO", project.optString("CATEGORY_SRNO"),
                "COLLABO_GB", yn(project, "COLLABO_GB", "P"),
                "BASIC_ROOM_YN", yn(project, "BASIC_ROOM_YN", "N"),
                "ADMIN_AUTH", manager ? "Y" : "N",
                "PARTICIPANT_AUTH", member ? "Y" : "N",
                "FILTER_YN", "N",
                "BOOKMARK_YN", yn(own, "BOOKMARK_YN", "N"),
                "HIDE_YN", yn(own, "HIDE_YN", "N"),
                "ALARM_YN", yn(own, "PUSH_ALARM_YN", "Y"),
                "ALARM_SETTING", yn(own, "ALARM_SETTING", "Y"),
                "PUSH_ALARM_YN", yn(own, "PUSH_ALARM_YN", "Y"),
                "POST_ALARM_YN", yn(own, "POST_ALARM_YN", "Y"),
                "COMMENT_ALARM_YN", yn(own, "COMMENT_ALARM_YN", "Y")));
    }

    /** FLOW_TAG_R001: the project's hashtags, most used first. */
    static JSONArray tags(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JSONObject post : postsOf(store, project.optString("PROJECT_SRNO"))) {
            JSONArray tags = post.optJSONArray("TAGS");
            for (int i = 0; tags != null && i < tags.length(); i++) {
                counts.merge(tags.optString(i), 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray records = new JSONArray();
        int size = toInt(req.optString("PAGE_SIZE"), 10);
        for (int i = 0; i < ranked.size() && i < size; i++) {
            records.put(row("TAG_NAME", ranked.get(i).getKey(), "POST_COUNT", String.valueOf(ranked.get(i).getValue())));
        }
        return new JSONArray().put(row("RECORD", records));
    }

    /** FLOW_TASK_REPORT_R001: counts and percents of the project's tasks per status. */
    static JSONArray taskReport(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        String[] statuses = {"REQUEST", "PROGRESS", "FEEDBACK", "COMPLETE", "HOLD"};
        String[] states = {"0", "1", "4", "2", "3"};   // the task states (STTS) the task writer sends, in that order
        int[] counts = new int[statuses.length];
        int total = 0;
        for (JSONObject post : postsOf(store, project.optString("PROJECT_SRNO"))) {
            JSONArray tasks = post.optJSONArray("TASK_REC");
            for (int t = 0; tasks != null && t < tasks.length(); t++) {
                String state = tasks.optJSONObject(t).optString("STTS", "0");
                for (int i = 0; i < states.length; i++) {
                    if (states[i].equals(state)) {
                        counts[i]++;
                        total++;
                    }
                }
            }
        }
        JSONObject report = row("TASK_REPORT_YN", total > 0 ? "Y" : "N", "TOTAL_COUNT", String.valueOf(total),
                "FOLD_YN", yn(userSettings(project, userId), "TASK_REPORT_FOLD_YN", "N"));
        for (int i = 0; i < statuses.length; i++) {
            GatewayStore.put(report, statuses[i] + "_COUNT", String.valueOf(counts[i]));
            GatewayStore.put(report, statuses[i] + "_PERCENT", String.valueOf(total == 0 ? 0 : counts[i] * 100 / total));
        }
        return new JSONArray().put(report);
    }

    /** FLOW_TASK_REPORT_U001: the user folds or unfolds the report. */
    static JSONArray foldTaskReport(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        GatewayStore.put(userSettings(project, userId), "TASK_REPORT_FOLD_YN", req.optString("FOLD_YN"));
        return new JSONArray().put(row("FOLD_YN", req.optString("FOLD_YN")));
    }

    /** COLABO2_PIN_R001: the project's pinned posts. */
    static JSONArray pins(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        JSONArray records = new JSONArray();
        for (JSONObject post : postsOf(store, project.optString("PROJECT_SRNO"))) {
            if ("Y".equals(post.optString("PIN_YN"))) {
                records.put(row("COLABO_SRNO", post.optString("COLABO_SRNO"),
                        "COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"),
                        "TMPL_TYPE", post.optString("TMPL_TYPE"),
                        "COMMT_TITLE", post.optString("COMMT_TTL", post.optString("CNTN")),
                        "WRITER_NAME", post.optString("RGSR_NM"),
                        "TASK_STATUS", post.optString("TASK_STATUS"),
                        "TODO_PERCENT", post.optString("TODO_PERCENT"),
                        "SCHEDULE_DATE", post.optString("SCHEDULE_DATE"),
                        "IMAGE_URL", post.optString("IMAGE_URL"),
                        "COMPANY_NAME", post.optString("COMPANY_NAME")));
            }
        }
        return new JSONArray().put(row("PIN_TYPE", "1", "RECORD", records));
    }

    // ------------------------------------------------------------------ participants

    /**
     * COLABO2_SENDIENCE_R101: a page of the participants (managers first), counts and waiting joins;
     * with CONTENT_ID (a post) each one's READ_STATUS ("Y" read, "" not), also as READER_LIST.
     */
    static JSONArray participants(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        List<JSONObject> rows = new ArrayList<>();
        JSONArray members = array(project, "MEMBERS");
        String word = req.optString("SEARCH_WORD").toLowerCase(Locale.ROOT);
        for (int i = 0; i < members.length(); i++) {
            JSONObject rec = userRecord(store, members.optString(i));
            if (!word.isEmpty() && !rec.optString("USER_NAME").toLowerCase(Locale.ROOT).contains(word)) {
                continue;
            }
            GatewayStore.put(rec, "PARTICIPANT_GB", "M");
            GatewayStore.put(rec, "MANAGER_YN", isManager(project, members.optString(i)) ? "Y" : "N");
            if (!req.optString("CONTENT_ID").isEmpty()) {
                GatewayStore.put(rec, "READ_STATUS", hasRead(store, project, req.optString("CONTENT_ID"), members.optString(i)) ? "Y" : "");
            }
            rows.add(rec);
        }
        rows.sort((a, b) -> b.optString("MANAGER_YN").compareTo(a.optString("MANAGER_YN")));
        boolean[] next = {false};
        JSONArray page = new JSONArray();
        for (JSONObject rec : page(rows, req, "PAGE_NO", "PAGE_SIZE", next)) {
            page.put(rec);
        }
        int waiting = 0;
        for (JSONObject invite : store.findAll("projectInvites", "COLABO_SRNO", project.optString("PROJECT_SRNO"))) {
            if ("JOIN_REQUEST".equals(invite.optString("KIND"))) {
                waiting++;
            }
        }
        return new JSONArray().put(row("PARTICIPANT_COUNT", String.valueOf(members.length()),
                "JOIN_APPROVAL_YN", yn(project, "JOIN_AUTH_YN", "N"),
                "WAIT_JOIN_COUNT", String.valueOf(waiting),
                "NEXT_YN", next[0] ? "Y" : "N",
                "RECORD", page, "PARTICIPANT_RECORDS", page, "READER_LIST", page));
    }

    /** A post (CONTENT_ID = its COLABO_COMMT_SRNO) is read by its writer and by whoever opened it (PostHandlers' postReads). */
    static boolean hasRead(GatewayStore store, JSONObject project, String commtSrno, String userId) {
        String srno = project.optString("PROJECT_SRNO");
        for (JSONObject post : store.findAll("posts", "COLABO_SRNO", srno)) {
            if (commtSrno.equals(post.optString("COLABO_COMMT_SRNO")) && userId.equals(post.optString("RGSR_ID"))) {
                return true;
            }
        }
        return !store.select("postReads", r -> userId.equals(r.optString("USER_ID")) && srno.equals(r.optString("COLABO_SRNO"))
                && commtSrno.equals(r.optString("COLABO_COMMT_SRNO"))).isEmpty();
    }

    /** COLABO2_SENDIENCE_C001: invites users (RCVR_GB "U": they join) or addresses (kept as invitations). */
    static JSONArray invite(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = requireProject(store, req);
        if (!isMember(project, userId)) {
            throw new GatewayError("2102", "You are not a participant of this project.");
        }
        JSONArray receivers = req.optJSONArray("RECEIVER_LIST");
        if (receivers == null || receivers.length() == 0) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "Nobody to invite.");
        }
        JSONArray members = array(project, "MEMBERS");
        for (int i = 0; i < receivers.length(); i++) {
            JSONObject receiver = receivers.optJSONObject(i);
            String id = receiver.optString("RCVR_ID");
            if ("U".equals(receiver.optString("RCVR_GB")) && store.find("users", "USER_ID", id) != null) {
                if (!contains(members, id)) {
                    members.put(id);
                }
                // A let-in join request is done.
                store.delete("projectInvites", inv -> "JOIN_REQUEST".equals(inv.optString("KIND"))
                        && id.equals(inv.optString("MEMBER_ID")) && project.optString("PROJECT_SRNO").equals(inv.optString("COLABO_SRNO")));
            } else {
                store.insert("projectInvites", row("COLABO_SRNO", project.optString("PROJECT_SRNO"), "KIND", "INVITE",
                        "MEMBER_ID", id, "NAME", receiver.optString("RCVR_NM"),
                        "EMAIL", "E".equals(receiver.optString("RCVR_GB")) ? id : "",
                        "PHONE", "P".equals(receiver.optString("RCVR_GB")) ? id : "",
                        "INVITER_ID", userId, "RGSN_DTTM", now()));
            }
        }
        return new JSONArray().put(row("COLABO_SRNO", project.optString("PROJECT_SRNO")));
    }

    /** COLABO2_INVT_C001: an invitation link to the project (kept with its key). */
    static JSONArray inviteLink(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        String key = "I" + project.optString("PROJECT_SRNO") + "-" + nextSerial(store, "projectLinks", "SEQ");
        store.insert("projectLinks", row("SEQ", key.substring(key.lastIndexOf('-') + 1), "INVITE_KEY", key,
                "COLABO_SRNO", project.optString("PROJECT_SRNO"), "INVITER_ID", userId,
                "INVITE_TYPE", req.optString("INVITE_TYPE"), "RGSN_DTTM", now()));
        return new JSONArray().put(row("INVITE_URL", "https://invite.example/" + key));
    }

    /** COLABO2_INVT_R004: people invited to the project who have not joined yet. */
    static JSONArray pendingInvites(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        JSONArray records = new JSONArray();
        for (JSONObject invite : store.findAll("projectInvites", "COLABO_SRNO", project.optString("PROJECT_SRNO"))) {
            if ("INVITE".equals(invite.optString("KIND"))) {
                records.put(row("MEMBER_ID", invite.optString("MEMBER_ID"), "NAME", invite.optString("NAME"),
                        "EMAIL", invite.optString("EMAIL"), "PHONE", invite.optString("PHONE")));
            }
        }
        return new JSONArray().put(row("INVITE_RECORDS", records));
    }

    /** COLABO2_INVT_R003: the people asking to join the project (for its managers). */
    static JSONArray joinRequests(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        JSONArray records = new JSONArray();
        for (JSONObject invite : store.findAll("projectInvites", "COLABO_SRNO", project.optString("PROJECT_SRNO"))) {
            if ("JOIN_REQUEST".equals(invite.optString("KIND"))) {
                records.put(row("MEMBER_ID", invite.optString("MEMBER_ID"), "NAME", invite.optString("NAME"),
                        "EMAIL", invite.optString("EMAIL"), "PHONE", invite.optString("PHONE")));
            }
        }
        return new JSONArray().put(row("JOIN_REC", records));
    }

    // ------------------------------------------------------------------ alarms

    static List<JSONObject> unreadAlarms(GatewayStore store, String userId, String srno) {
        return store.select("alarms", a -> userId.equals(a.optString("USER_ID"))
                && srno.equals(a.optString("COLABO_SRNO")) && !"Y".equals(a.optString("READ_YN")));
    }

    /** COLABO2_ALAM_L104: the user's unread alarms of the project (3, or all with SHOW_ALL_YN). */
    static JSONArray alarms(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        List<JSONObject> unread = unreadAlarms(store, userId, project.optString("PROJECT_SRNO"));
        JSONArray records = new JSONArray();
        int limit = "Y".equals(req.optString("SHOW_ALL_YN")) ? unread.size() : Math.min(3, unread.size());
        for (int i = 0; i < limit; i++) {
            JSONObject a = unread.get(i);
            records.put(row("COLABO_SRNO", a.optString("COLABO_SRNO"), "COMMT_SRNO", a.optString("COLABO_COMMT_SRNO"),
                    "REMARK_SRNO", a.optString("COLABO_REMARK_SRNO"), "PHOTO_URL", a.optString("PRFL_PHTG"),
                    "TITLE", a.optString("TITLE", a.optString("MESSAGE")), "REG_DTTM", a.optString("RGSN_DTTM"),
                    "CMMT_CNTN", a.optString("CMMT_CNTN"), "ALARM_CNTN", a.optString("ALARM_CNTN"),
                    "REACTION_TYPE", a.optString("REACTION_TYPE"), "CONTENT_YN", a.optString("ALARM_CNTN").isEmpty() ? "N" : "Y",
                    "FILE_YN", yn(a, "FILE_YN", "N")));
        }
        return new JSONArray().put(row("ALARM_COUNT", String.valueOf(unread.size()), "RECORD", records));
    }

    /** COLABO2_ALAM_U102: all the user's alarms of the project are read. */
    static JSONArray readAlarms(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        for (JSONObject a : unreadAlarms(store, userId, project.optString("PROJECT_SRNO"))) {
            GatewayStore.put(a, "READ_YN", "Y");
        }
        return new JSONArray().put(row("ALARM_COUNT", "0"));
    }

    /**
     * COLABO2_CHAT_C001: the project's chat room (made once, with the participants; a participant who
     * joined later is added), in ChatHandlers' room shape (member records, ROOM_NM) so its handlers serve it.
     */
    static JSONArray projectChat(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        String srno = project.optString("PROJECT_SRNO");
        JSONObject room = store.find("chatRooms", "COLABO_SRNO", srno);
        if (room == null) {
            List<String> members = new ArrayList<>();
            JSONArray participants = array(project, "MEMBERS");
            for (int i = 0; i < participants.length(); i++) {
                members.add(participants.optString(i));
            }
            room = ChatHandlers.newRoom(store, "2",
                    req.optString("ROOM_NAME").isEmpty() ? project.optString("PROJECT_NAME") : req.optString("ROOM_NAME"),
                    members, "");
            GatewayStore.put(room, "COLABO_SRNO", srno);
            GatewayStore.put(room, "ROOM_TYPE", "P");
        } else if (ChatHandlers.member(room, userId) == null) {
            room.optJSONArray("MEMBERS").put(ChatHandlers.newMember(userId));
        }
        JSONObject ref = ChatHandlers.roomRef(store, room);
        GatewayStore.put(ref, "ROOM_NAME", room.optString("ROOM_NM"));
        GatewayStore.put(ref, "ROOM_TYPE", room.optString("ROOM_TYPE"));
        return new JSONArray().put(ref);
    }

    // ------------------------------------------------------------------ search and open projects

    /**
     * COLABO2_L105: the user's projects and posts matching the word: SEARCH_TYPE "M" project titles,
     * "P" posts, "S" participant names, "" all; PROJECT_KEY limits it to one project.
     */
    static JSONArray search(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        String word = req.optString("SEARCH_WORD").toLowerCase(Locale.ROOT);
        if (word.trim().isEmpty()) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "No search word.");
        }
        String type = req.optString("SEARCH_TYPE");
        String only = req.optString("PROJECT_KEY");
        List<JSONObject> results = new ArrayList<>();
        for (JSONObject project : store.select("projects", p -> contains(p.optJSONArray("MEMBERS"), userId))) {
            String srno = project.optString("PROJECT_SRNO");
            if (!only.isEmpty() && !only.equals(srno)) {
                continue;
            }
            String title = project.optString("PROJECT_NAME");
            if ((type.isEmpty() || "M".equals(type)) && title.toLowerCase(Locale.ROOT).contains(word)) {
                results.add(row("SEARCH_TYPE", "M", "COLABO_SRNO", srno, "PROJECT_TITLE", title, "POST_RECORD", new JSONArray()));
            }
            if (type.isEmpty() || "P".equals(type)) {
                JSONArray hits = new JSONArray();
                for (JSONObject post : postsOf(store, srno)) {
                    if (post.optString("CNTN").toLowerCase(Locale.ROOT).contains(word)
                            || post.optString("COMMT_TTL").toLowerCase(Locale.ROOT).contains(word)) {
                        hits.put(row("COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"), "WRITER_NAME", post.optString("RGSR_NM"),
                                "CONTENT", post.optString("CNTN"), "RGSN_DTTM", post.optString("RGSR_DTTM"),
                                "PROFILE_IMAGE_URL", post.optString("PRFL_PHTG")));
                    }
                }
                if (hits.length() > 0) {
                    results.add(row("SEARCH_TYPE", "P", "COLABO_SRNO", srno, "PROJECT_TITLE", title, "POST_RECORD", hits));
                }
            }
            if (type.isEmpty() || "S".equals(type)) {
                JSONArray members = array(project, "MEMBERS");
                for (int i = 0; i < members.length(); i++) {
                    JSONObject rec = userRecord(store, members.optString(i));
                    if (rec.optString("USER_NAME").toLowerCase(Locale.ROOT).contains(word)) {
                        results.add(row("SEARCH_TYPE", "S", "COLABO_SRNO", srno, "PROJECT_TITLE", title, "POST_RECORD", new JSONArray()));
                        break;
                    }
                }
            }
        }
        boolean[] next = {false};
        JSONArray page = new JSONArray();
        for (JSONObject rec : page(results, req, "PAGE_NO", "PAGE_COUNT", next)) {
            page.put(rec);
        }
        return new JSONArray().put(row("NEXT_YN", next[0] ? "Y" : "N", "COLLABO_REC", page));
    }

    static List<JSONObject> openProjectsOf(GatewayStore store, String companyId) {
        return store.select("projects", p -> "Y".equals(p.optString("OPEN_YN"))
                && (companyId.isEmpty() || companyId.equals(p.optString("COMPANY_ID"))));
    }

    /** FLOW_PUB_CAT_R001: the categories of the company's open projects ("" = all of them first). */
    static JSONArray openCategories(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        Set<String> names = new LinkedHashSet<>();
        for (JSONObject project : openProjectsOf(store, user.optString("COMPANY_ID"))) {
            if (!project.optString("CATEGORY_CODE").isEmpty()) {
                names.add(project.optString("CATEGORY_CODE") + "\t" + project.optString("CATEGORY_NAME"));
            }
        }
        JSONArray records = new JSONArray().put(row("CATEGORY_CODE", "", "CATEGORY_NAME", "All"));
        for (String name : names) {
            String[] parts = name.split("\t", 2);
            records.put(row("CATEGORY_CODE", parts[0], "CATEGORY_NAME", parts[1]));
        }
        return new JSONArray().put(row("CATEGORY_RECORD", records));
    }

    /** FLOW_PUB_PRJ_R001: a page of the company's open projects of a category, by word. */
    static JSONArray openProjects(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        String userId = user.optString("USER_ID");
        String category = req.optString("CATEGORY_CODE");
        String word = req.optString("SEARCH_WORD").toLowerCase(Locale.ROOT);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject project : openProjectsOf(store, user.optString("COMPANY_ID"))) {
            if ((!category.isEmpty() && !category.equals(project.optString("CATEGORY_CODE")))
                    || (!word.isEmpty() && !project.optString("PROJECT_NAME").toLowerCase(Locale.ROOT).contains(word))) {
                continue;
            }
            boolean waiting = !store.select("projectInvites", i -> "JOIN_REQUEST".equals(i.optString("KIND"))
                    && userId.equals(i.optString("MEMBER_ID")) && project.optString("PROJECT_SRNO").equals(i.optString("COLABO_SRNO"))).isEmpty();
            rows.add(row("COLABO_SRNO", project.optString("PROJECT_SRNO"), "PROJECT_TITLE", project.optString("PROJECT_NAME"),
                    "PROJECT_CONTENT", project.optString("CONTENT"),
                    "PARTICIPANT_COUNT", String.valueOf(array(project, "MEMBERS").length()),
                    "JOIN_STATUS", isMember(project, userId) ? "Y" : (waiting ? "W" : "N")));
        }
        boolean[] next = {false};
        JSONArray page = new JSONArray();
        for (JSONObject rec : page(rows, req, "PAGE_NUMBER", "PAGE_SIZE", next)) {
            page.put(rec);
        }
        return new JSONArray().put(row("NEXT_YN", next[0] ? "Y" : "N",
                "HEADER_RECORD", new JSONArray().put(row("TOTAL_COUNT", String.valueOf(rows.size()))),
                "PROJECT_RECORD", page));
    }

    // ------------------------------------------------------------------ settings

    /** FLOW_VIEW_TYPE_U001: the user's post view mode of the project. */
    static JSONArray viewType(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        GatewayStore.put(userSettings(project, userId), "VIEW_TYPE", req.optString("VIEW_TYPE"));
        return new JSONArray().put(row("VIEW_TYPE", req.optString("VIEW_TYPE")));
    }

    /**
     * COLABO2_U101: the project's settings (managers: title, content, invite approval, write/read
     * rights) and the user's own alarm settings (push, posts, replies, alarm list), each field only when sent.
     */
    static JSONArray updateSettings(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = requireProject(store, req);
        if (!isMember(project, userId)) {
            throw new GatewayError("2102", "You are not a participant of this project.");
        }
        String[][] projectFields = {{"PROJECT_TITLE", "PROJECT_NAME"}, {"CONTENT", "CONTENT"},
                {"INVITE_APPROVAL_YN", "JOIN_AUTH_YN"}, {"POST_WRITE_AUTH_YN", "POST_WRITE_AUTH_YN"},
                {"REPLY_WRITE_AUTH_YN", "REPLY_WRITE_AUTH_YN"}, {"POST_READ_AUTH_YN", "POST_READ_AUTH_YN"},
                {"PROJECT_AUTH_YN", "PROJECT_AUTH_YN"}, {"SEPARATE_AUTH_OPTION", "SEPARATE_AUTH_OPTION"}};
        for (String[] field : projectFields) {
            if (req.has(field[0])) {
                if (!isManager(project, userId)) {
                    throw new GatewayError("2103", "Only managers may change the project's settings.");
                }
                GatewayStore.put(project, field[1], req.optString(field[0]));
            }
        }
        JSONObject own = userSettings(project, userId);
        for (String field : new String[]{"PUSH_ALARM_YN", "POST_ALARM_YN", "COMMENT_ALARM_YN", "ALARM_SETTING"}) {
            if (req.has(field)) {
                GatewayStore.put(own, field, req.optString(field));
            }
        }
        return new JSONArray().put(row("COLABO_SRNO", project.optString("PROJECT_SRNO")));
    }

    /** COLABO2_DETAIL_R001: how many people wait for the manager's approval to join. */
    static JSONArray detail(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        int waiting = store.select("projectInvites", i -> "JOIN_REQUEST".equals(i.optString("KIND"))
                && project.optString("PROJECT_SRNO").equals(i.optString("COLABO_SRNO"))).size();
        return new JSONArray().put(row("COLABO_SRNO", project.optString("PROJECT_SRNO"), "JOIN_WAIT_COUNT", String.valueOf(waiting)));
    }

    /** COLABO_D101: a manager deletes the project with its posts and files. */
    static JSONArray deleteProject(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = requireProject(store, req);
        if (!isManager(project, userId)) {
            throw new GatewayError("2103", "Only managers may delete the project.");
        }
        String srno = project.optString("PROJECT_SRNO");
        store.delete("projects", p -> srno.equals(p.optString("PROJECT_SRNO")));
        store.delete("posts", p -> srno.equals(p.optString("COLABO_SRNO")));
        store.delete("files", f -> srno.equals(f.optString("COLABO_SRNO")));
        return new JSONArray().put(row("COLABO_SRNO", srno));
    }

    /** COLABO2_BG_COLOR_U001: the project's colour index. */
    static JSONArray bgColor(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        String srno = req.optString("PROJECT_ID", req.optString("COLABO_SRNO"));
        JSONObject project = memberProject(store, row("COLABO_SRNO", srno), userId);
        GatewayStore.put(project, "BG_COLOR", req.optString("COLOR_NO", req.optString("BG_COLOR")));
        return new JSONArray().put(row("COLABO_SRNO", srno, "BG_COLOR", project.optString("BG_COLOR")));
    }

    // ------------------------------------------------------------------ files

    /** A file row as the file lists read it. */
    static JSONObject fileRecord(JSONObject file) {
        return row("ATCH_SRNO", file.optString("ATCH_SRNO"), "FILE_KEY", file.optString("FILE_KEY"),
                "FILE_NAME", file.optString("FILE_NAME"), "FILE_SIZE", file.optString("FILE_SIZE"),
                "FILE_EXTENSION", file.optString("FILE_EXTENSION"), "VIEW_URL", file.optString("VIEW_URL"),
                "DOWNLOAD_URL", file.optString("DOWNLOAD_URL", file.optString("VIEW_URL")),
                "THUMBNAIL_URL", file.optString("THUMBNAIL_URL"), "IMAGE_WIDTH", file.optString("IMAGE_WIDTH"),
                "IMAGE_HEIGHT", file.optString("IMAGE_HEIGHT"), "RGSN_DTTM", file.optString("RGSN_DTTM"),
                "RGSR_NM", file.optString("RGSR_NM"), "FILE_FLD_SRNO", file.optString("FILE_FLD_SRNO"),
                "COLABO_SRNO", file.optString("COLABO_SRNO"));
    }

    static boolean isImage(JSONObject file) {
        String name = file.optString("FILE_NAME").toLowerCase(Locale.ROOT);
        return "Y".equals(file.optString("IMG_YN")) || name.endsWith(".jpg") || name.endsWith(".jpeg")
                || name.endsWith(".png") || name.endsWith(".gif");
    }

    /** Files of a project (or of all the user's projects), by search type ("1" name, "2" registrant) and word (a file type: its comma-separated extensions). */
    static List<JSONObject> filesOf(GatewayStore store, String userId, JSONObject req, boolean images) throws GatewayError {
        String srno = req.optString("COLABO_SRNO");
        if (!srno.isEmpty()) {
            memberProject(store, req, userId);
        }
        String word = req.optString("SEARCH_KEYWORD").toLowerCase(Locale.ROOT);
        String field = "2".equals(req.optString("SEARCH_TYPE")) ? "RGSR_NM" : "FILE_NAME";
        List<JSONObject> all = store.select("files", f -> true);
        all.addAll(attachedFiles(store));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : all) {
            String project = f.optString("COLABO_SRNO");
            if (srno.isEmpty()) {
                JSONObject p = store.find("projects", "PROJECT_SRNO", project);
                if (p == null || !isMember(p, userId)) {
                    continue;
                }
            } else if (!srno.equals(project)) {
                continue;
            }
            if ((!images || isImage(f)) && (word.isEmpty() || List.of(word.split(",")).stream().anyMatch(f.optString(field).toLowerCase(Locale.ROOT)::contains))) {
                rows.add(f);
            }
        }
        rows.sort((a, b) -> b.optString("RGSN_DTTM").compareTo(a.optString("RGSN_DTTM")));
        return rows;
    }

    /**
     * The files uploaded through FLOW_UPLOAD_C001 (FileUploads' "uploads" table) that a post or a
     * reply carries in ATCH_REC / IMG_ATCH_REC, as file rows of the post's project.
     */
    static List<JSONObject> attachedFiles(GatewayStore store) {
        List<JSONObject> found = new ArrayList<>();
        for (String table : new String[]{"posts", "replies"}) {
            for (JSONObject owner : store.select(table, r -> true)) {
                for (String key : new String[]{"ATCH_REC", "IMG_ATCH_REC"}) {
                    JSONArray recs;
                    try {
                        recs = PostHandlers.records(owner, key);
                    } catch (Exception e) {
                        continue;
                    }
                    for (int i = 0; i < recs.length(); i++) {
                        JSONObject rec = recs.optJSONObject(i);
                        JSONObject upload = rec == null ? null : store.find("uploads", "ATCH_SRNO", rec.optString("ATCH_SRNO"));
                        if (upload != null) {
                            found.add(row("COLABO_SRNO", owner.optString("COLABO_SRNO"), "ATCH_SRNO", upload.optString("ATCH_SRNO"),
                                    "FILE_KEY", upload.optString("RAND_KEY"), "FILE_NAME", upload.optString("FILE_NM"),
                                    "FILE_SIZE", upload.optString("FILE_SIZE"), "VIEW_URL", upload.optString("FILE_DOWN_URL"),
                                    "IMG_YN", "IMG_ATCH_REC".equals(key) ? "Y" : "N",
                                    "RGSN_DTTM", owner.optString("RGSN_DTTM", owner.optString("RGSR_DTTM")),
                                    "RGSR_NM", owner.optString("RGSR_NM"), "FILE_FLD_SRNO", ""));
                        }
                    }
                }
            }
        }
        return found;
    }

    /** COLABO2_ATCH_L101: a page of files (FILE_KIND "FILE") or images (IMAGE_TYPE "IMG"). */
    static JSONArray fileList(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        boolean images = "IMG".equals(req.optString("IMAGE_TYPE"));
        List<JSONObject> rows = filesOf(store, userId, req, images);
        boolean[] next = {false};
        JSONArray page = new JSONArray();
        for (JSONObject file : page(rows, req, "PAGE_NO", images ? "ROW_COUNT" : "PAGE_SIZE", next)) {
            page.put(fileRecord(file));
        }
        return new JSONArray().put(row("NEXT_YN", next[0] ? "Y" : "N", "TOTAL_COUNT", String.valueOf(rows.size()), "FILE_REC", page));
    }

    /** COLABO2_ATCH_R001: a page of the files in one folder ("" or "-1": the top level). */
    static JSONArray folderFiles(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        String folder = req.optString("FOLDER_SRNO");
        String wanted = "-1".equals(folder) ? "" : folder;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject file : filesOf(store, userId, req, false)) {
            if (wanted.equals(file.optString("FILE_FLD_SRNO"))) {
                rows.add(file);
            }
        }
        boolean[] next = {false};
        JSONArray page = new JSONArray();
        for (JSONObject file : page(rows, req, "PAGE_NO", "PAGE_SIZE", next)) {
            page.put(fileRecord(file));
        }
        return new JSONArray().put(row("NEXT_YN", next[0] ? "Y" : "N", "FILE_REC", page));
    }

    /** COLABO2_FILE_FLD_R001: the sub-folders of a folder, or (SEARCH_MODE "SEARCH") the folders named like the word; UP_FILE_FLD_SRNO "-1" for the top level. */
    static JSONArray folders(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        JSONObject project = memberProject(store, req, userId);
        String srno = project.optString("PROJECT_SRNO");
        String parent = "-1".equals(req.optString("FOLDER_SRNO")) ? "" : req.optString("FOLDER_SRNO");
        String word = req.optString("SEARCH_KEYWORD").toLowerCase(Locale.ROOT);
        boolean search = "SEARCH".equals(req.optString("SEARCH_MODE"));
        JSONArray records = new JSONArray();
        for (JSONObject folder : store.findAll("fileFolders", "COLABO_SRNO", srno)) {
            boolean match = search ? folder.optString("FILE_FLD_NM").toLowerCase(Locale.ROOT).contains(word)
                    : parent.equals(folder.optString("UP_FILE_FLD_SRNO"));
            if (match) {
                JSONObject up = store.find("fileFolders", "FILE_FLD_SRNO", folder.optString("UP_FILE_FLD_SRNO"));
                JSONObject rec = GatewayStore.copy(folder);
                GatewayStore.put(rec, "UP_FILE_FLD_NM", up == null ? "" : up.optString("FILE_FLD_NM"));
                if (folder.optString("UP_FILE_FLD_SRNO").isEmpty()) {
                    // "-1" stands for the top level, as the file box reads it
                    GatewayStore.put(rec, "UP_FILE_FLD_SRNO", "-1");
                }
                records.put(rec);
            }
        }
        return new JSONArray().put(row("FOLDER_REC", records));
    }

    /**
     * COLABO2_CHAT_MSG_R001 with INQUIRY_TYPE ("CF" files, "CI" images): the room's messages that
     * carry an attachment, newest first, older than ROOM_CHAT_SRNO; each in the shape ChatHandlers
     * stores it (RGSR_ID, RGSR_NM, PRFL_PHTG, RGSN_DTTM, ROOM_CHAT_SRNO, FILE_REC, IMG_REC). The
     * screens pick the records of their kind.
     */
    static JSONArray chatFiles(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        String room = req.optString("ROOM_SRNO");
        JSONObject chatRoom = store.find("chatRooms", "ROOM_SRNO", room);
        if (chatRoom == null || ChatHandlers.member(chatRoom, userId) == null) {
            throw new GatewayError("2201", "You are not in this chat room.");
        }
        int after = toInt(req.optString("ROOM_CHAT_SRNO"), Integer.MAX_VALUE);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject message : store.findAll("chatMessages", "ROOM_SRNO", room)) {
            JSONArray files = message.optJSONArray("FILE_REC");
            JSONArray images = message.optJSONArray("IMG_REC");
            boolean attached = (files != null && files.length() > 0) || (images != null && images.length() > 0);
            JSONArray hidden = message.optJSONArray("HIDDEN_FOR");
            if (attached && toInt(message.optString("ROOM_CHAT_SRNO"), 0) < after
                    && !contains(hidden, userId)) {
                rows.add(message);
            }
        }
        rows.sort((a, b) -> toInt(b.optString("ROOM_CHAT_SRNO"), 0) - toInt(a.optString("ROOM_CHAT_SRNO"), 0));
        int size = 30;
        JSONArray page = new JSONArray();
        for (int i = 0; i < rows.size() && i < size; i++) {
            JSONObject m = rows.get(i);
            page.put(row("ROOM_CHAT_SRNO", m.optString("ROOM_CHAT_SRNO"), "RGSR_ID", m.optString("RGSR_ID"),
                    "RGSR_NM", m.optString("RGSR_NM"), "PRFL_PHTG", m.optString("PRFL_PHTG"),
                    "RGSN_DTTM", m.optString("RGSN_DTTM"), "MSG_GB", m.optString("MSG_GB"),
                    "FILE_REC", m.optJSONArray("FILE_REC") == null ? new JSONArray() : m.optJSONArray("FILE_REC"),
                    "IMG_REC", m.optJSONArray("IMG_REC") == null ? new JSONArray() : m.optJSONArray("IMG_REC")));
        }
        return new JSONArray().put(row("NEXT_YN", rows.size() > size ? "Y" : "N", "MSG_REC", page));
    }
}
