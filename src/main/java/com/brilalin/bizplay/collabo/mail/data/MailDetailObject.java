/*
 * Builds one detailed mail view from one of three sources: an EWS item record (sourceType 1), a
 * Gmail API Message (sourceType 2), or a JavaMail Message read over IMAP. Each constructor fills
 * the same public fields from its source's structure: ids, flags stored as strings, sender and
 * recipient AccountObjects, a MailContentObject body, and attachments. For Gmail, decodeBody pulls
 * the HTML out of the part tree, and addAttachments then matches file names against that body, so
 * content must be set first. For IMAP, extractText walks the MIME tree and adds attachments as it
 * goes, so the attachments list must exist before it runs.
 */
package com.brilalin.bizplay.collabo.mail.data;

import com.google.api.client.util.Base64;
import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.MessagePart;
import com.google.api.services.gmail.model.MessagePartHeader;
import com.sun.mail.imap.IMAPBodyPart;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_ATTCH;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_ATTR;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_BODY;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_FILE;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_FROM;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_MAILBOX;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_MAILITEM_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_RECIPIENTS;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Header;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class MailDetailObject {
    /**
     * Set to 1 for EWS items and 2 for Gmail messages; the JavaMail constructor leaves it at 0.
     */
    public int sourceType;

    public String messageId;
    public String threadId;
    public String flagState;
    public String category;
    /**
     * The Gmail constructor leaves these null. The EWS constructor stores the parent folder's id
     * and change key, and the JavaMail constructor stores the folder name with an empty path.
     */
    public String folderName;
    public String folderPath;
    public String changeKey;
    public String itemClass;

    /**
     * Set only by the Gmail and JavaMail constructors: either Gmail's label ids, or a single entry
     * holding the JavaMail folder's name.
     */
    public List<String> labelIds;

    public String date;
    public String subject;
    public AccountObject sender;
    public List<AccountObject> recipients;
    public List<AccountObject> ccRecipients;
    public List<AccountObject> bccRecipients;

    /**
     * These are strings such as "true", "false" or "High", not booleans.
     */
    public String hasAttachments;
    public String importance;
    public String readFlag;

    public List<MailAttachmentObject> attachments;
    public MailContentObject content;
    public String preview;

    public MailDetailObject() {
    }

    /**
     * Depth first: parts with a non-null getParts() are recursed into. Of the rest, only parts whose
     * getMimeType() equals "text/html" add their getBody().getData() text, in tree order.
     */
    public static String extractHtml(List<MessagePart> messageParts) {
        StringBuilder builder = new StringBuilder();

        for (MessagePart part : messageParts) {
            if (part.getParts() == null) {
                if (part.getMimeType().equals("text/html")) {
                    // Appends the data while it is still encoded; decodeBody decodes the joined
                    // text once.
                    builder.append(part.getBody().getData());
                }
            } else {
                builder.append(extractHtml(part.getParts()));
            }
        }

        return builder.toString();
    }

    /**
     * Recursively turns JavaMail content into body text. A String is returned as it is. For a
     * MimeMultipart, each part that is not text/plain is either added to attachments, when it has
     * a disposition, or searched recursively with its text appended. Any other content type gives
     * "". Requires attachments to be non-null.
     */
    private String extractText(Object obj) throws Exception{
        StringBuilder builder = new StringBuilder();

        if(obj instanceof String) {
            return obj.toString();
        }
        else if(obj instanceof MimeMultipart) {
            final MimeMultipart part = (MimeMultipart)obj;

            for(int i=0; i<part.getCount(); i++) {
                // The cast requires every part to be an IMAPBodyPart, which holds for messages
                // fetched through the IMAP provider.
                final IMAPBodyPart imapBodyPart = (IMAPBodyPart)part.getBodyPart(i);

                // Plain-text parts are dropped, so a text/plain plus text/html alternative yields
                // only the HTML.
                if(!imapBodyPart.getContentType().toUpperCase().contains("TEXT/PLAIN")) {
                    // A part with any disposition, inline or attachment, becomes a
                    // MailAttachmentObject. Parts without a disposition, such as nested multiparts
                    // or HTML bodies, are searched for text.
                    if(imapBodyPart.getDisposition() != null) {
                        attachments.add(new MailAttachmentObject(imapBodyPart));
                    } else {
                        builder.append(extractText(imapBodyPart.getContent()));
                    }
                }
            }

            return builder.toString();
        }

        return "";
    }

    /**
     * Copies an EWS item record field by field. itemId, parentFolderId, flag and body, along with
     * their attr objects, must be non-null, while from, the recipient lists and attachments may be
     * absent.
     */
    public MailDetailObject(EWS_MAILITEM_REC item) throws Exception {
        this.sourceType = 1;

        EWS_ATTR itemId = item.itemId.attr;
        this.messageId = itemId.id;
        this.changeKey = itemId.changeKey;

        EWS_ATTR parentFolderId = item.parentFolderId.attr;
        this.folderName = parentFolderId.id;
        this.folderPath = parentFolderId.changeKey;

        this.itemClass = item.itemClass;
        this.threadId = item.threadId;
        this.category = item.category;
        this.subject = item.subject;
        this.date = item.date;
        this.flagState = item.flag.flagStatus;
        this.hasAttachments = item.hasAttachments;
        this.importance = item.importance;
        this.readFlag = item.isRead;

        this.sender = new AccountObject();

        EWS_FROM from = item.from;
        // A null from leaves sender as an empty AccountObject whose email and name are null.
        if (from != null && from.mailbox.email != null) {
            this.sender.email = from.mailbox.email;
        }
        if (from != null && from.mailbox.name != null) {
            this.sender.name = from.mailbox.name;
        }

        this.recipients = new ArrayList<>();
        EWS_RECIPIENTS toRecipients = item.toRecipients;
        if (toRecipients != null) {
            for (EWS_MAILBOX mailbox : toRecipients.mailboxes) {
                this.recipients.add(new AccountObject(mailbox.email, mailbox.name));
            }
        }

        this.ccRecipients = new ArrayList<>();
        EWS_RECIPIENTS ccRecipients = item.ccRecipients;
        if (ccRecipients != null) {
            for (EWS_MAILBOX mailbox : ccRecipients.mailboxes) {
                this.ccRecipients.add(new AccountObject(mailbox.email, mailbox.name));
            }
        }

        this.bccRecipients = new ArrayList<>();
        EWS_RECIPIENTS bccRecipients = item.bccRecipients;
        if (bccRecipients != null) {
            for (EWS_MAILBOX mailbox : bccRecipients.mailboxes) {
                this.bccRecipients.add(new AccountObject(mailbox.email, mailbox.name));
            }
        }

        EWS_BODY body = item.body;
        // The first argument takes the EWS body type attribute, whereas the Gmail and JavaMail
        // constructors pass "text/html; charset=UTF-8" in that position.
        this.content = new MailContentObject(body.attr.bodyType, "text/html", null, body.content);

        this.attachments = new ArrayList<>();
        EWS_ATTCH itemAttachments = item.attachments;
        if (itemAttachments != null) {
            for (EWS_FILE file : itemAttachments.files) {
                // Null entries in the file list are skipped rather than failing the whole item.
                if (file == null) {
                    continue;
                }
                // EWS attachments store the attachment id in contentId and carry no stream.
                this.attachments.add(new MailAttachmentObject(file.attachmentId.attr.id, file.name, file.size, file.contentType, file.isInline));
            }
        }

        this.preview = item.preview;
    }

    /**
     * Both getLabelIds() and getPayload() must be non-null, since each is used without a check.
     */
    public MailDetailObject(Message message) throws Exception {
        this.sourceType = 2;

        this.messageId = message.getId();
        this.preview = message.getSnippet();

        // All three flags come from the getLabelIds() list. Without UNREAD the message counts as read,
        // STARRED gives Flagged, and IMPORTANT gives High (otherwise "").
        this.readFlag = (message.getLabelIds().contains("UNREAD")) ? "false" : "true" ;
        this.flagState = message.getLabelIds().contains("STARRED") ? "Flagged" : "NotFlagged" ;
        this.importance = message.getLabelIds().contains("IMPORTANT") ? "High" : "";

        // Must be set before addAttachments, which reads content.body to decide whether an
        // attachment is inline.
        this.content = new MailContentObject("text/html; charset=UTF-8", "text/html", null, decodeBody(message));

        this.threadId = "";
        this.category = "";

        this.labelIds = new ArrayList<>();
        // Copies the ids into a new list, so later changes to labelIds don't alter the message's
        // own list.
        labelIds.addAll(message.getLabelIds());

        this.addAttachments(message);

        // Reports "true" only when addAttachments added at least one entry.
        this.hasAttachments = (this.attachments.size() > 0) ? "true" : "false" ;

        // Stays an empty AccountObject when the message has no From header.
        this.sender = new AccountObject();

        this.recipients = new ArrayList<>();
        this.ccRecipients = new ArrayList<>();
        this.bccRecipients = new ArrayList<>();

        // Only the Subject, From, To, CC and Date headers are read, and names must match exactly,
        // case included, except that "CC", "Cc" and "cc" all fill ccRecipients.
        for(MessagePartHeader header : message.getPayload().getHeaders()) {
            switch (header.getName()) {
                case "Subject":
                    this.subject = header.getValue();
                    break;
                case "From":
                    // Quotes are removed first. "\"Team\" <x@y>" becomes Team <x@y>, which gives
                    // the name "Team" and the address "x@y". When "<" is not at an index above 0,
                    // as in "<x@y>", the whole text minus brackets becomes the address and the
                    // name stays "".
                    String fromText = header.getValue().replaceAll("[\"]", "").trim();
                    String fromName = "";
                    String fromAddress = "";

                    int indexFrom = fromText.indexOf("<");

                    if(indexFrom > 0) {
                        fromName = fromText.substring(0, indexFrom).trim();
                        fromAddress = fromText.substring(indexFrom, fromText.length());
                        fromAddress = fromAddress.replaceAll("[<>]", "");
                    } else {
                        fromAddress = fromText.replaceAll("[<>]", "");
                    }

                    this.sender = new AccountObject(fromAddress, fromName);

                    break;
                case "To":
                    String toText = header.getValue().trim();

                    // Each entry produced by splitting on MailListObject.ADDRESS_SEPARATOR is
                    // parsed the same way as From, giving one AccountObject per entry.
                    for(String entry : toText.split(MailListObject.ADDRESS_SEPARATOR)) {
                        String text = entry.replaceAll("[\"]", "").trim();
                        String toName = "";
                        String toAddress = "";

                        int indexTo = text.indexOf("<");

                        if(indexTo > 0) {
                            toName = text.substring(0, indexTo).trim();
                            toAddress = text.substring(indexTo, text.length());
                            toAddress = toAddress.replaceAll("[<>]", "");
                        } else {
                            toAddress = text.replaceAll("[<>]", "");
                        }

                        this.recipients.add(new AccountObject(toAddress, toName));
                    }

                    break;
                case "CC":
                case "Cc":
                case "cc":
                    String ccText = header.getValue().trim();

                    for(String entry : ccText.split(MailListObject.ADDRESS_SEPARATOR)) {
                        String text = entry.replaceAll("[\"]", "").trim();
                        String ccName = "";
                        String ccAddress = "";

                        int indexCc = text.indexOf("<");

                        if(indexCc > 0) {
                            ccName = text.substring(0, indexCc).trim();
                            ccAddress = text.substring(indexCc, text.length());
                            ccAddress = ccAddress.replaceAll("[<>]", "");
                        } else {
                            ccAddress = text.replaceAll("[<>]", "");
                        }
                        this.ccRecipients.add(new AccountObject(ccAddress, ccName));
                    }
                    break;
                case "Date":
                    // Gmail dates are raw header text, so formatMailHeaderDate parses them; the
                    // JavaMail constructor formats a Date with formatMailDate instead.
                    this.date = FormatUtil.formatMailHeaderDate(header.getValue());
                    break;
            }
        }
    }

    /**
     * Takes the single body when there are no sub-parts, otherwise the joined text/html parts. Its
     * bytes use the platform default charset before Base64.decodeBase64.
     */
    public static String decodeBody(Message message) {
        String bodyData;

        if(message.getPayload().getParts() == null) {
            bodyData = message.getPayload().getBody().getData();
        }
        else {
            bodyData = extractHtml(message.getPayload().getParts());
        }

        // In the single-body case, a null getData() fails here with NullPointerException.
        byte[] decodedBytes = Base64.decodeBase64(bodyData.getBytes());

        // new String without a charset uses the platform default charset, which is UTF-8 on
        // Android.
        return new String(decodedBytes);
    }

    /**
     * Requires content to be set. A message with no sub-parts gives at most one attachment, and
     * none when getFilename() is null or empty. An attachment is inline when the body contains "cid:" plus
     * its getFilename() value, for example cid:logo.png.
     */
    public void addAttachments(Message message) {
        // Replaces any earlier list, so calling this method again doesn't duplicate entries.
        this.attachments = new ArrayList<>();

        /** 파트가 나뉘지 않은 메시지인 경우 */
        if(message.getPayload().getParts() == null) {
            String attachmentId;
            String fileName;
            String attachmentSize;
            String contentType;
            String inline;


            /** 첨부 파일이 없음 */
            if (message.getPayload().getFilename() == null || message.getPayload().getFilename().length() <= 0) {
                return;
            }

            // For a message with no sub-parts, the payload itself is the attachment, so the
            // attachment id and size come from its own body.
            attachmentId = message.getPayload().getBody().getAttachmentId();
            fileName = message.getPayload().getFilename();
            attachmentSize = String.valueOf(message.getPayload().getBody().getSize());
            contentType = message.getPayload().getMimeType();

            /** text/html에 cid로 첨부파일 이름이 있는 경우 */
            if (this.content.body.contains("cid:" + fileName)) {
                inline = "true";
                this.attachments.add(new MailAttachmentObject(attachmentId, fileName, attachmentSize, contentType, inline));
            } else {
                inline = "false";
                this.attachments.add(new MailAttachmentObject(attachmentId, fileName, attachmentSize, contentType, inline));
            }
        } else {
            this.addAttachmentParts(message.getPayload().getParts());
        }
    }

    /**
     * Depth first. Only leaves whose getFilename() is exactly "" are skipped; every other leaf becomes an
     * attachment.
     */
    public void addAttachmentParts(List<MessagePart> parts) {
        String inline;

        for (MessagePart part : parts) {
            if (part.getParts() == null) {
                /** 첨부파일이 있는 경우 */
                if (!"".equals(part.getFilename())) {
                    /** text/html에 cid로 첨부파일 이름이 있는 경우 */
                    if (this.content.body.contains("cid:" + part.getFilename())) {
                        inline = "true";
                        this.attachments.add(new MailAttachmentObject(part.getBody().getAttachmentId(), part.getFilename(), String.valueOf(part.getBody().getSize()), part.getMimeType(), inline));
                    } else {
                        inline = "false";
                        this.attachments.add(new MailAttachmentObject(part.getBody().getAttachmentId(), part.getFilename(), String.valueOf(part.getBody().getSize()), part.getMimeType(), inline));
                    }
                }
            } else {
                // Nested multiparts, for example multipart/related inside multipart/mixed, are
                // walked so their attachments join the same list.
                this.addAttachmentParts(part.getParts());
            }
        }
    }

    /**
     * messageId is the JavaMail message number within its folder, and that number can change after
     * the folder is expunged.
     */
    public MailDetailObject(javax.mail.Message message) throws Exception {
        this.messageId = String.valueOf(message.getMessageNumber());
        this.preview = "";

    // SEEN present means read, so readFlag is "true"; FLAGGED maps to Flagged, as in the Gmail
    // constructor.
    this.readFlag= message.getFlags().contains(Flags.Flag.SEEN) ? "true" : "false";
    this.flagState = message.getFlags().contains(Flags.Flag.FLAGGED) ? "Flagged" : "NotFlagged";

        this.threadId = "";
        this.category = "";

        this.folderName = message.getFolder().getName();
        this.folderPath = "";

        this.labelIds = new ArrayList<>();
        labelIds.add(message.getFolder().getName());

        // Stays "false" even when extractText later adds attachments.
        this.hasAttachments = "false";
        this.importance = "";

        for(Enumeration e = message.getAllHeaders(); e.hasMoreElements();) {
            Header header = (Header)e.nextElement();

            // Any header whose name contains Importance and whose value contains lower-case "high"
            // sets importance to High. "Importance: high" matches but "Importance: High" does not,
            // and names such as X-Importance also match.
            if(header.getName().contains("Importance") && header.getValue().contains("high")) {
                this.importance = "High";
            }
        }

        // Must be created before extractText, which adds IMAP attachments to this list while it
        // walks the body.
        this.attachments = new ArrayList<>();
        this.content = new MailContentObject("text/html; charset=UTF-8", "text/html", null, extractText(message.getContent()));


        this.sender = new AccountObject();

        this.recipients = new ArrayList<>();
        this.ccRecipients = new ArrayList<>();
        this.bccRecipients = new ArrayList<>();

        if(message.getFrom() != null) {
            // Only the first From address is used, after decodeText turns any encoded words into
            // text. For "Team <x@y>", "<" is at index 5, so the name is "Team " with its trailing
            // space kept and the address is "x@y". For a bare x@y with no "<", both the name and
            // the address are the whole string.
            String fromName = MimeUtility.decodeText(message.getFrom()[0].toString());
            String fromAddress = MimeUtility.decodeText(message.getFrom()[0].toString());
            int indexFrom = fromName.indexOf("<");

            if(indexFrom > 0) {
                fromName = fromName.substring(0, indexFrom);
                fromAddress = fromAddress.substring(indexFrom + 1, fromAddress.length() - 1);
            }
            fromName = fromName.replaceAll("[\"]", "");

            this.sender = new AccountObject(fromAddress, fromName);
        }

        // TO and CC addresses are split the same way as From; BCC is not read, so bccRecipients
        // stays empty.
        if(message.getRecipients(javax.mail.Message.RecipientType.TO) != null) {
            for(Address address : message.getRecipients(javax.mail.Message.RecipientType.TO)) {
                String toName = MimeUtility.decodeText(address.toString());
                String toAddress = MimeUtility.decodeText(address.toString());
                int indexTo = toName.indexOf("<");

                if(indexTo > 0) {
                    toName = toName.substring(0, indexTo);
                    toAddress = toAddress.substring(indexTo + 1, toAddress.length() - 1);
                }
                toName = toName.replaceAll("[\"]", "");

                this.recipients.add(new AccountObject(toAddress, toName));
            }
        }

        if(message.getRecipients(javax.mail.Message.RecipientType.CC) != null) {
            for(Address address : message.getRecipients(javax.mail.Message.RecipientType.CC)) {
                String ccName = MimeUtility.decodeText(address.toString());
                String ccAddress = MimeUtility.decodeText(address.toString());
                int indexCc = ccName.indexOf("<");

                if(indexCc > 0) {
                    ccName = ccName.substring(0, indexCc);
                    ccAddress = ccAddress.substring(indexCc + 1, ccAddress.length() - 1);
                }
                ccName = ccName.replaceAll("[\"]", "");

                this.ccRecipients.add(new AccountObject(ccAddress, ccName));
            }
        }

        this.subject = message.getSubject();

        /** 보낸 시간, 없으면 받은 시간 */
        Date date = message.getSentDate();

        // Both dates can be null; in that case null is passed to formatMailDate.
        if(date == null) {
            date = message.getReceivedDate();
        }

        this.date = FormatUtil.formatMailDate(date);
    }
}
