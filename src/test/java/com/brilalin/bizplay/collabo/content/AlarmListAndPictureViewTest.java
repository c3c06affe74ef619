/*
 * Opens two content screens with the extras their callers build and checks what they store or
 * show. The first is a project's alarm switch, which GatewayServer keeps per user under the
 * project row. The second is the picture viewer, which should start at a chosen page. The alarm
 * test polls the stored value through storedSetting. The picture test hands over the file list
 * through a DataManager before the viewer is set up.
 */
package com.brilalin.bizplay.collabo.content;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A project's alarm-list setting and the post's picture viewer, each opened as its caller opens it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListAndPictureViewTest {

    private GatewayServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void alarmListSwitchedOffIsStored() throws Exception {
        // As ProjectSubList's alarm-list menu opens it.
        Extra_DetailView extra = new Extra_DetailView(context);
        // storedSetting looks up the projects row by this same serial, and no project row is
        // inserted in this test.
        extra.param.setColaboSrno("1001");
        CollaboNotificationSetting activity = Robolectric.buildActivity(CollaboNotificationSetting.class,
                new Intent(context, CollaboNotificationSetting.class).putExtras(extra.getBundle())).setup().get();
        // One click turns the alarm off. The user's ALARM_SETTING should then read M, and the
        // label should show the PRJINFO_A_020 string.
        activity.findViewById(R.id.sw_AlarmSettingOnOff).performClick();
        waitFor(() -> "M".equals(storedSetting("ALARM_SETTING")));

        assertEquals("M", storedSetting("ALARM_SETTING"));
        assertEquals(context.getString(R.string.PRJINFO_A_020),
                ((TextView) activity.findViewById(R.id.tv_AlarmSettingYn)).getText().toString());
    }

    @Test
    public void pictureViewerStartsAtTheTappedPicture() {
        // As PostDetailView's photo tap hands the pictures over and opens it.
        ArrayList<ProjectFileData> files = new ArrayList<>();
        // Builds two files whose view URLs point at the server's files path.
        for (String name : new String[]{"first.jpg", "second.jpg"}) {
            ProjectFileData file = new ProjectFileData();
            file.setFileName(name);
            file.setViewUrl(server.url() + "/files/" + name);
            files.add(file);
        }
        // The DataManager comes from an activity that has been built but not set up. The files
        // must be handed over before the viewer is set up below, because the viewer is expected to
        // read that same list.
        BaseActivity.DataManager dataManager = Robolectric.buildActivity(ProjectPictureView.class).get().getDataManager();
        dataManager.setPictureFiles(files);
        Extra_ProjectPicture extra = new Extra_ProjectPicture(context);
        // Position 1 counts from zero, so the viewer should open at second.jpg; the position label
        // shows position plus one over the total, giving 2 / 2.
        extra.param.setPosition(1);
        extra.param.setTotalCount(files.size());
        extra.param.setEditable(false);

        ProjectPictureView activity = Robolectric.buildActivity(ProjectPictureView.class,
                new Intent(context, ProjectPictureView.class).putExtras(extra.getBundle())).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_Picture);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("second.jpg", ((TextView) activity.findViewById(R.id.tv_PictureTitle)).getText().toString());
        assertEquals("2 / 2", ((TextView) activity.findViewById(R.id.tv_PicturePosition)).getText().toString());
    }

    /**
     * Reads one field from the user's entry inside the project's USER_SETTINGS object. It returns
     * an empty string while either object is absent, so waitFor can poll it before the first save.
     */
    private String storedSetting(String field) {
        JSONObject settings = server.store().find("projects", "PROJECT_SRNO", "1001").optJSONObject("USER_SETTINGS");
        JSONObject own = settings == null ? null : settings.optJSONObject("minji.kim");
        return own == null ? "" : own.optString(field);
    }
}
