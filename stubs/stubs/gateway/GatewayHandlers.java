/*
 * Stand-in for the app's own server (mobile gateway): the one table of handler sets. A new group of message ids
 * adds its HandlerSet class here, one line each.
 */
package stubs.gateway;

import java.util.HashMap;
import java.util.Map;

public final class GatewayHandlers {

    static final HandlerSet[] SETS = {
            new StartHandlers(),
            new HomeHandlers(),
            new ContentHandlers(),
            new PostHandlers(),
            new MailHandlers(),
            new ChatHandlers(),
            new ConfigHandlers(),
            new TaskHandlers(),
    };

    private GatewayHandlers() {
    }

    static Map<String, MessageHandler> table() {
        Map<String, MessageHandler> table = new HashMap<>();
        for (HandlerSet set : SETS) {
            set.register(table);
        }
        return table;
    }
}
