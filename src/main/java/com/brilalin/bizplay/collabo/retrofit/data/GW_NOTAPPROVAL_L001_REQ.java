package com.brilalin.bizplay.collabo.retrofit.data;

/**
 * Request body (Gson) of the gateway call GW_NOTAPPROVAL_L001. No field of it is set anywhere in the app, so it
 * goes out empty.
 */
public class GW_NOTAPPROVAL_L001_REQ {
}
