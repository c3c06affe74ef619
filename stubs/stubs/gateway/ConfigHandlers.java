/*
 * Stand-in for the app's own server (mobile gateway): the message ids of the settings screens (settings,
 * employee invitation and join approval, support project, notifications (list, count, mark read), contacts (company list and search, caller card),
 * project invitations list, reviews (list and write), groupware contact users and groups), each answered from the
 * GatewayStore: what one call writes (home tab order, invitations, join decisions) later calls
 * read. Tables: homeScreens (defaults), userHomeScreens, teamInvitations, joinRequests, supportProject
 * (object), alarms, contacts, projectInvites (ContentHandlers writes them), reviews, groupwareUsers, groupwareGroups.
 */
package stubs.gateway;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.gateway.ContentHandlers.now;
import static stubs.gateway.ContentHandlers.requireUser;
import static stubs.gateway.GatewayStore.row;

public class ConfigHandlers implements HandlerSet {

    @Override
    public void register(Map<String, MessageHandler> table) {
        table.put("FLOW_HOME_R001", ConfigHandlers::homeTabs);
        table.put("FLOW_HOME_U001", ConfigHandlers::saveHomeTabs);
        table.put("FLOW_ONE_PROJ", ConfigHandlers::supportProject);
        table.put("FLOW_TEAM_INVT_C001", ConfigHandlers::inviteEmployees);
        table.put("FLOW_JOIN_R001", ConfigHandlers::joinRequests);
        table.put("FLOW_JOIN_U001", ConfigHandlers::decideJoin);
        table.put("COLABO2_ALAM_R101", ConfigHandlers::unreadAlarms);
        table.put("COLABO2_ALAM_U101", ConfigHandlers::markAlarms);
        table.put("COLABO2_CHAT_CNPL_R002", ConfigHandlers::contactCount);
        table.put("COLABO2_CHAT_CNPL_R001", ConfigHandlers::contactPage);
        table.put("COLABO2_INVT_R002", ConfigHandlers::projectInvitations);
        table.put("COLABO2_REVIEW_R002", ConfigHandlers::reviews);
        table.put("COLABO2_REVIEW_C001", ConfigHandlers::writeReview);
        table.put("b2bccstm33", ConfigHandlers::groupwareUsers);
        table.put("b2bccstm34", ConfigHandlers::groupwareGroups);
    }

    /** FLOW_HOME_R001: the user's home tabs in their order (the user's own order, else the defaults). */
    static JSONArray homeTabs(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        JSONObject own = store.find("userHomeScreens", "USER_ID", user.optString("USER_ID"));
        JSONArray tabs = own != null ? own.optJSONArray("SCRN_LIST") : store.table("homeScreens");
        JSONArray rec = new JSONArray();
        for (int i = 0; tabs != null && i < tabs.length(); i++) {
            JSONObject tab = tabs.optJSONObject(i);
            JSONObject known = store.find("homeScreens", "SCRN_CD", tab.optString("SCRN_CD"));
            rec.put(row("SCRN_CD", tab.optString("SCRN_CD"),
                    "SCRN_NM", known == null ? tab.optString("SCRN_NM") : known.optString("SCRN_NM"),
                    "OTPT_SQNC", tab.optString("OTPT_SQNC", String.valueOf(i + 1))));
        }
        return new JSONArray().put(row("REC", rec));
    }

    /** FLOW_HOME_U001: stores the user's order of the home tabs [{SCRN_CD, OTPT_SQNC}]. */
    static JSONArray saveHomeTabs(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        JSONArray list = toArray(req.opt("SCRN_LIST"));
        List<JSONObject> tabs = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject tab = list.optJSONObject(i);
            if (tab == null || store.find("homeScreens", "SCRN_CD", tab.optString("SCRN_CD")) == null) {
                throw new GatewayError("3001", "Unknown home screen " + (tab == null ? "" : tab.optString("SCRN_CD")));
            }
            tabs.add(tab);
        }
        tabs.sort(Comparator.comparingInt(t -> Integer.parseInt(t.optString("OTPT_SQNC", "0"))));
        String userId = user.optString("USER_ID");
        store.delete("userHomeScreens", r -> userId.equals(r.optString("USER_ID")));
        store.insert("userHomeScreens", row("USER_ID", userId, "SCRN_LIST", new JSONArray(tabs)));
        return new JSONArray();
    }

    /** FLOW_ONE_PROJ: the support project of the service. */
    static JSONArray supportProject(GatewayStore store, JSONObject req) throws GatewayError {
        requireUser(store, req);
        JSONObject support = store.object("supportProject");
        if (support.optString("PROJECT_SRNO").isEmpty()) {
            throw new GatewayError("3002", "No support project.");
        }
        return new JSONArray().put(row("PROJECT_ID", support.optString("PROJECT_SRNO")));
    }

    /** FLOW_TEAM_INVT_C001: records an invitation of each e-mail address [{EML}] into the user's company. */
    static JSONArray inviteEmployees(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        JSONArray list = toArray(req.opt("INVT_LIST"));
        if (list.length() == 0) {
            throw new GatewayError("3003", "No e-mail address to invite.");
        }
        for (int i = 0; i < list.length(); i++) {
            String email = list.optJSONObject(i) == null ? "" : list.optJSONObject(i).optString("EML");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new GatewayError("3004", "Invalid e-mail address: " + email);
            }
            store.insert("teamInvitations", row("COMPANY_ID", user.optString("COMPANY_ID"),
                    "INVITER_ID", user.optString("USER_ID"), "EML", email, "INVT_DTTM", now()));
        }
        return new JSONArray();
    }

    /** FLOW_JOIN_R001: the people waiting to join the user's company. */
    static JSONArray joinRequests(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        String companyId = user.optString("COMPANY_ID");
        JSONObject company = store.find("companies", "COMPANY_ID", companyId);
        JSONArray rec = new JSONArray();
        for (JSONObject join : store.select("joinRequests",
                j -> companyId.equals(j.optString("COMPANY_ID")) && "0".equals(j.optString("STATUS", "0")))) {
            rec.put(row("USER_ID", join.optString("USER_ID"), "USER_NAME", join.optString("USER_NAME"),
                    "EMAIL", join.optString("EMAIL"), "PROFILE_IMAGE_URL", join.optString("PROFILE_IMAGE_URL")));
        }
        return new JSONArray().put(row("COMPANY_NAME", company == null ? "" : company.optString("COMPANY_NAME"),
                "JOIN_COUNT", String.valueOf(rec.length()), "REC", rec));
    }

    /** FLOW_JOIN_U001: accepts ("1", the person becomes a user of the company) or rejects ("2") a waiting person. */
    static JSONArray decideJoin(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        String status = req.optString("STATUS");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new GatewayError("3005", "Unknown decision " + status);
        }
        String companyId = user.optString("COMPANY_ID");
        String target = req.optString("TARGET_USER_ID");
        JSONObject join = null;
        for (JSONObject j : store.select("joinRequests", j -> companyId.equals(j.optString("COMPANY_ID"))
                && target.equals(j.optString("USER_ID")) && "0".equals(j.optString("STATUS", "0")))) {
            join = j;
        }
        if (join == null) {
            throw new GatewayError("3006", "No join request of " + target);
        }
        GatewayStore.put(join, "STATUS", status);
        if ("1".equals(status) && store.find("users", "USER_ID", target) == null) {
            store.insert("users", row("USER_ID", target, "USER_NAME", join.optString("USER_NAME"),
                    "USER_EMAIL", join.optString("EMAIL"), "USER_ROLE", "USER", "COMPANY_ID", companyId,
                    "USE_YN", "Y"));
        }
        return new JSONArray();
    }

    /** COLABO2_ALAM_R101: the user's notifications, newest first, with the number of unread ones. */
    static JSONArray unreadAlarms(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        List<JSONObject> alarms = store.select("alarms", a -> userId.equals(a.optString("USER_ID")));
        int count = 0;
        JSONArray rec = new JSONArray();
        for (int i = alarms.size() - 1; i >= 0; i--) {
            JSONObject a = alarms.get(i);
            boolean read = "Y".equals(a.optString("READ_YN"));
            if (!read) {
                count++;
            }
            rec.put(row("ALARM_ID", a.optString("ALARM_ID"), "ALARM_TYPE", a.optString("ALARM_TYPE"),
                    "PROJECT_SRNO", a.optString("PROJECT_SRNO"), "CHAT_SRNO", a.optString("CHAT_SRNO"),
                    "ALARM_CONTENT", a.optString("ALARM_CONTENT"), "RGSN_DTTM", a.optString("RGSN_DTTM"),
                    "READ_YN", read ? "Y" : "N"));
        }
        return new JSONArray().put(row("NOT_READ_COUNT", String.valueOf(count), "ALAM_REC", rec));
    }

    /** COLABO2_ALAM_U101: marks the user's notifications read (READ_YN Y) or unread: all for ALAM_TYPE "0", else those of the project COLABO_SRNO (and CHAT_SRNO). */
    static JSONArray markAlarms(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        boolean all = "0".equals(req.optString("ALAM_TYPE"));
        String project = req.optString("COLABO_SRNO");
        String chat = req.optString("CHAT_SRNO");
        String readYn = "N".equals(req.optString("READ_YN")) ? "N" : "Y";
        for (JSONObject a : store.select("alarms", a -> userId.equals(a.optString("USER_ID")) && (all
                || (project.equals(a.optString("PROJECT_SRNO")) && (chat.isEmpty() || chat.equals(a.optString("CHAT_SRNO"))))))) {
            GatewayStore.put(a, "READ_YN", readYn);
        }
        return new JSONArray();
    }

    /** COLABO2_CHAT_CNPL_R002: the number of contacts of the company. */
    static JSONArray contactCount(GatewayStore store, JSONObject req) throws GatewayError {
        return new JSONArray().put(row("COUNT", String.valueOf(companyContacts(store, req, "").size())));
    }

    /**
     * COLABO2_CHAT_CNPL_R001: a page (PG_NO from 1, PG_PER_CNT) of the user's contacts whose name, company or
     * group holds SRCH_WORD, or whose phone number (CLPH_NO, digits only) is SRCH_WORD's digits. One handler for
     * the contact screens (list and search) and the caller card (phone number, one per page).
     */
    static JSONArray contactPage(GatewayStore store, JSONObject req) throws GatewayError {
        List<JSONObject> all = companyContacts(store, req, req.optString("SRCH_WORD"));
        int size = Math.max(1, parseInt(req.optString("PG_PER_CNT"), 20));
        int page = Math.max(1, parseInt(req.optString("PG_NO"), 1));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        JSONArray list = new JSONArray();
        for (JSONObject c : all.subList(from, to)) {
            list.put(row("USER_ID", c.optString("USER_ID"), "NAME", c.optString("NAME"),
                    "ORG_NAME", c.optString("ORG_NAME"), "GROUP_NAME", c.optString("GROUP_NAME"),
                    "DEPT_NAME", c.optString("DEPT_NAME"), "TEAM_NAME", c.optString("TEAM_NAME"),
                    "POSITION", c.optString("POSITION"), "TITLE", c.optString("TITLE"), "ROLE", c.optString("ROLE"),
                    "CODE", c.optString("CODE"), "CORP_NAME", c.optString("CORP_NAME"), "STATUS", c.optString("STATUS"),
                    "EMAIL", c.optString("EMAIL"), "PHONE", c.optString("PHONE"), "MOBILE", c.optString("CLPH_NO"),
                    "IMAGE_URL", c.optString("IMAGE_URL"), "LAST_MESSAGE", c.optString("LAST_MESSAGE")));
        }
        boolean more = to < all.size();
        return new JSONArray().put(row("NEXT_YN", more ? "Y" : "N", "NEXT_KEY", more ? String.valueOf(page + 1) : "",
                "CNPL_LIST", list));
    }

    /** COLABO2_INVT_R002: the people invited to a project (the invitations COLABO2_SENDIENCE_C001 keeps in projectInvites). */
    static JSONArray projectInvitations(GatewayStore store, JSONObject req) throws GatewayError {
        requireUser(store, req);
        String projectId = req.optString("PROJECT_ID");
        JSONArray rec = new JSONArray();
        for (JSONObject inv : store.select("projectInvites", i -> projectId.equals(i.optString("COLABO_SRNO")) && "INVITE".equals(i.optString("KIND")))) {
            rec.put(row("USER_ID", inv.optString("MEMBER_ID"), "USER_NAME", inv.optString("NAME"),
                    "EMAIL", inv.optString("EMAIL"), "PHONE", inv.optString("PHONE"),
                    "DEPARTMENT", inv.optString("DEPARTMENT")));
        }
        return new JSONArray().put(row("INVT_REC", rec));
    }

    /** COLABO2_REVIEW_R002: the reviews written about the user's service, newest first. */
    static JSONArray reviews(GatewayStore store, JSONObject req) throws GatewayError {
        requireUser(store, req);
        JSONArray rec = new JSONArray();
        List<JSONObject> all = store.select("reviews", r -> true);
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject review = all.get(i);
            JSONObject writer = store.find("users", "USER_ID", review.optString("USER_ID"));
            rec.put(row("USER_ID", review.optString("USER_ID"),
                    "USER_NAME", writer == null ? review.optString("USER_NAME") : writer.optString("USER_NAME"),
                    "DEPARTMENT", review.optString("DEPARTMENT"), "POSITION", review.optString("POSITION"),
                    "PROFILE_IMAGE_URL", writer == null ? "" : writer.optString("PROFILE_IMAGE"),
                    "EMAIL", review.optString("EMAIL"), "JOB_TITLE", review.optString("JOB_TITLE"),
                    "SCORE", review.optString("SCORE"), "CONTENT", review.optString("CONTENT")));
        }
        return new JSONArray().put(row("REC", rec));
    }

    /** COLABO2_REVIEW_C001: stores the user's review (SCORE 1-5, CONTENT). */
    static JSONArray writeReview(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        int score = parseInt(req.optString("SCORE"), 0);
        if (score < 1 || score > 5) {
            throw new GatewayError("3007", "The score must be 1 to 5.");
        }
        if (req.optString("CONTENT").trim().isEmpty()) {
            throw new GatewayError("3008", "The review has no text.");
        }
        JSONObject company = store.find("companies", "COMPANY_ID", user.optString("COMPANY_ID"));
        store.insert("reviews", row("USER_ID", user.optString("USER_ID"), "USER_NAME", user.optString("USER_NAME"),
                "DEPARTMENT", company == null ? "" : company.optString("COMPANY_NAME"),
                "EMAIL", user.optString("USER_EMAIL"), "SCORE", String.valueOf(score),
                "CONTENT", req.optString("CONTENT").trim(), "RGSN_DTTM", now()));
        return new JSONArray();
    }

    /** b2bccstm33: a page of the groupware users of a group ("A" = all) whose name, department or e-mail holds SEARCH_WORD. */
    static JSONArray groupwareUsers(GatewayStore store, JSONObject req) {
        String group = req.optString("GROUP_ID");
        String word = req.optString("SEARCH_WORD").toLowerCase(Locale.ROOT);
        List<JSONObject> all = store.select("groupwareUsers", u -> ("A".equals(group) || group.isEmpty()
                || group.equals(u.optString("GROUP_ID"))) && (word.isEmpty()
                || (u.optString("USER_NAME") + " " + u.optString("DEPARTMENT_NAME") + " " + u.optString("EMAIL"))
                .toLowerCase(Locale.ROOT).contains(word)));
        int size = Math.max(1, parseInt(req.optString("PAGE_SIZE"), 20));
        int page = Math.max(1, parseInt(req.optString("PAGE_NO"), 1));
        int from = Math.min(all.size(), (page - 1) * size);
        JSONArray rec = new JSONArray();
        for (JSONObject u : all.subList(from, Math.min(all.size(), from + size))) {
            rec.put(u);
        }
        return new JSONArray().put(row("TOTAL_COUNT", String.valueOf(all.size()), "REC", rec));
    }

    /** b2bccstm34: the groupware contact groups whose name holds SEARCH_WORD. */
    static JSONArray groupwareGroups(GatewayStore store, JSONObject req) {
        String word = req.optString("SEARCH_WORD").toLowerCase(Locale.ROOT);
        JSONArray rec = new JSONArray();
        for (JSONObject g : store.select("groupwareGroups",
                g -> g.optString("GROUP_NAME").toLowerCase(Locale.ROOT).contains(word))) {
            rec.put(row("GROUP_ID", g.optString("GROUP_ID"), "GROUP_NAME", g.optString("GROUP_NAME")));
        }
        return new JSONArray().put(row("REC", rec));
    }

    private static List<JSONObject> companyContacts(GatewayStore store, JSONObject req, String word) throws GatewayError {
        JSONObject user = requireUser(store, req);
        String companyId = req.optString("COMPANY_ID").isEmpty() ? user.optString("COMPANY_ID") : req.optString("COMPANY_ID");
        String w = word == null ? "" : word.toLowerCase(Locale.ROOT);
        String number = digits(w);
        // A contact without a company is the user's own; a company contact must be of the user's company.
        return store.select("contacts", c -> (c.optString("COMPANY_ID").isEmpty()
                || companyId.equals(c.optString("COMPANY_ID"))) && (w.isEmpty()
                || (c.optString("NAME") + " " + c.optString("ORG_NAME") + " " + c.optString("GROUP_NAME"))
                .toLowerCase(Locale.ROOT).contains(w)
                || (!number.isEmpty() && number.equals(digits(c.optString("CLPH_NO"))))));
    }

    private static String digits(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    private static JSONArray toArray(Object value) {
        try {
            if (value instanceof JSONArray) {
                return (JSONArray) value;
            }
            if (value instanceof String && ((String) value).trim().startsWith("[")) {
                return new JSONArray((String) value);
            }
        } catch (Exception e) {
            // not a list
        }
        return new JSONArray();
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
