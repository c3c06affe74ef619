/*
 * Handles a successful routine post update by first logging the returned records, then emitting
 * the finish-update event.
 */
package com.brilalin.bizplay.collabo.content.post

import com.data.remote.dto.routine.ResponseRoutinePostSrno
import com.ui.screen.routine.RoutineLogger
import com.ui.screen.routine.WriteRoutineEventState

suspend inline fun EditPost3ViewModel.onUpdateRoutinePostSuccess(rec:List<ResponseRoutinePostSrno>?) {
    RoutineLogger.log("updateRoutineSetting Success : ", rec, "QRT")
    eventFlow.emit(WriteRoutineEventState.FinishUpdateRoutinePost)
}
