/*
 * Fields only: folder and parent ids, type, display name, and unread and total counts held as
 * strings.
 */
package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: one folder. */
public class EWS_FOLDER_REC {
    public EWS_ID folderId;
    public EWS_ID parentFolderId;
    public String folderType;
    public String displayName;
    public String unreadCount;
    public String totalCount;
}
