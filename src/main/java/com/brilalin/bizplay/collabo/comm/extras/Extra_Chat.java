/*
 * Typed access to a chat room screen's extras: each Param pair reads and writes one string key
 * through the base class's getString/putString. Several pairs are second names for the same key.
 * The constructors start empty, from an Intent, or from a Bundle.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras of a chat room screen: the room's serial, name, kind and opening state.
 */
public class Extra_Chat extends Extras {
    public final Param param = new Param();

    public Extra_Chat(Context context) {
        super(context);
    }

    public Extra_Chat(Context context, Intent intent) {
        super(context, intent);
    }

    /**
     * The bundle is handed on as is, whereas Extra_Chart and Extra_ContentRead pass a copy.
     */
    public Extra_Chat(Context context, Bundle bundle) {
        super(context, bundle);
    }

    public class Param {
        public String getRoomSrno() {
            return getString("ROOM_SRNO");
        }

        public void setRoomSrno(String value) {
            putString("ROOM_SRNO", value);
        }

        public String getRoomName() {
            return getString("ROOM_NM");
        }

        public void setRoomName(String value) {
            putString("ROOM_NM", value);
        }

        /**
         * Same ROOM_NM key as getRoomName: setting a name through either setter replaces the
         * other's value.
         */
        public String getRoomNm() {
            return getString("ROOM_NM");
        }

        public void setRoomNm(String value) {
            putString("ROOM_NM", value);
        }

        public String getRoomCode() {
            return getString("ROOM_CODE");
        }

        public void setRoomCode(String value) {
            putString("ROOM_CODE", value);
        }

        public String getRoomGb() {
            return getString("ROOM_GB");
        }

        public void setRoomGb(String value) {
            putString("ROOM_GB", value);
        }

        public String getRoomChatSrno() {
            return getString("ROOM_CHAT_SRNO");
        }

        public void setRoomChatSrno(String value) {
            putString("ROOM_CHAT_SRNO", value);
        }

        /**
         * Alias of getRoomChatSrno on ROOM_CHAT_SRNO, so the two can never differ.
         */
        public String getChatSrno() {
            return getString("ROOM_CHAT_SRNO");
        }

        public void setChatSrno(String value) {
            putString("ROOM_CHAT_SRNO", value);
        }

        public String getInitMessage() {
            return getString("INIT_MESSAGE");
        }

        public void setInitMessage(String value) {
            putString("INIT_MESSAGE", value);
        }

        public String getRoomKind() {
            return getString("ROOM_KIND");
        }

        public void setRoomKind(String value) {
            putString("ROOM_KIND", value);
        }

        public String getRoomType() {
            return getString("ROOM_TYPE");
        }

        public void setRoomType(String value) {
            putString("ROOM_TYPE", value);
        }

        /**
         * Kept as a string; a caller that adds counts up has to parse it, as refreshUnreadCount
         * does with toIntOrNull.
         */
        public String getNotReadCnt() {
            return getString("NOT_READ_CNT");
        }

        public void setNotReadCnt(String value) {
            putString("NOT_READ_CNT", value);
        }

        public String getPushAlamYn() {
            return getString("PUSH_ALAM_YN");
        }

        public void setPushAlamYn(String value) {
            putString("PUSH_ALAM_YN", value);
        }

        public String getSendienceCnt() {
            return getString("SENDIENCE_CNT");
        }

        public void setSendienceCnt(String value) {
            putString("SENDIENCE_CNT", value);
        }

        public String getChatbotId() {
            return getString("CHATBOT_ID");
        }

        public void setChatbotId(String value) {
            putString("CHATBOT_ID", value);
        }

        public String getSearchYn() {
            return getString("SEARCH_YN");
        }

        public void setSearchYn(String value) {
            putString("SEARCH_YN", value);
        }

        public String getStartPage() {
            return getString("START_PAGE");
        }

        public void setStartPage(String value) {
            putString("START_PAGE", value);
        }
    }
}
