package com.brilalin.bizplay.collabo

import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST

/**
 * Which attached files the in-app viewer may open, by extension and the company's deploy
 * settings: a hwpx file only when VIEWER_HWPX is on; no file whose extension FILE_EXTENSION_BLOCK
 * lists (comma-separated, without dots).
 */
class FileExtensionFilter {
    /** Callers that hold the filter as a value (FileExtensionFilter.INSTANCE) ask it the same. */
    fun isAllowed(fileName: String?, deployList: FUNC_DEPLOY_LIST?): Boolean = Companion.isAllowed(fileName, deployList)

    companion object {
        @JvmField
        val INSTANCE = FileExtensionFilter()

        fun isHwpx(fileName: String?): Boolean = extensionOf(fileName) == "hwpx"

        fun isAllowed(fileName: String?, deployList: FUNC_DEPLOY_LIST?): Boolean {
            val extension = extensionOf(fileName)
            if (extension == "hwpx" && deployList?.VIEWER_HWPX.isNullOrEmpty()) {
                return false
            }
            return !UIUtils.isBlockedExtension(extension, deployList?.FILE_EXTENSION_BLOCK.orEmpty())
        }

        private fun extensionOf(fileName: String?): String {
            val name = fileName.orEmpty()
            val dot = name.lastIndexOf('.')
            return if (dot < 0) "" else name.substring(dot + 1).lowercase()
        }
    }
}
