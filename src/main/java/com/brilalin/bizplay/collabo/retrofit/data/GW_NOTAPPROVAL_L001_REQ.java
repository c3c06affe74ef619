package com.brilalin.bizplay.collabo.retrofit.data;

/** Groupware request: documents waiting for approval. */
public class GW_NOTAPPROVAL_L001_REQ {
}
