/*
 * Checks the company contact list against three contacts seeded in GatewayServer for company
 * C0001: two in Design and one in Sales. The test waits for the first page and for the count in
 * the action bar. It then types a search term and waits for the search list to show its matches.
 */
package com.brilalin.bizplay.collabo.contact;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

/** Company contacts: the count in the title, the first page, and a search. */
@RunWith(RobolectricTestRunner.class)
public class ContactListJobsTest {

    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // The company id matches the COMPANY_ID of the seeded contacts below.
        BizPref.Config.setCompanyId(context, "C0001");
        // Seeds contacts 1 to 3; only contact 2 has ORG_NAME Sales, so a search for Sales has a
        // single match.
        for (int i = 1; i <= 3; i++) {
            server.store().insert("contacts", new JSONObject().put("COMPANY_ID", "C0001")
                    .put("NAME", "Contact " + i).put("ORG_NAME", i == 2 ? "Sales" : "Design"));
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void countPageAndSearch() throws Exception {
        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_ContactList);
        // Both lists start with their group's header row (CnplListItem.buildGroupedList).
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The count is in the action bar's custom view, not in the activity layout. Three seeded
        // contacts give 3.
        TextView count = activity.getSupportActionBar().getCustomView().findViewById(R.id.tv_count);
        waitFor(() -> "3".equals(count.getText().toString()));
        assertEquals("3", count.getText().toString());

        ((EditText) activity.findViewById(R.id.et_SearchText)).setText("Sales");
        RecyclerView results = activity.findViewById(R.id.rv_SearchContactList);
        Thread.sleep(600); // the search waits 500 ms after typing
        // Two rows are expected: one header row plus the single Sales contact.
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(2, results.getAdapter().getItemCount());
    }
}
