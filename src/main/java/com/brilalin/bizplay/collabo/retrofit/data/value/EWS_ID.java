package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: an item or folder id. */
public class EWS_ID {
    public EWS_ATTR attr;
}
