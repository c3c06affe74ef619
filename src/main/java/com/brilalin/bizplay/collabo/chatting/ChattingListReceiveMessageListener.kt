/*
 * Handles incoming socket events for the chat list and turns each one into an update of
 * ChattingListActivity. Every call is moved onto the UI thread, its first argument is read as a
 * JSONObject, and the CHAT_CODE string picks a branch. For USER0001 to USER0005 the event is acted
 * on only when its ROOM_SRNO equals the value from BizPref.Config.chattingRoomSrno, USER0007 and
 * USER0008 skip that check, and USER0006 does nothing. A matched payload is parsed into its typed
 * class with activity.jsonParser, kept in that code's field, and its CHATTING_ROOM_SRNO is handed
 * to the activity method for that case.
 */
package com.brilalin.bizplay.collabo.chatting

import android.text.TextUtils

import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.chatting.socket.USER0001
import com.brilalin.bizplay.collabo.chatting.socket.USER0002
import com.brilalin.bizplay.collabo.chatting.socket.USER0003
import com.brilalin.bizplay.collabo.chatting.socket.USER0004
import com.brilalin.bizplay.collabo.chatting.socket.USER0005
import com.brilalin.bizplay.collabo.chatting.socket.USER0006
import com.brilalin.bizplay.collabo.chatting.socket.USER0007
import com.brilalin.bizplay.collabo.chatting.socket.USER0008
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.sws.comm.debug.PrintLog

import io.socket.emitter.Emitter

import org.json.JSONObject

class ChattingListReceiveMessageListener(private val activity : ChattingListActivity) : Emitter.Listener {

    /**
     * These fields hold the payload parsed by the last matching event, and a branch overwrites its
     * own field before reading it.
     */
    private var user0001: USER0001? = null
    private var user0002: USER0002? = null
    private var user0003: USER0003? = null
    private var user0004: USER0004? = null
    private var user0005: USER0005? = null
    private var user0006: USER0006? = null
    private var user0007: USER0007? = null
    private var user0008: USER0008? = null

    override fun call(vararg args: Any?) {
        // The branches touch the activity and its list, so work is posted to the UI thread, and
        // return@runOnUiThread below leaves only this block.
        activity.runOnUiThread {
            try {
                if (args.isEmpty()) return@runOnUiThread
                // If the first argument is not a JSONObject, a ClassCastException is thrown, and
                // if ROOM_SRNO or CHAT_CODE is absent, getString throws a JSONException. Either
                // way the catch below logs it and the event is dropped.
                val data = args[0] as JSONObject
                PrintLog.printLog("sds", "receiveMessageListener >> $data")
                PrintLog.printLog("sds", "ROOM_SRNO >> " + data.getString("ROOM_SRNO") + " //  CHAT_CODE >> " + data.getString("CHAT_CODE"))
                PrintLog.printLog("sds", "isForeground >> " + activity.isForeground)

                // Codes not listed match no branch and have no effect.
                when (data.getString("CHAT_CODE")){
                    "USER0001" -> {
                        if(data.getString("ROOM_SRNO") == BizPref.Config.chattingRoomSrno( activity)){
                            user0001 = activity.jsonParser( USER0001::class.java).parse(data.toString(), USER0001::class.java)

                            // Messages whose first record comes from "apprbot" change nothing. A
                            // null or empty MSG_REC gets past this check.
                            if("apprbot" == user0001!!.MSG_REC?.firstOrNull()?.RGSR_ID){
                                PrintLog.printLog("jsh", "apprbot return")
                               return@runOnUiThread
                            }

                            // In the foreground the room is opened and the list reloaded, and
                            // otherwise the whole payload goes to onRoomCreated.
                            if(activity.isForeground){
                                activity.openChattingRoom(user0001!!.CHATTING_ROOM_SRNO)
                                activity.refreshChattingList()
                            } else {
                                activity.onRoomCreated(user0001)
                            }
                        }

                    }
                    "USER0002" -> {
                        if(data.getString("ROOM_SRNO") == BizPref.Config.chattingRoomSrno( activity)) {
                            user0002 = activity.jsonParser( USER0002::class.java).parse(data.toString(), USER0002::class.java)

                            // The room name is updated before the room is opened, so the name is
                            // already in place when openChattingRoom runs.
                            activity.updateRoomName(user0002!!.CHATTING_ROOM_SRNO, user0002!!.ROOM_NM)
                            activity.openChattingRoom(user0002!!.CHATTING_ROOM_SRNO)
                        }
                    }
                    "USER0003" -> {
                        if(data.getString("ROOM_SRNO") == BizPref.Config.chattingRoomSrno( activity)) {
                            user0003 = activity.jsonParser( USER0003::class.java).parse(data.toString(), USER0003::class.java)
//                          활성화/비활성화
                            if(!TextUtils.isEmpty(user0003!!.PUSH_ALAM_YN))
                                activity.updatePushAlarm(user0003!!.CHATTING_ROOM_SRNO, user0003!!.PUSH_ALAM_YN)
//                          고정/고정해제
                            if(!TextUtils.isEmpty(user0003!!.PIN_YN)) {
                                // A PIN_YN of exactly "Y" shows CHAT_A_047 and any other non-empty
                                // value shows CHAT_A_048. In both cases the value is then passed
                                // to updatePin.
                                if ("Y" == user0003?.PIN_YN)
                                    activity.showMessage(activity.getString(R.string.CHAT_A_047))
                                else
                                    activity.showMessage(activity.getString(R.string.CHAT_A_048))

                                activity.updatePin(user0003!!.CHATTING_ROOM_SRNO, user0003!!.PIN_YN)
                            }
                        }
                    }
                    "USER0004" -> {
                        if(data.getString("ROOM_SRNO") == BizPref.Config.chattingRoomSrno( activity)) {
                            user0004 = activity.jsonParser( USER0004::class.java).parse(data.toString(), USER0004::class.java)

                            // Removes the room named in the payload, not necessarily the one in
                            // ROOM_SRNO.
                            activity.removeChattingRoom(user0004!!.CHATTING_ROOM_SRNO)
                        }
                    }
                    "USER0005" -> {
                        if(data.getString("ROOM_SRNO") == BizPref.Config.chattingRoomSrno( activity)) {
                            user0005 = activity.jsonParser( USER0005::class.java).parse(data.toString(), USER0005::class.java)

                            activity.refreshChattingRoom(user0005!!.CHATTING_ROOM_SRNO)
                        }
                    }
                    "USER0006" -> {
                        // nothing to do for this code
                    }
                    "USER0007" -> {
                            // Unlike codes USER0001 to USER0005, this branch makes no ROOM_SRNO
                            // comparison, so it runs for every USER0007 event.
                            user0007 = activity.jsonParser( USER0007::class.java).parse(data.toString(), USER0007::class.java)

                            if(activity.isForeground) {
                                activity.openChattingRoom(user0007!!.CHATTING_ROOM_SRNO)
                            } else {
                                activity.handleUser0007(user0007!!.CHATTING_ROOM_SRNO)
                            }
                    }
                    "USER0008" -> {
                            // Like USER0007, this branch runs without the room check and picks
                            // between opening the room and the activity's own handler by
                            // foreground state.
                            user0008 = activity.jsonParser( USER0008::class.java).parse(data.toString(), USER0008::class.java)

                            if(activity.isForeground) {
                                activity.openChattingRoom(user0008!!.CHATTING_ROOM_SRNO)
                            } else {
                                activity.handleUser0008(user0008!!.CHATTING_ROOM_SRNO)
                            }
                    }
                }

            } catch (e: Exception){
                // Errors are logged under this listener's class name, and processing of the event
                // stops.
                PrintLog.printException(this::class.java.canonicalName, e)
            }
        }
    }
}
