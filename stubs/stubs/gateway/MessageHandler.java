/*
 * Stand-in for the app's own server (mobile gateway): one message id's handler. It reads the
 * request's REQ_DATA and the in-memory store, may write the store, and returns the RESP_DATA
 * records; a GatewayError answers with an error code instead.
 */
package stubs.gateway;

import org.json.JSONArray;
import org.json.JSONObject;

public interface MessageHandler {
    JSONArray handle(GatewayStore store, JSONObject req) throws Exception;
}
