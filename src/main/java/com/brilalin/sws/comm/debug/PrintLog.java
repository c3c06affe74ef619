/*
 * Static logging helpers that write to logcat only while LibConf.isEnabled() is true. The other
 * methods forward to printLog (info), printDebug (debug), printErrorLog or printError (error).
 */
package com.brilalin.sws.comm.debug;

import android.util.Log;

import com.brilalin.sws.comm.pref.LibConf;

/**
 * The app's logger: writes to logcat while {@link LibConf} has logging enabled.
 */
public class PrintLog {

    /**
     * Not instantiable; every member is static.
     */
    private PrintLog() {
    }

    public static void printLog(String tag, String msg) {
        // String.valueOf passes a null message on as the text "null".
        if (LibConf.isEnabled()) Log.i(tag, String.valueOf(msg));
    }

    public static void printSingleLog(String tag, String msg) {
        printLog(tag, msg);
    }

    public static void printDebug(String tag, String msg) {
        if (LibConf.isEnabled()) Log.d(tag, String.valueOf(msg));
    }

    public static void printDebugLog(String tag, String msg) {
        printDebug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        printDebug(tag, msg);
    }

    public static void log(String tag, String msg) {
        printLog(tag, msg);
    }

    public static void printErrorLog(String tag, String msg) {
        if (LibConf.isEnabled()) Log.e(tag, String.valueOf(msg));
    }

    public static void printError(String tag, Throwable e) {
        // The throwable's toString is the message, and passing the throwable adds its stack trace.
        if (LibConf.isEnabled()) Log.e(tag, String.valueOf(e), e);
    }

    public static void printException(String tag, Throwable e) {
        printError(tag, e);
    }

    public static void printException(Throwable e) {
        printError("PrintLog", e);
    }
}
