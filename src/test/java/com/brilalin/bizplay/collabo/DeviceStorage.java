package com.brilalin.bizplay.collabo;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Storage as on a device for tests that download into the public Downloads folder and open the
 * file: Robolectric keeps the public folders apart from the external storage root and gives each
 * test new folders, while FileProvider keeps the roots it first read for the whole run.
 */
public final class DeviceStorage {

    private DeviceStorage() {
    }

    public static void publicFoldersInExternalStorage() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }
}
