/*
 * Hosts the colleague picker and turns its choice into a result. onCreate reads the room number
 * from the launching intent and adds the picker fragment, which later calls onMembersSelected.
 * Without a room the list goes straight back to the caller; with one, the list is returned only
 * after the server answers the invite.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_C001_REQ;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Chooses colleagues for a chat ({@link ChattingInviteFragment}). Started from the chat list, it
 * returns the chosen {@link CnplListItem}s under its simple name for a new chat; started with a
 * room (an {@link Extra_Chat} whose room number is set), it invites them into that room
 * (COLABO2_CHAT_SENDIENCE_C001) and returns RESULT_OK.
 */
public class ChattingInviteActivity extends BaseActivity {

    private String roomSrno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting_invite_activity);
        roomSrno = new Extra_Chat(this, getIntent()).param.getRoomSrno();
        // After recreation the fragment manager restores the existing picker, so one is added only
        // on a first start; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_InviteContainer, new ChattingInviteFragment())
                    .commitNow();
        }
    }

    /** The fragment's invite button. */
    void onMembersSelected(final ArrayList<CnplListItem> members) {
        // A null or empty room number means a new chat: no request is made, and the caller gets
        // the list at once under the key "ChattingInviteActivity".
        if (roomSrno == null || roomSrno.isEmpty()) {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName(), members);
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        try {
            // Each member becomes an object holding only its id under IN_RCVR_USER_ID, so three
            // chosen members give a three-element array.
            JSONArray receivers = new JSONArray();
            for (CnplListItem member : members) {
                receivers.put(new JSONObject().put("IN_RCVR_USER_ID", member.getMemberId()));
            }
            TX_COLABO2_CHAT_SENDIENCE_C001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_C001_REQ(this, "COLABO2_CHAT_SENDIENCE_C001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRoomSrno(roomSrno);
            req.setRcvrUserRec(receivers);
            new ComTran(this, new BizInterfaceAdapter() {
                // Only a received reply finishes the activity, so RESULT_OK reaches the caller
                // after the server has answered, with the same list as in the new-chat case.
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    Intent result = new Intent();
                    result.putParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName(), members);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }).sendRequest("COLABO2_CHAT_SENDIENCE_C001", req.getSendMessage(), true);
        } catch (Exception e) {
            // A failure while building the request is only logged; the activity stays open and
            // sets no result.
            com.brilalin.sws.comm.debug.PrintLog.printException("ChattingInviteActivity", e);
        }
    }
}
