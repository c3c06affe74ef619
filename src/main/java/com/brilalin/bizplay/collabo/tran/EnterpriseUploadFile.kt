/*
 * Uploads editor photos and other attachments to the server's FLOW_FILE_UPLOAD address.
 * uploadEditorFiles walks both lists on a new thread. upload posts each file and returns the first
 * FILE_REC record. The collected arrays then go to the callback.
 */
package com.brilalin.bizplay.collabo.tran

import android.content.Context
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils
import com.brilalin.sws.comm.debug.PrintLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The enterprise edition's upload of editor attachments: each photo and file is posted as a
 * multipart FLOW_FILE_UPLOAD to the server; the callback gets the FILE_REC records of the photos
 * and of the other files (empty arrays for what failed). Runs on the caller's thread.
 */
class EnterpriseUploadFile(private val context: Context) {

    fun uploadEditorFiles(
        photoFiles: ArrayList<PhotoFileItem>,
        otherFiles: ArrayList<AttachFileItem>,
        callback: (JSONArray, JSONArray) -> Unit
    ) {
        // The callback is invoked on this started thread, not on the caller's, so code that
        // touches views has to move back to the main thread itself.
        Thread {
            val photos = JSONArray()
            val files = JSONArray()
            // Photos are uploaded before other files, one at a time. A null result is skipped, so
            // each array holds only successful records in input order, and either array may be
            // empty.
            photoFiles.forEach { upload(it.path, it.imageMimeType)?.let { rec -> photos.put(rec) } }
            otherFiles.forEach { upload(it.fileUrl, it.mimeType)?.let { rec -> files.put(rec) } }
            callback(photos, files)
        }.start()
    }

    private fun upload(path: String, mimeType: String): JSONObject? {
        return try {
            val file = File(path)
            // The form carries USER_ID and RGSN_DTTM from stored config and the file under UPLOAD;
            // a mime string that does not parse gives a null media type.
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("USER_ID", BizPref.Config.getUserId(context))
                .addFormDataPart("RGSN_DTTM", BizPref.Config.getRgsnDttm(context))
                .addFormDataPart("UPLOAD", file.name, file.asRequestBody(mimeType.toMediaTypeOrNull()))
                .build()
            // All trailing slashes are cut and one is added back, so a stored base with or without
            // a final slash both give base/FLOW_FILE_UPLOAD.
            val base = BizPref.Config.getServerUrl(context).trimEnd('/')
            val request = Request.Builder().url("$base/FLOW_FILE_UPLOAD").post(body).build()
            // This is a blocking call; use closes the response once the body has been read.
            OkHttpClientUtils.getClient().newCall(request).execute().use { response ->
                val reply = JSONObject(response.body?.string() ?: "{}")
                // The HTTP status is not checked; a missing body parses as {}, and a reply without
                // a non-empty FILE_REC gives null.
                reply.optJSONArray("FILE_REC")?.optJSONObject(0)
            }
        } catch (e: Exception) {
            // Any failure, such as a missing file, a network error or a reply that is not JSON, is
            // logged and gives null, so that item is left out.
            PrintLog.printException(EnterpriseUploadFile::class.java.canonicalName, e)
            null
        }
    }
}
