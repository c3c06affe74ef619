/*
 * Stand-in for the app's own server (mobile gateway): the file upload (a multipart POST to
 * "FLOW_UPLOAD_C001.jct", or "FLOW_FILE_UPLOAD" of the older upload service) and the download of an
 * uploaded file (GET /files/<ATCH_SRNO>). The form carries USER_ID, RGSN_DTTM and the file part
 * (FILE or UPLOAD); the file is kept in the store's "uploads" table (ATCH_SRNO, RAND_KEY, FILE_NM,
 * FILE_SIZE, FILE_DOWN_URL, USER_ID, RGSN_DTTM, DATA in Base64) and the answer is
 * {"RSLT_CD", "RSLT_MSG", "FILE_REC": [that record less DATA]} (URL-encoded for ".jct", as the
 * gateway answers). A post or reply that names the ATCH_SRNO in its attachments puts the file in its
 * project's file box (ContentHandlers.attachedFiles).
 */
package stubs.gateway;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static stubs.gateway.GatewayStore.row;

final class FileUploads {

    private FileUploads() {
    }

    static boolean handles(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.endsWith("FLOW_UPLOAD_C001.jct") || path.endsWith("FLOW_FILE_UPLOAD") || path.startsWith("/files/");
    }

    static void serve(HttpExchange exchange, GatewayStore store) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            download(exchange, store, path.substring("/files/".length()));
            return;
        }
        JSONObject reply;
        try {
            reply = upload(exchange, store);
        } catch (GatewayError e) {
            reply = row("RSLT_CD", e.getCode(), "RSLT_MSG", e.getMessage(), "FILE_REC", new JSONArray());
        } catch (Exception e) {
            reply = row("RSLT_CD", GatewayError.SERVER_FAULT, "RSLT_MSG", String.valueOf(e), "FILE_REC", new JSONArray());
        }
        String text = path.endsWith(".jct") ? URLEncoder.encode(reply.toString(), "UTF-8") : reply.toString();
        send(exchange, 200, path.endsWith(".jct") ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8",
                text.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject upload(HttpExchange exchange, GatewayStore store) throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new GatewayError(GatewayError.BAD_REQUEST, "A multipart form is expected");
        }
        Map<String, Part> parts = parts(readAll(exchange.getRequestBody()), type.substring(at + "boundary=".length()).replace("\"", ""));
        Part userPart = parts.get("USER_ID");
        String userId = userPart == null ? "" : new String(userPart.data, StandardCharsets.UTF_8);
        synchronized (store) {
            if (userId.isEmpty() || store.find("users", "USER_ID", userId) == null) {
                throw new GatewayError(GatewayError.UNKNOWN_USER, "The user is not registered.");
            }
            Part file = parts.containsKey("FILE") ? parts.get("FILE") : parts.get("UPLOAD");
            if (file == null || file.fileName == null || file.fileName.isEmpty()) {
                throw new GatewayError(GatewayError.BAD_REQUEST, "No file in the form");
            }
            int serial = 9000;
            for (JSONObject upload : store.select("uploads", u -> true)) {
                serial = Math.max(serial, ContentHandlers.toInt(upload.optString("ATCH_SRNO"), 0));
            }
            String atchSrno = String.valueOf(serial + 1);
            String host = exchange.getRequestHeaders().getFirst("Host");
            JSONObject record = row("ATCH_SRNO", atchSrno, "RAND_KEY", UUID.randomUUID().toString().replace("-", ""),
                    "FILE_NM", file.fileName, "FILE_SIZE", String.valueOf(file.data.length),
                    "FILE_DOWN_URL", "http://" + host + "/files/" + atchSrno, "USER_ID", userId,
                    "RGSN_DTTM", ContentHandlers.now());
            JSONObject stored = GatewayStore.copy(record);
            GatewayStore.put(stored, "DATA", Base64.getEncoder().encodeToString(file.data));
            store.insert("uploads", stored);
            return row("RSLT_CD", GatewayServer.SUCCESS, "RSLT_MSG", "", "FILE_REC", new JSONArray().put(record));
        }
    }

    private static void download(HttpExchange exchange, GatewayStore store, String atchSrno) throws IOException {
        JSONObject upload;
        synchronized (store) {
            upload = store.find("uploads", "ATCH_SRNO", atchSrno);
        }
        if (upload == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/octet-stream", Base64.getDecoder().decode(upload.optString("DATA")));
    }

    private static final class Part {
        String fileName;
        byte[] data;
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, Part> parts(byte[] body, String boundary) {
        Map<String, Part> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersFrom = start + delimiter.length + 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            int next = indexOf(body, delimiter, headersFrom);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersFrom, headersEnd - headersFrom, StandardCharsets.UTF_8);
            Part part = new Part();
            int dataFrom = headersEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = new byte[Math.max(0, dataEnd - dataFrom)];
            System.arraycopy(body, dataFrom, part.data, 0, part.data.length);
            String name = attribute(headers, "name");
            part.fileName = attribute(headers, "filename");
            if (name != null) {
                parts.put(name, part);
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
