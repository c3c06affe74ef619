/*
 * Stand-in for the app's own server (mobile gateway), area A1's message ids: the caller-card
 * contact lookup (COLABO2_CHAT_CNPL_R001, from the store's "contacts" table by phone number) and
 * the removal of a mail account's push subscription at logout (FLOW_MAIL_PUSH_D001, from the
 * "mailPushes" table). Answers from the GatewayStore only.
 */
package stubs.gateway;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import static stubs.gateway.GatewayStore.row;

public class A1Handlers implements HandlerSet {

    @Override
    public void register(Map<String, MessageHandler> table) {
        table.put("COLABO2_CHAT_CNPL_R001", A1Handlers::contacts);
        table.put("FLOW_MAIL_PUSH_D001", A1Handlers::removeMailPush);
    }

    /**
     * COLABO2_CHAT_CNPL_R001: contacts whose phone number (digits only) equals the search word's
     * digits, one page of PG_PER_CNT from PG_NO, as CNPL_LIST.
     */
    static JSONArray contacts(GatewayStore store, JSONObject req) {
        String number = digits(req.optString("SRCH_WORD"));
        int page = Math.max(1, parse(req.optString("PG_NO"), 1));
        int perPage = Math.max(1, parse(req.optString("PG_PER_CNT"), 20));
        List<JSONObject> found = store.select("contacts",
                c -> !number.isEmpty() && number.equals(digits(c.optString("CLPH_NO"))));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * perPage; i < found.size() && i < page * perPage; i++) {
            JSONObject c = found.get(i);
            list.put(row("NAME", c.optString("NAME"),
                    "ORG_NAME", c.optString("ORG_NAME"),
                    "GROUP_NAME", c.optString("GROUP_NAME"),
                    "POSITION", c.optString("POSITION"),
                    "IMAGE_URL", c.optString("IMAGE_URL")));
        }
        return new JSONArray().put(row("CNPL_LIST", list,
                "NEXT_YN", found.size() > page * perPage ? "Y" : "N"));
    }

    /** FLOW_MAIL_PUSH_D001: drops the user's push subscription of the mail account. */
    static JSONArray removeMailPush(GatewayStore store, JSONObject req) {
        String userId = req.optString("USER_ID");
        String email = req.optString("EMAIL");
        int removed = store.delete("mailPushes", p -> userId.equals(p.optString("USER_ID"))
                && email.equals(p.optString("EMAIL")));
        return new JSONArray().put(row("USER_ID", userId, "DELETE_COUNT", String.valueOf(removed)));
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    private static int parse(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
