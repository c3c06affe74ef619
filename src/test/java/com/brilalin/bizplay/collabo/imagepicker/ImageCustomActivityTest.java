/*
 * Tests the image editor against the selection list kept on the application object. setUp writes
 * two real JPEGs and stores them as the app's selected images. Each test opens the editor at a
 * page through its intent, drives it by clicks, and then reads both the result the editor returns
 * and what it wrote back into that shared list. The main looper has to be idled after opening and
 * after a rotate, or the views and results asserted on are not yet updated.
 */
package com.brilalin.bizplay.collabo.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The image editor over the gallery's picks (kept in the app's selected images). */
@RunWith(RobolectricTestRunner.class)
public class ImageCustomActivityTest {

    private Collabo app;
    /**
     * The two items in the order they were written; index 1 is the second file, which the rotate
     * test edits.
     */
    private final ArrayList<SelectImageItem> picks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        app = (Collabo) RuntimeEnvironment.getApplication();
        // Each file is a 200×100 bitmap compressed to JPEG, so a later width check can tell a
        // changed image from its source.
        for (String name : new String[]{"beach.jpg", "hill.jpg"}) {
            File file = new File(app.getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picks.add(new SelectImageItem(file.getAbsolutePath(), "", false, 0f));
        }
        // The editor reads its pages from this application-wide list, so the list has to be set
        // before any activity is built.
        app.setSelectedImages(picks);
        // Cleared so the crop test can expect exactly one entry among the selected file paths.
        app.clearSelectedFilePaths();
    }

    /**
     * Starts the editor on the page given by the POSITION extra, then idles the main looper so
     * work posted during setup has run.
     */
    private ImageCustomActivity open(int position) {
        Intent intent = new Intent(app, ImageCustomActivity.class).putExtra("POSITION", position);
        ImageCustomActivity activity = Robolectric.buildActivity(ImageCustomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void returnsTheSelectionAfterARotate() {
        ImageCustomActivity activity = open(1);
        // Position 1 of a two-item list reads "2/2", so the page counter is one-based.
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_pageCount)).getText().toString());

        activity.findViewById(R.id.iv_rotate).performClick();
        // 400 ms of looper time lets the delayed work posted by the rotate run before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // A rotate also selects the image, which brings the count to one.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvImageCount)).getText().toString());
        activity.findViewById(R.id.tv_send).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Only the edited second item comes back, under its original path, while its rotation of
        // 90 is written into the shared list item.
        assertEquals(Arrays.asList(picks.get(1).getPath()),
                shadow.getResultIntent().getStringArrayListExtra("SELECT_IMAGE"));
        assertEquals(90f, app.getSelectedImages().get(1).getRotation(), 0f);
    }

    @Test
    public void cropWritesItsCacheInTheAppCacheAndSelectsTheImage() {
        ImageCustomActivity activity = open(0);
        // Crop is started for a result; the test plays the crop screen itself and feeds that
        // screen's result back.
        activity.findViewById(R.id.iv_crop).performClick();
        Intent cropRequest = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Builds the crop screen from the exact request intent and clicks the second child of its
        // root layout to finish cropping.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // Delivered against the same request intent so the editor can match the result to its crop
        // request.
        shadowOf(activity).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        String cached = app.getSelectedImages().get(0).getCachePath();
        // The cropped copy is written under the app's cache directory, not next to the source
        // file.
        assertTrue(cached.startsWith(app.getCacheDir().getAbsolutePath()));
        // A width of 160 px instead of the source's 200 px shows the cached file holds the cropped
        // bitmap.
        assertEquals(160, BitmapFactory.decodeFile(cached).getWidth());
        // Cropping on its own adds the cached path, not the original path, as the only selected
        // file path.
        assertEquals(Arrays.asList(cached), app.getSelectedFilePaths());
    }
}
