// Stand-in for the DroidX anti-malware SDK's DroidXLibraryManager (vendor library, served by no
// registry). The scanning engine is not present here: settings are kept, the service never runs,
// and startService reports that it could not start. Stopping is always allowed.
// The vendor's API is not published; the member names are chosen from the app's uses (the meaning
// of the four on/off options is not shown by the app, so their names are descriptive guesses).
package net.nshc.droidx3.manager.library;

import android.app.NotificationChannel;
import android.content.Context;

import com.custom.library.ui.DroidXServiceListener;

public class DroidXLibraryManager {

    private static DroidXLibraryManager instance;

    private final Context context;
    private boolean useForegroundService;
    private NotificationChannelListener notificationChannelListener;
    private boolean realtimeScan;
    private boolean rootingCheck;
    private boolean scanOnStart;
    private boolean showScanResult;
    private int scanTimeoutMillis;
    private DroidXServiceListener serviceListener;
    private boolean running;

    private DroidXLibraryManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The instance made earlier by getInstance(Context), or null. */
    public static synchronized DroidXLibraryManager getInstance() {
        return instance;
    }

    public static synchronized DroidXLibraryManager getInstance(Context context) {
        if (instance == null) {
            instance = new DroidXLibraryManager(context);
        }
        return instance;
    }

    public void setUseForegroundService(boolean use) {
        useForegroundService = use;
    }

    public void setNotificationChannelListener(NotificationChannelListener listener) {
        notificationChannelListener = listener;
    }

    public void setRealtimeScan(boolean enabled) {
        realtimeScan = enabled;
    }

    public void setRootingCheck(boolean enabled) {
        rootingCheck = enabled;
    }

    public void setScanTimeout(int millis) {
        scanTimeoutMillis = millis;
    }

    public void setScanOnStart(boolean enabled) {
        scanOnStart = enabled;
    }

    public void setShowScanResult(boolean enabled) {
        showScanResult = enabled;
    }

    public void setServiceListener(DroidXServiceListener listener) {
        serviceListener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    /** The engine is not present, so the service does not start. */
    public boolean startService() {
        running = false;
        return false;
    }

    public void stopService() {
        running = false;
    }

    /** Lets the app set up the notification channel of the service's notification (API 26+). */
    public interface NotificationChannelListener {
        void onCreateChannel(NotificationChannel channel);
    }
}
