package com.ui.screen.note.model

/**
 * Each value equals its constant name; changing a value changes the key everywhere it is read or
 * written.
 */
object NoteConst {

    const val HTML_CNTN: String        = "HTML_CNTN"
    const val FILE_REC: String         = "FILE_REC"            // 첨부 파일
    const val TITLE: String            = "TITLE"               // 프롬프트 타이틀
    const val PROC: String             = "PROC"                // 현재 페이지 상태
    const val CC_USER: String          = "CC_USER"             // 참조자
    const val RECEIVED_USER: String    = "RECEIVED_USER"       // 수신자
    const val MESSAGE_SRNO: String     = "MESSAGE_SRNO"        // 현재 메세지 번호
    const val PREV_MESSAGE_SRNO: String    = "PREV_MESSAGE_SRNO"   // 답장 원문 번호
    const val PREV_MESSAGE_DETAIL: String   = "PREV_MESSAGE_DETAIL" // 답장 원문
}
