/*
 * Exercises the file box opened from a project room and from a chat: folder navigation with back,
 * paging inside a folder, search that jumps to a folder, the file-type filter, opening in the
 * viewer, download and the gallery. setUp seeds three files and two nested folders for project
 * 1001, with Drafts inside Specs. Helpers open screens the way the room does, and waitShown polls
 * a laid-out RecyclerView until the visible folder and file names match exactly. Folder rows
 * appear only in tests that go through openDraftsFolder, which turns the plan's FILE_STORE flag on
 * first; the others see files only.
 */
package com.brilalin.bizplay.collabo.content.file;

import static com.brilalin.bizplay.collabo.TestWaits.settle;
import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.gateway.GatewayStore.row;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.DeviceStorage;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.gallery.ProjectGallery;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

/** The file box of a project room (folders, search, type selectors, view/download) and of a chat. */
@RunWith(RobolectricTestRunner.class)
public class ProjectFilesTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // plan.pdf is unfiled, spec.doc sits in folder 7 (Specs) and draft.doc in folder 8
        // (Drafts).
        file("11", "plan.pdf", "");
        file("12", "spec.doc", "7");
        file("13", "draft.doc", "8");
        server.store().insert("fileFolders", row("COLABO_SRNO", "1001", "FILE_FLD_SRNO", "7", "FILE_FLD_NM", "Specs", "UP_FILE_FLD_SRNO", ""));
        // Folder 8's parent is 7, so Drafts is reached only through Specs.
        server.store().insert("fileFolders", row("COLABO_SRNO", "1001", "FILE_FLD_SRNO", "8", "FILE_FLD_NM", "Drafts", "UP_FILE_FLD_SRNO", "7"));
    }

    /**
     * Seeds one file of project 1001. RGSN_DTTM ends with the attachment number's second
     * character, so "11", "12" and "13" get times ending in 1, 2 and 3, and the lists show
     * draft.doc, spec.doc, plan.pdf in that order, newest first. VIEW_URL points at this server's
     * /view/ path, which the viewer test checks.
     */
    private void file(String atchSrno, String name, String folder) {
        server.store().insert("files", row("COLABO_SRNO", "1001", "ATCH_SRNO", atchSrno, "FILE_KEY", "k" + atchSrno,
                "FILE_NAME", name, "FILE_SIZE", "2048", "RGSN_DTTM", "2026121509000" + atchSrno.charAt(1),
                "VIEW_URL", server.url() + "/view/" + atchSrno, "FILE_FLD_SRNO", folder));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The room's bottom bar opens the file box as the room does (its extras and IS_DETAILVIEW). */
    private ProjectFileList openFromRoom() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setCollaboSrno("1001");
        extra.param.setProjectTitle("Product launch");
        // The room is built first, so the file box gets its extras from the room's own intent.
        DetailView room = Robolectric.buildActivity(DetailView.class,
                new Intent(context, DetailView.class).putExtras(extra.getBundle())).setup().get();
        room.findViewById(R.id.ll_DetailMenuFile).performClick();
        // Only captures the intent the room started; Robolectric does not run it.
        Intent opened = shadowOf(room).getNextStartedActivity();
        assertEquals(ProjectFileList.class.getName(), opened.getComponent().getClassName());
        // Built from the captured intent, so the file box carries the room's extras and
        // IS_DETAILVIEW.
        return Robolectric.buildActivity(ProjectFileList.class, opened).setup().get();
    }

    /** With the file store on, the room's files opened and the folder "Specs", then "Drafts" in it, tapped. */
    private ProjectFileList openDraftsFolder() throws Exception {
        // Turns FILE_STORE on in plan C0001's DEPLOY_LIST before the room opens, so the file box
        // shows folders.
        server.store().setPlan("C0001", "DEPLOY_LIST", "{\"FILE_STORE\":\"Y\"}");
        ProjectFileList activity = openFromRoom();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Top level: the folder Specs first, then the unfiled plan.pdf.
        waitShown(list, "Specs", "plan.pdf");
        list.getChildAt(0).performClick();
        // Inside Specs: its subfolder Drafts, then spec.doc.
        waitShown(list, "Drafts", "spec.doc");
        // Returns right after entering Drafts; callers wait for its contents themselves.
        list.getChildAt(0).performClick();
        return activity;
    }

    @Test
    public void folderModeGoesDownAndBack() throws Exception {
        ProjectFileList activity = openDraftsFolder();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Drafts holds only draft.doc and has no subfolders.
        waitShown(list, "draft.doc");

        // Each back goes up one level: Drafts to Specs, Specs to the top level, and the third
        // back, at the top, finishes the screen.
        activity.onBackPressed();
        waitShown(list, "Drafts", "spec.doc");
        activity.onBackPressed();
        waitShown(list, "Specs", "plan.pdf");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void folderListsItsFilesBeyondTheFirstPage() throws Exception {
        // Adds 24 files numbered 20 to 43 in Drafts; with draft.doc that makes 25.
        for (int i = 20; i < 44; i++) {
            file(String.valueOf(i), "note" + i + ".txt", "8");
        }
        ProjectFileList activity = openDraftsFolder();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // "Drafts" holds 25 files, 20 to a page: scrolling to the end of the list brings the rest, each once.
        waitFor(() -> {
            // Each poll lays out a 300-pixel-high list at the top and again at the current last
            // row, so the end is bound anew after every page that arrives.
            for (int position : new int[] {0, list.getAdapter().getItemCount() - 1}) {
                list.scrollToPosition(position);
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 300);
            }
            return list.getAdapter().getItemCount() >= 25;
        });
        // Runs after the count has reached 25 and before the exact check, so rows that a later
        // load adds are still caught.
        settle();
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void searchOpensAFolderAndBackReturnsToTheFolderWithoutSubFolders() throws Exception {
        ProjectFileList activity = openDraftsFolder();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitShown(list, "draft.doc");

        activity.findViewById(R.id.iv_TopSearch).performClick();
        // The search screen is started for a result; the captured intent is used to build it.
        Intent searchIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ProjectFileSearch search = Robolectric.buildActivity(ProjectFileSearch.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.et_SearchWord)).setText("spec");
        search.findViewById(R.id.iv_Search).performClick();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        // The results hold the folder Specs and the file spec.doc, both matching "spec".
        waitShown(results, "Specs", "spec.doc");
        // Tapping the folder sets the result the file box receives below.
        results.getChildAt(0).performClick();

        // Passes the search screen's result intent back to the file box as a successful result.
        activity.onActivityResult(200, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The file box now shows the contents of Specs.
        waitShown(list, "Drafts", "spec.doc");
        // Back to "Drafts", whose folder list is empty.
        activity.onBackPressed();
        waitShown(list, "draft.doc");
    }

    @Test
    public void fileTypeSelectorNarrowsTheList() throws Exception {
        // The png gets the newest time, so it heads the unfiltered list.
        file("14", "board.png", "");
        ProjectFileList activity = openFromRoom();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Without the file store the list is flat: all four files, folder files included, newest
        // first.
        waitShown(list, "board.png", "draft.doc", "spec.doc", "plan.pdf");

        activity.findViewById(R.id.tv_FileTypeSelectTab).performClick();
        RecyclerView types = activity.findViewById(R.id.FileTypeRecyclerView);
        // Waits for more than two options, so index 1 exists.
        waitFor(() -> types.getChildCount() > 2);
        types.getChildAt(1).performClick(); // Images
        // Only the image remains after filtering.
        waitShown(list, "board.png");
        // The type selector closes once a type is chosen.
        assertEquals(View.GONE, types.getVisibility());
    }

    @Test
    public void fileOpensInTheViewerAndDownloads() throws Exception {
        ProjectFileList activity = openFromRoom();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitShown(list, "draft.doc", "spec.doc", "plan.pdf");

        // Child 2 is plan.pdf, third in newest-first order.
        list.getChildAt(2).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(BizBrowser.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the file's VIEW_URL as its URL extra.
        assertEquals(server.url() + "/view/11", viewer.getStringExtra("URL"));

        DeviceStorage.publicFoldersInExternalStorage();
        // The download icon on the same plan.pdf row.
        list.getChildAt(2).findViewById(R.id.iv_FileDownload).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/FLOW"), "plan.pdf");
        // Polls until the saved file has content, since the download runs asynchronously.
        waitFor(() -> saved.length() > 0);
        assertTrue(saved.length() > 0);
    }

    @Test
    public void roomBarOpensTheGalleryOfTheProjectImages() throws Exception {
        // board.png is the only image among the room's files.
        file("14", "board.png", "");
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setCollaboSrno("1001");
        DetailView room = Robolectric.buildActivity(DetailView.class,
                new Intent(context, DetailView.class).putExtras(extra.getBundle())).setup().get();
        // The gallery button on the room's bottom bar.
        room.findViewById(R.id.ll_DetailMenuGallery).performClick();
        // Built from the intent the room started, so the gallery gets the room's project.
        ProjectGallery gallery = Robolectric.buildActivity(ProjectGallery.class, shadowOf(room).getNextStartedActivity()).setup().get();
        GridView grid = gallery.findViewById(R.id.gridGallery);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        // One item: only board.png is an image.
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** A chat room whose stored messages carry images (two) and a file (one). */
    private Intent chatIntent(Class<?> screen) throws Exception {
        // Chat room 501 with two members; every message below is sent by the second one.
        JSONArray members = new JSONArray().put(row("USER_ID", "minji.kim")).put(row("USER_ID", "junho.lee"));
        server.store().insert("chatRooms", row("ROOM_SRNO", "501", "ROOM_NM", "Launch", "MEMBERS", members));
        // Message 1 carries a file and messages 2 and 3 carry images, so 3 is the newest.
        message("1", "FILE_REC", row("FILE_NM", "minutes.pdf", "FILE_SIZE", "1024", "FILE_URL", server.url() + "/files/m1"));
        message("2", "IMG_REC", row("ATCH_SRNO", "71", "ORCP_FILE_NM", "board.jpg", "IMG_URL", server.url() + "/files/i71"));
        message("3", "IMG_REC", row("ATCH_SRNO", "72", "ORCP_FILE_NM", "team.jpg", "IMG_URL", server.url() + "/files/i72"));
        Extra_Chat extra = new Extra_Chat(context);
        extra.param.setRoomSrno("501");
        // The screens get the room number from Extra_Chat and IS_CHATTING set to true.
        return new Intent(context, screen).putExtras(extra.getBundle()).putExtra("IS_CHATTING", true);
    }

    /**
     * Stores one message in room 501, with record wrapped in a one-element array under the field
     * named by kind. For a one-digit srno the time ends in that digit, so higher numbers are
     * newer.
     */
    private void message(String srno, String kind, Object record) {
        server.store().insert("chatMessages", row("ROOM_SRNO", "501", "ROOM_CHAT_SRNO", srno, "RGSR_ID", "junho.lee",
                "RGSR_NM", "Lee Junho", "RGSN_DTTM", "2026121510000" + srno, "CNTN", "", kind, new JSONArray().put(record),
                "HIDDEN_FOR", new JSONArray()));
    }

    @Test
    public void chatFilesListTheStoredFileMessagesOnly() throws Exception {
        ProjectFileList activity = Robolectric.buildActivity(ProjectFileList.class, chatIntent(ProjectFileList.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The newest two messages carry no file; the file of the one after them is the only row.
        waitShown(list, "minutes.pdf");
        // The file row's info text includes the sender's name.
        String info = String.valueOf(((TextView) list.getChildAt(0).findViewById(R.id.tv_FileInfo)).getText());
        assertTrue(info, info.contains("Lee Junho"));
    }

    @Test
    public void chatGalleryShowsTheStoredImages() throws Exception {
        ProjectGallery activity = Robolectric.buildActivity(ProjectGallery.class, chatIntent(ProjectGallery.class)).setup().get();
        GridView grid = activity.findViewById(R.id.gridGallery);
        waitFor(() -> grid.getAdapter().getCount() >= 2);
        // Exactly the two image messages; the file message is left out.
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void chatGalleryPagesPastAPageWithoutImages() throws Exception {
        JSONArray members = new JSONArray().put(row("USER_ID", "minji.kim")).put(row("USER_ID", "junho.lee"));
        server.store().insert("chatRooms", row("ROOM_SRNO", "501", "ROOM_NM", "Launch", "MEMBERS", members));
        message("1", "IMG_REC", row("ATCH_SRNO", "71", "ORCP_FILE_NM", "board.jpg", "IMG_URL", server.url() + "/files/i71"));
        // Fifty-eight file messages, numbered 2 to 59, sit between the oldest and the newest
        // image.
        for (int i = 2; i < 60; i++) {
            message(String.valueOf(i), "FILE_REC", row("FILE_NM", "minutes" + i + ".pdf", "FILE_SIZE", "1024", "FILE_URL", server.url() + "/files/m" + i));
        }
        // The newest message is the second image.
        message("60", "IMG_REC", row("ATCH_SRNO", "72", "ORCP_FILE_NM", "team.jpg", "IMG_URL", server.url() + "/files/i72"));
        Extra_Chat extra = new Extra_Chat(context);
        extra.param.setRoomSrno("501");
        Intent intent = new Intent(context, ProjectGallery.class).putExtras(extra.getBundle()).putExtra("IS_CHATTING", true);
        ProjectGallery activity = Robolectric.buildActivity(ProjectGallery.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gridGallery);

        // The second page of attachments (30 a page, newest first) holds files only; the page after it has the older image.
        waitFor(() -> {
            // Lays out the grid on each poll, so it binds its items and can reach the end and ask
            // for more.
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 720, 1280);
            return grid.getAdapter().getCount() >= 2;
        });
        // Both images: the older one too, even though the pages before it hold only files.
        assertEquals(2, grid.getAdapter().getCount());
    }

    /** Waits until the list shows exactly these folder/file names, in order. */
    private static void waitShown(RecyclerView list, String... names) throws InterruptedException {
        // The names must match in content and order; an extra or missing row fails the check.
        List<String> wanted = Arrays.asList(names);
        waitFor(() -> wanted.equals(shown(list)));
        // Repeats the comparison, so a mismatch left when waitFor returns fails with both lists
        // shown.
        assertEquals(wanted, shown(list));
    }

    /**
     * Lays out the list at 720x1280 so its children exist. For each child it takes tv_FolderName
     * if present and tv_FileName otherwise, so folder rows and file rows both give their name.
     */
    private static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_FolderName);
            if (name == null) {
                name = list.getChildAt(i).findViewById(R.id.tv_FileName);
            }
            names.add(String.valueOf(name.getText()));
        }
        return names;
    }
}
