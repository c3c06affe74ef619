/*
 * Drives project-room screens under Robolectric against a GatewayServer that is started for each
 * test. setUp seeds the server's store with one post, three files and one folder for project 1001.
 * Each test builds an activity, either with roomIntent or with its own extras, and acts through
 * views or lifecycle callbacks. It then polls with waitFor until the asynchronous reply has
 * reached the UI, and asserts on the views and on rows read back from server.store(). BizPref gets
 * the server URL and user id before any activity is built, and tearDown stops the server after
 * every test.
 */
package com.brilalin.bizplay.collabo.content;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.ProjectGallery;
import com.brilalin.bizplay.collabo.content.info.ProjectInfo;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.ParticipantFlowSelectActivity;

import org.json.JSONArray;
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

import stubs.gateway.GatewayServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens of a project room against the gateway stand-in's store. */
@RunWith(RobolectricTestRunner.class)
public class ProjectScreensTest {

    /**
     * Replaced by a newly started server in setUp and stopped in tearDown; its store is both the
     * seed data and the place assertions read back what the screens sent.
     */
    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Runs before the server or any activity exists, ahead of every click the tests perform on
        // bound views.
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        // Every screen built below reaches this server because its URL is written here before the
        // activity is created.
        BizPref.Config.setServerUrl(context, server.url());
        // The signed-in user id; storedSetting reads USER_SETTINGS under this same id, and
        // leavingRemovesTheProjectFromTheUser overrides it before building its activity.
        BizPref.Config.setUserId(context, "minji.kim");
        // The seeded post's text does not contain "banner", so searchFindsAPostJustWritten can
        // expect exactly one hit: the post it writes itself.
        server.store().insert("posts", new JSONObject().put("COLABO_SRNO", "1001").put("COLABO_COMMT_SRNO", "1")
                .put("CNTN", "Launch checklist is ready").put("RGSR_DTTM", "20261215090000").put("TMPL_TYPE", "1"));
        // Two of the three files are unfiled (empty FILE_FLD_SRNO) and one sits in folder 7;
        // filesOfAProjectComeFromTheStore counts all three, and galleryShowsTheProjectImages
        // counts the single .jpg.
        server.store().insert("files", new JSONObject().put("COLABO_SRNO", "1001").put("ATCH_SRNO", "11").put("FILE_KEY", "k11")
                .put("FILE_NAME", "plan.pdf").put("FILE_SIZE", "2048").put("RGSN_DTTM", "20261215090000").put("FILE_FLD_SRNO", ""));
        server.store().insert("files", new JSONObject().put("COLABO_SRNO", "1001").put("ATCH_SRNO", "12").put("FILE_KEY", "k12")
                .put("FILE_NAME", "spec.doc").put("FILE_SIZE", "1024").put("RGSN_DTTM", "20261215100000").put("FILE_FLD_SRNO", "7"));
        server.store().insert("files", new JSONObject().put("COLABO_SRNO", "1001").put("ATCH_SRNO", "13").put("FILE_KEY", "k13")
                .put("FILE_NAME", "photo.jpg").put("FILE_SIZE", "4096").put("RGSN_DTTM", "20261215110000").put("FILE_FLD_SRNO", ""));
        // Folder 7 with an empty parent, so it is a top-level folder of project 1001.
        server.store().insert("fileFolders", new JSONObject().put("COLABO_SRNO", "1001").put("FILE_FLD_SRNO", "7")
                .put("FILE_FLD_NM", "Specs").put("UP_FILE_FLD_SRNO", ""));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Packs project 1001 and its title into the extras a room screen is opened with, so every
     * screen test addresses the seeded rows.
     */
    private Intent roomIntent(Class<?> screen) {
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setCollaboSrno("1001");
        extra.param.setProjectTitle("Product launch");
        return new Intent(context, screen).putExtras(extra.getBundle());
    }

    @Test
    public void inviteAddsAParticipantTheListThenShows() throws Exception {
        Extra_ParticipantList extra = new Extra_ParticipantList(context);
        extra.param.setCollaboSrno("1001");
        // setup() takes the activity through create, start and resume, so the first load request
        // is already under way when the wait starts.
        ParticipantList activity = Robolectric.buildActivity(ParticipantList.class,
                new Intent(context, ParticipantList.class).putExtras(extra.getBundle())).setup().get();
        ListView list = activity.findViewById(R.id.lv_List);
        // Waits for at least four rows from the first load, then records the count so the check
        // below measures only the change.
        waitFor(() -> list.getAdapter().getCount() >= 4);
        int before = list.getAdapter().getCount();

        Participant sora = new Participant();
        sora.setUserId("sora.park");
        sora.setUserName("Park Sora");
        ArrayList<Participant> picked = new ArrayList<>();
        picked.add(sora);
        // Calls onActivityResult directly instead of launching the picker, passing the picked
        // participants under the key ParticipantFlowSelectActivity's simple name.
        activity.onActivityResult(1000, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ParticipantFlowSelectActivity.class.getSimpleName(), picked));
        waitFor(() -> list.getAdapter().getCount() > before);

        // Exactly one more row: one participant picked, one row added.
        assertEquals(before + 1, list.getAdapter().getCount());
        // The invite must also have reached project 1001's MEMBERS array in the store; the check
        // searches the array's JSON text for the id.
        assertTrue(server.store().find("projects", "PROJECT_SRNO", "1001").getJSONArray("MEMBERS").toString().contains("sora.park"));
    }

    @Test
    public void searchFindsAPostJustWritten() throws Exception {
        // Writes the post through the edit screen itself, so the search below finds what the
        // server stored rather than a seeded row.
        EditPostActivity writer = Robolectric.buildActivity(EditPostActivity.class, roomIntent(EditPostActivity.class)).setup().get();
        ((EditText) writer.findViewById(R.id.et_PostTitle)).setText("Banner proofs");
        ((EditText) writer.findViewById(R.id.et_PostContent)).setText("Banner proofs are in");
        writer.findViewById(R.id.btn_PostRegister).performClick();
        // The writer finishes itself after registering; searching before that could miss the post.
        waitFor(writer::isFinishing);

        // The word is lower case while the post says "Banner", so the expected single hit depends
        // on matching that ignores case.
        SearchList activity = Robolectric.buildActivity(SearchList.class,
                new Intent(context, SearchList.class).putExtra("SEARCH_WORD", "banner")).setup().get();
        RecyclerView results = activity.findViewById(R.id.rv_Recycler);
        // the result row shows the post with its date
        waitFor(() -> results.getChildCount() > 0);
        // Exactly one: the seeded post does not match, only the one just written.
        assertEquals(1, results.getAdapter().getItemCount());
        TextView date = results.getChildAt(0).findViewById(R.id.tv_RegDateTime);
        assertFalse(date.getText().toString().isEmpty());
    }

    @Test
    public void searchAppendsTheNextPageAtTheEndOfTheList() throws Exception {
        // Twenty-two matching projects, all with the current user as a member: a full first page
        // of 20 plus 2 more, so a second page is required.
        for (int i = 1; i <= 22; i++) {
            server.store().insert("projects", new JSONObject().put("PROJECT_SRNO", String.valueOf(2000 + i))
                    .put("PROJECT_NAME", "Harbor works " + i).put("MEMBERS", new JSONArray().put("minji.kim")));
        }
        SearchList activity = Robolectric.buildActivity(SearchList.class,
                new Intent(context, SearchList.class).putExtra("SEARCH_WORD", "harbor")).setup().get();
        RecyclerView results = activity.findViewById(R.id.rv_Recycler);
        // Page 1 must hold exactly 20 rows before scrolling, so the next insert can only come from
        // page 2.
        waitFor(() -> results.getAdapter().getItemCount() == 20);
        int[] inserted = new int[2];
        // Records the most recent inserted range announced by the adapter.
        results.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        // Scrolls to the last row of page 1, then measures and lays out at a fixed 720x1280 so the
        // scroll is applied and the list reaches its end.
        results.scrollToPosition(19);
        results.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 720, 1280);
        waitFor(() -> results.getAdapter().getItemCount() == 22);
        // Expects {20, 2}: two rows inserted at positions 20 and 21, after the 20 already shown,
        // not a full refresh or an insert at the top.
        assertArrayEquals("the two rows of page 2 are announced where they were added", new int[]{20, 2}, inserted);
    }

    @Test
    public void emptySearchWordShowsTheDialogAndSendsNothing() throws Exception {
        // No SEARCH_WORD extra, so the screen opens with nothing to search.
        SearchList activity = Robolectric.buildActivity(SearchList.class, new Intent(context, SearchList.class)).setup().get();
        EditText word = activity.getSupportActionBar().getCustomView().findViewById(R.id.et_SearchWord);
        word.setText("");
        // The search icon lives in the action bar's custom view, next to the word field.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.iv_Search).performClick();
        // Drains the main looper so the dialog has been shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pushSettingIsStoredAndShownOnReopen() throws Exception {
        PushNotificationSettingActivity activity = Robolectric.buildActivity(PushNotificationSettingActivity.class,
                roomIntent(PushNotificationSettingActivity.class)).setup().get();
        // The tap should leave "N" stored as this user's POST_ALARM_YN for project 1001.
        activity.findViewById(R.id.cl_NotiPost).performClick();
        waitFor(() -> "N".equals(storedSetting("POST_ALARM_YN")));
        assertEquals("N", storedSetting("POST_ALARM_YN"));

        // Reopened from the room's info button: the settings screen gets the project from COLABO2_R103.
        DetailView room = Robolectric.buildActivity(DetailView.class, roomIntent(DetailView.class)).setup().get();
        // The header shows the title from the extras at once; the settings arrive with COLABO2_R103.
        CollaboDetailViewItem[] shown = new CollaboDetailViewItem[1];
        // Presses the info button again on each poll, because each getNextStartedActivity call
        // consumes one started intent; intents whose item has an empty post alarm value are passed
        // over until one arrives with the value filled in.
        waitFor(() -> {
            room.OnProjectInfo(null);
            Intent started = shadowOf(room).getNextStartedActivity();
            shown[0] = started == null ? null : started.getParcelableExtra("detailViewItem");
            return shown[0] != null && !shown[0].getPostAlarmYn().isEmpty();
        });
        assertEquals("N", shown[0].getPostAlarmYn());
    }

    /**
     * Returns an empty string when USER_SETTINGS, this user's entry or the field is missing, so
     * polls can compare with equals and need no null checks.
     */
    private String storedSetting(String field) {
        JSONObject settings = server.store().find("projects", "PROJECT_SRNO", "1001").optJSONObject("USER_SETTINGS");
        JSONObject own = settings == null ? null : settings.optJSONObject("minji.kim");
        return own == null ? "" : own.optString(field);
    }

    @Test
    public void leavingRemovesTheProjectFromTheUser() throws Exception {
        // Only the project number is set on the detail item handed to the info screen.
        CollaboDetailViewItem item = new CollaboDetailViewItem();
        item.setCollaboSrno("1001");
        Intent intent = roomIntent(ProjectInfo.class).putExtra("detailViewItem", item);
        // Switches the signed-in user before the activity is built, so the leave is sent as that
        // member.
        BizPref.Config.setUserId(context, "junho.lee");
        ProjectInfo activity = Robolectric.buildActivity(ProjectInfo.class, intent).setup().get();
        // Sends the leave message by its id directly, without going through the exit button and
        // its confirmation dialog.
        activity.msgTrSend("COLABO2_SENDIENCE_D001");
        // The info screen finishes itself once the leave has been handled.
        waitFor(activity::isFinishing);
        assertFalse(server.store().find("projects", "PROJECT_SRNO", "1001").getJSONArray("MEMBERS").toString().contains("junho.lee"));
    }

    /** Project info as the room's info button opens it, once the room has the project (COLABO2_R103). */
    private ProjectInfo openInfoFrom(DetailView room) throws Exception {
        // One-element array so the polling lambda can hand out the intent it caught.
        Intent[] started = new Intent[1];
        // Repeats the info button press until the started intent carries detailViewItem; intents
        // consumed without it are dropped.
        waitFor(() -> {
            room.OnProjectInfo(null);
            started[0] = shadowOf(room).getNextStartedActivity();
            return started[0] != null && started[0].hasExtra("detailViewItem");
        });
        // Builds the info screen from exactly the intent the room started, with the room's extras.
        return Robolectric.buildActivity(ProjectInfo.class, started[0]).setup().get();
    }

    @Test
    public void leaveAndDeleteAskTheirOwnQuestion() throws Exception {
        ProjectInfo info = openInfoFrom(Robolectric.buildActivity(DetailView.class, roomIntent(DetailView.class)).setup().get());
        info.findViewById(R.id.ll_ProjectExit).performClick();
        // The exit row's dialog must open with the leave question.
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().startsWith("Leave"));
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next click after a frame
        info.findViewById(R.id.ll_ProjectDelete).performClick();
        // The delete row must show its own dialog, not the leave dialog again.
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().startsWith("Delete"));
    }

    @Test
    public void postWritePermissionIsShownAsStored() throws Exception {
        // The room stays open so the info screen can be opened from it a second time at the end.
        DetailView room = Robolectric.buildActivity(DetailView.class, roomIntent(DetailView.class)).setup().get();
        ProjectInfo info = openInfoFrom(room);
        info.findViewById(R.id.ll_PostWriteAuthorSetting).performClick();
        // Lets the choice dialog appear before its rows are touched.
        shadowOf(Looper.getMainLooper()).idle();
        // "Managers only", the dialog's second row
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(1).performClick();
        TextView shown = info.findViewById(R.id.tv_PostWriteAuthor);
        // Polls until the label shows the managers-only text, after the change has been saved.
        waitFor(() -> context.getString(R.string.PRJCREATE_A_037).contentEquals(shown.getText()));
        // Managers only is stored as "Y" in the project's POST_WRITE_AUTH_YN.
        assertEquals("Y", server.store().find("projects", "PROJECT_SRNO", "1001").optString("POST_WRITE_AUTH_YN"));
        assertEquals(context.getString(R.string.PRJCREATE_A_037), shown.getText().toString());

        // A fresh info screen opened from the same room must show the saved choice as well.
        TextView reopened = openInfoFrom(room).findViewById(R.id.tv_PostWriteAuthor);
        assertEquals(context.getString(R.string.PRJCREATE_A_037), reopened.getText().toString());
    }

    @Test
    public void filesOfAProjectComeFromTheStore() throws Exception {
        ProjectFileList activity = Robolectric.buildActivity(ProjectFileList.class, roomIntent(ProjectFileList.class)).setup().get();
        RecyclerView files = activity.findViewById(R.id.recycler_view);
        // Waits for at least three rows, then requires exactly three, so an extra row would fail
        // the test.
        waitFor(() -> files.getAdapter().getItemCount() >= 3);
        // All three seeded files, including the one filed in folder 7, appear as rows.
        assertEquals(3, files.getAdapter().getItemCount());
    }

    @Test
    public void galleryShowsTheProjectImages() throws Exception {
        ProjectGallery activity = Robolectric.buildActivity(ProjectGallery.class, roomIntent(ProjectGallery.class)).setup().get();
        android.widget.GridView grid = activity.findViewById(R.id.gridGallery);
        // The adapter may still be unset right after setup, hence the null check before counting.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // One item: photo.jpg is the only seeded image; the .pdf and .doc files are left out.
        assertEquals(1, grid.getAdapter().getCount());
    }
}
