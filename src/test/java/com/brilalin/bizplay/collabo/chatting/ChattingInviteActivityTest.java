/*
 * Checks the invite flow of ChattingInviteActivity against the local gateway server. Setup points
 * the app at the server, signs in a user and seeds room 7001 with two members. The test hands the
 * activity a chosen colleague, waits for it to finish and then reads the stored room. That
 * confirms the new member was appended on the server side and that the activity returned
 * RESULT_OK.
 */
package com.brilalin.bizplay.collabo.chatting;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static com.brilalin.bizplay.collabo.chatting.ChatTestSupport.addRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.gateway.GatewayServer;

/** Inviting colleagues into a room, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChattingInviteActivityTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        // The server URL and user id go into preferences before any activity is built, because the
        // activity reads them when it makes its first request.
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // The room starts with exactly two members, which is why the invited user is expected at
        // index 2 afterwards.
        addRoom(server.store(), "7001", "Launch team", "minji.kim", "junho.lee");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void inviteAddsAMember() throws Exception {
        Extra_Chat extra = new Extra_Chat(context);
        extra.param.setRoomSrno("7001");
        Intent intent = new Intent(context, ChattingInviteActivity.class).putExtras(extra.getBundle());
        // setup() drives the activity through create, start and resume, so any load it starts on
        // resume has already been issued.
        ChattingInviteActivity activity = Robolectric.buildActivity(ChattingInviteActivity.class, intent).setup().get();

        CnplListItem sora = new CnplListItem();
        sora.setMemberId("sora.park");
        ArrayList<CnplListItem> chosen = new ArrayList<>();
        chosen.add(sora);
        // The selection is passed straight to onMembersSelected, skipping the picker screen, so
        // the test covers only the invite request and what follows it.
        activity.onMembersSelected(chosen);
        // The activity finishes only after the server has answered, so waiting for isFinishing
        // also waits for the store to be updated.
        waitFor(activity::isFinishing);

        JSONArray members = server.store().find("chatRooms", "ROOM_SRNO", "7001").optJSONArray("MEMBERS");
        assertEquals(3, members.length());
        // The new member is appended after the two seeded ones rather than inserted in order.
        assertEquals("sora.park", members.getJSONObject(2).optString("USER_ID"));
        assertTrue(activity.isFinishing());
        // The result code is read from the shadow, since a finishing activity has no caller here
        // to receive it.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }
}
