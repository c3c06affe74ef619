package com.brilalin.sws.comm.pref;

/**
 * Library-wide switches of the app's sws layer; the Application turns logging on at start.
 */
public class LibConf {

    private static boolean enabled = false;

    private LibConf() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
