/*
 * Holds the view mode chosen on the select screen and sends a chosen mode to the server as
 * FLOW_VIEW_TYPE_U001. The reply is turned into a result code that the screen observes.
 */
package com.brilalin.bizplay.collabo.content

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_VIEW_TYPE_U001
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import org.json.JSONObject

/**
 * State of DetailViewModeSelect: the chosen post view mode of the project and the result code of
 * the last FLOW_VIEW_TYPE_U001 update ("0000" when stored).
 */
class DetailViewModeSelectViewModel : ViewModel() {

    val viewType = MutableLiveData("")

    val resultCode = MutableLiveData("")

    fun setViewType(type: String?) {
        // A null mode becomes the empty string, so observers never receive null.
        viewType.value = type ?: ""
    }

    fun requestUpdateViewType(context: Context, collaboSrno: String, type: String) {
        val request = REQUEST_FLOW_VIEW_TYPE_U001(
            BizPref.Config.getUserId(context),
            BizPref.Config.getRgsnDttm(context),
            collaboSrno,
            type
        )
        // The request object only carries the values; the JSON body with these four keys is what
        // is actually sent, under the request's API key.
        val message = JSONObject()
            .put("USER_ID", request.USER_ID)
            .put("RGSN_DTTM", request.RGSN_DTTM)
            .put("COLABO_SRNO", request.COLABO_SRNO)
            .put("VIEW_TYPE", request.VIEW_TYPE)
        // A new ComTran with its own callback is built per call, so each update reports its own
        // reply; setting the same code twice still notifies LiveData observers.
        val comTran = ComTran(context, object : BizInterfaceAdapter() {
            override fun msgTrRecv(trCode: String, data: Any?) {
                resultCode.value = ComTran.SUCCESS_CODE
            }

            override fun msgTrError(trCode: String) {
                resultCode.value = "ERROR"
            }
        })
        comTran.sendRequest(request.API_KEY, message.toString(), true)
    }
}
