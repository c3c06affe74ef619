package com.brilalin.sws.comm.tran;

/**
 * Callbacks of a gateway transaction (see {@code ComTran}), all called on the main thread with the
 * message id (trCode) the request was sent under.
 */
public interface BizInterface {

    /** Builds and sends the request of {@code trCode}; the implementer's own entry point. */
    default void msgTrSend(String trCode) {
    }

    /** The server answered "0000": {@code data} is the reply's RESP_DATA (a JSONArray). */
    void msgTrRecv(String trCode, Object data);

    /** The server answered with an error code. */
    default void msgTrError(String trCode) throws Exception {
    }

    /** The request did not reach the server or its reply could not be read. */
    default void msgTrFail(String trCode) throws Exception {
        msgTrError(trCode);
    }

    /** The user cancelled the request (progress dialog dismissed). */
    default void msgTrCancel(String trCode) throws Exception {
    }
}
