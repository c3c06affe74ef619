package com.brilalin.bizplay.collabo.chatting.socket

/**
 * Socket payload USER0001: a new message in a room (the room and its last messages).
 */
class USER0001 {
    var CHATTING_ROOM_SRNO: String = ""
    var MSG_REC: List<MSG_RECORD>? = null
}
