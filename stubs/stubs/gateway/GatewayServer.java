/*
 * Stand-in for the app's own server (the mobile gateway the app posts its message ids to at
 * BizPref.Config.getServerUrl). An HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that
 * takes the app's POST with form field JSONData = URL-encoded {"API_KEY", "CNTS_CRTC_KEY",
 * "REQ_DATA"}, dispatches on API_KEY to the handlers of GatewayHandlers, and answers URL-encoded
 * {"API_KEY", "RSLT_CD", "RSLT_MSG", "RESP_DATA": [...]} computed from its GatewayStore.
 * RSLT_CD "0000" is success; an unknown message id answers "9999". File uploads and downloads
 * (multipart, not JSONData) go to FileUploads.
 *
 * Use: GatewayServer s = GatewayServer.start(); point BizPref's server URL at s.url(); s.stop().
 */
package stubs.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GatewayServer {

    public static final String SUCCESS = "0000";

    private final HttpServer http;
    private final ExecutorService executor;
    private final GatewayStore store;
    private final Map<String, MessageHandler> handlers;

    private GatewayServer(int port, GatewayStore store) throws IOException {
        this.store = store;
        this.handlers = GatewayHandlers.table();
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "gateway-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on a free port with a fresh copy of the seed store. */
    public static GatewayServer start() throws IOException {
        return start(0);
    }

    public static GatewayServer start(int port) throws IOException {
        return new GatewayServer(port, GatewayStore.fromSeed());
    }

    public static GatewayServer start(int port, GatewayStore store) throws IOException {
        return new GatewayServer(port, store);
    }

    /** The server URL the app is to post to. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/MobileGateway";
    }

    public GatewayStore store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (FileUploads.handles(exchange)) {
            FileUploads.serve(exchange, store);
            return;
        }
        JSONObject reply;
        try {
            reply = answer(readForm(exchange).get("JSONData"));
        } catch (Exception e) {
            reply = GatewayStore.row("API_KEY", "", "RSLT_CD", GatewayError.SERVER_FAULT, "RSLT_MSG", String.valueOf(e),
                    "RESP_DATA", new JSONArray());
        }
        byte[] body = URLEncoder.encode(reply.toString(), "UTF-8").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String jsonData) throws Exception {
        if (jsonData == null) {
            return reply("", GatewayError.BAD_REQUEST, "JSONData is missing", new JSONArray());
        }
        JSONObject message = new JSONObject(URLDecoder.decode(jsonData, "UTF-8"));
        String apiKey = message.optString("API_KEY");
        JSONObject req = message.optJSONObject("REQ_DATA");
        MessageHandler handler = handlers.get(apiKey);
        if (handler == null) {
            return reply(apiKey, GatewayError.UNKNOWN_MESSAGE, "Unknown message id: " + apiKey, new JSONArray());
        }
        try {
            JSONArray respData;
            synchronized (store) {
                respData = handler.handle(store, req == null ? new JSONObject() : req);
            }
            return reply(apiKey, SUCCESS, "", respData == null ? new JSONArray() : respData);
        } catch (GatewayError e) {
            return reply(apiKey, e.getCode(), e.getMessage(), new JSONArray());
        } catch (Exception e) {
            return reply(apiKey, GatewayError.SERVER_FAULT, String.valueOf(e), new JSONArray());
        }
    }

    private static JSONObject reply(String apiKey, String code, String message, JSONArray respData) {
        return GatewayStore.row("API_KEY", apiKey, "RSLT_CD", code, "RSLT_MSG", message, "RESP_DATA", respData);
    }

    /** Fields of the form-encoded body. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String form = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
