/*
 * Fields only: credentials plus sort, filter and search key-value pairs; unlike the mail list
 * request, there are no paging or folder fields.
 */
package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: search mails. */
public class EWS_MAILSEARCH_L001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String sortKey;
    public String sortValue;
    public String filterKey;
    public String filterValue;
    public String searchKey;
    public String searchValue;
}
