/*
 * Exercises two user searches over a local gateway server: FlowUserSearchActivity, whose found
 * users can be picked and handed back as the activity result, and UserSearchActivity, which shows
 * matches or an empty view. Tests type into the search field and poll the main looper until
 * results appear, since a search runs after a pause and answers asynchronously. A nested interface
 * reads the first found user from the adapter's private items list by reflection.
 */
package com.brilalin.bizplay.collabo.search;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.adapter.FlowProfileAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.gateway.GatewayServer;

/** The user search against the gateway stand-in: found users can be picked and are returned. */
@RunWith(RobolectricTestRunner.class)
public class FlowUserSearchActivityTest {

    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void userSearchReturnsThePickedUsers() throws Exception {
        FlowUserSearchActivity activity = Robolectric.buildActivity(FlowUserSearchActivity.class).setup().get();
        RecyclerView results = activity.findViewById(com.brilalin.bizplay.collabo.R.id.lv_participantSearch);
        ((android.widget.EditText) activity.findViewById(team.flow.gktBizWorks.R.id.etSearch)).setText("lee");
        // Polls for up to 20 seconds in 25 ms steps, idling the main looper each time so posted
        // callbacks run, and stops as soon as the adapter has a row.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && (results.getAdapter() == null || results.getAdapter().getItemCount() == 0); ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one user matches "lee"; its id is checked against the returned result below.
        assertEquals(1, results.getAdapter().getItemCount());

        // The lambda supplies list(), the interface's only abstract method, so first() can read
        // the result adapter.
        activity.onParticipantAdded(((FlowProfileAdapterAccess) () -> results).first());
        // Inviting is expected to set RESULT_OK with the picked users as a parcelable list under
        // the SELECTED_PARTICIPANT key.
        activity.findViewById(com.brilalin.bizplay.collabo.R.id.btn_InviteParticipant).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<Participant> picked = result.getParcelableArrayListExtra("com.brilalin.bizplay.collabo.search.SELECTED_PARTICIPANT");
        assertEquals(1, picked.size());
        assertEquals("junho.lee", picked.get(0).getUSER_ID());
    }

    @Test
    public void clearingTheWordBeforeItsSearchRunsKeepsTheList() throws Exception {
        FlowUserSearchActivity activity = Robolectric.buildActivity(FlowUserSearchActivity.class).setup().get();
        android.widget.EditText search = activity.findViewById(team.flow.gktBizWorks.R.id.etSearch);
        search.setText("lee");
        // Clearing at once means the pending search for "lee" must not swap the participant list
        // for search results.
        search.setText("");
        // Past the one-second pause after typing and the answer of a search that would have gone out.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, activity.findViewById(com.brilalin.bizplay.collabo.R.id.rl_ParticipantList).getVisibility());
        assertEquals(View.GONE, activity.findViewById(com.brilalin.bizplay.collabo.R.id.rl_ParticipantSearchList).getVisibility());
    }

    @Test
    public void peopleSearchFindsByItsWord() throws Exception {
        UserSearchActivity activity = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        RecyclerView results = activity.findViewById(com.brilalin.bizplay.collabo.R.id.userContainer);
        android.widget.EditText search = activity.findViewById(team.flow.gktBizWorks.R.id.etSearch);
        // "Junho" should match one user; a word with no match then empties the adapter and shows
        // the empty view.
        search.setText("Junho");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());

        search.setText("zzz-nothing");
        View empty = activity.findViewById(com.brilalin.bizplay.collabo.R.id.emptyView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    /** The first row's user, as the result list holds it. */
    private interface FlowProfileAdapterAccess {
        /**
         * Supplies the list whose adapter first() reads.
         */
        RecyclerView list();

        /**
         * Reads FlowProfileAdapter's private "items" field by reflection; renaming that field
         * gives NoSuchFieldException, and an empty list makes get(0) throw.
         */
        default Participant first() throws Exception {
            FlowProfileAdapter adapter = (FlowProfileAdapter) list().getAdapter();
            java.lang.reflect.Field items = FlowProfileAdapter.class.getDeclaredField("items");
            items.setAccessible(true);
            return ((java.util.List<Participant>) items.get(adapter)).get(0);
        }
    }
}
