package com.brilalin.bizplay.collabo.retrofit.data;

/**
 * Request body (Gson) of the gateway call EWS_SCHDUPDATE_U001. No field of it is set anywhere in the app, so it
 * goes out empty.
 */
public class EWS_SCHDUPDATE_U001_REQ {
}
