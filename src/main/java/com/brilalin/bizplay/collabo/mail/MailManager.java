/*
 * A single shared manager that sends each mail operation of the current account to one of three
 * back ends, chosen by account.TYPE: 1 goes to the EWS gateway through ApiUtils, 2 to Gmail
 * through GmailNetwork, and 3 to IMAP through ImapNetwork. A public method builds the back-end
 * request from list or detail objects. In the asynchronous callback it turns the reply into
 * FolderObject, MailListObject or MailDetailObject values, then either hands them to the screen
 * passed in or posts a MailEvent on MailProvider. Most methods read the account field, so
 * initAccount must run before them. Calls share the account, the last MailActivity seen by
 * loadFolders, the opened and the security-loaded mail details, and a guard flag. EWS replies pass
 * through handleResultCode, which stops post-processing on any code other than "0000" and sends
 * "0401" to notifyAccessFailed.
 */
package com.brilalin.bizplay.collabo.mail;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.MessagePartBody;
import com.brilalin.bizplay.collabo.home.HomeActivity;
import com.brilalin.bizplay.collabo.mail.data.AccountObject;
import com.brilalin.bizplay.collabo.mail.data.FolderObject;
import com.brilalin.bizplay.collabo.mail.data.GmailMailListObject;
import com.brilalin.bizplay.collabo.mail.data.ImapFolderListObject;
import com.brilalin.bizplay.collabo.mail.data.MailAttachmentObject;
import com.brilalin.bizplay.collabo.mail.data.MailContentObject;
import com.brilalin.bizplay.collabo.mail.data.MailDetailObject;
import com.brilalin.bizplay.collabo.mail.data.MailListObject;
import com.brilalin.bizplay.collabo.mail.fragment.SearchTabFragment;
import com.brilalin.bizplay.collabo.mail.gmail.GmailNetwork;
import com.brilalin.bizplay.collabo.mail.gmail.GmailNetworkListener;
import com.brilalin.bizplay.collabo.mail.imap.ImapNetwork;
import com.brilalin.bizplay.collabo.mail.imap.ImapNetworkListener;
import com.brilalin.bizplay.collabo.otto.MailProvider;
import com.brilalin.bizplay.collabo.otto.event.MailEvent;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_ATTACHMENT_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FLAG_U001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FORWARD_C001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILDEL_D001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILITEM_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILJUNK_U001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILLIST_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILMOVE_U001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILREAD_U001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILSEARCH_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_NMAILSEND_C001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_REPLY_C001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SAVEDRAFT_C001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SMAILSEND_C001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_UNREADLIST_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.GW_SECURITYMAIL_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_FOLDER_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_LIST_INFO;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_MAILITEM_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_MAILLIST_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_FLAG;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_MAIL;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_READ;
import com.brilalin.bizplay.collabo.retrofit.data.value.GW_DOC_FILE;
import com.brilalin.bizplay.collabo.retrofit.data.value.GW_DOC_REV;
import com.brilalin.bizplay.collabo.retrofit.data.value.GW_DOC_SEND;
import com.brilalin.bizplay.collabo.retrofit.data.value.GW_RECV_DATA;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MailManager
{
    /**
     * Built when the class loads. The constructor is private, so getInstance is the only way in,
     * and every caller shares one account, one remembered activity and one set of loaded details.
     */
    private static final MailManager instance = new MailManager();

    private RealmAccount realmAccount;
    /**
     * Rebuilt from realmAccount by initAccount. Its TYPE picks the branch in each switch below.
     * Its MAIL address names the Android Account for Gmail calls and gives the user ID for
     * security mail.
     */
    private Mail.Account account;

    // A reference of currently open activity (MailActivity)
    private MailActivity activity;

    // Loaded mail list
    private List<MailListObject> mailList;

    // Loaded mail contents of the currently opened mail
    private MailDetailObject currentDetail;

    // Loaded security mail contents
    private MailDetailObject loadedDetail;

    // Access error loading guard flag
    private boolean loading = false;

    /**
     * Private, so the eager instance above is the only one.
     */
    private MailManager() { }

    /**
     * Set the given account as the current one and reset the loaded state
     */
    public void initAccount(RealmAccount realmAccount)
    {
        this.realmAccount = realmAccount;
        // A fresh Mail.Account is made from the record on each call, so switching accounts also
        // switches the TYPE that routes every later request.
        account = new Mail.Account(realmAccount);
        // The activity reference is dropped. Callbacks below that test activity for null then
        // deliver nothing until loadFolders is next called with a MailActivity.
        activity = null;
        // Starts with an empty list rather than null. No method in this class fills it; it changes
        // only through setMailList or the next initAccount.
        mailList = new ArrayList<>();
        currentDetail = null;
        // Clearing the guard lets the first access failure of the newly chosen account be reported
        // once.
        loading = false;
    }

    /**
     * Private; only loadSecurityMail sets it, and always to the same object that currentDetail
     * holds.
     */
    private void setLoadedDetail(MailDetailObject loadedDetail)
    {
        this.loadedDetail = loadedDetail;
    }

    public static MailManager getInstance()
    {
        return instance;
    }

    /**
     * loadMailDetail sets this after each successful load. loadSecurityMail later writes into
     * whatever object it holds.
     */
    public void setCurrentDetail(MailDetailObject currentDetail)
    {
        this.currentDetail = currentDetail;
    }

    public MailDetailObject getCurrentDetail()
    {
        return currentDetail;
    }

    public MailDetailObject getLoadedDetail()
    {
        return loadedDetail;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes to it are seen by later
     * callers of this getter.
     */
    public List<MailListObject> getMailList()
    {
        return mailList;
    }

    public void setMailList(List<MailListObject> mailList)
    {
        this.mailList = mailList;
    }

    /**
     * Passing false re-arms notifyAccessFailed so the next failure is reported. Passing true
     * silences notices until the flag is cleared again.
     */
    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    public RealmAccount getRealmAccount() { return realmAccount; }
    /**
     * Only the record is replaced here. The account used for routing stays as initAccount built it
     * until initAccount runs again.
     */
    public void setRealmAccount(RealmAccount realmAccount) { this.realmAccount = realmAccount; }

    /**
     * Reads the whole file and returns its Base64 text, wrapped into lines as Android's DEFAULT
     * flag does, with the full text held in memory. Each 3 input bytes become 4 characters. On any
     * exception the error is logged and the result is "", which callers then send as the
     * attachment path.
     */
    private String encodeFileToBase64(File source)
    {
        String encoded = "";

        // try-with-resources closes the file stream even when a read throws. The Base64 stream is
        // closed only on the normal path.
        try(InputStream is = new FileInputStream(source.getAbsolutePath()))
        {
            byte[] buffer = new byte[51200];
            int length;

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Base64OutputStream b64os = new Base64OutputStream(bytes, Base64.DEFAULT);

            // Copies the file in chunks of the buffer's size until read returns -1 at end of file.
            // A short last read writes only the bytes actually read.
            while((length = is.read(buffer)) != -1)
                b64os.write(buffer, 0, length);

            // Must come before toString. Base64OutputStream holds back the last partial 3-byte
            // group and writes it, with its padding, only on close. For a 4-byte file, the first 3
            // bytes give 4 characters; the last byte and its "==" appear only after close.
            b64os.close();
            // Base64 output is ASCII only, so turning the bytes into text with the platform
            // charset gives the intended characters.
            encoded = bytes.toString();
        }
        catch(Exception e)
        {
            // The failure is only logged; encoded keeps its initial "" and that value is returned.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return encoded;
    }

    /**
     * Release the reference to the currently open MailActivity
     */
    public void clearActivity()
    {
        // After this, EWS access failures are posted as a MailEvent instead of asking the activity
        // to refetch the profile. The callbacks that test activity for null stop delivering.
        activity = null;
    }

    /**
     * Check whether the result code is actual success or error
     *
     * @return true if error (access failure is notified for "0401"), false if success (post processing will be executed in caller)
     */
    private boolean handleResultCode(String code)
    {
        // code must be non-null, since equals is called on it directly. Only the exact string
        // "0000" counts as success.
        if(code.equals("0000"))
            return false;
        else if(code.equals("0401"))
            notifyAccessFailed();

        // Any code other than "0000", such as "0401" after its notice, returns true. Callers then
        // return early, or report false to their screen.
        return true;
    }

    /**
     * Notify the current screen that the mail access has failed (only once until the guard flag is reset)
     */
    public void notifyAccessFailed()
    {
        // Lets one notice through. The first call sets the flag, and later calls return here until
        // setLoading(false) or initAccount clears it.
        if(loading)
            return;

        loading = true;
        // There is no case for type 3 (IMAP), so for IMAP this only sets the guard flag, and
        // further notices stay silent until it is cleared.
        switch(account.TYPE)
        {
            case 1: // EWS
                // With no remembered MailActivity, the failure is broadcast on the MailProvider
                // bus as a MailEvent with no data, -1 and the name "MailAccessFailed". Otherwise
                // the open activity is asked to refetch the user profile.
                if(activity == null)
                    MailProvider.getInstance().post(new MailEvent(null, -1, "MailAccessFailed"));
                else
                    activity.fetchUserProfile();
                break;
            case 2: // Gmail
                // For Gmail, the current account is handed back to the remembered activity through
                // onAccountChanged.
                activity.onAccountChanged(account);
                break;
        }
    }

    /**
     * Return the currently open mail account
     */
    public Mail.Account getAccount()
    {
        return account;
    }

    /**
     * Load the folder list of the current account
     *
     * @param caller: Initiator which will be called back on completion
     */
    public void loadFolders(Object caller)
    {
        // loadFolders is the only place that stores a non-null activity. Callers of other types
        // leave the previous reference unchanged.
        if(caller instanceof MailActivity)
            activity = (MailActivity) caller;

        switch(account.TYPE)
        {
            case 2: // Gmail
                // For Gmail the caller itself is passed as the Context. The Android Account uses
                // the address as its name and the type number as its type string, so TYPE 2 gives
                // the type "2".
                GmailNetwork.getLabels((Context) caller, new Account(account.MAIL, String.valueOf(account.TYPE)), new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        @SuppressWarnings("unchecked")
                        List<Label> labels = (List<Label>) result;
                        // A null label list ends the call without telling any screen.
                        if(labels == null)
                            return;

                        List<FolderObject> folders = new ArrayList<>();
                        for(Label label : labels)
                            folders.add(new FolderObject(label));

                        // Results go out by the caller's runtime type through four separate
                        // checks. A caller matching none of them receives nothing; one matching
                        // two of them would be called twice.
                        if(caller instanceof MailActivity)  ((MailActivity) caller).loadFolders(folders);
                        if(caller instanceof MailMoveActivity) ((MailMoveActivity) caller).setFolderList(folders);
                        if(caller instanceof HomeActivity) ((HomeActivity) caller).openMailContents(folders);
                        if(caller instanceof SearchTabFragment)    ((SearchTabFragment) caller).onFoldersLoaded(folders);
                    }

                    @Override
                    public void onError(String error)
                    {
                        // Only these two Gmail error strings count as access failures. Any other
                        // error is dropped and the caller gets no callback.
                        if(error.equals("BadAuthentication") || error.equals("NeedPermission"))
                            notifyAccessFailed();
                    }
                });
                break;
            case 1: // EWS
                // The EWS request carries the whole account. A transport failure lands in the
                // empty onFailure below, so the caller hears nothing.
                ApiUtils.loadFolders(account, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_FOLDER_L001_RES res = (EWS_FOLDER_L001_RES) result;
                        // A non-success code stops here; for "0401" the access-failure notice has
                        // already gone out inside handleResultCode.
                        if(handleResultCode(res.resultCode))
                            return;

                        List<EWS_FOLDER_REC> recList = res.folders;
                        // A reply without a folder list is ignored in the same way as a null Gmail
                        // label list.
                        if(recList == null)
                            return;

                        List<FolderObject> folders = new ArrayList<>();
                        for(EWS_FOLDER_REC rec : recList)
                            folders.add(new FolderObject(rec));

                        if(caller instanceof MailActivity)  ((MailActivity) caller).loadFolders(folders);
                        if(caller instanceof MailMoveActivity) ((MailMoveActivity) caller).setFolderList(folders);
                        if(caller instanceof HomeActivity) ((HomeActivity) caller).openMailContents(folders);
                        if(caller instanceof SearchTabFragment)    ((SearchTabFragment) caller).onFoldersLoaded(folders);
                    }

                    @Override
                    public void onFailure(Object key, String message) { }
                });
                break;
            case 3: // IMAP
                // IMAP folders come back as ImapFolderListObject values and are wrapped the same
                // way. IMAP errors are ignored, so a failed load gives no callback.
                ImapNetwork.loadFolders(account, new ImapNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        // Unchecked cast: the listener hands over an Object, and the IMAP layer is
                        // relied on to return this list type.
                        List<ImapFolderListObject> folderList = (List<ImapFolderListObject>) result;
                        if (folderList == null)
                            return;

                        List<FolderObject> folders = new ArrayList<>();
                        for (ImapFolderListObject imapFolder : folderList)
                            folders.add(new FolderObject(imapFolder));

                        if (caller instanceof MailActivity)
                            ((MailActivity) caller).loadFolders(folders);

                        if (caller instanceof MailMoveActivity)
                            ((MailMoveActivity) caller).setFolderList(folders);

                        if (caller instanceof HomeActivity)
                            ((HomeActivity) caller).openMailContents(folders);

                        if (caller instanceof SearchTabFragment)
                            ((SearchTabFragment) caller).onFoldersLoaded(folders);
                    }

                    @Override
                    public void onError(String error)
                    {

                    }
                });

                break;
        }
    }

    /**
     * Load the contents of the given attachment
     *
     * @param detail     : The mail which has the attachment
     * @param attachment : The attachment to load
     * @param caller     : MailContentsActivity or MailWriteActivity
     */
    public void loadAttachment(MailDetailObject detail, MailAttachmentObject attachment, Object caller)
    {
        // Only types 2 and 1 have a case here; for IMAP the call does nothing and the caller is
        // never called back.
        switch(account.TYPE)
        {
            case 2: // Gmail
                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                // The Gmail request uses the remembered activity as its context, not the caller,
                // and looks the part up by the mail's messageId and the attachment's contentId.
                GmailNetwork.getMailAttachment(activity, gmailAccount, detail.messageId, attachment.contentId, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        MessagePartBody body = (MessagePartBody) result;
                        // The Gmail API returns part data as base64url text, and it is stored in
                        // path. The attachment object is changed in place, and that same object is
                        // handed to the caller.
                        attachment.path = body.getData();

                        // A MailContentsActivity opens the attachment and a MailWriteActivity adds
                        // it to the draft. Other callers get nothing.
                        if(caller instanceof MailContentsActivity)  ((MailContentsActivity) caller).openAttachment(attachment);
                        if(caller instanceof MailWriteActivity)     ((MailWriteActivity) caller).loadAttachment(attachment);
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
            case 1: // EWS
                // The EWS lookup needs only the attachment's contentId; the mail detail is not
                // sent.
                ApiUtils.loadAttachment(account, attachment.contentId, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_ATTACHMENT_R001_RES res = (EWS_ATTACHMENT_R001_RES) result;
                        if(handleResultCode(res.resultCode))
                            return;

                        // EWS also supplies the inline ID used to match inline images, and the
                        // content goes into path as for Gmail.
                        attachment.inlineId = res.inlineId;
                        attachment.path = res.content;

                        if(caller instanceof MailContentsActivity)  ((MailContentsActivity) caller).openAttachment(attachment);
                        if(caller instanceof MailWriteActivity)     ((MailWriteActivity) caller).loadAttachment(attachment);
                    }

                    @Override
                    public void onFailure(Object key, String message) { }
                });
                break;
        }
    }

    /**
     * Load mail contents of the given mail (for MailDetailFragment)
     *
     * @param mail  : The mail to load contents
     * @param page  : Current page info (used by EWS' paging system)
     * @param caller: Initiator which will be called back on completion
     */
    public void loadMailDetail(Mail.Account account, MailListObject mail, EWS_LIST_INFO page, Object caller)
    {
        // Routing uses the account passed in, but the IMAP branch loads with the manager's own
        // account field. refreshMailDetail passes that field, so through it both are the same.
        switch(account.TYPE)
        {
            case 2: // Gmail
                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                // The Gmail message is fetched by messageId alone; the folder is not part of the
                // request.
                GmailNetwork.getMailDetail(activity, gmailAccount, mail.messageId, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Message message = (Message) result;
                        if(message == null)
                            return;

                        try
                        {
                            // If building the detail throws, the exception is logged, the previous
                            // currentDetail stays, and no screen is called.
                            setCurrentDetail(new MailDetailObject(message));
                            // The folder name is copied from the list entry the mail was opened
                            // from.
                            currentDetail.folderName = mail.folderName;
                        }
                        catch(Exception e)
                        {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                            return;
                        }

                        // No data is passed to the screen; the loaded mail is available through
                        // getCurrentDetail.
                        if(caller instanceof HomeActivity)  ((HomeActivity) caller).openMailContents();
                        if(caller instanceof MailActivity)  ((MailActivity) caller).openMailContents();
                        if(caller instanceof SearchTabFragment)    ((SearchTabFragment) caller).openMailContents();
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
            case 1: // EWS
                List<EWS_REQ_MAIL> reqList = new ArrayList<>();
                // One request entry, made of the mail's message ID and folder ID. The paging info
                // is passed through to the gateway unchanged.
                reqList.add(new EWS_REQ_MAIL(mail.messageId, mail.folderId));
                ApiUtils.loadMailItems(account, reqList, page, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_MAILITEM_R001_RES res = (EWS_MAILITEM_R001_RES) result;
                        if(handleResultCode(res.resultCode))
                            return;

                        List<EWS_MAILITEM_REC> recList = res.items;
                        if(recList == null)
                            return;

                        try
                        {
                            // Only the first returned item is used. An empty item list makes
                            // get(0) throw IndexOutOfBoundsException, which is caught below, so
                            // nothing opens.
                            setCurrentDetail(new MailDetailObject(recList.get(0)));
                        }
                        catch(Exception e)
                        {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                            return;
                        }

                        if(caller instanceof HomeActivity)  ((HomeActivity) caller).openMailContents();
                        if(caller instanceof MailActivity)  ((MailActivity) caller).openMailContents();
                        if(caller instanceof SearchTabFragment)    ((SearchTabFragment) caller).openMailContents();
                    }

                    @Override
                    public void onFailure(Object key, String message) { }
                });
                break;
            case 3: // IMAP
                // IMAP finds the message by folder name and messageId, and its listener already
                // returns a finished MailDetailObject, so no conversion is needed.
                ImapNetwork.loadMailDetail(MailManager.this.account, mail.folderName, mail.messageId, new ImapNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        MailDetailObject messageBody = (MailDetailObject) result;
                        if(messageBody == null)
                            return;

                        setCurrentDetail(messageBody);

                        if(caller instanceof HomeActivity)  ((HomeActivity) caller).openMailContents();
                        if(caller instanceof MailActivity)  ((MailActivity) caller).openMailContents();
                        if(caller instanceof SearchTabFragment)    ((SearchTabFragment) caller).openMailContents();
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
        }
    }

    public void refreshMailDetail(MailListObject mail, EWS_LIST_INFO page, Object caller)
    {
        // Reloads with the manager's current account, sending the result to the given caller as a
        // first load would.
        loadMailDetail(account, mail, page, caller);
    }

    /**
     * Load mail lists with the given folder and page info
     *
     * @param folder     : The mail folder to load contents
     * @param size       : Page size
     * @param pageCursor : Page info
     * @param filter     : Filter of the list
     * @param component  : MailActivity
     */
    public void loadMailList(FolderObject folder, int size, String pageCursor, String filter, MailActivity component)
    {
        switch(account.TYPE)
        {
            case 2: // Gmail
                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                List<String> queryList = new ArrayList<>();
                // The folder name is the only query entry for Gmail, so the list is fetched by
                // that label. The filter string is passed on separately.
                queryList.add(folder.name);

                GmailNetwork.getMailList(activity, gmailAccount, queryList, size, pageCursor, filter, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        GmailMailListObject gmailMailListResult = (GmailMailListObject) result;
                        List<Message> messageList = gmailMailListResult == null ? null : gmailMailListResult.messages;
                        if(messageList == null)
                        {
                            component.onMailPageLoaded(null, null);
                            return;
                        }

                        List<MailListObject> mailList = new ArrayList<>();
                        for(Message message : messageList)
                        {
                            try
                            {
                                mailList.add(new MailListObject(message));
                                // Sets the folder name on the entry just added. If the constructor
                                // threw, nothing was added and this line is skipped, so an earlier
                                // entry is never touched.
                                mailList.get(mailList.size() - 1).folderName = folder.name;
                            }
                            catch(Exception e)
                            {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }

                        // Gmail paging is expressed as EWS_LIST_INFO so the screen handles all
                        // back ends alike. lastPage is the string "true" or "false", not a
                        // boolean.
                        EWS_LIST_INFO pageInfo = new EWS_LIST_INFO();
                        pageInfo.nextPage = gmailMailListResult.pageToken;
                        // A page token of "abc" gives nextPage "abc" and lastPage "false". A reply
                        // with no token gives nextPage null and lastPage "true".
                        pageInfo.lastPage = (pageInfo.nextPage == null) ? "true" : "false";

                        // A page whose messages all failed to convert is reported like a missing
                        // list, as (null, null).
                        if(component == null || mailList.size() == 0)   component.onMailPageLoaded(null, null);
                        else                                            component.onMailPageLoaded(mailList, pageInfo);
                    }

                    @Override
                    public void onError(String error)
                    {
                        // Called from the worker thread; onSuccess follows with null on the main thread.
                    }

                });
                break;
            case 1: // EWS
                Calendar now = Calendar.getInstance(TimeZone.getDefault());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
                String strNow = simpleDateFormat.format(now.getTime());

                Calendar cal = Calendar.getInstance();
                cal.set(2010, 0, 1, 0, 0, 0);
                String since = simpleDateFormat.format(cal.getTime());

                // The cursor goes out as the page index, the filter ("0" all, "1" unread, "2" starred,
                // "3" with attachments) as the search key. The gateway keeps no date window.

                ApiUtils.loadMailList("", "", pageCursor, String.valueOf(size), filter, "", account, folder.name, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_MAILLIST_L001_RES res = (EWS_MAILLIST_L001_RES) result;
                        if(handleResultCode(res.resultCode))
                            return;

                        // A reply without a mail list is reported to the screen as (null, null),
                        // so it still gets an answer.
                        List<EWS_MAILLIST_REC> recList = res.mails;
                        if(recList == null)
                        {
                            component.onMailPageLoaded(null, null);
                            return;
                        }

                        List<MailListObject> mailList = new ArrayList<>();
                        for(EWS_MAILLIST_REC rec : recList)
                        {
                            try
                            {
                                // Each record is converted on its own. A record whose conversion
                                // throws is logged and skipped, and the rest of the page is kept.
                                mailList.add(new MailListObject(rec));
                            }
                            catch(Exception e)
                            {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }

                        // For EWS the paging info is taken directly from the reply's listInfo
                        // rather than built here.
                        if(component == null || mailList.size() == 0)   component.onMailPageLoaded(null, null);
                        else                                            component.onMailPageLoaded(mailList, res.listInfo);
                    }

                    @Override
                    public void onFailure(Object key, String message)
                    {
                        // A transport failure also reports (null, null), so the screen gets the
                        // same answer as for an empty page.
                        component.onMailPageLoaded(null, null);
                    }
                });
                break;
            case 3: // IMAP
                // IMAP receives the size, cursor and filter unchanged and returns ready-made
                // MailListObject values.
                ImapNetwork.loadMailList(account, folder.name, size, pageCursor, filter, new ImapNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        List<MailListObject> mailList = (List<MailListObject>) result;
                        if(mailList == null)
                        {
                            component.onMailPageLoaded(null, null);
                            return;
                        }

                        // An empty IMAP page is reported as (null, null) before the cursor is
                        // derived, because the step below reads the last element.
                        if(mailList.size() == 0)
                        {
                            component.onMailPageLoaded(null, null);
                            return;
                        }

                        // The IMAP cursor is the messageId of the last mail on the page. If the
                        // page ends with id "57", nextPage is "57" and lastPage is "false". Only
                        // an id equal to the string "1" marks the last page.
                        String nextPage = mailList.get(mailList.size() - 1).messageId;
                        EWS_LIST_INFO listInfo = new EWS_LIST_INFO();
                        listInfo.nextPage = nextPage;
                        listInfo.lastPage = (listInfo.nextPage.equals("1")) ? "true" : "false";

                        if(component == null)   component.onMailPageLoaded(null, null);
                        else                    component.onMailPageLoaded(mailList, listInfo);
                    }

                    @Override
                    public void onError(String error)
                    {
                        // IMAP errors report (null, null) in the same way as an EWS transport
                        // failure.
                        component.onMailPageLoaded(null, null);
                    }
                });
                break;
        }
    }

    /**
     * Load security mail into the currently opened mail details
     *
     * @param docId     : Document ID
     * @param password  : Encoded password
     * @param caller    : MailContentsActivity
     */
    public void loadSecurityMail(String docId, String password, Object caller)
    {
        // The gateway user ID is the part of the address before the first "@". MAIL must contain
        // "@": with none, indexOf gives -1 and substring(0, -1) throws before any request is sent.
        int atIndex = account.MAIL.indexOf("@");
        // The password is sent as received; the gateway pairs it with docId and the user ID.
        ApiUtils.loadSecurityMail(docId, account.MAIL.substring(0, atIndex), password, new EwsListener() {
            @Override
            public void onSuccess(Object key, Object result)
            {
                GW_SECURITYMAIL_R001_RES res = (GW_SECURITYMAIL_R001_RES) result;
                if(handleResultCode(res.resultCode))
                {
                    // onFailure is also called directly, with null arguments, for every failure
                    // found in this handler, so the caller always gets onSecurityPasswordResult(false). Any
                    // non-success code lands here, including "0401" after its notice.
                    onFailure(null, null);
                    return;
                }

                GW_RECV_DATA receivedData = res.data;
                if(receivedData == null)
                {
                    onFailure(null, null);
                    return;
                }

                try
                {
                    // rev is a single recipient entry, and files may be null. send is required: a
                    // null send throws at its first use, and the exception is caught below and
                    // reported as failure.
                    GW_DOC_REV rev = receivedData.rev;
                    GW_DOC_SEND send = receivedData.send;
                    List<GW_DOC_FILE> fileList = receivedData.files;

                    // Set up mail details
                    MailDetailObject detail = currentDetail;
                    // The detail is the same object as currentDetail, so everything below
                    // overwrites the opened mail in place. A null currentDetail makes the next
                    // assignment throw, which is reported as failure.
                    AccountObject sender = new AccountObject();
                    detail.sender = sender;

                    // Sender name and email are set only when the gateway supplies them; otherwise
                    // they keep the new AccountObject's defaults.
                    if(send.senderEmail != null)
                        sender.email = send.senderEmail;

                    if(send.senderName != null)
                        sender.name = send.senderName;

                    // New empty lists replace the opened mail's recipients, so recipients loaded
                    // earlier are dropped even when the gateway sends none.
                    detail.recipients = new ArrayList<>();
                    detail.ccRecipients = new ArrayList<>();
                    detail.bccRecipients = new ArrayList<>();

                    // At most one recipient is added. The type must be exactly "TO", "CC" or
                    // "BCC"; any other value, such as lower-case "to", adds nobody.
                    if(rev != null && rev.type != null)
                    {
                        if(rev.type.equals("TO"))  detail.recipients.add(new AccountObject(rev.address, rev.name));
                        if(rev.type.equals("CC"))  detail.ccRecipients.add(new AccountObject(rev.address, rev.name));
                        if(rev.type.equals("BCC")) detail.bccRecipients.add(new AccountObject(rev.address, rev.name));
                    }

                    // The body arrives URL-encoded and is decoded as UTF-8, so "%3Cp%3EHi+there"
                    // becomes "<p>Hi there", with "+" turned into a space.
                    String decodedBody = URLDecoder.decode(send.body, "UTF-8");
                    detail.content = new MailContentObject("", "text/html", null, decodedBody);

                    // Subject, importance and date are copied as they are, including null values.
                    detail.subject = send.subject;
                    detail.importance = send.importance;
                    detail.date = send.date;

                    // Set up attachment (inline images) list
                    detail.attachments = new ArrayList<>();
                    // Each attachment list is rebuilt from the gateway's files; when there are
                    // none, the detail ends up with an empty list, not null.
                    if(fileList != null && fileList.size() > 0)
                    {
                        for(GW_DOC_FILE inlineFile : fileList)
                        {
                            if(inlineFile == null)
                                continue;

                            MailAttachmentObject newFile = new MailAttachmentObject();
                            newFile.contentId = inlineFile.contentId;
                            newFile.fileName = inlineFile.fileName;
                            newFile.size = inlineFile.size;
                            // Every entry gets the content type "URL" and no local file, and its
                            // path is copied from the gateway entry.
                            newFile.contentType = "URL";
                            newFile.inlineId = inlineFile.inlineId;
                            newFile.path = inlineFile.path;
                            newFile.file = null;
                            // "Y" maps to the string "true" and any other value to "false". A null
                            // inline value throws here, which fails the whole load through the
                            // catch below.
                            newFile.inline = (inlineFile.inline.equals("Y")) ? "true" : "false";
                            detail.attachments.add(newFile);
                        }
                    }

                    // Both getCurrentDetail and getLoadedDetail now return this same object.
                    // Fields written before any exception also stay on it when the load fails.
                    setLoadedDetail(detail);
                    if(caller instanceof MailContentsActivity)
                        ((MailContentsActivity) caller).onSecurityPasswordResult(true);
                }
                catch(UnsupportedEncodingException ue)
                {
                    // Only UTF-8 decoding declares this exception. Either catch ends in the same
                    // false result for the screen.
                    PrintLog.printException(getClass().getCanonicalName(), ue);
                    onFailure(null, null);
                }
                catch (NullPointerException e)
                {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                    onFailure(null, null);
                }
            }

            @Override
            public void onFailure(Object key, String message)
            {
                if(caller instanceof MailContentsActivity)
                    ((MailContentsActivity) caller).onSecurityPasswordResult(false);
            }
        });
    }

    /**
     * Mark (flag) the given mails on the server
     *
     * @param mails     : List of mails to mark
     * @param flag      : Current flag state of given mails
     * @param caller    : Not used
     */
    public void updateFlagged(List<MailListObject> mails, boolean flag, Object caller)
    {
        // flag is the current state, and the request toggles it. For Gmail, a flagged mail has its
        // STARRED label removed and an unflagged one has it added.
        switch(account.TYPE)
        {
            case 2: // Gmail
                List<String> messageIds = new ArrayList<>();
                for(MailListObject mail : mails)
                    messageIds.add(mail.messageId);

                List<String> addIdList = new ArrayList<>();
                List<String> removeIdList = new ArrayList<>();

                if(flag)    removeIdList.add("STARRED");
                else        addIdList.add("STARRED");

                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                GmailNetwork.updateMailLabel(activity, gmailAccount, messageIds, addIdList, removeIdList, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        // A null result is not FALSE and counts as success here. Only an explicit
                        // FALSE stops the local update.
                        if(success == Boolean.FALSE)
                            return;

                        // The caller's own objects are toggled after the server agrees, and that
                        // same list is posted as the "updateFlag" event.
                        for(MailListObject mail : mails)
                            mail.isFlagged = !flag;

                        MailProvider.getInstance().post(new MailEvent(mails, "updateFlag"));
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
            case 1: // EWS
                List<EWS_REQ_FLAG> reqList = new ArrayList<>();
                for(MailListObject mail : mails)
                    reqList.add(new EWS_REQ_FLAG(mail.messageId, mail.folderId, (flag) ? "NotFlagged" : "Flagged"));

                ApiUtils.updateFlags(account, reqList, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_FLAG_U001_RES res = (EWS_FLAG_U001_RES) result;
                        if(handleResultCode(res.resultCode))
                            return;

                        // Reload the changed mails to get their actual flag state
                        ApiUtils.loadMailItems(account, res.mails, null, new EwsListener()
                        {
                            @Override
                            public void onSuccess(Object key, Object result)
                            {
                                EWS_MAILITEM_R001_RES res = (EWS_MAILITEM_R001_RES) result;
                                if(handleResultCode(res.resultCode))
                                    return;

                                List<MailListObject> newFlagList = new ArrayList<>();
                                // The event lists are built from the server's reply, not the
                                // request. The folderId field here receives the item's change key.
                                // isFlagged is true only when a flag record exists with status
                                // exactly "Flagged".
                                for(EWS_MAILITEM_REC rec : res.items)
                                {
                                    MailListObject newFlag = new MailListObject();
                                    newFlag.messageId = rec.itemId.attr.id;
                                    newFlag.folderId = rec.itemId.attr.changeKey;
                                    newFlag.isFlagged = (rec.flag != null && rec.flag.flagStatus.equals("Flagged"));

                                    newFlagList.add(newFlag);
                                }

                                MailProvider.getInstance().post(new MailEvent(newFlagList, "updateFlag"));
                            }

                            @Override
                            public void onFailure(Object key, String message)
                            {

                            }
                        });
                    }

                    @Override
                    public void onFailure(Object key, String message) { }
                });
                break;
            case 3: // IMAP
                // IMAP is given the new state (!flag) directly rather than a label to add or
                // remove.
                ImapNetwork.updateMailFlag(account, mails, !flag, new ImapNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        if(success == Boolean.FALSE)
                            return;

                        for(MailListObject mail : mails)
                            mail.isFlagged = !flag;

                        MailProvider.getInstance().post(new MailEvent(mails, "updateFlag"));
                    }

                    @Override
                    public void onError(String error)
                    {

                    }
                });
                break;

        }
    }

    /**
     * Mark (read/not-read) the given mails on the server
     *
     * @param mails     : List of mails to mark
     * @param flag      : "true" to mark as read
     * @param caller    : Not used
     */
    public void updateReadState(List<MailListObject> mails, String flag, Object caller)
    {
        // flag is a string. Exactly "true" removes the UNREAD label, marking the mails read.
        // Anything else, such as "false" or "TRUE", adds it and marks them unread.
        switch(account.TYPE)
        {
            case 2: // Gmail
                List<String> messageIds = new ArrayList<>();
                for(MailListObject mail : mails)
                    messageIds.add(mail.messageId);

                List<String> addList = new ArrayList<>();
                List<String> removeList = new ArrayList<>();

                if(flag.equals("true")) removeList.add("UNREAD");
                else                    addList.add("UNREAD");

                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                GmailNetwork.updateMailLabel(activity, gmailAccount, messageIds, addList, removeList, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        if(success == Boolean.FALSE)
                            return;

                        // The local objects take the requested state and are posted as the
                        // "updateRead" event, with no reload from the server.
                        for(MailListObject mail : mails)
                            mail.isRead = flag.equals("true");

                        MailProvider.getInstance().post(new MailEvent(mails, "updateRead"));
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
            case 1: // EWS
                List<EWS_REQ_READ> reqList = new ArrayList<>();
                for(MailListObject mail : mails)
                    reqList.add(new EWS_REQ_READ(mail.messageId, mail.folderId, flag));

                ApiUtils.markRead(account, reqList, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_MAILREAD_U001_RES res = (EWS_MAILREAD_U001_RES) result;
                        if(handleResultCode(res.resultCode))
                            return;

                        List<EWS_REQ_MAIL> recList = res.mails;
                        List<MailListObject> newReadList = new ArrayList<>();

                        // The rebuilt entries carry only the IDs returned by the server, and
                        // isRead is set from the requested flag, not read back.
                        for(EWS_REQ_MAIL rec : recList)
                        {
                            MailListObject newRead = new MailListObject();
                            newRead.messageId = rec.mailId;
                            newRead.folderId = rec.folderId;
                            newRead.isRead = flag.equals("true");

                            newReadList.add(newRead);
                        }
                        MailProvider.getInstance().post(new MailEvent(newReadList, "updateRead"));
                    }

                    @Override
                    public void onFailure(Object key, String message) { }
                });
                break;
            case 3: // IMAP
                // IMAP also receives the flag string unchanged, and on success updates the
                // caller's objects as Gmail does.
                ImapNetwork.updateMailRead(account, mails, flag, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        if (success == Boolean.FALSE)
                            return;

                        for(MailListObject mail : mails)
                            mail.isRead = flag.equals("true");

                        MailProvider.getInstance().post(new MailEvent(mails, "updateRead"));
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                break;
        }
    }

    /**
     * Mark the given mails as spam on the server
     *
     * @param mails     : List of mails to mark
     * @param inSpamFolder : Whether the mails are already in the junk folder (Gmail/EWS only notify the activity when true)
     */
    public void markAsSpam(List<MailListObject> mails, boolean inSpamFolder)
    {
        switch(account.TYPE)
        {
            case 2: // Gmail
                List<String> messageIds = new ArrayList<>();
                for(MailListObject mail : mails)
                    messageIds.add(mail.messageId);

                List<String> addSpamList = new ArrayList<>();
                List<String> removeSpamList = new ArrayList<>();

                // For Gmail and EWS, a true inSpamFolder makes no server call: the activity is told
                // at once with the given mails. Only a false one adds the SPAM label on the server.
                if(inSpamFolder)
                {
                    activity.onJunkMailsLoaded(mails);
                    return;
                }

                // Only a SPAM label is added; the remove list stays empty, so the mails keep their
                // other labels.
                addSpamList.add("SPAM");

                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                GmailNetwork.updateMailLabel(activity, gmailAccount, messageIds, addSpamList, removeSpamList, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        if(success == Boolean.FALSE)
                            return;

                        if(activity != null)
                            activity.onJunkMailsLoaded(mails);
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
            case 1: // EWS
                List<EWS_REQ_MAIL> reqList = new ArrayList<>();
                for(MailListObject mail : mails)
                    reqList.add(new EWS_REQ_MAIL(mail.messageId, mail.folderId));

                if(inSpamFolder)
                {
                    activity.onJunkMailsLoaded(mails);
                    return;
                }

                // The source folder name of the first mail is sent for the whole batch, with
                // "junkemail" as the target. An empty list throws IndexOutOfBoundsException before
                // the request.
                ApiUtils.markMailJunk(account, mails.get(0).folderName, "junkemail", reqList, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_MAILJUNK_U001_RES res = (EWS_MAILJUNK_U001_RES) result;
                        if(handleResultCode(res.resultCode))
                            return;

                        // The activity receives new entries built only from the IDs in the reply,
                        // not the caller's original objects.
                        List<EWS_REQ_MAIL> statusList = res.mails;
                        List<MailListObject> removeMails = new ArrayList<>();
                        for(EWS_REQ_MAIL status : statusList)
                        {
                            MailListObject removedMail = new MailListObject();
                            removedMail.messageId = status.mailId;
                            removedMail.folderId = status.folderId;
                            removeMails.add(removedMail);
                        }

                        if(activity != null)
                            activity.onJunkMailsLoaded(removeMails);
                    }

                    @Override
                    public void onFailure(Object key, String message) { }
                });
                break;
            case 3: // IMAP
                // Unlike Gmail and EWS, IMAP passes inSpamFolder to the server in both states. It notifies
                // only when the result is not FALSE.
                ImapNetwork.updateMailSpam(account, mails, inSpamFolder, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        if (success != Boolean.FALSE && activity != null)
                            activity.onJunkMailsLoaded(mails);
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
        }
    }

    /**
     * Delete the given mails on the server
     *
     * @param mails     : List of mails to delete
     * @param permanent : Delete mode passed to the server
     */
    public void deleteMails(List<MailListObject> mails, boolean permanent)
    {
        switch(account.TYPE)
        {
            case 2: // Gmail
                List<String> messageIds = new ArrayList<>();
                for(MailListObject mail : mails)
                    messageIds.add(mail.messageId);

                // The Account is built once and used for both delete modes below.
                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                // A permanent delete goes through deleteMessages; otherwise through trashMessages.
                if(permanent)
                {
                    GmailNetwork.deleteMailList(activity, gmailAccount, messageIds, new GmailNetworkListener()
                    {
                        @Override
                        public void onSuccess(Object result)
                        {
                            Boolean success = (Boolean) result;
                            if(success == Boolean.FALSE)
                            {
                                // An explicit FALSE goes through the error path, so the activity
                                // sees onMailsRemoved(null), the same as a transport error.
                                onError(null);
                                return;
                            }

                            if(activity != null)
                                activity.onMailsRemoved(mails);
                        }

                        @Override
                        public void onError(String error)
                        {
                            if(activity != null)
                                activity.onMailsRemoved(null);
                        }
                    });
                }
                else
                {
                    GmailNetwork.trashMailList(activity, gmailAccount, messageIds, new GmailNetworkListener()
                    {
                        @Override
                        public void onSuccess(Object result)
                        {
                            List<Message> messageList = (List<Message>) result;
                            // Trashing returns the changed messages. A null list is treated as
                            // failure and goes through the error path.
                            if(messageList == null)
                            {
                                onError(null);
                                return;
                            }

                            if(activity != null)
                                activity.onMailsRemoved(mails);
                        }

                        @Override
                        public void onError(String error)
                        {
                            if(activity != null)
                                activity.onMailsRemoved(null);
                        }
                    });
                }
                break;
            case 1: // EWS
                // EWS addresses each mail by its own folder ID, and permanent is passed to the server
                // as the delete mode.
                List<EWS_REQ_MAIL> reqList = new ArrayList<>();
                for(MailListObject mail : mails)
                    reqList.add(new EWS_REQ_MAIL(mail.messageId, mail.folderId));

                ApiUtils.deleteMails(account ,reqList, permanent, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_MAILDEL_D001_RES res = (EWS_MAILDEL_D001_RES) result;
                        if(handleResultCode(res.resultCode))
                        {
                            // A non-success result code is turned into the failure path, so the
                            // activity gets null. For "0401" the access notice goes out first.
                            onFailure(null, null);
                            return;
                        }

                        if(activity != null)
                            activity.onMailsRemoved(mails);
                    }

                    @Override
                    public void onFailure(Object key, String message)
                    {
                        if(activity != null)
                            activity.onMailsRemoved(null);
                    }
                });
                break;
            case 3: // IMAP
                ImapNetwork.deleteMails(account, mails, permanent, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        // IMAP reports success and failure in the same way as Gmail: FALSE gives
                        // null and any other result passes the original mails.
                        if (success == Boolean.FALSE)
                        {
                            onError(null);
                            return;
                        }
                        
                        if(activity != null)
                            activity.onMailsRemoved(mails);
                    }

                    @Override
                    public void onError(String error)
                    {
                        if(activity != null)
                            activity.onMailsRemoved(null);
                    }
                });
                break;
        }
    }

    /**
     * Move the given mails to another place on the server
     *
     * @param fromId    : Original folder ID
     * @param toId      : Target folder ID
     * @param mails     : Mails to move
     */
    public void moveToFolder(String fromId, String toId, List<MailListObject> mails)
    {
        switch(account.TYPE)
        {
            case 2: // Gmail
                List<String> messageIds = new ArrayList<>();
                for(MailListObject mail : mails)
                    messageIds.add(mail.messageId);

                List<String> addList = new ArrayList<>();
                List<String> removeList = new ArrayList<>();

                // For Gmail the folder IDs are label IDs; moving adds the target label and removes
                // the source label in one update.
                addList.add(toId);
                removeList.add(fromId);

                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                GmailNetwork.updateMailLabel(activity, gmailAccount, messageIds, addList, removeList, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        if(success == Boolean.FALSE)
                            return;

                        // The activity receives the caller's own mail list through onMailsLoaded
                        // once the server reports success.
                        if(activity != null)
                            activity.onMailsLoaded(mails);
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
            case 1: // EWS
                List<EWS_REQ_MAIL> reqList = new ArrayList<>();
                for(MailListObject mail : mails)
                    reqList.add(new EWS_REQ_MAIL(mail.messageId, mail.folderId));

                // EWS sends only the target folder. Each mail's own folderId travels with its
                // request entry.
                ApiUtils.moveMails(account, toId, reqList, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_MAILMOVE_U001_RES res = (EWS_MAILMOVE_U001_RES) result;
                        if(handleResultCode(res.resultCode))
                            return;

                        if(activity != null)
                            activity.onMailsLoaded(mails);
                    }

                    @Override
                    public void onFailure(Object key, String message) { }
                });
                break;
            case 3: // IMAP
                // IMAP is given the target only, and reports failure with an explicit FALSE, which
                // stops the activity callback.
                ImapNetwork.updateMailMove(account, mails, toId, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        if (success == Boolean.FALSE)
                            return;

                        if(activity != null)
                            activity.onMailsLoaded(mails);
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
        }
    }

    /**
     * Delete the given folder on the server
     *
     * @param folderName : Name of the folder to delete
     * @param activity   : Mail moving activity
     */
    public void deleteFolder(String folderName, MailMoveActivity activity)
    {
        // The activity parameter hides the field of the same name. The Gmail request uses the
        // remembered MailActivity as its context, while the result goes to the MailMoveActivity
        // passed in.
        switch(account.TYPE)
        {
            case 2: // Gmail
                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                GmailNetwork.deleteLabel(MailManager.this.activity, gmailAccount, folderName, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        if(activity != null)
                            activity.refreshFolders();
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
            case 1: // EWS
                // The EWS reply is not passed through handleResultCode here, so any reply that
                // arrives leads to refreshFolders.
                ApiUtils.deleteFolder(account, folderName, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        if(activity != null)
                            activity.refreshFolders();
                    }

                    @Override
                    public void onFailure(Object key, String message) { }
                });
                break;
            case 3: // IMAP
                ImapNetwork.deleteFolder(account, folderName, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        // IMAP refreshes unless the result is an explicit FALSE; a null result
                        // also refreshes.
                        if (success != Boolean.FALSE && activity != null)
                            activity.refreshFolders();
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
        }
    }

    /**
     * Create a folder with the given name on the server
     *
     * @param folderName : Folder to create
     * @param activity   : Mail moving activity
     */
    public void createFolder(String folderName, MailMoveActivity activity)
    {
        switch(account.TYPE)
        {
            case 2: // Gmail
                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                // The same field-versus-parameter split as in deleteFolder applies: the field is
                // the request context and the parameter receives the callback.
                GmailNetwork.createLabel(MailManager.this.activity, gmailAccount, folderName, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        if(activity != null)
                            activity.reloadFolders();
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
            case 1: // EWS
                // As with delete, any EWS reply that arrives reloads the folders without its
                // result code being checked.
                ApiUtils.createFolder(account, folderName, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        if(activity != null)
                            activity.reloadFolders();
                    }

                    @Override
                    public void onFailure(Object key, String message) { }
                });
                break;
            case 3: // IMAP
                ImapNetwork.createFolder(account, folderName, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result) {
                        Boolean success = (Boolean) result;
                        // A null IMAP result counts as success and reloads the folders; only FALSE
                        // skips it.
                        if (success != Boolean.FALSE && activity != null)
                            activity.reloadFolders();
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
        }
    }

    /**
     * Rename the given mail folder on the server
     *
     * @param folder    : The folder to rename
     * @param newName   : New folder name
     * @param activity  : Mail moving activity
     */
    public void renameFolder(FolderObject folder, String newName, MailMoveActivity activity)
    {
        switch(account.TYPE)
        {
            case 2: // Gmail
                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                // Gmail renames the label by its current name, folder.name, to newName.
                GmailNetwork.updateLabel(MailManager.this.activity, gmailAccount, folder.name, newName, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        if(activity != null)
                            activity.reloadMailFolders();
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
            case 1: // EWS
                // EWS also identifies the folder by its current name, and a reply that arrives
                // reloads the folder list.
                ApiUtils.renameFolder(account, folder.name, newName, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        if(activity != null)
                            activity.reloadMailFolders();
                    }

                    @Override
                    public void onFailure(Object key, String message) { }
                });
                break;
            case 3: // IMAP
                ImapNetwork.updateFolder(account, folder.name, newName, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        // The rename result follows the same rule as create and delete: only an
                        // explicit FALSE suppresses the reload.
                        if (success != Boolean.FALSE && activity != null)
                            activity.reloadMailFolders();
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
        }
    }

    /**
     * Load unread mail counts for Home dashboard
     *
     * @param mailAccount   : Mail accounts to load the unread count
     * @param component     : HomeActivity or MailActivity
     */
    public void loadUnreadMails(Mail.Account mailAccount, Activity component)
    {
        // The account to query is passed in rather than taken from the field, so counts can be
        // loaded for any account. A null component ends the call before any request.
        if(component == null)
            return;

        // Only types 2 and 1 have a case; for IMAP nothing is loaded.
        switch(mailAccount.TYPE)
        {
            case 2: // Gmail
                // For Gmail the component is used as the request context. Only a MailActivity
                // receives the counts, so a HomeActivity gets nothing from this branch.
                GmailNetwork.getUnreadCount(component, new Account(mailAccount.MAIL, String.valueOf(mailAccount.TYPE)), new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        @SuppressWarnings("unchecked")
                        List<Label> labels = (List<Label>) result;
                        if(labels == null)
                            return;

                        List<FolderObject> folders = new ArrayList<>();
                        for(Label label : labels)
                            folders.add(new FolderObject(label));

                        if(component instanceof MailActivity)
                            ((MailActivity) component).updateFolderCounts(mailAccount, folders);
                    }

                    @Override
                    public void onError(String error) { }
                });
                break;
            case 1: // EWS
                ApiUtils.loadUnreadList(mailAccount, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_UNREADLIST_L001_RES res = (EWS_UNREADLIST_L001_RES) result;
                        if(handleResultCode(res.resultCode))
                            return;

                        // EWS delivers the unread list and info unchanged. A HomeActivity shows
                        // them on the dashboard and a MailActivity updates the given account's
                        // counts.
                        if(component instanceof HomeActivity)
                            ((HomeActivity) component).showUnreadMails(res.unreadList, res.unreadInfo);

                        if(component instanceof MailActivity)
                            ((MailActivity) component).onUnreadCountReceived(mailAccount, res.unreadList, res.unreadInfo);
                    }

                    @Override
                    public void onFailure(Object key, String message) { }
                });
                break;
        }
    }

    /**
     * Search for the mails with given keyword
     *
     * @param keyword   : Keyword
     * @param category  : Search category
     * @param tab       : SearchTabFragment
     */
    public void searchMails(String keyword, String category, SearchTabFragment tab)
    {
        switch(account.TYPE)
        {
            case 2: // Gmail
                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                // Gmail search takes the category before the keyword. Unlike loadMailList, the
                // entries found get no folder name set here.
                GmailNetwork.searchMailList(activity, gmailAccount, category, keyword, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        GmailMailListObject searchResult = (GmailMailListObject) result;
                        if(searchResult == null || searchResult.messages == null)
                        {
                            tab.showResults(null);
                            return;
                        }

                        List<MailListObject> searchMails = new ArrayList<>();
                        for(Message mail : searchResult.messages)
                        {
                            try
                            {
                                searchMails.add(new MailListObject(mail));
                            }
                            catch(Exception e)
                            {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }

                        // A search whose messages all fail to convert shows the same empty result
                        // as no match.
                        if(tab == null || searchMails.size() == 0)  tab.showResults(null);
                        else                                        tab.showResults(searchMails);
                    }

                    @Override
                    public void onError(String error)
                    {
                        // Called from the worker thread; onSuccess follows with null on the main thread.
                    }
                });
                break;
            case 1: // EWS
                // EWS search runs on the current account with the same category and keyword, and
                // every ending reaches the tab.
                ApiUtils.searchMails(account, category, keyword, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_MAILSEARCH_L001_RES res = (EWS_MAILSEARCH_L001_RES) result;
                        if(handleResultCode(res.resultCode))
                            return;

                        List<EWS_MAILLIST_REC> recList = res.mails;
                        if(recList == null)
                        {
                            tab.showResults(null);
                            return;
                        }

                        List<MailListObject> searchMails = new ArrayList<>();
                        for(EWS_MAILLIST_REC rec : recList)
                        {
                            try
                            {
                                searchMails.add(new MailListObject(rec));
                            }
                            catch(Exception e)
                            {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }

                        if(tab == null || searchMails.size() == 0)  tab.showResults(null);
                        else                                        tab.showResults(searchMails);
                    }

                    @Override
                    public void onFailure(Object key, String message)
                    {
                        // A transport failure shows an empty result, so the tab always gets an
                        // answer from this branch.
                        tab.showResults(null);
                    }
                });
                break;
            case 3: // IMAP
                ImapNetwork.searchMailList(account, category, keyword, new ImapNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        // IMAP returns finished MailListObject values, so no conversion or skip
                        // logic is needed.
                        List<MailListObject> mailList = (List<MailListObject>) result;

                        if (mailList == null)
                        {
                            tab.showResults(null);
                            return;
                        }

                        if(tab == null || mailList.size() == 0)
                            tab.showResults(null);
                        else
                            tab.showResults(mailList);
                    }

                    @Override
                    public void onError(String error)
                    {
                        tab.showResults(null);
                    }
                });
                break;
        }
    }

    /**
     * Send a new mail that has been written
     *
     * @param mailAccount   : Mail accounts to send
     * @param content       : Mail content to send
     * @param component     : Send result callback
     */
    public void sendMail(Mail.Account mailAccount, MailDetailObject content, MailWriteActivity component)
    {
        // A null component ends the call before the content object is changed or any request is
        // sent.
        if(component == null)
            return;

        // Routing uses mailAccount's TYPE. The Gmail Account and the IMAP request are built from
        // the manager's own account field instead.
        switch(mailAccount.TYPE)
        {
            case 2: // Gmail
                // Changes the caller's content object before sending; afterwards it still carries
                // the Gmail content type.
                content.content.contentType = "text/html; charset=UTF-8";
                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                GmailNetwork.sendMail(activity, gmailAccount, content, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Message newMessage = (Message) result;
                        if(newMessage == null)
                        {
                            component.showSendResult(false);
                            return;
                        }
                        component.showSendResult(true);
                    }

                    @Override
                    public void onError(String error)
                    {
                        component.showSendResult(false);
                    }
                });
                break;
            case 1: // EWS
                // EWS bodies are sent with angle brackets entity-escaped, so "<p>" goes out as
                // "&lt;p&gt;". Ampersands are not escaped first, so an existing "&lt;" in the body
                // stays as written. The caller's content object is changed in place and still
                // holds the escaped text after this call returns.
                content.content.body = content.content.body.replace("<", "&lt;");
                content.content.body = content.content.body.replace(">", "&gt;");

                // The gateway is told the escaped body is HTML.
                content.content.bodyType = "HTML";
                // Each attachment that has a local file gets its Base64 text in path. The encoding
                // runs synchronously before the request, and a file that cannot be read gives "".
                for(MailAttachmentObject file : content.attachments)
                {
                    if(file.file != null)
                        file.path =  encodeFileToBase64(file.file);
                }


                ApiUtils.sendNewMail(mailAccount, content, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_NMAILSEND_C001_RES res = (EWS_NMAILSEND_C001_RES) result;
                        // Any non-success code, including "0401" after its notice, shows a failed
                        // send.
                        if(handleResultCode(res.resultCode))
                            component.showSendResult(false);
                        else
                            component.showSendResult(true);
                    }

                    @Override
                    public void onFailure(Object key, String message)
                    {
                        component.showSendResult(false);
                    }
                });
                break;
            case 3: // IMAP
                // IMAP gets "text/html" with no charset, unlike the Gmail value.
                content.content.contentType = "text/html";
                ImapNetwork.sendMail(account, content, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        // A null IMAP result counts as a successful send; only an explicit FALSE
                        // shows failure.
                        Boolean success = (Boolean) result;
                        if (success == Boolean.FALSE)
                            component.showSendResult(false);
                        else
                            component.showSendResult(true);
                    }

                    @Override
                    public void onError(String error)
                    {
                        component.showSendResult(false);
                    }
                });
                break;
        }
    }

    /**
     * Save a draft mail that has been written (new mail/forward/reply)
     *
     * @param mailAccount   : Mail accounts to save draft
     * @param content       : Mail content to save draft
     * @param component     : Save draft result callback
     */
    public void saveDraft(Mail.Account mailAccount, MailDetailObject content, MailWriteActivity component)
    {
        switch(mailAccount.TYPE)
        {
            case 2: // Gmail
                // Turns the EWS escaping back into markup before a Gmail save, so a body escaped
                // by an earlier EWS-style call, such as "&lt;p&gt;", goes out as "<p>". Any
                // literal "&lt;" the user typed becomes "<" as well.
                content.content.body = content.content.body.replace("&lt;", "<");
                content.content.body = content.content.body.replace("&gt;", ">");

                content.content.contentType = "text/html; charset=UTF-8";
                Account gmailAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                GmailNetwork.sendDraftMail(activity, gmailAccount, content, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Message newMessage = (Message) result;
                        if(newMessage == null)
                        {
                            component.showSaveDraftResult(false);
                            return;
                        }
                        component.showSaveDraftResult(true);
                    }

                    @Override
                    public void onError(String error)
                    {
                        component.showSaveDraftResult(false);
                    }
                });
                break;
            case 1: // EWS
                // Escaping already escaped text changes nothing, because no angle brackets remain.
                // A body saved twice keeps "&lt;p&gt;" after the second pass.
                content.content.body = content.content.body.replace("<", "&lt;");
                content.content.body = content.content.body.replace(">", "&gt;");

                // Unlike the EWS send paths, no attachment is encoded here; each keeps its current
                // path.
                content.content.bodyType = "HTML";
                ApiUtils.saveDraft(mailAccount, content, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_SAVEDRAFT_C001_RES res = (EWS_SAVEDRAFT_C001_RES) result;
                        if(handleResultCode(res.resultCode))
                            component.showSaveDraftResult(false);
                        else
                            component.showSaveDraftResult(true);
                    }

                    @Override
                    public void onFailure(Object key, String message)
                    {
                        component.showSaveDraftResult(false);
                    }
                });
                break;
            case 3: // IMAP
                // The draft's body part needs its type as a new IMAP mail has it.
                content.content.contentType = "text/html";
                ImapNetwork.draftMail(account, content, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        // Drafts follow the same result rule as IMAP sends: only an explicit FALSE
                        // shows failure.
                        if (success == Boolean.FALSE)
                            component.showSaveDraftResult(false);
                        else
                            component.showSaveDraftResult(true);
                    }

                    @Override
                    public void onError(String error)
                    {
                        component.showSaveDraftResult(false);
                    }
                });
                break;
        }
    }

    /**
     * Forward a mail that has been opened
     *
     * @param mailAccount   : Mail accounts to forward
     * @param content       : Mail details to forward
     * @param mailId        : The mail ID to forward
     * @param folderId      : The mail folder ID to forward
     * @param component     : Forward result callback
     */
    public void forwardMail(Mail.Account mailAccount, MailDetailObject content, String mailId, String folderId, MailWriteActivity component)
    {
        // A null component ends the call before any change to content.
        if(component == null)
            return;

        // Routing uses the manager's own account field, not mailAccount; only the EWS branch sends
        // with mailAccount.
        switch(account.TYPE)
        {
            case 2: // Gmail
                content.content.body = content.content.body.replace("&lt;", "<");
                content.content.body = content.content.body.replace("&gt;", ">");

                content.content.contentType = "text/html; charset=UTF-8";
                // The caller's attachment list is emptied before the Gmail forward, so the content
                // object has no attachments afterwards.
                content.attachments.clear();

                Account gAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                GmailNetwork.sendMail(activity, gAccount, content, new GmailNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Message newMessage = (Message) result;
                        if (newMessage == null)
                        {
                            component.showForwardResult(false);
                            return;
                        }
                        component.showForwardResult(true);
                    }

                    @Override
                    public void onError(String error)
                    {
                        component.showForwardResult(false);
                    }
                });
                break;

            case 1: // EWS
                content.content.body = content.content.body.replace("<", "&lt;");
                content.content.body = content.content.body.replace(">", "&gt;");

                content.content.bodyType = "HTML";

                for (MailAttachmentObject file : content.attachments)
                {
                    if (file.file != null)
                        file.path = encodeFileToBase64(file.file);
                }

                // The original mail is named by mailId and folderId so the gateway can build the
                // forward from it.
                ApiUtils.forwardMail(mailAccount, content, mailId, folderId, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_FORWARD_C001_RES res = (EWS_FORWARD_C001_RES) result;
                        if (handleResultCode(res.resultCode))
                            component.showForwardResult(false);
                        else
                            component.showForwardResult(true);
                    }

                    @Override
                    public void onFailure(Object key, String message)
                    {
                        component.showForwardResult(false);
                    }
                });
                break;

            case 3: // IMAP
                // The IMAP forward is given the content only; mailId and folderId are not passed.
                content.content.contentType = "text/html; charset=UTF-8";
                ImapNetwork.forwardMail(account, content, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        if (success == Boolean.FALSE)
                            component.showForwardResult(false);
                        else
                            component.showForwardResult(true);
                    }

                    @Override
                    public void onError(String error)
                    {
                        component.showForwardResult(false);
                    }
                });
                break;
        }
    }

    /**
     * Reply to the sender of the mail that has been opened
     *
     * @param mailAccount   : Mail accounts to reply to sender
     * @param content       : Mail details to reply to sender
     * @param mailId        : The mail ID to reply to
     * @param folderId      : The mail folder ID to reply to
     * @param component     : Reply result callback
     */
    public void replyToSender(Mail.Account mailAccount, MailDetailObject content, String mailId, String folderId, MailWriteActivity component)
    {
        if(component == null)
            return;

        // Unlike forwardMail, routing uses mailAccount's TYPE.
        switch(mailAccount.TYPE)
        {
            case 2: // Gmail
                content.content.body = content.content.body.replace("&lt;", "<");
                // These replacements run in a fixed order. "&amp;lt;" contains no "&lt;"
                // substring, so it survives the first pass and is caught here. A doubly escaped
                // "&amp;lt;b&amp;gt;" therefore ends up as "<b>".
                content.content.body = content.content.body.replace("&amp;lt;", "<");
                content.content.body = content.content.body.replace("&gt;", ">");
                content.content.body = content.content.body.replace("&amp;gt;", ">");

                content.content.contentType = "text/html; charset=UTF-8";
                // As in forwarding, the Gmail reply goes out with the caller's attachment list
                // emptied first.
                content.attachments.clear();

                Account gAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                GmailNetwork.sendMail(activity, gAccount, content, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Message newMessage = (Message) result;
                        if(newMessage == null)
                            return;

                        component.showReplyResult(true);
                    }

                    @Override
                    public void onError(String error)
                    {
                        component.showReplyResult(false);
                    }
                });
                break;

            case 1: // EWS
                content.content.body = content.content.body.replace("<", "&lt;");
                content.content.body = content.content.body.replace(">", "&gt;");

                content.content.bodyType = "HTML";

                // The EWS reply encodes local-file attachments in the same way as a new mail
                // before the request.
                for (MailAttachmentObject file : content.attachments)
                {
                    if (file.file != null)
                        file.path = encodeFileToBase64(file.file);
                }

                // The gateway gets the original mail's ID and folder ID with the reply content.
                ApiUtils.sendReply(mailAccount, content, mailId, folderId, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_REPLY_C001_RES res = (EWS_REPLY_C001_RES) result;
                        if (handleResultCode(res.resultCode))
                            component.showReplyResult(false);
                        else
                            component.showReplyResult(true);
                    }

                    @Override
                    public void onFailure(Object key, String message)
                    {
                        component.showReplyResult(false);
                    }
                });
                break;

            case 3: // IMAP
                content.content.contentType = "text/html; charset=UTF-8";
                // IMAP replies use the same ImapNetwork.forwardMail call as forwarding, with only
                // the account and content; mailId and folderId are not passed.
                ImapNetwork.forwardMail(account, content, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        if (success == Boolean.FALSE)
                            component.showReplyResult(false);
                        else
                            component.showReplyResult(true);
                    }

                    @Override
                    public void onError(String error)
                    {
                        component.showReplyResult(false);
                    }
                });
                break;
        }
    }

    /**
     * Reply to all of receivers and senders of the mail that has been opened
     *
     * @param mailAccount   : Mail accounts to reply to all
     * @param content       : Mail details to reply to all
     * @param mailId        : The mail ID to reply to
     * @param folderId      : The mail folder ID to reply to
     * @param component     : Reply result callback
     */
    public void replyToAll(Mail.Account mailAccount, MailDetailObject content, String mailId, String folderId, MailWriteActivity component)
    {
        if(component == null)
            return;

        switch(mailAccount.TYPE)
        {
            case 2: // Gmail
                // Only the single-escaped forms are undone here. A doubly escaped
                // "&amp;lt;b&amp;gt;" contains no "&lt;" or "&gt;" substring and goes out
                // unchanged.
                content.content.body = content.content.body.replace("&lt;", "<");
                content.content.body = content.content.body.replace("&gt;", ">");

                content.content.contentType = "text/html; charset=UTF-8";
                content.attachments.clear();

                Account gAccount = new Account(account.MAIL, String.valueOf(account.TYPE));
                GmailNetwork.sendMail(activity, gAccount, content, new GmailNetworkListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Message newMessage = (Message) result;
                        if (newMessage == null)
                        {
                            // Reply-all reports through showReplyNotice, not showReplyResult, in
                            // each branch.
                            component.showReplyNotice(false);
                            return;
                        }

                        component.showReplyNotice(true);
                    }

                    @Override
                    public void onError(String error)
                    {
                        component.showReplyNotice(false);
                    }
                });
                break;

            case 1: // EWS
                content.content.body = content.content.body.replace("<", "&lt;");
                content.content.body = content.content.body.replace(">", "&gt;");

                content.content.bodyType = "HTML";
                for (MailAttachmentObject file : content.attachments)
                {
                    if (file.file != null)
                        file.path = encodeFileToBase64(file.file);
                }

                // Reply-all uses the same gateway call as a single reply; the recipients carried
                // in content are what differ.
                ApiUtils.sendReply(mailAccount, content, mailId, folderId, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_REPLY_C001_RES res = (EWS_REPLY_C001_RES) result;
                        if (handleResultCode(res.resultCode))
                            component.showReplyNotice(false);
                        else
                            component.showReplyNotice(true);
                    }

                    @Override
                    public void onFailure(Object key, String message)
                    {
                        component.showReplyNotice(false);
                    }
                });
                break;

            case 3: // IMAP
                content.content.contentType = "text/html; charset=UTF-8";
                // As with the single reply, the IMAP branch goes through ImapNetwork.forwardMail
                // with only the account and content.
                ImapNetwork.forwardMail(account, content, new ImapNetworkListener() {
                    @Override
                    public void onSuccess(Object result)
                    {
                        Boolean success = (Boolean) result;
                        if (success == Boolean.FALSE)
                            component.showReplyNotice(false);
                        else
                            component.showReplyNotice(true);
                    }

                    @Override
                    public void onError(String error)
                    {
                        component.showReplyNotice(false);
                    }
                });
                break;
        }
    }

    /**
     * Send a secured mail that has been written (only supported by EWS)
     *
     * @param mailAccount   : Mail accounts to send
     * @param content       : Mail details to send
     * @param component     : Send result callback
     */
    public void sendSecureMail(Mail.Account mailAccount, MailDetailObject content, MailWriteActivity component)
    {
        // There is no null check on component, so it must be non-null. Gmail and IMAP report a
        // failed send at once, with no request and no change to content.
        switch(mailAccount.TYPE)
        {
            case 2: // Gmail
                component.showSendResult(false);
                break;
            case 1: // EWS
                // The secure send uses the same angle-bracket escaping as the other EWS paths.
                content.content.body = content.content.body.replace("<", "&lt;");
                content.content.body = content.content.body.replace(">", "&gt;");

                content.content.bodyType = "HTML";

                // As on the other EWS send paths, only attachments with a local file are encoded;
                // the rest keep their current path.
                for (MailAttachmentObject file : content.attachments)
                {
                    if (file.file != null)
                        file.path = encodeFileToBase64(file.file);
                }

                // The escaped body and encoded attachments go to the gateway's secure-send call on
                // the given account.
                ApiUtils.sendSecureMail(mailAccount, content, new EwsListener()
                {
                    @Override
                    public void onSuccess(Object key, Object result)
                    {
                        EWS_SMAILSEND_C001_RES res = (EWS_SMAILSEND_C001_RES) result;
                        // Result codes are handled as in sendMail: anything but "0000" shows a
                        // failed send.
                        if (handleResultCode(res.resultCode))
                            component.showSendResult(false);
                        else
                            component.showSendResult(true);
                    }

                    @Override
                    public void onFailure(Object key, String message)
                    {
                        component.showSendResult(false);
                    }
                });
                break;
            case 3: // IMAP
                component.showSendResult(false);
                break;
        }
    }
}
