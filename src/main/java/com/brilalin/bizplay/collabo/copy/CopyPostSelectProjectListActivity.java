/*
 * Lets the user choose a destination project for content handed to this screen, then forwards that
 * content to the post writer. onCreate shows an empty list and sends the project-list request.
 * msgTrRecv fills two parallel lists, serial numbers and titles, whose indexes match the list
 * rows, and a tap reads both at the tapped index. Every extra this activity received is copied
 * into the writer's intent before the project bundle. The content therefore travels unchanged, and
 * on a shared key the project bundle's value wins.
 */
package com.brilalin.bizplay.collabo.copy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES_COLABOREC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

/**
 * Picks the project that shared content goes to: a share from another app ("type", EXTRA_TEXT,
 * SHARE_FILE_URL) or a chat message passed on (IS_DELIVERY with EXTRA_TEXT, IMAGE or FILE). Lists
 * the user's projects (COLABO2_L106, first 50); the picked one's post writer opens with the project
 * and every extra this screen got. A passed-on message also answers RESULT_OK to its chat.
 */
public class CopyPostSelectProjectListActivity extends BaseActivity implements BizInterface {

    /**
     * These stay in the same order as titles: index i of each list belongs to row i.
     */
    private final ArrayList<String> projectSrnos = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    /**
     * The adapter wraps titles itself, so notifyDataSetChanged is enough to show newly appended
     * titles.
     */
    private ArrayAdapter<String> adapter;
    private ComTran comTran;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.copy_select_project);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openWriter(position));
        setContentView(listView);

        comTran = new ComTran(this, this);
        msgTrSend("COLABO2_L106");
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            TX_COLABO2_L106_REQ req = new TX_COLABO2_L106_REQ(this, trCode);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setCompanyId(BizPref.Config.getCompanyId(this));
            req.setSortType("1");
            req.setSortOrder("50");
            req.setKeyword("1");
            req.setFilterIdx("1");
            req.setSessionUid(BizPref.Config.getSessionKey(this));
            comTran.sendRequest(trCode, req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object data) {
        // The records are walked with a cursor: moveFirst, then moveNext until isEOR.
        TX_COLABO2_L106_RES_COLABOREC rec = new TX_COLABO2_L106_RES(this, data, trCode).getRecords();
        rec.moveFirst();
        while (!rec.isEOR()) {
            // Rows are appended without clearing the lists, so a second reply would add its rows
            // after the first ones.
            projectSrnos.add(rec.getColaboSrno());
            titles.add(rec.getTitleText());
            rec.moveNext();
        }
        adapter.notifyDataSetChanged();
    }

    private void openWriter(int position) {
        Extra_DetailView extra = new Extra_DetailView(this);
        extra.param.setCollaboSrno(projectSrnos.get(position));
        extra.param.setProjectTitle(titles.get(position));
        Intent writer = new Intent(this, ModifyPost.class);
        // getExtras is null when the intent carries no extras, and then the copy is skipped.
        if (getIntent().getExtras() != null) {
            writer.putExtras(getIntent().getExtras());
        }
        // This is added after the copied extras, so its project keys replace any same-named keys
        // from the incoming intent.
        writer.putExtras(extra.getBundle());
        startActivity(writer);
        // Only a passed-on chat message reports RESULT_OK; a share from another app finishes with
        // the default result, RESULT_CANCELED.
        if (getIntent().getBooleanExtra("IS_DELIVERY", false)) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
