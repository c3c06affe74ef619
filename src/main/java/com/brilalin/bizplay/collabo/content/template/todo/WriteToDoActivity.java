package com.brilalin.bizplay.collabo.content.template.todo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoAssistantData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_RES;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Writes a to-do post in a project (started with the project's Extra_DetailView bundle): a title
 * and items, each with an optional date and assistant (picked in SelectableAssistantList, request
 * code 4095). Register sends COLABO2_COMMT_C101 with the items as TODO_REC; once stored, the
 * project's screens are told (notifyPostDataChanged) and this screen closes.
 */
public class WriteToDoActivity extends BaseActivity implements WriteToDoAdapter.Callback, WriteToDoAdapter.ScrollToPositionListener {

    static final int REQUEST_ASSISTANT = 4095;

    private Extra_DetailView detailExtra;
    private ToDoDataProvider dataProvider;
    private WriteToDoAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_template_todo_write);
        detailExtra = new Extra_DetailView(this, getIntent());

        Toolbar toolbar = findViewById(R.id.tb_todo_write);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.b2_todo_write_title);
        }
        applyToolbar(toolbar);

        dataProvider = new ToDoDataProvider();
        adapter = new WriteToDoAdapter(this, dataProvider, detailExtra.param.getColaboSrno(), this);
        adapter.setScrollToPositionListener(this);
        recyclerView = findViewById(R.id.rv_todo_write);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        Button register = findViewById(R.id.btn_todo_register);
        register.setOnClickListener(v -> register());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ASSISTANT && resultCode == RESULT_OK && data != null) {
            ToDoAssistantData assistant = data.getParcelableExtra(ToDoAssistantData.class.getSimpleName());
            adapter.updateAssistant(data.getIntExtra("POSITION", -1), assistant);
        }
    }

    @Override
    public void onTextEdited(String text) {
    }

    @Override
    public void onItemDeleted() {
    }

    @Override
    public void scrollTo(int position) {
        recyclerView.scrollToPosition(position);
    }

    /** The title is the header row's text; items are the rows of type item. */
    private void register() {
        try {
            ArrayList<ToDoItemData> items = new ArrayList<>();
            String title = "";
            for (int i = 0; i < dataProvider.size(); i++) {
                ToDoItemData item = dataProvider.get(i);
                items.add(item);
                if (item.getType() == WriteToDoAdapter.TYPE_HEADER) {
                    title = item.getDisplayText();
                }
            }
            JSONArray todoRecords = dataProvider.toJsonArray(items);
            if (TextUtils.isEmpty(title == null ? "" : title.trim())) {
                UIUtils.CollaboToast.makeText(this, R.string.b2_todo_need_title, Toast.LENGTH_SHORT).show();
                return;
            }
            if (todoRecords.length() == 0) {
                UIUtils.CollaboToast.makeText(this, R.string.b2_todo_need_item, Toast.LENGTH_SHORT).show();
                return;
            }

            TX_COLABO2_COMMT_C101_REQ req = new TX_COLABO2_COMMT_C101_REQ(this, "COLABO2_COMMT_C101");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setColaboSrno(detailExtra.param.getColaboSrno());
            req.setCommtTtl(title.trim());
            req.setCntn(title.trim());
            req.setTodoRecords(todoRecords);
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    TX_COLABO2_COMMT_C101_RES res = new TX_COLABO2_COMMT_C101_RES(WriteToDoActivity.this, data, trCode);
                    notifyPostDataChanged(WriteToDoActivity.this, trCode, res.getColaboSrno(), res.getColaboCommtSrno());
                    setResult(RESULT_OK);
                    finish();
                }
            }).sendRequest("COLABO2_COMMT_C101", req.getSendMessage(), true);
        } catch (Exception e) {
            ErrorUtils.showError(this, getString(R.string.b2_todo_write_failed), e);
        }
    }
}
