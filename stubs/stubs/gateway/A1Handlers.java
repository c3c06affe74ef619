/*
 * Stand-in for the app's own server (mobile gateway), area A1's message ids: the removal of a
 * mail account's push subscription at logout (FLOW_MAIL_PUSH_D001, from the "mailPushes" table).
 * Answers from the GatewayStore only. The caller card's contact lookup (COLABO2_CHAT_CNPL_R001)
 * is answered by ConfigHandlers, with the contact screens.
 */
package stubs.gateway;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import static stubs.gateway.GatewayStore.row;

public class A1Handlers implements HandlerSet {

    @Override
    public void register(Map<String, MessageHandler> table) {
        table.put("FLOW_MAIL_PUSH_D001", A1Handlers::removeMailPush);
    }

    /** FLOW_MAIL_PUSH_D001: drops the user's push subscription of the mail account. */
    static JSONArray removeMailPush(GatewayStore store, JSONObject req) {
        String userId = req.optString("USER_ID");
        String email = req.optString("EMAIL");
        int removed = store.delete("mailPushes", p -> userId.equals(p.optString("USER_ID"))
                && email.equals(p.optString("EMAIL")));
        return new JSONArray().put(row("USER_ID", userId, "DELETE_COUNT", String.valueOf(removed)));
    }
}
