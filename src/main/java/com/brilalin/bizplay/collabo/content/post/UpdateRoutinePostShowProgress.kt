/*
 * Emits the show-progress event on the view model's event flow.
 */
package com.brilalin.bizplay.collabo.content.post

import com.ui.screen.routine.WriteRoutineEventState

suspend inline fun EditPost3ViewModel.emitShowProgress() {
    eventFlow.emit(WriteRoutineEventState.ShowProgress)
}
