/*
 * Exercises the post detail screen under Robolectric against a local gateway stub, seeded in setUp
 * with one post in project 1001 and one reply by the signed-in user. open parses the post row
 * through COLABO2_R104_RES into a PostViewItem, launches PostDetailView with it and the post keys,
 * and waits until the reply list is filled. Each test then acts on the screen with clicks, list
 * picks and activity results. It checks either the rows the stub stored or the next activity the
 * screen started. Fields a test adds to post must be added before open, since open builds the item
 * from that object when called.
 */
package com.brilalin.bizplay.collabo.content.post;

import static com.brilalin.bizplay.collabo.TestWaits.settle;
import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.gateway.GatewayStore.row;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.DeviceStorage;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.google.android.gms.maps.SupportMapFragment;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.linkedin.android.spyglass.ui.wrappers.ReplyEditorView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import stubs.gateway.GatewayServer;

/** The jobs of a post screen beyond reading and replying: own reply edit/delete, share, project, mentions, photos. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailJobsTest {

    private GatewayServer server;
    private Context context;
    /**
     * Kept as a field so tests can attach attachments, a schedule or a parent task before open
     * turns it into the screen's item.
     */
    private JSONObject post;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // REMARK_CNT "1" matches the single seeded reply; the delete test expects the stub to
        // lower it to "0".
        post = row("COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", "1", "COMMT_TTL", "Kick-off", "CNTN", "Agenda",
                "RGSR_ID", "junho.lee", "RGSR_NM", "Lee Junho", "RGSR_DTTM", "20260101090000", "REMARK_CNT", "1");
        server.store().insert("posts", post);
        // This reply is number 1, and its author id equals the user id set just above.
        // storedReplyText looks it up by that number.
        server.store().insert("replies", row("COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", "1", "COLABO_REMARK_SRNO", "1",
                "CNTN", "First draft", "RGSR_ID", "minji.kim", "RGSR_NM", "Kim Minji", "RGSN_DTTM", "20260101100001"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PostDetailView open() throws Exception {
        // The post is wrapped in a POST_REC array with NEXT_YN "N", and the parser's first item is
        // what the screen receives.
        PostViewItem item = new COLABO2_R104_RES(new JSONArray().put(row("POST_REC", new JSONArray().put(post), "NEXT_YN", "N")))
                .getPostList().get(0);
        Extra_PostDetailView extra = new Extra_PostDetailView(context);
        extra.param.setColaboSrno("1001");
        extra.param.setColaboCommtSrno("1");
        // The item travels under its class's simple name as the extra key, beside the project and
        // post numbers from Extra_PostDetailView.
        Intent intent = new Intent(context, PostDetailView.class).putExtras(extra.getBundle())
                .putExtra(PostViewItem.class.getSimpleName(), item);
        PostDetailView activity = Robolectric.buildActivity(PostDetailView.class, intent).setup().get();
        // open returns only when the adapter holds at least the one seeded reply, so every test
        // starts with replies loaded.
        waitFor(() -> replyCount(activity) >= 1);
        return activity;
    }

    private static int replyCount(PostDetailView activity) {
        return ((RecyclerView) activity.findViewById(R.id.rvReplyList)).getAdapter().getItemCount();
    }

    private static void pickFromLatestList(int position) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be an androidx AlertDialog or a platform one; both expose a
        // ListView. performItemClick with a null view picks the row by position alone.
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        list.performItemClick(null, position, position);
    }

    private String storedReplyText() {
        JSONObject reply = server.store().find("replies", "COLABO_REMARK_SRNO", "1");
        // A null result means the row no longer exists in the store, which the delete check
        // depends on.
        return reply == null ? null : reply.optString("CNTN");
    }

    private static Intent startedAfter(Activity activity, BooleanSupplier until) throws InterruptedException {
        // The wait ends when either the condition holds or an activity start has been recorded.
        // The next started intent is then taken off the queue. The supplier runs each time waitFor
        // evaluates the condition, so it can also perform an action; with () -> false it just
        // waits for a start.
        waitFor(() -> until.getAsBoolean() || shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void replyCanBeTypedOnceThePostIsLoaded() throws Exception {
        PostDetailView activity = open();
        settle();
        // The pull-to-refresh loads the post (its write setting) alone, then the replies.
        server.store().insert("replies", row("COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", "1", "COLABO_REMARK_SRNO", "2",
                "CNTN", "Second", "RGSR_ID", "junho.lee", "RGSR_NM", "Lee Junho", "RGSN_DTTM", "20260101100002"));
        // The second reply enters the store only after open has loaded, so a count of 2 can only
        // come from this refresh.
        activity.requestPostDetail();
        waitFor(() -> replyCount(activity) >= 2);
        ReplyEditorView editor = activity.findViewById(R.id.editor);
        // After the refresh, the tv_write_auth_comment view must be invisible and the editor's
        // text field focusable.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.tv_write_auth_comment).getVisibility());
        assertTrue(editor.getEditText().isFocusable());
    }

    @Test
    public void ownReplyIsEditedThenDeleted() throws Exception {
        PostDetailView activity = open();
        // Position 0 is the only reply in the list, the seeded one by the signed-in user.
        activity.onReplyLongClick(0);
        pickFromLatestList(1); // copy, modify, delete
        ReplyEditorView editor = activity.findViewById(R.id.editor);
        editor.setText("Final draft");
        // After modify was picked, sending rewrites reply number 1 rather than adding a row; that
        // row is what storedReplyText reads.
        activity.findViewById(R.id.btn_Send).performClick();
        waitFor(() -> "Final draft".equals(storedReplyText()));
        assertEquals("Final draft", storedReplyText());

        activity.onReplyLongClick(0);
        // Index 2 is delete. The MaterialDialog that follows asks for confirmation, and its
        // positive button sends the deletion.
        pickFromLatestList(2);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until both the stub's row is gone and the reply list's adapter reports one item,
        // so the later assertions don't race the screen.
        waitFor(() -> storedReplyText() == null && replyCount(activity) == 1);
        assertEquals(null, storedReplyText());
        // The stub's reply count on the post drops from 1 to 0 with the deletion.
        assertEquals("0", server.store().find("posts", "COLABO_COMMT_SRNO", "1").optString("REMARK_CNT"));
    }

    @Test
    public void shareCarriesTheProjectsInviteLink() throws Exception {
        PostDetailView activity = open();
        activity.findViewById(R.id.btn_Share).performClick();
        // With () -> false, only a started activity ends the wait; the share button is expected to
        // start a chooser.
        Intent chooser = startedAfter(activity, () -> false);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the intent wrapped inside the chooser, not on the chooser
        // itself.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String key = server.store().find("projectLinks", "COLABO_SRNO", "1001").optString("INVITE_KEY");
        // Expected form is the post title, a newline, and text ending in a slash plus the invite
        // key the stub stored for project 1001. The message argument prints the whole text on
        // failure.
        assertTrue(text, text.startsWith("Kick-off\n") && text.endsWith("/" + key));
    }

    @Test
    public void moveToProjectOpensTheRoom() throws Exception {
        PostDetailView activity = open();
        // Tapped again until the room's details (COLABO2_R103) have come; before that a tap does nothing.
        Intent room = startedAfter(activity, () -> !activity.findViewById(R.id.tvMoveProject).performClick());
        // The started intent must target DetailView, the project room screen.
        assertEquals(DetailView.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void mentionPickedByPrefixIsSentInTheReply() throws Exception {
        PostDetailView activity = open();
        ReplyEditorView editor = activity.findViewById(R.id.editor);
        // The suggestion list lives inside the editor view, not directly in the activity layout.
        ListView suggestions = editor.findViewById(R.id.lv_mentionSuggestions);
        // "@" is typed again until the room's members have arrived (its suggestions come from them)
        waitFor(() -> {
            editor.getEditText().setText("Thanks ");
            editor.getEditText().setSelection(editor.getEditText().length());
            editor.getEditText().append("@");
            // The text is reset and "@" retyped on every pass, so a late member list still
            // produces suggestions; 3 is the ALL entry plus the two members.
            return suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 3;
        });
        assertEquals(3, suggestions.getAdapter().getCount()); // ALL and both members
        // Typing "Le" after "@" narrows the three entries to the one member whose name starts with
        // it.
        editor.getEditText().append("Le");
        // Idling the main looper lets the filter result reach the adapter before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, suggestions.getAdapter().getCount());
        assertEquals("Lee Junho", suggestions.getAdapter().getItem(0));

        suggestions.performItemClick(null, 0, 0);
        activity.findViewById(R.id.btn_Send).performClick();
        waitFor(() -> server.store().find("replies", "COLABO_REMARK_SRNO", "2") != null);
        // The stub stores the new reply as number 2. Its content holds the mention as @[display
        // name](user id) followed by a space, after the "Thanks " typed earlier.
        assertEquals("Thanks @[Lee Junho](junho.lee) ", server.store().find("replies", "COLABO_REMARK_SRNO", "2").optString("CNTN"));
    }

    @Test
    public void pickedPhotoOpensInThePictureViewer() throws Exception {
        PostDetailView activity = open();
        // Three bytes are enough for the viewer check; the file only needs to exist in the cache
        // dir.
        File photo = new File(context.getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Request code 9999 with an "all_path" string array is the result the screen treats as
        // picked photos; one path gives one thumbnail.
        activity.onActivityResult(9999, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{photo.getPath()}));
        ListView attachList = activity.findViewById(R.id.lv_attachList);
        LinearLayout photos = attachList.findViewById(R.id.ll_PhotoList);
        assertEquals(1, photos.getChildCount());
        photos.getChildAt(0).findViewById(R.id.iv_thumbnail).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(ProjectPictureView.class.getName(), viewer.getComponent().getClassName());
        // The screen's data manager holds the one picked file as a picture, apart from the views.
        assertEquals(1, activity.getDataManager().getPictureFiles().size());
    }

    /**
     * Depth-first walk that adds the view itself and every descendant whose id matches. Passing
     * View.NO_ID gathers all views that have no id.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void attachmentsOpenByType() throws Exception {
        byte[] content = "zip-content".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free loopback port, read back through getAddress; backlog
        // 0 takes the default.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path under /files/ answers 200 with the same body; "zip-content" is 11 bytes in
        // UTF-8, so each download is 11 bytes long.
        files.createContext("/files/", exchange -> {
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        });
        files.start();
        try {
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/files/";
            JSONArray attachments = new JSONArray();
            // Each spec is attachment number, file name and LIMIT_YN. Only old.zip is limited, and
            // each VIEW_URL is the file server's base plus the file name.
            String[][] specs = {{"21", "old.zip", "Y"}, {"22", "plan.pdf", "N"}, {"23", "data.zip", "N"}};
            for (String[] spec : specs) {
                attachments.put(row("ATCH_SRNO", spec[0], "FILE_NAME", spec[1], "FILE_SIZE", String.valueOf(content.length),
                        "VIEW_URL", url + spec[1], "LIMIT_YN", spec[2]));
            }
            post.put("ATCH_REC", attachments);
            PostDetailView activity = open();
            List<View> rows = new ArrayList<>();
            // Attachment rows are collected from the post header by their shared id, in layout
            // order, so rows 0 to 2 follow the specs.
            collect(activity.findViewById(R.id.headerViewByPost), R.id.ll_AttachFileItem, rows);
            assertEquals(3, rows.size());

            rows.get(0).performClick();
            // The limited zip (LIMIT_YN "Y") opens RestrictionActivity instead of downloading.
            assertEquals(RestrictionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            rows.get(1).performClick();
            Intent viewer = shadowOf(activity).getNextStartedActivity();
            assertEquals(BizBrowser.class.getName(), viewer.getComponent().getClassName());
            // The pdf opens in BizBrowser, with its VIEW_URL passed in the "URL" extra.
            assertEquals(url + "plan.pdf", viewer.getStringExtra("URL"));

            DeviceStorage.publicFoldersInExternalStorage();
            rows.get(2).performClick();
            // The unlimited zip is downloaded to Downloads/FLOW under its own name and then opened
            // with ACTION_VIEW. Its saved length must equal the 11 bytes served.
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/FLOW"), "data.zip");
            Intent opened = startedAfter(activity, () -> false);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(content.length, saved.length());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails; 0 means no
            // delay for open exchanges.
            files.stop(0);
        }
    }

    private PostDetailView openSchedulePost() throws Exception {
        // LOCATION holds "latitude,longitude". There is one attendee, whose ATD_STTS is empty.
        post.put("SCHD_REC", new JSONArray().put(row("TTL", "Launch dinner", "PLACE", "City Hall", "LOCATION", "37.5665,126.978",
                "STTG_DTTM", "20260105180000", "FNSH_DTTM", "20260105200000",
                "ATTENDENCE_REC", new JSONArray().put(row("USER_ID", "junho.lee", "USER_NM", "Lee Junho", "ATD_STTS", "")))));
        return open();
    }

    @Test
    public void placeShowsItsMapAndOpensAMapApp() throws Exception {
        PostDetailView activity = openSchedulePost();
        // A schedule with a location shows a SupportMapFragment and makes the map frame visible.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.googleMapView) instanceof SupportMapFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_PostMap).getVisibility());
        List<View> texts = new ArrayList<>();
        // The place line has no id of its own, so views without an id are gathered and searched by
        // their text "City Hall".
        collect(activity.findViewById(R.id.headerViewByPost), View.NO_ID, texts);
        View place = null;
        for (View view : texts) {
            if (view instanceof TextView && "City Hall".contentEquals(((TextView) view).getText())) {
                place = view;
            }
        }
        assertNotNull(place);
        place.performClick();
        // Index 2 is the map app whose package comes from R.string.package_google_map.
        pickFromLatestList(2); // Naver, Kakao, Google
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(context.getString(R.string.package_google_map), map.getPackage());
        // The map URI carries the coordinates from LOCATION and ends with the place name
        // percent-encoded, "City Hall" becoming "City%20Hall".
        assertTrue(map.getDataString(), map.getDataString().contains("37.5665,126.978") && map.getDataString().endsWith("q=City%20Hall"));
    }

    @Test
    public void scheduleAttendeesAreChanged() throws Exception {
        PostDetailView activity = openSchedulePost();
        Participant added = new Participant();
        added.setUserId("minji.kim");
        Participant removed = new Participant();
        removed.setUserId("junho.lee");
        ArrayList<Participant> insertList = new ArrayList<>();
        insertList.add(added);
        ArrayList<Participant> deleteList = new ArrayList<>();
        deleteList.add(removed);
        // What the attendee picker (TaskChargerSelectActivity) hands back to the post screen.
        activity.onActivityResult(200, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("INSERT_LIST", insertList)
                .putParcelableArrayListExtra("DELETE_LIST", deleteList));
        // The schedule is read back from the stub's post. Starting from one attendee, adding one
        // and removing one gives an ATD_CNT of 1 + 1 - 1 = 1.
        JSONObject schedule = server.store().find("posts", "COLABO_COMMT_SRNO", "1").getJSONArray("SCHD_REC").getJSONObject(0);
        waitFor(() -> schedule.optString("ATD_CNT").equals("1"));
        assertEquals("minji.kim", schedule.getJSONArray("ATTENDENCE_REC").getJSONObject(0).getString("USER_ID"));
        // The Participant sent carries only a user id, so the stored display name comes from the
        // stub's own data.
        assertEquals("Kim Minji", schedule.getJSONArray("ATTENDENCE_REC").getJSONObject(0).getString("USER_NM"));
    }

    @Test
    public void parentTaskOpensInItsOwnPostScreen() throws Exception {
        // SUBTASK_YN "Y" with one UP_LINK_TASK_REC entry makes the parent-task title group
        // visible; the entry points at post 7 in the same project.
        post.put("SUBTASK_YN", "Y");
        post.put("UP_LINK_TASK_REC", new JSONArray().put(row("UP_LINK_TASK_SRNO", "7", "UP_LINK_TASK_NM", "Launch plan",
                "COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", "7")));
        PostDetailView activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSubTaskTitleGroup).getVisibility());
        activity.findViewById(R.id.llSubTaskTitleGroup).performClick();
        Intent parent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailView.class.getName(), parent.getComponent().getClassName());
        // Reading the started intent back through Extra_PostDetailView shows it targets post 7,
        // not the current post 1.
        Extra_PostDetailView extra = new Extra_PostDetailView(context, parent);
        assertEquals("7", extra.param.getColaboCommtSrno());
    }

    @Test
    public void deletedPostClosesItsScreen() throws Exception {
        PostDetailView activity = open();
        // The notice a screen that deletes a post gives the others (BaseActivity's post change listeners).
        BaseActivity.notifyPostDataChanged(activity, "COLABO2_COMMT_D101", "1001", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void replyFileIsListedAndDownloadsFromTheServer() throws Exception {
        PostDetailView activity = open();
        File picked = new File(context.getCacheDir(), "minutes.zip");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("zipped minutes".getBytes(StandardCharsets.UTF_8));
        }
        // Robolectric's MimeTypeMap knows no zip mapping unless one is added, so the picked file
        // is registered as application/zip by extension.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("zip", "application/zip");
        // Request code 10000 with the file's Uri as data is what the screen takes as a file
        // attached to the next reply.
        activity.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        activity.findViewById(R.id.btn_Send).performClick();
        RecyclerView replies = activity.findViewById(R.id.rvReplyList);
        List<View> files = new ArrayList<>();
        // The list is cleared on each pass, so rows found earlier are not counted twice while
        // waiting for exactly one reply file row.
        waitFor(() -> {
            files.clear();
            collect(replies, R.id.rl_replyFile, files);
            return files.size() == 1;
        });
        assertEquals("minutes.zip", ((TextView) files.get(0).findViewById(R.id.tv_replyFileName)).getText().toString());

        DeviceStorage.publicFoldersInExternalStorage();
        files.get(0).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/FLOW"), "minutes.zip");
        // The download is complete when the saved copy reaches the picked file's length, 14 bytes
        // for "zipped minutes".
        waitFor(() -> saved.length() == picked.length());
        assertEquals(picked.length(), saved.length());
    }
}
