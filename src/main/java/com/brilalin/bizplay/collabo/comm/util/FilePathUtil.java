package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Paths of the app's own files: a content:// address other apps may read.
 */
public class FilePathUtil {

    /** The file's address through the app's FileProvider ("<package>.fileprovider"). */
    public static Uri getUri(Context context, File file) {
        return CommonUtil.getFileUri(context, file.getAbsolutePath());
    }
}
