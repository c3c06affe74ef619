package com.brilalin.bizplay.collabo.retrofit.flow.data

/**
 * A page of chat rooms (COLABO2_CHAT_LIST_R001).
 */
class RESPONSE_COLABO2_CHAT_LIST_R001 {
    var NEXT_YN: String = ""
    var LIST_REC: List<CHAT_LIST_ITEM> = ArrayList()
}
