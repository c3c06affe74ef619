/*
 * Tests run the mail screens and ImapNetwork against a GreenMail instance serving SMTP and IMAPS
 * on loopback, with ports picked once for the class. setUp starts GreenMail with Alice and Bob,
 * installs a TLS context that accepts any certificate as the JVM default, and registers content
 * handlers for both mail libraries. It also points the Conf gateway URLs at a MailGatewayServer
 * and empties Realm. Screen tests store Alice as a type-3 account, build MailActivity, then build
 * each next screen from the intent the previous one queued and click bound RecyclerView rows.
 * Because the looper is paused, await idles it while polling, and server state is read back
 * through ImapNetwork calls wrapped in run or through GreenMail.
 */
package com.brilalin.bizplay.collabo.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.mail.adapter.MailListAdapter;
import com.brilalin.bizplay.collabo.mail.adapter.MailMoveFolderAdapter;
import com.brilalin.bizplay.collabo.mail.adapter.SearchTabPagerAdapter;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import io.realm.Realm;

/**
 * Mail with an IMAP/SMTP account (type 3) against GreenMail on loopback, through the screens as the
 * mail screen opens them: list and read, write and send over SMTP, a draft kept (not sent) on
 * leaving, search, move, the settings' account list and the custom IMAP account screen (added after
 * an IMAP login; a wrong password refused); paging and folder upkeep at the IMAP layer.
 */
@RunWith(MailServerTestRunner.class)
@Config(application = com.brilalin.bizplay.collabo.Collabo.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MailImapTest {

    /**
     * GreenMail mail users; setUp registers both with the password "secret".
     */
    private static final String ALICE = "alice@mail.test";
    private static final String BOB = "bob@mail.test";

    /**
     * Picked once when the class loads, so every test's GreenMail binds the same pair of ports.
     */
    private static final int SMTP_PORT = freePort();
    private static final int IMAPS_PORT = freePort();

    private GreenMail greenMail;
    private stubs.mailgateway.MailGatewayServer mailGateway;
    /**
     * Rebuilt in setUp from the port GreenMail reports; GreenMailUtil sends test mail through this
     * setup.
     */
    private ServerSetup smtp;
    private Application app;

    /**
     * Two mail libraries share the class path (android-mail for the app, Jakarta Mail for GreenMail);
     * each gets its own content handlers first, so neither picks up the other's.
     */
    static void mailcaps() {
        // Two separate command maps: server for the jakarta.activation API, app for
        // javax.activation.
        jakarta.activation.MailcapCommandMap server = new jakarta.activation.MailcapCommandMap();
        javax.activation.MailcapCommandMap app = new javax.activation.MailcapCommandMap();
        for (String type : new String[]{"text/plain", "text/html", "text/xml", "multipart/*", "message/rfc822"}) {
            String handler = type.equals("multipart/*") ? "multipart_mixed" : type.replace('/', '_');
            // Each library gets the same five types, under org.eclipse.angus.mail.handlers for the
            // server and com.sun.mail.handlers for the app.
            server.addMailcap(type + ";; x-java-content-handler=org.eclipse.angus.mail.handlers." + handler);
            app.addMailcap(type + ";; x-java-content-handler=com.sun.mail.handlers." + handler);
        }
        // Installing both as defaults is what lets DataHandler lookups in each library find these
        // entries.
        jakarta.activation.CommandMap.setDefaultCommandMap(server);
        javax.activation.CommandMap.setDefaultCommandMap(app);
    }

    private static void trustGreenMail() throws Exception {
        // GreenMail's IMAPS certificate is self-signed; the app uses the default SSL socket factory.
        SSLContext context = SSLContext.getInstance("TLS");
        // None of the three methods performs a check, so whatever certificate chain GreenMail
        // presents is accepted.
        context.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) { }
            public void checkServerTrusted(X509Certificate[] chain, String authType) { }
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        // Set as the JVM default so socket factories taken from the default context use it.
        SSLContext.setDefault(context);
    }

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        // The sandbox puts Conscrypt first; GreenMail's IMAPS server starts with the JDK's TLS.
        java.security.Security.removeProvider("Conscrypt");
        // The same ports for every test: the app keeps one IMAP session for the process.
        smtp = new ServerSetup(SMTP_PORT, "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
        // The app reaches IMAPS through alice(), which reads this port back from GreenMail.
        ServerSetup imaps = new ServerSetup(IMAPS_PORT, "127.0.0.1", ServerSetup.PROTOCOL_IMAPS);
        greenMail = new GreenMail(new ServerSetup[]{smtp, imaps});
        greenMail.start();
        // The first argument is the mail address, the second the login name.
        greenMail.setUser(ALICE, "alice", "secret");
        greenMail.setUser(BOB, "bob", "secret");
        // Same host and protocol as before, with the port GreenMail reports after start.
        smtp = new ServerSetup(greenMail.getSmtp().getPort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
        // Runs on every setUp, after GreenMail starts and before any screen connects.
        trustGreenMail();
        mailcaps();

        app = RuntimeEnvironment.getApplication();
        // the mail screen's push check calls the mail gateway for any account type
        mailGateway = stubs.mailgateway.MailGatewayServer.start();
        com.brilalin.bizplay.collabo.comm.conf.Conf.MAIL_GATEWAY_URL = mailGateway.url();
        com.brilalin.bizplay.collabo.comm.conf.Conf.GROUPWARE_URL = mailGateway.url();
        // Realm is emptied for each test so account order and lookups start clean; openMailScreen
        // then saves Alice at order 0.
        Realm.init(app);
        RealmUtils.clearRealm();
    }

    @After
    public void tearDown() {
        greenMail.stop();
        mailGateway.stop();
    }

    /**
     * A type-3 account whose IMAP and SMTP hosts and ports point at this test's GreenMail, with
     * the password as given.
     */
    private Mail.Account alice(String password) {
        return new Mail.Account(ALICE, password, 3, "127.0.0.1", String.valueOf(greenMail.getImaps().getPort()),
                "127.0.0.1", String.valueOf(greenMail.getSmtp().getPort()));
    }

    private static int freePort() {
        // Port 0 asks the OS for any free port; the socket is closed on return, so only the number
        // is kept.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (background mail tasks post their results there). */
    private static <T> T await(Callable<T> value) throws Exception {
        // Polls every 50 ms for up to 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            // A null or Boolean.FALSE result means not yet, and anything else ends the wait. An
            // Integer index of 0 therefore counts as found, which the row searches rely on.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(50);
        }
        // Returning null on timeout lets callers wrap the call in assertNotNull with their own
        // message.
        return null;
    }

    /**
     * Fields are volatile because the test thread reads them while ImapNetwork may write them from
     * a background thread.
     */
    private static class Result implements ImapNetworkListener {
        volatile Object value;
        volatile String error;
        volatile boolean done;

        @Override
        public void onSuccess(Object result) { value = result; done = true; }

        @Override
        public void onError(String message) { error = message; done = true; }
    }

    /**
     * Returns the whole Result; callers that read .value get null after an error.
     */
    private Result run(java.util.function.Consumer<Result> call) throws Exception {
        Result r = new Result();
        call.accept(r);
        await(() -> r.done);
        // await returns null on timeout without failing, so this assertion is what fails a call
        // that never answers.
        assertTrue("no answer from the IMAP task", r.done);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<FolderObject> folders(Object result) {
        // Wraps each raw folder entry from loadFolders in a FolderObject, whose name and type the
        // assertions read.
        List<FolderObject> folders = new ArrayList<>();
        for (com.brilalin.bizplay.collabo.mail.data.ImapFolderListObject f : (List<com.brilalin.bizplay.collabo.mail.data.ImapFolderListObject>) result) {
            folders.add(new FolderObject(f));
        }
        return folders;
    }

    // ------------------------------------------------------------------ through the screens

    /** The mail screen (MailActivity) of the signed-in IMAP account, once its inbox lists `rows` mails. */
    private MailActivity openMailScreen(int rows) throws Exception {
        // Stores Alice at order 0 and makes her current; the rows argument decides what the wait
        // checks.
        RealmUtils.saveAccount(alice("secret"), 0);
        BizPref.Config.setCurrentEmail(app, ALICE);
        MailActivity activity = Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.mailContainer);
        View empty = activity.findViewById(R.id.emptyView);
        // With rows 0, the empty view must become visible. Otherwise the count must match and the
        // last row must be bound; rows 2, for example, waits for position 1.
        assertNotNull("the inbox lists its mails", await(() -> rows == 0 ? empty.getVisibility() == View.VISIBLE
                : list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(rows - 1) != null));
        return activity;
    }

    /** The screen the app started last, built from the intent it started it with. */
    private <A extends Activity> A started(Class<A> type) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // screen started.
        Intent intent = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull("a screen was started", intent);
        // Fails fast when the app started a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void clickRow(RecyclerView list, int position, int viewId) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        // Idles so work posted by the click runs before the caller looks for the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private List<MailListObject> mailsIn(Mail.Account account, String folder) throws Exception {
        // Lists the folder straight over IMAP with a count of 15, bypassing the screens, so tests
        // check what the server holds.
        return (List<MailListObject>) run(r -> ImapNetwork.loadMailList(account, folder, 15, "0", "0", r)).value;
    }

    private MailWriteActivity writeScreen(MailActivity list, String to, String subject) throws Exception {
        list.findViewById(R.id.fabWrite).performClick();
        MailWriteActivity write = started(MailWriteActivity.class);
        EditText etTo = write.findViewById(R.id.etTo);
        etTo.setText(to);
        // Fires the keyboard's done action on the recipient field before the subject and body are
        // filled in.
        etTo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((EditText) write.findViewById(R.id.etSubject)).setText(subject);
        ((EditText) write.findViewById(R.id.etContents)).setText("See you at nine.");
        // Idles so posted work from the text changes runs before the caller acts on the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return write;
    }

    @Test
    public void mailScreenListsAndOpensAMail() throws Exception {
        // GreenMailUtil takes the recipient first, so this is Bob's mail delivered to Alice's
        // INBOX.
        GreenMailUtil.sendTextEmail(ALICE, BOB, "Welcome aboard", "Glad you joined.", smtp);
        MailActivity activity = openMailScreen(1);

        clickRow(activity.findViewById(R.id.mailContainer), 0, R.id.llMailItem);
        MailContentsActivity read = started(MailContentsActivity.class);
        assertEquals("Welcome aboard", ((TextView) read.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(BOB, ((TextView) read.findViewById(R.id.tvDetailSenderMail)).getText().toString());
        assertTrue(shadowOf((WebView) read.findViewById(R.id.contentsWebView)).getLastLoadDataWithBaseURL().data.contains("Glad you joined."));
        // Opening the mail flags it as read on the server; the check reloads the INBOX until its
        // first mail reports isRead.
        assertNotNull("opening marks it read", await(() -> mailsIn(alice("secret"), "INBOX").get(0).isRead ? true : null));
    }

    @Test
    public void aMailWithAnInlineImageWithoutContentIdOpens() throws Exception {
        // A multipart with an HTML part and an inline image part that has a file name but no
        // Content-ID header.
        jakarta.mail.internet.MimeMessage mime = new jakarta.mail.internet.MimeMessage(GreenMailUtil.getSession(smtp));
        mime.setFrom(BOB);
        mime.setRecipients(jakarta.mail.Message.RecipientType.TO, ALICE);
        mime.setSubject("Team photo");
        jakarta.mail.internet.MimeBodyPart html = new jakarta.mail.internet.MimeBodyPart();
        html.setContent("<p>All of us at the lake.</p>", "text/html; charset=UTF-8");
        jakarta.mail.internet.MimeBodyPart image = new jakarta.mail.internet.MimeBodyPart();
        // Three arbitrary bytes are enough, since only opening the mail is checked.
        image.setDataHandler(new jakarta.activation.DataHandler(new jakarta.mail.util.ByteArrayDataSource(new byte[]{1, 2, 3}, "image/png")));
        image.setFileName("lake.png");
        image.setDisposition(jakarta.mail.Part.INLINE);
        mime.setContent(new jakarta.mail.internet.MimeMultipart(html, image));
        // Sent through the session the message was built with, which comes from the smtp setup.
        GreenMailUtil.sendMimeMessage(mime);
        MailActivity activity = openMailScreen(1);

        clickRow(activity.findViewById(R.id.mailContainer), 0, R.id.llMailItem);
        MailContentsActivity read = started(MailContentsActivity.class);
        // Only the title is asserted: the screen must open and show the subject even though the
        // image has no Content-ID.
        assertEquals("Team photo", ((TextView) read.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void writeScreenSendsOverSmtp() throws Exception {
        MailWriteActivity write = writeScreen(openMailScreen(0), BOB, "Hello Bob");
        ((Toolbar) write.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_send).getActionView().performClick();

        // Waits until exactly one message has been delivered for Bob's address.
        assertNotNull(await(() -> greenMail.getReceivedMessagesForDomain(BOB).length == 1 ? true : null));
        assertEquals("Hello Bob", greenMail.getReceivedMessagesForDomain(BOB)[0].getSubject());
        assertTrue(GreenMailUtil.getBody(greenMail.getReceivedMessagesForDomain(BOB)[0]).contains("See you at nine."));
        // The exact toast text the app shows after a successful send.
        assertEquals("메일이 발송되었습니다", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheWriteScreenSavesADraftNotAMail() throws Exception {
        MailWriteActivity write = writeScreen(openMailScreen(0), BOB, "Draft for Bob");
        // Back opens a MaterialDialog; pressing its positive button here keeps the draft.
        write.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        Mail.Account account = alice("secret");
        // The draft is looked for in the IMAP folder named "Drafts".
        assertNotNull(await(() -> mailsIn(account, "Drafts").size() == 1 ? true : null));
        assertEquals("Draft for Bob", mailsIn(account, "Drafts").get(0).subject);
        // Bob's own login on the same server shows that nothing reached his INBOX.
        Mail.Account bob = new Mail.Account(BOB, "secret", 3, account.IMAP_HOST, account.IMAP_PORT, account.SMTP_HOST, account.SMTP_PORT);
        assertEquals("nothing was sent", 0, mailsIn(bob, "INBOX").size());
    }

    @Test
    public void searchScreenFindsBySubjectAndBySender() throws Exception {
        GreenMailUtil.sendTextEmail(ALICE, BOB, "Quarterly report", "The numbers are in.", smtp);
        GreenMailUtil.sendTextEmail(ALICE, "carol@mail.test", "Lunch", "Noon?", smtp);
        MailActivity activity = openMailScreen(2);
        shadowOf(activity).clickMenuItem(R.id.action_search);
        MailSearchActivity search = started(MailSearchActivity.class);
        EditText words = search.findViewById(R.id.etSearch);
        ViewPager pages = search.findViewById(R.id.viewPager);

        // Page 0 of the result pager must list the single mail that matches "numbers".
        words.setText("numbers");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView bySubject = pageList(pages, 0);
        assertNotNull(await(() -> bySubject.getAdapter().getItemCount() == 1 ? true : null));

        // Page 1 must list only Carol's mail for the search word "carol".
        words.setText("carol");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView bySender = pageList(pages, 1);
        assertNotNull(await(() -> bySender.getAdapter().getItemCount() == 1 ? true : null));
        assertEquals("Lunch", ((MailListAdapter) bySender.getAdapter()).getItem(0).subject);
    }

    private static RecyclerView pageList(ViewPager pages, int page) {
        // The pager adapter hands back each page's fragment, and that fragment's view holds the
        // result list.
        return ((SearchTabPagerAdapter) pages.getAdapter()).getItem(page).getView().findViewById(R.id.searchContainer);
    }

    @Test
    public void moveScreenMovesTheSelectedMail() throws Exception {
        GreenMailUtil.sendTextEmail(ALICE, BOB, "Quarterly report", "The numbers are in.", smtp);
        Mail.Account account = alice("secret");
        // The target folder is created over IMAP before the screen opens, so the move screen can
        // list it.
        run(r -> ImapNetwork.createFolder(account, "Work", r));
        MailActivity activity = openMailScreen(1);
        RecyclerView list = activity.findViewById(R.id.mailContainer);
        // A long press starts selection mode with this mail selected.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llMailItem).performLongClick();
        // The selection callback is a private field, so it is read by reflection and called with a
        // null mode, as a click on its move item would call it.
        ActionMode.Callback selection = (ActionMode.Callback) field(activity, "actionModeCallback");
        selection.onActionItemClicked(null, new RoboMenuItem(R.id.action_move));

        MailMoveActivity move = started(MailMoveActivity.class);
        RecyclerView folders = move.findViewById(R.id.folderContainer);
        Integer work = await(() -> {
            MailMoveFolderAdapter adapter = (MailMoveFolderAdapter) folders.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object folder = adapter.getItems().get(i).data;
                // A row counts only once it is bound, so the click below has a view to hit.
                if (folders.findViewHolderForAdapterPosition(i) != null && folder instanceof FolderObject && "Work".equals(((FolderObject) folder).name)) return i;
            }
            return null;
        });
        assertNotNull("the move screen lists the folder", work);
        clickRow(folders, work, R.id.llFolder);

        // The mail must have moved on the server: one in Work and none left in INBOX.
        assertNotNull(await(() -> mailsIn(account, "Work").size() == 1 ? true : null));
        assertEquals(0, mailsIn(account, "INBOX").size());
    }

    @Test
    public void aFolderPickedUnderAFilterListsItsMails() throws Exception {
        GreenMailUtil.sendTextEmail(ALICE, BOB, "Quarterly report", "The numbers are in.", smtp);
        GreenMailUtil.sendTextEmail(ALICE, "carol@mail.test", "Lunch", "Noon?", smtp);
        Mail.Account account = alice("secret");
        run(r -> ImapNetwork.createFolder(account, "Work", r));
        // The list comes newest first, so position 1 is the older "Quarterly report" mail, which
        // is moved to Work.
        List<MailListObject> report = mailsIn(account, "INBOX").subList(1, 2);
        run(r -> ImapNetwork.updateMailMove(account, report, "Work", r));
        // Only "Lunch" is left in the INBOX, so the screen opens with one row.
        MailActivity activity = openMailScreen(1);
        RecyclerView list = activity.findViewById(R.id.mailContainer);
        MailListAdapter mails = (MailListAdapter) list.getAdapter();

        // the "Attachments" filter (neither mail has one), then the folder Work from the drawer
        ((Spinner) activity.findViewById(R.id.filterSpinner)).setSelection(3);
        // Neither mail has an attachment, so the filtered INBOX shows the empty view.
        View empty = activity.findViewById(R.id.emptyView);
        assertNotNull(await(() -> empty.getVisibility() == View.VISIBLE ? true : null));
        RecyclerView drawer = activity.findViewById(R.id.navigationContainer);
        Integer work = await(() -> {
            for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
                // Each position is scrolled to and the looper idled so its row is bound before its
                // folder name is read.
                drawer.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder row = drawer.findViewHolderForAdapterPosition(i);
                if (row != null && "Work".equals(((TextView) row.itemView.findViewById(R.id.tvFolder)).getText().toString())) return i;
            }
            return null;
        });
        assertNotNull("the drawer lists the folder", work);
        // Picking the folder must list its one mail even though the filter was set beforehand.
        drawer.findViewHolderForAdapterPosition(work).itemView.performClick();

        assertNotNull("the list shows the folder's mail", await(() -> mails.getItemCount() == 1
                && "Quarterly report".equals(mails.getItem(0).subject) ? true : null));
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not at its superclasses.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void settingsScreenListsAndAddsAnAccount() throws Exception {
        MailActivity activity = openMailScreen(0);
        RecyclerView drawer = activity.findViewById(R.id.navigationContainer);
        // The settings entry is the drawer's last row; requiring more than one row makes the wait
        // last until the list has filled.
        Integer settingsRow = await(() -> drawer.getAdapter().getItemCount() > 1 ? drawer.getAdapter().getItemCount() - 1 : null);
        // Scrolled into view so its holder is bound before the click.
        drawer.scrollToPosition(settingsRow);
        shadowOf(Looper.getMainLooper()).idle();
        drawer.findViewHolderForAdapterPosition(settingsRow).itemView.performClick();
        MailSettingActivity settings = started(MailSettingActivity.class);
        RecyclerView accounts = settings.findViewById(R.id.mailContainer);
        assertNotNull(await(() -> accounts.findViewHolderForAdapterPosition(0)));
        assertEquals(ALICE, ((TextView) accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEmail)).getText().toString());

        clickRow(accounts, 0, R.id.llAccountBottom);
        MailAccountTypeSelect types = started(MailAccountTypeSelect.class);
        // The "etc" type leads to the custom IMAP account screen.
        types.findViewById(R.id.account_type_etc).performClick();
        // The type screen's result is handed to the settings screen, which then starts the IMAP
        // account screen.
        shadowOf(settings).receiveResult(new Intent(settings, MailAccountTypeSelect.class), shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

        MailAccountImapSettingActivity add = started(MailAccountImapSettingActivity.class);
        ((EditText) add.findViewById(R.id.username)).setText("Bob");
        ((EditText) add.findViewById(R.id.email)).setText(BOB);
        ((EditText) add.findViewById(R.id.password)).setText("secret");
        ((EditText) add.findViewById(R.id.imap_server)).setText("127.0.0.1");
        ((EditText) add.findViewById(R.id.imap_port)).setText(String.valueOf(greenMail.getImaps().getPort()));
        ((EditText) add.findViewById(R.id.smtp_server)).setText("127.0.0.1");
        ((EditText) add.findViewById(R.id.smtp_port)).setText(String.valueOf(greenMail.getSmtp().getPort()));
        // isFinishing is the signal that the form was accepted; the Realm check then confirms the
        // stored values.
        shadowOf(add).clickMenuItem(R.id.action_complete);
        assertNotNull("the account is stored after the IMAP login", await(() -> add.isFinishing() ? true : null));
        Realm realm = Realm.getDefaultInstance();
        RealmAccount saved = RealmUtils.findByEmail(realm, BOB);
        assertEquals("3", saved.realmGet$TYPE());
        // Order 1 puts Bob after Alice, who is stored at order 0.
        assertEquals(1, saved.realmGet$ORDERBY());
        realm.close();

        // RESULT_OK from the account screen makes the settings list reload, now showing both
        // accounts.
        shadowOf(settings).receiveResult(new Intent(settings, MailAccountImapSettingActivity.class), Activity.RESULT_OK, null);
        assertNotNull(await(() -> accounts.getAdapter().getItemCount() == 2 ? true : null));
    }

    @Test
    public void aWrongPasswordIsRefusedOnTheAccountScreen() throws Exception {
        // Built directly with ORDER_BY 0, not through settings, since only the login outcome
        // matters here.
        Intent intent = new Intent(app, MailAccountImapSettingActivity.class).putExtra("ORDER_BY", 0);
        MailAccountImapSettingActivity add = Robolectric.buildActivity(MailAccountImapSettingActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.username)).setText("Alice");
        ((EditText) add.findViewById(R.id.email)).setText(ALICE);
        ((EditText) add.findViewById(R.id.password)).setText("wrong");
        ((EditText) add.findViewById(R.id.imap_server)).setText("127.0.0.1");
        ((EditText) add.findViewById(R.id.imap_port)).setText(String.valueOf(greenMail.getImaps().getPort()));
        ((EditText) add.findViewById(R.id.smtp_server)).setText("127.0.0.1");
        ((EditText) add.findViewById(R.id.smtp_port)).setText(String.valueOf(greenMail.getSmtp().getPort()));
        shadowOf(add).clickMenuItem(R.id.action_complete);

        // Waits for any toast, then checks that it is the login-failure text.
        assertNotNull(await(() -> ShadowToast.getTextOfLatestToast()));
        assertEquals("로그인 실패", ShadowToast.getTextOfLatestToast());
        Realm realm = Realm.getDefaultInstance();
        // A refused login stores no account.
        assertNull(RealmUtils.findByEmail(realm, ALICE));
        realm.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pagesDoNotRepeatAndFoldersAreKept() throws Exception {
        GreenMailUtil.sendTextEmail(ALICE, BOB, "Quarterly report", "The numbers are in.", smtp);
        GreenMailUtil.sendTextEmail(ALICE, "carol@mail.test", "Lunch", "Noon?", smtp);
        Mail.Account account = alice("secret");

        // folders: INBOX first
        List<FolderObject> folders = folders(run(r -> ImapNetwork.loadFolders(account, r)).value);
        // The first folder returned must have type INBOX.
        assertEquals("INBOX", folders.get(0).type);

        // the next page does not repeat the last mail shown
        List<MailListObject> mails = mailsIn(account, "INBOX");
        // Newest first: Lunch, sent second, heads the list.
        assertEquals("Lunch", mails.get(0).subject);
        // With the first mail's messageId and a count of 1, the result must be the older mail
        // alone, not Lunch again.
        List<MailListObject> next = (List<MailListObject>) run(r -> ImapNetwork.loadMailList(account, "INBOX", 1, mails.get(0).messageId, "0", r)).value;
        assertEquals(1, next.size());
        assertEquals("Quarterly report", next.get(0).subject);

        // folders: create, rename, delete
        run(r -> ImapNetwork.createFolder(account, "Projects", r));
        // Projects is renamed to Work, which the reloaded list must contain.
        run(r -> ImapNetwork.updateFolder(account, "Projects", "Work", r));
        List<FolderObject> after = folders(run(r -> ImapNetwork.loadFolders(account, r)).value);
        assertTrue(after.stream().anyMatch(f -> f.name.equals("Work")));
        // After the delete, the reloaded list must no longer contain Work.
        run(r -> ImapNetwork.deleteFolder(account, "Work", r));
        List<FolderObject> last = folders(run(r -> ImapNetwork.loadFolders(account, r)).value);
        assertTrue(last.stream().noneMatch(f -> f.name.equals("Work")));
    }
}
