/*
 * Downloads one file over HTTP into a FLOW folder under the public Downloads directory, shows
 * progress in a status-bar notification and reports the result through Callback. start launches a
 * coroutine on the main thread that posts a 0% notification. On the IO dispatcher it then makes
 * the folder, checks that the target path stays inside it and runs downloadToFile. Back on the
 * main thread, onDownloadStatus acts on the result. downloadState carries that result between the
 * two threads, and the Activity is held only weakly, so notification updates are skipped once it
 * is gone.
 */
package com.brilalin.bizplay.collabo.comm.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils
import com.brilalin.sws.comm.debug.PrintLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.BufferedInputStream
import java.io.File
import java.io.RandomAccessFile
import java.lang.ref.WeakReference

class FileDownloadCoroutine(
    activity        : Activity,
    fileURL         : String,
    fileName        : String,
    fileSrno        : String,
    fileSize        : Int,
    isImage         : Boolean,
    listener        : Callback?
) {
    /**
     * Result codes returned by downloadToFile and read by onDownloadStatus; any other value,
     * including the initial -1, is treated as a failure.
     */
    private val statusFailed  = 0 // 다운로드 실패
    /**
     * A path relative to the public storage root, resolved through
     * getExternalStoragePublicDirectory each time it is used.
     */
    private val downloadPath  = Environment.DIRECTORY_DOWNLOADS + "/FLOW" // 다운로드 경로
    private val statusDone    = 1 // 성공
    private val statusExists  = 2 // 이미 존재하는 파일

    private val client by lazy {
        OkHttpClientUtils.getClient()
    }

    private val fileDownloadManager by lazy {
        FileDownloadManager()
    }

    private var downloadState = -1 // 초기값 -1 이 받으면 안됨

    private var weakReference : WeakReference<Activity> = WeakReference(activity)

    private var fileURL = fileURL // 파일 url
    private var fileName = fileName // 파일명
    private var fileSrno = fileSrno // 일련번호
    private var fileSize = fileSize // 파일크기
    /**
     * Example: a fileSize of 1234567 gives notification id 34567.
     */
    private var notificationId = fileSize % 100000 // 노티아이디
    private var callback = listener // 콜백

    interface Callback {
        // isExist - 이미 파일이 존재하는 경우 -> 존재하지만 다운로드를 누른경우 존재하니 열리게만함
        fun onDownloadResult(isExist: Boolean, filePath : String, fileName : String, notificationId : Int)
        // 다운로드 실패
        fun onDownloadError(notificationId : Int)
    }

    // 채널아이디(고정)
    private val channelId : String = "CHANNEL_NOTI_STATUS_BAR"

    // 푸시관련 build
    private lateinit var builder: NotificationCompat.Builder
    // 푸시관련 매니저
    private lateinit var manager : NotificationManagerCompat

    /**
     * builder and manager are set only if the Activity is still reachable here; updateProgress and
     * showInitialProgress also check the reference, so they skip those fields when it is gone.
     */
    init {
        weakReference.get()?.let {
            // 푸시 빌더
            builder = NotificationCompat.Builder(it, channelId)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setAutoCancel(true)

            // 푸시 매니저
            manager = NotificationManagerCompat.from(it)
        }
    }

    // 결과 콜백
    private fun onDownloadStatus(downloadStatus: Int) {
        if (downloadStatus == statusDone) {
            // 1. 완료 진동
            val v = weakReference.get()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // [API 26 이상] VibrationEffect 객체를 사용 (Oreo: 26)
                v?.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                // [API 26 미만] 구형 기기 대응 (deprecated 되었지만 호환성을 위해 사용)
                @Suppress("DEPRECATION")
                v?.vibrate(300)
            }

            // 2. 다운로드 큐 상태 변경
            fileDownloadManager.markFinished(fileSrno)

            // 3. 콜백 전달
            callback?.let {
                // Rebuilds the same path that start wrote to, from the public directory plus
                // fileName.
                val filePath = Environment.getExternalStoragePublicDirectory(downloadPath).toString() + "/" + this.fileName
                it.onDownloadResult(false, filePath, this.fileName, notificationId)
            }
        }
        else if (downloadStatus == statusExists) {
            // The queue is not marked finished here, because downloadToFile returns statusExists
            // before it calls markDownloading.
            callback?.let {
                val filePath = Environment.getExternalStoragePublicDirectory(downloadPath).toString() + "/" + this.fileName
                it.onDownloadResult(true, filePath, this.fileName, notificationId)
            }
        } else {
            // 다운로드 큐 상태 변경
            fileDownloadManager.markFinished(fileSrno)

            // This covers statusFailed and also a downloadState still at -1.
            callback?.onDownloadError(notificationId)
        }
    }

    /*
        다운로드 메소드
     */
    private fun downloadToFile(
        downloadFileUrl: String,
        existLocalFile: File
    ): Int {
        try {
            val existsFileSize = existLocalFile.length()
            // A declared size of 0 fails before the local file is touched.
            if (fileSize == 0) return statusFailed
            // A local file whose length equals the declared size counts as already downloaded,
            // e.g. fileSize 2048 and a 2048-byte file. start creates an empty file first, so a new
            // download has length 0 and continues.
            if (fileSize.toLong() == existsFileSize) return statusExists

            // 다운로드 중
            fileDownloadManager.markDownloading(fileSrno)

            // 파일 초기화
            if (existLocalFile.exists())
                // Clears any partial content from an earlier run; a complete file has already
                // returned statusExists above.
                existLocalFile.delete()

            existLocalFile.createNewFile()

            // 다운로드 실행
            val request = Request.Builder()
                .url(downloadFileUrl)
                .addHeader("User-Agent", Conf.userAgent)
                .build()

            // execute blocks until the response arrives, which is why start calls this method
            // inside Dispatchers.IO.
            val response = client.newCall(request).execute()

            // use closes the response on every path. A non-success status returns statusFailed and
            // leaves the empty file in place.
            return response.use { if (response != null && response.isSuccessful) {
                // stream 처리
                val outputStream = RandomAccessFile(existLocalFile, "rw")
                outputStream.use {

                var downloaded  = 0L // 다운로드 바이트 개수 초기화
                var lastPercent = 0 // 랜딩 전 %
                var index       = 0 // 인덱스 제어

                outputStream.seek(0L)

                // Reads in chunks of 100 KiB.
                val buffer = ByteArray(100 * 1024)
                val inputStream =  BufferedInputStream(response.body!!.byteStream())

                var read = inputStream.read(buffer)

                while (read != -1) {
                    // 다운로드 누적 계산
                    outputStream.write(buffer, 0, read)
                    downloaded += read

                    // 인덱스 처리 다운로드 처리
                    if (index % 3 == 0) {
                        // Progress is measured against the declared fileSize, not the response
                        // length; e.g. 51200 of 102400 bytes gives 50.
                        val progress = (100 * downloaded / fileSize).toInt()

                        // The notification is updated only on every third read, and only when the
                        // percent is a multiple of 3 that has not been shown yet; so 50 is skipped
                        // and 51 is posted once.
                        if (progress % 3 == 0 && lastPercent != progress) {
                            lastPercent = progress
                            // 푸시로 %에따른 로딩바 처리
                            updateProgress(progress)
                        }
                    }

                    read = inputStream.read(buffer)
                    index++
                }
                }

                response.body!!.close()
                // 종료
                statusDone
            } else {
                statusFailed
            } }
        } catch (e : Exception) {
            // Any exception, such as a bad URL or an I/O error, maps to statusFailed; bytes
            // already written stay in the file.
            e.printStackTrace()
            return statusFailed
        }
    }

    /*
        로딩바 진행 신호
     */
    private fun updateProgress(progress: Int) {
        // This runs on the IO thread from the read loop. Reusing notificationId replaces the
        // existing notification instead of stacking new ones.
        weakReference.get()?.let {
            builder.setContentText(it.getString(R.string.COMM_A_045, progress.toString()))// 진행률 표시
                .setProgress(100, progress, false)

            manager.notify(notificationId, builder.build())
        }
    }

    /*
        로딩바 초기진행
     */
    @SuppressLint("StringFormatInvalid")
    public fun showInitialProgress() {
        // start calls this on the main thread before the download begins.
        weakReference.get()?.let {
            // 초기 상태에서도 퍼센트 텍스트를 보여주도록 설정
            val msg = it.getString(R.string.COMM_A_045, "0") // 초기값 0%

            builder.setContentText(msg)
                .setProgress(100, 0, false) // 0% 부터 시작

            manager.notify(notificationId, builder.build())
        }
    }

    private fun isInsideDirectory(directory: File, file: File): Boolean {
        // The separator is appended so that a sibling such as FLOW2 does not match the FLOW
        // prefix. Canonical paths resolve ".." and symlinks, so a fileName like "../x" resolves
        // outside the folder and gives false.
        val basePath = directory.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    public fun start() {
        try {
            PrintLog.log("sds", "start // launch")
            // GlobalScope is not bound to the Activity lifecycle, so the download keeps running
            // after it closes. The surrounding try only covers the launch call, not failures
            // inside the coroutine.
            GlobalScope.launch(Dispatchers.Main) {
                PrintLog.log("sds", "start // onPreExecute")
                showInitialProgress()
                withContext(Dispatchers.IO) {
                    // 폴더 확인
                    if (!Environment.getExternalStoragePublicDirectory(downloadPath).exists()) {
                        // mkdir creates only the last folder level.
                        Environment.getExternalStoragePublicDirectory(downloadPath).mkdir()
                    }

                    // file 생성
                    val downloadDirectory = Environment.getExternalStoragePublicDirectory(downloadPath)
                    val absolutePath = downloadDirectory.path
                    // fileName is joined to the path without checks, which is why the containment
                    // check below is needed.
                    val ofile = File("$absolutePath/$fileName")
                    if (!isInsideDirectory(downloadDirectory, ofile)) {
                        downloadState = statusFailed
                    } else {
                        if (!ofile.exists() || !ofile.canExecute()) {
                            // createNewFile leaves an existing file unchanged, so this step only
                            // makes sure the file exists before downloadToFile reads its length.
                            ofile.createNewFile()
                        }

                        PrintLog.log("sds", "start // downloadFileFromUrl 1 // downloadState >> " + downloadState)
                        downloadState = downloadToFile(
                            fileURL,
                            ofile
                        )
                    }

                    PrintLog.log("sds", "start // downloadFileFromUrl 2 // downloadState >> " + downloadState)
                }
                PrintLog.log("sds", "start // onPostExecute // downloadState >> " + downloadState)
                // Runs back on Dispatchers.Main after the IO block has assigned downloadState.
                onDownloadStatus(downloadState) // 콜백 전달
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }
}
