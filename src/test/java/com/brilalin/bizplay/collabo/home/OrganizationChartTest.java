/*
 * Robolectric tests of OrganizationChartActivity's department browsing and picking, and of the
 * home screen turning a picked department into a chat room, each against a gateway server started
 * fresh for the test. setUp stores the server URL, user id and company C0001 before any activity
 * is built. Each chart test waits until the member list's adapter has filled and then idles a
 * little longer. It then measures and lays out the RecyclerView at a fixed size so that
 * findViewHolderForAdapterPosition returns bound rows to click or read. idleFor comes from
 * HomeScreenTest.
 */
package com.brilalin.bizplay.collabo.home;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static com.brilalin.bizplay.collabo.home.HomeScreenTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.gateway.GatewayServer;

/** The organisation chart and the department chat it leads to, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationChartTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        BizPref.Config.setCompanyId(context, "C0001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensAtTheUsersDepartmentAndReturnsThePickedDepartment() throws Exception {
        Intent intent = new Intent(context, OrganizationChartActivity.class);
        // With this extra the chart only lets departments be picked, and each department row
        // carries a Select button.
        intent.putExtra("IS_ONLY_INVITE_CHATTING_DVSN_NOT_USER_SELECT", true);
        OrganizationChartActivity chart = Robolectric.buildActivity(OrganizationChartActivity.class, intent).setup().get();
        RecyclerView breadcrumb = chart.findViewById(R.id.rvDvsn);
        RecyclerView list = chart.findViewById(R.id.rvEmpl);
        // FLOW_DVSN_R005 gives root > Product; Product's sub-department and its member follow.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // The extra idle lets late list updates settle before the exact counts are asserted.
        idleFor(200);

        // The breadcrumb shows two entries, the root and Product, and the list shows two rows,
        // Product's sub-department and its member.
        assertEquals(2, breadcrumb.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemCount());

        // Without a measure and layout pass the RecyclerView has no bound children, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder dvsnRow = list.findViewHolderForAdapterPosition(0);
        assertNotNull(dvsnRow);
        // Selecting department row 0 ends the chart with RESULT_OK and that department's code,
        // D110.
        dvsnRow.itemView.findViewById(R.id.btn_Select).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(chart).getResultCode());
        assertEquals("D110", shadowOf(chart).getResultIntent().getStringExtra("DVSN_CD"));
    }

    @Test
    public void departmentWithoutSubDepartmentsListsItsMembers() throws Exception {
        // With no extras the chart opens at the user's own department.
        OrganizationChartActivity chart = Robolectric.buildActivity(OrganizationChartActivity.class).setup().get();
        RecyclerView list = chart.findViewById(R.id.rvEmpl);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        idleFor(200);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();   // Product > Mobile team

        // After drilling into the department with no sub-departments the list holds exactly one
        // member row, and it needs a new layout pass before that row can be read.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Lee Junho", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_Name)).getText().toString());
    }

    @Test
    public void inviteOpensAtTheRootWithOnlyItsDepartments() throws Exception {
        Intent intent = new Intent(context, OrganizationChartActivity.class);
        // Together these extras open the chart at the root, so the breadcrumb has one entry and
        // the list shows only the two top departments.
        intent.putExtra("INVITE", true);
        intent.putExtra("RETURN_PARTICIPANT", true);
        OrganizationChartActivity chart = Robolectric.buildActivity(OrganizationChartActivity.class, intent).setup().get();
        RecyclerView breadcrumb = chart.findViewById(R.id.rvDvsn);
        RecyclerView list = chart.findViewById(R.id.rvEmpl);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        idleFor(500);

        assertEquals(1, breadcrumb.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Product", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_Name)).getText().toString());
        assertEquals("Sales", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_Name)).getText().toString());
    }

    @Test
    public void pickedDepartmentOpensItsChatRoom() throws Exception {
        MaterialSlideMenuActivity home = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup().get();
        // Lets the startup replies settle before the organisation icon is clicked.
        idleFor(500);
        home.findViewById(R.id.iv_Organization).performClick();
        Intent chartIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(OrganizationChartActivity.class.getName(), chartIntent.getComponent().getClassName());

        // Returns a picked department D110 to home as the chart's result; home should then create
        // the room on the server and open it.
        shadowOf(home).receiveResult(chartIntent, Activity.RESULT_OK, new Intent().putExtra("DVSN_CD", "D110"));
        // The room row is written first and the chat screen is started after it, so the two are
        // awaited in that order.
        waitFor(() -> server.store().table("chatRooms").length() > 0);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        JSONObject room = server.store().find("chatRooms", "DVSN_CD", "D110");
        assertEquals("Mobile team", room.optString("ROOM_NAME"));
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen must receive the room serial number that the server stored.
        assertEquals(room.optString("ROOM_SRNO"), chat.getStringExtra("ROOM_SRNO"));
    }
}
