package com.brilalin.bizplay.collabo.retrofit.flow

import android.content.Context
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_SCHD_ATD_U001
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Gateway requests through [FlowRetrofit]: a request object named REQUEST_<message id> goes as the
 * message's REQ_DATA (its fields under their own UPPER_SNAKE names), in the same JSONData form field
 * that ComTran sends; the reply comes back URL-decoded on the main thread.
 */
object FlowApiUtils {

    private const val CNTS_CRTC_KEY = "YOUR_CNTS_CRTC_KEY"
    private const val REQUEST_PREFIX = "REQUEST_"

    /** The message as the gateway takes it: {API_KEY, CNTS_CRTC_KEY, REQ_DATA} as JSON text. */
    @JvmStatic
    fun addCommonData(context: Context, request: Any, apiKey: String): String {
        val json = JSONObject()
        json.put("API_KEY", apiKey)
        json.put("CNTS_CRTC_KEY", CNTS_CRTC_KEY)
        json.put("REQ_DATA", JSONObject(Gson().toJson(request)))
        return json.toString()
    }

    /** Sends the request; the message id is the request class's name after "REQUEST_". */
    @JvmStatic
    fun request(context: Context, request: Any): Single<String> {
        val apiKey = request.javaClass.simpleName.removePrefix(REQUEST_PREFIX)
        val jsonData = URLEncoder.encode(addCommonData(context, request, apiKey), "UTF-8")
        return FlowRetrofit.getInstance().service
            .post(BizPref.Config.getServerUrl(context), Conf.userAgent, jsonData)
            .map { URLDecoder.decode(it, "UTF-8") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** FLOW_SCHD_ATD_U001: the attendees added to and removed from a schedule post; the listener gets the reply text or the failure. */
    @JvmStatic
    fun updateScheduleAttendee(context: Context, request: REQUEST_FLOW_SCHD_ATD_U001, listener: FlowListener) {
        request(context, request).subscribe(
            { reply -> listener.onSuccess(request, reply) },
            { error -> listener.onFailure(request, error.message) }
        )
    }
}
