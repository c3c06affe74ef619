/*
 * Describes one mail attachment. It is either read from an IMAP body part, with the part's raw
 * stream kept in content, or built from metadata fields with no stream. Both constructors leave
 * file null, and inline holds the string "true" or "false", either derived from the part or passed
 * in.
 */
package com.brilalin.bizplay.collabo.mail.data;

import com.sun.mail.imap.IMAPBodyPart;

import java.io.File;
import java.io.InputStream;

import javax.mail.internet.MimeUtility;

public class MailAttachmentObject {
    public String fileName;
    public String path;
    public String size;
    public File file;
    public String contentId;
    public String contentType;
    public String inlineId;
    public String inline;
    public InputStream content;

    public MailAttachmentObject() {
    }

    public MailAttachmentObject(IMAPBodyPart imapBodyPart) throws Exception {
        // getFileName can return encoded MIME words; decodeText turns them into readable text.
        this.fileName = MimeUtility.decodeText(imapBodyPart.getFileName());
        this.size = String.valueOf(imapBodyPart.getSize());
        this.contentId = imapBodyPart.getContentID();
        this.content = imapBodyPart.getRawInputStream();

        // Keeps only the media type. For "image/png; name=a.png", the text before "name" trims to
        // "image/png;".
        int contentTypeIndex = imapBodyPart.getContentType().indexOf("name");

        if(contentTypeIndex < 0) this.contentType = imapBodyPart.getContentType().trim();
        else this.contentType = imapBodyPart.getContentType().substring(0, contentTypeIndex).trim();

        // Requires a non-null disposition; MailDetailObject.extractText builds this object only
        // for parts that have one.
        if(imapBodyPart.getDisposition().equals("inline")) {
            // Angle brackets are stripped, so "<img1@x>" becomes "img1@x".
            this.inlineId = this.contentId == null ? "" : this.contentId.replaceAll("[<>]", "");
            this.path = null;
            this.file = null;

            this.inline = "true";
        }
        else {
            this.inlineId = "";
            this.path = null;
            this.file = null;

            this.inline = "false";
        }

    }


    public MailAttachmentObject(String contentId, String fileName, String size, String contentType, String inline) {
        this.contentId = contentId;
        this.fileName = fileName;
        this.size = size;
        this.contentType = contentType;

        this.inlineId = "";
        this.path = "";
        this.file = null;

        this.content = null;

        this.inline = inline;
    }
}
