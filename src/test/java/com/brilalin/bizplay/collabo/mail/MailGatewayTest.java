/*
 * Runs the mail screens under Robolectric against two local servers. MailGatewayServer holds the
 * mail accounts, mailboxes and push subscriptions, and GatewayServer keeps a store of mail push
 * rows and uploads. setUp starts both, gives the mail server the app's encrypt key and points
 * Conf.MAIL_GATEWAY_URL and Conf.GROUPWARE_URL at it. Each test then either calls ApiUtils
 * directly through call, or stores an account in Realm with signInWithMailAccount and drives
 * activities, polling with await until the UI or server state matches. tearDown stops both servers
 * after every test.
 */
package com.brilalin.bizplay.collabo.mail;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_MAIL;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;

import org.json.JSONObject;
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
 * Company (type 1) mail accounts through the mail screens against the mail gateway stand-in on
 * loopback (retrofit.joins.ApiUtils and MailApiService): the password asked again on 0401, push upkeep
 * on resume and the unread count, writing and sending, typing a recipient, confidential mail.
 */
@RunWith(RobolectricTestRunner.class)
public class MailGatewayTest {

    /**
     * Both accounts are added to the mail server in every setUp. Tests use BOB as the sender of
     * delivered mail and the recipient of sent mail, and ALICE only exists on the server.
     */
    private static final String ALICE = "alice@corp.test";
    private static final String BOB = "bob@corp.test";

    /**
     * Rebuilt in each setUp and stopped in tearDown, so no mailbox or subscription carries over
     * from one test to the next.
     */
    private MailGatewayServer server;
    private stubs.gateway.GatewayServer gateway;
    private Application app;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        app = RuntimeEnvironment.getApplication();
        try {
            // A mail server that cannot start surfaces as an AssertionError, which fails the test
            // before any activity is built.
            server = MailGatewayServer.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The server is given the same key the app reads from BizPref, so it and the app share one
        // key for passwords that account() encrypts with AES256Util.
        server.setEncryptKey(BizPref.Config.getEncryptKey(app));
        server.addAccount(ALICE, "Alice", "alice-pw");
        server.addAccount(BOB, "Bob", "bob-pw");
        // Mail and groupware calls both go to the mail server. The other server is reached through
        // the BizPref server URL, which each test sets itself.
        Conf.MAIL_GATEWAY_URL = server.url();
        Conf.GROUPWARE_URL = server.url();
        // Started last; its url() is only known here, so tests copy it into BizPref before
        // building a screen.
        gateway = stubs.gateway.GatewayServer.start();
    }

    @After
    public void tearDown() {
        gateway.stop();
        server.stop();
    }

    /**
     * Builds a type 1 account whose password is already AES-encrypted with the app's key, the form
     * the app stores. For example, account(BOB, "bob-pw") gives BOB, the ciphertext of "bob-pw",
     * and 1.
     */
    private Mail.Account account(String email, String password) throws Exception {
        return new Mail.Account(email, AES256Util.encrypt(password, BizPref.Config.getEncryptKey(app)), 1);
    }

    /**
     * Records one EwsListener callback. The fields are volatile because the callback may arrive on
     * another thread while waitFor polls them from the test thread. done is written last in both
     * callbacks, so a reader that sees done also sees data or failure.
     */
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
        waitFor(() -> a.done);
        assertTrue("no answer from the gateway", a.done);
        assertEquals(null, a.failure);
        return (T) a.data;
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void notificationSwitchRegistersMailPush() throws Exception {
        BizPref.Config.setServerUrl(app, gateway.url());
        BizPref.Config.setUserId(app, "minji.kim");
        // Realm must be initialised before clearRealm and saveAccount touch the default instance.
        io.realm.Realm.init(app);
        com.brilalin.bizplay.collabo.realm.RealmUtils.clearRealm();
        com.brilalin.bizplay.collabo.realm.RealmUtils.saveAccount(account(BOB, "bob-pw"), 0);
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        com.brilalin.bizplay.collabo.realm.data.RealmAccount stored = com.brilalin.bizplay.collabo.realm.RealmUtils.findByEmail(realm, BOB);
        // Writes to a managed Realm object are only allowed inside a transaction.
        realm.executeTransaction(r -> stored.realmSet$NOTI_YN("N"));

        // The screen receives the managed Realm object wrapped by Parceler under the "ACCOUNT"
        // extra.
        android.content.Intent intent = new android.content.Intent(app, MailAccountSettingActivity.class)
                .putExtra("ACCOUNT", org.parceler.Parcels.wrap(stored));
        MailAccountSettingActivity activity = org.robolectric.Robolectric.buildActivity(MailAccountSettingActivity.class, intent).setup().get();
        ((androidx.appcompat.widget.SwitchCompat) activity.findViewById(com.brilalin.bizplay.collabo.R.id.notiSwitch)).setChecked(true);

        // The gateway row appears asynchronously after the switch change, so the test waits for it
        // before reading the mail server's subscription.
        waitFor(() -> !gateway.store().findAll("mailPush", "EMAIL", BOB).isEmpty());
        String subscription = server.subscriptionOf(BOB);
        assertNotNull(subscription);
        // Re-reads the account through the same Realm to get the id the activity stored after
        // registering.
        assertEquals(subscription, com.brilalin.bizplay.collabo.realm.RealmUtils.findByEmail(realm, BOB).realmGet$PUSH_SUBSCRIPTION_ID());
        assertEquals(subscription, gateway.store().findAll("mailPush", "EMAIL", BOB).get(0).optString("PUSH_SUBSCRIPTION_ID"));
        // The Realm came from getDefaultInstance and is owned by the test, so the test closes it.
        realm.close();
    }

    // ------------------------------------------------------------------ through the mail screen

    private static final String MINJI = "minji.kim@brilalin.example";

    /** The signed-in gateway user minji.kim whose company mail account (type 1) is stored in Realm. */
    private io.realm.Realm signInWithMailAccount(String password) throws Exception {
        BizPref.Config.setServerUrl(app, gateway.url());
        BizPref.Config.setUserId(app, "minji.kim");
        BizPref.Config.setCurrentEmail(app, MINJI);
        io.realm.Realm.init(app);
        com.brilalin.bizplay.collabo.realm.RealmUtils.clearRealm();
        com.brilalin.bizplay.collabo.realm.RealmUtils.saveAccount(account(MINJI, password), 0);
        return io.realm.Realm.getDefaultInstance();
    }

    /** The value once it is there (not null, not false), waited for with TestWaits; null if it never came. */
    @SuppressWarnings("unchecked")
    private static <T> T await(java.util.concurrent.Callable<T> value) throws Exception {
        Object[] last = new Object[1];
        waitFor(() -> {
            try {
                last[0] = value.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return last[0] != null && !Boolean.FALSE.equals(last[0]);
        });
        return last[0] != null && !Boolean.FALSE.equals(last[0]) ? (T) last[0] : null;
    }

    /**
     * setup() runs the activity through create, start and resume, so loading starts as soon as it
     * returns. The activity is left running; nothing here pauses or destroys it.
     */
    private MailActivity openMailScreen() {
        return org.robolectric.Robolectric.buildActivity(MailActivity.class, new android.content.Intent(app, MailActivity.class)).setup().get();
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void lostAccessAsksForTheNewPassword() throws Exception {
        server.addAccount(MINJI, "Minji", "old-pw");
        server.deliver(MINJI, BOB, "Bob", "Budget", "<p>Numbers</p>", false);
        io.realm.Realm realm = signInWithMailAccount("old-pw");
        server.setPassword(MINJI, "new-pw");

        MailActivity activity = openMailScreen();
        // Polls until the latest dialog is the password dialog, returning null meanwhile so await
        // keeps waiting.
        MailPasswordChangeDialog dialog = await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof MailPasswordChangeDialog
                ? (MailPasswordChangeDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog() : null);
        assertNotNull("the gateway's 0401 asks for the password again", dialog);
        assertEquals(MINJI, ((android.widget.EditText) dialog.findViewById(com.brilalin.bizplay.collabo.R.id.etId)).getText().toString());

        ((android.widget.EditText) dialog.findViewById(com.brilalin.bizplay.collabo.R.id.etPassword)).setText("wrong-pw");
        dialog.findViewById(com.brilalin.bizplay.collabo.R.id.tvConfirm).performClick();
        android.widget.TextView content = dialog.findViewById(com.brilalin.bizplay.collabo.R.id.tvContent);
        // A wrong password keeps the dialog open and puts text_password_not_match in tvContent.
        // The equals check is polled because the gateway answers asynchronously.
        assertNotNull(await(() -> content.getText().toString().equals(app.getString(com.brilalin.bizplay.collabo.R.string.text_password_not_match))));

        ((android.widget.EditText) dialog.findViewById(com.brilalin.bizplay.collabo.R.id.etPassword)).setText("new-pw");
        dialog.findViewById(com.brilalin.bizplay.collabo.R.id.tvConfirm).performClick();
        // The right password closes the dialog. Realm must then hold "new-pw" encrypted with the
        // app key, and the inbox reloads with the one delivered mail.
        assertNotNull(await(() -> !dialog.isShowing()));
        String stored = com.brilalin.bizplay.collabo.realm.RealmUtils.findByEmail(realm, MINJI).realmGet$PASSWORD();
        assertEquals("new-pw", AES256Util.decrypt(stored, BizPref.Config.getEncryptKey(app)));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(com.brilalin.bizplay.collabo.R.id.mailContainer);
        assertNotNull("the inbox loads with the new password", await(() -> list.getAdapter().getItemCount() == 1));
        realm.close();
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void resumeRenewsTheMailPushAndReadingUpdatesTheUnreadCount() throws Exception {
        server.addAccount(MINJI, "Minji", "minji-pw");
        server.deliver(MINJI, BOB, "Bob", "Budget", "<p>Numbers</p>", false);
        server.deliver(MINJI, BOB, "Bob", "Agenda", "<p>Monday</p>", false);
        io.realm.Realm realm = signInWithMailAccount("minji-pw");
        realm.executeTransaction(r -> com.brilalin.bizplay.collabo.realm.RealmUtils.findByEmail(r, MINJI).realmSet$PUSH_SUBSCRIPTION_ID("old-sub"));
        // 31L keeps the product in long. 31 × 86,400,000 = 2,678,400,000 ms, which is beyond
        // Integer.MAX_VALUE (2,147,483,647) and would overflow in int.
        long registered = System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000;
        BizPref.Config.setPushTime(app, String.valueOf(registered));

        // push upkeep on resume: a subscription older than 30 days is removed and registered again
        MailActivity activity = openMailScreen();
        // Opening the screen runs the resume upkeep. The test waits for the new gateway row, then
        // compares its id with the server's and with Realm's.
        assertNotNull(await(() -> !gateway.store().findAll("mailPush", "EMAIL", MINJI).isEmpty()));
        String subscription = server.subscriptionOf(MINJI);
        assertEquals(subscription, gateway.store().findAll("mailPush", "EMAIL", MINJI).get(0).optString("PUSH_SUBSCRIPTION_ID"));
        assertEquals(subscription, com.brilalin.bizplay.collabo.realm.RealmUtils.findByEmail(realm, MINJI).realmGet$PUSH_SUBSCRIPTION_ID());
        // The stored push time must have moved past the backdated value, showing the registration
        // time was renewed.
        assertTrue(Long.parseLong(BizPref.Config.getPushTime(app)) > registered);

        // unread count: reading one of two mails leaves one for the badge and the drawer
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(com.brilalin.bizplay.collabo.R.id.mailContainer);
        // Waits for both mails and for a bound view holder at position 0, since the long click
        // needs a laid-out row.
        assertNotNull(await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null));
        // The long click selects the first row. The private actionModeCallback is then read by
        // reflection and its read action is invoked with a null mode and a RoboMenuItem carrying
        // action_read.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.brilalin.bizplay.collabo.R.id.llMailItem).performLongClick();
        java.lang.reflect.Field callback = MailActivity.class.getDeclaredField("actionModeCallback");
        callback.setAccessible(true);
        ((android.view.ActionMode.Callback) callback.get(activity)).onActionItemClicked(null, new org.robolectric.fakes.RoboMenuItem(com.brilalin.bizplay.collabo.R.id.action_read));
        android.view.ViewGroup bar = activity.findViewById(com.brilalin.bizplay.collabo.R.id.bottomMenuBar);
        // Scans the bottom bar for the tab whose first child reads "Mail" and whose visible second
        // child reads "1" (two unread minus one read). It returns null otherwise so await keeps
        // polling.
        assertNotNull("the mail tab of the bottom bar shows the count", await(() -> {
            for (int i = 0; i < bar.getChildCount(); i++) {
                android.view.ViewGroup tab = (android.view.ViewGroup) bar.getChildAt(i);
                if ("Mail".contentEquals(((android.widget.TextView) tab.getChildAt(0)).getText()) && tab.getChildCount() > 1
                        && tab.getChildAt(1).getVisibility() == android.view.View.VISIBLE && "1".contentEquals(((android.widget.TextView) tab.getChildAt(1)).getText())) return true;
            }
            return null;
        }));
        androidx.recyclerview.widget.RecyclerView drawer = activity.findViewById(com.brilalin.bizplay.collabo.R.id.navigationContainer);
        // The drawer row with view type 0 is the one expected to carry the unread count in tvBox.
        // Any other visible "1" does not count.
        assertNotNull("the drawer's account row shows the count", await(() -> {
            for (int i = 0; i < drawer.getChildCount(); i++) {
                android.widget.TextView count = drawer.getChildAt(i).findViewById(com.brilalin.bizplay.collabo.R.id.tvBox);
                if (count.getVisibility() == android.view.View.VISIBLE && "1".contentEquals(count.getText())
                        && drawer.getChildViewHolder(drawer.getChildAt(i)).getItemViewType() == 0) return true;
            }
            return null;
        }));
        realm.close();
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void writeScreenSendsThroughTheGateway() throws Exception {
        server.addAccount(MINJI, "Minji", "minji-pw");
        io.realm.Realm realm = signInWithMailAccount("minji-pw");
        MailActivity list = openMailScreen();
        list.findViewById(com.brilalin.bizplay.collabo.R.id.fabWrite).performClick();
        android.content.Intent compose = shadowOf(app).getNextStartedActivity();
        MailWriteActivity write = org.robolectric.Robolectric.buildActivity(MailWriteActivity.class, compose).setup().get();
        android.widget.EditText to = write.findViewById(com.brilalin.bizplay.collabo.R.id.etTo);
        to.setText(BOB);
        // IME_ACTION_DONE on the To field enters the typed address as a recipient before subject
        // and body are filled.
        to.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        ((android.widget.EditText) write.findViewById(com.brilalin.bizplay.collabo.R.id.etSubject)).setText("Budget");
        ((android.widget.EditText) write.findViewById(com.brilalin.bizplay.collabo.R.id.etContents)).setText("Numbers attached");
        // Idling the main looper lets pending UI work run before the send click. The same pattern
        // is needed before each confirm click in this file.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.widget.Toolbar) write.findViewById(com.brilalin.bizplay.collabo.R.id.toolbar)).getMenu()
                .findItem(com.brilalin.bizplay.collabo.R.id.action_send).getActionView().performClick();

        // Sending is asynchronous; the mail counts as sent once BOB's inbox on the server holds
        // exactly one mail.
        assertNotNull(await(() -> server.mailsIn(BOB, "inbox").size() == 1));
        JSONObject mail = server.mailsIn(BOB, "inbox").get(0);
        assertEquals("Budget", mail.getString("subject"));
        assertEquals("HTML", mail.getString("bodyType"));
        // The body is sent as HTML, with the typed text inside an element, hence the match on
        // ">Numbers attached<".
        assertTrue(mail.getString("body").contains(">Numbers attached<"));
        realm.close();
    }

    /** Taps the first mail of the list; the mail screen starts the detail screen, built here. */
    private MailContentsActivity openFirstMail(MailActivity activity) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(com.brilalin.bizplay.collabo.R.id.mailContainer);
        assertNotNull(await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.brilalin.bizplay.collabo.R.id.llMailItem).performClick();
        android.content.Intent open = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MailContentsActivity.class.getName(), open.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(MailContentsActivity.class, open).setup().get();
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void confidentialMailOpensAfterItsPassword() throws Exception {
        server.addAccount(MINJI, "Minji", "minji-pw");
        server.deliver(MINJI, BOB, "Bob", "Salaries", "<p>secret table</p>", true);
        io.realm.Realm realm = signInWithMailAccount("minji-pw");
        MailContentsActivity contents = openFirstMail(openMailScreen());

        // Read without waiting, since the dialog is shown while the detail screen is set up.
        MailSecurityPasswordDialog dialog = (MailSecurityPasswordDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(com.brilalin.bizplay.collabo.R.id.etPassword)).setText("wrong-pw");
        dialog.findViewById(com.brilalin.bizplay.collabo.R.id.tvConfirm).performClick();
        // A wrong password shows a new dialog instance. The identity comparison with the first
        // dialog tells the retry apart.
        MailSecurityPasswordDialog retry = await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != dialog
                ? (MailSecurityPasswordDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog() : null);
        assertNotNull("a wrong password asks again", retry);
        // The retry dialog carries the Korean message shown here, compared as exact text.
        assertEquals("비밀번호를 다시 확인하세요", ((android.widget.TextView) retry.findViewById(com.brilalin.bizplay.collabo.R.id.tvContent)).getText().toString());
        ((android.widget.EditText) retry.findViewById(com.brilalin.bizplay.collabo.R.id.etPassword)).setText("minji-pw");
        retry.findViewById(com.brilalin.bizplay.collabo.R.id.tvConfirm).performClick();
        android.widget.TextView title = contents.findViewById(team.flow.gktBizWorks.R.id.tvTitle);
        assertNotNull(await(() -> "Salaries".contentEquals(title.getText())));
        assertEquals("Bob", ((android.widget.TextView) contents.findViewById(com.brilalin.bizplay.collabo.R.id.tvSimpleSender)).getText().toString());
        // The HTML body is passed to the WebView through loadDataWithBaseURL, which the shadow
        // records.
        assertTrue("the HTML body is shown as HTML", shadowOf((android.webkit.WebView) contents.findViewById(com.brilalin.bizplay.collabo.R.id.contentsWebView))
                .getLastLoadDataWithBaseURL().data.contains("<p>secret table</p>"));
        realm.close();
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void typingARecipientListsTheEmployees() throws Exception {
        server.addAccount(MINJI, "Minji", "minji-pw");
        io.realm.Realm realm = signInWithMailAccount("minji-pw");
        openMailScreen().findViewById(com.brilalin.bizplay.collabo.R.id.fabWrite).performClick();
        MailWriteActivity write = org.robolectric.Robolectric.buildActivity(MailWriteActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        android.widget.EditText to = write.findViewById(com.brilalin.bizplay.collabo.R.id.etTo);
        to.requestFocus();
        to.setText("Lee");
        androidx.recyclerview.widget.RecyclerView found = write.findViewById(com.brilalin.bizplay.collabo.R.id.userContainer);
        // The result list must be visible and non-empty. Both are polled because the lookup is
        // asynchronous.
        assertNotNull("the employees are listed under To", await(() -> found.isShown() && found.getAdapter().getItemCount() > 0));
        realm.close();
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void secureComposeSendsAConfidentialMail() throws Exception {
        server.addAccount(MINJI, "Minji", "minji-pw");
        io.realm.Realm realm = signInWithMailAccount("minji-pw");
        // Built directly with MAIL_WRITE_TYPE "DEFAULT" instead of going through the list screen.
        android.content.Intent compose = new android.content.Intent(app, MailWriteActivity.class).putExtra("MAIL_WRITE_TYPE", "DEFAULT");
        MailWriteActivity write = org.robolectric.Robolectric.buildActivity(MailWriteActivity.class, compose).setup().get();
        // ivSecurity asks for confirmation in a MaterialDialog, and its positive button turns
        // secure mode on.
        write.findViewById(com.brilalin.bizplay.collabo.R.id.ivSecurity).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // secure mail goes to employees only: the recipient comes from the employee picker
        write.findViewById(com.brilalin.bizplay.collabo.R.id.ivAddTo).performClick();
        // The picker is started from the write activity, so its Intent is read from that
        // activity's shadow, not the application's.
        android.content.Intent picker = shadowOf(write).getNextStartedActivity();
        assertEquals(com.brilalin.bizplay.collabo.participant.EmplActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer is faked: one EWS_SEND_USER wrapped by Parceler under
        // "INVITE_USERS", delivered as RESULT_OK for the recorded Intent.
        android.content.Intent picked = new android.content.Intent().putExtra("INVITE_USERS", org.parceler.Parcels.wrap(
                new ArrayList<>(List.of(new com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER("Bob", BOB)))));
        shadowOf(write).receiveResult(picker, android.app.Activity.RESULT_OK, picked);
        ((android.widget.EditText) write.findViewById(com.brilalin.bizplay.collabo.R.id.etSubject)).setText("Salaries");
        ((android.widget.EditText) write.findViewById(com.brilalin.bizplay.collabo.R.id.etContents)).setText("The table");
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.widget.Toolbar) write.findViewById(com.brilalin.bizplay.collabo.R.id.toolbar)).getMenu()
                .findItem(com.brilalin.bizplay.collabo.R.id.action_send).getActionView().performClick();

        assertNotNull(await(() -> server.mailsIn(BOB, "inbox").size() == 1));
        // A mail sent in secure mode must reach BOB labelled "Confidential".
        assertEquals("Confidential", server.mailsIn(BOB, "inbox").get(0).getString("label"));
        realm.close();
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void drawerEmptiesTheDeletedItems() throws Exception {
        server.addAccount(MINJI, "Minji", "minji-pw");
        // The delivered mail is moved into MINJI's deleteditems folder through ApiUtils before the
        // screen opens. call fails the test if the move reports failure.
        String id = server.deliver(MINJI, BOB, "Bob", "Old news", "<p>gone</p>", false);
        Mail.Account minji = account(MINJI, "minji-pw");
        call(l -> ApiUtils.moveMails(minji, MINJI + "/deleteditems", List.of(new EWS_REQ_MAIL(id, "ck-" + id)), l));
        io.realm.Realm realm = signInWithMailAccount("minji-pw");
        MailActivity activity = openMailScreen();

        androidx.recyclerview.widget.RecyclerView drawer = activity.findViewById(com.brilalin.bizplay.collabo.R.id.navigationContainer);
        // Looks for the drawer row of view type 4 with tvDelete visible and returns that view
        // itself, which await passes through because it is neither null nor FALSE.
        android.view.View empty = await(() -> {
            for (int i = 0; i < drawer.getChildCount(); i++) {
                android.view.View delete = drawer.getChildAt(i).findViewById(com.brilalin.bizplay.collabo.R.id.tvDelete);
                if (delete.getVisibility() == android.view.View.VISIBLE && drawer.getChildViewHolder(drawer.getChildAt(i)).getItemViewType() == 4) return delete;
            }
            return null;
        });
        assertNotNull("the deleted items row offers to empty it", empty);
        // Emptying asks for confirmation; the positive button sends the request, and the server's
        // deleteditems folder must end up empty.
        empty.performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertNotNull(await(() -> server.mailsIn(MINJI, "deleteditems").isEmpty()));
        realm.close();
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void bodyLinksAndAttachmentOpen() throws Exception {
        server.addAccount(MINJI, "Minji", "minji-pw");
        // The body contains a phone number. The test feeds URLs straight to the WebViewClient
        // instead of rendering links.
        String id = server.deliver(MINJI, BOB, "Bob", "Report", "<p>Call 010-1234-5678</p>", false);
        server.attach(id, "report.pdf", "application/pdf", "%PDF-1.4".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        io.realm.Realm realm = signInWithMailAccount("minji-pw");
        MailContentsActivity contents = openFirstMail(openMailScreen());

        // body links
        android.webkit.WebView body = contents.findViewById(com.brilalin.bizplay.collabo.R.id.contentsWebView);
        android.webkit.WebViewClient links = shadowOf(body).getWebViewClient();
        // A tel: link is handled in the app and starts an ACTION_DIAL Intent.
        assertTrue(links.shouldOverrideUrlLoading(body, "tel:010-1234-5678"));
        assertEquals(android.content.Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        // A mailto: link opens MailWriteActivity with the address in SEND_TO_EMAIL.
        assertTrue(links.shouldOverrideUrlLoading(body, "mailto:" + BOB));
        android.content.Intent reply = shadowOf(app).getNextStartedActivity();
        assertEquals(MailWriteActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(BOB, reply.getStringExtra("SEND_TO_EMAIL"));
        // A link to the ep.groupware.example approval page is opened in WebViewer, on host
        // mportal.groupware.example, with the user id and mail password appended. For example,
        // "...NotifyMail.aspx?doc=7" becomes "...NotifyMail.aspx?doc=7&id=minji.kim&pw=minji-pw".
        assertTrue(links.shouldOverrideUrlLoading(body, "https://ep.groupware.example/WebSite/Approval/NotifyMail.aspx?doc=7"));
        android.content.Intent approval = shadowOf(app).getNextStartedActivity();
        assertEquals(com.brilalin.bizplay.collabo.WebViewer.class.getName(), approval.getComponent().getClassName());
        assertEquals("https://mportal.groupware.example/WebSite/Approval/NotifyMail.aspx?doc=7&id=minji.kim&pw=minji-pw", approval.getStringExtra("URL"));
        // The approval host appears only inside the query here, so the URL must pass through
        // unchanged: matching goes by host, not by substring.
        String elsewhere = "https://intranet.example/go?to=ep.groupware.example/WebSite/Approval/NotifyMail.aspx";
        assertTrue(links.shouldOverrideUrlLoading(body, elsewhere));
        assertEquals("a link on another host goes out as it is", elsewhere, shadowOf(app).getNextStartedActivity().getStringExtra("URL"));

        // the attachment (no document viewer for it) is uploaded and opened in the browser
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Advancing the main looper 300 ms runs delayed tasks, so the attachment row exists before
        // it is counted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        android.widget.LinearLayout attachments = contents.findViewById(com.brilalin.bizplay.collabo.R.id.llAttachContainer);
        assertEquals(1, attachments.getChildCount());
        attachments.getChildAt(0).performClick();
        android.content.Intent browser = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("mailAttachment", browser.getStringExtra("FID"));
        // The upload recorded by the gateway gives the file name and the download URL the browser
        // must be opened with; FID marks it as a mail attachment.
        org.json.JSONObject upload = gateway.store().select("uploads", u -> true).get(0);
        assertEquals("report.pdf", upload.getString("FILE_NM"));
        assertEquals(upload.getString("FILE_DOWN_URL"), browser.getStringExtra("URL"));
        realm.close();
    }

    @Test
    @org.robolectric.annotation.Config(application = com.brilalin.bizplay.collabo.Collabo.class)
    public void withoutAMailAccountTheDrawerLeadsToTheSettings() throws Exception {
        server.addAccount(MINJI, "Minji", "minji-pw");
        server.deliver(MINJI, BOB, "Bob", "Welcome", "<p>Hello</p>", false);
        BizPref.Config.setServerUrl(app, gateway.url());
        BizPref.Config.setUserId(app, "minji.kim");
        io.realm.Realm.init(app);
        com.brilalin.bizplay.collabo.realm.RealmUtils.clearRealm();
        org.robolectric.android.controller.ActivityController<MailActivity> screen =
                org.robolectric.Robolectric.buildActivity(MailActivity.class, new android.content.Intent(app, MailActivity.class)).setup();

        androidx.recyclerview.widget.RecyclerView drawer = screen.get().findViewById(com.brilalin.bizplay.collabo.R.id.navigationContainer);
        assertNotNull("the drawer holds the settings row alone", await(() -> drawer.getAdapter().getItemCount() == 1 && drawer.getChildCount() == 1));
        // Any ERROR-level log whose tag starts with the mail package name fails the test, with the
        // log message as the failure text.
        for (org.robolectric.shadows.ShadowLog.LogItem log : org.robolectric.shadows.ShadowLog.getLogs()) {
            assertTrue(log.msg, log.type != android.util.Log.ERROR || !log.tag.startsWith("com.brilalin.bizplay.collabo.mail"));
        }
        drawer.getChildAt(0).performClick();
        android.content.Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MailSettingActivity.class.getName(), open.getComponent().getClassName());

        // a company account is added there; back on the mail screen its inbox loads
        MailSettingActivity settings = org.robolectric.Robolectric.buildActivity(MailSettingActivity.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView accounts = settings.findViewById(com.brilalin.bizplay.collabo.R.id.mailContainer);
        // Polls until the settings list has bound its first row, since await returns the holder
        // once it is non-null.
        assertNotNull(await(() -> accounts.findViewHolderForAdapterPosition(0)));
        accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(com.brilalin.bizplay.collabo.R.id.llAccountBottom).performClick();
        // The account type chooser is answered directly with ACCOUNT_TYPE 1, which opens
        // MailAccountAddDialog.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("ACCOUNT_TYPE", 1));
        MailAccountAddDialog add = (MailAccountAddDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) add.findViewById(com.brilalin.bizplay.collabo.R.id.etId)).setText(MINJI);
        ((android.widget.EditText) add.findViewById(com.brilalin.bizplay.collabo.R.id.etPassword)).setText("minji-pw");
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per main-loop turn
        add.findViewById(com.brilalin.bizplay.collabo.R.id.tvConfirm).performClick();
        // The dialog closing is taken as the account having been added.
        assertNotNull(await(() -> !add.isShowing()));
        settings.finish();
        // Pausing and resuming the retained controller makes the mail screen reload with the new
        // account, whose inbox holds the one delivered mail.
        screen.pause().resume();
        androidx.recyclerview.widget.RecyclerView list = screen.get().findViewById(com.brilalin.bizplay.collabo.R.id.mailContainer);
        assertNotNull("the added account's inbox", await(() -> list.getAdapter().getItemCount() == 1));
        // This test keeps its ActivityController, so it takes the screen through pause, stop and
        // destroy at the end.
        screen.pause().stop().destroy();
    }
}
