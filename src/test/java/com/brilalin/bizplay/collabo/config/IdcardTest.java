package com.brilalin.bizplay.collabo.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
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

/** The ID card shows the stored employee and the barcode of the employee code. */
@RunWith(RobolectricTestRunner.class)
public class IdcardTest {

    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        BizPref.Config.setUserName(context, "Kim Minji");
        BizPref.Config.setEmplCd(context, "E0123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void storedEmployeeAndBarcodeAreShown() {
        IdcardActivity activity = Robolectric.buildActivity(IdcardActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Kim Minji", ((TextView) activity.findViewById(R.id.tvEmplNm)).getText().toString());
        assertEquals("E0123", ((TextView) activity.findViewById(R.id.tvEmplCd)).getText().toString());
        ImageView barcode = activity.findViewById(R.id.ivBarcode);
        Bitmap bitmap = ((BitmapDrawable) barcode.getDrawable()).getBitmap();
        assertNotNull(bitmap);
        assertEquals(barcode.getWidth(), bitmap.getWidth());
    }
}
