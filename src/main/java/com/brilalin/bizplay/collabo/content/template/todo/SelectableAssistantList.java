package com.brilalin.bizplay.collabo.content.template.todo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoAssistantData;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;

import java.util.ArrayList;

/**
 * Picks who does a to-do item among the project's participants (COLABO2_SENDIENCE_R101, ALL_YN
 * "Y"). Started by WriteToDoAdapter with the project (Extra_ParticipantList team id) and the row
 * ("POSITION"); answers RESULT_OK with the row and the chosen ToDoAssistantData.
 */
public class SelectableAssistantList extends BaseActivity {

    /**
     * Index i here matches row i of adapter; the two change only together, in the reply handler.
     */
    private final ArrayList<ToDoAssistantData> participants = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_template_todo_assistant_list);
        Toolbar toolbar = findViewById(R.id.tb_assistant_list);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.assistant_title);
        }
        applyToolbar(toolbar);

        ListView listView = findViewById(R.id.lv_assistant_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent();
            // The caller's row is echoed back, or -1 when the caller gave none, so the caller
            // knows which to-do row to fill.
            result.putExtra("POSITION", getIntent().getIntExtra("POSITION", -1));
            result.putExtra(ToDoAssistantData.class.getSimpleName(), participants.get(position));
            setResult(RESULT_OK, result);
            finish();
        });

        // The team id of the participant-list extra is used as the project serial for the query.
        Extra_ParticipantList extra = new Extra_ParticipantList(this, getIntent());
        loadParticipants(extra.param.getTeamId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // No setResult is called here, so the caller sees RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadParticipants(String colaboSrno) {
        TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this, "COLABO2_SENDIENCE_R101");
        req.setUserId(BizPref.Config.getUserId(this));
        // The session key is the registration time stored in BizPref.
        req.setSessionKey(BizPref.Config.getRgsnDttm(this));
        req.setCollaboSrno(colaboSrno);
        req.setSearchAllYn("Y");
        new ComTran(this, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                super.msgTrRecv(trCode, data);
                TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(SelectableAssistantList.this, data, trCode);
                TX_COLABO2_SENDIENCE_R101_RES_REC1 rec = res.getRecord();
                // Both lists are cleared before refilling, so a repeated reply does not duplicate
                // rows.
                participants.clear();
                adapter.clear();
                // Walks the record cursor from the first row to the end; an empty record leaves
                // the list empty.
                for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                    ToDoAssistantData assistant = new ToDoAssistantData();
                    assistant.setUserId(rec.getUserId());
                    assistant.setUserName(rec.getUserName());
                    assistant.setEmail(rec.getEmail());
                    assistant.setPhone(rec.getPhone());
                    participants.add(assistant);
                    adapter.add(rec.getUserName());
                }
            }
        }).sendRequest("COLABO2_SENDIENCE_R101", req.getSendMessage(), true);
    }
}
