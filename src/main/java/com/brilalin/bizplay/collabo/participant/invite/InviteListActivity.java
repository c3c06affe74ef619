/*
 * Shows the people invited to a project as a one-line list and hands that list back when the
 * screen closes. The list passed in the intent is drawn first, then a COLABO2_INVT_R002 request
 * for the project's invitations replaces its contents when the answer arrives. inviteDataList is
 * the shared state: the network callback refills it, showRows turns it into display strings, and
 * finish returns it as the result. The caller therefore gets the server's list once the answer has
 * come, and the intent's list otherwise.
 */
package com.brilalin.bizplay.collabo.participant.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_RES_INVT_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The people invited to the project (extras of Extra_DetailView): the list given under
 * "INVITE_DATA_LIST", refreshed from COLABO2_INVT_R002. Leaving returns the list under the same
 * key.
 */
public class InviteListActivity extends BaseActivity {

    /**
     * One key serves both for reading the incoming list and for the returned result.
     */
    public static final String EXTRA_INVITE_DATA_LIST = "INVITE_DATA_LIST";

    private ArrayList<InviteData> inviteDataList;
    private ArrayAdapter<String> adapter;
    /**
     * Backing list of the ArrayAdapter, which draws from this list object, so showRows rebuilds it
     * in place instead of replacing it.
     */
    private final List<String> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_list_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle((TextView) findViewById(R.id.tvToolbarTitle), R.string.PRJATTENDEE_A_041, theme);

        inviteDataList = getIntent().getParcelableArrayListExtra(EXTRA_INVITE_DATA_LIST);
        // An absent extra becomes an empty list, so showRows, the callback's clear() and finish
        // can all use it without null checks.
        if (inviteDataList == null) {
            inviteDataList = new ArrayList<>();
        }
        ListView list = findViewById(R.id.lvInviteList);
        // The empty-view text appears while rows is empty, for example before the answer arrives
        // when the intent carried no invitations.
        list.setEmptyView(findViewById(R.id.tvInviteListEmpty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        showRows();

        String projectId = new Extra_DetailView(this, getIntent()).param.getProjectId();
        loadInvitations(projectId);
    }

    private void loadInvitations(String projectId) {
        try {
            TX_COLABO2_INVT_R002_REQ req = new TX_COLABO2_INVT_R002_REQ(this, "COLABO2_INVT_R002");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionId(BizPref.Config.getSessionKey(this));
            req.setProjectId(projectId);
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    TX_COLABO2_INVT_R002_RES res = new TX_COLABO2_INVT_R002_RES(InviteListActivity.this, data, trCode);
                    TX_COLABO2_INVT_R002_RES_INVT_REC rec = res.getInviteRecord();
                    // Replaces rather than appends: the server's record set is the whole list, and
                    // clearing first keeps the entries from the intent from being doubled.
                    inviteDataList.clear();
                    // The record set is walked like a cursor: moveFirst, then one InviteData per
                    // record until isEOR.
                    for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                        InviteData item = new InviteData();
                        item.setUserId(rec.getUserId());
                        item.setUserName(rec.getUserName());
                        item.setPhone(rec.getPhone());
                        item.setDepartment(rec.getDepartment());
                        inviteDataList.add(item);
                    }
                    showRows();
                }
            }).sendRequest("COLABO2_INVT_R002", req.getSendMessage(), true);
        } catch (Exception e) {
            // A failure to build or send the request is only logged; the intent's list stays on
            // screen and is what finish returns.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void showRows() {
        rows.clear();
        for (InviteData item : inviteDataList) {
            // The department is preferred over the phone, which is the fallback when the
            // department is null or empty. A department "Design" gives the name, two spaces and
            // "Design"; when both are null or empty the row is the name alone.
            String detail = item.getDepartment() == null || item.getDepartment().isEmpty() ? item.getPhone() : item.getDepartment();
            rows.add(item.getUserName() + (detail == null || detail.isEmpty() ? "" : "  " + detail));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // Every close that goes through finish, including the Up button below, returns RESULT_OK
        // with the current list.
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_INVITE_DATA_LIST, inviteDataList);
        setResult(RESULT_OK, result);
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
