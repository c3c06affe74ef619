/*
 * Stand-in for the app's own server (mobile gateway): the message ids of mail, answered
 * from the GatewayStore: the mail push subscriptions of company mail accounts (FLOW_MAIL_PUSH_C001
 * registers one per user, e-mail and device; FLOW_MAIL_PUSH_D001 removes it), a user's profile
 * e-mail (COLABO2_USER_PRFL_R002) and the document-viewer address of a mail attachment
 * (FLOW_OUT_FILE_R001: "" unless the store's "documents" table holds one for the document id).
 */
package stubs.gateway;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import static stubs.gateway.GatewayStore.row;

public class MailHandlers implements HandlerSet {

    @Override
    public void register(Map<String, MessageHandler> table) {
        table.put("FLOW_MAIL_PUSH_C001", MailHandlers::registerPush);
        table.put("FLOW_MAIL_PUSH_D001", MailHandlers::removePush);
        table.put("COLABO2_USER_PRFL_R002", MailHandlers::profile);
        table.put("FLOW_OUT_FILE_R001", MailHandlers::documentViewer);
    }

    /** FLOW_MAIL_PUSH_C001: one subscription per user and e-mail (a new one replaces the old). */
    static JSONArray registerPush(GatewayStore store, JSONObject req) throws GatewayError {
        String userId = req.optString("USER_ID");
        String email = req.optString("EMAIL");
        if (userId.isEmpty() || email.isEmpty()) throw new GatewayError("1000", "USER_ID and EMAIL are required");
        store.delete("mailPush", r -> userId.equals(r.optString("USER_ID")) && email.equals(r.optString("EMAIL")));
        store.insert("mailPush", row("USER_ID", userId, "EMAIL", email,
                "PUSH_SUBSCRIPTION_ID", req.optString("PUSH_SUBSCRIPTION_ID"), "DEVICE_ID", req.optString("DEVICE_ID")));
        return new JSONArray();
    }

    /** FLOW_MAIL_PUSH_D001: removes the user's subscription of that e-mail. */
    static JSONArray removePush(GatewayStore store, JSONObject req) {
        String userId = req.optString("USER_ID");
        String email = req.optString("EMAIL");
        store.delete("mailPush", r -> userId.equals(r.optString("USER_ID")) && email.equals(r.optString("EMAIL")));
        return new JSONArray();
    }

    /** COLABO2_USER_PRFL_R002: the profile (name, e-mail) of TARGET_USER_ID. */
    static JSONArray profile(GatewayStore store, JSONObject req) throws GatewayError {
        JSONObject user = store.find("users", "USER_ID", req.optString("TARGET_USER_ID"));
        if (user == null) throw new GatewayError(GatewayError.UNKNOWN_USER, "No such user");
        JSONObject company = store.find("companies", "COMPANY_ID", user.optString("COMPANY_ID"));
        return new JSONArray().put(row("USER_ID", user.optString("USER_ID"), "USER_NAME", user.optString("USER_NAME"),
                "EMAIL", user.optString("USER_EMAIL"), "PRFL_PHTG", user.optString("PROFILE_IMAGE"),
                "EMPL_CD", user.optString("EMPL_CD"), "COMPANY_ID", user.optString("COMPANY_ID"),
                "COMPANY_NAME", company == null ? "" : company.optString("COMPANY_NAME"),
                "COMPANY_CODE", company == null ? "" : company.optString("COMPANY_CODE"),
                "SHARE_URL", company == null ? "" : company.optString("SHARE_URL")));
    }

    /** FLOW_OUT_FILE_R001: the viewer address of the document, "" when it has none. */
    static JSONArray documentViewer(GatewayStore store, JSONObject req) {
        JSONObject doc = store.find("documents", "DOCUMENT_ID", req.optString("DOCUMENT_ID"));
        return new JSONArray().put(row("IMAGE_URL", doc == null ? "" : doc.optString("IMAGE_URL")));
    }
}
