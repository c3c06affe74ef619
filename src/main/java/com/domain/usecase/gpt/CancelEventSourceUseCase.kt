/*
 * Exposes cancelling the editor event source as a callable use case that delegates to the
 * repository.
 */
package com.domain.usecase.gpt

import com.domain.repository.EditorEventSourceRepository

import javax.inject.Inject

class CancelEventSourceUseCase @Inject constructor(
    private val eventSourceRepository: EditorEventSourceRepository
){
    operator fun invoke() = eventSourceRepository.cancel()
}
