/*
 * Shows a multiple-choice list of labels and, on the done button, returns the people on the
 * checked rows. onCreate builds the list over names, then sends the request whose code listTrCode
 * gives. The response fills employees and names in step, so row i of the list is employees.get(i).
 * Subclasses swap layout, title, request and parsing through the protected hooks and reuse the
 * list and the return path.
 */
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
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES_EMPL_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

/**
 * Picks employees of the user's company (FLOW_EMPL_R001) and returns them as an
 * ArrayList&lt;Participant&gt; under this class's simple name (a subclass: under its own).
 */
public class ParticipantEmplSelectActivity extends BaseActivity implements BizInterface {

    /**
     * Parallel to names, index for index; returnSelection maps checked list positions back into
     * this list, so both must always grow together.
     */
    protected final ArrayList<Participant> employees = new ArrayList<>();
    protected final ArrayList<String> names = new ArrayList<>();
    /**
     * Wraps names itself, so appending to names and calling notifyDataSetChanged is enough to show
     * new rows.
     */
    protected ArrayAdapter<String> adapter;
    private ListView listView;
    protected ComTran comTran;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This hook must set the content view, because the findViewById calls below depend on it.
        Toolbar toolbar = setContentViewAndToolbar();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(titleRes());
        setToolbarStyle(toolbar);

        listView = findViewById(R.id.lv_List);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names);
        listView.setAdapter(adapter);
        findViewById(R.id.tv_SelectDone).setOnClickListener(v -> returnSelection());

        comTran = new ComTran(this, this);
        // comTran must exist before this call, so the request goes out only after the list and
        // adapter are ready for the response.
        msgTrSend(listTrCode());
    }

    /** Sets the screen's layout and gives its toolbar. */
    protected Toolbar setContentViewAndToolbar() {
        setContentView(R.layout.participant_select);
        return findViewById(R.id.toolbar);
    }

    protected int titleRes() {
        return R.string.invite_employee;
    }

    protected String listTrCode() {
        return "FLOW_EMPL_R001";
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(this, trCode);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setCompanyId(BizPref.Config.getCompanyId(this));
            req.setDvsnCd("");
            req.setPageNo("1");
            req.setPageSize("500");
            comTran.sendRequest(trCode, req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object data) {
        // Walks the records from first to end and skips the signed-in user. Each kept record adds
        // a Participant with only id and name, plus a label such as "Ana · Sales", or just "Ana"
        // when the department name is empty.
        TX_FLOW_EMPL_R001_RES_EMPL_REC rec = new TX_FLOW_EMPL_R001_RES(this, data, trCode).getEmplRec();
        rec.moveFirst();
        while (!rec.isEOR()) {
            if (!rec.getUserId().equals(BizPref.Config.getUserId(this))) {
                Participant participant = new Participant();
                participant.setUserId(rec.getUserId());
                participant.setUserName(rec.getUserName());
                employees.add(participant);
                names.add(rec.getUserName() + (rec.getDvsnNm().isEmpty() ? "" : " · " + rec.getDvsnNm()));
            }
            rec.moveNext();
        }
        adapter.notifyDataSetChanged();
    }

    private void returnSelection() {
        ArrayList<Participant> picked = new ArrayList<>();
        // The sparse array answers false for rows never checked. The loop is bounded by employees,
        // so only rows with data are read.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < employees.size(); i++) {
            if (checked.get(i)) {
                picked.add(employees.get(i));
            }
        }
        Intent intent = new Intent();
        // The key comes from getClass(), so the flow picker returns under
        // "ParticipantFlowSelectActivity". The caller must read the result with the class it
        // started.
        intent.putParcelableArrayListExtra(getClass().getSimpleName(), picked);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes without setting a result, so the caller gets RESULT_CANCELED and no list.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
