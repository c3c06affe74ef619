/*
 * Stand-in for the app's own server (mobile gateway): the handlers of one area of message ids.
 * Each area writes one class implementing this and lists it once in GatewayHandlers.SETS.
 */
package stubs.gateway;

import java.util.Map;

public interface HandlerSet {
    /** Puts this area's handlers into the table, keyed by message id (API_KEY). */
    void register(Map<String, MessageHandler> table);
}
