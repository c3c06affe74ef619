/*
 * Shows each string of the given list as one inflated row and hands the tapped name back to the
 * owning SelectVideoMeetingDialog through selectService. The list is held by reference, so row
 * count and text follow whatever it holds when rows are bound.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;

import java.util.ArrayList;

/**
 * Rows of the video meeting service picker: one name each; a tap picks it (dialog.selectService).
 */
public class SelectVideoMeetingAdapter extends RecyclerView.Adapter<SelectVideoMeetingAdapter.ViewHolder> {

    private final ArrayList<String> services;
    private final SelectVideoMeetingDialog dialog;

    public SelectVideoMeetingAdapter(ArrayList<String> services, SelectVideoMeetingDialog dialog) {
        this.services = services;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach false lets the row take its layout params from the
        // RecyclerView, which attaches the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_video_meeting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String service = services.get(position);
        holder.tvService.setText(service);
        // The lambda captures this position's name; a reused holder gets a new listener on its
        // next bind, so the row reports the name it now shows.
        holder.itemView.setOnClickListener(v -> dialog.selectService(service));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvService;

        ViewHolder(View view) {
            super(view);
            tvService = view.findViewById(R.id.tv_video_service);
        }
    }
}
