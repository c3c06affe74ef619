/*
 * Stand-in for the company mail gateway that retrofit.joins.ApiUtils/MailApiService call (the EWS_
 * calls, normally on :5001, and the groupware calls on :5003: secure mail GW_SECURITYMAIL_R001, the new
 * board posts GW_NEWPOST_L001/L002 and an approval document GW_APPROVALDETAIL_R001):
 * an HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that takes a POST of JSON to /<message id>
 * and answers JSON with resultCode ("0000" done, "0401" the password no longer matches, "0402" a wrong
 * password of a secure mail), computed
 * from its own in-memory mailboxes: accounts, folders (inbox, sent items, drafts, deleted items,
 * junk and user folders), mails with their flags and attachments, and calendar items (EWS_CALLIST_L001,
 * EWS_CALDETAIL_R001 with the item id in startTime as ScheduleManager sends it and uid "1" for the
 * recurring master of an occurrence, EWS_SCHDDELETE_D001). Mail sent to an address that
 * has an account here lands in that account's inbox; a copy goes to the sender's sent items.
 * Passwords come AES-encrypted by the app (AES256Util with the key of setEncryptKey) and are
 * decrypted here before they are compared.
 *
 * Use: MailGatewayServer s = MailGatewayServer.start(); s.addAccount(email, name, password);
 * Conf.MAIL_GATEWAY_URL = Conf.GROUPWARE_URL = s.url(); ... s.stop().
 */
package stubs.mailgateway;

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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MailGatewayServer {

    public static final String OK = "0000";
    public static final String PASSWORD_MISMATCH = "0401";
    public static final String SECURITY_PASSWORD_WRONG = "0402";
    public static final String NOT_FOUND = "0404";

    /** The folders every account starts with: id suffix, folder type, display name. */
    private static final String[][] BUILT_IN = {
            {"inbox", "inbox", "Inbox"}, {"sentitems", "sentitems", "Sent Items"}, {"drafts", "drafts", "Drafts"},
            {"deleteditems", "deleteditems", "Deleted Items"}, {"junkemail", "junkemail", "Junk Email"}};

    private final HttpServer http;
    private final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    private final List<JSONObject> folders = new ArrayList<>();
    private final List<JSONObject> mails = new ArrayList<>();
    private final List<JSONObject> schedules = new ArrayList<>();
    private final Map<String, JSONObject> subscriptions = new LinkedHashMap<>();
    private String encryptKey = "";
    private int sequence = 1;

    private MailGatewayServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static MailGatewayServer start() throws IOException {
        return new MailGatewayServer();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The key the app encrypts mail passwords with (BizPref.Config.getEncryptKey). */
    public synchronized void setEncryptKey(String key) {
        this.encryptKey = key == null ? "" : key;
    }

    public synchronized void addAccount(String email, String name, String password) throws Exception {
        accounts.put(email, new JSONObject().put("email", email).put("name", name).put("password", password));
        for (String[] f : BUILT_IN) {
            folders.add(folder(email, email + "/" + f[0], "root", f[1], f[2]));
        }
    }

    /** A company user changed the password elsewhere: later calls with the old one answer 0401. */
    public synchronized void setPassword(String email, String password) throws Exception {
        accounts.get(email).put("password", password);
    }

    /** Puts a mail into the account's inbox; returns its id. */
    public synchronized String deliver(String to, String fromEmail, String fromName, String subject, String body, boolean confidential) throws Exception {
        JSONObject mail = newMail(to, to + "/inbox", fromEmail, fromName, subject, body, "HTML");
        mail.getJSONArray("to").put(new JSONObject().put("email", to).put("name", accounts.get(to).optString("name")));
        if (confidential) mail.put("label", "Confidential");
        mails.add(mail);
        return mail.getString("id");
    }

    /** The mails of a folder ("inbox", "sentitems", ... or a user folder's name) of an account. */
    public synchronized List<JSONObject> mailsIn(String email, String folderTypeOrName) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : mails) {
            JSONObject f = folderById(m.getString("folderId"));
            if (f != null && f.getString("owner").equals(email)
                    && (folderTypeOrName.equals(f.optString("folderType")) || folderTypeOrName.equals(f.getString("displayName")))) {
                found.add(m);
            }
        }
        return found;
    }

    /**
     * Puts a calendar item (EWS_SCHEDULE_INFO's fields: subject, start, end "yyyy-MM-dd'T'HH:mm:ss'Z'",
     * location, body.text, calendarItemType, isAllDayEvent, attendees.list, ...; "master" the id of
     * the recurring master of an occurrence) into the account's calendar; returns its id.
     */
    public synchronized String addSchedule(String email, JSONObject item) throws Exception {
        String id = "cal-" + (sequence++);
        item.put("owner", email).put("id", ref(id, "ck-" + id));
        schedules.add(item);
        return id;
    }

    /** The calendar items of an account. */
    public synchronized List<JSONObject> schedulesOf(String email) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : schedules) {
            if (email.equals(item.optString("owner"))) found.add(item);
        }
        return found;
    }

    private JSONObject scheduleById(String email, String id) throws Exception {
        for (JSONObject item : schedules) {
            if (email.equals(item.optString("owner")) && id.equals(item.getJSONObject("id").getJSONObject("attr").getString("id"))) return item;
        }
        return null;
    }

    public synchronized String subscriptionOf(String email) throws Exception {
        JSONObject s = subscriptions.get(email);
        return s == null ? null : s.getString("subscriptionId");
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "");
        String reply;
        try {
            JSONObject req = new JSONObject(read(exchange.getRequestBody()));
            synchronized (this) {
                reply = answer(id, req).toString();
            }
        } catch (Exception e) {
            reply = "{\"resultCode\":\"9999\",\"resultMessage\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String id, JSONObject req) throws Exception {
        if (id.equals("GW_SECURITYMAIL_R001")) return securityMail(req);
        if (id.equals("GW_NEWPOST_L001") || id.equals("GW_NEWPOST_L002") || id.equals("GW_APPROVALDETAIL_R001")) return groupwareCall(id, req);
        JSONObject account = accounts.get(req.optString("email"));
        if (account == null) return code(NOT_FOUND);
        if (!account.getString("password").equals(decrypt(req.optString("password")))) return code(PASSWORD_MISMATCH);
        String email = account.getString("email");
        if (id.startsWith("EWS_CONTACT")) return contactCall(email, id, req);
        switch (id) {
            case "EWS_LOGIN_R001":
                return code(OK);
            case "EWS_FOLDER_L001":
                return code(OK).put("folders", folderList(email));
            case "EWS_MAILLIST_L001":
                return mailList(email, req);
            case "EWS_MAILITEM_R001": {
                JSONArray items = new JSONArray();
                for (JSONObject m : mailsOf(req.optJSONArray("mailList"))) items.put(item(m));
                return code(OK).put("items", items);
            }
            case "EWS_ATTACHMENT_R001":
                for (JSONObject m : mails) {
                    JSONArray files = m.getJSONArray("files");
                    for (int i = 0; i < files.length(); i++) {
                        JSONObject f = files.getJSONObject(i);
                        if (f.getString("id").equals(req.optString("attachmentId"))) {
                            return code(OK).put("inlineId", f.optString("contentId")).put("content", f.getString("content"));
                        }
                    }
                }
                return code(NOT_FOUND);
            case "EWS_FLAG_U001":
                return changed(req.optJSONArray("flagList"), (m, r) -> m.put("flagged", "Flagged".equals(r.optString("status"))));
            case "EWS_MAILREAD_U001":
                return changed(req.optJSONArray("readList"), (m, r) -> m.put("isRead", "true".equals(r.optString("isRead"))));
            case "EWS_MAILJUNK_U001": {
                String junk = email + "/junkemail";
                return changed(req.optJSONArray("mailList"), (m, r) -> m.put("folderId", junk));
            }
            case "EWS_MAILMOVE_U001": {
                String to = req.optString("folderId");
                if (folderById(to) == null) return code(NOT_FOUND);
                return changed(req.optJSONArray("mailList"), (m, r) -> m.put("folderId", to));
            }
            case "EWS_MAILDEL_D001": {
                boolean permanent = "1".equals(req.optString("deleteType"));
                for (JSONObject m : mailsOf(req.optJSONArray("mailList"))) {
                    if (permanent || m.getString("folderId").equals(email + "/deleteditems")) mails.remove(m);
                    else m.put("folderId", email + "/deleteditems");
                }
                return code(OK);
            }
            case "EWS_FOLDEREMPTY_D001": {
                String folderId = req.optString("folderId");
                mails.removeIf(m -> m.optString("folderId").equals(folderId));
                return code(OK);
            }
            case "EWS_FOLDER_C001": {
                folders.add(folder(email, email + "/f" + (sequence++), "root", null, req.optString("folderName")));
                return code(OK);
            }
            case "EWS_FOLDER_D001": {
                JSONObject f = folderById(req.optString("folderId"));
                if (f == null || f.has("folderType")) return code(NOT_FOUND);
                folders.remove(f);
                String removed = f.getString("id");
                mails.removeIf(m -> m.optString("folderId").equals(removed));
                return code(OK);
            }
            case "EWS_FOLDER_E001":
            case "EWS_FOLDER_U001": {
                JSONObject f = folderById(req.optString("folderId"));
                if (f == null || f.has("folderType")) return code(NOT_FOUND);
                f.put("displayName", req.optString("folderName"));
                if (req.has("parentFolderId")) f.put("parent", req.optString("parentFolderId"));
                return code(OK);
            }
            case "EWS_MAILSEARCH_L001": {
                String key = req.optString("searchKey");
                String value = req.optString("searchValue").toLowerCase(Locale.ROOT);
                JSONArray found = new JSONArray();
                for (JSONObject m : mails) {
                    if (!m.getString("folderId").startsWith(email + "/")) continue;
                    String where = "2".equals(key) ? (m.getString("fromEmail") + " " + m.getString("fromName"))
                            : (m.getString("subject") + " " + m.getString("body"));
                    if (where.toLowerCase(Locale.ROOT).contains(value)) found.put(row(m));
                }
                return code(OK).put("mails", found);
            }
            case "EWS_UNREADLIST_L001": {
                JSONArray unread = new JSONArray();
                for (JSONObject m : mailsIn(email, "inbox")) {
                    if (!m.getBoolean("isRead")) unread.put(new JSONObject().put("itemId", ref(m.getString("id"), m.getString("changeKey")))
                            .put("subject", m.getString("subject")).put("date", m.getString("date")));
                }
                return code(OK).put("unreadList", unread).put("unreadInfo", String.valueOf(unread.length()));
            }
            case "EWS_NMAILSEND_C001":
            case "EWS_REPLY_C001":
            case "EWS_FORWARD_C001":
                return send(account, req, false);
            case "EWS_SMAILSEND_C001":
                return send(account, req, true);
            case "EWS_SAVEDRAFT_C001": {
                JSONObject draft = newMail(email, email + "/drafts", email, account.getString("name"), req.optString("subject"), body(req), req.optString("bodyType"));
                draft.put("to", users(req.optJSONArray("toList"))).put("cc", users(req.optJSONArray("ccList"))).put("isRead", true);
                mails.add(draft);
                return code(OK);
            }
            case "EWS_CALLIST_L001": {
                JSONArray found = new JSONArray();
                for (JSONObject item : schedulesOf(email)) {
                    String start = item.optString("start");
                    if (start.compareTo(req.optString("startTime")) >= 0 && start.compareTo(req.optString("endTime")) <= 0) found.put(item);
                }
                return code(OK).put("scheduleList", found);
            }
            case "EWS_CALDETAIL_R001": {
                JSONObject item = scheduleById(email, req.optString("startTime"));
                if (item != null && "1".equals(req.optString("uid"))) item = scheduleById(email, item.optString("master"));
                if (item == null) return code(NOT_FOUND);
                return code(OK).put("scheduleInfoList", new JSONArray().put(item));
            }
            case "EWS_SCHDDELETE_D001": {
                JSONObject item = scheduleById(email, req.optString("itemId"));
                if (item == null) return code(NOT_FOUND);
                if ("Y".equals(req.optString("deleteYn"))) schedules.remove(item);
                return code(OK);
            }
            case "EWS_PUSHREGIST_R001": {
                String subscriptionId = "sub-" + (sequence++);
                subscriptions.put(email, new JSONObject().put("subscriptionId", subscriptionId).put("folders", req.optJSONArray("pushList")));
                return code(OK).put("subscriptionId", subscriptionId);
            }
            default:
                return code("9999").put("resultMessage", "Unknown call " + id);
        }
    }

    // ------------------------------------------------------------------ calls

    private JSONObject mailList(String email, JSONObject req) throws Exception {
        String folderId = req.optString("folderPath");
        String filter = req.optString("searchKey");
        List<JSONObject> inFolder = new ArrayList<>();
        for (int i = mails.size() - 1; i >= 0; i--) {
            JSONObject m = mails.get(i);
            if (!m.getString("folderId").equals(folderId)) continue;
            if ("1".equals(filter) && m.getBoolean("isRead")) continue;
            if ("2".equals(filter) && !m.getBoolean("flagged")) continue;
            if ("3".equals(filter) && m.getJSONArray("files").length() == 0) continue;
            inFolder.add(m);
        }
        int start = parse(req.optString("pageIndex"), 0);
        int size = parse(req.optString("pageSize"), 30);
        JSONArray page = new JSONArray();
        for (int i = start; i < Math.min(inFolder.size(), start + size); i++) page.put(row(inFolder.get(i)));
        boolean last = start + size >= inFolder.size();
        return code(OK).put("mails", page).put("listInfo", new JSONObject()
                .put("nextPage", String.valueOf(start + page.length())).put("lastPage", last ? "true" : "false"));
    }

    /** The app sends a composed body with its angle brackets as entities; the mail keeps the markup. */
    private static String body(JSONObject req) {
        return req.optString("body").replace("&lt;", "<").replace("&gt;", ">");
    }

    private JSONObject send(JSONObject account, JSONObject req, boolean secure) throws Exception {
        String email = account.getString("email");
        JSONArray to = users(req.optJSONArray("toList"));
        JSONArray cc = users(req.optJSONArray("ccList"));
        JSONArray bcc = users(req.optJSONArray("bccList"));
        List<String> delivered = new ArrayList<>();
        for (JSONArray list : new JSONArray[]{to, cc, bcc}) {
            for (int i = 0; i < list.length(); i++) {
                String address = list.getJSONObject(i).optString("email");
                if (!accounts.containsKey(address) || delivered.contains(address)) continue;
                delivered.add(address);
                JSONObject copy = newMail(address, address + "/inbox", email, account.getString("name"), req.optString("subject"), body(req), req.optString("bodyType"));
                copy.put("to", to).put("cc", cc);
                if (secure) copy.put("label", "Confidential");
                mails.add(copy);
            }
        }
        JSONObject sent = newMail(email, email + "/sentitems", email, account.getString("name"), req.optString("subject"), body(req), req.optString("bodyType"));
        sent.put("to", to).put("cc", cc).put("bcc", bcc).put("isRead", true);
        if (secure) sent.put("label", "Confidential");
        mails.add(sent);
        return code(OK);
    }

    /**
     * GW_SECURITYMAIL_R001: url is the mail id, id the user's mail id (before "@"), password the mail
     * password (as typed, AES-encrypted, or Base64 as the app's password dialog sends it).
     */
    private JSONObject securityMail(JSONObject req) throws Exception {
        JSONObject mail = null;
        for (JSONObject m : mails) if (m.getString("id").equals(req.optString("url"))) mail = m;
        if (mail == null) return code(NOT_FOUND);
        JSONObject owner = accounts.get(mail.getString("owner"));
        if (!owner.getString("email").startsWith(req.optString("id") + "@")) return code(NOT_FOUND);
        String password = req.optString("password");
        if (!owner.getString("password").equals(password) && !owner.getString("password").equals(decrypt(password))
                && !owner.getString("password").equals(fromBase64(password))) {
            return code(SECURITY_PASSWORD_WRONG);
        }
        JSONObject to = mail.getJSONArray("to").optJSONObject(0);
        JSONObject data = new JSONObject()
                .put("rev", new JSONObject().put("type", "TO").put("address", to == null ? owner.getString("email") : to.optString("email"))
                        .put("name", to == null ? owner.getString("name") : to.optString("name")))
                .put("send", new JSONObject().put("senderEmail", mail.getString("fromEmail")).put("senderName", mail.getString("fromName"))
                        .put("body", URLEncoder.encode(mail.getString("body"), "UTF-8")).put("subject", mail.getString("subject"))
                        .put("importance", "Normal").put("date", mail.getString("date")))
                .put("files", new JSONArray());
        return code(OK).put("data", data);
    }

    private static String fromBase64(String value) {
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    private interface Change {
        void apply(JSONObject mail, JSONObject request) throws Exception;
    }

    /** Applies the change to each named mail; answers the changed mails as {mailId, folderId}. */
    private JSONObject changed(JSONArray list, Change change) throws Exception {
        JSONArray done = new JSONArray();
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject r = list.getJSONObject(i);
                JSONObject m = mailById(r.optString("mailId"));
                if (m == null) continue;
                change.apply(m, r);
                done.put(new JSONObject().put("mailId", m.getString("id")).put("folderId", m.getString("changeKey")));
            }
        }
        return code(OK).put("mails", done);
    }

    // ------------------------------------------------------------------ store

    private JSONObject folder(String owner, String id, String parent, String type, String name) throws Exception {
        JSONObject f = new JSONObject().put("owner", owner).put("id", id).put("parent", parent).put("displayName", name);
        if (type != null) f.put("folderType", type);
        return f;
    }

    private JSONArray folderList(String email) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject f : folders) {
            if (!f.getString("owner").equals(email)) continue;
            int unread = 0;
            int total = 0;
            for (JSONObject m : mails) {
                if (!m.getString("folderId").equals(f.getString("id"))) continue;
                total++;
                if (!m.getBoolean("isRead")) unread++;
            }
            JSONObject rec = new JSONObject()
                    .put("folderId", ref(f.getString("id"), "ck-" + f.getString("id")))
                    .put("parentFolderId", ref(f.getString("parent"), "ck-" + f.getString("parent")))
                    .put("displayName", f.getString("displayName"))
                    .put("unreadCount", String.valueOf(unread)).put("totalCount", String.valueOf(total));
            if (f.has("folderType")) rec.put("folderType", f.getString("folderType"));
            list.put(rec);
        }
        return list;
    }

    private JSONObject folderById(String id) throws Exception {
        for (JSONObject f : folders) if (f.getString("id").equals(id)) return f;
        return null;
    }

    private JSONObject newMail(String owner, String folderId, String fromEmail, String fromName, String subject, String body, String bodyType) throws Exception {
        String id = "m" + (sequence++);
        return new JSONObject().put("owner", owner).put("id", id).put("changeKey", "ck-" + id).put("folderId", folderId)
                .put("fromEmail", fromEmail).put("fromName", fromName == null ? "" : fromName)
                .put("subject", subject == null ? "" : subject).put("body", body == null ? "" : body)
                .put("bodyType", bodyType == null ? "" : bodyType)
                .put("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date()))
                .put("isRead", false).put("flagged", false).put("label", "")
                .put("to", new JSONArray()).put("cc", new JSONArray()).put("bcc", new JSONArray()).put("files", new JSONArray());
    }

    private JSONObject mailById(String id) throws Exception {
        for (JSONObject m : mails) if (m.getString("id").equals(id)) return m;
        return null;
    }

    private List<JSONObject> mailsOf(JSONArray refs) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        if (refs == null) return found;
        for (int i = 0; i < refs.length(); i++) {
            JSONObject m = mailById(refs.getJSONObject(i).optString("mailId"));
            if (m != null) found.add(m);
        }
        return found;
    }

    private static JSONArray users(JSONArray sendUsers) throws Exception {
        JSONArray list = new JSONArray();
        if (sendUsers == null) return list;
        for (int i = 0; i < sendUsers.length(); i++) {
            JSONObject u = sendUsers.getJSONObject(i);
            list.put(new JSONObject().put("email", u.optString("EMAIL")).put("name", u.optString("NAME")));
        }
        return list;
    }

    private JSONObject row(JSONObject m) throws Exception {
        JSONObject folder = folderById(m.getString("folderId"));
        return new JSONObject()
                .put("itemId", ref(m.getString("id"), m.getString("changeKey")))
                .put("parentFolderId", ref(folder.getString("id"), "ck-" + folder.getString("id")))
                .put("subject", m.getString("subject"))
                .put("from", new JSONObject().put("mailbox", new JSONObject().put("email", m.getString("fromEmail")).put("name", m.getString("fromName"))))
                .put("preview", m.getString("body").replaceAll("<[^>]*>", ""))
                .put("importance", "Normal").put("label", m.getString("label")).put("category", "")
                .put("date", m.getString("date")).put("displayTo", names(m.getJSONArray("to"))).put("displayCc", names(m.getJSONArray("cc")))
                .put("isRead", String.valueOf(m.getBoolean("isRead")))
                .put("flag", new JSONObject().put("flagStatus", m.getBoolean("flagged") ? "Flagged" : "NotFlagged"))
                .put("hasAttachments", String.valueOf(m.getJSONArray("files").length() > 0));
    }

    private JSONObject item(JSONObject m) throws Exception {
        JSONObject row = row(m);
        JSONArray files = new JSONArray();
        JSONArray stored = m.getJSONArray("files");
        for (int i = 0; i < stored.length(); i++) {
            JSONObject f = stored.getJSONObject(i);
            files.put(new JSONObject().put("attachmentId", ref(f.getString("id"), "")).put("name", f.getString("name"))
                    .put("size", String.valueOf(f.getString("content").length())).put("contentType", f.optString("contentType"))
                    .put("isInline", f.optString("isInline", "false")));
        }
        // threadId only on a labelled (confidential) mail; an ordinary mail comes without one
        return row.put("itemClass", "IPM.Note").putOpt("threadId", m.getString("label").isEmpty() ? null : m.getString("label")).put("category", "")
                .put("toRecipients", mailboxes(m.getJSONArray("to"))).put("ccRecipients", mailboxes(m.getJSONArray("cc")))
                .put("bccRecipients", mailboxes(m.getJSONArray("bcc")))
                .put("body", new JSONObject().put("attr", new JSONObject().put("bodyType", m.getString("bodyType"))).put("content", m.getString("body")))
                .put("attachments", new JSONObject().put("files", files));
    }

    /** Adds an attachment to a stored mail (base64 content); returns its id. */
    public synchronized String attach(String mailId, String name, String contentType, byte[] content) throws Exception {
        String id = "a" + (sequence++);
        mailById(mailId).getJSONArray("files").put(new JSONObject().put("id", id).put("name", name).put("contentType", contentType)
                .put("content", Base64.getEncoder().encodeToString(content)));
        return id;
    }

    private static JSONObject mailboxes(JSONArray users) throws Exception {
        return new JSONObject().put("mailboxes", users);
    }

    private static String names(JSONArray users) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < users.length(); i++) {
            if (b.length() > 0) b.append("; ");
            JSONObject u = users.getJSONObject(i);
            b.append(u.optString("name").isEmpty() ? u.optString("email") : u.optString("name"));
        }
        return b.toString();
    }

    private static JSONObject ref(String id, String changeKey) throws Exception {
        return new JSONObject().put("attr", new JSONObject().put("id", id).put("changeKey", changeKey));
    }

    private static JSONObject code(String code) throws Exception {
        return new JSONObject().put("resultCode", code);
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The app's AES256Util.encrypt reversed (SHA-256 of the key; Base64(IV 16 bytes + cipher)); the text itself when it is no such cipher. */
    private String decrypt(String value) {
        try {
            byte[] data = Base64.getDecoder().decode(value);
            byte[] key = MessageDigest.getInstance("SHA-256").digest(encryptKey.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        String s = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        return s.isEmpty() ? "{}" : s;
    }

    // ------------------------------------------------------------------ contacts (EWS_CONTACTGROUP_L001, EWS_CONTACTS_L001)

    /** Contact groups of each account: {owner, groupId, groupKey, groupName}. */
    private final List<JSONObject> contactGroups = new ArrayList<>();
    /** Contacts: {owner, groupId, name, company, email, phone}. */
    private final List<JSONObject> contacts = new ArrayList<>();

    /** Adds a contact group to the account's contacts; returns its (numeric) id. */
    public synchronized String addContactGroup(String email, String name) throws Exception {
        String groupId = String.valueOf(sequence++);
        contactGroups.add(new JSONObject().put("owner", email).put("groupId", groupId).put("groupKey", "gk-" + groupId).put("groupName", name));
        return groupId;
    }

    /** Adds a contact (e-mail and phone may be empty) to a group of the account. */
    public synchronized void addContact(String email, String groupId, String name, String company, String mail, String phone) throws Exception {
        contacts.add(new JSONObject().put("owner", email).put("groupId", groupId).put("name", name).put("company", company)
                .put("email", mail).put("phone", phone));
    }

    /** EWS_CONTACTGROUP_L001: the account's groups; EWS_CONTACTS_L001: a page (pageIndex from 1, pageSize) of a group and its total. */
    private JSONObject contactCall(String email, String id, JSONObject req) throws Exception {
        if (id.equals("EWS_CONTACTGROUP_L001")) {
            JSONArray groups = new JSONArray();
            for (JSONObject g : contactGroups) {
                if (email.equals(g.getString("owner"))) groups.put(new JSONObject().put("groupId", g.getString("groupId"))
                        .put("groupKey", g.getString("groupKey")).put("groupName", g.getString("groupName")));
            }
            return code(OK).put("groups", groups);
        }
        if (!id.equals("EWS_CONTACTS_L001")) return code("9999").put("resultMessage", "Unknown call " + id);
        List<JSONObject> inGroup = new ArrayList<>();
        for (JSONObject c : contacts) {
            if (email.equals(c.getString("owner")) && c.getString("groupId").equals(req.optString("groupId"))) inGroup.add(c);
        }
        int size = Math.max(1, parse(req.optString("pageSize"), 30));
        int start = (Math.max(1, parse(req.optString("pageIndex"), 1)) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = start; i < Math.min(inGroup.size(), start + size); i++) {
            JSONObject c = inGroup.get(i);
            page.put(new JSONObject().put("name", c.getString("name")).put("company", c.getString("company"))
                    .put("emails", entries("EmailAddress1", c.getString("email")))
                    .put("phones", entries("MobilePhone", c.getString("phone"))));
        }
        return code(OK).put("contacts", page).put("totalCount", inGroup.size());
    }

    private static JSONObject entries(String key, String value) throws Exception {
        JSONArray list = new JSONArray();
        if (value != null && !value.isEmpty()) list.put(new JSONObject().put("key", key).put("value", value));
        return new JSONObject().put("entries", list);
    }

    // ------------------------------------------------------------------ groupware (GW_NEWPOST_L001, GW_APPROVALDETAIL_R001)

    /** Board posts of the company groupware: {boardName, title, writerName, regDate, readYn, url}. */
    private final List<JSONObject> boardPosts = new ArrayList<>();
    /** Approval documents by guid: {guid, title, drafterName, readYn}. */
    private final Map<String, JSONObject> approvals = new LinkedHashMap<>();

    /**
     * Posts on a groupware board (writerName "name;..." and regDate "yyyy-MM-ddTHH:mm:ss" as the
     * groupware writes them); returns the post's page, on this server.
     */
    public synchronized String addBoardPost(String boardName, String title, String writerName, String regDate) throws Exception {
        String url = url() + "WebSite/Basic/Board/BoardView.aspx?postId=" + (sequence++);
        boardPosts.add(new JSONObject().put("boardName", boardName).put("title", title).put("writerName", writerName)
                .put("regDate", regDate).put("readYn", "N").put("url", url));
        return url;
    }

    /** Drafts an approval document; returns its guid. */
    public synchronized String addApproval(String title, String drafterName) throws Exception {
        String guid = "appr-" + (sequence++);
        approvals.put(guid, new JSONObject().put("guid", guid).put("title", title).put("drafterName", drafterName).put("readYn", "N"));
        return guid;
    }

    /** An approval document, or null. */
    public synchronized JSONObject approval(String guid) {
        return approvals.get(guid);
    }

    /**
     * GW_NEWPOST_L001/L002 (userId, language): the posts grouped by board, in the order posted, with
     * errCode; GW_APPROVALDETAIL_R001 (guid): the document, which its reading marks read.
     */
    private JSONObject groupwareCall(String id, JSONObject req) throws Exception {
        if (id.equals("GW_APPROVALDETAIL_R001")) {
            JSONObject doc = approvals.get(req.optString("guid"));
            if (doc == null) return code(NOT_FOUND);
            return code(OK).put("data", doc.put("readYn", "Y"));
        }
        if (req.optString("userId").isEmpty()) return code(NOT_FOUND).put("errCode", NOT_FOUND);
        Map<String, JSONArray> boards = new LinkedHashMap<>();
        for (JSONObject p : boardPosts) boards.computeIfAbsent(p.getString("boardName"), b -> new JSONArray()).put(p);
        JSONArray tables = new JSONArray();
        for (Map.Entry<String, JSONArray> b : boards.entrySet()) {
            tables.put(new JSONObject().put("boardName", b.getKey()).put("recList", b.getValue()));
        }
        return code(OK).put("errCode", OK).put("tableList", tables);
    }
}
