package com.brilalin.bizplay.collabo.retrofit.flow.callback

import io.reactivex.observers.DisposableSingleObserver
import org.json.JSONObject

/**
 * Observer of a FlowApiUtils request: a reply whose RSLT_CD is "0000" (or that has none) goes to
 * onSuccess; any other code, or a failed call, goes to onFailure with the message. The tag names
 * the request in logs; it may be null.
 */
class FlowDisposableSingleObserverCallback(
    private val listener: FlowDisposableSingleObserverListener?,
    private val tag: Any?
) : DisposableSingleObserver<String>() {

    override fun onSuccess(response: String) {
        val code = try {
            JSONObject(response).optString("RSLT_CD", "0000")
        } catch (e: Exception) {
            "0000"
        }
        if (code.isEmpty() || code == "0000") {
            listener?.onSuccess(response)
        } else {
            val message = try {
                JSONObject(response).optString("RSLT_MSG", code)
            } catch (e: Exception) {
                code
            }
            listener?.onFailure(message)
        }
        dispose()
    }

    override fun onError(e: Throwable) {
        listener?.onFailure(e.message ?: e.javaClass.simpleName)
        dispose()
    }
}
