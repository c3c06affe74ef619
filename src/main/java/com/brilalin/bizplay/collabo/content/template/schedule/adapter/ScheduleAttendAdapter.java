/*
 * Shows the attendee list it is given, one row per EWS_MAILBOX, binding the name and address
 * fields directly. The list is held as passed, so the caller owns any change to it and must notify
 * the adapter.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_MAILBOX;

import java.util.List;

/**
 * Attendees of a groupware (EWS) schedule: name and mail address of each.
 */
public class ScheduleAttendAdapter extends RecyclerView.Adapter<ScheduleAttendAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * A null list counts as zero rows.
     */
    private final List<EWS_MAILBOX> attendees;

    public ScheduleAttendAdapter(Activity activity, List<EWS_MAILBOX> attendees) {
        this.activity = activity;
        this.attendees = attendees;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.schedule_attend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EWS_MAILBOX attendee = attendees.get(position);
        // Fields are set as they are; a null name or address leaves the text empty.
        holder.tvName.setText(attendee.name);
        holder.tvEmail.setText(attendee.email);
    }

    @Override
    public int getItemCount() {
        return attendees == null ? 0 : attendees.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvEmail;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_attend_name);
            tvEmail = view.findViewById(R.id.tv_attend_email);
        }
    }
}
