package com.brilalin.bizplay.collabo.comm.fcm.item

/**
 * One push as the app shows it: text, sender, the control code "TYPE|room|id" that routes its tap,
 * the push code and kind, alarm flag, send time (yyyyMMddHHmmssSSS), sound name and room.
 * subText is the line under the title: the sender name after its "X:" type prefix.
 */
class PushMessage {
    var message: String = ""
    var userId: String = ""
    var controlCode: String = ""
    var pushCode: String = ""
    var pushKind: String = ""
    var alarmYn: String = ""
    var sendTime: String = ""
    var sound: String = ""
    var roomSrno: String = ""
    var senderName: String = ""

    val subText: String
        get() = senderName.substringAfter(':')
}
