/*
 * Drives several settings screens under Robolectric against a GatewayServer started in setUp and
 * stopped in tearDown: home tab order, employee invitation and join approval, the app lock code,
 * the theme and the list display type. Each test builds its activities itself and acts through
 * clicks or direct handler calls. It then checks either the server's stored tables or the BizPref
 * values. Steps that depend on the server are awaited with waitFor, and local preference writes
 * are asserted at once. Two private helpers lay out the invitation list to reach its first email
 * field and drain the main looper.
 */
package com.brilalin.bizplay.collabo.config;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.IntroActivity;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.adapter.HomeScreenAdapter;
import com.brilalin.bizplay.collabo.config.adapter.item.AwaitingApprovalItem;
import com.brilalin.bizplay.collabo.home.HomeActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenSetActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

/** Jobs of the settings: home tab order, employee invitation, app lock, theme. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        // The find calls on userHomeScreens look rows up by this same user id.
        BizPref.Config.setUserId(context, "minji.kim");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeOrderIsSavedOnDone() throws Exception {
        ActivityController<ConfigHomeSetting> controller = Robolectric.buildActivity(ConfigHomeSetting.class).setup();
        ConfigHomeSetting activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.homeContainer);
        HomeScreenAdapter adapter = (HomeScreenAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == 9); // 7 tabs between two padding rows

        // The same menu item is selected twice. The first selection enters edit mode, and the
        // second ends it and triggers the save.
        MenuItem edit = shadowOf(activity).getOptionsMenu().findItem(R.id.action_edit);
        activity.onOptionsItemSelected(edit);
        assertTrue(adapter.moveItem(1, 2)); // Projects after Chats
        activity.onOptionsItemSelected(edit); // done: saved
        // Polls until the server holds a home-screen row for the user; the row is read again
        // afterwards to inspect its list.
        waitFor(() -> server.store().find("userHomeScreens", "USER_ID", "minji.kim") != null);

        // Adapter position 0 is a padding row, so saved index 0 matches adapter position 1. After
        // the move, the tab that was at position 2 comes first. The second entry's OTPT_SQNC is
        // expected to be 2, so the stored sequence counts from 1.
        JSONArray saved = server.store().find("userHomeScreens", "USER_ID", "minji.kim").getJSONArray("SCRN_LIST");
        assertEquals("CHAT", saved.getJSONObject(0).getString("SCRN_CD"));
        assertEquals("PROJECT", saved.getJSONObject(1).getString("SCRN_CD"));
        assertEquals("2", saved.getJSONObject(1).getString("OTPT_SQNC"));
    }

    @Test
    public void inviteEmailIsStoredByTheServer() throws Exception {
        BizPref.Config.setShareUrl(context, "https://share.example/join");
        InvitationEmployeeActivity activity = Robolectric.buildActivity(InvitationEmployeeActivity.class).setup().get();
        // firstEmailRow forces a layout pass, because the first email field exists only after the
        // list has laid out its children.
        EditText email = firstEmailRow(activity);

        email.setText("new.person@brilalin.example");
        // The invite is sent by passing the rlInvite view straight to onViewClick.
        activity.onViewClick(activity.findViewById(R.id.rlInvite));
        // This test sets no company id, so the C0001 checked below does not come from setUp.
        waitFor(() -> server.store().table("teamInvitations").length() > 0);

        JSONObject invitation = server.store().table("teamInvitations").getJSONObject(0);
        assertEquals("new.person@brilalin.example", invitation.getString("EML"));
        assertEquals("C0001", invitation.getString("COMPANY_ID"));
    }

    @Test
    public void invalidEmailKeepsTheInviteButtonOff() throws Exception {
        BizPref.Config.setShareUrl(context, "https://share.example/join");
        InvitationEmployeeActivity activity = Robolectric.buildActivity(InvitationEmployeeActivity.class).setup().get();
        EditText email = firstEmailRow(activity);

        email.setText("not-an-address");
        // The click is still made so the test can show that an invalid address sends nothing.
        activity.onViewClick(activity.findViewById(R.id.rlInvite));
        // Draining the main looper lets any queued send run before the invitation table is counted
        // as empty.
        idle();

        TextView invite = activity.findViewById(R.id.tvInvite);
        // The invite label is expected to keep the colour #393668.
        assertEquals(Color.parseColor("#393668"), invite.getCurrentTextColor());
        assertEquals(0, server.store().table("teamInvitations").length());
    }

    @Test
    public void appLockIsSetThenAskedOnReturn() {
        LockScreenSetActivity set = Robolectric.buildActivity(LockScreenSetActivity.class).setup().get();
        EditText password = set.findViewById(R.id.etPassword);
        // The same code is entered twice with a confirm after each; the second entry must match
        // the first.
        password.setText("1234");
        set.findViewById(R.id.btnConfirm).performClick();
        password.setText("1234");
        set.findViewById(R.id.btnConfirm).performClick();

        // When the two entries match, the screen finishes with RESULT_OK and the code is stored.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(set.isFinishing());
        assertEquals("1234", BizPref.Config.getLockPassword(context));

        // With a code stored, setting up PasswordSetting is expected to start LockScreenActivity
        // right away to ask for it.
        PasswordSetting setting = Robolectric.buildActivity(PasswordSetting.class).setup().get();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void appLockIsChangedAndTurnedOffAfterTheRightCode() {
        // The code is stored directly, so this test skips the set screen.
        BizPref.Config.setLockPassword(context, "1234");
        PasswordSetting setting = Robolectric.buildActivity(PasswordSetting.class).setup().get();
        // The intent that PasswordSetting started for a result is kept, so that the same intent
        // can be passed to receiveResult and matched to the request.
        Intent ask = shadowOf(setting).getNextStartedActivityForResult().intent;
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, ask).setup().get();
        ((EditText) lock.findViewById(R.id.etLockCode)).setText("1234");
        lock.findViewById(R.id.btnUnlock).performClick();
        // The lock screen's result code is handed back by hand through receiveResult. The setting
        // screen staying open shows that the correct code was accepted.
        shadowOf(setting).receiveResult(ask, shadowOf(lock).getResultCode(), null);
        assertFalse(setting.isFinishing());

        setting.findViewById(R.id.llModifyPassword).performClick();
        // The change screen is built from the intent that the setting screen has just started, so
        // it receives the extras of that launch.
        LockScreenSetActivity change = Robolectric.buildActivity(LockScreenSetActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        EditText password = change.findViewById(R.id.etPassword);
        password.setText("5678");
        change.findViewById(R.id.btnConfirm).performClick();
        password.setText("5678");
        change.findViewById(R.id.btnConfirm).performClick();
        assertEquals("5678", BizPref.Config.getLockPassword(context));

        setting.findViewById(R.id.passwordSwitch).performClick(); // off
        // Turning the switch off clears the stored code to an empty string.
        assertEquals("", BizPref.Config.getLockPassword(context));
    }

    @Test
    public void mismatchedLockEntriesSetNothing() {
        LockScreenSetActivity set = Robolectric.buildActivity(LockScreenSetActivity.class).setup().get();
        EditText password = set.findViewById(R.id.etPassword);
        password.setText("1234");
        set.findViewById(R.id.btnConfirm).performClick();
        password.setText("4321");
        // A second entry that differs from the first must store nothing and leave the result as
        // RESULT_CANCELED.
        set.findViewById(R.id.btnConfirm).performClick();

        assertEquals("", BizPref.Config.getLockPassword(context));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(set).getResultCode());
    }

    @Test
    public void themeChangeIsStoredAndRestartsSignedInToHome() throws Exception {
        // Signs in first, because the restart after a theme change goes through IntroActivity,
        // which is expected to continue to HomeActivity.
        LoginByAll login = Robolectric.buildActivity(LoginByAll.class).setup().get();
        ((EditText) login.findViewById(R.id.inc_edittext_enter_id)).setText("minji.kim");
        ((EditText) login.findViewById(R.id.inc_edittext_enter_pwd)).setText("minji-pass-1");
        login.findViewById(R.id.btn_Enterlogin).performClick();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);

        ConfigThemeSetting activity = Robolectric.buildActivity(ConfigThemeSetting.class).setup().get();
        // Choosing this theme row opens a confirmation. The loop keeps the last MaterialDialog
        // among all the dialogs shown so far.
        activity.onViewClick(activity.findViewById(R.id.llTheme6));
        MaterialDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MaterialDialog) {
                dialog = (MaterialDialog) shown;
            }
        }
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // The stored theme name is checked by its exact spelling, which the display settings
        // screen reads back below.
        assertEquals("Hyundai", BizPref.Config.getThemeName(context));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        // A one-element array lets the lambda record the intent it polled, because a lambda can
        // capture only effectively final locals.
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = shadowOf(intro).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());

        // The display settings read the same spelling back.
        ConfigDisplaySetting display = Robolectric.buildActivity(ConfigDisplaySetting.class).setup().get();
        assertEquals("테마블루", ((TextView) display.findViewById(R.id.tvTheme)).getText().toString());
    }

    @Test
    public void listOrMagazineViewIsStored() {
        // Magazine view stores 1 and list view stores 0. Both are local preference writes, so no
        // wait is needed.
        ConfigDisplaySetting display = Robolectric.buildActivity(ConfigDisplaySetting.class).setup().get();
        display.onViewClick(display.findViewById(R.id.rl_MagazineView));
        assertEquals("1", BizPref.Config.getViewType(context));
        display.onViewClick(display.findViewById(R.id.rl_ListView));
        assertEquals("0", BizPref.Config.getViewType(context));
    }

    @Test
    public void acceptedJoinBecomesAUserOfTheCompany() throws Exception {
        BizPref.Config.setShareUrl(context, "https://share.example/join");
        // Seeds a join request with STATUS 0 for company C0001, which the screen is expected to
        // list as one awaiting approval.
        server.store().insert("joinRequests", new JSONObject().put("COMPANY_ID", "C0001").put("USER_ID", "hana.yoon")
                .put("USER_NAME", "Yoon Hana").put("EMAIL", "hana.yoon@brilalin.example").put("STATUS", "0"));
        InvitationEmployeeActivity activity = Robolectric.buildActivity(InvitationEmployeeActivity.class).setup().get();
        RecyclerView waiting = activity.findViewById(R.id.rvAwaitingApproval);
        waitFor(() -> waiting.getAdapter().getItemCount() == 1);
        // The count label is expected to match the single waiting row.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvAwaitingApprovalCount)).getText().toString());

        // A new item carrying only the user id and name is passed to processApproval with true;
        // the test does not take the item from the adapter.
        AwaitingApprovalItem item = new AwaitingApprovalItem();
        item.userId = "hana.yoon";
        item.userName = "Yoon Hana";
        activity.processApproval(item, true);
        waitFor(() -> waiting.getAdapter().getItemCount() == 0);

        // An accepted join should give the user's row in the users table the requesting company's
        // id.
        assertEquals("C0001", server.store().find("users", "USER_ID", "hana.yoon").getString("COMPANY_ID"));
        assertEquals(0, waiting.getAdapter().getItemCount());
    }

    /**
     * Measures and lays out the list at 1000 by 1000 so that its first child exists; without this
     * layout pass getChildAt(0) would return null.
     */
    private EditText firstEmailRow(InvitationEmployeeActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.rvEmailInvite);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        return rows.getChildAt(0).findViewById(R.id.etEmail);
    }

    /**
     * Drains the main looper, so any work posted to the main thread runs before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
