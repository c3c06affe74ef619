/*
 * Fetches one mail attachment's bytes off the UI thread, then either saves it or hands it to the
 * server. doInBackground picks a MIME type from the file extension and reads the account type from
 * MailManager to choose a decoder. An unknown extension is decoded into the public Downloads
 * folder. A known one is posted as a multipart form to the upload endpoint, and the URL in its
 * JSON reply is opened in BizBrowser. The filePath and mimeType fields, set in doInBackground,
 * tell onPostExecute whether to open the saved file.
 */
package com.brilalin.bizplay.collabo.mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.data.MailAttachmentObject;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadAsync extends AsyncTask<Object, Integer, Boolean> {

    /**
     * Held weakly so the task does not keep the activity alive; get() returns null once the
     * activity has been collected, and every UI call below goes through it.
     */
    private WeakReference<Activity> activityRef;

    private MailAttachmentObject attachment;
    /**
     * Sent unchanged as the UNIQUE_ID form field of the upload.
     */
    private String uniqueId;
    /**
     * Set in doInBackground and read in onPostExecute; it is nulled when the name fails the
     * Downloads path check, so nothing is opened.
     */
    private String filePath;
    /**
     * Stays null for unrecognised extensions, which selects the save-and-open path both in
     * doInBackground and in onPostExecute.
     */
    private String mimeType;

    public DownloadAsync(Activity activity,MailAttachmentObject attachment, String uniqueId) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.attachment = attachment;
        this.uniqueId = uniqueId;
    }

    @Override
    protected Boolean doInBackground(Object... objects) {
        try {
            // The raw attachment name is appended to the Downloads path here, before any check;
            // the check below decides whether this path may be written.
            filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + attachment.fileName;
            // One of the Mail TYPE_ constants; it decides both how the attachment is decoded and
            // which form body is built.
            int type = MailManager.getInstance().getAccount().TYPE ;
            // Upper-casing makes the extension tests case-blind, so "report.Pdf" becomes
            // "REPORT.PDF" and matches ".PDF".
            String upperFileName = attachment.fileName.toUpperCase();
            // These tests match the extension at the end of the upper-cased name. They run in
            // order and the first hit wins, so "XLS_NOTES.PDF" gets the PDF type.
            if (upperFileName.endsWith(".XLS") || upperFileName.endsWith(".XLSX"))
                mimeType = "application/vnd.ms-excel";
            else if (upperFileName.endsWith(".PPT") || upperFileName.endsWith(".PPTX"))
                mimeType = "application/vnd.ms-powerpoint";
            else if (upperFileName.endsWith(".DOC") || upperFileName.endsWith(".DOCX"))
                mimeType = "application/msword";
            else if (upperFileName.endsWith(".HWP"))
                mimeType = "application/haansofthwp";
            else if (upperFileName.endsWith(".PDF"))
                mimeType = "application/pdf";
            else if (upperFileName.endsWith(".PNG") || upperFileName.endsWith(".JPG") || upperFileName.endsWith(".JPEG") || upperFileName.endsWith(".GIF") || upperFileName.endsWith(".BMP"))
                mimeType = "image/*";
            else if (upperFileName.endsWith(".TXT"))
                mimeType = "text/*";
            else
                mimeType = null;

            // Unknown types are saved to Downloads; known types are uploaded and opened in the browser
            if(mimeType == null) {
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File target = new File(downloadDir, attachment.fileName);
                // Canonical paths resolve ".." and links, so a name such as "../x" lands outside
                // Downloads and is refused. The appended separator stops a sibling folder such as
                // "Downloads2" from passing the prefix test.
                if (!target.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                    filePath = null;
                    // Caught by the outer handler, which returns false, so onPostExecute shows
                    // DOWN_MSG_003.
                    throw new IOException("Invalid attachment file name");
                }
                // A type outside the three constants writes no file, yet the task still returns
                // true.
                switch (type) {
                    case Mail.TYPE_PLAIN: {
                        synchronized (this) {
                            File file = new File(filePath);
                            // Passing false truncates any existing file of the same name rather
                            // than appending to it.
                            FileOutputStream writer = new FileOutputStream(file, false);
                            try {
                                // For TYPE_PLAIN the path field carries base64 text. Malformed
                                // input makes Android's decoder throw IllegalArgumentException,
                                // which ends in a false result.
                                byte[] decoded = Base64.decode(attachment.path, Base64.DEFAULT);
                                writer.write(decoded);
                                writer.flush();
                            } finally {
                                // Closed in finally so the stream is released even when decoding
                                // or writing throws.
                                writer.close();
                            }
                        }
                        break;
                    }
                    case Mail.TYPE_BASE64: {
                        synchronized (this) {
                            File file = new File(filePath);
                            FileOutputStream writer = new FileOutputStream(file, false);
                            try {
                                // For TYPE_BASE64 the same path field is decoded with the Google
                                // API client's Base64 instead of Android's.
                                byte[] decoded = com.google.api.client.util.Base64.decodeBase64(attachment.path);
                                writer.write(decoded);
                                writer.flush();
                            } finally {
                                writer.close();
                            }
                        }
                        break;
                    }
                    case Mail.TYPE_ENCODED: {
                        synchronized (this) {
                            File file = new File(filePath);
                            FileOutputStream writer = new FileOutputStream(file, false);

                            try {
                                // For TYPE_ENCODED the base64 text comes from the content stream,
                                // not from path.
                                String encodedText = IOUtils.toString(attachment.content, "UTF-8");
                                // Line breaks are stripped before decoding, so "QUJD\r\nREVG"
                                // becomes "QUJDREVG".
                                encodedText = encodedText.replaceAll("[\r\n]" ,"");
                                byte decoded[] = Base64.decode(encodedText, Base64.DEFAULT);

                                writer.write(decoded);
                                writer.flush();
                            } finally {
                                writer.close();
                            }
                        }

                        break;
                    }
                    default:
                        break;
                }
            } else {
                // Stays null for any other type; Request.Builder.post then rejects the null body,
                // and the outer catch returns false.
                MultipartBody body = null;

                switch (type) {
                    case Mail.TYPE_PLAIN: {
                        // Each branch differs only in how the FILE bytes are decoded; the user id
                        // and RGSN_DTTM come from BizPref, and ITEM_SEQ_NO is sent empty.
                        body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("USER_ID", BizPref.Config.getUserId(activityRef.get()))
                                .addFormDataPart("RGSN_DTTM", BizPref.Config.getRgsnDttm(activityRef.get()))
                                .addFormDataPart("FILE", attachment.fileName, RequestBody.create(MediaType.parse(mimeType), Base64.decode(attachment.path, Base64.DEFAULT)))
                                .addFormDataPart("ITEM_SEQ_NO","")
                                .addFormDataPart("UNIQUE_ID", uniqueId)
                                .build();
                        break;
                    }
                    case Mail.TYPE_BASE64: {

                        body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("USER_ID", BizPref.Config.getUserId(activityRef.get()))
                                .addFormDataPart("RGSN_DTTM", BizPref.Config.getRgsnDttm(activityRef.get()))
                                .addFormDataPart("FILE", attachment.fileName, RequestBody.create(MediaType.parse(mimeType), com.google.api.client.util.Base64.decodeBase64(attachment.path)))
                                .addFormDataPart("ITEM_SEQ_NO","")
                                .addFormDataPart("UNIQUE_ID", uniqueId)
                                .build();
                        break;
                    }
                    case Mail.TYPE_ENCODED: {
                        String encodedText = IOUtils.toString(attachment.content, "UTF-8");
                        encodedText = encodedText.replaceAll("[\r\n]" ,"");

                        byte decoded[] = Base64.decode(encodedText, Base64.DEFAULT);
                        body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("USER_ID", BizPref.Config.getUserId(activityRef.get()))
                                .addFormDataPart("RGSN_DTTM", BizPref.Config.getRgsnDttm(activityRef.get()))
                                .addFormDataPart("FILE", attachment.fileName, RequestBody.create(MediaType.parse(mimeType), decoded))
                                .addFormDataPart("ITEM_SEQ_NO","")
                                .addFormDataPart("UNIQUE_ID", uniqueId)
                                .build();
                        break;
                    }
                    default:
                        break;
                }

                // The endpoint name is appended with no separator added, so the stored server URL
                // has to end in a slash.
                String server = BizPref.Config.getServerUrl(activityRef.get());

                Request request = new Request.Builder()
                        .url(server + "FLOW_UPLOAD_C001.jct")
                        .header("User-Agent", "Mozilla/5.0 (Linux; U; Android 2.1; en-us; sdk Build/ERD79) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17")
                        .header("Content-Type", "multipart/form-data")
                        .post(body)
                        .build();

                // enqueue returns at once, so doInBackground returns true before the server
                // replies. The upload's outcome is reported only by these callbacks, and
                // onPostExecute opens nothing here because mimeType is set.
                OkHttpClientUtils.getClient().newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        UIUtils.CollaboToast.makeText(activityRef.get(), R.string.DOWN_MSG_003, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        if (response.isSuccessful()) {
                            // The reply body is URL-decoded before JSON parsing; the expected
                            // shape is an object whose FILE_REC array holds a FILE_DOWN_URL in its
                            // first element.
                            String responseBody = URLDecoder.decode(response.body().string(), "UTF-8");
                            JSONArray subject = new JSONArray();
                            try {
                                JSONObject result = new JSONObject(responseBody);
                                // A missing or null FILE_REC falls through with no browser and no
                                // message.
                                if (!result.isNull("FILE_REC")) {
                                    JSONArray array = result.getJSONArray("FILE_REC");
                                    // isNull(0) is also true for an empty array, so an empty
                                    // FILE_REC shows the failure toast.
                                    if (!array.isNull(0)) {
                                        String url = array.getJSONObject(0).getString("FILE_DOWN_URL");
                                        Intent intent = new Intent(activityRef.get(), BizBrowser.class);
                                        intent.putExtra("URL", url);
                                        intent.putExtra("FID", "mailAttachment");
                                        activityRef.get().startActivity(intent);
                                    } else {
                                        UIUtils.CollaboToast.makeText(activityRef.get(), R.string.DOWN_MSG_003, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (Exception e) {
                                // JSON errors and a null activity from the weak reference both end
                                // up here as a logged failure toast.
                                com.brilalin.sws.comm.debug.PrintLog.printException(getClass().getCanonicalName(), e);
                                UIUtils.CollaboToast.makeText(activityRef.get(), R.string.DOWN_MSG_003, Toast.LENGTH_LONG).show();
                            }

                        } else {
                            // Only the failure path closes the body explicitly; on success,
                            // string() has already consumed and closed it.
                            response.body().close();
                            UIUtils.CollaboToast.makeText(activityRef.get(), R.string.DOWN_MSG_003, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Any failure in path checking, decoding or request building lands here, and
            // onPostExecute turns it into a toast.
            com.brilalin.sws.comm.debug.PrintLog.printException(getClass().getCanonicalName(), e);
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // false means doInBackground threw; a failed upload reply never reaches this method.
        if (!result)
            UIUtils.CollaboToast.makeText(activityRef.get(), R.string.DOWN_MSG_003, Toast.LENGTH_LONG).show();

        // Only the save path is opened; filePath is null only after a rejected name, and that case
        // has already returned false.
        if(result && mimeType == null && filePath != null)
        CommonUtil.openFile(activityRef.get(), filePath);
    }
}
