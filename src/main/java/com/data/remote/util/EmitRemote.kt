package com.data.remote.util

import kotlinx.coroutines.flow.FlowCollector

/** Emits the records of a gateway reply, one by one. */
suspend fun <T> FlowCollector<T>.emitRemote(response: BaseResponseK<T>) {
    response.respData.forEach { emit(it) }
}
