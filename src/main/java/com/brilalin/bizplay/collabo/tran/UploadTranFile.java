package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a reply with its photos and files: each photo or file of the device is first uploaded to
 * the server (a multipart POST of uploadCode, e.g. FLOW_UPLOAD_C001, with USER_ID, RGSN_DTTM and
 * FILE; the answer's FILE_REC names the stored file), off the main thread; then the attachments go
 * with the reply as IMG_ATCH_REC and ATCH_REC (ATCH_SRNO, name, size, address), and the reply goes
 * through the screen's ComTran so its answer reaches the screen's msgTrRecv. Files already on the
 * server (picked from the project's files) keep their ATCH_SRNO. On a failure the progress dialog
 * closes and the listener clears the form.
 */
public class UploadTranFile {

    private static final String TAG = "UploadTranFile";

    public interface UploadTranFileListener {
        void clearReplyForm();
    }

    private final Activity activity;
    private final UIUtils.ReplyDialog replyDialog;
    private final UploadTranFileListener listener;

    public UploadTranFile(Activity activity, UIUtils.ReplyDialog replyDialog, UploadTranFileListener listener) {
        this.activity = activity;
        this.replyDialog = replyDialog;
        this.listener = listener;
    }

    public void uploadRemarkCreate(ComTran comTran, TX_COLABO2_REMARK_C101_REQ request, String uploadCode,
                                   ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files) {
        uploadThen(uploadCode, photos, files, (imageRecords, fileRecords) -> {
            request.setImageRecords(imageRecords);
            request.setFileRecords(fileRecords);
            comTran.sendRequest("COLABO2_REMARK_C101", request.getSendMessage(), false);
        });
    }

    /** The reply's text and attachments as edited; plainUpdateJson is the reply as it was sent for editing. */
    public void uploadRemarkUpdate(ComTran comTran, TX_COLABO2_REMARK_U101_REQ request, String uploadCode,
                                   ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files, JSONObject plainUpdateJson) {
        uploadThen(uploadCode, photos, files, (imageRecords, fileRecords) -> {
            request.setImageRecords(imageRecords);
            request.setFileRecords(fileRecords);
            comTran.sendRequest("COLABO2_REMARK_U101", request.getSendMessage(), false);
        });
    }

    private interface Send {
        void send(JSONArray imageRecords, JSONArray fileRecords) throws Exception;
    }

    /** Uploads the device's photos and files on a worker thread, then sends on the main thread. */
    private void uploadThen(String uploadCode, ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files, Send send) {
        new Thread(() -> {
            try {
                JSONArray imageRecords = toImageRecords(uploadCode, photos);
                JSONArray fileRecords = toFileRecords(uploadCode, files);
                activity.runOnUiThread(() -> {
                    try {
                        send.send(imageRecords, fileRecords);
                    } catch (Exception e) {
                        fail(e);
                    }
                });
            } catch (Exception e) {
                activity.runOnUiThread(() -> fail(e));
            }
        }, TAG).start();
    }

    private JSONArray toImageRecords(String uploadCode, ArrayList<PhotoFileItem> photos) throws Exception {
        JSONArray records = new JSONArray();
        for (PhotoFileItem photo : photos) {
            JSONObject rec = new JSONObject();
            if (photo.isLocal() && !TextUtils.isEmpty(photo.getPath())) {
                File file = new File(photo.getPath());
                rec = upload(uploadCode, file.getName(), photo.getImageMimeType(), new FileInputStream(file));
            } else {
                rec.put("ATCH_SRNO", photo.getFileId());
                rec.put("FILE_NM", photo.getFileName());
                rec.put("FILE_SIZE", photo.getFileSize());
                rec.put("ATCH_URL", photo.getUrl());
            }
            records.put(rec);
        }
        return records;
    }

    private JSONArray toFileRecords(String uploadCode, ArrayList<AttachFileItem> files) throws Exception {
        JSONArray records = new JSONArray();
        for (AttachFileItem file : files) {
            JSONObject rec = new JSONObject();
            if (!file.isUploaded() && TextUtils.isEmpty(file.getAttachSrno()) && (file.getUri() != null || !TextUtils.isEmpty(file.getPath()))) {
                InputStream in = file.getUri() != null
                        ? activity.getContentResolver().openInputStream(file.getUri())
                        : new FileInputStream(file.getPath());
                rec = upload(uploadCode, file.getFileName(), file.getMimeType(), in);
            } else {
                rec.put("ATCH_SRNO", file.getAttachSrno());
                rec.put("FILE_NM", file.getFileName());
                rec.put("FILE_SIZE", String.valueOf(file.getFileSize()));
                rec.put("ATCH_URL", TextUtils.isEmpty(file.getFileUrl()) ? file.getPath() : file.getFileUrl());
            }
            records.put(rec);
        }
        return records;
    }

    /** One file to the server; its record as the reply carries it (ATCH_SRNO, RAND_KEY, FILE_NM, FILE_SIZE, ATCH_URL). */
    private JSONObject upload(String uploadCode, String fileName, String mimeType, InputStream in) throws Exception {
        JSONObject file = postFile(activity, uploadCode, fileName, mimeType, in);
        JSONObject rec = new JSONObject();
        rec.put("ATCH_SRNO", file.optString("ATCH_SRNO"));
        rec.put("RAND_KEY", file.optString("RAND_KEY"));
        rec.put("FILE_NM", file.optString("FILE_NM", fileName));
        rec.put("FILE_SIZE", file.optString("FILE_SIZE"));
        rec.put("ATCH_URL", file.optString("FILE_DOWN_URL"));
        return rec;
    }

    /**
     * Posts one file to the upload code (multipart USER_ID, RGSN_DTTM, FILE) and returns the stored
     * file's record, the first of the reply's FILE_REC. Blocks: call it off the main thread.
     */
    public static JSONObject postFile(Context context, String uploadCode, String fileName, String mimeType, InputStream in) throws Exception {
        byte[] data;
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            data = bytes.toByteArray();
        }
        MediaType type = MediaType.parse(TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("USER_ID", BizPref.Config.getUserId(context))
                .addFormDataPart("RGSN_DTTM", BizPref.Config.getRgsnDttm(context))
                .addFormDataPart("FILE", fileName, RequestBody.create(data, type))
                .build();
        Request request = new Request.Builder()
                .url(BizPref.Config.getServerUrl(context) + uploadCode + ".jct")
                .post(body)
                .build();
        try (Response response = OkHttpClientUtils.getClient().newCall(request).execute()) {
            JSONObject result = new JSONObject(URLDecoder.decode(response.body().string(), "UTF-8"));
            JSONArray uploaded = result.optJSONArray("FILE_REC");
            if (!response.isSuccessful() || uploaded == null || uploaded.length() == 0) {
                throw new IllegalStateException("Upload failed: " + result.optString("RSLT_MSG"));
            }
            return uploaded.getJSONObject(0);
        }
    }

    private void fail(Exception e) {
        PrintLog.printException(TAG, e);
        if (replyDialog != null) {
            replyDialog.dismiss();
        }
        listener.clearReplyForm();
    }
}
