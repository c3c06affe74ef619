package com.brilalin.bizplay.collabo.retrofit.data;

/**
 * Request body (Gson) of the gateway call EWS_SCHDREGIST_C001. No field of it is set anywhere in the app, so it
 * goes out empty.
 */
public class EWS_SCHDREGIST_C001_REQ {
}
