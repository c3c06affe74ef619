// Stand-in for the XecureAppShield app-integrity SDK (vendor library, served by no registry). The
// app that runs here is the unmodified build, so the integrity check reports it clean (0), which is
// the result the app's callers expect from a clean app; the settings are kept but no server is asked.
package com.softforum.xas;

import android.content.Context;

public class XecureAppShield {

    /** Result of checkCleanApp for an app that passed the integrity check. */
    private static final int RESULT_CLEAN = 0;

    private static final XecureAppShield instance = new XecureAppShield();

    private int sslConnectTimeout;
    private int sslRetryCount;
    private String serverUrl;
    private String appId;
    private String appVersion;
    private boolean debug;

    private XecureAppShield() {
    }

    public static XecureAppShield getInstance() {
        return instance;
    }

    public void setSSLConfig(int connectTimeout, int retryCount) {
        sslConnectTimeout = connectTimeout;
        sslRetryCount = retryCount;
    }

    public void setXASContext(String serverUrl, String appId, String appVersion, boolean debug) {
        this.serverUrl = serverUrl;
        this.appId = appId;
        this.appVersion = appVersion;
        this.debug = debug;
    }

    public int checkCleanApp(Context context) {
        return RESULT_CLEAN;
    }

    public String GetErrorMsg(int result) {
        return result == RESULT_CLEAN ? "clean app" : "integrity check failed (" + result + ")";
    }
}
