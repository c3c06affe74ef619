package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: the attributes of an id (id, change key) or of a body (body type). */
public class EWS_ATTR {
    public String id;
    public String changeKey;
    public String bodyType;
}
