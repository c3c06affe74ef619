/*
 * Robolectric tests drive the mail screens with a Gmail account against a local GmailServer, which
 * keeps a mailbox per user with labels, and check results by querying that server. setUp starts
 * the server and a MailGatewayServer and points the Conf URLs at them. It leaves only Alice in
 * ShadowGoogleAuthUtil's signed-in list and registers the mail content handlers through
 * MailImapTest.mailcaps(). Screens are built one at a time from the intent the previous screen
 * queued, and the results of screens the test does not build are handed back with receiveResult.
 * Background work posts to the main looper, so every wait idles that looper while polling.
 */
package com.brilalin.bizplay.collabo.mail;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import android.os.Looper;

import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.mail.adapter.MailMoveFolderAdapter;
import com.brilalin.bizplay.collabo.mail.data.FolderObject;
import com.brilalin.bizplay.collabo.mail.gmail.GmailNetwork;
import com.brilalin.bizplay.collabo.mail.gmail.GmailNetworkListener;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.api.services.gmail.model.Label;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Consumer;

import io.realm.Realm;
import stubs.gmail.GmailServer;
import stubs.mailgateway.MailGatewayServer;

/** Gmail (type 2) accounts through GmailNetwork and the Google API client against the Gmail REST stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleAuthUtil.class)
public class MailGmailTest {

    /**
     * Alice is the account under test and the only one signed in after setUp; Bob's mailbox exists
     * so mail can go to him and come from him.
     */
    private static final String ALICE = "alice@gmail.test";
    private static final String BOB = "bob@gmail.test";

    private GmailServer server;
    private MailGatewayServer mailGateway;
    private Application app;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        app = RuntimeEnvironment.getApplication();
        server = GmailServer.start();
        server.addMailbox(ALICE);
        server.addMailbox(BOB);
        // Conf fields are static, so each setUp repoints them at the server started for that test.
        Conf.GMAIL_ROOT_URL = server.url();
        mailGateway = MailGatewayServer.start();
        Conf.MAIL_GATEWAY_URL = mailGateway.url();
        Conf.GROUPWARE_URL = mailGateway.url();
        // Cleared first because this static list outlives each test; the fallback test replaces
        // its contents again.
        ShadowGoogleAuthUtil.signedIn.clear();
        ShadowGoogleAuthUtil.signedIn.add(ALICE);
        // Both mail libraries on the class path need their content handlers registered before any
        // message is parsed or built.
        MailImapTest.mailcaps();
    }

    @After
    public void tearDown() {
        server.stop();
        mailGateway.stop();
    }

    /**
     * Listener that run() polls; its fields are volatile because GmailNetwork may call back on
     * another thread while the test thread reads them.
     */
    private static class Result implements GmailNetworkListener {
        volatile Object value;
        volatile String error;
        volatile boolean done;

        @Override
        public void onSuccess(Object result) { value = result; done = true; }

        /**
         * An error is only recorded: done stays false, so run keeps waiting until its 15-second
         * deadline and then fails with this message in the assertion text.
         */
        @Override
        public void onError(String message) { error = message; }
    }

    /**
     * Starts a GmailNetwork call with a fresh Result and idles the main looper every 20 ms until
     * onSuccess fires or 15 s pass, then returns the success value.
     */
    private static Object run(Consumer<Result> call) throws Exception {
        Result r = new Result();
        call.accept(r);
        long end = System.currentTimeMillis() + 15000;
        while (!r.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer from Gmail; error " + r.error, r.done);
        return r.value;
    }

    @Test
    @Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void settingsAddAGmailAccountThroughGoogleSignIn() throws Exception {
        Realm.init(app);
        RealmUtils.clearRealm();
        MailSettingActivity settings = Robolectric.buildActivity(MailSettingActivity.class, new Intent(app, MailSettingActivity.class)).setup().get();
        RecyclerView accounts = settings.findViewById(R.id.mailContainer);
        // The adapter fills after setup, so row 0 is waited for before it is clicked.
        waitFor(() -> accounts.findViewHolderForAdapterPosition(0) != null);
        accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llAccountBottom).performClick();
        // The account type chooser is taken from the started-activity queue and built by hand; its
        // result code and intent are then passed back to the settings screen.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        MailAccountTypeSelect types = Robolectric.buildActivity(MailAccountTypeSelect.class, chooser).setup().get();
        types.findViewById(R.id.account_type_google).performClick();
        shadowOf(settings).receiveResult(chooser, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

        // What the Google sign-in screen the settings start returns for a signed-in account.
        Intent signIn = shadowOf(settings).getNextStartedActivity();
        // Choosing Google makes the settings screen start another activity. The test does not
        // build it; it answers with RESULT_OK and two extras carrying a GoogleSignInAccount for
        // Alice and a success Status.
        assertNotNull(signIn);
        GoogleSignInAccount google = GoogleSignInAccount.fromAccount(new Account(ALICE, "com.google"));
        shadowOf(settings).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", google).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));

        // The wait ends only once the new account is bound at position 0 and its email view shows
        // Alice.
        waitFor(() -> accounts.findViewHolderForAdapterPosition(0) != null
                && ALICE.contentEquals(((TextView) accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEmail)).getText()));
        assertEquals(ALICE, ((TextView) accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEmail)).getText().toString());
        Realm realm = Realm.getDefaultInstance();
        // Type "2" is how a Gmail account is stored, matching the 2 passed to Mail.Account in
        // openMailScreen.
        assertEquals("2", RealmUtils.findByEmail(realm, ALICE).realmGet$TYPE());
        realm.close();
    }

    @Test
    @Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void mailMovedToALabelLeavesTheInbox() throws Exception {
        // The first argument owns the mailbox: the checks at the end find this mail in Alice's
        // INBOX.
        server.deliver(ALICE, BOB, "Trip plan", "<p>Let us meet at <b>nine</b></p>");
        // The label is created through GmailNetwork before the screen opens, so the move screen's
        // folder list can include it; here the Account type is the string "2".
        Label trips = (Label) run(r -> GmailNetwork.createLabel(app, new Account(ALICE, "2"), "Trips", r));
        MailActivity list = openMailScreen();
        RecyclerView rows = list.findViewById(R.id.mailContainer);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llMailItem).performClick();
        // A one-element array lets the waitFor lambda store the intent it polls for, since
        // captured locals must be effectively final.
        Intent[] open = new Intent[1];
        waitFor(() -> (open[0] = shadowOf(app).getNextStartedActivity()) != null);
        MailContentsActivity contents = Robolectric.buildActivity(MailContentsActivity.class, open[0]).setup().get();
        // The HTML body must reach the WebView unescaped, with its b tag intact.
        assertTrue("the HTML body is shown as HTML",
                shadowOf((WebView) contents.findViewById(R.id.contentsWebView)).getLastLoadDataWithBaseURL().data.contains("<b>nine</b>"));

        shadowOf(contents).clickMenuItem(R.id.action_move);
        MailMoveActivity move = Robolectric.buildActivity(MailMoveActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView folders = move.findViewById(R.id.folderContainer);
        // Same array trick; the value stays -1 until a bound row for the label is found.
        int[] row = {-1};
        waitFor(() -> {
            List<com.brilalin.bizplay.collabo.mail.adapter.data.MailFolderAdapterItem> items = ((MailMoveFolderAdapter) folders.getAdapter()).getItems();
            for (int i = 0; i < items.size(); i++) {
                Object folder = items.get(i).data;
                // Folder rows are matched by the label's server id, not by its display name
                // "Trips". The row must also be bound so it can be clicked.
                if (folder instanceof FolderObject && trips.getId().equals(((FolderObject) folder).name) && folders.findViewHolderForAdapterPosition(i) != null) row[0] = i;
            }
            return row[0] >= 0;
        });
        folders.findViewHolderForAdapterPosition(row[0]).itemView.findViewById(R.id.llFolder).performClick();

        // The move is checked on the server: the wait ends when Alice's INBOX is empty, then the
        // label must hold exactly the one message.
        waitFor(() -> {
            try {
                return server.messagesOf(ALICE, "INBOX").isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(0, server.messagesOf(ALICE, "INBOX").size());
        assertEquals(1, server.messagesOf(ALICE, trips.getId()).size());
    }

    /** The mail screen of Alice's Gmail account, the only account kept. */
    private MailActivity openMailScreen() {
        // Each call wipes Realm, stores only Alice as a type-2 account at order 0, and makes her
        // the current email before the activity is built.
        Realm.init(app);
        RealmUtils.clearRealm();
        RealmUtils.saveAccount(new Mail.Account(ALICE, "", 2), 0);
        BizPref.Config.setCurrentEmail(app, ALICE);
        return Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
    }

    /** Alice's mail screen with its write button tapped. */
    private MailWriteActivity openWriteScreen() {
        // The write button's intent is read off the application's started-activity queue.
        openMailScreen().findViewById(R.id.fabWrite).performClick();
        return Robolectric.buildActivity(MailWriteActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    @Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void writeScreenSendsThroughGmail() throws Exception {
        MailWriteActivity write = openWriteScreen();
        EditText to = write.findViewById(R.id.etTo);
        to.setText(BOB);
        // Fires the keyboard's done action on the recipient field before the subject and body are
        // filled in.
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((EditText) write.findViewById(R.id.etSubject)).setText("Hello Bob");
        ((EditText) write.findViewById(R.id.etContents)).setText("See you at nine.");
        // Idles so that work posted by the text changes runs before the send action view is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) write.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_send).getActionView().performClick();

        // Polls Bob's INBOX on the server for up to 15 s, idling the looper every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (server.messagesOf(BOB, "INBOX").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, server.messagesOf(BOB, "INBOX").size());
        assertEquals("Hello Bob", server.messagesOf(BOB, "INBOX").get(0).getString("subject"));
        assertTrue(server.messagesOf(BOB, "INBOX").get(0).getString("html").contains("See you at nine."));
        // Sending must also leave one copy under Alice's SENT label.
        assertEquals(1, server.messagesOf(ALICE, "SENT").size());
    }

    @Test
    @Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void aDraftSavedBeforeAnyRecipientKeepsItsSubject() throws Exception {
        // Only a subject is entered; no recipient is ever set.
        MailWriteActivity write = openWriteScreen();
        ((EditText) write.findViewById(R.id.etSubject)).setText("Notes for Monday");
        shadowOf(Looper.getMainLooper()).idle();
        // Back opens a MaterialDialog; the DRAFT check below shows its positive button is the
        // choice that keeps the draft.
        write.onBackPressed();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();

        waitFor(() -> {
            try {
                return !server.messagesOf(ALICE, "DRAFT").isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(1, server.messagesOf(ALICE, "DRAFT").size());
        assertEquals("Notes for Monday", server.messagesOf(ALICE, "DRAFT").get(0).getString("subject"));
    }

    @Test
    @Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void lostGoogleSignInFallsBackToTheSignedInAccount() throws Exception {
        // As in the move test, the first argument owns the mailbox, so this is the one mail in
        // Bob's INBOX that the list should end up showing.
        server.deliver(BOB, ALICE, "Lunch", "<p>At noon</p>");
        Realm.init(app);
        RealmUtils.clearRealm();
        // Bob is stored at order 0 and Alice at order 1; Bob is the current email while Alice is
        // the selected one.
        RealmUtils.saveAccount(new Mail.Account(BOB, "", 2), 0);
        RealmUtils.saveAccount(new Mail.Account(ALICE, "", 2), 1);
        BizPref.Config.setCurrentEmail(app, BOB);
        BizPref.Config.setSelectedEmail(app, ALICE);
        // Only Bob stays in the signed-in list, so Alice's account is still stored and selected
        // while her Google sign-in is gone.
        ShadowGoogleAuthUtil.signedIn.clear();
        ShadowGoogleAuthUtil.signedIn.add(BOB);   // Alice is no longer signed in on the device

        MailActivity activity = Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.mailContainer);
        // Allows 20 s, longer than the other waits, for the screen to fall back to Bob and list
        // his inbox.
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter().getItemCount() != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("the signed-in account's inbox", 1, list.getAdapter().getItemCount());
        // After the fallback, a MaterialDialog must be showing.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        assertTrue(((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
        Realm realm = Realm.getDefaultInstance();
        // Alice's stored account is removed, and the selection moves to Bob.
        assertEquals(null, RealmUtils.findByEmail(realm, ALICE));
        realm.close();
        assertEquals(BOB, BizPref.Config.getSelectedEmail(app));
    }
}
