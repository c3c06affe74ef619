package com.brilalin.bizplay.collabo.retrofit.flow.callback

/** Result of a gateway request made through FlowApiUtils: the raw reply, or the failure text. */
interface FlowDisposableSingleObserverListener {
    fun onSuccess(response: String)
    fun onFailure(message: String)
}
