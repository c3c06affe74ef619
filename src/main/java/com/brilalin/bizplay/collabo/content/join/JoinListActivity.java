/*
 * On create, sends COLABO2_INVT_R003 through ComTran; msgTrRecv then rebuilds joinData and the
 * matching names list that a plain ArrayAdapter shows. A tap stores the row in approving and sends
 * COLABO2_SENDIENCE_C001 with that member as the only receiver. The reply to that tells other
 * screens and reloads the waiting list. msgTrSend and msgTrRecv branch on the transaction code,
 * and errors in either are only logged.
 */
package com.brilalin.bizplay.collabo.content.join;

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
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R003_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R003_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The people who asked to join a project (COLABO2_INVT_R003). A manager's tap on one lets the
 * person in (COLABO2_SENDIENCE_C001). Closing returns JOIN_DATA_SIZE, the number still waiting.
 */
public class JoinListActivity extends BaseActivity implements BizInterface {

    /**
     * joinData and names stay index-aligned: the click position indexes joinData while the adapter
     * shows names.
     */
    private final ArrayList<JoinData> joinData = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Extra_ParticipantList extra;
    private ComTran comTran;
    /**
     * The member being approved; approve sets it before sending because msgTrSend receives only
     * the code.
     */
    private JoinData approving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.participant_select);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.join_waiting);
        setToolbarStyle(toolbar);
        // The layout's done button is hidden; this screen acts on single taps.
        findViewById(R.id.tv_SelectDone).setVisibility(android.view.View.GONE);

        extra = new Extra_ParticipantList(this, getIntent());
        ListView listView = findViewById(R.id.lv_List);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> approve(joinData.get(position)));

        comTran = new ComTran(this, this);
        // First load; the list stays empty until the reply arrives.
        msgTrSend("COLABO2_INVT_R003");
    }

    private void approve(JoinData data) {
        approving = data;
        msgTrSend("COLABO2_SENDIENCE_C001");
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            if (trCode.equals("COLABO2_INVT_R003")) {
                TX_COLABO2_INVT_R003_REQ req = new TX_COLABO2_INVT_R003_REQ(this, trCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                req.setCollaboSrno(extra.param.getCollaboSrno());
                comTran.sendRequest(trCode, req.getSendMessage(), true);
            } else if (trCode.equals("COLABO2_SENDIENCE_C001")) {
                TX_COLABO2_SENDIENCE_C001_REQ req = new TX_COLABO2_SENDIENCE_C001_REQ(this, trCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getSessionKey(this));
                req.setCollaboSrno(extra.param.getCollaboSrno());
                // The receiver list holds one JSON object with the member's id and name and
                // RCVR_GB set to "U".
                req.setReceiverList(new JSONArray().put(new JSONObject()
                        .put("RCVR_ID", approving.getMemberId())
                        .put("RCVR_NM", approving.getName())
                        .put("RCVR_GB", "U")));
                comTran.sendRequest(trCode, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object data) {
        try {
            if (trCode.equals("COLABO2_INVT_R003")) {
                // Both lists are cleared before refilling, so a reload after an approval replaces
                // the rows instead of appending to them.
                joinData.clear();
                names.clear();
                joinData.addAll(JoinData.fromRecords(new TX_COLABO2_INVT_R003_RES(this, data, trCode).getJoinRec()));
                for (JoinData join : joinData) {
                    // Shows the email when the name is empty.
                    names.add(join.getName().isEmpty() ? join.getEmail() : join.getName());
                }
                adapter.notifyDataSetChanged();
            } else if (trCode.equals("COLABO2_SENDIENCE_C001")) {
                // After an approval, other screens are told under COLABO2_SENDIENCE_R101. The list
                // is then fetched again, so joinData and the count finish returns follow the
                // server's new reply.
                notifyCollaboDataChanged(this, "COLABO2_SENDIENCE_R101", extra.param.getCollaboSrno());
                msgTrSend("COLABO2_INVT_R003");
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void finish() {
        // Setting the result inside finish covers every close path, both the toolbar's up button
        // and back. The count is the size of the list last loaded.
        setResult(RESULT_OK, new Intent().putExtra("JOIN_DATA_SIZE", joinData.size()));
        super.finish();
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
