package com.brilalin.bizplay.collabo;

import java.lang.reflect.Field;

/**
 * ButterKnife's click listeners ignore clicks after one until a re-enable posted to the main
 * looper runs. Robolectric keeps that static flag for the whole run but drops the posted re-enable
 * when a test ends, so one test can leave every later test's ButterKnife clicks dead. Tests that
 * start screens call {@link #enable()} before they start.
 */
public final class ButterKnifeClicks {

    private ButterKnifeClicks() {
    }

    public static void enable() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
