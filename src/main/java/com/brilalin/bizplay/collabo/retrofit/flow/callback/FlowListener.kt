package com.brilalin.bizplay.collabo.retrofit.flow.callback

/** Result of a FlowApiUtils call: the request with the reply, or the request with the failure text. */
interface FlowListener {
    fun onSuccess(request: Any?, response: Any?)
    fun onFailure(request: Any?, code: String?)
}
