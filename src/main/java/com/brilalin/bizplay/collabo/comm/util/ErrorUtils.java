package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Reporting of exceptions caught by the screens: logged, and where a screen is given, told to the
 * user in a short toast.
 */
public class ErrorUtils {

    private static final String TAG = "ErrorUtils";

    /** Logs e and shows message as a toast; a null context only logs. */
    public static void showError(Context context, String message, Throwable e) {
        logErrorWithMessage(e, message);
        if (context != null && !TextUtils.isEmpty(message)) {
            UIUtils.CollaboToast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Logs e only. */
    public static void logError(Throwable e) {
        PrintLog.printException(TAG, e);
    }

    /** Logs message, then e. */
    public static void logErrorWithMessage(Throwable e, String message) {
        PrintLog.printErrorLog(TAG, message);
        logError(e);
    }
}
