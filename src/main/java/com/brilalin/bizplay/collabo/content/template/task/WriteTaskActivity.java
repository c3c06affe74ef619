/*
 * Extends the plain post writer with task settings. Three enum fields and a charger list hold the
 * current choice. The setting dialog updates them through callbacks and the charger picker through
 * onActivityResult, and showSettings redraws after each update. When the post is built,
 * buildRequest adds one task record made from those fields to the request the base class creates.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Writes a task post (DetailView's write menu "4"): title and content as a text post, plus the
 * task's state, priority and progress picked in WriteTaskSettingDialog and its assignees picked in
 * TaskChargerSelectActivity (TYPE "TASK_WRITE"; the current ones go under this class's simple
 * name); sent as TASK_REC (with the assignees as WORKER_REC) with COLABO2_COMMT_C101.
 */
public class WriteTaskActivity extends EditPostActivity implements WriteTaskSettingDialog.TaskSettingCallback {

    /**
     * Defaults for a new task are requested state, no priority and zero progress; they go out
     * unchanged if the dialog is never opened.
     */
    private WriteTaskStateType state = WriteTaskStateType.REQUEST;
    private WriteTaskPriorityType priority = WriteTaskPriorityType.NOT_SELECT;
    private WriteTaskProgressType progress = WriteTaskProgressType.ZERO;

    private Button stateButton;
    private Button priorityButton;
    private Button progressButton;
    private Button chargerButton;
    /**
     * A picker result replaces the whole list; it is not merged.
     */
    private ArrayList<Participant> chargers = new ArrayList<>();
    /**
     * Identifies the charger picker's reply in onActivityResult.
     */
    private static final int REQUEST_CHARGERS = 4001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.task_write_title);
        }
        // The views are looked up after super.onCreate, and the showSettings call at the end needs
        // all four buttons assigned.
        findViewById(R.id.ll_TaskSettings).setVisibility(android.view.View.VISIBLE);
        stateButton = findViewById(R.id.btn_TaskState);
        priorityButton = findViewById(R.id.btn_TaskPriority);
        progressButton = findViewById(R.id.btn_TaskProgress);
        stateButton.setOnClickListener(v -> openSetting(WriteTaskSettingType.STATE));
        priorityButton.setOnClickListener(v -> openSetting(WriteTaskSettingType.PRIORITY));
        progressButton.setOnClickListener(v -> openSetting(WriteTaskSettingType.PROGRESS));
        chargerButton = findViewById(R.id.btn_TaskCharger);
        chargerButton.setOnClickListener(v -> openChargers());
        showSettings();
    }

    private void openSetting(WriteTaskSettingType type) {
        WriteTaskSettingDialog dialog = new WriteTaskSettingDialog(type, this);
        // The dialog receives the current values so it opens on them; its choice comes back
        // through onStatusSelected, onPrioritySelected or onProgressSelected.
        dialog.status = state;
        dialog.priority = priority;
        dialog.progress = progress;
        dialog.show(getSupportFragmentManager(), "WriteTaskSettingDialog");
    }

    private void openChargers() {
        Intent intent = new Intent(this, TaskChargerSelectActivity.class);
        // Forwards the project's bundle and adds the project serial and TYPE; the picked list is
        // read back under TaskChargerSelectActivity's name.
        intent.putExtras(detailExtra.getBundle());
        intent.putExtra("COLABO_SRNO", detailExtra.param.getColaboSrno());
        intent.putExtra("TYPE", "TASK_WRITE");
        intent.putParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName(), chargers);
        startActivityForResult(intent, REQUEST_CHARGERS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled reply, or one without data, keeps the previous chargers.
        if (requestCode == REQUEST_CHARGERS && resultCode == RESULT_OK && data != null) {
            ArrayList<Participant> picked = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
            // A RESULT_OK reply that lacks the list clears the chargers.
            chargers = picked == null ? new ArrayList<>() : picked;
            showSettings();
        }
    }

    private void showSettings() {
        stateButton.setText(getString(R.string.task_state_value, getString(stateLabel(state))));
        priorityButton.setText(getString(R.string.task_priority_value, getString(priorityLabel(priority))));
        progressButton.setText(getString(R.string.task_progress_value, progress.getValue()));
        StringBuilder names = new StringBuilder();
        for (Participant charger : chargers) {
            // Names are joined with ", ": two chargers named A and B show "A, B", and no chargers
            // show post_task_charger_none.
            names.append(names.length() == 0 ? "" : ", ").append(charger.getUserName());
        }
        chargerButton.setText(getString(R.string.post_task_charger_value,
                names.length() == 0 ? getString(R.string.post_task_charger_none) : names));
    }

    /** The label of a task state (also the post card's). */
    public static int stateLabel(WriteTaskStateType state) {
        // REQUEST and any unlisted state fall through to the default, task_request.
        switch (state) {
            case PROGRESS: return R.string.task_progress;
            case COMPLETE: return R.string.task_complete;
            case HOLD: return R.string.task_hold;
            case FEEDBACK: return R.string.task_feedback;
            default: return R.string.task_request;
        }
    }

    /** The label of a task priority (also the post card's). */
    public static int priorityLabel(WriteTaskPriorityType priority) {
        // NOT_SELECT and any unlisted priority fall through to priority_none.
        switch (priority) {
            case LOW: return R.string.priority_low;
            case NORMAL: return R.string.priority_normal;
            case HIGH: return R.string.priority_high;
            case VERY_HIGH: return R.string.priority_very_high;
            default: return R.string.priority_none;
        }
    }

    @Override
    public void onStatusSelected(String status) {
        // fromValue maps the dialog's string back to the enum before the redraw.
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
        // The base class builds the text post first, and the task record is then added to that
        // same request.
        TX_COLABO2_COMMT_C101_REQ req = super.buildRequest(title, content);
        JSONObject task = new JSONObject();
        task.put("TTL", title);
        task.put("STTS", state.getValue());
        task.put("PRIORITY", priority.getValue());
        // Progress goes out as the enum's value, the same value showSettings prints.
        task.put("PROGRESS", progress.getValue());
        JSONArray workers = new JSONArray();
        for (Participant charger : chargers) {
            // One WORKER_REC entry per charger, in picker order; the array is empty when there are
            // none.
            workers.put(new JSONObject().put("WORKER_ID", charger.getUserId()).put("WORKER_NM", charger.getUserName()));
        }
        task.put("WORKER_REC", workers);
        // Exactly one task record per post.
        req.setTaskRecords(new JSONArray().put(task));
        return req;
    }
}
