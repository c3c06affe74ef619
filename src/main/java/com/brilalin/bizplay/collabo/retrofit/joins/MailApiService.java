/*
 * Maps each message to a Retrofit Call: the request object is written as the JSON body, and the
 * reply is decoded into the named response type, or left as a raw JsonObject where no type exists.
 * Calls are returned unstarted, so the caller picks execute or enqueue; execute blocks and cannot
 * run on the Android main thread, and a Call runs only once, so a retry needs clone(). Paths have
 * no leading slash, so they are appended to the base url's path.
 */
package com.brilalin.bizplay.collabo.retrofit.joins;

import com.brilalin.bizplay.collabo.retrofit.data.EWS_ATTACHMENT_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_ATTACHMENT_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CALDETAIL_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CALDETAIL_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CALLIST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CALLIST_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACTGROUP_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACTGROUP_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACTS_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACTS_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FLAG_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FLAG_U001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_D001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDEREMPTY_D001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_E001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_E001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FORWARD_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FORWARD_C001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_LOGIN_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_LOGIN_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILDEL_D001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILDEL_D001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILITEM_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILITEM_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILJUNK_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILJUNK_U001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILLIST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILLIST_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILMOVE_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILMOVE_U001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILREAD_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILREAD_U001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILSEARCH_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_MAILSEARCH_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_NMAILSEND_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_NMAILSEND_C001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_REPLY_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_REPLY_C001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SAVEDRAFT_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SAVEDRAFT_C001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SCHDDELETE_D001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SCHDDELETE_D001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SCHDREGIST_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SCHDUPDATE_U001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SEARCHCONTACT_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SEARCHCONTACT_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SMAILSEND_C001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SMAILSEND_C001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_UNREADLIST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_UNREADLIST_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.GW_APPROVALDETAIL_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_BOARD_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NEWPOST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NEWPOST_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NOTAPPROVAL_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_SECURITYMAIL_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_SECURITYMAIL_R001_RES;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The company mail gateway (mail, schedule and contacts of the groupware account: the EWS_ calls, on the
 * primary address) and the groupware services (the GW_ calls, on the secondary address), as JSON over HTTP.
 * Each call posts its request object to the path named by its message id and answers a JSON object with
 * resultCode ("0000" done, "0401" the account password is no longer valid).
 */
public interface MailApiService {

    /**
     * The path, not the method name, picks the message the gateway runs; renaming the method
     * changes nothing on the wire.
     */
    @POST("EWS_PUSHREGIST_R001")
    Call<EWS_PUSHREGIST_R001_RES> registerPush(@Body EWS_PUSHREGIST_R001_REQ request);

    /**
     * Reply, forward and both send calls each have their own request and response types, so one
     * class can change without touching the others.
     */
    @POST("EWS_REPLY_C001")
    Call<EWS_REPLY_C001_RES> replyMail(@Body EWS_REPLY_C001_REQ request);

    @POST("EWS_SAVEDRAFT_C001")
    Call<EWS_SAVEDRAFT_C001_RES> saveDraft(@Body EWS_SAVEDRAFT_C001_REQ request);

    @POST("EWS_NMAILSEND_C001")
    Call<EWS_NMAILSEND_C001_RES> sendNormalMail(@Body EWS_NMAILSEND_C001_REQ request);

    /**
     * Same shape as sendNormalMail but a separate message id; calling the wrong method sends the
     * mail as the other message.
     */
    @POST("EWS_SMAILSEND_C001")
    Call<EWS_SMAILSEND_C001_RES> sendSecureMail(@Body EWS_SMAILSEND_C001_REQ request);

    @POST("EWS_MAILJUNK_U001")
    Call<EWS_MAILJUNK_U001_RES> markJunk(@Body EWS_MAILJUNK_U001_REQ request);

    /**
     * Flag, junk and read changes each have their own reply type, unlike the folder changes, which
     * share one.
     */
    @POST("EWS_FLAG_U001")
    Call<EWS_FLAG_U001_RES> updateFlag(@Body EWS_FLAG_U001_REQ request);

    /**
     * Its reply is decoded into EWS_FOLDER_E001_RES, the type of editFolder, so a change to that
     * class affects update, create, delete and empty at once.
     */
    @POST("EWS_FOLDER_U001")
    Call<EWS_FOLDER_E001_RES> updateFolder(@Body EWS_FOLDER_U001_REQ request);

    @POST("EWS_MAILREAD_U001")
    Call<EWS_MAILREAD_U001_RES> markRead(@Body EWS_MAILREAD_U001_REQ request);

    /**
     * Shares EWS_FOLDER_E001_RES with the other folder changes.
     */
    @POST("EWS_FOLDER_C001")
    Call<EWS_FOLDER_E001_RES> createFolder(@Body EWS_FOLDER_C001_REQ request);

    /**
     * Shares EWS_FOLDER_E001_RES with the other folder changes; a field only this reply carries is
     * not read unless added there.
     */
    @POST("EWS_FOLDER_D001")
    Call<EWS_FOLDER_E001_RES> deleteFolder(@Body EWS_FOLDER_D001_REQ request);

    @POST("EWS_MAILDEL_D001")
    Call<EWS_MAILDEL_D001_RES> deleteMail(@Body EWS_MAILDEL_D001_REQ request);

    /**
     * Owner of the EWS_FOLDER_E001_RES type that the create, update, delete and empty calls reuse.
     */
    @POST("EWS_FOLDER_E001")
    Call<EWS_FOLDER_E001_RES> editFolder(@Body EWS_FOLDER_E001_REQ request);

    @POST("EWS_FORWARD_C001")
    Call<EWS_FORWARD_C001_RES> forwardMail(@Body EWS_FORWARD_C001_REQ request);

    /**
     * Folder list reply, with its own type separate from the folder change replies.
     */
    @POST("EWS_FOLDER_L001")
    Call<EWS_FOLDER_L001_RES> getFolders(@Body EWS_FOLDER_L001_REQ request);

    /**
     * Plain listing; searching and unread listing are separate messages with their own request and
     * response types.
     */
    @POST("EWS_MAILLIST_L001")
    Call<EWS_MAILLIST_L001_RES> getMailList(@Body EWS_MAILLIST_L001_REQ request);

    @POST("EWS_ATTACHMENT_R001")
    Call<EWS_ATTACHMENT_R001_RES> getAttachment(@Body EWS_ATTACHMENT_R001_REQ request);

    /**
     * One mail item; its attachments are fetched separately through getAttachment.
     */
    @POST("EWS_MAILITEM_R001")
    Call<EWS_MAILITEM_R001_RES> getMailItem(@Body EWS_MAILITEM_R001_REQ request);

    @POST("EWS_MAILSEARCH_L001")
    Call<EWS_MAILSEARCH_L001_RES> searchMail(@Body EWS_MAILSEARCH_L001_REQ request);

    @POST("EWS_UNREADLIST_L001")
    Call<EWS_UNREADLIST_L001_RES> getUnreadList(@Body EWS_UNREADLIST_L001_REQ request);

    /**
     * Its reply uses the shared resultCode, including the code that marks the account password as
     * no longer valid.
     */
    @POST("EWS_LOGIN_R001")
    Call<EWS_LOGIN_R001_RES> login(@Body EWS_LOGIN_R001_REQ request);

    /**
     * Move, delete and junk each take their own request type even where they act on the same
     * mails.
     */
    @POST("EWS_MAILMOVE_U001")
    Call<EWS_MAILMOVE_U001_RES> moveMail(@Body EWS_MAILMOVE_U001_REQ request);

    /**
     * Answers a raw JsonObject, so the caller reads resultCode and any data by key; a renamed key
     * shows up only when it is read, not during decoding.
     */
    @POST("EWS_SCHDUPDATE_U001")
    Call<JsonObject> updateSchedule(@Body EWS_SCHDUPDATE_U001_REQ request);

    /**
     * Unlike the update and register calls, deletion has a typed reply.
     */
    @POST("EWS_SCHDDELETE_D001")
    Call<EWS_SCHDDELETE_D001_RES> deleteSchedule(@Body EWS_SCHDDELETE_D001_REQ request);

    /**
     * Raw JsonObject reply, read by key like updateSchedule.
     */
    @POST("EWS_SCHDREGIST_C001")
    Call<JsonObject> registerSchedule(@Body EWS_SCHDREGIST_C001_REQ request);

    @POST("EWS_CONTACTGROUP_L001")
    Call<EWS_CONTACTGROUP_L001_RES> getContactGroups(@Body EWS_CONTACTGROUP_L001_REQ request);

    @POST("EWS_CONTACTS_L001")
    Call<EWS_CONTACTS_L001_RES> getContacts(@Body EWS_CONTACTS_L001_REQ request);

    /**
     * A search message of its own, with its own request and reply types, separate from
     * getContacts.
     */
    @POST("EWS_SEARCHCONTACT_L001")
    Call<EWS_SEARCHCONTACT_L001_RES> searchContacts(@Body EWS_SEARCHCONTACT_L001_REQ request);

    @POST("EWS_CALDETAIL_R001")
    Call<EWS_CALDETAIL_R001_RES> getCalendarDetail(@Body EWS_CALDETAIL_R001_REQ request);

    /**
     * List and detail of the calendar are separate messages; the list reply is not reused for the
     * detail.
     */
    @POST("EWS_CALLIST_L001")
    Call<EWS_CALLIST_L001_RES> getCalendarList(@Body EWS_CALLIST_L001_REQ request);

    /**
     * The L001 request and response types here are shared with getNewPostList.
     */
    @POST("GW_NEWPOST_L001")
    Call<GW_NEWPOST_L001_RES> getNewPosts(@Body GW_NEWPOST_L001_REQ request);

    /**
     * Posts to GW_NEWPOST_L002 but sends and decodes with the L001 types, so both messages must
     * keep the same fields; a field only L002 returns is not read unless added to
     * GW_NEWPOST_L001_RES.
     */
    @POST("GW_NEWPOST_L002")
    Call<GW_NEWPOST_L001_RES> getNewPostList(@Body GW_NEWPOST_L001_REQ request);

    /**
     * Raw JsonObject reply, read by key.
     */
    @POST("GW_BOARD_L001")
    Call<JsonObject> getBoardList(@Body GW_BOARD_L001_REQ request);

    /**
     * Raw JsonObject reply, read by key.
     */
    @POST("GW_APPROVALDETAIL_R001")
    Call<JsonObject> getApprovalDetail(@Body GW_APPROVALDETAIL_R001_REQ request);

    /**
     * Raw JsonObject reply, read by key.
     */
    @POST("GW_NOTAPPROVAL_L001")
    Call<JsonObject> getNotApprovalList(@Body GW_NOTAPPROVAL_L001_REQ request);

    /**
     * Typed reply, unlike the other GW_ calls apart from the new-post lists.
     */
    @POST("GW_SECURITYMAIL_R001")
    Call<GW_SECURITYMAIL_R001_RES> getSecurityMail(@Body GW_SECURITYMAIL_R001_REQ request);

    /**
     * Shares EWS_FOLDER_E001_RES with the other folder changes.
     */
    @POST("EWS_FOLDEREMPTY_D001")
    Call<EWS_FOLDER_E001_RES> emptyFolder(@Body EWS_FOLDEREMPTY_D001_REQ request);
}
