package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Host of TaskChargerFragment, the task or schedule assignee picker. Holds the current selection
 * (the adapters toggle people in it directly) and returns it under this class's simple name,
 * with the people added ("INSERT_LIST") and removed ("DELETE_LIST") against the preselection.
 */
public class TaskChargerSelectActivity extends BaseActivity {

    private final ArrayList<Participant> initialParticipants = new ArrayList<>();
    private Runnable onSelectionChangeListener;

    /** Every add or remove tells the fragment, so its summary and confirm color follow the list. */
    private final ArrayList<Participant> selectedParticipants = new ArrayList<Participant>() {
        @Override
        public boolean add(Participant participant) {
            boolean added = super.add(participant);
            notifySelectionChanged();
            return added;
        }

        @Override
        public boolean remove(Object participant) {
            boolean removed = super.remove(participant);
            if (removed) {
                notifySelectionChanged();
            }
            return removed;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_charger_select_activity);

        findViewById(R.id.tv_TaskChargerConfirm).setOnClickListener(v -> confirmSelection());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_TaskChargerContainer, new TaskChargerFragment(), TaskChargerFragment.TAG).commit();
        }
    }

    /** The people passed in by the caller; they start out selected. */
    public void setInitialParticipants(ArrayList<Participant> participants) {
        initialParticipants.clear();
        selectedParticipants.clear();
        if (participants != null) {
            initialParticipants.addAll(participants);
            selectedParticipants.addAll(participants);
        }
    }

    public void setOnSelectionChangeListener(Runnable listener) {
        this.onSelectionChangeListener = listener;
    }

    /** The live selection; changes made to it are the selection. */
    public ArrayList<Participant> getSelectedParticipants() {
        return selectedParticipants;
    }

    private void notifySelectionChanged() {
        if (onSelectionChangeListener != null) {
            onSelectionChangeListener.run();
        }
    }

    /** Lists the names of the selected people. */
    public void showSelectedParticipants() {
        String[] names = new String[selectedParticipants.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = selectedParticipants.get(i).getUserName();
        }
        new AlertDialog.Builder(this).setItems(names, null)
                .setPositiveButton(R.string.ANOT_A_001, null).show();
    }

    /** Returns the selection with what was added and removed against the preselection. */
    public void confirmSelection() {
        ArrayList<Participant> inserted = new ArrayList<>();
        ArrayList<Participant> deleted = new ArrayList<>();
        for (Participant participant : selectedParticipants) {
            if (!initialParticipants.contains(participant)) {
                inserted.add(participant);
            }
        }
        for (Participant participant : initialParticipants) {
            if (!selectedParticipants.contains(participant)) {
                deleted.add(participant);
            }
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName(), new ArrayList<>(selectedParticipants));
        intent.putParcelableArrayListExtra("INSERT_LIST", inserted);
        intent.putParcelableArrayListExtra("DELETE_LIST", deleted);
        setResult(RESULT_OK, intent);
        finish();
    }
}
