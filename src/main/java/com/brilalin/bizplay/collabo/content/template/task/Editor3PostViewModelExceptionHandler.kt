/*
 * Routes uncaught coroutine failures back into the Editor3PostViewModel by starting a new
 * coroutine on its viewModelScope.
 */
package com.brilalin.bizplay.collabo.content.template.task

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class Editor3PostViewModelExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model:Editor3PostViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The failing context and exception are not passed on; the launched block comes only from
        // handleExceptionBlock(model).
        model.viewModelScope.launch(
            block = handleExceptionBlock(model)
        )
    }
}
