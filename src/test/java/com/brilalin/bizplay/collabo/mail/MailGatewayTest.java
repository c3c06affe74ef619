package com.brilalin.bizplay.collabo.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.mail.data.AccountObject;
import com.brilalin.bizplay.collabo.mail.data.MailContentObject;
import com.brilalin.bizplay.collabo.mail.data.MailDetailObject;
import com.brilalin.bizplay.collabo.mail.data.MailListObject;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_LOGIN_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILITEM_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILLIST_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_UNREADLIST_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.GW_SECURITYMAIL_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_FOLDER_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_MAIL;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_PUSH;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_READ;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stubs.mailgateway.MailGatewayServer;

/**
 * Company (type 1) mail accounts through retrofit.joins.ApiUtils and MailApiService against the mail
 * gateway stand-in on loopback: sign-in with the encrypted password (and 0401 once it changed),
 * send, list, read, move, unread count, push subscription and confidential mail.
 */
@RunWith(RobolectricTestRunner.class)
public class MailGatewayTest {

    private static final String ALICE = "alice@corp.test";
    private static final String BOB = "bob@corp.test";

    private MailGatewayServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        try {
            server = MailGatewayServer.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        server.setEncryptKey(BizPref.Config.getEncryptKey(app));
        server.addAccount(ALICE, "Alice", "alice-pw");
        server.addAccount(BOB, "Bob", "bob-pw");
        Conf.MAIL_GATEWAY_URL = server.url();
        Conf.GROUPWARE_URL = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Mail.Account account(String email, String password) throws Exception {
        return new Mail.Account(email, AES256Util.encrypt(password, BizPref.Config.getEncryptKey(app)), 1);
    }

    private static class Answer implements EwsListener {
        volatile Object data;
        volatile String failure;
        volatile boolean done;

        @Override
        public void onSuccess(Object tag, Object data) { this.data = data; done = true; }

        @Override
        public void onFailure(Object tag, String errMsg) { failure = errMsg; done = true; }
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<EwsListener> call) throws Exception {
        Answer a = new Answer();
        call.accept(a);
        long end = System.currentTimeMillis() + 10000;
        while (!a.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer from the gateway", a.done);
        assertEquals(null, a.failure);
        return (T) a.data;
    }

    private static String folderId(EWS_FOLDER_L001_RES res, String type) {
        for (EWS_FOLDER_REC f : res.folders) if (type.equals(f.folderType)) return f.folderId.attr.id;
        return null;
    }

    @Test
    public void signInChecksThePassword() throws Exception {
        EWS_LOGIN_R001_RES ok = call(l -> { try { ApiUtils.login(account(ALICE, "alice-pw"), l); } catch (Exception e) { throw new RuntimeException(e); } });
        assertEquals("0000", ok.resultCode);
        server.setPassword(ALICE, "changed");
        EWS_LOGIN_R001_RES stale = call(l -> { try { ApiUtils.login(account(ALICE, "alice-pw"), l); } catch (Exception e) { throw new RuntimeException(e); } });
        assertEquals("0401", stale.resultCode);
    }

    @Test
    public void sendListReadMoveAndUnread() throws Exception {
        Mail.Account alice = account(ALICE, "alice-pw");
        Mail.Account bob = account(BOB, "bob-pw");

        MailDetailObject mail = new MailDetailObject();
        mail.subject = "Budget";
        mail.content = new MailContentObject("HTML", "text/html", "", "<p>Numbers attached</p>");
        mail.recipients = new ArrayList<>(List.of(new AccountObject(BOB, "Bob")));
        mail.ccRecipients = new ArrayList<>();
        mail.bccRecipients = new ArrayList<>();
        mail.attachments = new ArrayList<>();
        Object sent = call(l -> ApiUtils.sendNewMail(alice, mail, l));
        assertNotNull(sent);

        EWS_FOLDER_L001_RES folders = call(l -> ApiUtils.loadFolders(bob, l));
        String inbox = folderId(folders, "inbox");
        EWS_MAILLIST_L001_RES list = call(l -> ApiUtils.loadMailList("", "", "0", "30", "0", "", bob, inbox, l));
        assertEquals(1, list.mails.size());
        MailListObject row = new MailListObject(list.mails.get(0));
        assertEquals("Budget", row.subject);
        assertEquals("true", list.listInfo.lastPage);

        EWS_UNREADLIST_L001_RES unread = call(l -> ApiUtils.loadUnreadList(bob, l));
        assertEquals("1", unread.unreadInfo);

        EWS_MAILITEM_R001_RES items = call(l -> ApiUtils.loadMailItems(bob, List.of(new EWS_REQ_MAIL(row.messageId, row.folderId)), null, l));
        MailDetailObject detail = new MailDetailObject(items.items.get(0));
        assertEquals("Alice", detail.sender.name);
        assertTrue(detail.content.body.contains("Numbers attached"));

        call(l -> ApiUtils.markRead(bob, List.of(new EWS_REQ_READ(row.messageId, row.folderId, "true")), l));
        EWS_UNREADLIST_L001_RES none = call(l -> ApiUtils.loadUnreadList(bob, l));
        assertEquals("0", none.unreadInfo);

        call(l -> ApiUtils.createFolder(bob, "Finance", l));
        EWS_FOLDER_L001_RES withFinance = call(l -> ApiUtils.loadFolders(bob, l));
        String finance = null;
        for (EWS_FOLDER_REC f : withFinance.folders) if ("Finance".equals(f.displayName)) finance = f.folderId.attr.id;
        assertNotNull(finance);
        String target = finance;
        call(l -> ApiUtils.moveMails(bob, target, List.of(new EWS_REQ_MAIL(row.messageId, row.folderId)), l));
        assertEquals(1, server.mailsIn(BOB, "Finance").size());
        assertEquals(1, server.mailsIn(ALICE, "sentitems").size());
    }

    @Test
    public void pushRegistrationAnswersASubscription() throws Exception {
        Mail.Account bob = account(BOB, "bob-pw");
        EWS_FOLDER_L001_RES folders = call(l -> ApiUtils.loadFolders(bob, l));
        List<EWS_REQ_PUSH> push = new ArrayList<>();
        for (EWS_FOLDER_REC f : folders.folders) push.add(new EWS_REQ_PUSH(f.folderId.attr.id, f.folderId.attr.changeKey));
        EWS_PUSHREGIST_R001_RES res = call(l -> ApiUtils.registerPush(bob, push, l));
        assertEquals("0000", res.resultCode);
        assertEquals(server.subscriptionOf(BOB), res.subscriptionId);
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void notificationSwitchRegistersMailPush() throws Exception {
        stubs.gateway.GatewayServer gateway = stubs.gateway.GatewayServer.start();
        try {
            BizPref.Config.setServerUrl(app, gateway.url());
            BizPref.Config.setUserId(app, "minji.kim");
            io.realm.Realm.init(app);
            com.brilalin.bizplay.collabo.realm.RealmUtils.clearRealm();
            com.brilalin.bizplay.collabo.realm.RealmUtils.saveAccount(account(BOB, "bob-pw"), 0);
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            com.brilalin.bizplay.collabo.realm.data.RealmAccount stored = com.brilalin.bizplay.collabo.realm.RealmUtils.findByEmail(realm, BOB);
            realm.executeTransaction(r -> stored.realmSet$NOTI_YN("N"));

            android.content.Intent intent = new android.content.Intent(app, MailAccountSettingActivity.class)
                    .putExtra("ACCOUNT", org.parceler.Parcels.wrap(stored));
            MailAccountSettingActivity activity = org.robolectric.Robolectric.buildActivity(MailAccountSettingActivity.class, intent).setup().get();
            ((androidx.appcompat.widget.SwitchCompat) activity.findViewById(com.brilalin.bizplay.collabo.R.id.notiSwitch)).setChecked(true);

            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end && gateway.store().findAll("mailPush", "EMAIL", BOB).isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            String subscription = server.subscriptionOf(BOB);
            assertNotNull(subscription);
            assertEquals(subscription, com.brilalin.bizplay.collabo.realm.RealmUtils.findByEmail(realm, BOB).realmGet$PUSH_SUBSCRIPTION_ID());
            assertEquals(subscription, gateway.store().findAll("mailPush", "EMAIL", BOB).get(0).optString("PUSH_SUBSCRIPTION_ID"));
            realm.close();
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void confidentialMailNeedsThePassword() throws Exception {
        String id = server.deliver(BOB, ALICE, "Alice", "Salaries", "<p>secret table</p>", true);
        GW_SECURITYMAIL_R001_RES wrong = call(l -> ApiUtils.loadSecurityMail(id, "bob", "nope", l));
        assertEquals("0401", wrong.resultCode);
        GW_SECURITYMAIL_R001_RES right = call(l -> ApiUtils.loadSecurityMail(id, "bob", "bob-pw", l));
        assertEquals("0000", right.resultCode);
        assertEquals("Salaries", right.data.send.subject);
    }
}
