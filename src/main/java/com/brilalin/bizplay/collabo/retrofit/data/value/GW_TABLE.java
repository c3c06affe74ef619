package com.brilalin.bizplay.collabo.retrofit.data.value;

import java.util.List;

/**
 * One board of a groupware new-post reply, with its records.
 */
public class GW_TABLE {
    public String boardName;
    public List<EWS_NEWPOST_REC> recList;
}
