package com.brilalin.bizplay.collabo.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Consumer;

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
}
