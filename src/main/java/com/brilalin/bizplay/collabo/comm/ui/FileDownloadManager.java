package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Downloads an attached file into the device's Downloads/FLOW folder through FileDownloadCoroutine
 * (progress in the notification bar); a finished or already present file is opened. Keeps the set
 * of files whose download is running.
 */
public class FileDownloadManager {

    /** Starts the download of the file; false when it cannot start (no address, or already running). */
    public boolean download(Activity activity, AttachFileItem file) {
        try {
            String url = UIUtils.getFileUrl(activity, file.getFileUrl());
            if (TextUtils.isEmpty(url)) {
                UIUtils.CollaboToast.makeText(activity, R.string.DOWN_MSG_001, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (DOWNLOADING.contains(file.getFileId())) {
                UIUtils.CollaboToast.makeText(activity, R.string.DOWN_MSG_000, Toast.LENGTH_SHORT).show();
                return false;
            }
            // FileDownloadCoroutine makes only the last folder level.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
            new FileDownloadCoroutine(activity, url, file.getFileName(), file.getFileId(), FormatUtil.toInt(file.getFileSize()),
                    false, new FileDownloadCoroutine.Callback() {
                @Override
                public void onDownloadResult(boolean isExist, String filePath, String fileName, int notificationId) {
                    CommonUtil.openFile(activity, filePath);
                }

                @Override
                public void onDownloadError(int notificationId) {
                    UIUtils.CollaboToast.makeText(activity, R.string.DOWN_MSG_003, Toast.LENGTH_SHORT).show();
                }
            }).start();
            UIUtils.CollaboToast.makeText(activity, R.string.DOWN_MSG_000, Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            PrintLog.printException("FileDownloadManager", e);
            return false;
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
