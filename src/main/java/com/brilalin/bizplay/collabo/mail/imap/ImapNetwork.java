/*
 * Runs mail-server operations for one account and reports each result to an ImapNetworkListener.
 * Most public methods first make sure the static session exists through ensureSession and
 * connectSession, then start an AsyncTask. Its doInBackground connects an "imaps" Store with the
 * part of MAIL before "@" as the user name, does the work, and usually closes the store in a
 * finally block. Sending, forwarding and saving drafts build their own session from SMTP settings
 * instead of using the shared one. Messages are addressed by message number, parsed from
 * MailListObject.messageId. When a task has a listener, onPostExecute hands its return value to
 * onSuccess on the main thread.
 */
package com.brilalin.bizplay.collabo.mail.imap;

import android.os.AsyncTask;

import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.mail.data.ImapFolderListObject;
import com.brilalin.bizplay.collabo.mail.data.MailAttachmentObject;
import com.brilalin.bizplay.collabo.mail.data.MailDetailObject;
import com.brilalin.bizplay.collabo.mail.data.MailListObject;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.mail.search.SearchTerm;

import org.apache.commons.io.IOUtils;

/**
 * Every member is static. The nested task classes share the static session field and the
 * closeStore helper.
 */
public class ImapNetwork {

    /**
     * Written only by connectSession. Once it is non-null, ensureSession returns true for any
     * account passed later without rebuilding it. The IMAP tasks call session.getStore("imaps") on
     * it, so it must be set before those tasks run.
     */
    private static Session session;

    /**
     * Returns true at once when a session already exists, and otherwise builds one. A false result
     * makes the public caller return without starting its task, so the listener is never called in
     * that case. If the check itself throws, the exception is logged and the build is attempted
     * anyway.
     */
    private static boolean ensureSession(Mail.Account account) {
        try {
            if (session != null) return true;
            else return connectSession(account);
        } catch (Exception e) {
            PrintLog.printException(ImapNetwork.class.getCanonicalName(), e);
            return connectSession(account);
        }
    }

    /**
     * Skips a null store or one that is no longer connected. A close failure is logged and not
     * rethrown, so this can run in a finally block without replacing the task's return value.
     */
    private static void closeStore(Store store) {
        if (store == null || !store.isConnected()) return;
        try {
            store.close();
        } catch (MessagingException e) {
            PrintLog.printException(ImapNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * Creates a folder with this name and subscribes to it. The listener gets false if the name
     * already exists. Like the other wrappers that call ensureSession, it does nothing at all when
     * no session can be built.
     */
    public static void createFolder(final Mail.Account account, final String name, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new createFolderTask(account, name, listener).execute();
    }

    /**
     * Deletes the named folder together with its subfolders and messages, then unsubscribes it.
     * The listener gets true only when the server reports the delete succeeded.
     */
    public static void deleteFolder(final Mail.Account account, final String name, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new deleteFolderTask(account, name, listener).execute();
    }

    /**
     * With onlyDB true, the mails are flagged DELETED in their own folder and expunged. With
     * false, they are first copied to the first top-level folder whose name contains "Deleted" and
     * then removed from the source.
     */
    public static void deleteMails(Mail.Account account, List<MailListObject> mails, boolean onlyDB, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new deleteMailTask(account, mails, onlyDB, listener).execute();
    }

    /**
     * Skips ensureSession because draftMailTask builds its own session from the account's SMTP
     * settings.
     */
    public static void draftMail(Mail.Account account, MailDetailObject mailDetail, ImapNetworkListener listener) {
        new draftMailTask(account, mailDetail, listener).execute();
    }

    /**
     * Skips ensureSession for the same reason as draftMail. The task sends over SMTP through a
     * session it creates itself.
     */
    public static void forwardMail(Mail.Account account, MailDetailObject mailDetail, ImapNetworkListener listener) {
        new forwardMailTask(account, mailDetail, listener).execute();
    }

    /**
     * The listener receives the top-level folders, or null when there are none or the listing
     * fails.
     */
    public static void loadFolders(final Mail.Account account, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new loadFoldersTask(account, listener).execute();
    }

    /**
     * msgNumber is parsed in the task constructor on this thread, so a non-numeric value throws
     * NumberFormatException from this method instead of reaching the listener.
     */
    public static void loadMailDetail(final Mail.Account account, final String folderName, final String msgNumber, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new loadMailDetailTask(account, folderName, msgNumber, listener).execute();
    }

    /**
     * msgNumber "0" asks for the newest page. Any other value is the number of the last mail
     * already shown. type must parse as an int, and a non-numeric type makes the task deliver
     * null.
     */
    public static void loadMailList(final Mail.Account account, final String folderName, final int pageSize, final String msgNumber, final String type, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new loadMailListTask(account, folderName, pageSize, msgNumber, type, listener).execute();
    }

    /**
     * Always searches INBOX, whatever folder the caller is viewing. Type "1" and type "2" select
     * the fields compared, and any other type yields an empty list.
     */
    public static void searchMailList(final Mail.Account account, final String type, final String keyword, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new searchMailListTask(account, type, keyword, listener).execute();
    }

    /**
     * Unlike draftMail and forwardMail, each attachment is read from its file field, not from a
     * content stream. Every attachment handed to this method must therefore have a file set.
     */
    public static void sendMail(final Mail.Account account, MailDetailObject mailDetail, ImapNetworkListener listener) {
        new sendMailTask(account, mailDetail, listener).execute();
    }

    /**
     * Builds the Session directly on the calling thread. Building it makes no connection, so
     * nothing waits for other queued tasks.
     */
    private static boolean connectSession(final Mail.Account account) {
        // doInBackground is called as a plain method rather than through execute. The Session is
        // produced synchronously on this thread, and ImapSession.onPostExecute never runs for this
        // call.
        ImapSession imapSession = new ImapSession(account);
        try {
            session = imapSession.doInBackground();
            return true;
        } catch (Exception e) {
            PrintLog.printException(ImapNetwork.class.getCanonicalName(), e);
            return false;
        }
    }

    /**
     * Renames sourceName to targetName. The listener gets false when a folder named targetName
     * already exists, and in that case nothing is changed.
     */
    public static void updateFolder(final Mail.Account account, final String sourceName, final String targetName, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new updateFolderTask(account, sourceName, targetName, listener).execute();
    }

    /**
     * Sets the FLAGGED flag when isFlag is true and clears it when false. Every mail is looked up
     * in the folder named by the first mail in the list.
     */
    public static void updateMailFlag(final Mail.Account account, final List<MailListObject> mails, final boolean isFlag, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new updateMailFlagTask(account, mails, isFlag, listener).execute();
    }

    /**
     * Moves the mails to objectFolderName by copying them, marking the originals DELETED and
     * expunging. All mails must come from the folder of the first one.
     */
    public static void updateMailMove(final Mail.Account account, final List<MailListObject> mails, final String objectFolderName, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new updateMailMoveTask(account, mails, objectFolderName, listener).execute();
    }

    /**
     * The type string is turned into a boolean in the task constructor, on this thread. Only
     * "true" marks the mails as read.
     */
    public static void updateMailRead(final Mail.Account account, final List<MailListObject> mails, final String type, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new updateMailReadTask(account, mails, type, listener).execute();
    }

    /**
     * Moves the mails into the first top-level folder whose upper-cased name contains SPAM or
     * JUNK, or one of the two Korean names listed in the task. The listener gets false when no
     * such folder exists.
     */
    public static void updateMailSpam(final Mail.Account account, final List<MailListObject> mails, final boolean isSpam, ImapNetworkListener listener) {
        if (!ensureSession(account)) return;
        new updateMailSpamTask(account, mails, isSpam, listener).execute();
    }

    /**
     * Saves a composed mail into the account's drafts folder over IMAP instead of sending it.
     */
    private static class draftMailTask extends AsyncTask<Void, Void, Boolean> {

        private Mail.Account account;
        private MailDetailObject mail;
        private ImapNetworkListener callback;

        public draftMailTask(Mail.Account account, MailDetailObject mail, ImapNetworkListener callback) {
            this.account = account;
            this.mail = mail;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Without a listener there is nobody to report to, so the task does no work and
            // returns null. onPostExecute then skips the callback as well.
            if (callback == null) return null;
            // Every temp file created for an attachment is recorded here, so the finally block can
            // delete it even if a later attachment or the upload fails.
            final List<File> tempFiles = new ArrayList<>();
            Store store = null;
            try {
                // System.getProperties() is the process-wide Properties object. These SMTP keys
                // stay set in it and are visible to any later session built from it, including the
                // IMAP ones.
                Properties props = System.getProperties();
                props.setProperty("mail.smtp.host", account.SMTP_HOST);
                props.setProperty("mail.smtp.port", account.SMTP_PORT);
                props.setProperty("mail.smtp.starttls.enable", "true");
                // This local session hides the static field of the same name. The drafts store
                // opened further down comes from this session, not from the shared one.
                Session session = Session.getInstance(props);

                MimeMessage message = new MimeMessage(session);
                message.setFrom(new InternetAddress(mail.sender.email, mail.sender.name));

                Address[] recipients = new Address[mail.recipients.size()];
                for (int i = 0; i < mail.recipients.size(); i++) {
                    // InternetAddress encodes the display name. An address or name it rejects
                    // throws here, and the outer catch turns that into a false result.
                    recipients[i] = new InternetAddress(mail.recipients.get(i).email, mail.recipients.get(i).name);
                }
                message.setRecipients(Message.RecipientType.TO, recipients);

                Address[] recipientsCC = new Address[mail.ccRecipients.size()];
                for (int i = 0; i < mail.ccRecipients.size(); i++) {
                    recipientsCC[i] = new InternetAddress(mail.ccRecipients.get(i).email, mail.ccRecipients.get(i).name);
                }
                message.setRecipients(Message.RecipientType.CC, recipientsCC);

                Address[] recipientsBCC = new Address[mail.bccRecipients.size()];
                for (int i = 0; i < mail.bccRecipients.size(); i++) {
                    recipientsBCC[i] = new InternetAddress(mail.bccRecipients.get(i).email, mail.bccRecipients.get(i).name);
                }
                message.setRecipients(Message.RecipientType.BCC, recipientsBCC);

                message.setSubject(mail.subject);

                Multipart multipart = new MimeMultipart();

                MimeBodyPart textPart = new MimeBodyPart();
                // The body text and its content type string are passed on unchanged, so
                // contentType alone decides how mail clients render the body.
                textPart.setContent(mail.content.body, mail.content.contentType);
                multipart.addBodyPart(textPart);

                // An empty attachment list leaves a multipart holding only the text part.
                for (int i = 0; i < mail.attachments.size(); i++) {
                    MailAttachmentObject attachment = mail.attachments.get(i);

                    // attachment data is written to a temp file so it can back a FileDataSource
                    MimeBodyPart attachmentPart = new MimeBodyPart();
                    File file = File.createTempFile("temp", ".dat");
                    tempFiles.add(file);
                    OutputStream os = new FileOutputStream(file);
                    try {
                        // Reads the attachment's stream to its end into the temp file. The
                        // FileOutputStream is closed in the inner finally, so a failed copy still
                        // releases the file handle.
                        IOUtils.copy(attachment.content, os);
                    } finally {
                        os.close();
                    }

                    FileDataSource dataSource = new FileDataSource(file);
                    attachmentPart.setDataHandler(new DataHandler(dataSource));
                    // encodeText leaves a pure-ASCII name unchanged and MIME-encodes any other
                    // name as UTF-8, so non-Latin file names survive in the header.
                    attachmentPart.setFileName(MimeUtility.encodeText(attachment.fileName, "UTF-8", null));
                    // Only the exact string "true" makes the part inline, and anything else gives
                    // an attachment. An inline part also gets a Content-ID header carrying
                    // inlineId, which a body can point to with a cid reference.
                    attachmentPart.setDisposition(attachment.inline.equals("true") ? Part.INLINE : Part.ATTACHMENT);
                    if (attachment.inline.equals("true")) attachmentPart.setHeader("Content-ID", attachment.inlineId);
                    multipart.addBodyPart(attachmentPart);
                }

                message.setContent(multipart);
                // The DRAFT flag is set on the message itself, so it is carried along when the
                // message is appended to the folder below.
                message.setFlag(Flags.Flag.DRAFT, true);

                // With MAIL of the form name@domain, id becomes name. If MAIL has no "@", indexOf
                // returns -1 and substring throws, which the catch reports as false.
                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                // A draft is kept: it is appended to the account's drafts folder over IMAP (the
                // first top folder whose name holds "DRAFT", else a new "Drafts"), not sent.
                store = session.getStore("imaps");
                // The store comes from the local SMTP session. Its imaps settings are whatever the
                // shared system properties hold at this moment.
                store.connect(account.IMAP_HOST, id, account.PASSWORD);
                Folder drafts = null;
                // Only the top level under the default folder is scanned. The upper-case
                // comparison matches names such as "Drafts" or "draft box".
                for (Folder folder : store.getDefaultFolder().list()) {
                    if (folder.getName().toUpperCase().contains("DRAFT")) { drafts = folder; break; }
                }
                if (drafts == null) {
                    // If no drafts folder exists, one named "Drafts" is created at the top level
                    // to receive the message.
                    drafts = store.getFolder("Drafts");
                    drafts.create(Folder.HOLDS_MESSAGES);
                }
                drafts.appendMessages(new Message[]{message});
                return true;
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return false;
            } finally {
                // Temp files are deleted only here, after appendMessages has read their contents
                // through the FileDataSource objects. The store is closed in the same block.
                closeStore(store);
                for (File tempFile : tempFiles) tempFile.delete();
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Builds the message as draftMailTask does (recipients, text part, temp-file attachments) and
     * sends it over SMTP.
     */
    private static class forwardMailTask extends AsyncTask<Void, Void, Boolean> {

        private Mail.Account account;
        private MailDetailObject mail;
        private ImapNetworkListener callback;

        public forwardMailTask(Mail.Account account, MailDetailObject mail, ImapNetworkListener callback) {
            this.account = account;
            this.mail = mail;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Same early exit as in draftMailTask: without a listener, nothing is sent.
            if (callback == null) return null;
            // Holds the attachment temp files until the send has finished, since the data sources
            // read from them while the message is written out.
            final List<File> tempFiles = new ArrayList<>();
            try {
                Properties props = System.getProperties();
                props.setProperty("mail.smtp.host", account.SMTP_HOST);
                props.setProperty("mail.smtp.port", account.SMTP_PORT);
                props.setProperty("mail.smtp.starttls.enable", "true");
                // This local session, built from the SMTP host, port and STARTTLS settings, is
                // used for sending. The static shared session is not touched.
                Session session = Session.getInstance(props);

                MimeMessage message = new MimeMessage(session);
                message.setFrom(new InternetAddress(mail.sender.email, mail.sender.name));

                Address[] recipients = new Address[mail.recipients.size()];
                for (int i = 0; i < mail.recipients.size(); i++) {
                    recipients[i] = new InternetAddress(mail.recipients.get(i).email, mail.recipients.get(i).name);
                }
                message.setRecipients(Message.RecipientType.TO, recipients);

                Address[] recipientsCC = new Address[mail.ccRecipients.size()];
                for (int i = 0; i < mail.ccRecipients.size(); i++) {
                    recipientsCC[i] = new InternetAddress(mail.ccRecipients.get(i).email, mail.ccRecipients.get(i).name);
                }
                message.setRecipients(Message.RecipientType.CC, recipientsCC);

                Address[] recipientsBCC = new Address[mail.bccRecipients.size()];
                for (int i = 0; i < mail.bccRecipients.size(); i++) {
                    recipientsBCC[i] = new InternetAddress(mail.bccRecipients.get(i).email, mail.bccRecipients.get(i).name);
                }
                message.setRecipients(Message.RecipientType.BCC, recipientsBCC);

                message.setSubject(mail.subject);

                Multipart multipart = new MimeMultipart();

                MimeBodyPart textPart = new MimeBodyPart();
                textPart.setContent(mail.content.body, mail.content.contentType);
                multipart.addBodyPart(textPart);

                for (int i = 0; i < mail.attachments.size(); i++) {
                    MailAttachmentObject attachment = mail.attachments.get(i);

                    // attachment data is written to a temp file so it can back a FileDataSource
                    MimeBodyPart attachmentPart = new MimeBodyPart();
                    File file = File.createTempFile("temp", ".dat");
                    tempFiles.add(file);
                    OutputStream os = new FileOutputStream(file);
                    try {
                        IOUtils.copy(attachment.content, os);
                    } finally {
                        os.close();
                    }

                    FileDataSource dataSource = new FileDataSource(file);
                    attachmentPart.setDataHandler(new DataHandler(dataSource));
                    attachmentPart.setFileName(MimeUtility.encodeText(attachment.fileName, "UTF-8", null));
                    attachmentPart.setDisposition(attachment.inline.equals("true") ? Part.INLINE : Part.ATTACHMENT);
                    if (attachment.inline.equals("true")) attachmentPart.setHeader("Content-ID", attachment.inlineId);
                    multipart.addBodyPart(attachmentPart);
                }

                message.setContent(multipart);

                // getTransport() with no argument picks the transport for the session's default
                // protocol. The host and port come from the mail.smtp keys set above.
                Transport transport = session.getTransport();

                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                // Logs in to SMTP_HOST with the same local-part user name and password used for
                // IMAP.
                transport.connect(account.SMTP_HOST, id, account.PASSWORD);
                try {
                    // getAllRecipients gathers the TO, CC and BCC lists together, so every listed
                    // address is handed to the server as a recipient.
                    transport.sendMessage(message, message.getAllRecipients());
                } finally {
                    // The transport is closed even when sendMessage throws. The exception still
                    // reaches the outer catch and becomes false.
                    transport.close();
                }
                return true;
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return false;
            } finally {
                // Temp files are removed whether the send succeeded or failed.
                for (File tempFile : tempFiles) tempFile.delete();
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Sends a composed mail over SMTP. Its attachments are files already on disk, so no temp files
     * are needed.
     */
    private static class sendMailTask extends AsyncTask<Void, Void, Boolean>  {

        private Mail.Account account;
        private MailDetailObject mail;
        private ImapNetworkListener callback;

        public sendMailTask(Mail.Account account, MailDetailObject mail, ImapNetworkListener listener) {
            this.account = account;
            this.mail = mail;
            this.callback = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // No listener means no send, and doInBackground returns null.
            if (callback == null) return null;

            try {
                Properties props = System.getProperties();
                props.setProperty("mail.smtp.host", account.SMTP_HOST);
                props.setProperty("mail.smtp.port", account.SMTP_PORT);
                props.setProperty("mail.smtp.starttls.enable", "true");
                // A session separate from the shared IMAP one, built from the SMTP properties just
                // written into the system properties.
                Session session = Session.getInstance(props);

                MimeMessage message = new MimeMessage(session);
                message.setFrom(new InternetAddress(mail.sender.email, mail.sender.name));

                Address[] recipients = new Address[mail.recipients.size()];
                for (int i = 0; i < mail.recipients.size(); i++) {
                    recipients[i] = new InternetAddress(mail.recipients.get(i).email, mail.recipients.get(i).name);
                }
                message.setRecipients(Message.RecipientType.TO, recipients);

                Address[] recipientsCC = new Address[mail.ccRecipients.size()];
                for (int i = 0; i < mail.ccRecipients.size(); i++) {
                    recipientsCC[i] = new InternetAddress(mail.ccRecipients.get(i).email, mail.ccRecipients.get(i).name);
                }
                message.setRecipients(Message.RecipientType.CC, recipientsCC);

                Address[] recipientsBCC = new Address[mail.bccRecipients.size()];
                for (int i = 0; i < mail.bccRecipients.size(); i++) {
                    recipientsBCC[i] = new InternetAddress(mail.bccRecipients.get(i).email, mail.bccRecipients.get(i).name);
                }
                message.setRecipients(Message.RecipientType.BCC, recipientsBCC);

                message.setSubject(mail.subject);

                Multipart multipart = new MimeMultipart();

                MimeBodyPart textPart = new MimeBodyPart();
                textPart.setContent(mail.content.body, mail.content.contentType);
                multipart.addBodyPart(textPart);

                for (int i = 0; i < mail.attachments.size(); i++) {
                    MimeBodyPart attachmentPart = new MimeBodyPart();
                    // Each attachment must have a non-null file. A null one throws here, and the
                    // outer catch turns that into false.
                    FileDataSource dataSource = new FileDataSource(mail.attachments.get(i).file.getPath());
                    attachmentPart.setDataHandler(new DataHandler(dataSource));
                    // The file name is set as given, and no disposition or Content-ID header is
                    // added. Every attachment therefore goes out as a plain body part.
                    attachmentPart.setFileName(mail.attachments.get(i).fileName);
                    multipart.addBodyPart(attachmentPart);
                }

                message.setContent(multipart);

                Transport transport = session.getTransport();

                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                // The SMTP login uses the part of MAIL before "@" and the account password. A MAIL
                // value without "@" fails at substring and reports false.
                transport.connect(account.SMTP_HOST, id, account.PASSWORD);
                try {
                    // All of TO, CC and BCC become envelope recipients. The transport is closed in
                    // the finally block before true is returned.
                    transport.sendMessage(message, message.getAllRecipients());
                } finally {
                    transport.close();
                }
                return true;
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Deletes a folder on the IMAP server through the shared static session.
     */
    private static class deleteFolderTask extends AsyncTask<Void, Void, Boolean> {

        private Mail.Account account;
        private String name;
        private ImapNetworkListener callback;

        public deleteFolderTask(final Mail.Account account, final String name, ImapNetworkListener listener) {
            this.account = account;
            this.name = name;
            this.callback = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (callback == null) return null;
            Store store = null;
            try {
                // Relies on the static session that ensureSession set before this task was
                // started.
                store = session.getStore("imaps");

                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                store.connect(account.IMAP_HOST, id, account.PASSWORD);

                // getFolder only builds a handle for the name. Whether the folder exists is
                // settled by the delete call that follows.
                Folder folder = store.getFolder(name);
                if (folder == null) return false;

                // delete(true) also removes subfolders and their messages. Unsubscribing is done
                // only after the server reports the delete succeeded.
                if (folder.delete(true)) {
                    folder.setSubscribed(false);
                    return true;
                } else return false;
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return false;
            } finally {
                closeStore(store);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Renames a folder through the shared session, refusing to overwrite an existing one.
     */
    private static class updateFolderTask extends AsyncTask<Void, Void, Boolean> {

        private Mail.Account account;
        private String sourceName;
        private String targetName;
        private ImapNetworkListener callback;

        public updateFolderTask(final Mail.Account account, final String sourceName, final String targetName, ImapNetworkListener listener) {
            this.account = account;
            this.sourceName = sourceName;
            this.targetName = targetName;
            this.callback = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (callback == null) return null;
            Store store = null;
            try {
                store = session.getStore("imaps");

                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                store.connect(account.IMAP_HOST, id, account.PASSWORD);

                Folder sourceFolder = store.getFolder(sourceName);
                if (sourceFolder == null) return false;

                Folder targetFolder =  store.getFolder(targetName);
                // Returns false before any change when the target name is already taken, so an
                // existing folder is never replaced.
                if (targetFolder.exists()) return false;

                // renameTo returns the server's verdict directly. A refusal gives false, and an
                // exception is logged and also gives false.
                if (sourceFolder.renameTo(targetFolder)) return true;
                else return false;

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return false;
            } finally {
                closeStore(store);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Creates a message folder through the shared session and subscribes to it.
     */
    private static class createFolderTask extends AsyncTask<Void, Void, Boolean> {

        private Mail.Account account;
        private String name;
        private ImapNetworkListener callback;

        public createFolderTask(final Mail.Account account, final String name, ImapNetworkListener listener) {
            this.account = account;
            this.name = name;
            this.callback = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (callback == null) return null;
            Store store = null;
            try {
                store = session.getStore("imaps");

                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                store.connect(account.IMAP_HOST, id, account.PASSWORD);
                Folder folder = store.getFolder(name);
                // An existing folder with this name gives false, and nothing on the server
                // changes.
                if (folder.exists()) return false;

                // HOLDS_MESSAGES makes a folder meant to store mail. Subscribing afterwards lets
                // it appear in subscribed-folder listings.
                if (folder.create(Folder.HOLDS_MESSAGES)) {
                    folder.setSubscribed(true);
                    return true;
                } else return false;
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return false;
            } finally {
                closeStore(store);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * The result is a raw List that holds MailListObject entries.
     */
    private static class searchMailListTask extends AsyncTask<Void, Void, List> {

        private Mail.Account account;
        private String type;
        private String keyword;
        private ImapNetworkListener callback;

        public searchMailListTask(final Mail.Account account, final String type, final String keyword, ImapNetworkListener listener) {
            this.account = account;
            this.type = type;
            this.keyword = keyword;
            this.callback = listener;
        }

        @Override
        protected List doInBackground(Void... params) {
            if (callback == null) return null;
            Store store = null;
            try {
                store = session.getStore("imaps");
                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                store.connect(account.IMAP_HOST, id, account.PASSWORD);
                // The search always runs over INBOX, regardless of the folders the caller has
                // open.
                Folder folder = store.getFolder("INBOX");
                if (folder == null) return null;

                // Opened read-only, because the search only reads messages.
                folder.open(Folder.READ_ONLY);
                if (!folder.isOpen()) return null;

                // type "1" searches subject and body, type "2" searches the sender
                Message[] messages = folder.search(new SearchTerm() {
                    @Override
                    public boolean match(Message message) {
                        try {
                            MailDetailObject mail = new MailDetailObject(message);
                            if (type.equals("1")) {
                                // contains is case-sensitive, so keyword "report" does not match a
                                // subject "Report".
                                if (mail.subject.contains(keyword) || mail.content.body.contains(keyword)) return true;
                            } else if (type.equals("2")) {
                                // Matches when the keyword appears in either the sender's email
                                // address or the sender's name.
                                return mail.sender.email.contains(keyword) || mail.sender.name.contains(keyword);
                            }
                            // Any type other than "1" or "2" matches nothing, which yields an
                            // empty list.
                            return false;
                        } catch (Exception e) {
                            // A message that fails to parse is treated as not matching, so the
                            // rest of the search goes on.
                            PrintLog.printException(getClass().getCanonicalName(), e);
                            return false;
                        }
                    }
                });

                List<MailListObject> mails = new ArrayList<>();
                for (int i = 0; i < messages.length; i++) {
                    // Each hit is inserted at the front, which reverses the order returned by
                    // search. For example, matches 3, 7, 9 become 9, 7, 3, newest first. A message
                    // that fails to convert is logged and skipped.
                    try { mails.add(0, new MailListObject(messages[i])); }
                    catch (Exception e) { PrintLog.printException(getClass().getCanonicalName(), e); }
                }

                // An empty list means nothing matched. null means the connection, folder or search
                // itself failed.
                return mails;

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return null;
            } finally {
                closeStore(store);
            }
        }

        @Override
        protected void onPostExecute(List list) {
            super.onPostExecute(list);
            if (callback != null) callback.onSuccess(list);
        }
    }

    /**
     * Moves messages from one folder to another by copying them and then deleting the originals.
     */
    private static class updateMailMoveTask extends AsyncTask<Void, Void, Boolean> {

        private Mail.Account account;
        private List<MailListObject> mails;
        private String objectFolderName;
        private ImapNetworkListener callback;

        public updateMailMoveTask(final Mail.Account account, final List<MailListObject> mails, final String objectFolderName, ImapNetworkListener listener) {
            this.account = account;
            this.mails = mails;
            this.objectFolderName = objectFolderName;
            this.callback = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (callback == null) return null;
            Store store = null;
            try {
                store = session.getStore("imaps");
                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                store.connect(account.IMAP_HOST, id, account.PASSWORD);
                // Every message is taken from the folder of the first mail, so the list must be
                // non-empty and come from a single folder. An empty list throws here and gives
                // false.
                Folder sourceFolder = store.getFolder(mails.get(0).folderName);
                Folder objectFolder = store.getFolder(objectFolderName);

                if (sourceFolder == null || objectFolder == null) return false;

                sourceFolder.open(Folder.READ_WRITE);
                if (!sourceFolder.isOpen()) return false;

                Message msg[] = new Message[mails.size()];
                for (int i = 0; i < mails.size(); i++) {
                    // messageId is used as the message's number inside the folder, so it must be a
                    // numeric string valid for that folder.
                    int msgNumber = Integer.parseInt(mails.get(i).messageId);
                    msg[i] = sourceFolder.getMessage(msgNumber);
                }

                // Copying happens before any message is marked DELETED. If the copy throws, the
                // originals stay untouched and the task returns false.
                sourceFolder.copyMessages(msg, objectFolder);
                for (int i = 0; i < mails.size(); i++) {
                    msg[i].setFlag(Flags.Flag.DELETED, true);
                }

                // Expunge removes the marked messages and renumbers the ones after them. Message
                // numbers kept elsewhere for this folder no longer line up after a move.
                sourceFolder.expunge();
                return true;

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return false;
            } finally {
                closeStore(store);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Moves messages into the account's spam folder by copying them there and deleting them from
     * their own folder.
     */
    private static class updateMailSpamTask extends AsyncTask<Void, Void, Boolean> {

        private Mail.Account account;
        private List<MailListObject> mails;
        private boolean isSpam;
        private ImapNetworkListener callback;

        public updateMailSpamTask(final Mail.Account account, final List<MailListObject> mails, final boolean isSpam, ImapNetworkListener listener) {
            this.account = account;
            this.mails = mails;
            this.isSpam = isSpam;
            this.callback = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (callback == null) return null;

            Store store = null;
            try {
                store = session.getStore("imaps");
                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);
                store.connect(account.IMAP_HOST, id, account.PASSWORD);

                // Only top-level folders are considered when looking for the spam folder.
                Folder[] folders = store.getDefaultFolder().list();
                Folder spamFolder = null;
                for (Folder folder : folders) {
                    String name = folder.getName().toUpperCase();
                    // The name is upper-cased first, so "Spam" and "Junk E-mail" both match. The
                    // two Korean names are compared as they stand, since upper-casing leaves them
                    // unchanged.
                    if (name.contains("SPAM") || name.contains("JUNK") || name.contains("스팸") || name.contains("정크")) {
                        spamFolder = folder;
                        break;
                    }
                }

                Folder sourceFolder = store.getFolder(mails.get(0).folderName);
                // With no spam folder found, the task returns false before opening anything, so no
                // message is moved.
                if (spamFolder == null || sourceFolder == null) return false;

                sourceFolder.open(Folder.READ_WRITE);
                if (!sourceFolder.isOpen()) return false;

                Message msg[] = new Message[mails.size()];
                for (int i = 0; i < mails.size(); i++) {
                    int messageNumber = Integer.parseInt(mails.get(i).messageId);
                    msg[i] = sourceFolder.getMessage(messageNumber);
                }

                // Same copy, mark and expunge order as the move task: a copy failure leaves the
                // source messages in place.
                sourceFolder.copyMessages(msg, spamFolder);
                for (int i = 0; i < mails.size(); i++) {
                    msg[i].setFlag(Flags.Flag.DELETED, true);
                }

                sourceFolder.expunge();
                return true;

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return false;
            } finally {
                closeStore(store);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Sets or clears the FLAGGED flag on each selected message.
     */
    private static class updateMailFlagTask extends AsyncTask<Void, Void, Boolean> {

        private Mail.Account account;
        private List<MailListObject> mails;
        private boolean isFlag;
        private ImapNetworkListener callback;

        public updateMailFlagTask(final Mail.Account account, final List<MailListObject> mails, final boolean isFlag, ImapNetworkListener listener) {
            this.account = account;
            this.mails = mails;
            this.isFlag = isFlag;
            this.callback = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (callback == null) return null;

            Store store = null;
            try {
                store = session.getStore("imaps");
                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                store.connect(account.IMAP_HOST, id, account.PASSWORD);
                // All mails are looked up in the folder of the first one. An empty list throws
                // here and gives false.
                Folder folder = store.getFolder(mails.get(0).folderName);

                if (folder == null) return false;

                folder.open(Folder.READ_WRITE);
                if (!folder.isOpen()) return false;

                for (MailListObject mail : mails) {
                    int msgNumber = Integer.parseInt(mail.messageId);
                    Message message = folder.getMessage(msgNumber);
                    // Each setFlag call changes the flag on the server right away, one message at
                    // a time. A bad messageId stops the loop and gives false, while the messages
                    // already handled stay changed.
                    message.setFlag(Flags.Flag.FLAGGED, isFlag);
                }

                // close(false) closes the folder without expunging. The flag changes were already
                // stored, so nothing is lost.
                folder.close(false);
                return true;
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return false;
            } finally {
                closeStore(store);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Marks the selected messages read or unread by setting or clearing SEEN.
     */
    private static class updateMailReadTask extends AsyncTask<Void, Void, Boolean> {

        private Mail.Account account;
        private List<MailListObject> mails;
        private boolean isRead;
        private ImapNetworkListener callback;

        public updateMailReadTask(final Mail.Account account, final List<MailListObject> mails, final String readFlag, ImapNetworkListener listener) {
            this.account = account;
            this.mails = mails;
            // Only the exact string "true" marks messages as read; any other value marks them
            // unread. A null readFlag throws here, on the calling thread.
            this.isRead = readFlag.equals("true");
            this.callback = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (callback == null) return null;

            Store store = null;
            try {
                store = session.getStore("imaps");
                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                store.connect(account.IMAP_HOST, id, account.PASSWORD);
                Folder folder = store.getFolder(mails.get(0).folderName);

                if (folder == null) return false;

                folder.open(Folder.READ_WRITE);
                if (!folder.isOpen()) return false;

                for (MailListObject item : mails) {
                    int msgNumber = Integer.parseInt(item.messageId);
                    Message message = folder.getMessage(msgNumber);
                    // isRead true sets SEEN and false clears it, so the same task serves both
                    // directions.
                    message.setFlag(Flags.Flag.SEEN, isRead);
                }

                // The folder is closed without expunge, since only flags changed.
                folder.close(false);
                return true;
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return false;
            } finally {
                closeStore(store);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Deletes messages either by moving them to a trash folder or by removing them for good,
     * depending on fromDB.
     */
    private static class deleteMailTask extends AsyncTask<Void, Void, Boolean> {

        private Mail.Account account;
        private List<MailListObject> mails;
        /**
         * Receives the onlyDB argument of deleteMails. true means permanent removal, false means
         * moving to the trash folder.
         */
        private boolean fromDB;
        private ImapNetworkListener callback;

        public deleteMailTask(final Mail.Account account, final List<MailListObject> mails, final boolean fromDB, ImapNetworkListener listener) {
            this.account = account;
            this.mails = mails;
            this.fromDB = fromDB;
            this.callback = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (callback == null) return null;

            Store store = null;
            try {
                store = session.getStore("imaps");
                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);
                store.connect(account.IMAP_HOST, id, account.PASSWORD);

                if (!fromDB) {
                    // move the mails into the "Deleted" folder
                    Folder[] folders = store.getDefaultFolder().list();
                    Folder deleteFolder = null;
                    for (Folder folder : folders) {
                        // This check is case-sensitive: "Deleted Items" matches while "deleted"
                        // does not, and only top-level folders are scanned.
                        if (folder.getName().contains("Deleted")) {
                            deleteFolder = folder;
                            break;
                        }
                    }

                    Folder sourceFolder = store.getFolder(mails.get(0).folderName);
                    // Without a matching trash folder, the task reports false and leaves the
                    // messages where they are.
                    if (deleteFolder == null || sourceFolder == null) return false;

                    sourceFolder.open(Folder.READ_WRITE);
                    if (!sourceFolder.isOpen()) return false;

                    Message msg[] = new Message[mails.size()];
                    for (int i = 0; i < mails.size(); i++) {
                        int msgNumber = Integer.parseInt(mails.get(i).messageId);
                        msg[i] = sourceFolder.getMessage(msgNumber);
                    }

                    // The copy into the trash folder comes first. The originals are marked DELETED
                    // and expunged only after it succeeds.
                    sourceFolder.copyMessages(msg, deleteFolder);
                    for (int i = 0; i < mails.size(); i++) {
                        msg[i].setFlag(Flags.Flag.DELETED, true);
                    }

                    sourceFolder.expunge();

                } else {
                    // remove the mails permanently
                    Folder sourceFolder = store.getFolder(mails.get(0).folderName);
                    if (sourceFolder == null) return false;

                    sourceFolder.open(Folder.READ_WRITE);
                    if (!sourceFolder.isOpen()) return false;

                    for (MailListObject mail : mails) {
                        int msgNumber = Integer.parseInt(mail.messageId);
                        Message message = sourceFolder.getMessage(msgNumber);
                        message.setFlag(Flags.Flag.DELETED, true);
                    }

                    // Expunge permanently removes every message now marked DELETED in this folder,
                    // including any that were already marked before this task ran.
                    sourceFolder.expunge();
                }

                return true;

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return false;
            } finally {
                closeStore(store);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Loads one message in full from a folder, by message number.
     */
    private static class loadMailDetailTask extends AsyncTask<Void, Void, MailDetailObject> {

        private Mail.Account account;
        private String folderName;
        private int messageNumber;
        private ImapNetworkListener callback;

        public loadMailDetailTask(final Mail.Account account, final String folderName, final String msgNumber, ImapNetworkListener listener) {
            this.account = account;
            this.folderName = folderName;
            // Parsed here, on the thread that called loadMailDetail, so a non-numeric msgNumber
            // throws there before the task starts.
            this.messageNumber = Integer.parseInt(msgNumber);
            this.callback = listener;
        }

        @Override
        protected MailDetailObject doInBackground(Void... params) {
            if (callback == null) return null;

            try {
                Store store = session.getStore("imaps");
                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);
                store.connect(account.IMAP_HOST, id, account.PASSWORD);

                Folder folder = store.getFolder(folderName);
                // Opened read-only, because the message is only read here.
                folder.open(Folder.READ_ONLY);

                if (!folder.isOpen()) return null;

                // A number outside the folder's range throws, and the catch turns it into a null
                // result.
                Message message = folder.getMessage(messageNumber);
                MailDetailObject detail = new MailDetailObject(message);
                // Tags the detail with the account's TYPE, so the receiver can tell which kind of
                // account it came from.
                detail.sourceType = account.TYPE;
                return detail;

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(MailDetailObject result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Loads one page of messages from a folder, newest first, optionally filtered by read state,
     * flag or attachments.
     */
    private static class loadMailListTask extends AsyncTask<Void, Void, List<MailListObject>> {

        private Mail.Account account;
        private String folderName;
        private int pageSize;
        /**
         * On input, the number of the last message on the page already shown, with 0 meaning none
         * yet. It is then rewritten into the highest message number to fetch.
         */
        private int messageNumber;
        private String type;
        private ImapNetworkListener callback;

        public loadMailListTask(final Mail.Account account, final String folderName, final int pageSize, final String msgNumber, final String type, final ImapNetworkListener listener) {
            this.account = account;
            this.folderName = folderName;
            this.pageSize = pageSize;
            // Parsed on the calling thread, so a non-numeric msgNumber throws out of loadMailList
            // itself rather than reaching the listener.
            this.messageNumber = Integer.parseInt(msgNumber);
            this.type = type;
            this.callback = listener;
        }

        @Override
        protected List<MailListObject> doInBackground(Void... params) {
            if (callback == null) return null;

            Store store = null;
            try {
                store = session.getStore("imaps");
                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);
                store.connect(account.IMAP_HOST, id, account.PASSWORD);
                Folder folder = store.getFolder(folderName);
                // Opened read-only because the task only reads messages and their flags.
                folder.open(Folder.READ_ONLY);
                if (!folder.isOpen()) return null;

                List<MailListObject> result = new ArrayList<>();
                // Zero means "up to the last message". With 120 messages in the folder, messages 1
                // to 120 are fetched, and after reversing, message 120 comes first. Any other
                // number is the last mail of the page already shown, so the next page starts below it.
                if (messageNumber == 0) messageNumber = folder.getMessageCount();
                else messageNumber = messageNumber - 1;

                // newest first
                List<Message> messages = Arrays.asList(folder.getMessages(1, messageNumber));
                // Arrays.asList returns a fixed-size view over the array, and reversing it in
                // place is allowed because only elements are swapped.
                Collections.reverse(messages);

                int count = 0;
                // A non-numeric type throws here, and the outer catch turns it into a null result.
                int typeValue = Integer.parseInt(type);

                // type 1: unread only, 2: flagged only, 3: with attachments only
                try {
                    for (Message message : messages) {
                        if (typeValue == 3) {
                            // For type 3 the counter rises for every message scanned, with or
                            // without attachments. So pageSize caps how many of the newest
                            // messages are checked, not how many are returned. With pageSize 20,
                            // only the newest 20 are examined and the result may hold fewer.
                            if (count++ >= this.pageSize) break;
                            MailListObject mail = new MailListObject(message);
                            if (mail.hasAttachment) result.add(mail);
                        } else if (typeValue == 1 && message.getFlags().contains(Flags.Flag.SEEN)) continue;
                        else if (typeValue == 2 && !message.getFlags().contains(Flags.Flag.FLAGGED)) continue;
                        else {
                            // For the other types only messages that pass the filter are counted,
                            // so pageSize caps the number returned. A type other than 1, 2 or 3
                            // lets every message through.
                            if (count++ >= this.pageSize) break;
                            result.add(new MailListObject(message));
                        }
                    }
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }

                return result;
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return null;
            } finally {
                closeStore(store);
            }
        }

        @Override
        protected void onPostExecute(List<MailListObject> list) {
            super.onPostExecute(list);
            if (callback != null) callback.onSuccess(list);
        }
    }

    /**
     * Lists the account's top-level folders.
     */
    private static class loadFoldersTask extends AsyncTask<Void, Void, List<ImapFolderListObject>> {

        private Mail.Account account;
        private ImapNetworkListener callback;

        public loadFoldersTask(final Mail.Account account, ImapNetworkListener listener) {
            this.account = account;
            this.callback = listener;
        }

        @Override
        protected List<ImapFolderListObject> doInBackground(Void... params) {
            if (callback == null) return null;

            Store store = null;
            try {
                store = session.getStore("imaps");
                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                store.connect(account.IMAP_HOST, id, account.PASSWORD);

                // list() on the default folder returns only the top level. Subfolders are not
                // walked here.
                Folder[] folders = store.getDefaultFolder().list();
                List<ImapFolderListObject> list = new ArrayList<>();
                for (int i = 0; i < folders.length; i++) {
                    list.add(new ImapFolderListObject(folders[i], 0));
                }

                // An empty folder list is turned into null, so the listener sees null both when
                // there are no folders and when listing failed.
                return list.size() == 0 ? null : list;

            } catch (MessagingException e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return null;
            } finally {
                closeStore(store);
            }
        }

        @Override
        protected void onPostExecute(List<ImapFolderListObject> result) {
            super.onPostExecute(result);
            callback.onSuccess(result);
        }
    }

    /**
     * Public check of the account's IMAP credentials. It opens a connection, notes whether it
     * succeeded and closes it right away.
     */
    public static class IMAPLogin extends AsyncTask<Void, Void, Boolean> {

        private Mail.Account account;
        private ImapNetworkListener callback;

        public IMAPLogin(final Mail.Account account, final ImapNetworkListener callback) {
            this.account = account;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Unlike the other tasks, a missing listener gives false rather than null.
            if (callback == null) return false;

            try {
                // These keys go into the process-wide system properties, so they remain set for
                // every later session built from them.
                Properties props = System.getProperties();
                props.setProperty("mail.imaps.host", account.IMAP_HOST);
                props.setProperty("mail.imaps.port", account.IMAP_PORT);
                // Forces an SSL socket for IMAP, and fallback "false" stops a retry over an
                // unencrypted socket if SSL fails.
                props.setProperty("mail.imaps.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
                props.setProperty("mail.imaps.socketFactory.fallback", "false");
                
                // A throwaway session just for this check. The static shared session is neither
                // read nor set here.
                Session imaps = Session.getInstance(props);
                Store store = imaps.getStore("imaps");
    
                int position = account.MAIL.indexOf("@");
                String id = account.MAIL.substring(0, position);

                store.connect(account.IMAP_HOST, id, account.PASSWORD);
                // The connection state is read before closeStore runs, so the result describes the
                // login and not the store after closing.
                boolean connected = store.isConnected();
                closeStore(store);
                return connected;
            } catch (MessagingException e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                // The failure reaches the screen as onSuccess(false) on the main thread (a screen
                // may show a toast there, which the worker thread cannot).
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) callback.onSuccess(result);
        }
    }

    /**
     * Used only through connectSession, which calls doInBackground directly to get the Session
     * value without starting a background thread.
     */
    private static class ImapSession extends AsyncTask<Void, Void, Session> {

        private Mail.Account account;

        public ImapSession(Mail.Account account) {
            this.account = account;
        }

        @Override
        protected Session doInBackground(Void... params) {
            try {
                // Writes this account's IMAP host and port into the shared system properties.
                // Whichever account ran last leaves its values there.
                Properties props = System.getProperties();
                props.setProperty("mail.imaps.host", account.IMAP_HOST);
                props.setProperty("mail.imaps.port", account.IMAP_PORT);
                props.setProperty("mail.imaps.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
                props.setProperty("mail.imaps.socketFactory.fallback", "false");
                // Creating a Session opens no connection. Login happens later, when a task calls
                // connect on a store taken from it.
                return Session.getInstance(props);
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return null;
            }
        }

        /**
         * The result is collected directly by connectSession, so nothing else happens here.
         */
        @Override
        protected void onPostExecute(Session result) {
            super.onPostExecute(result);
        }
    }
}
