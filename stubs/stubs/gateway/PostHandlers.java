/*
 * Stand-in for the app's own server (mobile gateway): the message ids of projects and posts, answered from
 * the GatewayStore. Project lists: COLABO2_L106 (a page of the user's projects in a category;
 * the main list also carries the favourites), COLABO2_U001 (favourite on/off), COLABO2_C105
 * (hide/show), COLABO2_SENDIENCE_D001 (leave), FLOW_JOIN_REQ_R001 (requests to join the
 * user's projects), COLABO2_ALAM_L105 (unread alarms of a project), COLABO2_FLD_L102/U101/D101
 * and COLABO2_C103 (the user's folders, and the folders
 * a project is filed in), COLABO2_ADM_R002/C002 (project admins). Posts: COLABO2_R104 (one post, or
 * a page of a project's posts), COLABO2_AT_ME_R101 (mentions of the user, the user's own posts,
 * a project's or a hashtag's posts), COLABO2_BRING_R001 (posts the user collected),
 * COLABO2_COMMT_C101 (a new post; to-do items as TODO_REC, a schedule as SCHD_REC, a task as
 * TASK_REC). A row of the
 * posts table is a post record as the app reads it (COLABO_SRNO, COLABO_COMMT_SRNO, COMMT_TTL,
 * CNTN, RGSR_ID, RGSR_NM, RGSR_DTTM, REMARK_CNT, ATCH_REC, TODO_REC, SCHD_REC, TASK_REC...);
 * READ_YN and SELF_YN are worked out for the asking user (postReads, collectedPosts tables).
 * Replies (COLABO2_REMARK_R101/C101/U101/D101): table replies (COLABO_SRNO, COLABO_COMMT_SRNO,
 * COLABO_REMARK_SRNO, CNTN, RGSR_ID, RGSR_NM, RGSN_DTTM, IMG_ATCH_REC, ATCH_REC); SELF_YN and
 * COMMT_WRITER_YN are worked out for the asking user. Encrypted requests (ENC_TYPE "RSA") are
 * refused: the stand-in holds no private key.
 * FLOW_SCHD_ATD_U001: attendees added to / removed from a schedule post (its SCHD_REC's
 * ATTENDENCE_REC of USER_ID, USER_NM, ATD_STTS, and ATD_CNT). COLABO2_TODO_U101: a to-do item checked.
 * Tables: projects (seed), favorites, hiddenProjects, joinRequests, alarms,
 * folders (USER_ID, COLABO_FLD_SRNO, COLABO_FLD_NM, COLABO_FLD_KIND; seed, and HomeHandlers' folder
 * creation), folderProjects (USER_ID, FOLDER_SRNO, PROJECT_SRNO), projectAdmins.
 */
package stubs.gateway;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.gateway.ContentHandlers.isMember;
import static stubs.gateway.ContentHandlers.now;
import static stubs.gateway.GatewayStore.row;

public class PostHandlers implements HandlerSet {

    /** Fixed categories (KEYWORD = category kind "1"): FILTER_IDX "1" all, "3" favourites, "4" hidden. */
    static final String KIND_FIXED = "1";

    @Override
    public void register(Map<String, MessageHandler> table) {
        table.put("COLABO2_L106", PostHandlers::projectList);
        table.put("COLABO2_U001", PostHandlers::favorite);
        table.put("COLABO2_C105", PostHandlers::hide);
        table.put("COLABO2_SENDIENCE_D001", PostHandlers::leave);
        table.put("FLOW_JOIN_REQ_R001", PostHandlers::joinRequests);
        table.put("COLABO2_ALAM_L105", PostHandlers::alarmCount);
        table.put("COLABO2_FLD_D101", PostHandlers::deleteFolder);
        table.put("COLABO2_FLD_L102", PostHandlers::folders);
        table.put("COLABO2_FLD_U101", PostHandlers::renameFolder);
        table.put("COLABO2_C103", PostHandlers::fileProject);
        table.put("COLABO2_R104", PostHandlers::posts);
        table.put("COLABO2_AT_ME_R101", PostHandlers::gatheredPosts);
        table.put("COLABO2_BRING_R001", PostHandlers::collectedPosts);
        table.put("COLABO2_COMMT_C101", PostHandlers::writePost);
        table.put("COLABO2_ADM_R002", PostHandlers::admins);
        table.put("COLABO2_ADM_C002", PostHandlers::addAdmin);
        table.put("COLABO2_REMARK_R101", PostHandlers::replies);
        table.put("COLABO2_REMARK_C101", PostHandlers::writeReply);
        table.put("COLABO2_REMARK_U101", PostHandlers::editReply);
        table.put("COLABO2_REMARK_D101", PostHandlers::deleteReply);
        table.put("COLABO2_ALAM_U002", PostHandlers::readPostAlarms);
        table.put("FLOW_FILE_SAVE_R001", PostHandlers::fileSave);
        table.put("COLABO2_GET_JOIN_STATE", PostHandlers::joinState);
        table.put("COLABO2_FILE_EXTENSION_BLOCK_R001", PostHandlers::blockedExtensions);
        table.put("COLABO2_FILESIZE_CONF_R001", PostHandlers::fileSizeConf);
        table.put("FLOW_SCHD_ATD_U001", PostHandlers::scheduleAttendees);
        table.put("COLABO2_TODO_U101", PostHandlers::checkTodo);
    }

    static String userOf(JSONObject req) throws GatewayError {
        String userId = req.optString("USER_ID");
        if (userId.isEmpty()) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "USER_ID is missing");
        }
        return userId;
    }

    static boolean marked(GatewayStore store, String table, String userId, String projectSrno) {
        return !store.select(table, r -> userId.equals(r.optString("USER_ID"))
                && projectSrno.equals(r.optString("PROJECT_SRNO"))).isEmpty();
    }

    static JSONObject projectRecord(GatewayStore store, JSONObject project) {
        JSONObject owner = store.find("users", "USER_ID", project.optString("OWNER_ID"));
        return row("COLABO_SRNO", project.optString("PROJECT_SRNO"),
                "TITLE_TEXT", project.optString("PROJECT_NAME"),
                "REGISTRANT_ID", project.optString("OWNER_ID"),
                "REGISTRANT_NAME", owner == null ? "" : owner.optString("USER_NAME"),
                "TOP_PROFILE_PHOTO", owner == null ? "" : owner.optString("PROFILE_IMAGE"),
                "UPDATE_DATE", project.optString("UPDATE_DATE"));
    }

    /**
     * COLABO2_L106: SORT_TYPE = page number (from 1), SORT_ORDER = page size, FILTER_IDX =
     * category number, KEYWORD = category kind (ProjectManager's callers pass them so), PROJECT_NO
     * = one project only. BANNER_YN "Y" (the home list) lists every project the user has not
     * hidden and adds the favourites as FAVORITE_REC.
     */
    static JSONArray projectList(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        String kind = req.optString("KEYWORD");
        String category = req.optString("FILTER_IDX");
        String only = req.optString("PROJECT_NO");
        List<JSONObject> projects = new ArrayList<>();
        for (JSONObject project : store.select("projects", p -> isMember(p, userId))) {
            String srno = project.optString("PROJECT_SRNO");
            if (!only.isEmpty() && !only.equals(srno)) {
                continue;
            }
            boolean hidden = marked(store, "hiddenProjects", userId, srno);
            boolean wanted;
            if (!only.isEmpty()) {
                wanted = true;
            } else if ("Y".equals(req.optString("BANNER_YN"))) {
                wanted = !hidden;
            } else if (KIND_FIXED.equals(kind) || kind.isEmpty()) {
                if ("3".equals(category)) {
                    wanted = !hidden && marked(store, "favorites", userId, srno);
                } else if ("4".equals(category)) {
                    wanted = hidden;
                } else {
                    wanted = !hidden;
                }
            } else {
                wanted = !store.select("folderProjects", r -> userId.equals(r.optString("USER_ID"))
                        && category.equals(r.optString("FOLDER_SRNO"))
                        && srno.equals(r.optString("PROJECT_SRNO"))).isEmpty();
            }
            if (wanted) {
                projects.add(project);
            }
        }
        int page = parse(req.optString("SORT_TYPE"), 1);
        int size = parse(req.optString("SORT_ORDER"), 50);
        int from = Math.max(0, (page - 1) * size);
        JSONArray records = new JSONArray();
        for (int i = from; i < projects.size() && i < from + size; i++) {
            records.put(projectRecord(store, projects.get(i)));
        }
        JSONObject answer = row("COLABO_REC", records,
                "NEXT_YN", from + size < projects.size() ? "Y" : "N");
        if ("Y".equals(req.optString("BANNER_YN"))) {
            JSONArray favorites = new JSONArray();
            for (JSONObject project : projects) {
                if (marked(store, "favorites", userId, project.optString("PROJECT_SRNO"))) {
                    favorites.put(projectRecord(store, project));
                }
            }
            GatewayStore.put(answer, "FAVORITE_REC", favorites);
        }
        return new JSONArray().put(answer);
    }

    static int parse(String text, int otherwise) {
        try {
            int value = Integer.parseInt(text);
            return value > 0 ? value : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static JSONObject memberProject(GatewayStore store, String userId, String projectSrno) throws GatewayError {
        JSONObject project = store.find("projects", "PROJECT_SRNO", projectSrno);
        if (project == null || !isMember(project, userId)) {
            throw new GatewayError("3001", "No such project of the user: " + projectSrno);
        }
        return project;
    }

    static void mark(GatewayStore store, String table, String userId, String projectSrno, boolean on) {
        store.delete(table, r -> userId.equals(r.optString("USER_ID")) && projectSrno.equals(r.optString("PROJECT_SRNO")));
        if (on) {
            store.insert(table, row("USER_ID", userId, "PROJECT_SRNO", projectSrno));
        }
    }

    /** COLABO2_U001: FAVORITE_YN "Y" makes the project a favourite of the user, "N" undoes it. */
    static JSONArray favorite(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        String projectSrno = req.optString("PROJECT_ID");
        memberProject(store, userId, projectSrno);
        mark(store, "favorites", userId, projectSrno, "Y".equals(req.optString("FAVORITE_YN")));
        return new JSONArray();
    }

    /** COLABO2_C105: FAVORITE_YN "Y" hides the project from the user's lists, "N" shows it again. */
    static JSONArray hide(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        String projectSrno = req.optString("PROJECT_ID");
        memberProject(store, userId, projectSrno);
        mark(store, "hiddenProjects", userId, projectSrno, "Y".equals(req.optString("FAVORITE_YN")));
        return new JSONArray();
    }

    /**
     * COLABO2_SENDIENCE_D001 (TARGET_TYPE "U"): a participant leaves a project. The one handler of
     * the id for all callers, which send two shapes: the room screens name the project as
     * COLABO_SRNO and the one who leaves as PARTICIPANT_ID; the project list names the project as
     * PARTICIPANT_ID and the user as REGISTER_ID. Removing someone else takes a manager of the
     * project; encrypted requests (ENCRYPT_TYPE "RSA") are refused.
     */
    static JSONArray leave(GatewayStore store, JSONObject req) throws GatewayError {
        if ("RSA".equals(req.optString("ENCRYPT_TYPE"))) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "Encrypted requests are not accepted here.");
        }
        String userId = userOf(req);
        boolean fromRoom = !req.optString("COLABO_SRNO").isEmpty();
        String projectSrno = req.optString(fromRoom ? "COLABO_SRNO" : "PARTICIPANT_ID");
        String leaver = req.optString(fromRoom ? "PARTICIPANT_ID" : "REGISTER_ID");
        if (leaver.isEmpty()) {
            leaver = userId;
        }
        JSONObject project = memberProject(store, leaver, projectSrno);
        if (!leaver.equals(userId) && !ContentHandlers.isManager(project, userId)) {
            throw new GatewayError("2103", "Only managers may remove participants.");
        }
        JSONArray members = project.optJSONArray("MEMBERS");
        for (int i = members.length() - 1; i >= 0; i--) {
            if (leaver.equals(members.optString(i))) {
                members.remove(i);
            }
        }
        mark(store, "favorites", leaver, project.optString("PROJECT_SRNO"), false);
        return new JSONArray().put(row("COLABO_SRNO", project.optString("PROJECT_SRNO")));
    }

    /** FLOW_JOIN_REQ_R001: pending requests (joinRequests) to join projects the user owns. */
    static JSONArray joinRequests(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        JSONArray records = new JSONArray();
        for (JSONObject request : store.select("joinRequests", r -> true)) {
            JSONObject project = store.find("projects", "PROJECT_SRNO", request.optString("PROJECT_SRNO"));
            if (project != null && userId.equals(project.optString("OWNER_ID"))) {
                JSONObject user = store.find("users", "USER_ID", request.optString("USER_ID"));
                records.put(row("COLABO_SRNO", project.optString("PROJECT_SRNO"),
                        "USER_ID", request.optString("USER_ID"),
                        "USER_NAME", user == null ? "" : user.optString("USER_NAME")));
            }
        }
        return records;
    }

    /** COLABO2_ALAM_L105: the unread alarms (alarms table, READ_YN not "Y") of the user in the project. */
    static JSONArray alarmCount(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        String projectSrno = req.optString("PROJECT_ID");
        int count = ContentHandlers.unreadAlarms(store, userId, projectSrno).size();
        return new JSONArray().put(row("PROJECT_ID", projectSrno, "ALARM_COUNT", String.valueOf(count)));
    }

    /** COLABO2_FLD_D101: deletes a folder (FOLDER_NO) of the user and its project links. */
    static JSONArray deleteFolder(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        String folderSrno = req.optString("FOLDER_NO");
        int removed = store.delete("folders", f -> userId.equals(f.optString("USER_ID")) && folderSrno.equals(f.optString("COLABO_FLD_SRNO")));
        if (removed == 0) {
            throw new GatewayError("3002", "No such folder: " + folderSrno);
        }
        store.delete("folderProjects", r -> userId.equals(r.optString("USER_ID")) && folderSrno.equals(r.optString("FOLDER_SRNO")));
        return new JSONArray();
    }

    /** COLABO2_ADM_R002: the admins (ADMIN_TYPE) of the user's company. */
    static JSONArray admins(GatewayStore store, JSONObject req) throws GatewayError {
        userOf(req);
        String companyId = req.optString("COMPANY_ID");
        String type = req.optString("ADMIN_TYPE");
        JSONArray records = new JSONArray();
        for (JSONObject admin : store.select("projectAdmins", a -> companyId.equals(a.optString("COMPANY_ID"))
                && type.equals(a.optString("ADMIN_TYPE")))) {
            records.put(row("USER_ID", admin.optString("USER_ID"), "ADMIN_TYPE", type));
        }
        return records;
    }

    /** COLABO2_ADM_C002: makes PARTICIPANT_ID an admin (ADMIN_TYPE) of the company. */
    static JSONArray addAdmin(GatewayStore store, JSONObject req) throws GatewayError {
        userOf(req);
        String participant = req.optString("PARTICIPANT_ID");
        if (store.find("users", "USER_ID", participant) == null) {
            throw new GatewayError(GatewayError.UNKNOWN_USER, "No such user: " + participant);
        }
        store.insert("projectAdmins", row("COMPANY_ID", req.optString("COMPANY_ID"),
                "USER_ID", participant, "ADMIN_TYPE", req.optString("ADMIN_TYPE")));
        return new JSONArray();
    }
    /** The fixed folders (kind "1"): all, unread, favourites, hidden, managed. */
    static final String[][] FIXED_FOLDERS = {
            {"1", "All"}, {"2", "Unread"}, {"3", "Favourites"}, {"4", "Hidden"}, {"5", "Managed"}
    };

    /**
     * COLABO2_FLD_L102: the fixed folders and the user's own (kind "2") as FOLDER_LIST records
     * (COLABO_FLD_SRNO, COLABO_FLD_KIND, COLABO_FLD_NM, CHECK_YN); CHECK_YN tells whether the
     * project COLABO_SRNO (when given) is in the folder.
     */
    static JSONArray folders(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        String projectSrno = req.optString("COLABO_SRNO");
        JSONArray list = new JSONArray();
        for (String[] fixed : FIXED_FOLDERS) {
            boolean checked = "3".equals(fixed[0]) && !projectSrno.isEmpty() && marked(store, "favorites", userId, projectSrno);
            list.put(row("COLABO_FLD_SRNO", fixed[0], "COLABO_FLD_KIND", KIND_FIXED, "COLABO_FLD_NM", fixed[1],
                    "CHECK_YN", checked ? "Y" : "N"));
        }
        for (JSONObject folder : store.findAll("folders", "USER_ID", userId)) {
            String folderSrno = folder.optString("COLABO_FLD_SRNO");
            boolean checked = !projectSrno.isEmpty() && !store.select("folderProjects", r -> userId.equals(r.optString("USER_ID"))
                    && folderSrno.equals(r.optString("FOLDER_SRNO")) && projectSrno.equals(r.optString("PROJECT_SRNO"))).isEmpty();
            list.put(row("COLABO_FLD_SRNO", folderSrno, "COLABO_FLD_KIND", "2", "COLABO_FLD_NM", folder.optString("COLABO_FLD_NM"),
                    "CHECK_YN", checked ? "Y" : "N"));
        }
        return new JSONArray().put(row("FOLDER_LIST", list.toString()));
    }

    /** COLABO2_FLD_U101: renames a folder (FOLDER_SRNO) of the user to FOLDER_NM. */
    static JSONArray renameFolder(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        String folderSrno = req.optString("FOLDER_SRNO");
        String name = req.optString("FOLDER_NM").trim();
        if (name.isEmpty()) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "FOLDER_NM is empty");
        }
        List<JSONObject> found = store.select("folders", f -> userId.equals(f.optString("USER_ID")) && folderSrno.equals(f.optString("COLABO_FLD_SRNO")));
        if (found.isEmpty()) {
            throw new GatewayError("3002", "No such folder: " + folderSrno);
        }
        GatewayStore.put(found.get(0), "COLABO_FLD_NM", name);
        return new JSONArray();
    }

    /**
     * COLABO2_C103: files the project COLABO_SRNO in exactly the folders of FOLDER_REC
     * (COLABO_FLD_SRNO, COLABO_FLD_KIND); the fixed favourites folder ("1"/"3") is the favourite mark.
     */
    static JSONArray fileProject(GatewayStore store, JSONObject req) throws Exception {
        String userId = userOf(req);
        String projectSrno = req.optString("COLABO_SRNO");
        memberProject(store, userId, projectSrno);
        JSONArray records = records(req, "FOLDER_REC");
        store.delete("folderProjects", r -> userId.equals(r.optString("USER_ID")) && projectSrno.equals(r.optString("PROJECT_SRNO")));
        boolean favorite = false;
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            String kind = record.optString("COLABO_FLD_KIND");
            String folderSrno = record.optString("COLABO_FLD_SRNO");
            if (KIND_FIXED.equals(kind)) {
                favorite |= "3".equals(folderSrno);
            } else {
                store.insert("folderProjects", row("USER_ID", userId, "FOLDER_SRNO", folderSrno, "PROJECT_SRNO", projectSrno));
            }
        }
        mark(store, "favorites", userId, projectSrno, favorite);
        return new JSONArray();
    }
    // ------------------------------------------------------------ posts

    /** The post as the asking user sees it (READ_YN, SELF_YN, REMARK_CNT from the replies table). */
    static JSONObject postRecord(GatewayStore store, JSONObject post, String userId) {
        JSONObject record = GatewayStore.copy(post);
        String colaboSrno = post.optString("COLABO_SRNO");
        String commtSrno = post.optString("COLABO_COMMT_SRNO");
        JSONObject project = store.find("projects", "PROJECT_SRNO", colaboSrno);
        GatewayStore.put(record, "COLABO_TTL", project == null ? "" : project.optString("PROJECT_NAME"));
        // The reply box reads the project's manager-only writing (MNGR_WR_YN) and whether the user manages it (MNGR_DSNC).
        GatewayStore.put(record, "MNGR_WR_YN", project == null ? "N" : ContentHandlers.yn(project, "MANAGER_ONLY_WRITE_YN", "N"));
        GatewayStore.put(record, "MNGR_DSNC", project != null && ContentHandlers.isManager(project, userId) ? "Y" : "N");
        GatewayStore.put(record, "SELF_YN", userId.equals(post.optString("RGSR_ID")) ? "Y" : "N");
        boolean read = userId.equals(post.optString("RGSR_ID")) || !store.select("postReads", r -> userId.equals(r.optString("USER_ID"))
                && colaboSrno.equals(r.optString("COLABO_SRNO")) && commtSrno.equals(r.optString("COLABO_COMMT_SRNO"))).isEmpty();
        GatewayStore.put(record, "READ_YN", read ? "Y" : "N");
        int replies = store.select("replies", r -> colaboSrno.equals(r.optString("COLABO_SRNO"))
                && commtSrno.equals(r.optString("COLABO_COMMT_SRNO"))).size();
        GatewayStore.put(record, "REMARK_CNT", String.valueOf(replies));
        return record;
    }

    /** Posts of the projects the user takes part in, newest first, that pass the filter. */
    static List<JSONObject> visiblePosts(GatewayStore store, String userId, java.util.function.Predicate<JSONObject> filter) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject post : store.select("posts", filter)) {
            JSONObject project = store.find("projects", "PROJECT_SRNO", post.optString("COLABO_SRNO"));
            if (project != null && isMember(project, userId)) {
                found.add(post);
            }
        }
        found.sort((a, b) -> b.optString("RGSR_DTTM").compareTo(a.optString("RGSR_DTTM")));
        return found;
    }

    /** One page (from 1) of posts as [{POST_REC, NEXT_YN}]. */
    static JSONArray page(GatewayStore store, List<JSONObject> posts, String userId, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return rows(store, posts, userId, from, from + pageSize);
    }

    static JSONArray rows(GatewayStore store, List<JSONObject> posts, String userId, int from, int to) {
        JSONArray records = new JSONArray();
        for (int i = from; i < posts.size() && i < to; i++) {
            records.put(postRecord(store, posts.get(i), userId));
        }
        return new JSONArray().put(row("POST_REC", records, "NEXT_YN", to < posts.size() ? "Y" : "N"));
    }

    /**
     * COLABO2_R104: the post COMMT_SRNO (or COLABO_COMMT_SRNO) of project COLABO_SRNO (reading it marks
     * it read; an empty POST_REC when there is no such post), or without a post number a page of the
     * project's posts (PG_NO/PG_PER_CNT or PAGE_NO/PAGE_SIZE). Members read, and so may anyone an
     * open project (OPEN_YN "Y").
     */
    static JSONArray posts(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        String colaboSrno = req.optString("COLABO_SRNO");
        String commtSrno = req.optString("COLABO_COMMT_SRNO", req.optString("COMMT_SRNO"));
        JSONObject project = store.find("projects", "PROJECT_SRNO", colaboSrno);
        if (project == null || !isMember(project, userId) && !"Y".equals(project.optString("OPEN_YN"))) {
            throw new GatewayError("3001", "No such project of the user: " + colaboSrno);
        }
        List<JSONObject> posts = store.select("posts", p -> colaboSrno.equals(p.optString("COLABO_SRNO"))
                && (commtSrno.isEmpty() || commtSrno.equals(p.optString("COLABO_COMMT_SRNO"))));
        posts.sort((a, b) -> b.optString("RGSR_DTTM").compareTo(a.optString("RGSR_DTTM")));
        if (!commtSrno.isEmpty()) {
            if (!posts.isEmpty()) {
                store.delete("postReads", r -> userId.equals(r.optString("USER_ID")) && colaboSrno.equals(r.optString("COLABO_SRNO"))
                        && commtSrno.equals(r.optString("COLABO_COMMT_SRNO")));
                store.insert("postReads", row("USER_ID", userId, "COLABO_SRNO", colaboSrno, "COLABO_COMMT_SRNO", commtSrno));
            }
            return rows(store, posts, userId, 0, 1);
        }
        int pageNo = parse(req.optString("PG_NO", req.optString("PAGE_NO")), 1);
        int pageSize = parse(req.optString("PG_PER_CNT", req.optString("PAGE_SIZE")), 20);
        return page(store, posts, userId, pageNo, pageSize);
    }

    /**
     * COLABO2_AT_ME_R101: TYPE "MY" the user's own posts; SEARCH_TYPE "HASH" the posts with
     * "#SEARCH_KEYWORD" (in project COLABO_SRNO when given); otherwise with COLABO_SRNO that
     * project's posts, and without it the posts that mention the user (@[name](userId)).
     */
    static JSONArray gatheredPosts(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        String colaboSrno = req.optString("COLABO_SRNO");
        String keyword = req.optString("SEARCH_KEYWORD");
        java.util.function.Predicate<JSONObject> filter;
        if ("MY".equals(req.optString("TYPE"))) {
            filter = p -> userId.equals(p.optString("RGSR_ID"));
        } else if ("HASH".equals(req.optString("SEARCH_TYPE"))) {
            filter = p -> (colaboSrno.isEmpty() || colaboSrno.equals(p.optString("COLABO_SRNO")))
                    && p.optString("CNTN").contains("#" + keyword);
        } else if (!colaboSrno.isEmpty()) {
            filter = p -> colaboSrno.equals(p.optString("COLABO_SRNO"));
        } else {
            filter = p -> p.optString("CNTN").contains("](" + userId + ")");
        }
        List<JSONObject> posts = visiblePosts(store, userId, filter);
        return page(store, posts, userId, parse(req.optString("PAGE_NO"), 1), parse(req.optString("PAGE_SIZE"), 20));
    }

    /** COLABO2_BRING_R001: the posts the user collected (collectedPosts), rows START_ROW..END_ROW (from 1). */
    static JSONArray collectedPosts(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        List<JSONObject> marks = store.findAll("collectedPosts", "USER_ID", userId);
        List<JSONObject> posts = visiblePosts(store, userId, p -> {
            for (JSONObject mark : marks) {
                if (mark.optString("COLABO_SRNO").equals(p.optString("COLABO_SRNO"))
                        && mark.optString("COLABO_COMMT_SRNO").equals(p.optString("COLABO_COMMT_SRNO"))) {
                    return true;
                }
            }
            return false;
        });
        int start = parse(req.optString("START_ROW"), 1);
        int end = parse(req.optString("END_ROW"), start + 19);
        return rows(store, posts, userId, start - 1, end);
    }
    /**
     * COLABO2_COMMT_C101: stores a new post of the user in the project COLABO_SRNO (COMMT_TTL,
     * CNTN, TODO_REC, SCHD_REC, TASK_REC) under the next post serial; a post with neither title nor content,
     * or a schedule ending before it starts, is refused.
     */
    static JSONArray writePost(GatewayStore store, JSONObject req) throws Exception {
        String userId = userOf(req);
        String colaboSrno = req.optString("COLABO_SRNO");
        memberProject(store, userId, colaboSrno);
        String title = req.optString("COMMT_TTL").trim();
        String content = req.optString("CNTN");
        if (title.isEmpty() && content.trim().isEmpty()) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "The post is empty");
        }
        JSONArray todos = records(req, "TODO_REC");
        int serial = 0;
        for (JSONObject post : store.findAll("posts", "COLABO_SRNO", colaboSrno)) {
            serial = Math.max(serial, parse(post.optString("COLABO_COMMT_SRNO"), 0));
        }
        String commtSrno = String.valueOf(serial + 1);
        for (int i = 0; i < todos.length(); i++) {
            JSONObject todo = todos.getJSONObject(i);
            GatewayStore.put(todo, "COLABO_TODO_LIST_SRNO", commtSrno);
            GatewayStore.put(todo, "COLABO_TODO_SRNO", String.valueOf(i + 1));
            if (todo.optString("STTS").isEmpty()) {
                GatewayStore.put(todo, "STTS", "N");
            }
        }
        JSONArray schedules = records(req, "SCHD_REC");
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject schedule = schedules.getJSONObject(i);
            if (schedule.optString("FNSH_DTTM").compareTo(schedule.optString("STTG_DTTM")) < 0) {
                throw new GatewayError(GatewayError.BAD_REQUEST, "The schedule ends before it starts");
            }
            GatewayStore.put(schedule, "COLABO_SRNO", colaboSrno);
            GatewayStore.put(schedule, "COLABO_COMMT_SRNO", commtSrno);
        }
        JSONArray tasks = records(req, "TASK_REC");
        TaskHandlers.numberTasks(store, tasks);
        JSONObject user = store.find("users", "USER_ID", userId);
        store.insert("posts", row("COLABO_SRNO", colaboSrno, "COLABO_COMMT_SRNO", commtSrno,
                "COMMT_TTL", title, "CNTN", content, "TODO_TTL", todos.length() > 0 ? title : "",
                "RGSR_ID", userId, "RGSR_NM", user == null ? "" : user.optString("USER_NAME"),
                "RGSR_DTTM", now(),
                "TODO_YN", todos.length() > 0 ? "Y" : "N", "TODO_REC", todos, "SCHD_REC", schedules, "TASK_REC", tasks));
        return new JSONArray().put(row("COLABO_SRNO", colaboSrno, "COLABO_COMMT_SRNO", commtSrno));
    }

    static final int REPLY_PAGE_SIZE = 20;

    static void refuseEncrypted(JSONObject req) throws GatewayError {
        if ("RSA".equals(req.optString("ENC_TYPE"))) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "Encrypted requests are not supported");
        }
    }

    /** The post a reply call names, in a project of the user's. */
    static JSONObject replyPost(GatewayStore store, String userId, JSONObject req) throws GatewayError {
        String colaboSrno = req.optString("COLABO_SRNO");
        String commtSrno = req.optString("COLABO_COMMT_SRNO");
        memberProject(store, userId, colaboSrno);
        List<JSONObject> posts = store.select("posts", p -> colaboSrno.equals(p.optString("COLABO_SRNO"))
                && commtSrno.equals(p.optString("COLABO_COMMT_SRNO")));
        if (posts.isEmpty()) {
            throw new GatewayError("3003", "No such post: " + commtSrno);
        }
        return posts.get(0);
    }

    static List<JSONObject> repliesOf(GatewayStore store, JSONObject post) {
        List<JSONObject> replies = store.select("replies", r -> post.optString("COLABO_SRNO").equals(r.optString("COLABO_SRNO"))
                && post.optString("COLABO_COMMT_SRNO").equals(r.optString("COLABO_COMMT_SRNO")));
        replies.sort((a, b) -> Integer.compare(parse(a.optString("COLABO_REMARK_SRNO"), 0), parse(b.optString("COLABO_REMARK_SRNO"), 0)));
        return replies;
    }

    /**
     * COLABO2_REMARK_R101: the newest REPLY_PAGE_SIZE replies of a post, oldest first; with a
     * COLABO_REMARK_SRNO other than "" / "0" those before that reply. NEXT_YN: older ones are left.
     */
    static JSONArray replies(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        JSONObject post = replyPost(store, userId, req);
        int before = parse(req.optString("COLABO_REMARK_SRNO"), 0);
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject reply : repliesOf(store, post)) {
            if (before <= 0 || parse(reply.optString("COLABO_REMARK_SRNO"), 0) < before) {
                older.add(reply);
            }
        }
        int from = Math.max(0, older.size() - REPLY_PAGE_SIZE);
        JSONArray records = new JSONArray();
        for (JSONObject reply : older.subList(from, older.size())) {
            JSONObject record = GatewayStore.copy(reply);
            GatewayStore.put(record, "SELF_YN", userId.equals(reply.optString("RGSR_ID")) ? "Y" : "N");
            GatewayStore.put(record, "COMMT_WRITER_YN", userId.equals(post.optString("RGSR_ID")) ? "Y" : "N");
            records.put(record);
        }
        return new JSONArray().put(row("REMARK_REC", records, "NEXT_YN", from > 0 ? "Y" : "N"));
    }

    static JSONArray records(JSONObject req, String key) throws Exception {
        Object value = req.opt(key);
        return value instanceof JSONArray ? (JSONArray) value
                : new JSONArray(value == null || String.valueOf(value).isEmpty() ? "[]" : String.valueOf(value));
    }

    /** COLABO2_REMARK_C101: a new reply (text or attachments); the post's REMARK_CNT grows. */
    static JSONArray writeReply(GatewayStore store, JSONObject req) throws Exception {
        refuseEncrypted(req);
        String userId = userOf(req);
        JSONObject post = replyPost(store, userId, req);
        String content = req.optString("CNTN");
        JSONArray images = asRead(records(req, "IMG_ATCH_REC"), true);
        JSONArray files = asRead(records(req, "ATCH_REC"), false);
        if (content.trim().isEmpty() && images.length() == 0 && files.length() == 0) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "The reply is empty");
        }
        int serial = 0;
        for (JSONObject reply : repliesOf(store, post)) {
            serial = Math.max(serial, parse(reply.optString("COLABO_REMARK_SRNO"), 0));
        }
        String remarkSrno = String.valueOf(serial + 1);
        JSONObject user = store.find("users", "USER_ID", userId);
        store.insert("replies", row("COLABO_SRNO", post.optString("COLABO_SRNO"), "COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"),
                "COLABO_REMARK_SRNO", remarkSrno, "CNTN", content, "RGSR_ID", userId,
                "RGSR_NM", user == null ? "" : user.optString("USER_NAME"), "RGSN_DTTM", now(),
                "IMG_ATCH_REC", images, "ATCH_REC", files));
        GatewayStore.put(post, "REMARK_CNT", String.valueOf(parse(post.optString("REMARK_CNT"), 0) + 1));
        return new JSONArray().put(row("COLABO_SRNO", post.optString("COLABO_SRNO"),
                "COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"), "COLABO_REMARK_SRNO", remarkSrno));
    }

    /**
     * A reply's attachments as sent (FILE_NM, ATCH_URL) also under the names the reply list reads:
     * a file's FILE_NAME and VIEW_URL, a photo's IMG_PATH.
     */
    static JSONArray asRead(JSONArray sent, boolean images) throws Exception {
        for (int i = 0; i < sent.length(); i++) {
            JSONObject rec = sent.getJSONObject(i);
            if (images) {
                GatewayStore.put(rec, "IMG_PATH", rec.optString("IMG_PATH", rec.optString("ATCH_URL")));
            } else {
                GatewayStore.put(rec, "FILE_NAME", rec.optString("FILE_NAME", rec.optString("FILE_NM")));
                GatewayStore.put(rec, "VIEW_URL", rec.optString("VIEW_URL", rec.optString("ATCH_URL")));
            }
        }
        return sent;
    }

    static JSONObject namedReply(GatewayStore store, JSONObject post, JSONObject req) throws GatewayError {
        String remarkSrno = req.optString("COLABO_REMARK_SRNO");
        for (JSONObject reply : repliesOf(store, post)) {
            if (remarkSrno.equals(reply.optString("COLABO_REMARK_SRNO"))) {
                return reply;
            }
        }
        throw new GatewayError("3003", "No such reply: " + remarkSrno);
    }

    /** COLABO2_REMARK_U101: the writer changes the text (and attachments, when sent) of a reply. */
    static JSONArray editReply(GatewayStore store, JSONObject req) throws Exception {
        refuseEncrypted(req);
        String userId = userOf(req);
        JSONObject post = replyPost(store, userId, req);
        JSONObject reply = namedReply(store, post, req);
        if (!userId.equals(reply.optString("RGSR_ID"))) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "Only the writer may edit a reply");
        }
        GatewayStore.put(reply, "CNTN", req.optString("CNTN"));
        if (req.has("IMG_ATCH_REC")) {
            GatewayStore.put(reply, "IMG_ATCH_REC", asRead(records(req, "IMG_ATCH_REC"), true));
        }
        if (req.has("ATCH_REC")) {
            GatewayStore.put(reply, "ATCH_REC", asRead(records(req, "ATCH_REC"), false));
        }
        return new JSONArray().put(row("COLABO_SRNO", post.optString("COLABO_SRNO"),
                "COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"), "COLABO_REMARK_SRNO", reply.optString("COLABO_REMARK_SRNO")));
    }

    /** COLABO2_REMARK_D101: the reply's writer or the post's writer deletes a reply. */
    static JSONArray deleteReply(GatewayStore store, JSONObject req) throws Exception {
        refuseEncrypted(req);
        String userId = userOf(req);
        JSONObject post = replyPost(store, userId, req);
        JSONObject reply = namedReply(store, post, req);
        if (!userId.equals(reply.optString("RGSR_ID")) && !userId.equals(post.optString("RGSR_ID"))) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "Only the reply's or the post's writer may delete a reply");
        }
        store.delete("replies", r -> r == reply);
        GatewayStore.put(post, "REMARK_CNT", String.valueOf(Math.max(0, parse(post.optString("REMARK_CNT"), 0) - 1)));
        return new JSONArray();
    }

    /** FLOW_SCHD_ATD_U001: INSERT_ATD_REC / DELETE_ATD_REC [{ATD_ID}] change the attendees of the post's schedule. */
    static JSONArray scheduleAttendees(GatewayStore store, JSONObject req) throws Exception {
        String userId = userOf(req);
        JSONObject post = replyPost(store, userId, req);
        JSONArray schedules = post.optJSONArray("SCHD_REC");
        if (schedules == null || schedules.length() == 0) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "The post has no schedule");
        }
        JSONObject schedule = schedules.getJSONObject(0);
        JSONArray attendees = schedule.optJSONArray("ATTENDENCE_REC") == null ? new JSONArray() : schedule.getJSONArray("ATTENDENCE_REC");
        JSONArray removed = records(req, "DELETE_ATD_REC");
        JSONArray kept = new JSONArray();
        for (int i = 0; i < attendees.length(); i++) {
            boolean drop = false;
            for (int j = 0; j < removed.length(); j++) {
                drop |= removed.getJSONObject(j).optString("ATD_ID").equals(attendees.getJSONObject(i).optString("USER_ID"));
            }
            if (!drop) {
                kept.put(attendees.getJSONObject(i));
            }
        }
        JSONArray added = records(req, "INSERT_ATD_REC");
        for (int i = 0; i < added.length(); i++) {
            String id = added.getJSONObject(i).optString("ATD_ID");
            JSONObject user = store.find("users", "USER_ID", id);
            kept.put(row("USER_ID", id, "USER_NM", user == null ? "" : user.optString("USER_NAME"), "ATD_STTS", ""));
        }
        GatewayStore.put(schedule, "ATTENDENCE_REC", kept);
        GatewayStore.put(schedule, "ATD_CNT", String.valueOf(kept.length()));
        return new JSONArray().put(row("COLABO_SRNO", post.optString("COLABO_SRNO"), "COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO")));
    }

    /** COLABO2_TODO_U101: to-do item COLABO_TODO_SRNO of the post gets STTS ("Y" done, "N" not). */
    static JSONArray checkTodo(GatewayStore store, JSONObject req) throws Exception {
        JSONObject post = replyPost(store, userOf(req), req);
        JSONArray todos = post.optJSONArray("TODO_REC") == null ? new JSONArray() : post.getJSONArray("TODO_REC");
        for (int i = 0; i < todos.length(); i++) {
            if (todos.getJSONObject(i).optString("COLABO_TODO_SRNO").equals(req.optString("COLABO_TODO_SRNO"))) {
                GatewayStore.put(todos.getJSONObject(i), "STTS", "Y".equals(req.optString("STTS")) ? "Y" : "N");
                return new JSONArray().put(row("COLABO_SRNO", post.optString("COLABO_SRNO"), "COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO")));
            }
        }
        throw new GatewayError(GatewayError.BAD_REQUEST, "No such to-do item");
    }

    /** COLABO2_ALAM_U002: the user's alarms of a post (and of its replies) are read. */
    static JSONArray readPostAlarms(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        String colaboSrno = req.optString("COLABO_SRNO");
        String commtSrno = req.optString("COLABO_COMMT_SRNO");
        for (JSONObject alarm : store.select("alarms", a -> userId.equals(a.optString("USER_ID"))
                && colaboSrno.equals(a.optString("COLABO_SRNO")) && commtSrno.equals(a.optString("COLABO_COMMT_SRNO")))) {
            GatewayStore.put(alarm, "READ_YN", "Y");
        }
        return new JSONArray();
    }

    static JSONObject userRow(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        JSONObject user = store.find("users", "USER_ID", userId);
        if (user == null) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "No such user: " + userId);
        }
        return user;
    }

    /** FLOW_FILE_SAVE_R001: LIMIT_YN "Y" when the company's plan is out of file storage (plan FILE_LIMIT_YN). */
    static JSONArray fileSave(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = userRow(store, req);
        JSONObject plan = store.plan(user.optString("COMPANY_ID"));
        return new JSONArray().put(row("LIMIT_YN", "Y".equals(plan.optString("FILE_LIMIT_YN")) ? "Y" : "N"));
    }

    /** COLABO2_GET_JOIN_STATE: JOIN_YN "Y" when the table joinStates holds the user's STATE_CODE of that kind for the project. */
    static JSONArray joinState(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = userOf(req);
        boolean joined = !store.select("joinStates", j -> userId.equals(j.optString("USER_ID"))
                && req.optString("JOIN_TYPE").equals(j.optString("JOIN_TYPE"))
                && req.optString("COLABO_SRNO").equals(j.optString("COLABO_SRNO"))
                && req.optString("STATE_CODE").equals(j.optString("STATE_CODE"))).isEmpty();
        return new JSONArray().put(row("JOIN_YN", joined ? "Y" : "N"));
    }

    /** COLABO2_FILE_EXTENSION_BLOCK_R001: the extensions the user's company blocks (plan BLOCKED_EXTENSIONS). */
    static JSONArray blockedExtensions(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = userRow(store, req);
        JSONArray blocked = store.plan(user.optString("COMPANY_ID")).optJSONArray("BLOCKED_EXTENSIONS");
        JSONArray records = new JSONArray();
        for (int i = 0; blocked != null && i < blocked.length(); i++) {
            records.put(row("EXTENSION", blocked.optString(i)));
        }
        return new JSONArray().put(row("EXTENSION_REC", records));
    }

    /** COLABO2_FILESIZE_CONF_R001: the company admin's largest file (plan of COMPANY_CODE, FILE_SIZE; "" = none). */
    static JSONArray fileSizeConf(GatewayStore store, JSONObject req) {
        return new JSONArray().put(row("FILE_SIZE", store.plan(req.optString("COMPANY_CODE")).optString("FILE_SIZE")));
    }
}
