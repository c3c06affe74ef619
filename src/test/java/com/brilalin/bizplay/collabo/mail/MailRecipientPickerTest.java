/*
 * Tests the mail writer's add-recipient flow under Robolectric. Each test seeds one source: a mail
 * gateway server with contact groups, the phone contacts provider, or the organisation gateway. It
 * then opens MailWriteActivity and uses choose to click the To button and a dialog row, and builds
 * the picker from the intent the writer started. Rows are reached through row, which forces a
 * layout pass, and the Invite bar confirms the pick. assertReturned checks that exactly one
 * EWS_SEND_USER came back, feeds it to the writer, and waits for the name under To. setUp gives
 * every test an empty Realm holding one current account for COMPANY_MAIL.
 */
package com.brilalin.bizplay.collabo.mail;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.participant.ContactActivity;
import com.brilalin.bizplay.collabo.participant.EmplActivity;
import com.brilalin.bizplay.collabo.participant.EwsContactActivity;
import com.brilalin.bizplay.collabo.participant.PhoneContactsProvider;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import stubs.gateway.GatewayServer;
import stubs.mailgateway.MailGatewayServer;

/**
 * The mail writer's recipient button: InviteDialog offers the organisation (EmplActivity), the company
 * contacts (EwsContactActivity, for a company account) and the phone contacts (ContactActivity); each
 * picker lists its source and returns the people picked (INVITE_USERS), which the writer shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Collabo.class)
public class MailRecipientPickerTest {

    /** The seeded company user (Harbor Partners) whose sign-in id is the company mail address. */
    private static final String COMPANY_MAIL = "dawon.kang@harbor.example";

    private Application app;
    /**
     * Both servers stay null unless a test starts them, so tearDown stops only the ones that ran.
     */
    private MailGatewayServer mailGateway;
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        app = RuntimeEnvironment.getApplication();
        // Realm has to be initialised before RealmUtils clears it or saves the account.
        Realm.init(app);
        // Clearing first keeps accounts saved by an earlier test from carrying over into this one.
        RealmUtils.clearRealm();
        RealmUtils.saveAccount(new Mail.Account(COMPANY_MAIL, "pw", 1), 0);
        // Making the saved account current lets the writer and the company-contacts picker act for
        // COMPANY_MAIL.
        BizPref.Config.setCurrentEmail(app, COMPANY_MAIL);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife take clicks again for the next test
        // Servers are stopped after the looper is idled, so queued work finishes before its server
        // goes away.
        if (mailGateway != null) mailGateway.stop();
        if (gateway != null) gateway.stop();
    }

    @Test
    public void companyAccountPicksRecipientsFromTheCompanyContacts() throws Exception {
        // Two contacts go into the Team group and one into Family, so a picker that opens on Team
        // shows exactly two rows.
        mailGateway = MailGatewayServer.start();
        mailGateway.addAccount(COMPANY_MAIL, "Kang Dawon", "pw");
        String team = mailGateway.addContactGroup(COMPANY_MAIL, "Team");
        mailGateway.addContact(COMPANY_MAIL, team, "Alice Lee", "Corp", "alice@corp.test", "010-1111-2222");
        mailGateway.addContact(COMPANY_MAIL, team, "Carol Kim", "Corp", "carol@corp.test", "");
        mailGateway.addContact(COMPANY_MAIL, mailGateway.addContactGroup(COMPANY_MAIL, "Family"), "Dan", "", "dan@home.test", "");
        // Both the mail gateway and groupware addresses point at the same server, which answers
        // both kinds of request.
        Conf.MAIL_GATEWAY_URL = mailGateway.url();
        Conf.GROUPWARE_URL = mailGateway.url();
        // The general gateway is needed here only for the sign-in that follows.
        gateway = GatewayServer.start();
        BizPref.Config.setServerUrl(app, gateway.url());
        LoginByAll login = Robolectric.buildActivity(LoginByAll.class).setup().get();   // signs in with the mail address
        ((EditText) login.findViewById(R.id.inc_edittext_enter_id)).setText(COMPANY_MAIL);
        ((EditText) login.findViewById(R.id.inc_edittext_enter_pwd)).setText("dawon-pass-4");
        // Sign-in finishes asynchronously, so the test waits until the stored user id becomes the
        // mail address before opening the writer.
        login.findViewById(R.id.btn_Enterlogin).performClick();
        waitFor(() -> COMPANY_MAIL.equals(BizPref.Config.getUserId(app)));

        MailWriteActivity writer = writer();
        Intent picker = choose(writer, R.id.llEwsContacts);
        assertEquals(EwsContactActivity.class.getName(), picker.getComponent().getClassName());
        // SELECT is the mode in which the contacts screen returns picked people instead of acting
        // on them.
        assertEquals(EwsContactActivity.ContactItemType.SELECT, picker.getSerializableExtra("CONTACT_ITEM_TYPE"));
        EwsContactActivity contacts = Robolectric.buildActivity(EwsContactActivity.class, picker).setup().get();
        RecyclerView list = contacts.findViewById(R.id.contactContainer);
        // Contacts load asynchronously; the count of 2 is Team's two contacts, and Dan of Family
        // is not among them.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Team", ((TextView) contacts.findViewById(R.id.tvContactFolder)).getText().toString());
        // The Invite bar stays hidden while nobody is picked; clicking a row is what brings it up.
        assertEquals(View.GONE, contacts.findViewById(R.id.rlInvite).getVisibility());

        row(list, 1).performClick();
        contacts.findViewById(R.id.rlInvite).performClick();

        assertReturned(writer, picker, contacts, "carol@corp.test", "Carol Kim");
    }

    @Test
    public void companyContactWithoutMailIsPassedOver() throws Exception {
        mailGateway = MailGatewayServer.start();
        mailGateway.addAccount(COMPANY_MAIL, "Kang Dawon", "pw");
        String team = mailGateway.addContactGroup(COMPANY_MAIL, "Team");
        mailGateway.addContact(COMPANY_MAIL, team, "Bora Han", "Corp", "", "010-3333-4444");
        mailGateway.addContact(COMPANY_MAIL, team, "Carol Kim", "Corp", "carol@corp.test", "");
        Conf.MAIL_GATEWAY_URL = mailGateway.url();
        Conf.GROUPWARE_URL = mailGateway.url();
        // No sign-in runs here: setting the user id directly is enough for the contacts picker to
        // query the server.
        BizPref.Config.setUserId(app, COMPANY_MAIL);

        MailWriteActivity writer = writer();
        Intent picker = choose(writer, R.id.llEwsContacts);
        EwsContactActivity contacts = Robolectric.buildActivity(EwsContactActivity.class, picker).setup().get();
        RecyclerView list = contacts.findViewById(R.id.contactContainer);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).performClick();   // no mail address: nobody to send to
        // Bora Han has only a phone number, so clicking that row leaves the Invite bar hidden.
        assertEquals(View.GONE, contacts.findViewById(R.id.rlInvite).getVisibility());
        row(list, 1).performClick();
        contacts.findViewById(R.id.rlInvite).performClick();

        assertReturned(writer, picker, contacts, "carol@corp.test", "Carol Kim");
    }

    @Test
    public void phoneContactsArePickedAsRecipients() throws Exception {
        // The installed provider supplies the two phone contacts the list shows, one of them Hana
        // Choi.
        PhoneContactsProvider.install();

        MailWriteActivity writer = writer();
        Intent picker = choose(writer, R.id.llContacts);
        assertEquals(ContactActivity.class.getName(), picker.getComponent().getClassName());
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, picker).setup().get();
        RecyclerView list = contacts.findViewById(R.id.contactContainer);
        // Checked without waiting, so the list is already filled once setup returns.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, contacts.findViewById(R.id.rlInvite).getVisibility());   // nobody picked: no Invite bar

        row(list, 0).performClick();
        contacts.findViewById(R.id.rlInvite).performClick();

        assertReturned(writer, picker, contacts, "hana@phone.test", "Hana Choi");
    }

    @Test
    public void organisationMembersArePickedAsRecipients() throws Exception {
        // The organisation picker reads its departments from this gateway as user junho.lee of
        // company C0001.
        gateway = GatewayServer.start();
        BizPref.Config.setServerUrl(app, gateway.url());
        BizPref.Config.setUserId(app, "junho.lee");
        BizPref.Config.setCompanyId(app, "C0001");

        MailWriteActivity writer = writer();
        Intent picker = choose(writer, R.id.llEmpl);
        assertEquals(EmplActivity.class.getName(), picker.getComponent().getClassName());
        EmplActivity empl = Robolectric.buildActivity(EmplActivity.class, picker).setup().get();
        RecyclerView list = empl.findViewById(R.id.departmentVerticalContainer);
        waitFor(() -> list.getAdapter().getItemCount() == 2);   // Product, Sales under the root
        assertEquals("Product", text(row(list, 0), R.id.tv_Name));
        row(list, 0).performClick();                             // Product: Mobile team and Kim Minji
        // The row count is 2 both before and after the click, so the wait also checks the name in
        // row 1 to tell that Product's contents replaced the root.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "Kim Minji".equals(text(row(list, 1), R.id.tv_Name)));

        row(list, 1).performClick();
        // Row 1 (Kim Minji) is the one picked; the Invite bar returns her.
        empl.findViewById(R.id.rlInvite).performClick();

        assertReturned(writer, picker, empl, "minji.kim@brilalin.example", "Kim Minji");
    }

    /** The picker finished with the one person picked, and the writer shows that person in To. */
    private void assertReturned(MailWriteActivity writer, Intent picker, Activity screen, String email, String name) throws Exception {
        // The picker must finish on its own after Invite, with its result already set.
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // The picked people travel as a Parceler-wrapped list under INVITE_USERS and are unwrapped
        // back to EWS_SEND_USER objects.
        List<EWS_SEND_USER> picked = Parcels.unwrap(result.getParcelableExtra("INVITE_USERS"));
        assertEquals(1, picked.size());
        assertEquals(email, picked.get(0).EMAIL);

        // The result is delivered to the writer as though the picker had returned RESULT_OK for
        // the intent it started.
        shadowOf(writer).receiveResult(picker, Activity.RESULT_OK, result);
        ViewGroup to = writer.findViewById(R.id.rlToContainer);
        // The wait is followed by the same check as an assertion, so the outcome is asserted
        // whether or not waitFor fails on timeout.
        waitFor(() -> texts(to).contains(name));
        assertTrue(texts(to).contains(name));
    }

    private MailWriteActivity writer() {
        // DEFAULT opens a new, empty mail rather than a reply or forward.
        Intent write = new Intent(app, MailWriteActivity.class).putExtra("MAIL_WRITE_TYPE", "DEFAULT");
        return Robolectric.buildActivity(MailWriteActivity.class, write).setup().get();
    }

    /** Recipient button, then the dialog's row: the picker the writer starts. */
    private Intent choose(MailWriteActivity writer, int rowId) {
        // Pending main-loop work is run first, so the writer's click handler accepts the To button
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        writer.findViewById(R.id.ivAddTo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View choice = dialog.findViewById(rowId);
        // The row must be visible: for example, the company-contacts row is expected here because
        // the current account is a company account.
        assertEquals(View.VISIBLE, choice.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per main-loop turn
        choice.performClick();
        // The started-for-result intent is taken off Robolectric's queue, so each call returns
        // only the picker this click started.
        return shadowOf(writer).getNextStartedActivityForResult().intent;
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at 720 by 1280 first. A position outside the laid-out rows gives a null holder and fails
     * here.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Collects the text of every TextView under a view in depth-first order, each followed by a
     * newline. For a group holding "Carol Kim" and "To", it returns "Carol Kim\nTo\n"; views that
     * are neither TextView nor ViewGroup add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
