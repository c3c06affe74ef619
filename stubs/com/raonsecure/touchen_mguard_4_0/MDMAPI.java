// Stand-in for the TouchEn mGuard MDM SDK's MDMAPI (vendor library, served by no registry). No MDM
// agent is installed here: agent download is possible, every call that needs the agent reports
// RESULT_AGENT_NOT_INSTALLED, installing the agent fails (there is nothing to download it from),
// and opening the agent does nothing. Results come back on the main thread.
// The vendor's API is not published; the member names are taken from the app's own uses and logs.
package com.raonsecure.touchen_mguard_4_0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MDMAPI {

    public static final int RESULT_OK = 0;
    public static final int RESULT_AGENT_NOT_INSTALLED = -100;

    private static final String MSG_AGENT_NOT_INSTALLED = "MDM agent is not installed";

    private static MDMAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MDMAPI() {
    }

    public static synchronized MDMAPI getInstance() {
        if (instance == null) {
            instance = new MDMAPI();
        }
        return instance;
    }

    /** Whether the agent can be downloaded from the MDM server. */
    public void checkDownloadable(String serverUrl, MGuardCallbackListener listener) {
        mainHandler.post(() -> listener.onCompleted(RESULT_OK, "downloadable"));
    }

    /** Connects to the agent through the given provider. */
    public void init(Context context, String serverUrl, String providerAuthority,
                     MGuardConnectionListener listener, String agentPackage) {
        mainHandler.post(() -> listener.onCompleted(RESULT_AGENT_NOT_INSTALLED));
    }

    public void checkAgent(Context context, MGuardCallbackListener listener) {
        notInstalled(listener);
    }

    public void checkLatestStoreApp(String storePackage, MGuardCallbackListener listener,
                                    Context context, boolean install) {
        notInstalled(listener);
    }

    public void officeLogin(boolean closeSelf, MGuardCallbackListener listener) {
        notInstalled(listener);
    }

    public void officeLogout(MGuardCallbackListener listener) {
        notInstalled(listener);
    }

    /** Opens the agent app; with no agent installed there is nothing to open. */
    public void runAgent(Context context) {
    }

    public void installAgent(Context context, FileDownloadProgressListener listener) {
        mainHandler.post(listener::onFailed);
    }

    private void notInstalled(MGuardCallbackListener listener) {
        mainHandler.post(() -> listener.onCompleted(RESULT_AGENT_NOT_INSTALLED, MSG_AGENT_NOT_INSTALLED));
    }

    public interface MGuardCallbackListener {
        void onCompleted(int resultCode, String msg);
    }

    public interface MGuardConnectionListener {
        void onCompleted(int resultCode);
    }

    public interface FileDownloadProgressListener {
        void onFailed();

        void onCompleted();
    }
}
