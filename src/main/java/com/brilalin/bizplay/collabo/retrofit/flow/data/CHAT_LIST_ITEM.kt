/*
 * Holds one room record as plain strings, counts and the _YN fields included, so callers parse
 * them themselves. Each field starts as an empty string, so a key the reply leaves out reads as ""
 * rather than null when the object is built through its no-argument constructor.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

/**
 * One chat room of the room list (a record of COLABO2_CHAT_LIST_R001): the room, the user's settings for it and its last message.
 */
class CHAT_LIST_ITEM {
    var ROOM_SRNO: String = ""
    var ROOM_GB: String = ""
    var ROOM_NM: String = ""
    var ROOM_KIND: String = ""
    var ROOM_CHAT_SRNO: String = ""
    /**
     * A count held as text; convert it before any arithmetic or comparison.
     */
    var NOT_READ_CNT: String = ""
    var PUSH_ALAM_YN: String = ""
    var PIN_YN: String = ""
    var SENDIENCE_CNT: String = ""
    var SENDIENCE_PHTG: String = ""
    var CHATBOT_ID: String = ""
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
    var LEAVE_YN: String = ""
    var COLABO_SRNO: String = ""
    var BOMB_MODE_YN: String = ""
    var SET_BOMB_TIMER: String = ""
}
