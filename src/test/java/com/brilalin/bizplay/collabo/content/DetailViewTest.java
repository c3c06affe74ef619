/*
 * Opens the project room (DetailView) with the extras home uses and checks what it draws from
 * posts stored in GatewayServer. setUp seeds three posts in project 1001. open() builds the room
 * and waits until its list holds more rows than its header and footer views; every test relies on
 * this before it reads positions. The tests cover the title and task counts, paging past the first
 * page, opening a tapped post and seeing it marked read, and the card text for a schedule, a
 * to-do, a task and a link preview. Two recursive helpers walk a card's view tree.
 */
package com.brilalin.bizplay.collabo.content;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;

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

import stubs.gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The project room as home opens it: the project, its posts and participants from the store. */
@RunWith(RobolectricTestRunner.class)
public class DetailViewTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // RGSR_DTTM is 2026121509000 followed by i, giving 20261215090001 to 20261215090003, so a
        // higher serial has a later time.
        for (int i = 1; i <= 3; i++) {
            server.store().insert("posts", new JSONObject()
                    .put("COLABO_SRNO", "1001").put("COLABO_COMMT_SRNO", String.valueOf(i))
                    .put("CNTN", "Post " + i).put("RGSR_ID", "minji.kim").put("RGSR_NM", "Kim Minji")
                    .put("RGSR_DTTM", "2026121509000" + i).put("TMPL_TYPE", "1")
                    .put("TAGS", new JSONArray().put("launch")));
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DetailView open(String srno) throws Exception {
        Extra_DetailView extra = new Extra_DetailView(context);
        extra.param.setCollaboSrno(srno);
        Intent intent = new Intent(context, DetailView.class).putExtras(extra.getBundle());
        ActivityController<DetailView> controller = Robolectric.buildActivity(DetailView.class, intent).setup();
        DetailView activity = controller.get();
        ListView list = activity.findViewById(R.id.lv_List);
        // The adapter count includes header and footer views, so only a count above their sum
        // means that posts have arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return activity;
    }

    @Test
    public void roomShowsProjectAndPostsFromTheStore() throws Exception {
        // Post 3 gets two task records, with STTS 1 and STTS 2. The progress count and the
        // complete count are each expected to read 1.
        server.store().find("posts", "COLABO_COMMT_SRNO", "3").put("TASK_REC", new JSONArray()
                .put(new JSONObject().put("STTS", "1")).put(new JSONObject().put("STTS", "2")));
        DetailView activity = open("1001");
        // The title is not seeded in this test, so it comes from the server's project data.
        waitFor(() -> "Product launch".contentEquals(((TextView) activity.findViewById(R.id.tv_Title)).getText()));
        waitFor(() -> "1".contentEquals(((TextView) activity.findViewById(R.id.tv_progressCount)).getText()));

        // the task report counts the states of the tasks kept with the posts
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_progressCount)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_completeCount)).getText().toString());

        assertEquals("Product launch", ((TextView) activity.findViewById(R.id.tv_Title)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_List);
        // The number of post rows is the adapter count minus the header and footer views; 3
        // matches the posts seeded in setUp.
        int posts = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        assertEquals(3, posts);
    }

    @Test
    public void roomPagesPostsBeyondTheFirstPage() throws Exception {
        // Adds posts 4 to 30, for 30 in all. RGSR_DTTM ends in 14 for post 4 and 40 for post 30,
        // so every added post is later than the three from setUp.
        for (int i = 4; i <= 30; i++) {
            server.store().insert("posts", new JSONObject()
                    .put("COLABO_SRNO", "1001").put("COLABO_COMMT_SRNO", String.valueOf(i))
                    .put("CNTN", "Post " + i).put("RGSR_DTTM", "202612160900" + (10 + i)).put("TMPL_TYPE", "1"));
        }
        DetailView activity = open("1001");
        ListView list = activity.findViewById(R.id.lv_List);
        // Records the row count after the first page, so growth past it can be detected.
        int first = list.getAdapter().getCount();
        // Scrolling to the last row with both calls is expected to request the next page; the wait
        // below passes once the count grows.
        list.smoothScrollToPosition(first - 1);
        list.setSelection(first - 1);
        waitFor(() -> list.getAdapter().getCount() > first);
        assertTrue(list.getAdapter().getCount() > first);
    }

    @Test
    public void tappedPostCardOpensThePostAndTheRoomStillDrawsAfterItIsRead() throws Exception {
        DetailView room = open("1001");
        ListView list = room.findViewById(R.id.lv_List);
        // The first post row comes right after the header views.
        int position = list.getHeaderViewsCount();
        PostViewItem post = (PostViewItem) list.getItemAtPosition(position);
        // The click goes to postViewLayout inside a freshly made row view, not to the list row
        // itself.
        list.getAdapter().getView(position, null, list).findViewById(R.id.postViewLayout).performClick();

        Intent opened = shadowOf(room).getNextStartedActivity();
        assertEquals(PostDetailView.class.getName(), opened.getComponent().getClassName());
        // The extras are read back from the started intent, to check the project serial and the
        // tapped post's comment serial.
        Extra_PostDetailView extra = new Extra_PostDetailView(context, opened);
        assertEquals("1001", extra.param.getColaboSrno());
        assertEquals(post.getCommentSrno(), extra.param.getColaboCommtSrno());

        // reading it hands the room the post as read, and every row still draws
        Robolectric.buildActivity(PostDetailView.class, opened).setup();
        // Setting up PostDetailView from the same intent is expected to mark the post read in the
        // room's list, so the test polls the item at the same position.
        waitFor(() -> "Y".equals(((PostViewItem) list.getItemAtPosition(position)).getReadYn()));
        assertEquals("Y", ((PostViewItem) list.getItemAtPosition(position)).getReadYn());
        // Every row's view is built again, so an error in drawing any row shows up here.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.getAdapter().getView(i, null, list);
        }
    }

    @Test
    public void cardsShowScheduleTodoTaskAndLinkPreview() throws Exception {
        // Post 4 carries a schedule, a to-do, a task and a link preview together. For example,
        // STTG_DTTM 202612201000 should be drawn as 2026.12.20 10:00.
        server.store().insert("posts", new JSONObject().put("COLABO_SRNO", "1001").put("COLABO_COMMT_SRNO", "4")
                .put("COMMT_TTL", "Launch day").put("CNTN", "See https://example.org").put("PREVIEW_GB", "size1")
                .put("PREVIEW_TTL", "Example page").put("PREVIEW_LINK", "https://example.org")
                .put("SCHD_REC", new JSONArray().put(new JSONObject().put("TTL", "Launch day")
                        .put("STTG_DTTM", "202612201000").put("FNSH_DTTM", "202612201130")))
                .put("TODO_YN", "Y").put("TODO_TTL", "Launch day").put("TODO_REC", new JSONArray()
                        .put(new JSONObject().put("COLABO_TODO_LIST_SRNO", "4").put("COLABO_TODO_SRNO", "1")
                                .put("TODO_CNTN", "Book the hall").put("STTS", "N")))
                .put("TASK_REC", new JSONArray().put(new JSONObject().put("STTS", "1").put("PRIORITY", "2")
                        .put("PROGRESS", "40").put("WORKER_REC", new JSONArray().put(new JSONObject().put("WORKER_NM", "Junho Lee"))))));
        DetailView room = open("1001");
        ListView list = room.findViewById(R.id.lv_List);
        // Scans every position for the item whose comment serial is 4, keeping the last match.
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof PostViewItem && "4".equals(((PostViewItem) list.getItemAtPosition(i)).getCommentSrno())) {
                position = i;
            }
        }
        View card = list.getAdapter().getView(position, null, list);
        // Collects the visible text of the whole card, one view per line, so each expected phrase
        // can be found with contains.
        String shown = texts(card, new StringBuilder()).toString();
        assertTrue(shown, shown.contains("2026.12.20 10:00 ~ 2026.12.20 11:30"));
        // The task record's STTS 1, PRIORITY 2, PROGRESS 40 and worker name are expected to appear
        // as In progress, High, 40% and the assignee's name.
        assertTrue(shown, shown.contains("State: In progress · Priority: High · Progress: 40% · Assignees: Junho Lee"));
        assertTrue(shown, shown.contains("Example page"));

        // checking the to-do item stores it done, and the room draws it checked
        findText(card, "Book the hall").performClick();
        PostViewItem post = (PostViewItem) list.getItemAtPosition(position);
        waitFor(() -> "Y".equals(post.getTodoItems().get(1).getStatus()));
        JSONObject stored = server.store().select("posts", p -> "1001".equals(p.optString("COLABO_SRNO")) && "4".equals(p.optString("COLABO_COMMT_SRNO"))).get(0);
        assertEquals("Y", stored.getJSONArray("TODO_REC").getJSONObject(0).getString("STTS"));
        // A fresh view for the same position shows the box checked, so the change is kept in the
        // list's item and not only in the view that was clicked.
        assertTrue(((android.widget.CheckBox) findText(list.getAdapter().getView(position, null, list), "Book the hall")).isChecked());
    }

    /**
     * Walks the tree depth-first and appends the text of each visible TextView on its own line.
     * Only each view's own visibility is tested, so the children of a hidden group are still
     * walked.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals the given text, or null
     * if there is none. Visibility is not checked, so a hidden view can match.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
