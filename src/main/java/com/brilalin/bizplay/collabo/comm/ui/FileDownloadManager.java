package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Downloads an attached file into the device's Downloads folder through the system download
 * manager (progress and completion show in the notification bar).
 */
public class FileDownloadManager {

    /** Starts the download of the file; returns the download id, or -1 when it cannot start. */
    public long download(Activity activity, AttachFileItem file) {
        try {
            String url = UIUtils.getFileUrl(activity, file.getFileUrl());
            if (TextUtils.isEmpty(url)) {
                UIUtils.CollaboToast.makeText(activity, R.string.DOWN_MSG_001, Toast.LENGTH_SHORT).show();
                return -1;
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(file.getFileName());
            request.addRequestHeader("User-Agent", Conf.USER_AGENT);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file.getFileName());
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            long id = manager.enqueue(request);
            UIUtils.CollaboToast.makeText(activity, R.string.DOWN_MSG_000, Toast.LENGTH_SHORT).show();
            return id;
        } catch (Exception e) {
            PrintLog.printException("FileDownloadManager", e);
            return -1;
        }
    }

    /** Files (by serial number) whose download into the Downloads folder is running (FileDownloadCoroutine). */
    private static final java.util.Set<String> DOWNLOADING = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    public void markDownloading(String fileSrno) {
        DOWNLOADING.add(fileSrno);
    }

    public void markFinished(String fileSrno) {
        DOWNLOADING.remove(fileSrno);
    }
}
