package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: a mail body. */
public class EWS_BODY {
    public EWS_ATTR attr;
    public String content;
}
