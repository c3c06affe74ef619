/*
 * Wraps Gmail API calls for one Android account in background tasks: each public static method
 * builds an authorized Gmail client and starts a single-use AsyncTask that does the network work
 * and reports back through a GmailNetworkListener. Labels are created, renamed, deleted and
 * listed, and messages are listed, searched, fetched, trashed, permanently deleted, relabeled, or
 * built into MIME form for sending or saving as a draft. The label and message listing tasks make
 * one list call, then fetch each entry's full resource in one batch request whose callback fills a
 * list owned by the task. I/O failures inside a task go to the listener's onError from the worker
 * thread, and onPostExecute then still calls onSuccess on the main thread with whatever
 * doInBackground returned, which is null or false after a failure.
 */
package com.brilalin.bizplay.collabo.mail.gmail;

import android.accounts.Account;
import android.content.Context;
import android.os.AsyncTask;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.batch.json.JsonBatchCallback;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Base64;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.BatchDeleteMessagesRequest;
import com.google.api.services.gmail.model.BatchModifyMessagesRequest;
import com.google.api.services.gmail.model.Draft;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListLabelsResponse;
import com.google.api.services.gmail.model.ListMessagesResponse;
import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.MessagePartBody;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.mail.data.AccountObject;
import com.brilalin.bizplay.collabo.mail.data.GmailMailListObject;
import com.brilalin.bizplay.collabo.mail.data.MailAttachmentObject;
import com.brilalin.bizplay.collabo.mail.data.MailDetailObject;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class GmailNetwork {
    /**
     * The only OAuth2 scope requested for every client built here; it is broad enough for every
     * call in this class, including permanent deletes.
     */
    public static final String MAIL_SCOPE = "https://mail.google.com/";

    /**
     * One HTTP transport is shared by every Gmail client this class builds, so clients are cheap
     * to create per call.
     */
    private static final HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
    /**
     * Shared JSON parser for all clients, used to read API responses and the batch sub-responses.
     */
    private static final JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();

    /**
     * 라벨 추가 요청
     *
     * @param account
     * @param labelName
     * @param listener
     */
    public static void createLabel(Context context, Account account, String labelName, GmailNetworkListener listener) {
        // Every public method follows this same setup: credential, selected account, client, then
        // task start. Each call builds a fresh client, so no client state carries over between
        // calls.
        try {
            // The credential asks for a token for MAIL_SCOPE only; the token is fetched when a
            // request executes, which happens inside the task's background work, not on this
            // thread.
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            // Without a selected account the credential has no account to get a token for, so
            // requests made by the task would fail.
            credential.setSelectedAccount(account);
            // The API root comes from Conf, so all requests go to whatever base URL is configured
            // there.
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // execute() returns at once; the outcome reaches the caller only through the listener.
            new CreateLabelTask(account, gmail, labelName, listener).execute();
        } catch (Exception e) {
            // Setup failures are only logged; the listener gets neither onError nor onSuccess in
            // this case.
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 라벨 삭제 요청
     *
     * @param labelId
     * @param listener
     */
    public static void deleteLabel(Context context, Account account, String labelId, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // The task sends the label id unchanged; the listener gets true on success and false
            // after an error.
            new DeleteLabelTask(account, gmail, labelId, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 메일 목록 삭제 요청
     *
     * @param messageIds
     * @param listener
     */
    public static void deleteMailList(Context context, Account account, List<String> messageIds, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // Starts a permanent delete of all listed ids in one API call, unlike trashMailList,
            // which moves them to the trash.
            new DeleteMailListTask(account, gmail, messageIds, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 라벨 목록 가져오는 요청
     *
     * @param listener
     */
    public static void getLabels(Context context, Account account, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // The listener gets a list of fully fetched labels; labels whose individual fetch
            // fails are left out.
            new GetLabelsTask(account, gmail, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 첨부파일 가져오는 요청
     *
     * @param messageId
     * @param attachmentId
     * @param listener
     */
    public static void getMailAttachment(Context context, Account account, String messageId, String attachmentId, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // Both ids must belong to the same message, since the attachment is looked up under
            // that message.
            new GetMailAttachmentTask(account, gmail, messageId, attachmentId, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 메일 상세 정보 가져오는 요청
     *
     * @param messageId
     * @param listener
     */
    public static void getMailDetail(Context context, Account account, String messageId, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // The listener gets the single Message resource, or null after an error.
            new GetMailDetailTask(account, gmail, messageId, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 선택 된 라벨의 메일 목록 가져오는 요청
     *
     * @param pageToken
     * @param listener
     */
    public static void getMailList(Context context, Account account, List<String> labelIds, long maxLengthResult, String pageToken, String filterType, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // pageToken "0" means the first page, and filterType must be a numeric string; both
            // are handled in GetMailListTask.
            new GetMailListTask(account, gmail, labelIds, maxLengthResult, pageToken, filterType, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 읽지않은 메일 개수 가져오기
     *
     * @param account
     * @param listener
     */
    public static void getUnreadCount(Context context, Account account, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // Fetches the same full label list as getLabels; the unread counts are read by the
            // caller from the returned labels.
            new GetUnreadCount(account, gmail, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 메일 검색 요청
     *
     * @param searchType
     * @param keyword
     * @param listener
     */
    public static void searchMailList(Context context, Account account, String searchType, String keyword, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // searchType must be a numeric string; only 1 and 2 build a query, other values list
            // without a filter.
            new SearchMailListTask(account, gmail, searchType, keyword, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 임시보관 메일 발송 요청
     *
     * @param mailDetail
     * @param listener
     */
    public static void sendDraftMail(Context context, Account account, MailDetailObject mailDetail, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // Builds the MIME message and stores it as a draft with drafts().create; nothing is
            // sent by this call.
            new SendDraftMailTask(account, gmail, mailDetail, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 메일 발송 요청
     *
     * @param mailDetail
     * @param listener
     */
    public static void sendMail(Context context, Account account, MailDetailObject mailDetail, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // Needs at least one To recipient and a sender, otherwise the task builds no message.
            new SendMailTask(account, gmail, mailDetail, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 메일 목록을 휴지통으로 이동하는 요청
     *
     * @param messageIds
     * @param listener
     */
    public static void trashMailList(Context context, Account account, List<String> messageIds, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // Each id is trashed by its own sub-request in one batch, so one failing id does not
            // stop the others.
            new TrashMailListTask(account, gmail, messageIds, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 라벨명을 변경하는 요청
     *
     * @param labelId
     * @param labelName
     * @param listener
     */
    public static void updateLabel(Context context, Account account, String labelId, String labelName, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // labelName replaces the current name of the label with this id.
            new UpdateLabelTask(account, gmail, labelId, labelName, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * 선택된 메일에 라벨을 적용하는 요청
     *
     * @param messageIds
     * @param addLabelIds
     * @param removeLabelIds
     * @param listener
     */
    public static void updateMailLabel(Context context, Account account, List<String> messageIds, List<String> addLabelIds, List<String> removeLabelIds, GmailNetworkListener listener) {
        try {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(MAIL_SCOPE));
            credential.setSelectedAccount(account);
            Gmail gmail = new Gmail.Builder(httpTransport, jsonFactory, credential)
                    .setRootUrl(Conf.GMAIL_ROOT_URL)
                    .build();

            // Adds and removes labels on all listed messages in a single batchModify call.
            new UpdateMailLabelTask(account, gmail, messageIds, addLabelIds, removeLabelIds, listener).execute();
        } catch (Exception e) {
            PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
        }
    }

    /**
     * Creates one user label and hands the created Label, with its server-assigned id, to the
     * listener.
     */
    private static class CreateLabelTask extends AsyncTask<Void, Void, Label> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;

        private String labelName;

        public CreateLabelTask(Account account, Gmail gmail, String labelName, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.labelName = labelName;
            this.listener = listener;
        }

        @Override
        protected Label doInBackground(Void... voids) {
            // Without a listener there is nobody to report to, so the task skips the network call
            // entirely.
            if (listener == null) {
                return null;
            }

            try {
                // New labels are shown in the label list and hidden in the message list; these two
                // values are fixed here.
                Label content = new Label()
                        .setName(labelName)
                        .setLabelListVisibility("labelShow")
                        .setMessageListVisibility("hide");

                // account.name is passed as the Gmail user id, as in every request in this class.
                Label createdLabel = gmail
                        .users()
                        .labels()
                        .create(account.name, content)
                        .execute();

                return createdLabel;
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                // Runs on the worker thread; afterwards onPostExecute still calls onSuccess with
                // null, so the listener sees both calls.
                listener.onError(e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Label label) {
            // Called on the main thread with the doInBackground result, which is the created label
            // or null.
            super.onPostExecute(label);

            if (listener != null) {
                listener.onSuccess(label);
            }
        }
    }

    /**
     * Deletes one label by id and reports true or false to the listener.
     */
    private static class DeleteLabelTask extends AsyncTask<Void, Void, Boolean> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;

        private String labelId;

        public DeleteLabelTask(Account account, Gmail gmail, String labelId, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.labelId = labelId;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (listener == null) {
                return false;
            }

            try {
                // The delete response has no body, so success is taken from the call returning
                // without an exception.
                gmail
                        .users()
                        .labels()
                        .delete(account.name, labelId)
                        .execute();

                return true;
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                listener.onError(e.toString());
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean isPass) {
            super.onPostExecute(isPass);

            if (listener != null) {
                // After an error the listener has already had onError and now gets
                // onSuccess(false).
                listener.onSuccess(isPass);
            }
        }
    }

    /**
     * Permanently deletes a list of messages in one request and reports true or false.
     */
    private static class DeleteMailListTask extends AsyncTask<Void, Void, Boolean> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;

        private List<String> messageIds;

        public DeleteMailListTask(Account account, Gmail gmail, List<String> messageIds, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.messageIds = messageIds;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (listener == null) {
                return false;
            }

            try {
                // All ids go in one request body, so the server handles the whole list as one
                // operation.
                BatchDeleteMessagesRequest content = new BatchDeleteMessagesRequest()
                        .setIds(messageIds);

                // batchDelete removes messages permanently instead of moving them to the trash.
                gmail
                        .users()
                        .messages()
                        .batchDelete(account.name, content)
                        .execute();

                return true;
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                listener.onError(e.toString());
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean isPass) {
            super.onPostExecute(isPass);

            if (listener != null) {
                listener.onSuccess(isPass);
            }
        }
    }

    /**
     * Lists the account's labels, then fetches each one in full through a batch so the listener
     * gets complete Label objects.
     */
    private static class GetLabelsTask extends AsyncTask<Void, Void, List<Label>> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;

        /**
         * Filled by batchCallback while batchRequest.execute() runs; doInBackground returns this
         * same list.
         */
        private List<Label> labels;

        public GetLabelsTask(Account account, Gmail gmail, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.listener = listener;

            labels = new ArrayList<>();
        }

        @Override
        protected List<Label> doInBackground(Void... voids) {
            if (listener == null) {
                return null;
            }

            try {
                // The list call gives the label ids that drive the per-label fetches below.
                ListLabelsResponse labelsResponse = gmail
                        .users()
                        .labels()
                        .list(account.name)
                        .execute();

                // One batch holds all per-label fetches so they travel in a single HTTP round
                // trip.
                BatchRequest batchRequest = gmail.batch();

                // Each queued get shares batchCallback, so every successful response lands in
                // labels.
                for (Label label : labelsResponse.getLabels()) {
                    gmail
                            .users()
                            .labels()
                            .get(account.name, label.getId())
                            .queue(batchRequest, batchCallback);
                }

                // Callbacks run during execute(), so labels is complete once this line returns.
                batchRequest.execute();

                return labels;
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                // Prefers the cause's message when the exception wraps one, otherwise reports the
                // exception text; the other tasks always report toString().
                listener.onError(e.getCause() != null ? e.getCause().getMessage() : e.toString());
            }

            return null;
        }

        // 라벨 정보 받아오는 콜백
        JsonBatchCallback<Label> batchCallback = new JsonBatchCallback<Label>() {
            // Failures are ignored, so a label whose fetch fails is simply missing. Example: 12
            // listed, 1 failed gives a list of 11.
            @Override
            public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders) throws IOException {}

            @Override
            public void onSuccess(Label label, HttpHeaders responseHeaders) throws IOException {
                // Adds in callback order, which need not match the order of the list response.
                labels.add(label);
            }
        };

        @Override
        protected void onPostExecute(List<Label> labels) {
            super.onPostExecute(labels);

            if (listener != null) {
                // Passes the filled list on success, or null after an error or when the list call
                // fails.
                listener.onSuccess(labels);
            }
        }
    }

    /**
     * Fetches one attachment body of a message and passes the MessagePartBody to the listener.
     */
    private static class GetMailAttachmentTask extends AsyncTask<Void, Void, MessagePartBody> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;

        private String messageId;
        private String attachmentId;

        public GetMailAttachmentTask(Account account, Gmail gmail, String messageId, String attachmentId, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.messageId = messageId;
            this.attachmentId = attachmentId;
            this.listener = listener;
        }

        @Override
        protected MessagePartBody doInBackground(Void... voids) {
            if (listener == null) {
                return null;
            }

            try {
                // The body data is handed on as the API returns it; this task does no decoding.
                MessagePartBody partBody = gmail
                        .users()
                        .messages()
                        .attachments()
                        .get(account.name, messageId, attachmentId)
                        .execute();

                return partBody;
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                listener.onError(e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(MessagePartBody partBody) {
            super.onPostExecute(partBody);

            if (listener != null) {
                listener.onSuccess(partBody);
            }
        }
    }

    /**
     * Fetches a single message by id and passes it to the listener.
     */
    private static class GetMailDetailTask extends AsyncTask<Void, Void, Message> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;

        private String messageId;

        public GetMailDetailTask(Account account, Gmail gmail, String messageId, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.messageId = messageId;
            this.listener = listener;
        }

        @Override
        protected Message doInBackground(Void... voids) {
            if (listener == null) {
                return null;
            }

            try {
                // No format is set on the request, so the API's default message format is
                // returned.
                Message message = gmail
                        .users()
                        .messages()
                        .get(account.name, messageId)
                        .execute();

                return message;
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                listener.onError(e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Message mailDetail) {
            super.onPostExecute(mailDetail);

            if (listener != null) {
                listener.onSuccess(mailDetail);
            }
        }
    }

    /**
     * Lists one page of messages for given labels and an optional filter, fetches each message in
     * full, and returns them with the next page token.
     */
    private static class GetMailListTask extends AsyncTask<Void, Void, GmailMailListObject> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;

        private List<String> labelIds;
        /**
         * Boxed from the long parameter so it can be passed to setMaxResults.
         */
        private Long maxResults;
        private String pageToken;
        private String filterType;

        /**
         * Filled by batchCallback during batchRequest.execute(); returned inside the
         * GmailMailListObject.
         */
        private List<Message> messages;

        public GetMailListTask(Account account, Gmail gmail, List<String> labelIds, long maxResults, String pageToken, String filterType, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.labelIds = labelIds;
            this.listener = listener;
            this.maxResults = maxResults;
            // The caller uses "0" for the first page, which is sent as no token at all. Example:
            // "0" leads to the branch without setPageToken; "abc" is sent as is.
            this.pageToken = "0".equals(pageToken) ? null : pageToken;
            this.filterType = filterType;

            messages = new ArrayList<>();
        }

        @Override
        protected GmailMailListObject doInBackground(Void... voids) {
            if (listener == null) {
                return null;
            }

            try {
                ListMessagesResponse listMessagesResponse;
                String query = "";
                // filterType must parse as an integer; a null or non-numeric value throws
                // NumberFormatException, which the IOException handler does not catch. Example:
                // "2" gives query is:starred.
                switch (Integer.parseInt(filterType)) {
                    case 1:
                        query = "is:unread";
                        break;
                    case 2:
                        query = "is:starred";
                        break;
                    case 3:
                        query = "has:attachment";
                        break;
                    default:
                        // Any other number means no filter, and an empty query matches everything
                        // in the given labels.
                        query = "";
                }

                // The two branches differ only in whether the list request gets setPageToken.
                if (pageToken == null) {
                    // maxResults caps how many ids this page lists, and so how many sub-requests
                    // are queued below.
                    listMessagesResponse = gmail
                            .users()
                            .messages()
                            .list(account.name)
                            .setLabelIds(labelIds)
                            .setMaxResults(maxResults)
                            .setQ(query)
                            .execute();
                } else {
                    listMessagesResponse = gmail
                            .users()
                            .messages()
                            .list(account.name)
                            .setLabelIds(labelIds)
                            .setMaxResults(maxResults)
                            .setPageToken(pageToken)
                            .setQ(query)
                            .execute();
                }

                // When getMessages() is null, both fields of the result are null rather than empty. Callers
                // must handle a null message list and a null second value.
                if (listMessagesResponse.getMessages() == null) {
                    return new GmailMailListObject(null, null);
                }

                // All message fetches go into one batch so the full list needs one extra round
                // trip instead of one per message.
                BatchRequest batchRequest = gmail.batch();

                // One sub-request per listed entry, keyed by its getId() value. All of them share
                // batchCallback.
                for (Message message : listMessagesResponse.getMessages()) {
                    gmail
                            .users()
                            .messages()
                            .get(account.name, message.getId())
                            .queue(batchRequest, batchCallback);
                }

                // Callbacks run inside execute(), so messages is complete once it returns.
                batchRequest.execute();

                // messages holds the fetched entries in callback order. A failed fetch makes
                // onFailure throw, which is reported through onError below.
                return new GmailMailListObject(listMessagesResponse.getNextPageToken(), messages);
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                listener.onError(e.toString());
            }

            return null;
        }

        // 전체 메일 정보 받아오는 콜백
        JsonBatchCallback<Message> batchCallback = new JsonBatchCallback<Message>() {
            @Override
            public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders) throws IOException {
                // Turning the batch error into an IOException lets it leave execute() and reach
                // the catch block, so the whole list fails rather than coming back short.
                throw new IOException(e.getMessage());
            }

            @Override
            public void onSuccess(Message message, HttpHeaders responseHeaders) throws IOException {
                // Only successful fetches are added; entries come in callback order.
                messages.add(message);
            }
        };

        @Override
        protected void onPostExecute(GmailMailListObject gmailMailListObject) {
            super.onPostExecute(gmailMailListObject);

            // Gets the list object, a GmailMailListObject holding nulls when nothing matched, or
            // null after an error.
            if (listener != null) {
                listener.onSuccess(gmailMailListObject);
            }
        }
    }

    /**
     * Fetches every label in full so the listener can read unread counts from the Label objects.
     */
    private static class GetUnreadCount extends AsyncTask<Void, Void, List<Label>> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;
        /**
         * Filled by batchCallback during batchRequest.execute() and returned as the result.
         */
        private List<Label> labels;

        public GetUnreadCount(Account account, Gmail gmail, GmailNetworkListener listener){
            this.account = account;
            this.gmail = gmail;
            this.listener = listener;

            labels = new ArrayList<>();
        }

        @Override
        protected List<Label> doInBackground(Void... voids) {
            if (listener == null) {
                return null;
            }

            try {
                // Lists all labels of the account; no label is filtered out here.
                ListLabelsResponse labelsResponse = gmail
                        .users()
                        .labels()
                        .list(account.name)
                        .execute();

                BatchRequest batchRequest = gmail.batch();

                // One get per label id; each response reaches batchCallback.
                for (Label label : labelsResponse.getLabels()) {
                    gmail
                            .users()
                            .labels()
                            .get(account.name, label.getId())
                            .queue(batchRequest, batchCallback);
                }

                // All callbacks have run once execute() returns.
                batchRequest.execute();

                return labels;
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                // Unlike GetLabelsTask, this always reports the exception text, even when a cause
                // is present.
                listener.onError(e.toString());
            }

            return null;
        }

        // 라벨 정보 받아오는 콜백
        JsonBatchCallback<Label> batchCallback = new JsonBatchCallback<Label>() {
            // Failed label fetches are dropped, so the list can hold fewer labels than the account
            // has.
            @Override
            public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders) throws IOException {}

            @Override
            public void onSuccess(Label label, HttpHeaders responseHeaders) throws IOException {
                labels.add(label);
            }
        };

        @Override
        protected void onPostExecute(List<Label> labels) {
            super.onPostExecute(labels);

            if (listener != null) {
                // The listener gets the list, or null after an error.
                listener.onSuccess(labels);
            }
        }
    }

    /**
     * Searches all of the account's mail by subject or sender, fetches each hit in full, and
     * returns them with the next page token.
     */
    private static class SearchMailListTask extends AsyncTask<Void, Void, GmailMailListObject> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;

        private String searchType;
        private String keyword;

        /**
         * Filled by batchCallback during the batch and returned in the result.
         */
        private List<Message> messages;

        public SearchMailListTask(Account account, Gmail gmail, String searchType, String keyword, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.searchType = searchType;
            this.keyword = keyword;

            messages = new ArrayList<>();
            this.listener = listener;
        }

        @Override
        protected GmailMailListObject doInBackground(Void... voids) {
            if (listener == null) {
                return null;
            }

            try {
                String query = "";

                // searchType must parse as an integer, or NumberFormatException escapes the
                // IOException handler. The keyword is quoted, so a keyword with spaces stays one
                // term. Example: type 1 with keyword report gives "subject:"report" OR "report"",
                // and type 2 gives "from:"report"". Any other type leaves the query empty, which
                // applies no search filter.
                switch (Integer.parseInt(searchType)) {
                    case 1:  // 제목 또는 전체
                        query = "subject:\"" + keyword + "\" OR \"" + keyword + "\"";
                        break;
                    case 2:  // 보낸 사람
                        query = "from:\"" + keyword + "\"";
                        break;
                }

                // No label, page token or maxResults is set, so this searches all labels and
                // returns the first page at the API's default size.
                ListMessagesResponse messagesResponse = gmail
                        .users()
                        .messages()
                        .list(account.name)
                        .setQ(query)
                        .execute();

                // No hits gives a result whose token and list are both null, not an empty list.
                if (messagesResponse.getMessages() == null) {
                    return new GmailMailListObject(null, null);
                }

                // Each hit's full message is fetched in one batch, the same way GetMailListTask
                // does it.
                BatchRequest batchRequest = gmail.batch();

                // Sub-requests are keyed by each hit's id and share batchCallback.
                for (Message message : messagesResponse.getMessages()) {
                    gmail
                            .users()
                            .messages()
                            .get(account.name, message.getId())
                            .queue(batchRequest, batchCallback);
                }

                batchRequest.execute();

                // A failed message fetch makes onFailure throw, which is reported through onError
                // below.
                return new GmailMailListObject(messagesResponse.getNextPageToken(), messages);
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                listener.onError(e.toString());
            }

            return null;
        }

        // 전체 메일 정보 받아오는 콜백
        JsonBatchCallback<Message> batchCallback = new JsonBatchCallback<Message>() {
            @Override
            public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders) throws IOException {
                // Throwing here aborts the batch, so any failed fetch makes the whole search fail.
                throw new IOException(e.getMessage());
            }

            @Override
            public void onSuccess(Message message, HttpHeaders responseHeaders) throws IOException {
                // Successful fetches are collected in callback order.
                messages.add(message);
            }
        };

        @Override
        protected void onPostExecute(GmailMailListObject gmailMailListObject) {
            super.onPostExecute(gmailMailListObject);

            if (listener != null) {
                listener.onSuccess(gmailMailListObject);
            }
        }
    }

    /**
     * Builds a MIME message from a MailDetailObject and saves it as a Gmail draft, passing the
     * draft's message back.
     */
    private static class SendDraftMailTask extends AsyncTask<Void, Void, Message> {
        private Account account;
        private Gmail gmail;
        private MailDetailObject mailDetail;
        private GmailNetworkListener listener;

        public SendDraftMailTask(Account account, Gmail gmail, MailDetailObject mailDetail, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.mailDetail = mailDetail;
            this.listener = listener;
        }

        @Override
        protected Message doInBackground(Void... voids) {
            if (listener == null) {
                return null;
            }

            try {
                // buildMessage returns null when there is no sender.
                Message msg = buildMessage(mailDetail);

                Draft draft = new Draft();
                // The draft wraps the raw message built above; the message is the draft's only
                // content set here.
                draft.setMessage(msg);

                // drafts().create returns a Draft; only its embedded Message is passed on.
                return gmail.users().drafts().create(account.name, draft).execute().getMessage();
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                listener.onError(e.toString());
            } catch (MessagingException e) {
                // Covers address parsing and MIME building errors, which are reported the same way
                // as I/O errors.
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                listener.onError(e.toString());
            }
            return null;
        }

        /**
         * Serializes the MIME message and stores it URL-safe Base64 encoded in the raw field, the
         * form the Gmail API takes for a complete message.
         */
        private static Message toRawMessage(MimeMessage email) throws IOException, MessagingException {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Writing the message is also where attachment files are read, so file errors surface
            // here.
            email.writeTo(buffer);
            // URL-safe encoding is used because the raw field takes base64url text, not standard
            // Base64.
            String encodedEmail = Base64.encodeBase64URLSafeString(buffer.toByteArray());
            Message message = new Message();
            message.setRaw(encodedEmail);
            return message;
        }

        /**
         * Returns null when sender is null. Any address whose email is
         * exactly "" is left out. Example: with one blank To recipient, the draft has no To header
         * at all.
         */
        private static Message buildMessage(MailDetailObject mail) throws MessagingException, IOException{
            if(mail.sender == null) {
                return null;
            }

            // 메시지 생성
            Properties props = new Properties();
            // The session only supplies defaults for building the MIME message; no mail transport
            // is used, since delivery goes through the Gmail API.
            Session session = Session.getDefaultInstance(props, null);
            MimeMessage email = new MimeMessage(session);

            email.setSubject(mail.subject);
            // A blank sender email leaves the From header unset instead of failing on an empty
            // address.
            if(!mail.sender.email.equals(""))
                email.setFrom(new InternetAddress(mail.sender.email));
            //주소 리스트 루프로 Recipient 에 추가
            for(AccountObject account : mail.recipients){
                // Blank To entries are skipped, so a draft may have no recipients at all.
                if(!account.email.equals(""))
                    email.addRecipient(javax.mail.Message.RecipientType.TO, new InternetAddress(account.email));
            }

            // ccRecipients and bccRecipients must be non-null lists; an empty one adds nothing.
            if(mail.ccRecipients.size() > 0) {
                for (AccountObject account : mail.ccRecipients) {
                    if(!account.email.equals(""))
                        email.addRecipient(javax.mail.Message.RecipientType.CC, new InternetAddress(account.email));
                }
            }

            if(mail.bccRecipients.size() > 0) {
                for (AccountObject account : mail.bccRecipients) {
                    if(!account.email.equals(""))
                        email.addRecipient(javax.mail.Message.RecipientType.BCC, new InternetAddress(account.email));
                }
            }

            // Without attachments the body is the whole message; with attachments it becomes the
            // first part of a multipart.
            if(0 == mail.attachments.size()) {
                // Draft bodies are always sent as UTF-8 HTML, whatever content type the
                // MailDetailObject holds.
                email.setContent(mail.content.body, "text/html; charset=UTF-8");
            } else {
                MimeBodyPart part   = new MimeBodyPart();
                part.setContent(mail.content.body, "text/html; charset=UTF-8");
                // A default MimeMultipart is multipart/mixed, holding the body first and then one
                // part per attachment in list order.
                Multipart multiPart = new MimeMultipart();
                multiPart.addBodyPart(part);
                MimeBodyPart attachement;
                for(MailAttachmentObject attachment : mail.attachments) {
                    attachement = new MimeBodyPart();
                    // The file is only read when the message is written in toRawMessage, so a
                    // missing or unreadable file fails there.
                    attachement.setDataHandler(new DataHandler(new FileDataSource(attachment.file)));
                    // fileName sets the attachment name the recipient sees, independent of the
                    // local file's name.
                    attachement.setFileName(attachment.fileName);
                    multiPart.addBodyPart(attachement);
                }
                email.setContent(multiPart);
            }
            // The raw Base64 form is what drafts().create takes in the Draft's message.
            return toRawMessage(email);
        }

        @Override
        protected void onPostExecute(Message message) {
            super.onPostExecute(message);

            if (listener != null) {
                // The listener gets the draft's message, or null after an error.
                listener.onSuccess(message);
            }
        }
    }

    /**
     * Builds a MIME message from a MailDetailObject and sends it through Gmail, passing the sent
     * Message to the listener.
     */
    private static class SendMailTask extends AsyncTask<Void, Void, Message> {
        private Account account;
        private Gmail gmail;
        private MailDetailObject mailDetail;
        private GmailNetworkListener listener;

        public SendMailTask(Account account, Gmail gmail, MailDetailObject mailDetail, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.mailDetail = mailDetail;
            this.listener = listener;
        }

        @Override
        protected Message doInBackground(Void... voids) {
            if (listener == null) {
                return null;
            }

            try {
                Message msg = buildMessage(mailDetail);
                // send returns the stored Message resource, not the raw content that was sent.
                return gmail.users().messages().send(account.name, msg).execute();
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                // UnsupportedEncodingException from building named addresses is an IOException, so
                // it is reported here.
                listener.onError(e.toString());
            } catch (MessagingException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                // Malformed addresses throw AddressException, a MessagingException, and land here.
                listener.onError(e.toString());
            }
            return null;
        }

        /**
         * Same encoding as in SendDraftMailTask: MIME bytes as URL-safe Base64 in the raw field.
         */
        private static Message toRawMessage(MimeMessage email) throws IOException, MessagingException {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            email.writeTo(buffer);
            String encodedEmail = Base64.encodeBase64URLSafeString(buffer.toByteArray());
            Message message = new Message();
            message.setRaw(encodedEmail);
            return message;
        }


        /**
         *	MailDetailObject를 Gmail Message로 변환함
         */
        private static Message buildMessage(MailDetailObject mail) throws MessagingException, IOException{
            // Requires at least one recipient and a non-null sender, or null is returned.
            if(mail.recipients.size() == 0 || mail.sender == null) {
                return null;
            }

            // 메시지 생성
            Properties props = new Properties();
            // Used only to build the MIME message; the Gmail API does the delivery.
            Session session = Session.getDefaultInstance(props, null);
            MimeMessage email = new MimeMessage(session);

            email.setSubject(mail.subject);
            // Unlike the draft builder, the sender's display name is included, and blank emails
            // are not skipped.
            email.setFrom(new InternetAddress(mail.sender.email, mail.sender.name));
            //주소 리스트 루프로 Recipient 에 추가
            for(AccountObject account : mail.recipients){
                // Every To entry is added with its display name; none is filtered out.
                email.addRecipient(javax.mail.Message.RecipientType.TO, new InternetAddress(account.email, account.name));
            }

            // ccRecipients and bccRecipients must be non-null; an empty list adds nothing.
            if(mail.ccRecipients.size() > 0) {
                for (AccountObject account : mail.ccRecipients) {
                    email.addRecipient(javax.mail.Message.RecipientType.CC, new InternetAddress(account.email, account.name));
                }
            }

            if(mail.bccRecipients.size() > 0) {
                for (AccountObject account : mail.bccRecipients) {
                    email.addRecipient(javax.mail.Message.RecipientType.BCC, new InternetAddress(account.email, account.name));
                }
            }

            if(0 == mail.attachments.size()) {
                // The content type comes from the MailDetailObject, so plain text or HTML both
                // pass through unchanged.
                email.setContent(mail.content.body, mail.content.contentType);
            } else {
                MimeBodyPart part   = new MimeBodyPart();
                part.setContent(mail.content.body, mail.content.contentType);
                Multipart multiPart = new MimeMultipart();
                // The body part goes first, then each attachment part in list order.
                multiPart.addBodyPart(part);
                MimeBodyPart attachement;
                for(MailAttachmentObject attachment : mail.attachments) {
                    attachement = new MimeBodyPart();
                    // The file is read only when toRawMessage writes the message, so file errors
                    // surface there.
                    attachement.setDataHandler(new DataHandler(new FileDataSource(attachment.file)));
                    attachement.setFileName(attachment.fileName);
                    multiPart.addBodyPart(attachement);
                }
                email.setContent(multiPart);
            }
            // The encoded message is what messages().send takes.
            return toRawMessage(email);
        }

        @Override
        protected void onPostExecute(Message message) {
            super.onPostExecute(message);

            if (listener != null) {
                listener.onSuccess(message);
            }
        }
    }

    /**
     * Moves each listed message to the trash through one batch and passes the trashed Message
     * resources to the listener.
     */
    private static class TrashMailListTask extends AsyncTask<Void, Void, List<Message>> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;

        private List<String> messageIds;

        /**
         * Filled by batchCallback with each successfully trashed message and returned as the
         * result.
         */
        private List<Message> messages;

        public TrashMailListTask(Account account, Gmail gmail, List<String> messageIds, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.messageIds = messageIds;
            this.listener = listener;

            messages = new ArrayList<>();
        }

        @Override
        protected List<Message> doInBackground(Void... voids) {
            if (listener == null) {
                return null;
            }

            try {
                BatchRequest batchRequest = gmail.batch();

                // One trash sub-request per id; ids are not checked for duplicates or emptiness
                // here.
                for (String messageId : messageIds) {
                    gmail
                            .users()
                            .messages()
                            .trash(account.name, messageId)
                            .queue(batchRequest, batchCallback);
                }

                // Callbacks run inside execute(), so messages is complete when it returns.
                batchRequest.execute();

                // The list can be shorter than messageIds when some trash calls failed. Example: 3
                // ids with 1 failure gives 2 messages.
                return messages;
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                listener.onError(e.toString());
            }

            return null;
        }

        // 휴지통으로 이동된 메일 정보 받아오는 콜백
        JsonBatchCallback<Message> batchCallback = new JsonBatchCallback<Message>() {
            // Failed trash calls are ignored, so the listener cannot tell which ids failed except
            // by comparing counts.
            @Override
            public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders) throws IOException { }

            @Override
            public void onSuccess(Message message, HttpHeaders responseHeaders) throws IOException {
                messages.add(message);
            }
        };

        @Override
        protected void onPostExecute(List<Message> messages) {
            super.onPostExecute(messages);

            if (listener != null) {
                listener.onSuccess(messages);
            }
        }
    }

    /**
     * Renames a label by sending a full label resource with the new name to labels().update.
     */
    private static class UpdateLabelTask extends AsyncTask<Void, Void, Label> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;

        private String labelId;
        private String labelName;

        public UpdateLabelTask(Account account, Gmail gmail, String labelId, String labelName, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.labelId = labelId;
            this.labelName = labelName;
            this.listener = listener;
        }

        @Override
        protected Label doInBackground(Void... voids) {
            if (listener == null) {
                return null;
            }

            try {
                // update sends the whole resource, so on each rename both visibility settings are
                // set to these fixed values.
                Label content = new Label()
                        .setId(labelId)
                        .setName(labelName)
                        .setLabelListVisibility("labelShow")
                        .setMessageListVisibility("hide");

                // Returns the label as the server stores it after the update.
                return gmail
                        .users()
                        .labels()
                        .update(account.name, labelId, content)
                        .execute();
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                listener.onError(e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Label label) {
            super.onPostExecute(label);

            if (listener != null) {
                listener.onSuccess(label);
            }
        }
    }

    /**
     * Adds and removes labels on a set of messages with one batchModify call and reports true or
     * false.
     */
    private static class UpdateMailLabelTask extends AsyncTask<Void, Void, Boolean> {
        private Account account;
        private Gmail gmail;
        private GmailNetworkListener listener;

        private List<String> messageIds;
        private List<String> addLabelIds;
        private List<String> removeLabelIds;

        public UpdateMailLabelTask(Account account, Gmail gmail, List<String> messageIds, List<String> addLabelIds, List<String> removeLabelIds, GmailNetworkListener listener) {
            this.account = account;
            this.gmail = gmail;
            this.messageIds = messageIds;
            this.addLabelIds = addLabelIds;
            this.removeLabelIds = removeLabelIds;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (listener == null) {
                return false;
            }

            try {
                // Both label lists go in the same request, so adding and removing happen in one
                // operation for all ids.
                BatchModifyMessagesRequest content = new BatchModifyMessagesRequest()
                        .setIds(messageIds)
                        .setAddLabelIds(addLabelIds)
                        .setRemoveLabelIds(removeLabelIds);

                gmail
                        .users()
                        .messages()
                        .batchModify(account.name, content)
                        .execute();

                // batchModify has no response body, so success is taken from the call finishing
                // without an exception.
                return true;
            } catch (IOException e) {
                PrintLog.printException(GmailNetwork.class.getCanonicalName(), e);
                listener.onError(e.toString());
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean isPass) {
            super.onPostExecute(isPass);

            if (listener != null) {
                // The listener gets true on success, or onError followed by onSuccess(false) after
                // an error.
                listener.onSuccess(isPass);
            }
        }
    }
}
