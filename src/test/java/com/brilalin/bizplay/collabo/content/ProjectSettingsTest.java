/*
 * Covers the room's view-mode choice, the company's open-project list and creating one, and the
 * upload-picker mode of the file list, each against a GatewayServer started per test. setUp signs
 * in one user, marks the store's existing project 1002 as open in category C1, and adds one file
 * to project 1001. Each test drives the screens and polls with waitFor until the UI or the store
 * reaches the expected state.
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

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.create.CreateProjectActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import stubs.gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** View mode, open projects and the file picker against the gateway stand-in's store. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSettingsTest {

    /**
     * Started in setUp and stopped in tearDown for each test; assertions read the stored settings
     * back from its store.
     */
    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, like in the other screen tests.
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // Project 1002 must already be in the store; the open-project tests count on it being
        // open, with a category.
        JSONObject open = server.store().find("projects", "PROJECT_SRNO", "1002");
        open.put("OPEN_YN", "Y").put("CATEGORY_CODE", "C1").put("CATEGORY_NAME", "Design");
        // A single file, so the upload picker test can wait for exactly one row.
        server.store().insert("files", new JSONObject().put("COLABO_SRNO", "1001").put("ATCH_SRNO", "11").put("FILE_KEY", "k11")
                .put("FILE_NAME", "plan.pdf").put("FILE_SIZE", "2048").put("RGSN_DTTM", "20261215090000"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Same extras as a room opens its screens with: project 1001 and its title.
     */
    private Intent roomIntent(Class<?> screen) {
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setCollaboSrno("1001");
        extra.param.setProjectTitle("Product launch");
        return new Intent(context, screen).putExtras(extra.getBundle());
    }

    @Test
    public void listViewModeChoiceIsStoredAndChangesTheRoom() throws Exception {
        // The deploy settings home keeps from the plan (COLABO2_BUY_R001).
        BizPref.Config.setFuncDeployList(context, server.store().plan("C0001").get("DEPLOY_LIST").toString());
        // Seeded only in this test, so the room has a post row whose layout can be compared before
        // and after the switch.
        server.store().insert("posts", new JSONObject().put("COLABO_SRNO", "1001").put("COLABO_COMMT_SRNO", "1")
                .put("CNTN", "Launch checklist").put("RGSR_DTTM", "20261215090000").put("TMPL_TYPE", "1"));
        // The room stays alive while the mode screen runs, so its reload can be seen in the same
        // list.
        DetailView room = Robolectric.buildActivity(DetailView.class, roomIntent(DetailView.class)).setup().get();
        ListView posts = room.findViewById(R.id.lv_List);
        // Waits until the first post row is drawn as a card with postViewLayout; the null check
        // covers the load that has not arrived yet.
        waitFor(() -> firstPostRow(posts) != null && firstPostRow(posts).findViewById(R.id.postViewLayout) != null);

        // The mode screen is opened on its own, with the same room extras.
        DetailViewModeSelect activity = Robolectric.buildActivity(DetailViewModeSelect.class, roomIntent(DetailViewModeSelect.class)).setup().get();
        activity.findViewById(R.id.ll_ViewModeList).performClick();
        // Both must hold: the store has VIEW_TYPE "1" and the room's first row no longer has the
        // card layout.
        waitFor(() -> "1".equals(viewTypeStored()) && firstPostRow(posts).findViewById(R.id.postViewLayout) == null);
        assertEquals("1", viewTypeStored());
        // the room reloads in list mode: rows instead of post cards
        assertNull(firstPostRow(posts).findViewById(R.id.postViewLayout));
    }

    /**
     * Builds the first post row through getView at the first position after the headers, so it
     * shows the current mode without waiting for layout. Returns null while the adapter is missing
     * or holds only headers and footers: with one header, one footer and a count of 2, 2 <= 1 + 1
     * gives null.
     */
    private View firstPostRow(ListView posts) {
        int first = posts.getHeaderViewsCount();
        return posts.getAdapter() == null || posts.getAdapter().getCount() <= first + posts.getFooterViewsCount()
                ? null : posts.getAdapter().getView(first, null, posts);
    }

    /**
     * Reads this user's VIEW_TYPE for project 1001, or "" when the settings, the entry or the
     * field is absent.
     */
    private String viewTypeStored() {
        JSONObject settings = server.store().find("projects", "PROJECT_SRNO", "1001").optJSONObject("USER_SETTINGS");
        JSONObject own = settings == null ? null : settings.optJSONObject("minji.kim");
        return own == null ? "" : own.optString("VIEW_TYPE");
    }

    @Test
    public void openProjectsOfTheCompanyAreListed() throws Exception {
        SearchOpenProjectActivity activity = Robolectric.buildActivity(SearchOpenProjectActivity.class,
                new Intent(context, SearchOpenProjectActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_List);
        // Waits for at least two rows, then requires exactly two, so any further project would
        // fail the test.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // the count header and the one open project
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void openProjectCreatedFromTheOpenProjectScreenIsListedThere() throws Exception {
        SearchOpenProjectActivity screen = Robolectric.buildActivity(SearchOpenProjectActivity.class,
                new Intent(context, SearchOpenProjectActivity.class)).setup().get();
        // The create link starts another screen instead of creating anything here.
        screen.findViewById(R.id.tv_CreateOpenProject).performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the caught intent, because
        // getNextStartedActivity consumes it.
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // Built from the started intent, so the create screen gets whatever the open-project
        // screen put in it.
        CreateProjectActivity create = Robolectric.buildActivity(CreateProjectActivity.class, started[0]).setup().get();
        ((EditText) create.findViewById(R.id.et_ProjectName)).setText("Open studio");
        create.findViewById(R.id.fl_CreateProject).performClick();
        // The create screen finishes itself once the project is stored.
        waitFor(create::isFinishing);

        // A new screen instance, so the list comes from a fresh load rather than from the old
        // screen's state.
        SearchOpenProjectActivity again = Robolectric.buildActivity(SearchOpenProjectActivity.class,
                new Intent(context, SearchOpenProjectActivity.class)).setup().get();
        RecyclerView list = again.findViewById(R.id.rv_List);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // the count header, 1002 and the new one
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void uploadPickerReturnsTheCheckedFiles() throws Exception {
        // IS_UPLOAD switches the file list into picking mode; FILE_COUNT is passed as 0.
        Intent intent = roomIntent(ProjectFileList.class).putExtra("IS_UPLOAD", true).putExtra("FILE_COUNT", 0);
        ProjectFileList activity = Robolectric.buildActivity(ProjectFileList.class, intent).setup().get();
        RecyclerView files = activity.findViewById(R.id.recycler_view);
        // Requires both the adapter count and a laid-out child, so getChildAt(0) below exists.
        waitFor(() -> files.getAdapter().getItemCount() == 1 && files.getChildCount() == 1);
        // Tapping the row checks the file; the button below then returns the checked files.
        files.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_selectFileList).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The picker sets RESULT_OK and a FILE_LIST extra holding the checked ProjectFileData.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<ProjectFileData> picked = shadow.getResultIntent().getParcelableArrayListExtra("FILE_LIST");
        assertEquals(1, picked.size());
        // The one file returned is the one seeded in setUp.
        assertEquals("plan.pdf", picked.get(0).getFileName());
    }
}
