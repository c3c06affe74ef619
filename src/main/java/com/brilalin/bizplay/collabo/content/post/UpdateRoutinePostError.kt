/*
 * Writes a failed routine post update, with its throwable, to the file log.
 */
package com.brilalin.bizplay.collabo.content.post

import com.data.repository.file.FileLogger

suspend inline fun EditPost3ViewModel.onUpdateRoutinePostError(throwable: Throwable) {
    FileLogger.log("updateRoutineSetting Error : ", throwable, "QRT")
}
