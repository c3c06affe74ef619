/*
 * Turns a participant response into a list of Suggestion values with an ALL entry first, and
 * forwards that list to the downstream collector.
 */
package com.brilalin.bizplay.collabo.content.template.task

import com.brilalin.bizplay.collabo.content.post.Suggestion
import com.brilalin.bizplay.collabo.content.read.data.ResponseColabo2SendienceR101
import com.brilalin.bizplay.collabo.content.read.data.toSuggestion
import kotlinx.coroutines.flow.FlowCollector

class Editor3PostViewModelParticipantCollector<T>(
    private val collector: FlowCollector<List<Suggestion>>,
    private val model:Editor3PostViewModel,
) :FlowCollector<T>{
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException for any other type. check throws
        // IllegalStateException when isResponseError reports an error. In either case nothing is
        // emitted.
        value as ResponseColabo2SendienceR101
        val ret = !model.isResponseError(
            resultCd = value.resultCd,
            resultMsg = value.resultMsg,
            debug = value.debug
        )
        check(ret)
        // Only the first respData element is read; an empty respData throws.
        val s = value.respData[0].SENDIENCE_REC
            .map { sendience ->
                sendience.toSuggestion()
            }
        // Example: two SENDIENCE_REC records yield three suggestions, with ALL (viewType 2) first.
        val result = listOf(
            Suggestion(
                usrKey = "ALL",
                userNm = "ALL",
                auth = "",
                pos = "",
                dept = "",
                viewType = 2
            )
        ).plus(s)
        collector.emit(result)
    }
}
