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

    /**
     * The file system path of a file:// address, or of a content:// address whose provider tells
     * it (the DATA column); "" when none is known (the caller then copies the content).
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            try (android.database.Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{android.provider.MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(android.provider.MediaStore.MediaColumns.DATA);
                    String path = index < 0 ? null : cursor.getString(index);
                    if (path != null) {
                        return path;
                    }
                }
            }
        }
        return "";
    }
}
