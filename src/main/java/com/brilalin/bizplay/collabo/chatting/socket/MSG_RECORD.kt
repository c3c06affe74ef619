package com.brilalin.bizplay.collabo.chatting.socket

/**
 * Last message of a room as a socket USER0001 payload carries it.
 */
class MSG_RECORD {
    var CNTN: String = ""
    var RGSR_ID: String = ""
    var RGSR_USE_INTT_ID: String = ""
    var RGSR_NM: String = ""
    var RGSR_CORP_NM: String = ""
    var RGSR_DVSN_NM: String = ""
    var RGSN_DTTM: String = ""
    var MSG_GB: String = ""
    var PREVIEW_CNTN: String = ""
    var PREVIEW_GB: String = ""
    var PREVIEW_IMG: String = ""
    var PREVIEW_LINK: String = ""
    var PREVIEW_TTL: String = ""
    var PREVIEW_TYPE: String = ""
    var PREVIEW_VIDEO: String = ""
    var CONVT_DTTM: String = ""
}
