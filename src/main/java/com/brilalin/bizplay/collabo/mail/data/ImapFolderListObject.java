/*
 * Pairs a JavaMail Folder with an unread count, which FolderObject copies into its own
 * unreadCount.
 */
package com.brilalin.bizplay.collabo.mail.data;

import javax.mail.Folder;

public class ImapFolderListObject {
    public Folder folder;
    public int unreadCount;

    public ImapFolderListObject(Folder folder, int unreadCount) {
        this.folder = folder;
        this.unreadCount = unreadCount;
    }
}
