package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R102_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R102_RES_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

/**
 * Picks service users the user works with (COLABO2_SENDIENCE_R102, first page, no search word)
 * and returns them as an ArrayList&lt;Participant&gt; under this class's simple name. Started for
 * result by the project room, its participant list and the invite screens with the room's extras.
 */
public class ParticipantFlowSelectActivity extends BaseActivity implements BizInterface {

    private final ArrayList<Participant> users = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private ComTran comTran;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.participant_select);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.a1_invite_flow_users);

        listView = findViewById(R.id.lv_List);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names);
        listView.setAdapter(adapter);
        findViewById(R.id.tv_SelectDone).setOnClickListener(v -> returnSelection());

        comTran = new ComTran(this, this);
        msgTrSend("COLABO2_SENDIENCE_R102");
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            TX_COLABO2_SENDIENCE_R102_REQ req = new TX_COLABO2_SENDIENCE_R102_REQ(this, trCode);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionKey(BizPref.Config.getSessionKey(this));
            req.setPageNo("1");
            req.setSearchWord("");
            comTran.sendRequest(trCode, req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object data) {
        TX_COLABO2_SENDIENCE_R102_RES_REC rec = new TX_COLABO2_SENDIENCE_R102_RES(this, data, trCode).getRecord();
        rec.moveFirst();
        while (!rec.isEOR()) {
            if (!rec.getUserId().equals(BizPref.Config.getUserId(this))) {
                Participant participant = new Participant();
                participant.setUserId(rec.getUserId());
                participant.setUserName(rec.getUserName());
                participant.setCompanyName(rec.getCompanyName());
                participant.setDepartmentName(rec.getDepartmentName());
                participant.setEmail(rec.getEmail());
                participant.setProfileImage(rec.getProfileImage());
                users.add(participant);
                names.add(rec.getUserName() + (rec.getCompanyName().isEmpty() ? "" : " · " + rec.getCompanyName()));
            }
            rec.moveNext();
        }
        adapter.notifyDataSetChanged();
    }

    private void returnSelection() {
        ArrayList<Participant> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < users.size(); i++) {
            if (checked.get(i)) {
                picked.add(users.get(i));
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(ParticipantFlowSelectActivity.class.getSimpleName(), picked);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
