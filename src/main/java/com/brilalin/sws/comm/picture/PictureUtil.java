package com.brilalin.sws.comm.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Camera capture: the camera writes the photo to the given address and answers the screen's
 * onActivityResult with REQUEST_TAKE_PICTURE.
 */
public class PictureUtil {

    public static final int REQUEST_TAKE_PICTURE = 9998;

    public static void takePicture(Activity activity, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }
}
