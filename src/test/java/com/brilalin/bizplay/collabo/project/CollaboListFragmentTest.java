/*
 * Drives the home project list and the category screens over a local gateway server, checking
 * counts and row titles after each action. Each test starts a fresh server, stores the server URL,
 * user and company in preferences, and seeds one favourite for project 1002. It then builds the
 * screen and polls with waitFor until the asynchronous load shows up. Row views are read only
 * after the list is given a fixed size and laid out.
 */
package com.brilalin.bizplay.collabo.project;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static com.brilalin.bizplay.collabo.TestWaits.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.gateway.GatewayServer;
import stubs.gateway.GatewayStore;

/** The home project list (CollaboListFragment + ProjectManager) and the category list, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CollaboListFragmentTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        // Written before any screen is built, so every request in the test goes to this server as
        // this user and company.
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        BizPref.Config.setCompanyId(context, "C0001");
        // This row is the single favourite the tests count: favoritesCount reads "1" and the
        // Favourites category lists one project.
        server.store().insert("favorites", GatewayStore.row("USER_ID", "minji.kim", "PROJECT_SRNO", "1002"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Hosts the fragment in a bare activity under android.R.id.custom; commitNow attaches it at
     * once, so its views exist before polling starts.
     */
    private CollaboListFragment openHomeList() throws Exception {
        // The home activity adds the fragment to its content area the same way.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout contents = new FrameLayout(activity);
        contents.setId(android.R.id.custom);
        activity.setContentView(contents);
        CollaboListFragment fragment = new CollaboListFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, fragment).commitNow();
        // A non-empty count means the first project load has answered.
        waitFor(() -> fragment.participantCount.getText().length() > 0);
        return fragment;
    }

    @Test
    public void listsTheUsersProjectsAndFavourites() throws Exception {
        CollaboListFragment fragment = openHomeList();
        assertEquals("2", fragment.participantCount.getText().toString());
        assertEquals("1", fragment.favoritesCount.getText().toString());
    }

    @Test
    public void hideAndLeaveChangeWhatAReloadShows() throws Exception {
        CollaboListFragment fragment = openHomeList();
        // Each change is awaited before the next: hiding 1002 takes the count from 2 to 1, and
        // leaving 1001 takes it from 1 to 0.
        ProjectManager.getInstance().setFavorite("1002", true, fragment.getActivity());   // C105: hide
        waitFor(() -> "1".equals(fragment.participantCount.getText().toString()));
        ProjectManager.getInstance().removeParticipant("1001");                             // SENDIENCE_D001: leave
        waitFor(() -> "0".equals(fragment.participantCount.getText().toString()));
        // Reloading and settling checks that the server, not only the local list, keeps the hidden
        // and left projects out.
        fragment.refresh();
        settle();
        assertEquals("0", fragment.participantCount.getText().toString());
        // Leaving must also drop the user from the stored project's MEMBERS array.
        String members = server.store().find("projects", "PROJECT_SRNO", "1001").getJSONArray("MEMBERS").toString();
        assertTrue(!members.contains("minji.kim"));
    }

    @Test
    public void favouritesCategoryShowsOnlyFavourites() throws Exception {
        Intent intent = new Intent(context, ProjectSubList.class)
                .putExtra("VIEW_TYPE", "0").putExtra("CATEGORY_KIND", "1").putExtra("CATEGORY_NO", "3").putExtra("TITLE", "Favourites");
        ProjectSubList subList = Robolectric.buildActivity(ProjectSubList.class, intent).setup().get();
        waitFor(() -> subList.adapter.getItemCount() > 0);
        assertEquals(1, subList.adapter.getItemCount());
    }

    @Test
    public void drawerFavouritesAndHiddenFiltersListTheirProjects() throws Exception {
        MaterialSlideMenuActivity home = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup().get();
        // The home activity puts the list fragment in its contents container itself; waiting for
        // "2" waits for its first load.
        CollaboListFragment fragment = (CollaboListFragment) home.getSupportFragmentManager().findFragmentById(R.id.contents);
        waitFor(() -> "2".equals(fragment.participantCount.getText().toString()));
        home.reloadFolderList();   // what opening the drawer does (its open animation does not run here)
        RecyclerView categories = home.findViewById(R.id.rvCategory);
        waitFor(() -> categories.getAdapter().getItemCount() > 0);

        // Favourites narrows the list to the one seeded favourite, expected at the top.
        clickRow(categories, R.id.tv_CategoryName, "Favorites");
        waitFor(() -> "1".equals(fragment.participantCount.getText().toString()));
        assertEquals("Quarterly review", firstRowTitle(fragment.rvParticipantList));
        // Stored before the click, so the hidden filter's fetch already sees project 1001 as
        // hidden.
        server.store().insert("hiddenProjects", GatewayStore.row("USER_ID", "minji.kim", "PROJECT_SRNO", "1001"));
        clickRow(categories, R.id.tv_CategoryName, "Hidden projects");
        waitFor(() -> "Product launch".equals(firstRowTitle(fragment.rvParticipantList)));
        assertEquals("1", fragment.participantCount.getText().toString());
        assertEquals("Product launch", firstRowTitle(fragment.rvParticipantList));
    }

    /**
     * Gives the list a fixed 720 by 1280 size and lays it out so it binds and attaches its visible
     * rows; the helpers below read rows only after this.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /**
     * Clicks the first attached row whose textId view shows the text; only rows that fit the
     * 1280-pixel height are searched, and no match fails the test with an AssertionError.
     */
    private static void clickRow(RecyclerView list, int textId, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String firstRowTitle(RecyclerView list) {
        layOut(list);
        // An empty list gives "" rather than throwing, so waitFor can keep polling while the list
        // is still loading.
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.tv_ProjectTitle)).getText().toString();
    }

    @Test
    public void anotherUsersProjectCannotBeHidden() throws Exception {
        // Project 9999 belongs to another user, so hiding it must leave no hiddenProjects row.
        CollaboListFragment fragment = openHomeList();
        ProjectManager.getInstance().setFavorite("9999", true, fragment.getActivity());
        // settle lets the request finish before the store is read, since no screen change is there
        // to wait for.
        settle();
        assertTrue(server.store().findAll("hiddenProjects", "PROJECT_SRNO", "9999").isEmpty());
    }
}
