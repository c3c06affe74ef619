package com.brilalin.bizplay.collabo.comm.ui.listener;

/**
 * Told when the whole app goes to the background (true) or comes back to the foreground (false).
 */
public interface BackgroundChangeListener {
    void onBackgroundChanged(boolean isBackground);
}
