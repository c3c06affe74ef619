/*
 * Lists participants as rows with a name, a second text line and a check box, followed by one
 * footer row when a footer view is set. The check state is not kept here: each bind reads the
 * selection list of the hosting TaskChargerSelectActivity. A tap adds the participant to that same
 * list or removes them from it, then redraws every row. A host of any other type gets rows that
 * always show unchecked and ignore taps.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;

import java.util.ArrayList;

/**
 * People a task (or schedule) can be given to, with a check mark; a tap adds the person to or
 * removes them from the host's selection. An optional footer (paging progress) ends the list.
 */
public class TaskChargerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: the footer takes the one position right after the last participant.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Activity activity;
    private ArrayList<Participant> items = new ArrayList<>();
    private View footerView;
    private boolean scheduleMode = false;

    public TaskChargerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
     * after the next notify.
     */
    public void setItems(ArrayList<Participant> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /** Schedules pick attendees rather than assignees (the same rows). */
    public void setScheduleMode(boolean scheduleMode) {
        this.scheduleMode = scheduleMode;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 participants, position 3 is the footer; that position only exists because
        // getItemCount adds one when a footer view is set.
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // A view can have only one parent, so the footer is detached from its previous parent
            // before RecyclerView adds it through this holder.
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            return new RecyclerView.ViewHolder(footerView) { };
        }
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof Holder)) {
            return;
        }
        Holder row = (Holder) holder;
        Participant participant = items.get(position);
        row.tvName.setText(participant.getUserName());
        row.tvEmail.setText(participant.getDisplayName());
        // Read at bind time; the click listener below closes over this same list object, so a tap
        // edits the host's selection directly.
        ArrayList<Participant> selected = activity instanceof TaskChargerSelectActivity
                ? ((TaskChargerSelectActivity) activity).getSelectedParticipants() : null;
        row.cbCheck.setChecked(selected != null && selected.contains(participant));
        row.itemView.setOnClickListener(v -> {
            if (selected == null) {
                return;
            }
            // remove returns false when the participant was not selected, so one tap toggles:
            // absent becomes added, present becomes removed. Both this and contains above depend
            // on Participant's equals.
            if (!selected.remove(participant)) {
                selected.add(participant);
            }
            // Redraws all rows so this row's check box reflects the changed selection.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerView == null ? 0 : 1);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvEmail;
        final CheckBox cbCheck;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvEmail = view.findViewById(R.id.tvEmail);
            cbCheck = view.findViewById(R.id.cbCheck);
        }
    }
}
