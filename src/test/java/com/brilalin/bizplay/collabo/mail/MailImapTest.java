package com.brilalin.bizplay.collabo.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.mail.data.FolderObject;
import com.brilalin.bizplay.collabo.mail.data.MailDetailObject;
import com.brilalin.bizplay.collabo.mail.data.MailListObject;
import com.brilalin.bizplay.collabo.mail.imap.ImapNetwork;
import com.brilalin.bizplay.collabo.mail.imap.ImapNetworkListener;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import io.realm.Realm;

/**
 * Mail with an IMAP/SMTP account (type 3) against GreenMail on loopback: the account is added from
 * the custom IMAP screen after an IMAP login, mail delivered to GreenMail is listed and read, a mail
 * sent over SMTP reaches another GreenMail user, a draft is kept (not sent), search, move and folders.
 */
@RunWith(MailServerTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MailImapTest {

    private static final String ALICE = "alice@mail.test";
    private static final String BOB = "bob@mail.test";

    private static final int SMTP_PORT = freePort();
    private static final int IMAPS_PORT = freePort();

    private GreenMail greenMail;
    private ServerSetup smtp;
    private Application app;

    /**
     * Two mail libraries share the class path (android-mail for the app, Jakarta Mail for GreenMail);
     * each gets its own content handlers first, so neither picks up the other's.
     */
    static void mailcaps() {
        jakarta.activation.MailcapCommandMap server = new jakarta.activation.MailcapCommandMap();
        javax.activation.MailcapCommandMap app = new javax.activation.MailcapCommandMap();
        for (String type : new String[]{"text/plain", "text/html", "text/xml", "multipart/*", "message/rfc822"}) {
            String handler = type.equals("multipart/*") ? "multipart_mixed" : type.replace('/', '_');
            server.addMailcap(type + ";; x-java-content-handler=org.eclipse.angus.mail.handlers." + handler);
            app.addMailcap(type + ";; x-java-content-handler=com.sun.mail.handlers." + handler);
        }
        jakarta.activation.CommandMap.setDefaultCommandMap(server);
        javax.activation.CommandMap.setDefaultCommandMap(app);
    }

    private static void trustGreenMail() throws Exception {
        // GreenMail's IMAPS certificate is self-signed; the app uses the default SSL socket factory.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) { }
            public void checkServerTrusted(X509Certificate[] chain, String authType) { }
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        SSLContext.setDefault(context);
    }

    @Before
    public void setUp() throws Exception {
        // The sandbox puts Conscrypt first; GreenMail's IMAPS server starts with the JDK's TLS.
        java.security.Security.removeProvider("Conscrypt");
        // The same ports for every test: the app keeps one IMAP session for the process.
        smtp = new ServerSetup(SMTP_PORT, "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
        ServerSetup imaps = new ServerSetup(IMAPS_PORT, "127.0.0.1", ServerSetup.PROTOCOL_IMAPS);
        greenMail = new GreenMail(new ServerSetup[]{smtp, imaps});
        greenMail.start();
        greenMail.setUser(ALICE, "alice", "secret");
        greenMail.setUser(BOB, "bob", "secret");
        smtp = new ServerSetup(greenMail.getSmtp().getPort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
        trustGreenMail();
        mailcaps();

        app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        RealmUtils.clearRealm();
    }

    @After
    public void tearDown() {
        greenMail.stop();
    }

    private Mail.Account alice(String password) {
        return new Mail.Account(ALICE, password, 3, "127.0.0.1", String.valueOf(greenMail.getImaps().getPort()),
                "127.0.0.1", String.valueOf(greenMail.getSmtp().getPort()));
    }

    private static int freePort() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (background mail tasks post their results there). */
    private static <T> T await(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(50);
        }
        return null;
    }

    private static class Result implements ImapNetworkListener {
        volatile Object value;
        volatile String error;
        volatile boolean done;

        @Override
        public void onSuccess(Object result) { value = result; done = true; }

        @Override
        public void onError(String message) { error = message; done = true; }
    }

    private Result run(java.util.function.Consumer<Result> call) throws Exception {
        Result r = new Result();
        call.accept(r);
        await(() -> r.done);
        assertTrue("no answer from the IMAP task", r.done);
        return r;
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void addAccountFromTheImapScreen() throws Exception {
        Intent intent = new Intent(app, MailAccountImapSettingActivity.class).putExtra("ORDER_BY", 0);
        MailAccountImapSettingActivity activity = Robolectric.buildActivity(MailAccountImapSettingActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText("Alice");
        ((EditText) activity.findViewById(R.id.email)).setText(ALICE);
        ((EditText) activity.findViewById(R.id.password)).setText("secret");
        ((EditText) activity.findViewById(R.id.imap_server)).setText("127.0.0.1");
        ((EditText) activity.findViewById(R.id.imap_port)).setText(String.valueOf(greenMail.getImaps().getPort()));
        ((EditText) activity.findViewById(R.id.smtp_server)).setText("127.0.0.1");
        ((EditText) activity.findViewById(R.id.smtp_port)).setText(String.valueOf(greenMail.getSmtp().getPort()));

        shadowOf(activity).clickMenuItem(R.id.action_complete);

        Realm realm = Realm.getDefaultInstance();
        RealmAccount saved = await(() -> RealmUtils.findByEmail(realm, ALICE));
        assertNotNull("the account is stored after the IMAP login", saved);
        assertEquals("3", saved.realmGet$TYPE());
        assertEquals(String.valueOf(greenMail.getImaps().getPort()), saved.realmGet$IMAP_PORT());
        assertEquals(ALICE, BizPref.Config.getCurrentEmail(app));
        realm.close();
    }

    @SuppressWarnings("unchecked")
    private static List<FolderObject> folders(Object result) {
        List<FolderObject> folders = new ArrayList<>();
        for (com.brilalin.bizplay.collabo.mail.data.ImapFolderListObject f : (List<com.brilalin.bizplay.collabo.mail.data.ImapFolderListObject>) result) {
            folders.add(new FolderObject(f));
        }
        return folders;
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void mailScreenListsTheInbox() throws Exception {
        GreenMailUtil.sendTextEmail(ALICE, BOB, "Welcome aboard", "Glad you joined.", smtp);
        RealmUtils.saveAccount(alice("secret"), 0);
        BizPref.Config.setCurrentEmail(app, ALICE);

        MailActivity activity = Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.mailContainer);
        Integer shown = await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list.getAdapter().getItemCount() : null);
        assertEquals(Integer.valueOf(1), shown);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Result r = new Result();
        new ImapNetwork.IMAPLogin(alice("wrong"), r).execute();
        await(() -> r.done);
        assertEquals(Boolean.FALSE, r.value);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listReadSendDraftSearchMoveAndFolders() throws Exception {
        GreenMailUtil.sendTextEmail(ALICE, BOB, "Quarterly report", "The numbers are in.", smtp);
        GreenMailUtil.sendTextEmail(ALICE, "carol@mail.test", "Lunch", "Noon?", smtp);
        Mail.Account account = alice("secret");

        // folders: INBOX first
        List<FolderObject> folders = folders(run(r -> ImapNetwork.loadFolders(account, r)).value);
        assertEquals("INBOX", folders.get(0).type);

        // list (newest first) and read
        List<MailListObject> mails = (List<MailListObject>) run(r -> ImapNetwork.loadMailList(account, "INBOX", 15, "0", "0", r)).value;
        assertEquals(2, mails.size());
        assertEquals("Lunch", mails.get(0).subject);
        MailDetailObject detail = (MailDetailObject) run(r -> ImapNetwork.loadMailDetail(account, "INBOX", mails.get(1).messageId, r)).value;
        assertEquals("Quarterly report", detail.subject);
        assertTrue(detail.content.body.contains("The numbers are in."));

        // the next page does not repeat the last mail shown
        List<MailListObject> next = (List<MailListObject>) run(r -> ImapNetwork.loadMailList(account, "INBOX", 1, mails.get(0).messageId, "0", r)).value;
        assertEquals(1, next.size());
        assertEquals("Quarterly report", next.get(0).subject);

        // search by subject/body ("1") and by sender ("2")
        List<MailListObject> bySubject = (List<MailListObject>) run(r -> ImapNetwork.searchMailList(account, "1", "numbers", r)).value;
        assertEquals(1, bySubject.size());
        List<MailListObject> bySender = (List<MailListObject>) run(r -> ImapNetwork.searchMailList(account, "2", "carol", r)).value;
        assertEquals("Lunch", bySender.get(0).subject);

        // send to Bob over SMTP
        MailDetailObject outgoing = new MailDetailObject();
        outgoing.sender = new com.brilalin.bizplay.collabo.mail.data.AccountObject(ALICE, "Alice");
        outgoing.recipients = new ArrayList<>(List.of(new com.brilalin.bizplay.collabo.mail.data.AccountObject(BOB, "Bob")));
        outgoing.ccRecipients = new ArrayList<>();
        outgoing.bccRecipients = new ArrayList<>();
        outgoing.attachments = new ArrayList<>();
        outgoing.subject = "Hello Bob";
        outgoing.content = new com.brilalin.bizplay.collabo.mail.data.MailContentObject("", "text/html; charset=UTF-8", "", "<p>Hi</p>");
        assertEquals(Boolean.TRUE, run(r -> ImapNetwork.sendMail(account, outgoing, r)).value);
        assertTrue(greenMail.waitForIncomingEmail(5000, 3));

        // a draft is kept in Drafts, not delivered
        Mail.Account bob = new Mail.Account(BOB, "secret", 3, account.IMAP_HOST, account.IMAP_PORT, account.SMTP_HOST, account.SMTP_PORT);
        outgoing.subject = "Draft for Bob";
        assertEquals(Boolean.TRUE, run(r -> ImapNetwork.draftMail(account, outgoing, r)).value);
        List<MailListObject> bobInbox = (List<MailListObject>) run(r -> ImapNetwork.loadMailList(bob, "INBOX", 15, "0", "0", r)).value;
        assertEquals(1, bobInbox.size());
        assertEquals("Hello Bob", bobInbox.get(0).subject);
        List<MailListObject> drafts = (List<MailListObject>) run(r -> ImapNetwork.loadMailList(account, "Drafts", 15, "0", "0", r)).value;
        assertEquals("Draft for Bob", drafts.get(0).subject);

        // folders: create, rename, move a mail there, delete
        run(r -> ImapNetwork.createFolder(account, "Projects", r));
        run(r -> ImapNetwork.updateFolder(account, "Projects", "Work", r));
        List<FolderObject> after = folders(run(r -> ImapNetwork.loadFolders(account, r)).value);
        assertTrue(after.stream().anyMatch(f -> f.name.equals("Work")));
        List<MailListObject> inbox = (List<MailListObject>) run(r -> ImapNetwork.loadMailList(account, "INBOX", 15, "0", "0", r)).value;
        run(r -> ImapNetwork.updateMailMove(account, List.of(inbox.get(0)), "Work", r));
        List<MailListObject> work = (List<MailListObject>) run(r -> ImapNetwork.loadMailList(account, "Work", 15, "0", "0", r)).value;
        assertEquals(1, work.size());
        run(r -> ImapNetwork.deleteFolder(account, "Work", r));
        List<FolderObject> last = folders(run(r -> ImapNetwork.loadFolders(account, r)).value);
        assertTrue(last.stream().noneMatch(f -> f.name.equals("Work")));
    }
}
