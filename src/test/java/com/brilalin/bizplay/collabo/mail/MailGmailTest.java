package com.brilalin.bizplay.collabo.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import android.os.Looper;

import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.mail.data.GmailMailListObject;
import com.brilalin.bizplay.collabo.mail.data.MailDetailObject;
import com.brilalin.bizplay.collabo.mail.data.MailListObject;
import com.brilalin.bizplay.collabo.mail.gmail.GmailNetwork;
import com.brilalin.bizplay.collabo.mail.gmail.GmailNetworkListener;
import com.google.api.services.gmail.model.Message;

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

/** Gmail (type 2) accounts through GmailNetwork and the Google API client against the Gmail REST stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleAuthUtil.class)
public class MailGmailTest {

    private static final String ALICE = "alice@gmail.test";
    private static final String BOB = "bob@gmail.test";

    private GmailServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        app = RuntimeEnvironment.getApplication();
        server = GmailServer.start();
        server.addMailbox(ALICE);
        server.addMailbox(BOB);
        Conf.GMAIL_ROOT_URL = server.url();
        ShadowGoogleAuthUtil.signedIn.clear();
        ShadowGoogleAuthUtil.signedIn.add(ALICE);
        MailImapTest.mailcaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static class Result implements GmailNetworkListener {
        volatile Object value;
        volatile String error;
        volatile boolean done;

        @Override
        public void onSuccess(Object result) { value = result; done = true; }

        @Override
        public void onError(String message) { error = message; }
    }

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
    @SuppressWarnings("unchecked")
    public void listReadAndMoveByLabel() throws Exception {
        server.deliver(ALICE, BOB, "Trip plan", "<p>Let us meet at nine</p>");
        Account alice = new Account(ALICE, "2");

        GmailMailListObject page = (GmailMailListObject) run(r -> GmailNetwork.getMailList(app, alice, List.of("INBOX"), 15, null, "0", r));
        List<Message> listed = page.messages;
        assertEquals(1, listed.size());
        MailListObject row = new MailListObject(listed.get(0));
        assertEquals("Trip plan", row.subject);

        Message full = (Message) run(r -> GmailNetwork.getMailDetail(app, alice, row.messageId, r));
        MailDetailObject detail = new MailDetailObject(full);
        assertTrue(detail.content.body.contains("meet at nine"));

        run(r -> GmailNetwork.updateMailLabel(app, alice, List.of(row.messageId), List.of("TRASH"), List.of("INBOX"), r));
        assertEquals(1, server.messagesOf(ALICE, "TRASH").size());
        assertEquals(0, server.messagesOf(ALICE, "INBOX").size());
    }

    @Test
    @Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void writeScreenSendsThroughGmail() throws Exception {
        Realm.init(app);
        RealmUtils.clearRealm();
        RealmUtils.saveAccount(new Mail.Account(ALICE, "", 2), 0);
        BizPref.Config.setCurrentEmail(app, ALICE);
        MailActivity list = Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
        list.findViewById(R.id.fabWrite).performClick();
        Intent compose = shadowOf(app).getNextStartedActivity();
        MailWriteActivity write = Robolectric.buildActivity(MailWriteActivity.class, compose).setup().get();
        EditText to = write.findViewById(R.id.etTo);
        to.setText(BOB);
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((EditText) write.findViewById(R.id.etSubject)).setText("Hello Bob");
        ((EditText) write.findViewById(R.id.etContents)).setText("See you at nine.");
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) write.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_send).getActionView().performClick();

        long end = System.currentTimeMillis() + 15000;
        while (server.messagesOf(BOB, "INBOX").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, server.messagesOf(BOB, "INBOX").size());
        assertEquals("Hello Bob", server.messagesOf(BOB, "INBOX").get(0).getString("subject"));
        assertTrue(server.messagesOf(BOB, "INBOX").get(0).getString("html").contains("See you at nine."));
        assertEquals(1, server.messagesOf(ALICE, "SENT").size());
    }

    @Test
    @Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void lostGoogleSignInFallsBackToTheSignedInAccount() throws Exception {
        server.deliver(BOB, ALICE, "Lunch", "<p>At noon</p>");
        Realm.init(app);
        RealmUtils.clearRealm();
        RealmUtils.saveAccount(new Mail.Account(BOB, "", 2), 0);
        RealmUtils.saveAccount(new Mail.Account(ALICE, "", 2), 1);
        BizPref.Config.setCurrentEmail(app, BOB);
        BizPref.Config.setSelectedEmail(app, ALICE);
        ShadowGoogleAuthUtil.signedIn.clear();
        ShadowGoogleAuthUtil.signedIn.add(BOB);   // Alice is no longer signed in on the device

        MailActivity activity = Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.mailContainer);
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter().getItemCount() != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("the signed-in account's inbox", 1, list.getAdapter().getItemCount());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        assertTrue(((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(null, RealmUtils.findByEmail(realm, ALICE));
        realm.close();
        assertEquals(BOB, BizPref.Config.getSelectedEmail(app));
    }
}
