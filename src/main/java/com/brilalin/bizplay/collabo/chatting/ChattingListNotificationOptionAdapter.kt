/*
 * An empty subclass of BizInterfaceAdapter that adds no members.
 */
package com.brilalin.bizplay.collabo.chatting

import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter

class ChattingListNotificationOptionAdapter : BizInterfaceAdapter() {
}
