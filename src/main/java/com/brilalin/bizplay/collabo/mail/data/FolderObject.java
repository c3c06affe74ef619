/*
 * Normalizes a mail folder from one of three sources into a single shape: a Gmail Label, an EWS
 * folder record, or an IMAP folder paired with its unread count. Each constructor fills folderId
 * and name with the source's id or name, sets type to a system identifier or to a "user"/"USER"
 * marker, picks a displayName, and sets the counts. The Gmail and IMAP constructors leave path and
 * the owner fields as empty strings.
 */
package com.brilalin.bizplay.collabo.mail.data;

import com.google.api.services.gmail.model.Label;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_FOLDER_REC;

public class FolderObject {
    public String name;
    public String displayName;
    public String type;
    public String path;
    public int unreadCount;
    public int totalCount;
    public String ownerName;
    public String ownerPath;
    public String folderId;

    public FolderObject(Label label) {
        this.folderId = label.getId();
        this.name = label.getId();
        this.path = "";
        this.ownerName = "";
        this.ownerPath = "";

        // System labels keep their id as the type, for example INBOX. Every other label gets
        // "user" in lower case, unlike the IMAP constructor, which uses "USER".
        this.type = label.getType().equals("system") ? label.getId() : "user";

        // Known Gmail system names map to fixed display names; any other name, including user
        // labels, is shown as it stands.
        switch (label.getName()) {
            case "CHAT":
                this.displayName = "채팅 보관함";
                break;
            case "SENT":
                this.displayName = "보낸 편지함";
                break;
            case "INBOX":
                this.displayName = "받은 편지함";
                break;
            case "IMPORTANT":
                this.displayName = "중요 편지함";
                break;
            case "TRASH":
                this.displayName = "지운 편지함";
                break;
            case "DRAFT":
                this.displayName = "임시 보관함";
                break;
            case "SPAM":
                this.displayName = "정크 메일";
                break;
            case "STARRED":
                this.displayName = "별표 편지함";
                break;
            case "CATEGORY_PROMOTIONS":
                this.displayName = "프로모션";
                break;
            case "CATEGORY_SOCIAL":
                this.displayName = "소셜";
                break;
            case "CATEGORY_UPDATES":
                this.displayName = "업데이트";
                break;
            case "CATEGORY_FORUMS":
                this.displayName = "포럼";
                break;
            default:
                this.displayName = label.getName();
                break;
        }

        // A null unread count is stored as -1, which keeps it apart from a real count of 0.
        if (label.getMessagesUnread() == null) {
            this.unreadCount = -1;
        } else {
            this.unreadCount = label.getMessagesUnread();
        }

        this.totalCount = 0;
    }

    public FolderObject(EWS_FOLDER_REC folder) {
        this.folderId = folder.folderId.attr.id;
        this.name = folder.folderId.attr.id;
        // EWS ids carry a change key alongside the id; the folder's change key is kept in path and
        // the parent folder's change key in ownerPath.
        this.path = folder.folderId.attr.changeKey;
        this.ownerName = folder.parentFolderId.attr.id;
        this.ownerPath = folder.parentFolderId.attr.changeKey;
        this.type = (folder.folderType != null) ? folder.folderType : "user" ;
        this.displayName = folder.displayName;
        // Both counts arrive as strings and are parsed here; a null or non-numeric value throws
        // NumberFormatException.
        this.unreadCount = Integer.parseInt(folder.unreadCount);
        this.totalCount = Integer.parseInt(folder.totalCount);
    }

    public FolderObject(ImapFolderListObject imapFolderListObject) {
        this.folderId = imapFolderListObject.folder.getName();
        this.name = imapFolderListObject.folder.getName();
        this.path = "";
        this.ownerName = "";
        this.ownerPath = "";

        this.displayName = imapFolderListObject.folder.getName();
        this.type = "USER";
        // Matching is a case-insensitive substring test, and the checks run in sequence with no
        // else, so a later match overrides an earlier one. For "INBOX/Sent", both INBOX and SENT
        // match, and SENT wins.
        String folderName = imapFolderListObject.folder.getName().toUpperCase();
        if(folderName.contains("INBOX")) {
            this.displayName = "받은 편지함";
            this.type = "INBOX";
        }
        if(folderName.contains("SENT")) {
            this.displayName = "보낸 편지함";
            this.type = "SENT";
        }
        if(folderName.contains("DRAFT")) {
            this.displayName = "임시 보관함";
            this.type = "DRAFT";
        }
        // The Korean words are matched exactly as written, since toUpperCase leaves them
        // unchanged.
        if(folderName.contains("DELETED") || folderName.contains("TRASH") || folderName.contains("휴지통") || folderName.contains("쓰레기통")) {
            this.displayName = "지운 편지함";
            this.type = "TRASH";
        }
        if(folderName.contains("SPAM") || folderName.contains("JUNK") || folderName.contains("스팸") || folderName.contains("정크")) {
            this.displayName = "정크 메일";
            this.type = "SPAM";
        }

        this.unreadCount = imapFolderListObject.unreadCount;
        // Only the EWS constructor fills totalCount; the other two constructors set it to 0.
        this.totalCount = 0;
    }
}
