/*
 * Tests the multi-pick gallery started by a custom action, with a ContentProvider registered by
 * the test answering the picker's media query. setUp writes two JPEGs and inserts their rows; open
 * resolves and builds the picker; cell reaches the views of one grid item. The first test passes
 * one item through ImageCustomActivity and hands the editor's result back to the picker before
 * pressing Done. The second test exceeds the selection limit.
 */
package com.brilalin.bizplay.collabo.imagepicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The multi-photo picker, started with the intent PostDetailView sends for its photo button. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

    /**
     * The custom action the picker is reached by; open resolves it through the package manager, so
     * the manifest's intent filter is tested too.
     */
    private static final String ACTION = "team.flow.gktBizWorks.bizplay.collabo.ACTION_MULTIPLE_PICK";
    private Collabo app;
    private String newer, older;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        app = (Collabo) RuntimeEnvironment.getApplication();
        // Registers Media under the "media" authority, which the MediaStore image URIs resolve to,
        // so the picker's gallery query reads the rows inserted below.
        Robolectric.setupContentProvider(Media.class, "media");
        // Added times of 100 and 200 make beach.jpg the newer image, so a newest-first grid shows
        // it at position 0 and hill.jpg at position 1.
        older = image("hill.jpg", 100);
        newer = image("beach.jpg", 200);
    }

    /**
     * Writes a 200×100 JPEG under the given name and inserts a row with its absolute path and
     * added time; the path is returned for the result checks.
     */
    private String image(String name, long added) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DATE_ADDED, added);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    /** The device's media store: keeps the inserted images, newest first when asked so. */
    public static class Media extends ContentProvider {
        /**
         * Rows stay in insertion order; query sorts a copy, so the stored list is never reordered.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return uri; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<ContentValues> sorted = new ArrayList<>(rows);
            // Only a sort order equal to the DATE_ADDED column followed by " DESC" sorts newest
            // first; any other order, or none, returns rows in insertion order.
            if ((MediaStore.Images.Media.DATE_ADDED + " DESC").equals(sortOrder)) {
                sorted.sort((a, b) -> Long.compare(b.getAsLong(MediaStore.Images.Media.DATE_ADDED), a.getAsLong(MediaStore.Images.Media.DATE_ADDED)));
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : sorted) {
                Object[] values = new Object[projection.length];
                // Each row is cut down to the requested columns in the requested order; a column
                // that a row lacks comes back as null.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        /**
         * Deletes and updates change nothing and report zero rows.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Builds whatever activity the manifest maps the action to, passing the selection limit as cnt
     * and the message to show past that limit as maxException.
     */
    private Activity open(int cnt) throws Exception {
        Intent intent = new Intent(ACTION).putExtra("cnt", cnt).putExtra("maxException", "Up to " + cnt);
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity picker = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Finds a view inside the grid child at the given position; this relies on the grid having
     * laid out its items once open has idled the looper.
     */
    private View cell(Activity picker, int position, int id) {
        return ((GridView) picker.findViewById(R.id.gv_PickerImages)).getChildAt(position).findViewById(id);
    }

    @Test
    public void returnsThePickedPathsWithTheEditorsRotation() throws Exception {
        // A limit of two lets both images be picked.
        Activity picker = open(2);
        assertEquals(ImagePickerActivity.class, picker.getClass());
        // Checks the newer image and taps the older image's picture, which opens the editor for a
        // result rather than toggling the check.
        cell(picker, 0, R.id.tv_PickerCheck).performClick();
        cell(picker, 1, R.id.iv_PickerImage).performClick();

        Intent edit = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The editor is driven by rotate, 400 ms of looper time, and send, and its result is then
        // delivered to the picker against the request intent.
        ActivityController<ImageCustomActivity> editing = Robolectric.buildActivity(ImageCustomActivity.class, edit).setup();
        ImageCustomActivity editor = editing.get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.iv_rotate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        editor.findViewById(R.id.tv_send).performClick();
        shadowOf(picker).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        editing.pause().stop().destroy();   // gone, as after its finish(), before the picker empties the lists it pages

        // Done returns all_path as a string array of the selected images.
        picker.findViewById(R.id.tv_PickerDone).performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String[] paths = shadow.getResultIntent().getStringArrayExtra("all_path");
        // The checked newer image keeps its original path.
        assertEquals(newer, paths[0]);
        // The rotated older image comes back as a cache copy: its 200×100 source turned by 90
        // degrees becomes 100×200, hence the width of 100.
        assertTrue(paths[1].startsWith(app.getCacheDir().getAbsolutePath()));
        assertEquals(100, BitmapFactory.decodeFile(paths[1]).getWidth());
    }

    @Test
    public void showsTheCallersMessageOverItsLimit() throws Exception {
        Activity picker = open(1);
        // The older image is checked first, so the following check on the newer one is the one
        // over the limit of one.
        cell(picker, 1, R.id.tv_PickerCheck).performClick();
        cell(picker, 0, R.id.tv_PickerCheck).performClick();

        // The limit dialog shows the maxException text that open passed in.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Up to 1", dialog.getContentView().getText().toString());
        picker.findViewById(R.id.tv_PickerDone).performClick();
        // The refused check is not kept, so only the older image is returned.
        assertArrayEquals(new String[]{older}, shadowOf(picker).getResultIntent().getStringArrayExtra("all_path"));
    }
}
