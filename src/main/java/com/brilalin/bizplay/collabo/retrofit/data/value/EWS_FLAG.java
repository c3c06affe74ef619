package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: the flag of a mail ("Flagged", "NotFlagged"). */
public class EWS_FLAG {
    public String flagStatus;
}
