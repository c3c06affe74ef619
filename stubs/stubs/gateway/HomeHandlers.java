/*
 * Stand-in for the app's own server (mobile gateway): the message ids of the home screen
 * (project creation, the organisation chart, folder creation), each answered from the GatewayStore
 * and the request (the folder list is PostHandlers', the department chat ChatHandlers'). Departments are stored in
 * "departments" (DVSN_CD, DVSN_NM, UPPER_DVSN_CD, DVSN_TYPE, DVSN_ORDER, COMPANY_ID, MEMBERS);
 * the root of a company's tree is DVSN_CD "ORGROOT". Project creation keeps to the company's plan
 * (create block, and the create limit while LIMIT_YN is "Y").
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

import static stubs.gateway.ContentHandlers.contains;
import static stubs.gateway.ContentHandlers.nextSerial;
import static stubs.gateway.ContentHandlers.now;
import static stubs.gateway.ContentHandlers.requireUser;
import static stubs.gateway.ContentHandlers.toInt;
import static stubs.gateway.GatewayStore.row;

public class HomeHandlers implements HandlerSet {

    public static final String ROOT = "ORGROOT";
    public static final String CREATE_BLOCKED = "2101";
    public static final String CREATE_LIMIT = "2102";
    public static final String UNKNOWN_DIVISION = "2201";

    @Override
    public void register(Map<String, MessageHandler> table) {
        table.put("COLABO2_FLD_C101", HomeHandlers::createFolder);
        table.put("COLABO2_C101", HomeHandlers::createProject);
        table.put("FLOW_DVSN_R005", HomeHandlers::ownDivisionPath);
        table.put("FLOW_DVSN_R001", HomeHandlers::divisions);
        table.put("FLOW_EMPL_R001", HomeHandlers::employees);
    }

    /** COLABO2_FLD_C101: a new (empty) folder of the user. */
    static JSONArray createFolder(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = requireUser(store, req).optString("USER_ID");
        String name = req.optString("COLABO_FLD_NM").trim();
        if (name.isEmpty()) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "A folder needs a name.");
        }
        String next = nextSerial(store, "folders", "COLABO_FLD_SRNO");
        JSONObject folder = row(
                "USER_ID", userId,
                "COLABO_FLD_SRNO", next,
                "COLABO_FLD_NM", name,
                "COLABO_FLD_KIND", "2");
        store.insert("folders", folder);
        return new JSONArray().put(row("COLABO_FLD_SRNO", next));
    }

    /** COLABO2_C101: a new project owned by the user, who is its first member. */
    static JSONArray createProject(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        String userId = user.optString("USER_ID");
        String title = req.optString("TTL").trim();
        if (title.isEmpty()) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "A project needs a title.");
        }
        JSONObject plan = store.plan(user.optString("COMPANY_ID"));
        if ("Y".equals(plan.optString("CREATE_BLOCK_YN"))) {
            throw new GatewayError(CREATE_BLOCKED, "Creating projects is blocked.");
        }
        if ("Y".equals(plan.optString("LIMIT_YN"))) {
            int owned = store.findAll("projects", "OWNER_ID", userId).size();
            if (owned >= toInt(plan.optString("PROJECT_CREATE_LIMIT"), Integer.MAX_VALUE)) {
                throw new GatewayError(CREATE_LIMIT, "The plan's project limit is reached.");
            }
        }
        String srno = nextSerial(store, "projects", "PROJECT_SRNO");
        JSONObject project = row(
                "PROJECT_SRNO", srno,
                "PROJECT_NAME", title,
                "COMPANY_ID", user.optString("COMPANY_ID"),
                "OWNER_ID", userId,
                "CNTN", req.optString("CNTN"),
                "OPEN_YN", req.optString("OPEN_YN", "N"),
                "JNNG_ATHZ_YN", req.optString("JNNG_ATHZ_YN", "N"),
                "CMNM_YN", req.optString("CMNM_YN", "N"),
                "RGSN_DTTM", now());
        GatewayStore.put(project, "MEMBERS", new JSONArray().put(userId));
        store.insert("projects", project);
        return new JSONArray().put(row("COLABO_SRNO", srno, "TTL", title));
    }

    /** FLOW_DVSN_R005: the user's department and its parents up to the root (the root last). */
    static JSONArray ownDivisionPath(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        String companyId = companyOf(user, req);
        JSONArray path = new JSONArray();
        JSONObject division = null;
        for (JSONObject d : companyDivisions(store, companyId)) {
            if (contains(d.optJSONArray("MEMBERS"), user.optString("USER_ID"))) {
                division = d;
                break;
            }
        }
        // Each department is listed once, so a loop in the stored tree ends here too.
        List<String> seen = new ArrayList<>();
        while (division != null && !seen.contains(division.optString("DVSN_CD"))) {
            seen.add(division.optString("DVSN_CD"));
            path.put(row(
                    "DVSN_CD", division.optString("DVSN_CD"),
                    "DVSN_NM", division.optString("DVSN_NM"),
                    "UPPER_DVSN_CD", division.optString("UPPER_DVSN_CD")));
            division = findDivision(store, companyId, division.optString("UPPER_DVSN_CD"));
        }
        return new JSONArray().put(row("REC", path));
    }

    /** FLOW_DVSN_R001: the departments under DVSN_CD (under the root when it is empty). */
    static JSONArray divisions(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        String companyId = companyOf(user, req);
        String parent = req.optString("DVSN_CD");
        if (parent.isEmpty()) {
            parent = ROOT;
        }
        List<JSONObject> children = new ArrayList<>();
        for (JSONObject d : companyDivisions(store, companyId)) {
            if (parent.equals(d.optString("UPPER_DVSN_CD"))) {
                children.add(d);
            }
        }
        children.sort(Comparator.comparingInt(d -> toInt(d.optString("DVSN_ORDER"), 0)));
        JSONArray recs = new JSONArray();
        for (JSONObject d : children) {
            int childCount = 0;
            for (JSONObject c : companyDivisions(store, companyId)) {
                if (d.optString("DVSN_CD").equals(c.optString("UPPER_DVSN_CD"))) {
                    childCount++;
                }
            }
            JSONArray members = d.optJSONArray("MEMBERS");
            recs.put(row(
                    "DVSN_CD", d.optString("DVSN_CD"),
                    "DVSN_NM", d.optString("DVSN_NM"),
                    "DVSN_TYPE", d.optString("DVSN_TYPE"),
                    "UPPER_DVSN_CD", d.optString("UPPER_DVSN_CD"),
                    "DVSN_ORDER", d.optString("DVSN_ORDER"),
                    "DVSN_LEVEL", d.optString("DVSN_LEVEL"),
                    "DVSN_MEMBER_COUNT", String.valueOf(members == null ? 0 : members.length()),
                    "DVSN_CHILD_COUNT", String.valueOf(childCount)));
        }
        return new JSONArray().put(row("DVSN_REC", recs));
    }

    /**
     * FLOW_EMPL_R001: one page (PAGE_NO from 1, PAGE_SIZE) of the members of DVSN_CD (no DVSN_CD: every user of the
     * company) whose name or e-mail holds SRCH_WORD (any case; no SRCH_WORD: all of them).
     */
    static JSONArray employees(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = requireUser(store, req);
        String companyId = companyOf(user, req);
        JSONObject division = req.optString("DVSN_CD").isEmpty() ? wholeCompany(store, companyId)
                : findDivision(store, companyId, req.optString("DVSN_CD"));
        if (division == null) {
            throw new GatewayError(UNKNOWN_DIVISION, "The department is not registered.");
        }
        JSONObject company = store.find("companies", "COMPANY_ID", companyId);
        JSONArray members = division.optJSONArray("MEMBERS");
        String word = req.optString("SRCH_WORD").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; members != null && i < members.length(); i++) {
            JSONObject member = store.find("users", "USER_ID", members.optString(i));
            if (member != null && (member.optString("USER_NAME").toLowerCase(Locale.ROOT).contains(word)
                    || member.optString("USER_EMAIL").toLowerCase(Locale.ROOT).contains(word))) {
                found.add(member);
            }
        }
        int total = found.size();
        int size = Math.max(1, toInt(req.optString("PAGE_SIZE"), 20));
        int page = Math.max(1, toInt(req.optString("PAGE_NO"), 1));
        int from = (page - 1) * size;
        int to = Math.min(total, from + size);
        JSONArray recs = new JSONArray();
        for (int i = from; i < to; i++) {
            JSONObject member = found.get(i);
            recs.put(row(
                    "USER_ID", member.optString("USER_ID"),
                    "USER_NAME", member.optString("USER_NAME"),
                    "JOB_POSITION", member.optString("JOB_POSITION"),
                    "EMAIL", member.optString("USER_EMAIL"),
                    "COMPANY_NAME", company == null ? "" : company.optString("COMPANY_NAME"),
                    "COMPANY_TEL", member.optString("COMPANY_TEL"),
                    "DVSN_NM", division.optString("DVSN_NM"),
                    "PHOTO_URL", member.optString("PROFILE_IMAGE"),
                    "CELLPHONE", member.optString("CELLPHONE"),
                    "DUTY_NAME", member.optString("DUTY_NAME"),
                    "STATUS_MESSAGE", member.optString("STATUS_MESSAGE")));
        }
        return new JSONArray().put(row("NEXT_YN", to < total ? "Y" : "N", "EMPL_REC", recs));
    }

    private static List<JSONObject> companyDivisions(GatewayStore store, String companyId) {
        return store.findAll("departments", "COMPANY_ID", companyId);
    }

    /** The whole company as one department: its users in use. */
    private static JSONObject wholeCompany(GatewayStore store, String companyId) {
        JSONArray members = new JSONArray();
        for (JSONObject u : store.findAll("users", "COMPANY_ID", companyId)) {
            if (!"N".equals(u.optString("USE_YN"))) {
                members.put(u.optString("USER_ID"));
            }
        }
        return new JSONObject(Map.of("DVSN_NM", "", "MEMBERS", members));
    }

    static JSONObject findDivision(GatewayStore store, String companyId, String dvsnCd) {
        if (dvsnCd == null || dvsnCd.isEmpty()) {
            return null;
        }
        for (JSONObject d : companyDivisions(store, companyId)) {
            if (dvsnCd.equals(d.optString("DVSN_CD"))) {
                return d;
            }
        }
        return null;
    }

    static String companyOf(JSONObject user, JSONObject req) {
        String companyId = req.optString("COMPANY_ID");
        return companyId.isEmpty() ? user.optString("COMPANY_ID") : companyId;
    }
}
