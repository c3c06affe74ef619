/*
 * Covers the project participant pickers and the invite screen against a gateway server under
 * Robolectric. setUp makes minji.kim of company C0001 the current user and adds an active user,
 * Seo Yuna, to the store. Some tests open ParticipantList for project 1001 through
 * openParticipantList and reach pickers through click. Others build a screen directly from an
 * intent carrying project 1001 extras. Results are read from the finishing screen's result intent;
 * where a caller exists, they are handed back through receiveResult, and then the server store or
 * the caller's views are checked. tearDown idles the main looper before stopping the server.
 */
package com.brilalin.bizplay.collabo.participant;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.create.data.ParticipantParam;
import com.brilalin.bizplay.collabo.participant.invite.InviteListActivity;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

/**
 * The project's participant list opens the pickers of service users (ParticipantFlowSelectActivity)
 * and of employees (ParticipantEmplSelectActivity, behind the plan check); each lists its people
 * from the gateway stand-in and returns those checked, whom the project then holds; the assignee
 * picker (TaskChargerSelectActivity) lists the project's participants and returns those picked; the
 * invite screen (ParticipantInviteActivity) stores a link invitation (COLABO2_INVT_C001) and opens the
 * invited list (COLABO2_INVT_R002, InviteListActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantPickersTest {

    private GatewayServer server;
    private Context context;
    /**
     * Set only by openParticipantList; click and pickAndReturn read it, so tests using them must
     * open the list first.
     */
    private ParticipantList participants;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        BizPref.Config.setCompanyId(context, "C0001");
        // Seo Yuna is the user both picker tests search for by name and expect back as yuna.seo.
        server.store().insert("users", new JSONObject().put("USER_ID", "yuna.seo").put("USER_NAME", "Seo Yuna")
                .put("USER_EMAIL", "yuna.seo@brilalin.example").put("COMPANY_ID", "C0001").put("USE_YN", "Y"));
    }

    private void openParticipantList() throws Exception {
        Extra_ParticipantList extra = new Extra_ParticipantList(context);
        // Every screen in this class is tied to project 1001, the project whose members and
        // invitations the store holds.
        extra.param.setCollaboSrno("1001");
        participants = Robolectric.buildActivity(ParticipantList.class,
                new Intent(context, ParticipantList.class).putExtras(extra.getBundle())).setup().get();
        ListView list = participants.findViewById(R.id.lv_List);
        // The list is filled asynchronously; clicks wait until it shows at least four rows.
        waitFor(() -> list.getAdapter().getCount() >= 4);
    }

    @Test
    public void scheduleAssigneePickerReturnsThePickedParticipant() throws Exception {
        // WriteSchedule takes this result (requestParticipantsDelete), but its form has no row that
        // starts the picker: it is started here with the extras the picker reads.
        Intent intent = new Intent(context, TaskChargerSelectActivity.class).putExtra("TYPE", "SCHEDULE_WRITE")
                .putExtra("COLABO_SRNO", "1001").putParcelableArrayListExtra(WriteSchedule.class.getSimpleName(), new ArrayList<Participant>());
        TaskChargerSelectActivity screen = Robolectric.buildActivity(TaskChargerSelectActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvParticipant);
        // The picker loads the project's participants asynchronously, and at least two rows are
        // expected before picking.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Laying the list out creates its child rows, which the loop below then searches.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Only laid-out children are searched; each row whose name reads Lee Junho is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null && "Lee Junho".equals(name.getText().toString())) list.getChildAt(i).performClick();
        }
        // Confirming brings up an AlertDialog, and its positive button is what sets the result and
        // finishes the screen.
        screen.findViewById(R.id.llConfirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work queued by the dialog click, so the result is in place before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        ArrayList<Participant> chargers = result.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
        assertEquals(1, chargers.size());
        // Lee Junho's user id is junho.lee, the one participant picked.
        assertEquals("junho.lee", chargers.get(0).getUserId());
        // The same single pick is also reported under INSERT_LIST.
        assertEquals(1, result.getParcelableArrayListExtra("INSERT_LIST").size());
    }

    @Test
    public void inviteScreenStoresTheLinkAndOpensTheInvitedList() throws Exception {
        // One invitation stored for project 1001, so the screen's invited count should read 1.
        server.store().insert("projectInvites", new JSONObject().put("COLABO_SRNO", "1001").put("KIND", "INVITE")
                .put("MEMBER_ID", "sora.park@harbor.example").put("NAME", "Park Sora").put("EMAIL", "sora.park@harbor.example"));
        ParticipantInviteActivity screen = inviteScreen();
        TextView invited = screen.findViewById(R.id.iv_use_invite_address_count);
        waitFor(() -> "1".equals(invited.getText().toString()));
        assertEquals("1", invited.getText().toString());

        // Tapping the link row makes the server store a link for the project, and a share dialog
        // then shows.
        screen.findViewById(R.id.link_layout).performClick();
        waitFor(() -> shareButton() != null);
        // The first stored link for project 1001 is the one just created; its type is expected to
        // be CI.
        JSONObject link = server.store().findAll("projectLinks", "COLABO_SRNO", "1001").get(0);
        assertEquals("CI", link.optString("INVITE_TYPE"));
        shareButton().performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        // The shared text ends with the link's INVITE_KEY, tying the sent message to the stored
        // link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link.optString("INVITE_KEY")));

        // The invited-count row opens InviteListActivity, which lists the one stored invitation.
        screen.findViewById(R.id.tv_use_invite_address).performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(InviteListActivity.class.getName(), list.getComponent().getClassName());
        InviteListActivity invitedList = Robolectric.buildActivity(InviteListActivity.class, list).setup().get();
        assertEquals(1, ((ListView) invitedList.findViewById(R.id.lvInviteList)).getAdapter().getCount());
    }

    @Test
    public void smsInvitePicksPhoneContactsForTheInviteScreen() throws Exception {
        PhoneContactsProvider.install();
        ParticipantInviteActivity screen = inviteScreen();
        // The first child of the SMS row holds its label, which must read Text message.
        assertEquals("Text message", ((TextView) ((android.view.ViewGroup) screen.findViewById(R.id.sms_layout)).getChildAt(0)).getText().toString());
        screen.findViewById(R.id.sms_layout).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(InviteContactActivity.class.getName(), picker.getComponent().getClassName());
        InviteContactActivity contacts = Robolectric.buildActivity(InviteContactActivity.class, picker).setup().get();
        ListView list = contacts.findViewById(R.id.lv_participant);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 of the two phone contacts is picked; its user id is the phone number 01087654321.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per main-loop turn
        contacts.findViewById(R.id.btn_InviteParticipant).performClick();

        assertTrue(contacts.isFinishing());
        Intent result = shadowOf(contacts).getResultIntent();
        ArrayList<Participant> picked = result.getParcelableArrayListExtra(InviteContactActivity.class.getSimpleName());
        assertEquals("01087654321", picked.get(0).getUserId());
        // Handing the picker's result back fills the invite screen's selection, which Done then
        // returns as ParticipantParam entries.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
        screen.findViewById(R.id.tv_SelectDone).performClick();
        ArrayList<ParticipantParam> invitees = shadowOf(screen).getResultIntent()
                .getParcelableArrayListExtra(ParticipantInviteActivity.class.getSimpleName());
        assertEquals(1, invitees.size());
        assertEquals("01087654321", invitees.get(0).receiverId);

        // The room sends the invitees (COLABO2_SENDIENCE_C001): the phone invitation keeps its number and shows in the invited list.
        Extra_DetailView extra = new Extra_DetailView(context);
        // A DetailView for project 1001 receives the invite screen's result directly through
        // onActivityResult with request code 2000.
        extra.param.setCollaboSrno("1001");
        DetailView room = Robolectric.buildActivity(DetailView.class, new Intent(context, DetailView.class).putExtras(extra.getBundle())).setup().get();
        room.onActivityResult(2000, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // Sending is asynchronous; the test waits until the store holds an invitation with the
        // phone number.
        waitFor(() -> !server.store().findAll("projectInvites", "PHONE", "01087654321").isEmpty());
        // A fresh invite screen reads the invitations again; in this test only the phone
        // invitation exists, so the count reads 1.
        TextView invited = inviteScreen().findViewById(R.id.iv_use_invite_address_count);
        waitFor(() -> "1".equals(invited.getText().toString()));
        assertEquals("1", invited.getText().toString());
    }

    @Test
    public void groupwareContactPickerInvitesThePickedUser() throws Exception {
        // Nothing in the app starts ParticipantSelectActivity: started here with the project's extras.
        server.store().insert("groupwareUsers", new JSONObject().put("GROUP_ID", "G1").put("USER_ID", "gw.kang")
                .put("USER_NAME", "Kang Dami").put("DEPARTMENT_NAME", "Finance").put("EMAIL", "dami@groupware.example"));
        // Groupware requests go to the same server, which holds the seeded groupware user gw.kang.
        BizPref.Config.setGroupwareGatewayUrl(context, server.url());
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setCollaboSrno("1001");
        ParticipantSelectActivity screen = Robolectric.buildActivity(ParticipantSelectActivity.class,
                new Intent(context, ParticipantSelectActivity.class).putExtras(extra.getBundle())).setup().get();
        ListView list = screen.findViewById(R.id.lv_participant);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
        // Row 0 is the only groupware user seeded, Kang Dami.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        screen.findViewById(R.id.btn_InviteParticipant).performClick();

        // Inviting is asynchronous; the wait ends when an invitation for gw.kang appears, which
        // must belong to project 1001.
        waitFor(() -> !server.store().findAll("projectInvites", "MEMBER_ID", "gw.kang").isEmpty());
        assertEquals("1001", server.store().findAll("projectInvites", "MEMBER_ID", "gw.kang").get(0).optString("COLABO_SRNO"));
    }

    /** The invite screen with the project's extras (nothing in the app starts it; DetailView reads its result). */
    private ParticipantInviteActivity inviteScreen() {
        Extra_DetailView extra = new Extra_DetailView(context);
        // Both the project number and its title go into the extras the invite screen reads.
        extra.param.setCollaboSrno("1001");
        extra.param.setProjectTitle("Product launch");
        return Robolectric.buildActivity(ParticipantInviteActivity.class,
                new Intent(context, ParticipantInviteActivity.class).putExtras(extra.getBundle())).setup().get();
    }

    @After
    public void tearDown() {
        // Pending clicks and callbacks are run first so none outlive the server stopped below.
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife take clicks again for the next test
        server.stop();
    }

    @Test
    public void serviceUserPickerReturnsThePickedUser() throws Exception {
        openParticipantList();
        Intent picker = click(R.id.ll_InviteFlow);
        assertEquals(ParticipantFlowSelectActivity.class.getName(), picker.getComponent().getClassName());
        ParticipantFlowSelectActivity screen = Robolectric.buildActivity(ParticipantFlowSelectActivity.class, picker).setup().get();

        // The flow picker is passed where pickAndReturn takes ParticipantEmplSelectActivity, which
        // compiles only because it is a subtype.
        pickAndReturn(screen, picker, "Seo Yuna", "yuna.seo");
    }

    @Test
    public void employeePickerNeedsAPaidPlanAndReturnsThePickedEmployee() throws Exception {
        openParticipantList();
        // With no paid plan in the store, the employee row leads to RestrictionActivity instead of
        // the picker.
        Intent restriction = click(R.id.ll_InviteEmpl);
        assertEquals(RestrictionActivity.class.getName(), restriction.getComponent().getClassName());

        // Once company C0001 is on a PAID contract, the same row opens the employee picker.
        server.store().setPlan("C0001", "CONTRACT_TYPE", "PAID");
        Intent picker = click(R.id.ll_InviteEmpl);
        assertEquals(ParticipantEmplSelectActivity.class.getName(), picker.getComponent().getClassName());
        ParticipantEmplSelectActivity screen = Robolectric.buildActivity(ParticipantEmplSelectActivity.class, picker).setup().get();

        pickAndReturn(screen, picker, "Seo Yuna", "yuna.seo");
    }

    /** Checks the row of the name, confirms, hands the result to the list and waits for the project to hold the user. */
    private void pickAndReturn(ParticipantEmplSelectActivity screen, Intent picker, String name, String userId) throws Exception {
        ListView list = screen.findViewById(R.id.lv_List);
        // Rows load asynchronously, so the test waits until some row's text starts with the name
        // before clicking it.
        waitFor(() -> position(list, name) >= 0);
        int row = position(list, name);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        screen.findViewById(R.id.tv_SelectDone).performClick();

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // The result key is the runtime class's simple name, so the same read works for either
        // picker subtype.
        ArrayList<Participant> picked = result.getParcelableArrayListExtra(screen.getClass().getSimpleName());
        assertEquals(1, picked.size());
        assertEquals(userId, picked.get(0).getUserId());

        // The list gets the result as though the picker returned RESULT_OK, and it then adds the
        // user to the project on the server.
        shadowOf(participants).receiveResult(picker, Activity.RESULT_OK, result);
        // members() is the MEMBERS array as text, so the check is a substring match on the user
        // id.
        waitFor(() -> members().contains(userId));
        assertTrue(members().contains(userId));
    }

    /** The share button of the invite link dialog, once shown. */
    private static View shareButton() {
        // Returns the first dialog that is still showing and holds the share button, or null,
        // which lets waitFor poll until the dialog appears.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            View button = dialog.findViewById(R.id.btn_InviteShare);
            if (button != null && dialog.isShowing()) return button;
        }
        return null;
    }

    private String members() {
        // Any failure, such as a missing project row or a missing MEMBERS array, gives an empty
        // string, so the membership check stays false instead of throwing.
        try {
            return server.store().find("projects", "PROJECT_SRNO", "1001").getJSONArray("MEMBERS").toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Matches on the start of each item's string form; returns -1 when no row matches yet.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(name)) return i;
        }
        return -1;
    }

    /** Clicks a row of the invite overlay and waits for the screen it starts. */
    private Intent click(int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per main-loop turn
        participants.findViewById(id).performClick();
        // A one-slot array holds the intent because the lambda can only assign through an
        // effectively final reference.
        Intent[] started = new Intent[1];
        // Each poll takes the next started activity off the queue, so the returned intent is the
        // first screen started after the click.
        waitFor(() -> (started[0] = shadowOf(participants).getNextStartedActivity()) != null);
        return started[0];
    }
}
