/*
 * Sends one FLOW_EMPL_R001 request per call, built from the stored user id and registration time,
 * the search word, and the page number and size read from the caller's Pagination. The reply's
 * record cursor is walked from its first row to the end. Each row is copied into a new
 * EMPL_R001_RECORD, and the list is posted to emplResponse together with NEXT_YN. On a server
 * error nothing is posted; only the pagination's loading flag is cleared.
 */
package com.brilalin.bizplay.collabo.chatting.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMPL_R001_RECORD
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_EMPL_R001
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES

/**
 * People search of the chat search screen: a page of employees matching a word
 * (FLOW_EMPL_R001), delivered through [getEmplResponse].
 */
class ChattingSearchListViewModel : ViewModel() {

    /**
     * Holds only the latest page: each reply replaces it, so joining pages is left to the
     * observer.
     */
    private val emplResponse = MutableLiveData<RESPONSE_FLOW_EMPL_R001>()

    fun getEmplResponse(): LiveData<RESPONSE_FLOW_EMPL_R001> = emplResponse

    fun searchEmployees(activity: Activity, searchWord: String, pagination: Pagination) {
        val req = TX_FLOW_EMPL_R001_REQ(activity, "FLOW_EMPL_R001")
        req.setUserId(BizPref.Config.getUserId(activity))
        req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity))
        req.setSearchWord(searchWord)
        req.setPageNo(pagination.pageNo)
        req.setPageSize(pagination.pageSize)
        ComTran(activity, object : BizInterfaceAdapter() {
            override fun msgTrRecv(trCode: String, data: Any) {
                val res = TX_FLOW_EMPL_R001_RES(activity, data, trCode)
                val rec = res.getEmplRec()
                val records = ArrayList<EMPL_R001_RECORD>()
                rec.moveFirst()
                // moveNext at the end of each pass is what moves the cursor toward isEOR; without
                // it the loop would not end.
                while (!rec.isEOR()) {
                    val record = EMPL_R001_RECORD()
                    record.USER_ID = rec.getUserId()
                    record.RGSN_DTTM = rec.getRgsnDttm()
                    record.PRFL_PHTG = rec.getPhotoUrl()
                    record.FLNM = rec.getUserName()
                    record.CMNM = rec.getCompanyName()
                    record.CLPH_NO = rec.getCellphone()
                    record.CLPH_NTNL_CD = rec.getClphNtnlCd()
                    record.DVSN_NM = rec.getDvsnNm()
                    record.JBCL_NM = rec.getJobPosition()
                    record.RSPT_NM = rec.getDutyName()
                    record.EML = rec.getEmail()
                    record.FLOW_USER_YN = rec.getFlowUserYn()
                    records.add(record)
                    rec.moveNext()
                }
                val response = RESPONSE_FLOW_EMPL_R001()
                response.NEXT_YN = res.getNextYn()
                response.EMPL_REC = records
                emplResponse.value = response
            }

            // The only write to pagination here; a success leaves its loading flag as the caller
            // set it, and msgTrFail is not overridden.
            override fun msgTrError(trCode: String) {
                pagination.setLoading(false)
            }
        }).sendRequest("FLOW_EMPL_R001", req.getSendMessage(), false)
    }
}
