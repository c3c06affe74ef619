package com.brilalin.bizplay.collabo.content.template.vote.model

import android.net.Uri
import java.io.File

/** A file to upload: its content uri and file, optional thumbnail, name, type, size and media details. */
data class S3FileInfo(
    val fileUri: Uri,
    val file: File,
    val fileName: String,
    val fileSize: String,
    val mimeType: String,
    val thumbFile: File? = null,
    val thumbName: String? = null,
    val width: String? = null,
    val height: String? = null,
    val voiceWaveform: String? = null,
    val playtime: String? = null,
)
