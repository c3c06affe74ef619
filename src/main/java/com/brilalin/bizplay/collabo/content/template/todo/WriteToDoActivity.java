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
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoAssistantData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Writes a to-do post in a project (started with the project's Extra_DetailView bundle): a title
 * and items, each with an optional date and assistant (picked in SelectableAssistantList, request
 * code 4095). Register sends COLABO2_COMMT_C101 with the items as TODO_REC; once stored, the
 * project's screens are told (notifyPostDataChanged) and this screen closes.
 */
public class WriteToDoActivity extends BaseActivity implements WriteToDoAdapter.Callback, WriteToDoAdapter.ScrollToPositionListener {

    /**
     * onActivityResult acts only on results that carry this request code.
     */
    static final int REQUEST_ASSISTANT = 4095;

    private Extra_DetailView detailExtra;
    /**
     * This is the same provider the adapter edits, so register reads exactly the rows the user
     * changed.
     */
    private ToDoDataProvider dataProvider;
    private WriteToDoAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_template_todo_write);
        // The project parameters come from the starting intent, and its project serial number is
        // passed to both the adapter and the post request.
        detailExtra = new Extra_DetailView(this, getIntent());

        Toolbar toolbar = findViewById(R.id.tb_todo_write);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.todo_write_title);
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
            // The picker returns the row position as POSITION, so the assistant lands on the row
            // it was picked for; -1 is the default when the extra is absent.
            adapter.updateAssistant(data.getIntExtra("POSITION", -1), assistant);
        }
    }

    /**
     * Required by WriteToDoAdapter.Callback and empty on purpose: register reads the rows from the
     * provider, so edits need no handling here.
     */
    @Override
    public void onTextEdited(String text) {
    }

    /**
     * Empty for the same reason: a deleted row is simply gone from the provider that register
     * reads.
     */
    @Override
    public void onItemDeleted() {
    }

    @Override
    public void scrollTo(int position) {
        // The adapter calls this through ScrollToPositionListener, which was set in onCreate.
        recyclerView.scrollToPosition(position);
    }

    /** The title is the header row's text; items are the rows of type item. */
    private void register() {
        try {
            // Every row, the header included, is passed to toJsonArray; the record count checked
            // below is whatever that call returns.
            ArrayList<ToDoItemData> items = new ArrayList<>();
            String title = "";
            for (int i = 0; i < dataProvider.size(); i++) {
                ToDoItemData item = dataProvider.get(i);
                items.add(item);
                // The loop overwrites title, so if there were several header rows the last one's
                // text would be used.
                if (item.getType() == WriteToDoAdapter.TYPE_HEADER) {
                    title = item.getDisplayText();
                }
            }
            JSONArray todoRecords = dataProvider.toJsonArray(items);
            // A null or blank title, such as "   ", stops here with a toast before any request is
            // made.
            if (TextUtils.isEmpty(title == null ? "" : title.trim())) {
                UIUtils.CollaboToast.makeText(this, R.string.todo_need_title, Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty array means there is no item to record, and the toast asks for one.
            if (todoRecords.length() == 0) {
                UIUtils.CollaboToast.makeText(this, R.string.todo_need_item, Toast.LENGTH_SHORT).show();
                return;
            }

            // The trimmed title goes in as both text arguments of newPostRequest.
            TX_COLABO2_COMMT_C101_REQ req = EditPostActivity.newPostRequest(this, detailExtra.param.getColaboSrno(), title.trim(), title.trim());
            req.setTodoRecords(todoRecords);
            EditPostActivity.sendPost(this, req);
        } catch (Exception e) {
            // Any exception while building or sending is shown as the write-failed message with
            // its cause, including one thrown by toJsonArray before the checks.
            ErrorUtils.showError(this, getString(R.string.todo_write_failed), e);
        }
    }
}
