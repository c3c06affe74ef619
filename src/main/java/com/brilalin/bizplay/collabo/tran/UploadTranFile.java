package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;

import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends a reply with its photos and files: the attachments go with the reply as IMG_ATCH_REC and
 * ATCH_REC (name, size, address), and the reply goes through the screen's ComTran so its answer
 * reaches the screen's msgTrRecv. On a failure the progress dialog closes and the listener clears
 * the form.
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
        try {
            request.setImageRecords(toImageRecords(photos));
            request.setFileRecords(toFileRecords(files));
            comTran.sendRequest("COLABO2_REMARK_C101", request.getSendMessage(), false);
        } catch (Exception e) {
            fail(e);
        }
    }

    /** The reply's text and attachments as edited; plainUpdateJson is the reply as it was sent for editing. */
    public void uploadRemarkUpdate(ComTran comTran, TX_COLABO2_REMARK_U101_REQ request, String uploadCode,
                                   ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files, JSONObject plainUpdateJson) {
        try {
            request.setImageRecords(toImageRecords(photos));
            request.setFileRecords(toFileRecords(files));
            comTran.sendRequest("COLABO2_REMARK_U101", request.getSendMessage(), false);
        } catch (Exception e) {
            fail(e);
        }
    }

    private JSONArray toImageRecords(ArrayList<PhotoFileItem> photos) throws Exception {
        JSONArray records = new JSONArray();
        for (PhotoFileItem photo : photos) {
            JSONObject rec = new JSONObject();
            rec.put("FILE_NM", photo.getFileName());
            rec.put("FILE_SIZE", photo.getFileSize());
            rec.put("ATCH_URL", photo.getUrl());
            records.put(rec);
        }
        return records;
    }

    private JSONArray toFileRecords(ArrayList<AttachFileItem> files) throws Exception {
        JSONArray records = new JSONArray();
        for (AttachFileItem file : files) {
            JSONObject rec = new JSONObject();
            rec.put("FILE_NM", file.getFileName());
            rec.put("FILE_SIZE", String.valueOf(file.getFileSize()));
            rec.put("ATCH_URL", file.getFileUrl());
            records.put(rec);
        }
        return records;
    }

    private void fail(Exception e) {
        PrintLog.printException(TAG, e);
        if (replyDialog != null) {
            replyDialog.dismiss();
        }
        listener.clearReplyForm();
    }
}
