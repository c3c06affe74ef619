package com.brilalin.bizplay.collabo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.gateway.GatewayServer;

/** The home screen's bottom menu: its settings entry opens the settings hub. */
@RunWith(RobolectricTestRunner.class)
public class HomeBottomMenuTest {

    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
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
    public void settingsEntryOpensTheSettingsHub() {
        MaterialSlideMenuActivity home = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup().get();
        ViewGroup menu = home.findViewById(R.id.bottomMenuBar);
        ((ViewGroup) menu.getChildAt(3)).getChildAt(0).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConfigSetting.class.getName(), next.getComponent().getClassName());
    }
}
