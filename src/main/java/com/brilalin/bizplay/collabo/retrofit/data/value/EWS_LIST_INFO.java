package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: paging of a mail list ("true"/"false" last page, the next page cursor). */
public class EWS_LIST_INFO {
    public String nextPage;
    public String lastPage;
    /** "true" while more rows follow (contact lists). */
    public String more;
}
