/*
 * Checks the three gathered lists reached from the drawer against a local gateway server seeded
 * with three posts and one collected-post row. Two posts are written by the signed-in user, one in
 * each project. The third, in project 1001, carries a mention markup of that user and is the one
 * marked as collected. So my posts should show two rows, collected posts one, and mentions one.
 * Tests open each list activity directly and check counts, or tap a row to check the started
 * Intent, reply from a mentioned post, or follow drawer entries to each screen.
 */
package com.brilalin.bizplay.collabo.gatherview;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Collabo;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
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

import stubs.gateway.GatewayServer;
import stubs.gateway.GatewayStore;

/** The drawer's gathered lists (collected posts, mentions, my posts) open from its entries and show the stored posts that match them. */
@RunWith(RobolectricTestRunner.class)
public class GatheredPostsTest {

    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        // This user id is what the lists match on: it writes two posts, is mentioned in one and
        // collected one.
        BizPref.Config.setUserId(context, "minji.kim");
        post("1001", "1", "minji.kim", "Launch checklist");
        post("1001", "2", "junho.lee", "Press kit @[Kim Minji](minji.kim)");
        post("1002", "1", "minji.kim", "Review agenda");
        // Marks post 2 of project 1001 as collected by this user; it is the only row the collected
        // list should show.
        server.store().insert("collectedPosts", GatewayStore.row("USER_ID", "minji.kim", "COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", "2"));
    }

    private void post(String colaboSrno, String commtSrno, String writer, String content) {
        server.store().insert("posts", GatewayStore.row("COLABO_SRNO", colaboSrno, "COLABO_COMMT_SRNO", commtSrno,
                "RGSR_ID", writer, "CNTN", content, "COMMT_TTL", content, "RGSR_DTTM", "2026120109000" + commtSrno,
                "TODO_REC", new JSONArray()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myPostsListsTheUsersOwnPosts() throws Exception {
        MyPostActivity activity = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        RecyclerView list = activity.mRecyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Two seeded posts have this user as writer, one in each project.
        assertEquals(2, list.getAdapter().getItemCount());

        // Laid out so row views exist before the first row's item view is clicked.
        layout(list);
        list.getChildAt(0).findViewById(R.id.ll_Item).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailView.class.getName(), detail.getComponent().getClassName());
        // The detail Intent opened from this list is expected to carry ALARM_YN "N".
        assertEquals("N", detail.getStringExtra("ALARM_YN"));
    }

    @Test
    public void myPostsFeedChosenOnTheBarOpensTheProjectOfARowAfterADeletionAbove() throws Exception {
        // The POST_VIEW_SELECT Y deploy flag is what the visibility check below expects to show
        // the list-type bar holding the feed button.
        BizPref.Config.setFuncDeployList(RuntimeEnvironment.getApplication(), "{\"POST_VIEW_SELECT\":\"Y\"}");
        MyPostActivity activity = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        RecyclerView list = activity.mRecyclerView;
        // Waits for exactly two rows so the deletion below starts from a known list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_listType).getVisibility());
        // Switches to the feed layout, whose rows have the project title view clicked below.
        activity.findViewById(R.id.tv_feedButton).performClick();
        layout(list);

        // the first row's post is deleted (as the post screen reports it), the second moves up
        com.brilalin.bizplay.collabo.comm.ui.BaseActivity.notifyPostDataChanged(RuntimeEnvironment.getApplication(), "COLABO2_COMMT_D101", "1001", "1");
        // Laid out again after the change so the holder at position 0 is the row that moved up.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_CollaboTitle).performClick();
        // The row left is the post in project 1002, so tapping its project title starts a screen
        // carrying that serial.
        assertEquals("1002", shadowOf(activity).getNextStartedActivity().getStringExtra("COLABO_SRNO"));
    }

    /**
     * Measures and lays out the list at 720 by 1280 so RecyclerView creates its visible row views.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    @Test
    public void collectedPostsListsWhatTheUserCollected() throws Exception {
        BringPostList activity = Robolectric.buildActivity(BringPostList.class).setup().get();
        RecyclerView list = activity.mRecyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Only one collected row was seeded, so any extra row would be a post that was not
        // collected.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void mentionsListThePostsThatMentionTheUser() throws Exception {
        MentionedPostListViewAtMe activity = Robolectric.buildActivity(MentionedPostListViewAtMe.class).setup().get();
        android.widget.ListView list = activity.findViewById(com.brilalin.bizplay.collabo.R.id.lv_List);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Only post 2 of project 1001 contains the user's mention markup.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void postOpenedFromTheMentionsTakesAReply() throws Exception {
        MentionedPostListViewAtMe mentions = Robolectric.buildActivity(MentionedPostListViewAtMe.class).setup().get();
        ListView list = mentions.findViewById(com.brilalin.bizplay.collabo.R.id.lv_List);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The first data row sits at getHeaderViewsCount() because header views come first; its
        // view is built from the adapter and its item clicked.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(com.brilalin.bizplay.collabo.R.id.ll_Item).performClick();

        // The Intent the mention row started is fed straight into a new PostDetailView, so the
        // reply uses exactly what the list passed.
        PostDetailView post = Robolectric.buildActivity(PostDetailView.class, shadowOf(mentions).getNextStartedActivity()).setup().get();
        ReplyEditorView editor = post.findViewById(com.brilalin.bizplay.collabo.R.id.editor);
        editor.setText("On it");
        post.findViewById(com.brilalin.bizplay.collabo.R.id.btn_Send).performClick();
        // Polls until a reply exists under post serial 2; the project serial checked below shows
        // the Intent carried the right project.
        waitFor(() -> server.store().find("replies", "COLABO_COMMT_SRNO", "2") != null);
        JSONObject reply = server.store().find("replies", "COLABO_COMMT_SRNO", "2");
        assertEquals("1001", reply.getString("COLABO_SRNO"));
        assertEquals("On it", reply.getString("CNTN"));
    }

    @Test
    public void drawerEntriesOpenTheGatheredLists() throws Exception {
        MaterialSlideMenuActivity home = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup().get();
        // Each menu type is paired with the screen at the same index in the array below.
        String[] menus = {"4", "5", "6"};
        Class<?>[] screens = {BringPostList.class, MentionedPostListViewAtMe.class, MyPostActivity.class};
        for (int i = 0; i < menus.length; i++) {
            Extra_Collabo extra = new Extra_Collabo(home);
            extra.param.setMenuType(menus[i]);
            home.onCategoryClick(extra, "2", 0);
            Intent started = shadowOf(home).getNextStartedActivity();
            // A category click can queue more than one started Intent, so the queue is drained
            // until one names the expected screen.
            while (started != null && started.getComponent() != null
                    && !started.getComponent().getClassName().equals(screens[i].getName())) {
                started = shadowOf(home).getNextStartedActivity();
            }
            // If the queue ran out, started is null here and the test fails on this line.
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
