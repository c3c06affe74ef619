/*
 * Stand-in for the app's own server (mobile gateway): the handlers of one group of message ids.
 * Each group writes one class implementing this and lists it once in GatewayHandlers.SETS.
 */
package stubs.gateway;

import java.util.Map;

public interface HandlerSet {
    /** Puts this group's handlers into the table, keyed by message id (API_KEY). */
    void register(Map<String, MessageHandler> table);
}
