/*
 * Reuses the parent's list, done button and return path, and overrides only the hooks. Those hooks
 * give a data-bound layout, a title, a request code, a request with session key, page 1 and an
 * empty search word, and a parser that fills more fields on each Participant. The parent's
 * onCreate calls these overrides, so they may use only state the parent has already set up.
 */
package com.brilalin.bizplay.collabo.participant;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.databinding.ParticipantFlowSelectActivityBinding;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R102_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R102_RES_REC;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Picks service users the user works with (COLABO2_SENDIENCE_R102, first page, no search word)
 * and returns them as an ArrayList&lt;Participant&gt; under this class's simple name. Started for
 * result by the project room, its participant list and the invite screens with the room's extras.
 */
public class ParticipantFlowSelectActivity extends ParticipantEmplSelectActivity {

    @Override
    protected Toolbar setContentViewAndToolbar() {
        // DataBindingUtil sets the content view and returns the binding; the toolbar comes from
        // the included simple toolbar layout.
        ParticipantFlowSelectActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.participant_flow_select_activity);
        return binding.simpleToolbar.toolbar;
    }

    @Override
    protected int titleRes() {
        return R.string.invite_flow_users;
    }

    @Override
    protected String listTrCode() {
        return "COLABO2_SENDIENCE_R102";
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            TX_COLABO2_SENDIENCE_R102_REQ req = new TX_COLABO2_SENDIENCE_R102_REQ(this, trCode);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionKey(BizPref.Config.getSessionKey(this));
            req.setPageNo("1");
            // Only the first page with no search word is fetched, and no later page is ever
            // requested here.
            req.setSearchWord("");
            comTran.sendRequest(trCode, req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object data) {
        // Walks the records like the parent and also keeps company, department, email and profile
        // image. The label is the name followed by " · " and the company name, or the name alone
        // when the company is empty.
        TX_COLABO2_SENDIENCE_R102_RES_REC rec = new TX_COLABO2_SENDIENCE_R102_RES(this, data, trCode).getRecord();
        rec.moveFirst();
        while (!rec.isEOR()) {
            // The signed-in user is left out by comparing user ids, so nobody can pick themselves.
            if (!rec.getUserId().equals(BizPref.Config.getUserId(this))) {
                Participant participant = new Participant();
                participant.setUserId(rec.getUserId());
                participant.setUserName(rec.getUserName());
                participant.setCompanyName(rec.getCompanyName());
                participant.setDepartmentName(rec.getDepartmentName());
                participant.setEmail(rec.getEmail());
                participant.setProfileImage(rec.getProfileImage());
                employees.add(participant);
                names.add(rec.getUserName() + (rec.getCompanyName().isEmpty() ? "" : " · " + rec.getCompanyName()));
            }
            rec.moveNext();
        }
        adapter.notifyDataSetChanged();
    }
}
