package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Paging of a mail list: the next page to load and whether the last page was reached ("true"/"false"). */
public class EWS_LIST_INFO {
    public String nextPage;
    public String lastPage;
    /** "true" while more contacts follow the loaded ones (the EWS contact list). */
    public String more;
}
