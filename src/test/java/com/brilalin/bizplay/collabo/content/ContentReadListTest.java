/*
 * Opens the read-status list for one seeded post and checks that it shows two groups, each led by
 * a label row. One name appears under each label. The test then taps the first name and checks
 * that its card shows the stored profile. The list is polled until all four rows have arrived, and
 * the card's email is polled because it is filled in after the popup opens.
 */
package com.brilalin.bizplay.collabo.content;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubs.gateway.GatewayStore.row;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ContentReadListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

/** Who read a post: readers and non-readers listed apart; a reader's name card shows the stored profile. */
@RunWith(RobolectricTestRunner.class)
public class ContentReadListTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // The post's COLABO_SRNO and COLABO_COMMT_SRNO match the collabo id and content id that
        // the test puts in the extras.
        server.store().insert("posts", row("COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", "1", "COMMT_TTL", "Kick-off",
                "CNTN", "Agenda", "RGSR_ID", "junho.lee", "RGSR_NM", "Lee Junho", "RGSR_DTTM", "20260101090000"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readersAndNonReadersAreListedApartAndANameCardOpens() throws Exception {
        Extra_ContentRead extra = new Extra_ContentRead(context);
        extra.param.setCollaboId("1001");
        extra.param.setContentId("1");
        ContentReadList activity = Robolectric.buildActivity(ContentReadList.class,
                new Intent(context, ContentReadList.class).putExtras(extra.getBundle())).setup().get();
        ListView list = activity.findViewById(R.id.list_read);
        // Four rows are expected: two label rows and one name under each.
        waitFor(() -> list.getAdapter().getCount() == 4);

        String[] rows = new String[4];
        for (int i = 0; i < 4; i++) {
            // Label rows carry their string resource text as their name, so the label rows and the
            // name rows can be compared in the same way.
            rows[i] = ((ContentReadListItem) list.getAdapter().getItem(i)).getName();
        }
        assertEquals(context.getString(R.string.READSTATUS_A_002), rows[0]);
        assertEquals("Lee Junho", rows[1]);
        assertEquals(context.getString(R.string.READSTATUS_A_003), rows[2]);
        assertEquals("Kim Minji", rows[3]);

        // performItemClick needs a row view, so one is made with getView for row 1, the first name
        // row. The card is then read as the latest popup window from the application shadow.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView email = card.getContentView().findViewById(R.id.tv_Email);
        // The email is filled in after the popup opens, so the test polls for it before asserting.
        waitFor(() -> "junho.lee@brilalin.example".contentEquals(email.getText()));
        assertEquals("junho.lee@brilalin.example", email.getText().toString());
        assertEquals("Lee Junho", ((TextView) card.getContentView().findViewById(R.id.tv_UserName)).getText().toString());
    }
}
