package com.brilalin.bizplay.collabo.content.template.task;

import android.os.Bundle;
import android.widget.Button;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes a task post (DetailView's write menu "4"): title and content as a text post, plus the
 * task's state, priority and progress picked in WriteTaskSettingDialog; sent as TASK_REC with
 * COLABO2_COMMT_C101.
 */
public class WriteTaskActivity extends EditPostActivity implements WriteTaskSettingDialog.TaskSettingCallback {

    private WriteTaskStateType state = WriteTaskStateType.REQUEST;
    private WriteTaskPriorityType priority = WriteTaskPriorityType.NOT_SELECT;
    private WriteTaskProgressType progress = WriteTaskProgressType.ZERO;

    private Button stateButton;
    private Button priorityButton;
    private Button progressButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.b2_task_write_title);
        }
        findViewById(R.id.ll_TaskSettings).setVisibility(android.view.View.VISIBLE);
        stateButton = findViewById(R.id.btn_TaskState);
        priorityButton = findViewById(R.id.btn_TaskPriority);
        progressButton = findViewById(R.id.btn_TaskProgress);
        stateButton.setOnClickListener(v -> openSetting(WriteTaskSettingType.STATE));
        priorityButton.setOnClickListener(v -> openSetting(WriteTaskSettingType.PRIORITY));
        progressButton.setOnClickListener(v -> openSetting(WriteTaskSettingType.PROGRESS));
        showSettings();
    }

    private void openSetting(WriteTaskSettingType type) {
        WriteTaskSettingDialog dialog = new WriteTaskSettingDialog(type, this);
        dialog.status = state;
        dialog.priority = priority;
        dialog.progress = progress;
        dialog.show(getSupportFragmentManager(), "WriteTaskSettingDialog");
    }

    private void showSettings() {
        stateButton.setText(getString(R.string.b2_task_state_value, getString(stateLabel())));
        priorityButton.setText(getString(R.string.b2_task_priority_value, getString(priorityLabel())));
        progressButton.setText(getString(R.string.b2_task_progress_value, progress.getValue()));
    }

    private int stateLabel() {
        switch (state) {
            case PROGRESS: return R.string.b2_task_progress;
            case COMPLETE: return R.string.b2_task_complete;
            case HOLD: return R.string.b2_task_hold;
            case FEEDBACK: return R.string.b2_task_feedback;
            default: return R.string.b2_task_request;
        }
    }

    private int priorityLabel() {
        switch (priority) {
            case LOW: return R.string.b2_priority_low;
            case NORMAL: return R.string.b2_priority_normal;
            case HIGH: return R.string.b2_priority_high;
            case VERY_HIGH: return R.string.b2_priority_very_high;
            default: return R.string.b2_priority_none;
        }
    }

    @Override
    public void onStatusSelected(String status) {
        state = WriteTaskStateType.Companion.fromValue(status);
        showSettings();
    }

    @Override
    public void onPrioritySelected(String value) {
        priority = WriteTaskPriorityType.Companion.fromValue(value);
        showSettings();
    }

    @Override
    public void onProgressSelected(String value) {
        progress = WriteTaskProgressType.Companion.fromValue(value);
        showSettings();
    }

    @Override
    protected TX_COLABO2_COMMT_C101_REQ buildRequest(String title, String content) throws Exception {
        TX_COLABO2_COMMT_C101_REQ req = super.buildRequest(title, content);
        JSONObject task = new JSONObject();
        task.put("TTL", title);
        task.put("STTS", state.getValue());
        task.put("PRIORITY", priority.getValue());
        task.put("PROGRESS", progress.getValue());
        req.setTaskRecords(new JSONArray().put(task));
        return req;
    }
}
