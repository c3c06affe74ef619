/*
 * Signs in through LoginByAll against the local gateway server, then opens the ID card from the
 * privacy settings screen. The card is checked once with the server still up and once with the
 * server stopped after sign-in. signInAndOpenTheCard drives the whole path and returns the visible
 * card activity. barcodeText decodes the rendered barcode bitmap back to text with ZXing's Code
 * 128 reader, so the test checks the actual drawn pattern and not just that a picture exists.
 */
package com.brilalin.bizplay.collabo.config;

import static com.brilalin.bizplay.collabo.TestWaits.settle;
import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.LoginByAll;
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

/** The ID card shows the signed-in employee and the barcode of the employee code. */
@RunWith(RobolectricTestRunner.class)
public class IdcardTest {

    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Only the server URL is set here; the user id comes from the sign-in each test performs.
        BizPref.Config.setServerUrl(context, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private IdcardActivity signInAndOpenTheCard(boolean serverUp) throws Exception {
        LoginByAll login = Robolectric.buildActivity(LoginByAll.class).setup().get();
        ((EditText) login.findViewById(R.id.inc_edittext_enter_id)).setText("minji.kim");
        ((EditText) login.findViewById(R.id.inc_edittext_enter_pwd)).setText("minji-pass-1");
        login.findViewById(R.id.btn_Enterlogin).performClick();
        // A started activity marks a successful sign-in, and any data the card relies on later has
        // been saved by then.
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        // Stopping the server here means the card's own request fails, so the card must draw from
        // what sign-in stored.
        if (!serverUp) server.stop();

        ConfigPrivateSetting privacy = Robolectric.buildActivity(ConfigPrivateSetting.class).setup().get();
        privacy.findViewById(R.id.llIdcard).performClick();
        Intent open = shadowOf(privacy).getNextStartedActivity();
        // visible() attaches the activity to a window, so its views are laid out and the barcode
        // view has a real width.
        IdcardActivity activity = Robolectric.buildActivity(IdcardActivity.class, open).setup().visible().get();
        settle(); // the profile answer (COLABO2_USER_PRFL_R002) closes the card when it has no code
        return activity;
    }

    private static String barcodeText(IdcardActivity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivBarcode)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel row by row, which is the input layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the luminance into black and white, and Code128Reader decodes one
        // row; if no barcode is found it throws, failing the test.
        return new com.google.zxing.oned.Code128Reader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void seededUserSeesTheCodeAndBarcodeAfterSignIn() throws Exception {
        IdcardActivity activity = signInAndOpenTheCard(true);

        // The card stays open, because the profile answer carried an employee code.
        assertFalse(activity.isFinishing());
        assertEquals("Kim Minji", ((TextView) activity.findViewById(R.id.tvEmplNm)).getText().toString());
        assertEquals("E1001", ((TextView) activity.findViewById(R.id.tvEmplCd)).getText().toString());
        ImageView barcode = activity.findViewById(R.id.ivBarcode);
        Bitmap bitmap = ((BitmapDrawable) barcode.getDrawable()).getBitmap();
        assertNotNull(bitmap);
        // The bitmap is drawn at the view's measured width rather than at a fixed size.
        assertEquals(barcode.getWidth(), bitmap.getWidth());
    }

    @Test
    public void cardShownWithoutTheServersReplyHasTheSameBarcodeForm() throws Exception {
        IdcardActivity activity = signInAndOpenTheCard(false);
        assertEquals("E1001", ((TextView) activity.findViewById(R.id.tvEmplCd)).getText().toString());
        // Passing the decoded text as the failure message puts the actual barcode content in the
        // report when the pattern, the code then "=" then 14 digits, does not match.
        assertTrue(barcodeText(activity), barcodeText(activity).matches("E1001=\\d{14}"));
    }
}
