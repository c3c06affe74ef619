/*
 * Lists people waiting to join the company. The screen passes in an initial list and can replace
 * it with setItems. Each bound row shows name, e-mail and profile picture, and its accept and
 * reject buttons call back into InvitationEmployeeActivity.processApproval with the row's item and
 * true or false.
 */
package com.brilalin.bizplay.collabo.config.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.config.InvitationEmployeeActivity;
import com.brilalin.bizplay.collabo.config.adapter.item.AwaitingApprovalItem;

import java.util.ArrayList;

/**
 * People waiting to join the company, each with accept and reject buttons that the screen
 * sends to the server.
 */
public class AwaitingApprovalAdapter extends RecyclerView.Adapter<AwaitingApprovalAdapter.Holder> {

    private final InvitationEmployeeActivity activity;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private ArrayList<AwaitingApprovalItem> items;

    public AwaitingApprovalAdapter(InvitationEmployeeActivity activity, ArrayList<AwaitingApprovalItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Replaces the whole list by reference and redraws every row.
     */
    public void setItems(ArrayList<AwaitingApprovalItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.awaiting_approval_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AwaitingApprovalItem item = items.get(position);
        holder.tvUserName.setText(item.userName);
        holder.tvEmail.setText(item.email);
        // Glide is given the activity, so the load follows the activity's lifecycle.
        Glide.with(activity).load(item.profileImageUrl).centerCrop().into(holder.ivProfile);
        // The listeners are set again on every bind and capture this bind's item, so a recycled
        // row never acts on the person it showed before.
        holder.tvAccept.setOnClickListener(v -> activity.processApproval(item, true));
        holder.tvReject.setOnClickListener(v -> activity.processApproval(item, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the row's views, looked up once when the row is created rather than on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivProfile;
        final TextView tvUserName;
        final TextView tvEmail;
        final TextView tvAccept;
        final TextView tvReject;

        Holder(View view) {
            super(view);
            ivProfile = view.findViewById(R.id.ivProfile);
            tvUserName = view.findViewById(R.id.tvUserName);
            tvEmail = view.findViewById(R.id.tvEmail);
            tvAccept = view.findViewById(R.id.tvAccept);
            tvReject = view.findViewById(R.id.tvReject);
        }
    }
}
