/*
 * Fields only: a lighter row than the full mail item, with recipients as display strings
 * (displayTo, displayCc) instead of mailbox lists, and no body or attachment list.
 */
package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: one row of a mail list. */
public class EWS_MAILLIST_REC {
    public EWS_ID itemId;
    public EWS_ID parentFolderId;
    public String subject;
    public EWS_FROM from;
    public String preview;
    public String importance;
    public String label;
    public String category;
    public String date;
    public String displayTo;
    public String displayCc;
    public String isRead;
    public EWS_FLAG flag;
    public String hasAttachments;
}
