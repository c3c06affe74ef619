// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo:android-image-cropper,
// not served on Maven Central): its crop screen. Shows the source image under a crop window (at
// first the image less 10% on each side, as the library starts); dragging moves the nearest edge of
// the window. The crop button writes the window's part of the bitmap as a JPEG to the output uri
// (or the cache) and answers RESULT_OK with that uri; a failure answers
// CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error; back cancels.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        try (InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(source.getPath())
                : getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        if (bitmap == null) {
            finishWithError(new IllegalArgumentException("Not an image"));
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropView = new CropView(this, bitmap);
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText(android.R.string.ok);
        crop.setOnClickListener(v -> crop());
        root.addView(crop);
        setContentView(root);
    }

    /** Writes the part of the image in the crop window and answers with its uri. */
    void crop() {
        try {
            Rect r = cropView.cropRect();
            Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
            Uri output = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_OUTPUT);
            if (output == null) {
                output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
            }
            try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                    : getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, output));
            finish();
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception e) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, e));
        finish();
    }

    /** The image fitted in the view with the crop window over it, in image pixels. */
    static final class CropView extends View {
        private final Bitmap image;
        private final RectF window;
        private final Paint paint = new Paint();
        private final RectF shown = new RectF();

        CropView(Context context, Bitmap image) {
            super(context);
            this.image = image;
            float w = image.getWidth(), h = image.getHeight();
            window = new RectF(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(4);
        }

        Rect cropRect() {
            Rect r = new Rect();
            window.round(r);
            r.intersect(0, 0, image.getWidth(), image.getHeight());
            return r;
        }

        private float scale() {
            return Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = scale();
            float left = (getWidth() - image.getWidth() * s) / 2, top = (getHeight() - image.getHeight() * s) / 2;
            shown.set(left, top, left + image.getWidth() * s, top + image.getHeight() * s);
            canvas.drawBitmap(image, null, shown, null);
            canvas.drawRect(left + window.left * s, top + window.top * s, left + window.right * s,
                    top + window.bottom * s, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float s = scale();
            if (s <= 0) {
                return false;
            }
            float x = (event.getX() - shown.left) / s, y = (event.getY() - shown.top) / s;
            float[] distances = {Math.abs(x - window.left), Math.abs(y - window.top),
                    Math.abs(x - window.right), Math.abs(y - window.bottom)};
            int nearest = 0;
            for (int i = 1; i < 4; i++) {
                if (distances[i] < distances[nearest]) {
                    nearest = i;
                }
            }
            float cx = Math.max(0, Math.min(image.getWidth(), x)), cy = Math.max(0, Math.min(image.getHeight(), y));
            if (nearest == 0 && cx < window.right - 1) window.left = cx;
            if (nearest == 1 && cy < window.bottom - 1) window.top = cy;
            if (nearest == 2 && cx > window.left + 1) window.right = cx;
            if (nearest == 3 && cy > window.top + 1) window.bottom = cy;
            invalidate();
            return true;
        }
    }
}
