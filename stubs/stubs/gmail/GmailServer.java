/*
 * Stand-in for the Gmail REST API v1 (the calls GmailNetwork makes through the Google API client,
 * whose root URL is Conf.GMAIL_ROOT_URL): an HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver)
 * that keeps mailboxes in memory (labels, messages with their label ids, attachments, drafts) and
 * answers users/{user}/labels (list, get, create, update, delete), users/{user}/messages (list with
 * labelIds/maxResults/pageToken/q, get, send, trash, batchDelete, batchModify, attachments get),
 * users/{user}/drafts (create) and the multipart batch endpoint. A message sent to an address with a
 * mailbox here lands in its INBOX (UNREAD); the sender keeps a SENT copy. Requests (and each
 * part of a batch) need an Authorization header (any bearer token: the sign-in is not part of this stand-in).
 *
 * Use: GmailServer s = GmailServer.start(); s.addMailbox(email); Conf.GMAIL_ROOT_URL = s.url(); s.stop().
 */
package stubs.gmail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Requests pass through serve, which unzips a gzip body, rejects requests that lack an
 * Authorization header, and hands each remaining request to route while holding the instance lock;
 * a batch is first split into its parts. route reads the mailbox address from the path after
 * gmail/v1/users/ and acts on the labels and messages maps, which are keyed by that address. A
 * mailbox must be added with addMailbox before any request names it, else route answers 404. One
 * counter, sequence, numbers message ids, user label ids and batch boundaries.
 */
public class GmailServer {

    private static final String[] SYSTEM_LABELS = {"INBOX", "SENT", "DRAFT", "TRASH", "SPAM", "STARRED", "UNREAD", "IMPORTANT"};

    private final HttpServer http;
    private final Map<String, List<JSONObject>> labels = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> messages = new LinkedHashMap<>();
    private int sequence = 1;

    private GmailServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static GmailServer start() throws IOException {
        return new GmailServer();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void addMailbox(String email) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (String id : SYSTEM_LABELS) list.add(new JSONObject().put("id", id).put("name", id).put("type", "system"));
        labels.put(email, list);
        messages.put(email, new ArrayList<>());
    }

    /** Puts a message into the mailbox's INBOX (unread); returns its id. */
    public synchronized String deliver(String to, String from, String subject, String html) throws Exception {
        JSONObject m = message(to, from, subject, html, new JSONArray().put("INBOX").put("UNREAD"));
        messages.get(to).add(m);
        return m.getString("id");
    }

    public synchronized List<JSONObject> messagesOf(String email, String labelId) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : messages.get(email)) if (contains(m.getJSONArray("labelIds"), labelId)) found.add(m);
        return found;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = read(exchange.getRequestBody());
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = read(new java.util.zip.GZIPInputStream(new ByteArrayInputStream(body)));
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int status = 200;
        String type = "application/json; charset=UTF-8";
        String reply;
        try {
            boolean batch = exchange.getRequestURI().getPath().startsWith("/batch");
            if (!batch && exchange.getRequestHeaders().getFirst("Authorization") == null) {
                status = 401;
                reply = error(401, "Login Required");
            } else if (batch) {
                String boundary = "batch_" + (sequence++);
                reply = batch(new String(body, StandardCharsets.UTF_8), contentType, boundary);
                type = "multipart/mixed; boundary=" + boundary;
            } else {
                Object[] answer;
                synchronized (this) {
                    answer = route(exchange.getRequestMethod(), exchange.getRequestURI(), new String(body, StandardCharsets.UTF_8));
                }
                status = (Integer) answer[0];
                reply = (String) answer[1];
            }
        } catch (Exception e) {
            status = 500;
            reply = "{\"error\":{\"code\":500,\"message\":" + JSONObject.quote(String.valueOf(e)) + "}}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** The batch endpoint: each part is one HTTP request; the reply holds one HTTP response per part. */
    private String batch(String body, String contentType, String boundary) throws Exception {
        String requestBoundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        StringBuilder out = new StringBuilder();
        int n = 0;
        for (String part : body.split("--" + java.util.regex.Pattern.quote(requestBoundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || part.trim().equals("--")) continue;
            String inner = part.substring(headersEnd + 4);
            String requestLine = inner.substring(0, inner.indexOf("\r\n"));
            String[] words = requestLine.split(" ");
            int innerBody = inner.indexOf("\r\n\r\n");
            String content = innerBody < 0 ? "" : inner.substring(innerBody + 4).trim();
            Object[] answer;
            if (!inner.substring(0, innerBody < 0 ? inner.length() : innerBody).toLowerCase(Locale.ROOT).contains("authorization:")) {
                answer = new Object[]{401, error(401, "Login Required")};
            } else {
                synchronized (this) {
                    answer = route(words[0], URI.create(words[1]), content);
                }
            }
            n++;
            out.append("--").append(boundary).append("\r\n")
                    .append("Content-Type: application/http\r\n")
                    .append("Content-ID: <response-").append(n).append(">\r\n\r\n")
                    .append("HTTP/1.1 ").append(answer[0]).append(" OK\r\n")
                    .append("Content-Type: application/json; charset=UTF-8\r\n\r\n")
                    .append(answer[1]).append("\r\n");
        }
        out.append("--").append(boundary).append("--\r\n");
        return out.toString();
    }

    private Object[] route(String method, URI uri, String body) throws Exception {
        String path = uri.getPath().replaceFirst("^.*?gmail/v1/users/", "");
        String[] p = path.split("/");
        String user = URLDecoder.decode(p[0], "UTF-8");
        if (!messages.containsKey(user)) return new Object[]{404, error(404, "No mailbox " + user)};
        Map<String, List<String>> query = query(uri.getRawQuery());
        String kind = p.length > 1 ? p[1] : "";
        if (kind.equals("labels")) {
            List<JSONObject> list = labels.get(user);
            if (p.length == 2 && method.equals("GET")) return ok(new JSONObject().put("labels", new JSONArray(list)));
            if (p.length == 2 && method.equals("POST")) {
                JSONObject label = new JSONObject(body).put("id", "Label_" + (sequence++)).put("type", "user");
                list.add(label);
                return ok(label);
            }
            JSONObject label = null;
            for (JSONObject l : list) if (l.getString("id").equals(p[2])) label = l;
            if (label == null) return new Object[]{404, error(404, "No label")};
            if (method.equals("GET")) {
                int unread = 0;
                int total = 0;
                for (JSONObject m : messages.get(user)) {
                    if (!contains(m.getJSONArray("labelIds"), label.getString("id"))) continue;
                    total++;
                    if (contains(m.getJSONArray("labelIds"), "UNREAD")) unread++;
                }
                return ok(new JSONObject(label.toString()).put("messagesTotal", total).put("messagesUnread", unread));
            }
            if (method.equals("DELETE")) {
                list.remove(label);
                return new Object[]{204, ""};
            }
            // Any other method changes only the label's name and ignores the rest of the body,
            // unlike the Gmail update, which also sets fields such as the label's visibility.
            label.put("name", new JSONObject(body).optString("name", label.getString("name")));
            return ok(label);
        }
        if (kind.equals("drafts")) {
            JSONObject raw = new JSONObject(body).getJSONObject("message");
            JSONObject m = fromRaw(user, raw.getString("raw"), new JSONArray().put("DRAFT"));
            messages.get(user).add(m);
            return ok(new JSONObject().put("id", "r" + m.getString("id")).put("message", brief(m)));
        }
        if (!kind.equals("messages")) return new Object[]{404, error(404, "Unknown path")};
        List<JSONObject> box = messages.get(user);
        if (p.length == 2) {
            List<String> wanted = query.getOrDefault("labelIds", new ArrayList<>());
            String q = first(query, "q");
            int max = Integer.parseInt(first(query, "maxResults").isEmpty() ? "100" : first(query, "maxResults"));
            int start = first(query, "pageToken").isEmpty() ? 0 : Integer.parseInt(first(query, "pageToken"));
            List<JSONObject> found = new ArrayList<>();
            for (int i = box.size() - 1; i >= 0; i--) {
                JSONObject m = box.get(i);
                boolean match = true;
                for (String l : wanted) match &= contains(m.getJSONArray("labelIds"), l);
                if (match && matches(m, q)) found.add(m);
            }
            JSONArray page = new JSONArray();
            for (int i = start; i < Math.min(found.size(), start + max); i++) page.put(brief(found.get(i)));
            JSONObject reply = new JSONObject().put("messages", page).put("resultSizeEstimate", found.size());
            if (start + max < found.size()) reply.put("nextPageToken", String.valueOf(start + max));
            return ok(reply);
        }
        switch (p[2]) {
            case "send": {
                JSONObject sent = fromRaw(user, new JSONObject(body).getString("raw"), new JSONArray().put("SENT"));
                box.add(sent);
                for (String to : sent.getString("to").split(",")) {
                    String address = to.replaceAll(".*<|>.*", "").trim();
                    if (messages.containsKey(address)) {
                        JSONObject copy = new JSONObject(sent.toString()).put("id", "g" + (sequence++)).put("labelIds", new JSONArray().put("INBOX").put("UNREAD"));
                        messages.get(address).add(copy);
                    }
                }
                return ok(brief(sent));
            }
            case "batchDelete": {
                JSONArray ids = new JSONObject(body).optJSONArray("ids");
                box.removeIf(m -> contains(ids, m.optString("id")));
                return new Object[]{204, ""};
            }
            case "batchModify": {
                JSONObject change = new JSONObject(body);
                for (JSONObject m : box) {
                    if (contains(change.optJSONArray("ids"), m.getString("id"))) modify(m, change.optJSONArray("addLabelIds"), change.optJSONArray("removeLabelIds"));
                }
                return new Object[]{204, ""};
            }
            default: {
                JSONObject m = null;
                for (JSONObject x : box) if (x.getString("id").equals(p[2])) m = x;
                if (m == null) return new Object[]{404, error(404, "Not Found")};
                if (p.length > 3 && p[3].equals("trash")) {
                    modify(m, new JSONArray().put("TRASH"), new JSONArray().put("INBOX"));
                    return ok(brief(m));
                }
                if (p.length > 4 && p[3].equals("attachments")) {
                    // Getting an attachment always answers 404 here, unlike Gmail, which returns
                    // the attachment's data.
                    return new Object[]{404, error(404, "No attachment")};
                }
                return ok(full(m));
            }
        }
    }

    // ------------------------------------------------------------------ messages

    private JSONObject message(String owner, String from, String subject, String html, JSONArray labelIds) throws Exception {
        return new JSONObject().put("id", "g" + (sequence++)).put("threadId", "t" + sequence).put("owner", owner)
                .put("from", from).put("to", owner).put("subject", subject).put("html", html).put("labelIds", labelIds)
                .put("date", "Wed, 16 Dec 2026 04:00:00 +0000");
    }

    private JSONObject fromRaw(String owner, String raw, JSONArray labelIds) throws Exception {
        MimeMessage mime = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(Base64.getUrlDecoder().decode(raw)));
        Object content = mime.getContent();
        String html;
        if (content instanceof javax.mail.Multipart) {
            // Only the first body part of a multipart message is kept, as its HTML; later parts
            // such as attachments are dropped, unlike Gmail, which keeps the whole MIME tree.
            html = String.valueOf(((javax.mail.Multipart) content).getBodyPart(0).getContent());
        } else {
            html = String.valueOf(content);
        }
        StringBuilder to = new StringBuilder();
        if (mime.getAllRecipients() != null) {
            for (javax.mail.Address a : mime.getAllRecipients()) {
                if (to.length() > 0) to.append(",");
                to.append(((InternetAddress) a).getAddress());
            }
        }
        JSONObject m = message(owner, mime.getFrom() == null ? owner : ((InternetAddress) mime.getFrom()[0]).getAddress(), mime.getSubject(), html, labelIds);
        return m.put("to", to.toString());
    }

    private static JSONObject brief(JSONObject m) throws Exception {
        return new JSONObject().put("id", m.getString("id")).put("threadId", m.getString("threadId"));
    }

    private static JSONObject full(JSONObject m) throws Exception {
        String data = Base64.getUrlEncoder().withoutPadding().encodeToString(m.getString("html").getBytes(StandardCharsets.UTF_8));
        JSONArray headers = new JSONArray()
                .put(new JSONObject().put("name", "Subject").put("value", m.getString("subject")))
                .put(new JSONObject().put("name", "From").put("value", m.getString("from")))
                .put(new JSONObject().put("name", "To").put("value", m.getString("to")))
                .put(new JSONObject().put("name", "Date").put("value", m.getString("date")));
        // The payload is always one text/html part with no nested parts, unlike Gmail, whose
        // payload follows the message's MIME structure.
        return brief(m).put("labelIds", m.getJSONArray("labelIds")).put("snippet", m.getString("html").replaceAll("<[^>]*>", ""))
                .put("payload", new JSONObject().put("mimeType", "text/html").put("filename", "").put("headers", headers)
                        .put("body", new JSONObject().put("size", m.getString("html").length()).put("data", data)));
    }

    private static void modify(JSONObject m, JSONArray add, JSONArray remove) throws Exception {
        JSONArray now = new JSONArray();
        JSONArray old = m.getJSONArray("labelIds");
        for (int i = 0; i < old.length(); i++) if (!contains(remove, old.getString(i))) now.put(old.getString(i));
        if (add != null) for (int i = 0; i < add.length(); i++) if (!contains(now, add.getString(i))) now.put(add.getString(i));
        m.put("labelIds", now);
    }

    /** The q forms GmailNetwork sends: is:unread, is:starred, has:attachment, subject:"k" OR "k", from:"k". */
    private static boolean matches(JSONObject m, String q) throws Exception {
        if (q == null || q.isEmpty()) return true;
        String lower = q.toLowerCase(Locale.ROOT).replace("\"", "");
        if (lower.equals("is:unread")) return contains(m.getJSONArray("labelIds"), "UNREAD");
        if (lower.equals("is:starred")) return contains(m.getJSONArray("labelIds"), "STARRED");
        // has:attachment never matches here, whereas Gmail matches the messages that carry
        // attachments.
        if (lower.equals("has:attachment")) return false;
        if (lower.startsWith("from:")) return m.getString("from").toLowerCase(Locale.ROOT).contains(lower.substring(5).trim());
        String word = lower.replaceFirst("^subject:", "").split(" or ")[0].trim();
        return (m.getString("subject") + " " + m.getString("html")).toLowerCase(Locale.ROOT).contains(word);
    }

    private static boolean contains(JSONArray list, String value) {
        if (list == null) return false;
        for (int i = 0; i < list.length(); i++) if (value.equals(list.optString(i))) return true;
        return false;
    }

    private static Object[] ok(JSONObject reply) {
        return new Object[]{200, reply.toString()};
    }

    private static String error(int code, String message) {
        return "{\"error\":{\"code\":" + code + ",\"message\":" + JSONObject.quote(message) + "}}";
    }

    private static Map<String, List<String>> query(String raw) throws Exception {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.computeIfAbsent(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), k -> new ArrayList<>())
                    .add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }
}
