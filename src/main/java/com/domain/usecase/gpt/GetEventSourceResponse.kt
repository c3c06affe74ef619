/*
 * Hands callers the repository's Flow of event-source responses as it is. The use case adds no
 * mapping, filtering or dispatcher of its own.
 */
package com.domain.usecase.gpt

import com.data.dto.sse.ResponseEventSource
import com.domain.repository.EditorEventSourceRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetEventSourceResponse @Inject constructor(
    private val eventSourceRepository: EditorEventSourceRepository
) {
    operator fun invoke(): Flow<ResponseEventSource> {
        return eventSourceRepository.getEventFlow()
    }
}
