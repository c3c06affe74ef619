/*
 * Robolectric tests of the home activity against a gateway server started fresh for each test: its
 * startup requests, drawer folders, project creation, plan limits and restrictions, pending
 * invitations, the PB search link and leaving with the back key. setUp stores the server URL, user
 * id and user name. openHome builds the activity and waits until the push settings and the deploy
 * list are both stored, so each test starts after the startup replies have been handled. Tests
 * seed or inspect the server store. They read started intents from the shadow activity, build the
 * next screen with that intent, and pass its result back with receiveResult. idleFor is also used
 * by OrganizationChartTest.
 */
package com.brilalin.bizplay.collabo.home;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.category.CreateCategory;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Collabo;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.PassDataItem;
import com.brilalin.bizplay.collabo.comm.util.ReadJsonFileUtil;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.create.CreateProjectActivity;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.task.TaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.gateway.GatewayServer;

/** The home screen (MaterialSlideMenuActivity) against the gateway stand-in, signed in as the seed's minji.kim. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // This stored name is what the drawer header is expected to show.
        BizPref.Config.setUserName(context, "Kim Minji");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MaterialSlideMenuActivity openHome() throws Exception {
        // setup() runs the activity through create, start, postCreate, resume and visible before
        // returning.
        ActivityController<MaterialSlideMenuActivity> controller = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup();
        MaterialSlideMenuActivity home = controller.get();
        // The plan reply (COLABO2_BUY_R001 on resume) is in once the push settings are stored too.
        waitFor(() -> BizPref.Push.isPushSettingSaved(context) && !"".equals(BizPref.Config.getFuncDeployList(context)));
        // Lets main-thread work that was posted after those replies run; 300 ms is twelve 25 ms
        // rounds of idleFor.
        idleFor(300);
        return home;
    }

    @Test
    public void opensWithTheUsersSettingsAndPlan() throws Exception {
        // Seeded before the home screen opens, so that the settings reply carries this user's N
        // flag.
        server.store().insert("userSettings", stubs.gateway.GatewayStore.row("USER_ID", "minji.kim", "PUSH_ALARM_YN", "N"));
        MaterialSlideMenuActivity home = openHome();

        assertEquals("Kim Minji", ((TextView) home.findViewById(R.id.tvUserName)).getText().toString());
        // COLABO2_SET_R101 answered from the user's stored settings.
        assertEquals("N", BizPref.Push.getAllPushYN(context));
        // COLABO2_BUY_R001: the basic plan's limits are kept for the other screens.
        assertEquals("3", context.getSharedPreferences("BizPref.Config", Context.MODE_PRIVATE).getString("PROJECT_CREATE_LIMIT", ""));
    }

    @Test
    public void drawerListsTheStoredFoldersAndItsEntriesOpenTheirScreens() throws Exception {
        MaterialSlideMenuActivity home = openHome();
        // Asks for the folder list again, and then polls the stored list until the seeded folder
        // name appears.
        home.reloadFolderList();
        waitFor(() -> BizPref.Config.getFolderList(context).contains("Launch work"));
        idleFor(200);

        RecyclerView categories = home.findViewById(R.id.rvCategory);
        // More than ten rows: the fixed drawer entries together with the stored folders.
        assertTrue(categories.getAdapter().getItemCount() > 10);

        Extra_Collabo extra = new Extra_Collabo(home);
        extra.param.setMenuType("1");
        // Menu type "1" combined with category "2" is expected to start TaskActivity.
        home.onCategoryClick(extra, "2", 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newFolderFromTheDrawerIsStoredAndListed() throws Exception {
        MaterialSlideMenuActivity home = openHome();
        Extra_Collabo extra = new Extra_Collabo(home);
        // Category "5" is the new-folder entry, which starts CreateCategory.
        home.onCategoryClick(extra, "5", 0);
        Intent createIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateCategory.class.getName(), createIntent.getComponent().getClassName());

        CreateCategory create = Robolectric.buildActivity(CreateCategory.class, createIntent).setup().get();
        ((EditText) create.findViewById(R.id.et_CategoryName)).setText("Clients");
        create.findViewById(R.id.btn_Confirm).performClick();
        // The create screen finishes only after its request has been answered, so finishing is the
        // signal that the folder row exists.
        waitFor(create::isFinishing);
        assertNotNull(server.store().find("folders", "COLABO_FLD_NM", "Clients"));

        // Delivers the create screen's result to home, as if that screen had returned, and home is
        // then expected to list the new folder.
        shadowOf(home).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        waitFor(() -> BizPref.Config.getFolderList(context).contains("Clients"));
        assertTrue(BizPref.Config.getFolderList(context).contains("Clients"));
    }

    @Test
    public void createdProjectIsStoredAndOpened() throws Exception {
        MaterialSlideMenuActivity home = openHome();
        // The table length is recorded first so that the test can check that exactly one project
        // row was added.
        int before = server.store().table("projects").length();

        home.startCreateProjectFlow();
        Intent createIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateProjectActivity.class.getName(), createIntent.getComponent().getClassName());

        CreateProjectActivity create = Robolectric.buildActivity(CreateProjectActivity.class, createIntent).setup().get();
        ((EditText) create.findViewById(R.id.et_ProjectName)).setText("Design sprint");
        create.findViewById(R.id.fl_CreateProject).performClick();
        waitFor(create::isFinishing);

        assertEquals(before + 1, server.store().table("projects").length());
        assertNotNull(server.store().find("projects", "PROJECT_NAME", "Design sprint"));
        Intent result = shadowOf(create).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // Home receives the create screen's result and opens DetailView for the project with the
        // same COLABO_SRNO.
        shadowOf(home).receiveResult(createIntent, Activity.RESULT_OK, result);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailView.class.getName(), opened.getComponent().getClassName());
        assertEquals(result.getStringExtra("COLABO_SRNO"), opened.getStringExtra("COLABO_SRNO"));
    }

    @Test
    public void basicPlanLimitRefusesProjectsBeyondIt() throws Exception {
        // The seed's basic plan allows 3 projects of one owner; minji.kim owns 2.
        CreateProjectActivity create = Robolectric.buildActivity(CreateProjectActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_ProjectName)).setText("Third");
        // This first creation brings the owner's count to three, the plan's limit.
        create.findViewById(R.id.fl_CreateProject).performClick();
        waitFor(create::isFinishing);

        CreateProjectActivity again = Robolectric.buildActivity(CreateProjectActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_ProjectName)).setText("Fourth");
        again.findViewById(R.id.fl_CreateProject).performClick();
        // Sixty 25 ms rounds give the refused request time to complete; the screen must stay open
        // and no Fourth row may be stored.
        idleFor(1500);

        assertFalse(again.isFinishing());
        assertNull(server.store().find("projects", "PROJECT_NAME", "Fourth"));
    }

    @Test
    public void restrictedPlanShowsTheRestrictionInsteadOfCreating() throws Exception {
        // Sets a field on company C0001's plan before the home screen opens, so the plan reply
        // carries it.
        server.store().setPlan("C0001", "RESTRICTION_TYPE", "Y");
        MaterialSlideMenuActivity home = openHome();

        home.startCreateProjectFlow();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RestrictionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void expiredPlanShowsTheBusinessPopupAndNoInvitation() throws Exception {
        server.store().setPlan("C0001", "PAY_STATUS", "E1");
        ((Collabo) context).setCurrentSrno("INV7F3K2Q");
        MaterialSlideMenuActivity home = openHome();

        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent next = shadowOf(home).getNextStartedActivity();
        // Either no screen was started or the screen started was not InvitationActivity; both
        // outcomes pass.
        assertTrue(next == null || !InvitationActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void pendingInvitationOpensTheInvitationScreen() throws Exception {
        ((Collabo) context).setCurrentSrno("INV7F3K2Q");
        MaterialSlideMenuActivity home = openHome();
        // peekNextStartedActivity leaves the intent in place, so it can still be read below.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InvitationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pbSearchOpensTheBrowserWithTheEncryptedQuery() throws Exception {
        Conf.USE_MDM = true;   // the MDM flavour, the one that shows the PB icon
        // Conf.USE_MDM is static, so it is reset in finally to keep the MDM setting from reaching
        // other tests.
        try {
            String pbUrl = server.url() + "pb";
            server.store().setPlan("C0001", "PB_SEARCH_URL", pbUrl);
            // The URL is given both as the plan field and in the deploy list JSON.
            server.store().setPlan("C0001", "DEPLOY_LIST", "{\"DBFI_PB_SALES_SRCH_URL\": \"" + pbUrl + "\"}");
            MaterialSlideMenuActivity home = openHome();
            home.findViewById(R.id.iv_PbSearch).performClick();
            waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

            Intent browser = shadowOf(home).getNextStartedActivity();
            assertEquals(WebBrowser.class.getName(), browser.getComponent().getClassName());
            String url = browser.getStringExtra("KEY_URL");
            // The encrypted query follows "?q=", which is why the substring below starts three
            // characters after pbUrl.
            assertTrue(url.startsWith(pbUrl + "?q="));
            PassDataItem key = ReadJsonFileUtil.getDbfiAes128Item(context);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getKey().getBytes(), "AES"), new IvParameterSpec(key.getIvKey()));
            // Undoes the encoding in reverse order: URL-decode, Base64-decode without line
            // wrapping, then AES/CBC/PKCS5 decryption with the key and IV from ReadJsonFileUtil.
            String query = new String(cipher.doFinal(Base64.decode(URLDecoder.decode(url.substring(pbUrl.length() + 3), "UTF-8"), Base64.NO_WRAP)));
            assertTrue(query.startsWith("user_id=minji.kim&time="));
        } finally {
            Conf.USE_MDM = false;
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
        MaterialSlideMenuActivity home = openHome();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // The second press comes straight after the first, with no clock advance, so it falls
        // within the two-second window and finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Sleeps in real 25 ms steps and idles the main looper after each step, so that replies from
     * the server's threads get time to arrive and their posted callbacks run; the loop runs
     * ceil(millis / 25) rounds, for example 300 gives 12 and 10 gives 1.
     */
    static void idleFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
