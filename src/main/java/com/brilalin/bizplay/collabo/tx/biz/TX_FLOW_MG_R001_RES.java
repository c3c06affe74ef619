/*
 * Reads the version-check reply through getters that each return the inherited getValue result for
 * one key. Nothing is parsed, so versions, flags, the release date and the store address reach the
 * caller as plain strings, and any comparison is left to the caller.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_MG_R001.
 */
public class TX_FLOW_MG_R001_RES extends TxMessage {

    /**
     * Wraps the received data together with the context and transaction code; every getter reads
     * only from that data.
     */
    public TX_FLOW_MG_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getForceUpdateMessage() {
        return getValue("FORCE_UPDATE_MESSAGE");
    }

    public String getInstallCheckFlag() {
        return getValue("INSTALL_CHECK_FLAG");
    }

    public String getLatestVersion() {
        return getValue("LATEST_VERSION");
    }

    public String getReleaseDate() {
        return getValue("RELEASE_DATE");
    }

    /**
     * REQUIRED_VERSION and LATEST_VERSION are separate keys and are read independently of each
     * other.
     */
    public String getRequiredVersion() {
        return getValue("REQUIRED_VERSION");
    }

    public String getServerConfig() {
        return getValue("SERVER_CONFIG");
    }

    public String getServerNotice() {
        return getValue("SERVER_NOTICE");
    }

    /**
     * SERVER_OPTION, SERVER_CONFIG and SERVER_NOTICE are separate keys, each returned unparsed.
     */
    public String getServerOption() {
        return getValue("SERVER_OPTION");
    }

    public String getStoreUrl() {
        return getValue("STORE_URL");
    }

    public String getUpdateMessage() {
        return getValue("UPDATE_MESSAGE");
    }
}
