/*
 * Opens the editor event-source connection for a query through the repository, and lets any
 * IOException from connect reach the caller.
 */
package com.domain.usecase.gpt

import com.domain.repository.EditorEventSourceRepository

import java.io.IOException

import javax.inject.Inject

class ConnectEventSourceUseCase @Inject constructor(
    private val eventSourceRepository: EditorEventSourceRepository
){
    @Throws(IOException::class)
    suspend operator fun invoke(query: String) = eventSourceRepository.connect(query)
}
