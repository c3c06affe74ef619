/*
 * Turns plain arguments into request objects for a remote mail, calendar, contact and groupware
 * backend, then hands each one to Retrofit's asynchronous enqueue. Most methods take a
 * Mail.Account and copy its MAIL and PASSWORD into the request with useYn set to "Y". The rest
 * accept a request the caller has already filled and only dispatch it. No field or cache is shared
 * between calls, so the methods need no call order. Only service creation and enqueue sit inside
 * try; anything thrown while the request is being built escapes to the caller. A throw inside try
 * is reported through listener.onFailure on the caller's thread before the method returns.
 */
package com.brilalin.bizplay.collabo.retrofit.joins;

import android.text.TextUtils;

import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.mail.data.AccountObject;
import com.brilalin.bizplay.collabo.mail.data.MailAttachmentObject;
import com.brilalin.bizplay.collabo.mail.data.MailDetailObject;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_ATTACHMENT_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CALDETAIL_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CALLIST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACTGROUP_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACTS_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FLAG_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_D001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDEREMPTY_D001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_E001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FORWARD_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_LOGIN_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILDEL_D001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILITEM_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILJUNK_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILLIST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILMOVE_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILREAD_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILSEARCH_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_NMAILSEND_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_REPLY_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SAVEDRAFT_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SCHDDELETE_D001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SCHDREGIST_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SCHDUPDATE_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SEARCHCONTACT_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SMAILSEND_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_UNREADLIST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_APPROVALDETAIL_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_BOARD_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NEWPOST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NOTAPPROVAL_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_SECURITYMAIL_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_LIST_INFO;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_FLAG;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_MAIL;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_PUSH;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_READ;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_FILE;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsCallback;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that each build one request object and dispatch it. Every call builds a fresh
 * RetrofitCreator and service, then passes the request to an EwsCallback together with the
 * listener. The listener therefore gets back the same request object the call was built with, and
 * can tell calls apart by its type. Account-based calls use getMailApi. The GW_ calls (new
 * posts, board, approvals, secure mail) use getSecondaryMailApi.
 */
public class ApiUtils {

    /**
     * 푸시 등록 api
     */
    public static void registerPush(Mail.Account account, List<EWS_REQ_PUSH> req_push, EwsListener listener){
        // The account fields are read before the try block, so a null account throws a
        // NullPointerException out of this method rather than reaching onFailure; the same holds
        // for every account-based method below.
        EWS_PUSHREGIST_R001_REQ _REQ = new EWS_PUSHREGIST_R001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        // pushList holds the caller's list object itself, not a copy, so later changes the caller
        // makes to that list are also visible through the request object handed back to the
        // listener.
        _REQ.pushList = req_push;

        try {
            // A new RetrofitCreator and service proxy are built on every call, and nothing is
            // reused between calls, so each request pays that setup cost again.
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            // enqueue returns at once; the response or transport failure arrives later through
            // EwsCallback, which is given this same _REQ so the listener can match the result to
            // the call that produced it.
            mailApiService.registerPush(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            // Reached only when building the service or enqueueing throws. onFailure then runs
            // synchronously, before registerPush returns, with the fixed text "error"; the
            // exception itself goes only to PrintLog.
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * messageId and changeKey are passed through unchanged and are the only inputs not taken from
     * mailDetailObject; apart from the request type and the replyMail service method, this matches
     * forwardMail step for step.
     */
    public static void sendReply(Mail.Account account, MailDetailObject mailDetailObject, String messageId, String changeKey, EwsListener listener){
        EWS_REPLY_C001_REQ request = new EWS_REPLY_C001_REQ();
        request.email = account.MAIL;
        request.password = account.PASSWORD;
        request.useYn = "Y";
        request.messageId = messageId;
        request.changeKey = changeKey;
        // mailDetailObject.content must be non-null here, because a null content throws outside
        // the try and the listener is never told.
        request.subject = mailDetailObject.subject;
        request.bodyType = mailDetailObject.content.bodyType;
        request.body =mailDetailObject.content.body;
        // Each recipient becomes a new EWS_SEND_USER of name and email in list order. Duplicates
        // are kept, an empty recipients list yields an empty non-null toList, and a null
        // recipients list makes the for-each throw before dispatch.
        request.toList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.recipients){
            request.toList.add(new EWS_SEND_USER(to.name,to.email));
        }

        // cc and bcc are rebuilt the same way, so all three address lists are always fresh
        // ArrayLists, never the AccountObject lists themselves.
        request.ccList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.ccRecipients){
            request.ccList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.bccList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.bccRecipients){
            request.bccList.add(new EWS_SEND_USER(to.name,to.email));
        }

        // Attachments are mapped field by field: fileName and size carry over directly, contentId
        // becomes fileId and path becomes downloadUrl. For example, an attachment with contentId
        // "c1" and path "/a/b" is sent as fileId "c1" and downloadUrl "/a/b".
        request.fileList = new ArrayList<>();
        for(MailAttachmentObject attachment : mailDetailObject.attachments){
            EWS_SEND_FILE file = new EWS_SEND_FILE();
            file.fileName =attachment.fileName;
            file.fileSize = attachment.size;
            file.fileId =attachment.contentId;
            file.downloadUrl =attachment.path;

            request.fileList.add(file);
        }

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            // The fully built request is also the callback's key, so the listener receives an
            // EWS_REPLY_C001_REQ carrying every copied recipient and file.
            mailApiService.replyMail(request).enqueue(new EwsCallback<>(request, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(request, "error");
        }
    }

    /**
     * Fills the same fields as sendNewMail from mailDetailObject, with no messageId or changeKey,
     * and dispatches to saveDraft instead of a send method.
     */
    public static void saveDraft(Mail.Account account, MailDetailObject mailDetailObject, EwsListener listener){
        EWS_SAVEDRAFT_C001_REQ request = new EWS_SAVEDRAFT_C001_REQ();
        request.email = account.MAIL;
        request.password = account.PASSWORD;
        request.useYn = "Y";
        request.subject = mailDetailObject.subject;
        request.bodyType = mailDetailObject.content.bodyType;
        request.body =mailDetailObject.content.body;
        request.toList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.recipients){
            request.toList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.ccList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.ccRecipients){
            request.ccList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.bccList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.bccRecipients){
            request.bccList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.fileList = new ArrayList<>();
        // Attachment entries keep the order of mailDetailObject.attachments; an attachment whose
        // path is null is still added, with a null downloadUrl.
        for(MailAttachmentObject attachment : mailDetailObject.attachments){
            EWS_SEND_FILE file = new EWS_SEND_FILE();
            file.fileName =attachment.fileName;
            file.fileSize = attachment.size;
            file.fileId =attachment.contentId;
            file.downloadUrl =attachment.path;

            request.fileList.add(file);
        }

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.saveDraft(request).enqueue(new EwsCallback<>(request, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(request, "error");
        }
    }

    /**
     * Builds an outgoing message with no reference to an existing item. sendSecureMail fills
     * exactly the same fields and differs only in its request type and in calling sendSecureMail
     * on the service.
     */
    public static void sendNewMail(Mail.Account account, MailDetailObject mailDetailObject, EwsListener listener){
        EWS_NMAILSEND_C001_REQ request = new EWS_NMAILSEND_C001_REQ();
        request.email = account.MAIL;
        request.password = account.PASSWORD;
        request.useYn = "Y";
        request.subject = mailDetailObject.subject;
        request.bodyType = mailDetailObject.content.bodyType;
        request.body =mailDetailObject.content.body;
        request.toList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.recipients){
            request.toList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.ccList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.ccRecipients){
            request.ccList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.bccList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.bccRecipients){
            request.bccList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.fileList = new ArrayList<>();
        for(MailAttachmentObject attachment : mailDetailObject.attachments){
            EWS_SEND_FILE file = new EWS_SEND_FILE();
            file.fileName =attachment.fileName;
            file.fileSize = attachment.size;
            file.fileId =attachment.contentId;
            file.downloadUrl =attachment.path;

            request.fileList.add(file);
        }

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            // sendNormalMail is the service method behind this call; the listener sees an
            // EWS_NMAILSEND_C001_REQ on completion.
            mailApiService.sendNormalMail(request).enqueue(new EwsCallback<>(request, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(request, "error");
        }
    }

    /**
     * Field-for-field identical to sendNewMail; choosing between the two is how a caller selects
     * the secure send path.
     */
    public static void sendSecureMail(Mail.Account account, MailDetailObject mailDetailObject, EwsListener listener){
        EWS_SMAILSEND_C001_REQ request = new EWS_SMAILSEND_C001_REQ();
        request.email = account.MAIL;
        request.password = account.PASSWORD;
        request.useYn = "Y";
        request.subject = mailDetailObject.subject;
        request.bodyType = mailDetailObject.content.bodyType;
        request.body =mailDetailObject.content.body;
        request.toList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.recipients){
            request.toList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.ccList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.ccRecipients){
            request.ccList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.bccList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.bccRecipients){
            request.bccList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.fileList = new ArrayList<>();
        for(MailAttachmentObject attachment : mailDetailObject.attachments){
            EWS_SEND_FILE file = new EWS_SEND_FILE();
            file.fileName =attachment.fileName;
            file.fileSize = attachment.size;
            file.fileId =attachment.contentId;
            file.downloadUrl =attachment.path;

            request.fileList.add(file);
        }

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            // The EWS_SMAILSEND_C001_REQ instance lets the listener distinguish a secure send from
            // a normal one even though the payload fields match.
            mailApiService.sendSecureMail(request).enqueue(new EwsCallback<>(request, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(request, "error");
        }
    }

    /**
     * 정크 설정 api
     */
    public static void markMailJunk(Mail.Account account, String folderId, String moveFolderID, List<EWS_REQ_MAIL> ews_req_mails, EwsListener listener){
        // folderId and moveFolderId are both sent as given, with no check that they differ or are
        // non-empty, and mailList is the caller's list rather than a copy.
        EWS_MAILJUNK_U001_REQ _REQ = new EWS_MAILJUNK_U001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        _REQ.folderId = folderId;
        _REQ.moveFolderId = moveFolderID;
        _REQ.mailList = ews_req_mails;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.markJunk(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 새 게시물 리스트 api
     */
    public static void loadNewPosts(GW_NEWPOST_L001_REQ _REQ, EwsListener listener){
        try {
            // Uses getSecondaryMailApi rather than getMailApi, and the request arrives prebuilt,
            // so no account fields or useYn are set here.
            MailApiService mailApiService = new RetrofitCreator().getSecondaryMailApi(MailApiService.class);
            mailApiService.getNewPosts(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            // Prebuilt-request methods put the exception in the failure text: an
            // IllegalStateException with message "x" is reported as "error >>
            // java.lang.IllegalStateException: x", whereas account-based methods report only
            // "error".
            listener.onFailure(_REQ, "error >> " + ex.toString());
        }
    }

    /**
     * 플래그 변경 api
     */
    public static void updateFlags(Mail.Account account,  List<EWS_REQ_FLAG> ews_req_flags, EwsListener listener){
        // flagList is stored as supplied; nothing checks its size, so an empty list is still
        // dispatched as a full request.
        EWS_FLAG_U001_REQ _REQ = new EWS_FLAG_U001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        _REQ.flagList = ews_req_flags;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.updateFlag(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 폴더 업데이트 api
     */
    public static void updateFolder(Mail.Account account, String parentFolderId, String folderId, String folderName, EwsListener listener){
        // All three folder fields are copied verbatim, nulls included. renameFolder, by contrast,
        // sends no parentFolderId and calls editFolder instead of updateFolder.
        EWS_FOLDER_U001_REQ _REQ = new EWS_FOLDER_U001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        _REQ.parentFolderId = parentFolderId;
        _REQ.folderId = folderId;
        _REQ.folderName = folderName;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.updateFolder(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 읽음 처리 api
     */
    public static void markRead(Mail.Account account, List<EWS_REQ_READ> ews_req_reads, EwsListener listener){
        EWS_MAILREAD_U001_REQ _REQ = new EWS_MAILREAD_U001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        // readList is the caller's list by reference; each entry's content is decided entirely by
        // the caller.
        _REQ.readList = ews_req_reads;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.markRead(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 일정 업데이트 api
     */
    public static void updateSchedule(EWS_SCHDUPDATE_U001_REQ _REQ, EwsListener listener){
        try {
            // Schedule requests arrive prebuilt but still go through getMailApi, unlike the GW_
            // requests, so any credentials inside _REQ are whatever the caller put there.
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.updateSchedule(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error >> " + ex.toString());
        }
    }

    /**
     * 폴더 생성 api
     */
    public static void createFolder(Mail.Account account, String folderName, EwsListener listener){
        // Only folderName is set, with no parent id, so where the folder lands is not chosen by
        // this method.
        EWS_FOLDER_C001_REQ _REQ = new EWS_FOLDER_C001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        _REQ.folderName = folderName;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.createFolder(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 폴더 삭제 api
     */
    public static void deleteFolder(Mail.Account account, String folderId,  EwsListener listener){
        EWS_FOLDER_D001_REQ _REQ = new EWS_FOLDER_D001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        // Only the folder id is sent; there is no changeKey here, unlike emptyFolder.
        _REQ.folderId = folderId;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.deleteFolder(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 메일 삭제 api
     */
    public static void deleteMails(Mail.Account account, List<EWS_REQ_MAIL> ews_req_mails, boolean permanent, EwsListener listener){
        EWS_MAILDEL_D001_REQ _REQ = new EWS_MAILDEL_D001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        // permanent true sends deleteType "1" and false sends "0"; no other value is produced.
        _REQ.deleteType = permanent ? "1" : "0";
        // mailList is shared with the caller, as in moveMails and markMailJunk.
        _REQ.mailList = ews_req_mails;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.deleteMail(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 일정 삭제 api
     */
    public static void deleteSchedule(EWS_SCHDDELETE_D001_REQ _REQ , EwsListener listener){
        try {
            // Same dispatch pattern as createSchedule and updateSchedule: prebuilt request,
            // getMailApi, exception text appended on failure.
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.deleteSchedule(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error >> " + ex.toString());
        }
    }

    /**
     * 폴더 이름 변경 api
     */
    public static void renameFolder(Mail.Account account, String folderId,  String folderName, EwsListener listener){
        // Sends folderId and folderName only and calls editFolder; compare updateFolder, which
        // also carries parentFolderId.
        EWS_FOLDER_E001_REQ _REQ = new EWS_FOLDER_E001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        _REQ.folderId = folderId;
        _REQ.folderName = folderName;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.editFolder(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * Same construction as sendReply; only the request type EWS_FORWARD_C001_REQ and the
     * forwardMail service method differ, and the id argument lands in messageId.
     */
    public static void forwardMail(Mail.Account account, MailDetailObject mailDetailObject, String id, String changeKey, EwsListener listener){
        EWS_FORWARD_C001_REQ request = new EWS_FORWARD_C001_REQ();
        request.email = account.MAIL;
        request.password = account.PASSWORD;
        request.useYn = "Y";
        request.messageId = id;
        request.changeKey = changeKey;
        request.subject = mailDetailObject.subject;
        request.bodyType = mailDetailObject.content.bodyType;
        // A null body is copied as null; nothing here substitutes an empty string.
        request.body =mailDetailObject.content.body;
        request.toList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.recipients){
            request.toList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.ccList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.ccRecipients){
            request.ccList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.bccList = new ArrayList<>();
        for(AccountObject to : mailDetailObject.bccRecipients){
            request.bccList.add(new EWS_SEND_USER(to.name,to.email));
        }

        request.fileList = new ArrayList<>();
        // As in the other compose methods, every attachment is listed again by reference fields
        // only (fileId, downloadUrl); no file content is read here.
        for(MailAttachmentObject attachment : mailDetailObject.attachments){
            EWS_SEND_FILE file = new EWS_SEND_FILE();
            file.fileName =attachment.fileName;
            file.fileSize = attachment.size;
            file.fileId =attachment.contentId;
            file.downloadUrl =attachment.path;

            request.fileList.add(file);
        }

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.forwardMail(request).enqueue(new EwsCallback<>(request, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(request, "error");
        }
    }

    /**
     * 일정 생성 api
     */
    public static void createSchedule(EWS_SCHDREGIST_C001_REQ _REQ , EwsListener listener){
        try {
            // The prebuilt request goes to registerSchedule; this method adds no fields of its
            // own.
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.registerSchedule(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error >> " + ex.toString());
        }
    }

    /**
     * 결재 상세 api
     */
    public static void loadApprovalDetail(GW_APPROVALDETAIL_R001_REQ _REQ, EwsListener listener){
        try {
            // Approval detail is a GW_ request and so uses getSecondaryMailApi.
            MailApiService mailApiService = new RetrofitCreator().getSecondaryMailApi(MailApiService.class);
            mailApiService.getApprovalDetail(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error >> " + ex.toString());
        }
    }

    /**
     * 게시물 노티 리스트 api
     */
    public static void loadBoard(GW_BOARD_L001_REQ _REQ, EwsListener listener){
        try {
            // Board list also uses getSecondaryMailApi; the method adds nothing to the caller's
            // _REQ.
            MailApiService mailApiService = new RetrofitCreator().getSecondaryMailApi(MailApiService.class);
            mailApiService.getBoardList(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error >> " + ex.toString());
        }
    }

    /**
     * 연락처 그룹 리스트 api
     */
    public static void loadContactGroups(Mail.Account account, EwsListener listener){
        // Sends only the three account fields; the grouping comes entirely from the response.
        EWS_CONTACTGROUP_L001_REQ _REQ = new EWS_CONTACTGROUP_L001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.getContactGroups(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 연락처 리스트 api
     */
    public static void loadContacts(Mail.Account account, int groupId, int pageSize, int pageIndex, String searchKey, String searchValue, EwsListener listener){
        EWS_CONTACTS_L001_REQ _REQ = new EWS_CONTACTS_L001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        // The int arguments become decimal strings: groupId 3, pageSize 20, pageIndex 0 go out as
        // "3", "20", "0". Negative values such as -1 pass through as "-1" with no range check.
        _REQ.groupId = String.valueOf(groupId);
        _REQ.pageSize = String.valueOf(pageSize);
        _REQ.pageIndex = String.valueOf(pageIndex);
        // searchKey and searchValue are copied as-is, nulls included, unlike loadMailList, which
        // turns empty or null into "".
        _REQ.searchKey = searchKey;
        _REQ.searchValue = searchValue;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.getContacts(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 연락처 찾기 api
     */
    public static void searchContacts(Mail.Account account, String keyword, int pageSize, EwsListener listener){
        EWS_SEARCHCONTACT_L001_REQ _REQ = new EWS_SEARCHCONTACT_L001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        _REQ.keyword = keyword;
        // Only pageSize is sent, with no pageIndex, so this search always asks for a single page
        // of the given size.
        _REQ.pageSize = String.valueOf(pageSize);

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.searchContacts(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 폴더 리스트 api
     */
    public static void loadFolders(Mail.Account accountObj, EwsListener listener){
        // Passes empty strings so that loadFilteredFolders skips both filter assignments and
        // leaves those fields at EWS_FOLDER_L001_REQ's own initial values.
        loadFilteredFolders("", "", accountObj, listener);
    }

    /**
     * 필터링된 폴더 불러오기 api
     */
    public static void loadFilteredFolders(String searchKey, String searchValue, Mail.Account account, EwsListener listener){
        EWS_FOLDER_L001_REQ _REQ = new EWS_FOLDER_L001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        // TextUtils.isEmpty is true for both null and "", so either skips the assignment; only a
        // non-empty string is copied. Each filter is tested on its own, so a key with an empty
        // value sends the key alone.
        if(!TextUtils.isEmpty(searchKey)){
            _REQ.searchKey = searchKey;
        }
        if(!TextUtils.isEmpty(searchValue)){
            _REQ.searchValue = searchValue;
        }

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.getFolders(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 메일 리스트 api
     */
    public static void loadMailList(String sortKey, String sortValue, String pageIndex, String pageSize, String searchKey, String searchValue, Mail.Account account, String folderPath,  EwsListener listener){
        EWS_MAILLIST_L001_REQ _REQ = new EWS_MAILLIST_L001_REQ();
        _REQ.email	= account.MAIL;
        _REQ.password	= account.PASSWORD;
        _REQ.useYn	= "Y";
        // Here empty or null sort and search arguments are normalized to "", not left unset as in
        // loadFilteredFolders, so these four fields are never null in the request.
        _REQ.sortKey	= TextUtils.isEmpty(sortKey) ? "" : sortKey;
        _REQ.sortValue	= TextUtils.isEmpty(sortValue) ? "" : sortValue;
        _REQ.searchKey	= TextUtils.isEmpty(searchKey) ? "" : searchKey;
        _REQ.searchValue	= TextUtils.isEmpty(searchValue) ? "" : searchValue;
        // pageIndex, pageSize and folderPath are already strings and are copied without that
        // normalization, so a null argument stays null.
        _REQ.pageIndex	= pageIndex;
        _REQ.pageSize	= pageSize;
        _REQ.folderPath	= folderPath;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.getMailList(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 첨부 파일 조회 api
     */
    public static void loadAttachment(Mail.Account account, String atach_id, EwsListener listener){
        EWS_ATTACHMENT_R001_REQ _REQ = new EWS_ATTACHMENT_R001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        // The attachment id is copied as given; no account-to-attachment check is made before
        // dispatch.
        _REQ.attachmentId = atach_id;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.getAttachment(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 메일 조회 api
     */
    public static void loadMailItems(Mail.Account account, List<EWS_REQ_MAIL> mail, EWS_LIST_INFO listInfo, EwsListener listener){
        EWS_MAILITEM_R001_REQ _REQ = new EWS_MAILITEM_R001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        // mailList and listInfo are both stored by reference; listInfo is not checked for null
        // before being sent.
        _REQ.mailList = mail;
        _REQ.listInfo = listInfo;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.getMailItem(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 새 게시물 리스트 api
     */
    public static void loadNewPostList(GW_NEWPOST_L001_REQ _REQ, EwsListener listener){
        try {
            // Takes the same GW_NEWPOST_L001_REQ type as loadNewPosts but calls getNewPostList, so
            // a listener serving both methods cannot tell them apart by request type alone, only
            // by the instance it passed in.
            MailApiService mailApiService = new RetrofitCreator().getSecondaryMailApi(MailApiService.class);
            mailApiService.getNewPostList(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error >> " + ex.toString());
        }
    }

    /**
     * 미결재 리스트 api
     */
    public static void loadNotApprovals(GW_NOTAPPROVAL_L001_REQ _REQ , EwsListener listener){
        try {
            MailApiService mailApiService = new RetrofitCreator().getSecondaryMailApi(MailApiService.class);
            // Pending-approval list: prebuilt GW_ request, secondary API, exception text appended
            // on failure.
            mailApiService.getNotApprovalList(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error >> " + ex.toString());
        }
    }

    /**
     * 일정 상세 api
     */
    public static void loadCalendarDetail(Mail.Account account, String uid, String startTime, String endTime, EwsListener listener){
        EWS_CALDETAIL_R001_REQ _REQ = new EWS_CALDETAIL_R001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        // uid, startTime and endTime go out exactly as the caller formatted them; no parsing or
        // ordering check is made, so a startTime after endTime is sent unchanged.
        _REQ.uid = uid;
        _REQ.startTime = startTime;
        _REQ.endTime = endTime;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.getCalendarDetail(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 일정 리스트 api
     */
    public static void loadCalendarList(Mail.Account account, String startTime, String endTime, EwsListener listener){
        EWS_CALLIST_L001_REQ _REQ = new EWS_CALLIST_L001_REQ();
        _REQ.email  = account.MAIL;
        _REQ.password  = account.PASSWORD;
        _REQ.useYn  = "Y";
        // The time range is copied the same way as in loadCalendarDetail, without parsing or
        // validation.
        _REQ.startTime  = startTime;
        _REQ.endTime  = endTime;
        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.getCalendarList(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 메일 검색하기 api
     */
    public static void searchMails(Mail.Account account, String searchKey, String searchValue, EwsListener listener){
        EWS_MAILSEARCH_L001_REQ _REQ = new EWS_MAILSEARCH_L001_REQ();
        _REQ.email  = account.MAIL;
        _REQ.password  = account.PASSWORD;
        _REQ.useYn  = "Y";
        // Sort and filter fields are forced to "", so only the search pair carries caller values.
        // That pair is copied without the empty-to-"" normalization that loadMailList applies.
        _REQ.sortKey  = "";
        _REQ.sortValue  = "";
        _REQ.filterKey  = "";
        _REQ.filterValue  = "";
        _REQ.searchKey  = searchKey;
        _REQ.searchValue  = searchValue;
        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.searchMail(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 보안 메일 요청 api
     */
    public static void loadSecurityMail(String url, String id, String pw, EwsListener listener) {
        // Does not use Mail.Account: url, id and pw come straight from the caller and go into a
        // GW_ request through getSecondaryMailApi.
        GW_SECURITYMAIL_R001_REQ _REQ = new GW_SECURITYMAIL_R001_REQ();
        _REQ.url  = url;
        _REQ.id  = id;
        _REQ.password  = pw;

        try {
            MailApiService mailApiService = new RetrofitCreator().getSecondaryMailApi(MailApiService.class);
            mailApiService.getSecurityMail(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            // Unlike the other GW_ methods, this one reports the plain "error" without the
            // exception text.
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 안읽은 메일 리스트 api
     */
    public static void loadUnreadList(Mail.Account account, EwsListener listener){
        // Sends only the account fields, like login and loadContactGroups; only the request type
        // and service method differ among the three.
        EWS_UNREADLIST_L001_REQ _REQ = new EWS_UNREADLIST_L001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.getUnreadList(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 로그인 api
     */
    public static void login(Mail.Account account, EwsListener listener){
        EWS_LOGIN_R001_REQ _REQ = new EWS_LOGIN_R001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            // login goes through the same per-call RetrofitCreator path as every other call, so no
            // session state is stored here for later requests.
            mailApiService.login(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 메일 이동 api
     */
    public static void moveMails(Mail.Account account, String folderId, List<EWS_REQ_MAIL> mail, EwsListener listener){
        // A single folderId is sent for the whole list, whereas markMailJunk sends both folderId
        // and moveFolderId.
        EWS_MAILMOVE_U001_REQ _REQ = new EWS_MAILMOVE_U001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        _REQ.folderId = folderId;
        _REQ.mailList = mail;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.moveMail(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }

    /**
     * 폴더 비우기 api
     */
    public static void emptyFolder(Mail.Account account, String folderId, String changeKey, EwsListener listener){
        EWS_FOLDEREMPTY_D001_REQ _REQ = new EWS_FOLDEREMPTY_D001_REQ();
        _REQ.email = account.MAIL;
        _REQ.password = account.PASSWORD;
        _REQ.useYn = "Y";
        _REQ.folderId = folderId;
        // changeKey is sent alongside folderId; both are copied without checks, so a null
        // changeKey is dispatched as null.
        _REQ.changeKey = changeKey;

        try {
            MailApiService mailApiService = new RetrofitCreator().getMailApi(MailApiService.class);
            mailApiService.emptyFolder(_REQ).enqueue(new EwsCallback<>(_REQ, listener));
        }catch (Exception ex){
            PrintLog.printException(ApiUtils.class.getCanonicalName(), ex);
            listener.onFailure(_REQ, "error");
        }
    }
}
