/*
 * Fields only: the item and parent folder ids, header data, the flag, the sender and to, cc and
 * bcc lists, the body and the attachments; isRead and hasAttachments are held as strings, not
 * booleans.
 */
package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: a full mail item. */
public class EWS_MAILITEM_REC {
    public EWS_ID itemId;
    public EWS_ID parentFolderId;
    public String itemClass;
    public String threadId;
    public String category;
    public String subject;
    public String date;
    public EWS_FLAG flag;
    public String hasAttachments;
    public String importance;
    public String isRead;
    public EWS_FROM from;
    public EWS_RECIPIENTS toRecipients;
    public EWS_RECIPIENTS ccRecipients;
    public EWS_RECIPIENTS bccRecipients;
    public EWS_BODY body;
    public EWS_ATTCH attachments;
    public String preview;
}
