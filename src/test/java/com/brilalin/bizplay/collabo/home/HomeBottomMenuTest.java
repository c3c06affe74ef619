/*
 * Robolectric tests that drive the home screen's bottom menu against a gateway server started
 * fresh for each test. setUp points the app's stored server URL and user id at that server and
 * initialises Realm, and tearDown stops the server. Each test builds the home activity and polls
 * with waitFor until the menu bar has filled. The tabs are then read through tab and label, which
 * expect every bar child to be a ViewGroup whose first child is the TextView tab. assertOpens
 * clicks a labelled tab, checks which screen was started, builds that screen and checks that its
 * own bar selects the same label.
 */
package com.brilalin.bizplay.collabo.home;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigHomeSetting;
import com.brilalin.bizplay.collabo.config.ConfigSetting;
import com.brilalin.bizplay.collabo.config.adapter.HomeScreenAdapter;
import com.brilalin.bizplay.collabo.contact.ContactListActivity;
import com.brilalin.bizplay.collabo.mail.MailActivity;
import com.brilalin.bizplay.collabo.notification.NotificationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.realm.Realm;
import stubs.gateway.GatewayServer;

/** The bottom menu: the user's home tabs in their stored order, each opening its screen, then settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeBottomMenuTest {

    /**
     * A new server per test, so rows inserted into its store by one test are not seen by another.
     */
    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Stored before any activity is built, so the screens under test read this server's URL
        // and this user id from the start.
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // Realm must be initialised with a Context before any Realm instance is opened.
        Realm.init(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void barShowsTheStoredOrderThenSettings() throws Exception {
        // Two stored screens for the user, MAIL at sequence 1 and PROJECT at sequence 2, plus the
        // trailing settings tab, give the three bar children waited for below.
        server.store().insert("userHomeScreens", new JSONObject().put("USER_ID", "minji.kim").put("SCRN_LIST", new JSONArray()
                .put(new JSONObject().put("SCRN_CD", "MAIL").put("OTPT_SQNC", "1"))
                .put(new JSONObject().put("SCRN_CD", "PROJECT").put("OTPT_SQNC", "2"))));
        MaterialSlideMenuActivity home = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup().get();
        ViewGroup menu = home.findViewById(R.id.bottomMenuBar);
        // The bar is filled only after the gateway replies, so its child count is polled rather
        // than read once.
        waitFor(() -> menu.getChildCount() == 3);

        assertEquals("Mail", label(menu, 0));
        assertEquals("Projects", label(menu, 1));
        // Projects, at index 1, is the selected tab even though Mail is listed first.
        assertTrue(tab(menu, 1).isSelected());
        // Index 2 is the trailing settings tab, which must start ConfigSetting.
        tab(menu, 2).performClick();
        assertEquals(ConfigSetting.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newOrderInHomeSettingsReordersTheBar() throws Exception {
        MaterialSlideMenuActivity home = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup().get();
        ViewGroup menu = home.findViewById(R.id.bottomMenuBar);
        // With no stored order for the user the bar has eight children, and Projects comes first.
        waitFor(() -> menu.getChildCount() == 8);
        assertEquals("Projects", label(menu, 0));

        ConfigHomeSetting setting = Robolectric.buildActivity(ConfigHomeSetting.class).setup().get();
        HomeScreenAdapter adapter = (HomeScreenAdapter) ((RecyclerView) setting.findViewById(R.id.homeContainer)).getAdapter();
        // The settings list holds nine entries once it has loaded, and it must be loaded before an
        // item is moved.
        waitFor(() -> adapter.getItemCount() == 9);
        MenuItem edit = shadowOf(setting).getOptionsMenu().findItem(R.id.action_edit);
        // The same menu item toggles editing: this first selection enters edit mode and the second
        // selection below ends it.
        setting.onOptionsItemSelected(edit);
        adapter.moveItem(1, 2); // Projects after Chats
        setting.onOptionsItemSelected(edit); // done: saved, HomeEvent posted
        // The home bar is rebuilt asynchronously after the save, so the test polls until Chats has
        // moved to the front.
        waitFor(() -> "Chats".equals(label(menu, 0)));

        assertEquals("Chats", label(menu, 0));
        assertEquals("Projects", label(menu, 1));
    }

    @Test
    public void mailNotificationAndContactTabsOpenTheirScreens() throws Exception {
        MaterialSlideMenuActivity home = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup().get();
        ViewGroup menu = home.findViewById(R.id.bottomMenuBar);
        waitFor(() -> menu.getChildCount() == 8);

        assertOpens(home, menu, "Mail", MailActivity.class);
        assertOpens(home, menu, "Notifications", NotificationActivity.class);
        assertOpens(home, menu, "Contacts", ContactListActivity.class);
    }

    /**
     * Clicks every tab whose text equals the label; the started intent is then read once, after
     * the loop.
     */
    private static void assertOpens(Activity home, ViewGroup menu, String label, Class<? extends Activity> screen) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (label.equals(label(menu, i))) {
                tab(menu, i).performClick();
            }
        }
        // getNextStartedActivity removes the intent it returns, so each call in the test sees only
        // the screen started by its own click.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built with the started intent so that it receives the same extras the home
        // screen put in.
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        // Runs the opened screen's pending main-thread work before its bar is inspected.
        idle();
        assertTrue(!opened.isFinishing());
        ViewGroup bar = opened.findViewById(R.id.bottomMenuBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each tab must be selected exactly when its text equals the clicked label; for
            // example, on MailActivity only the Mail tab is selected.
            assertEquals(label.equals(label(bar, i)), tab(bar, i).isSelected());
        }
    }

    private static TextView tab(ViewGroup menu, int index) {
        return (TextView) ((ViewGroup) menu.getChildAt(index)).getChildAt(0);
    }

    private static String label(ViewGroup menu, int index) {
        // Returns an empty string for an index past the end, so waitFor conditions such as
        // label(menu, 0) can be polled before the bar has filled without throwing.
        return index < menu.getChildCount() ? tab(menu, index).getText().toString() : "";
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
