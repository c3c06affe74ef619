/*
 * Stand-in for the app's own server (mobile gateway): the message ids of tasks and the calendar (task list and
 * task search FLOW_TASK_R001; calendar marks COLABO2_SCHD_R001 and month schedules
 * COLABO2_SCHD_R004), answered from the GatewayStore's "posts" and "holidays" tables and its
 * projects (a user sees the tasks and schedules of the projects whose MEMBERS hold them).
 * Tasks are kept in one place, the TASK_REC of the task posts (as COLABO2_COMMT_C101 stores them,
 * numbered by numberTasks): TASK_SRNO, TTL, STTS, PRIORITY, PROGRESS, STTG_DT, FNSH_DT, END_DT,
 * MEMO, REMARK, WORKER_REC [WORKER_ID, WORKER_NM]; the post gives COLABO_SRNO, COLABO_COMMT_SRNO,
 * RGSR_ID, RGSR_NM, RGSN_DTTM (its RGSR_DTTM) and CNTN, and the task's name (TASK_NM) when the task has no TTL.
 * Schedules are kept in
 * one place, the SCHD_REC of the schedule posts (as COLABO2_COMMT_C101 stores them): TTL, STTG_DTTM,
 * FNSH_DTTM (yyyyMMddHHmmss), ALL_DAY_YN, PLACE, LOCATION, MEMO, SCHEDULE_ITEM_ID (its groupware
 * calendar item, if any) ...; the post gives COLABO_SRNO, COLABO_COMMT_SRNO, RGSR_ID, RGSR_NM. Holiday rows: DATE (yyyyMMdd).
 */
package stubs.gateway;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;

import static stubs.gateway.ContentHandlers.isMember;
import static stubs.gateway.ContentHandlers.toInt;
import static stubs.gateway.GatewayStore.row;

public class TaskHandlers implements HandlerSet {

    /** Rows per page of FLOW_TASK_R001. */
    public static final int PAGE_SIZE = 20;

    @Override
    public void register(Map<String, MessageHandler> table) {
        table.put("FLOW_TASK_R001", TaskHandlers::tasks);
        table.put("COLABO2_SCHD_R001", TaskHandlers::monthMarks);
        table.put("COLABO2_SCHD_R004", TaskHandlers::monthSchedules);
    }

    /** The projects the user is a member of (or the one asked for, when the user is in it). */
    static Set<String> projectsOf(GatewayStore store, String userId, String projectSrno) {
        Set<String> projects = new TreeSet<>();
        for (JSONObject project : store.select("projects", p -> isMember(p, userId))) {
            String srno = project.optString("PROJECT_SRNO");
            if (projectSrno.isEmpty() || projectSrno.equals(srno)) {
                projects.add(srno);
            }
        }
        return projects;
    }

    static String projectName(GatewayStore store, String srno) {
        JSONObject project = store.find("projects", "PROJECT_SRNO", srno);
        return project == null ? "" : project.optString("PROJECT_NAME");
    }

    static String userName(GatewayStore store, String userId) {
        JSONObject user = store.find("users", "USER_ID", userId);
        return user == null ? userId : user.optString("USER_NAME");
    }

    static boolean isWorker(JSONObject task, String userId) {
        JSONArray workers = task.optJSONArray("WORKER_REC");
        for (int i = 0; workers != null && i < workers.length(); i++) {
            if (userId.equals(workerId(workers, i))) return true;
        }
        return false;
    }

    static String workerId(JSONArray workers, int i) {
        JSONObject worker = workers.optJSONObject(i);
        return worker == null ? "" : worker.optString("WORKER_ID");
    }

    /** State names of the task states (STTS) WriteTaskStateType sends. */
    static String stateName(String state) {
        switch (state) {
            case "1": return "In progress";
            case "2": return "Done";
            case "3": return "On hold";
            case "4": return "Feedback";
            default: return "Requested";
        }
    }

    /**
     * Gives each task of a new task post that has none the next task serial (TASK_SRNO) over the
     * tasks of all posts (COLABO2_COMMT_C101 calls it before storing the post).
     */
    static void numberTasks(GatewayStore store, JSONArray tasks) {
        int serial = 0;
        for (JSONObject post : store.select("posts", p -> p.optJSONArray("TASK_REC") != null)) {
            JSONArray records = post.optJSONArray("TASK_REC");
            for (int i = 0; i < records.length(); i++) {
                JSONObject task = records.optJSONObject(i);
                if (task != null) serial = Math.max(serial, toInt(task.optString("TASK_SRNO", "0"), 0));
            }
        }
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.optJSONObject(i);
            if (task != null && task.optString("TASK_SRNO").isEmpty()) {
                GatewayStore.put(task, "TASK_SRNO", String.valueOf(++serial));
            }
        }
    }

    /**
     * The tasks of the posts of the given projects, each a copy of a TASK_REC entry with the post's
     * project, serial, registrant, date and content; TASK_NM is the task's title (else the post's),
     * STTS_NM the name of its state.
     */
    static List<JSONObject> tasksOfPosts(GatewayStore store, Set<String> projects) {
        List<JSONObject> tasks = new ArrayList<>();
        for (JSONObject post : store.select("posts", p -> projects.contains(p.optString("COLABO_SRNO")))) {
            JSONArray records = post.optJSONArray("TASK_REC");
            for (int i = 0; records != null && i < records.length(); i++) {
                JSONObject task = records.optJSONObject(i);
                if (task == null) continue;
                JSONObject record = GatewayStore.copy(task);
                GatewayStore.put(record, "COLABO_SRNO", post.optString("COLABO_SRNO"));
                GatewayStore.put(record, "COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"));
                GatewayStore.put(record, "TASK_NM", task.optString("TTL", post.optString("COMMT_TTL")));
                GatewayStore.put(record, "STTS", task.optString("STTS", "0"));
                GatewayStore.put(record, "STTS_NM", stateName(record.optString("STTS")));
                if (record.optString("RGSR_ID").isEmpty()) GatewayStore.put(record, "RGSR_ID", post.optString("RGSR_ID"));
                if (record.optString("RGSR_NM").isEmpty()) GatewayStore.put(record, "RGSR_NM", post.optString("RGSR_NM"));
                if (record.optString("RGSN_DTTM").isEmpty()) GatewayStore.put(record, "RGSN_DTTM", post.optString("RGSR_DTTM"));
                if (record.optString("CNTN").isEmpty()) GatewayStore.put(record, "CNTN", post.optString("CNTN"));
                tasks.add(record);
            }
        }
        return tasks;
    }

    static boolean contains(String text, String word) {
        return text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /**
     * FLOW_TASK_R001: with TASK_SRNO, that one task; otherwise a page (PG_NO, 20 rows) of the tasks
     * of the user's projects (COLABO_SRNO or PROJECT_SRNO narrows to one), filtered by TASK_FILTER
     * ("1" the user is a worker, "2" the user registered it; also FILTER_TYPE of the search form),
     * by the states of POST_SRCH_STTS (comma-separated STTS values) and by a search (SRCH_TYPE TASK_NM/TASK_NUM/PRJ_TTL/WORKER_NM/RGSR_NM with SRCH_WORD),
     * ordered by ORDER_TYPE (END_DT, STTS, PRIORITY; else newest registered first).
     */
    static JSONArray tasks(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = req.optString("USER_ID");
        if (store.find("users", "USER_ID", userId) == null) {
            throw new GatewayError(GatewayError.UNKNOWN_USER, "Unknown user");
        }
        String project = req.optString("COLABO_SRNO", "");
        if (project.isEmpty()) project = req.optString("PROJECT_SRNO", "");
        Set<String> projects = projectsOf(store, userId, project);
        String taskSrno = req.optString("TASK_SRNO", "");
        String filter = req.optString("TASK_FILTER", "");
        if (filter.isEmpty()) filter = req.optString("FILTER_TYPE", "");
        final String gb = filter;
        String searchType = req.optString("SRCH_TYPE", "");
        String word = req.optString("SRCH_WORD", "").trim();
        List<String> states = List.of(req.optString("POST_SRCH_STTS", "").split(","));

        Predicate<JSONObject> wanted = t -> {
            if (!taskSrno.isEmpty()) return taskSrno.equals(t.optString("TASK_SRNO"));
            if ("1".equals(gb) && !isWorker(t, userId)) return false;
            if ("2".equals(gb) && !userId.equals(t.optString("RGSR_ID"))) return false;
            if (!req.optString("POST_SRCH_STTS").isEmpty() && !states.contains(t.optString("STTS"))) return false;
            if (word.isEmpty()) return true;
            switch (searchType) {
                case "TASK_NUM":
                    return t.optString("TASK_SRNO").equals(word);
                case "PRJ_TTL":
                    return contains(projectName(store, t.optString("COLABO_SRNO")), word);
                case "WORKER_NM": {
                    JSONArray workers = t.optJSONArray("WORKER_REC");
                    for (int i = 0; workers != null && i < workers.length(); i++) {
                        if (contains(userName(store, workerId(workers, i)), word)) return true;
                    }
                    return false;
                }
                case "RGSR_NM":
                    return contains(t.optString("RGSR_NM"), word);
                default:
                    return contains(t.optString("TASK_NM"), word);
            }
        };
        List<JSONObject> found = new ArrayList<>(tasksOfPosts(store, projects));
        found.removeIf(wanted.negate());
        String orderType = req.optString("ORDER_TYPE", "");
        Comparator<JSONObject> order;
        switch (orderType) {
            case "END_DT":
                order = Comparator.comparing(t -> t.optString("END_DT"));
                break;
            case "STTS":
                order = Comparator.comparing(t -> t.optString("STTS"));
                break;
            case "PRIORITY":
                order = Comparator.comparing(t -> t.optString("PRIORITY"));
                break;
            default:
                order = Comparator.comparing((JSONObject t) -> t.optString("RGSN_DTTM"))
                        .thenComparing(t -> toInt(t.optString("TASK_SRNO"), 0)).reversed();
        }
        found.sort(order);

        int page = Math.max(1, toInt(req.optString("PG_NO", "1"), 1));
        int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(found.size(), from + PAGE_SIZE);
        JSONArray records = new JSONArray();
        for (JSONObject t : found.subList(from, to)) {
            JSONArray workers = new JSONArray();
            JSONArray ids = t.optJSONArray("WORKER_REC");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                JSONObject user = store.find("users", "USER_ID", workerId(ids, i));
                workers.put(row("WORKER_ID", workerId(ids, i), "WORKER_NM", user == null ? workerId(ids, i) : user.optString("USER_NAME"),
                        "PRFL_PHTG", user == null ? "" : user.optString("PROFILE_IMAGE")));
            }
            JSONObject record = GatewayStore.copy(t);
            GatewayStore.put(record, "PRJ_TTL", projectName(store, t.optString("COLABO_SRNO")));
            GatewayStore.put(record, "WORKER_REC", workers);
            records.put(record);
        }
        return new JSONArray().put(row("NEXT_YN", to < found.size() ? "Y" : "N",
                "TOTAL_COUNT", String.valueOf(found.size()), "TASK_REC", records));
    }


    /**
     * The schedules of the posts of the given projects, each a copy of a SCHD_REC entry with the
     * post's project, serial and registrant.
     */
    static List<JSONObject> schedulesOfPosts(GatewayStore store, Set<String> projects) {
        List<JSONObject> schedules = new ArrayList<>();
        for (JSONObject post : store.select("posts", p -> projects.contains(p.optString("COLABO_SRNO")))) {
            JSONArray records = post.optJSONArray("SCHD_REC");
            for (int i = 0; records != null && i < records.length(); i++) {
                JSONObject schedule = records.optJSONObject(i);
                if (schedule == null) continue;
                JSONObject record = GatewayStore.copy(schedule);
                GatewayStore.put(record, "COLABO_SRNO", post.optString("COLABO_SRNO"));
                GatewayStore.put(record, "COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"));
                if (record.optString("RGSR_ID").isEmpty()) GatewayStore.put(record, "RGSR_ID", post.optString("RGSR_ID"));
                if (record.optString("RGSR_NM").isEmpty()) GatewayStore.put(record, "RGSR_NM", post.optString("RGSR_NM"));
                schedules.add(record);
            }
        }
        return schedules;
    }

    /** Schedules of the user's projects (or one) that start in the month yyyyMM, by start time. */
    static List<JSONObject> schedulesOfMonth(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = req.optString("USER_ID");
        if (store.find("users", "USER_ID", userId) == null) {
            throw new GatewayError(GatewayError.UNKNOWN_USER, "Unknown user");
        }
        String month = req.optString("SRCH_MONTH", "");
        if (month.length() != 6) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "SRCH_MONTH must be yyyyMM");
        }
        Set<String> projects = projectsOf(store, userId, req.optString("COLABO_SRNO", ""));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject schedule : schedulesOfPosts(store, projects)) {
            if (schedule.optString("STTG_DTTM").startsWith(month)) found.add(schedule);
        }
        found.sort(Comparator.comparing(s -> s.optString("STTG_DTTM")));
        return found;
    }

    /** COLABO2_SCHD_R001: one record per day of the month that is a holiday or has a schedule. */
    static JSONArray monthMarks(GatewayStore store, JSONObject req) throws GatewayError {
        String month = req.optString("SRCH_MONTH", "");
        Map<String, JSONObject> days = new TreeMap<>();
        for (JSONObject schedule : schedulesOfMonth(store, req)) {
            String day = schedule.optString("STTG_DTTM").substring(0, 8);
            days.computeIfAbsent(day, d -> row("DATE", d, "HOLIDAY_YN", "N", "EVENT_YN", "N"));
            GatewayStore.put(days.get(day), "EVENT_YN", "Y");
        }
        for (JSONObject holiday : store.select("holidays", h -> h.optString("DATE").startsWith(month))) {
            String day = holiday.optString("DATE");
            days.computeIfAbsent(day, d -> row("DATE", d, "HOLIDAY_YN", "N", "EVENT_YN", "N"));
            GatewayStore.put(days.get(day), "HOLIDAY_YN", "Y");
        }
        JSONArray records = new JSONArray();
        for (JSONObject day : days.values()) {
            records.put(day);
        }
        return new JSONArray().put(row("REC", records));
    }

    /** COLABO2_SCHD_R004: the month's schedules, each with its day (SOLAR_DATE yyyyMMdd). */
    static JSONArray monthSchedules(GatewayStore store, JSONObject req) throws GatewayError {
        JSONArray records = new JSONArray();
        for (JSONObject schedule : schedulesOfMonth(store, req)) {
            GatewayStore.put(schedule, "SOLAR_DATE", schedule.optString("STTG_DTTM").substring(0, 8));
            if (!schedule.has("RECORD_TYPE")) GatewayStore.put(schedule, "RECORD_TYPE", "S");
            records.put(schedule);
        }
        return new JSONArray().put(row("REC", records));
    }
}
