/*
 * Runs the schedule detail screen against a local mail gateway server that holds one account and
 * its calendar items. setUp gives the server the app's encryption key and points both the mail
 * gateway and groupware URLs at it. It clears Realm, saves the account with its password encrypted
 * under that key and makes it the current email. It then adds one schedule with a body and two
 * attendees and keeps the returned item id. Each test opens ScheduleDetailActivity with an item id
 * extra and waits until the title shows the subject. It then checks the fields, the memo text,
 * deletion through two dialogs, or the attendee list screen.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.realm.RealmUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import io.realm.Realm;
import stubs.mailgateway.MailGatewayServer;

/** The groupware (EWS) schedule the calendar opens: its detail and its delete, through the mail gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailActivityTest {

    /**
     * The address used for the Realm account, the current-email preference and every server
     * account and schedule call.
     */
    private static final String ALICE = "alice@corp.test";

    private MailGatewayServer server;
    private Context context;
    /**
     * Id the server assigned to the schedule added in setUp; the detail Intent passes it as
     * SCHEDULE_ITEM_ID.
     */
    private String itemId;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        context = RuntimeEnvironment.getApplication();
        server = MailGatewayServer.start();
        // The server is given the same key the app uses to encrypt the account password saved
        // below.
        server.setEncryptKey(BizPref.Config.getEncryptKey(context));
        server.addAccount(ALICE, "Alice", "alice-pw");
        // Both URLs are static Conf fields, so they are set again in every setUp to the server
        // started for that test.
        Conf.MAIL_GATEWAY_URL = server.url();
        Conf.GROUPWARE_URL = server.url();
        Realm.init(context);
        // Cleared before saving, so accounts stored by earlier tests don't sit alongside this one.
        RealmUtils.clearRealm();
        // The password is stored encrypted under the app's key rather than in plain text.
        RealmUtils.saveAccount(new Mail.Account(ALICE, AES256Util.encrypt("alice-pw", BizPref.Config.getEncryptKey(context)), 1), 0);
        BizPref.Config.setCurrentEmail(context, ALICE);
        // Times are ISO UTC strings; the body text and the two attendees feed the memo, the
        // attendee count and the attendee list checked below.
        itemId = server.addSchedule(ALICE, new JSONObject().put("subject", "Budget review").put("location", "Room 7")
                .put("start", "2026-12-14T01:00:00Z").put("end", "2026-12-14T02:00:00Z").put("calendarItemType", "Single")
                .put("isAllDayEvent", "false").put("freeBusyStatus", "Busy").put("sensitivity", "Normal").put("reminderIsSet", "false")
                .put("body", new JSONObject().put("text", "Numbers for Q1"))
                .put("attendees", new JSONObject().put("list", new JSONArray()
                        .put(new JSONObject().put("email", "bob@corp.test").put("name", "Bob"))
                        .put(new JSONObject().put("email", "carol@corp.test").put("name", "Carol")))));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The title is filled only after the item is fetched, so a matching title marks the screen as
     * loaded.
     */
    private ScheduleDetailActivity openDetail() throws InterruptedException {
        ScheduleDetailActivity activity = Robolectric.buildActivity(ScheduleDetailActivity.class,
                new Intent(context, ScheduleDetailActivity.class).putExtra("SCHEDULE_ITEM_ID", itemId)).setup().get();
        TextView title = activity.findViewById(R.id.tv_TitleSchedule);
        waitFor(() -> "Budget review".equals(title.getText().toString()));
        return activity;
    }

    @Test
    public void detailShowsTheItemAndDeleteRemovesIt() throws Exception {
        ScheduleDetailActivity activity = openDetail();

        assertEquals("Budget review", ((TextView) activity.findViewById(R.id.tv_TitleSchedule)).getText().toString());
        assertEquals("Room 7", ((TextView) activity.findViewById(R.id.tv_PlaceName)).getText().toString());
        // The expected count label corresponds to the two entries in the schedule's attendee list.
        assertEquals("2명", ((TextView) activity.findViewById(R.id.tv_AttendCount)).getText().toString());

        // The menu is a plain AlertDialog; item index 1 leads to a MaterialDialog confirmation
        // whose positive button carries out the delete.
        activity.findViewById(R.id.rl_Menu).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(1);
        // Idling the main looper lets the confirmation dialog be shown before it is fetched as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The screen finishing is the signal that the delete has returned, so the server is
        // checked only after it.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // An empty list means the schedule was removed on the server, not just hidden on screen.
        assertTrue(server.schedulesOf(ALICE).isEmpty());
    }

    @Test
    public void invitationMemoShowsItsLabelsInPlaceOfTheirLinks() throws Exception {
        // An invitation's memo: the answer link comes before the details link.
        String invitation = server.addSchedule(ALICE, new JSONObject().put("subject", "Launch party")
                .put("start", "2026-12-15T01:00:00Z").put("end", "2026-12-15T02:00:00Z").put("calendarItemType", "Single")
                .put("isAllDayEvent", "false").put("freeBusyStatus", "Busy").put("sensitivity", "Normal").put("reminderIsSet", "false")
                .put("body", new JSONObject().put("text", "예 <https://calendar.test/yes>\n추가 세부정보 » <https://calendar.test/more>")));
        // Opened by the invitation's own id, so the schedule from setUp plays no part here.
        ScheduleDetailActivity activity = Robolectric.buildActivity(ScheduleDetailActivity.class,
                new Intent(context, ScheduleDetailActivity.class).putExtra("SCHEDULE_ITEM_ID", invitation)).setup().get();
        TextView title = activity.findViewById(R.id.tv_TitleSchedule);
        waitFor(() -> "Launch party".equals(title.getText().toString()));

        // Each memo line keeps its label and drops the angle-bracketed link, so two link lines
        // become two lines holding only their labels.
        assertEquals("예\n추가 세부정보 »", ((TextView) activity.findViewById(R.id.tv_Memo)).getText().toString());
    }

    @Test
    public void attendeeRowOpensTheAttendeeList() throws Exception {
        ScheduleDetailActivity activity = openDetail();
        activity.findViewById(R.id.fl_AddAttend).performClick();
        // The click only records the started Intent, which shadowOf reads back without launching
        // anything.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleAttendActivity.class.getName(), opened.getComponent().getClassName());

        // Building the attendee screen from that same Intent shows the Intent carries what the
        // list needs; its two rows match the two attendees added in setUp.
        ScheduleAttendActivity attend = Robolectric.buildActivity(ScheduleAttendActivity.class, opened).setup().get();
        androidx.recyclerview.widget.RecyclerView list = attend.findViewById(R.id.recycerView);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
