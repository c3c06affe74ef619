package com.brilalin.bizplay.collabo.retrofit.flow.data

/**
 * A page of employees (FLOW_EMPL_R001).
 */
class RESPONSE_FLOW_EMPL_R001 {
    var NEXT_YN: String = ""
    var EMPL_REC: List<EMPL_R001_RECORD> = ArrayList()
}
