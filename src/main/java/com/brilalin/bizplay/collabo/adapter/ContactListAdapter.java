/*
 * Shows contacts as a mixed list of section headers and person rows in one RecyclerView. setItems
 * copies the caller's items into the adapter's own list and updates the empty view.
 * getItemViewType picks the row kind from each item's rank, and onCreateViewHolder and
 * onBindViewHolder follow that choice to inflate and fill the matching holder.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;

import java.util.ArrayList;

/**
 * Rows of the company contacts: section headers (even rank: the section title in member
 * status) and people (odd rank: photo, name, department and position). The empty view shows
 * while there is no row.
 */
public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PERSON = 1;

    private final Activity activity;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled; the caller's list itself
     * is not kept.
     */
    private final ArrayList<CnplListItem> items = new ArrayList<>();
    private View emptyView;

    public ContactListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only stores the view; its visibility changes on the next setItems, so set it before the
     * first load.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setItems(ArrayList<CnplListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rank parity decides the row kind: rank 4 gives a header, rank 3 a person row.
        return items.get(position).getRank() % 2 == 0 ? TYPE_HEADER : TYPE_PERSON;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.contact_list_header_item, parent, false));
        }
        return new PersonHolder(inflater.inflate(R.layout.contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CnplListItem item = items.get(position);
        // The holder class matches the view type chosen by getItemViewType, so a header row fills
        // only its title.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).tvHeader.setText(item.getMemberStatus());
            return;
        }
        PersonHolder person = (PersonHolder) holder;
        person.tvName.setText(item.getMemberName());
        String memberPosition = item.getMemberPosition();
        String dept = item.getMemberDeptName();
        // With a position, the line reads department, slash, position, for example "Sales /
        // Manager". A null or empty position leaves the department alone.
        person.tvDescription.setText(memberPosition == null || memberPosition.isEmpty() ? dept : dept + " / " + memberPosition);
        // Glide loads the photo cropped to a circle and shows the round person icon until it
        // arrives.
        Glide.with(activity).load(item.getMemberImage()).transform(new CircleTransform(activity))
                .placeholder(R.drawable.person_icon_circle).into(person.ivPhoto);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView tvHeader;

        HeaderHolder(View view) {
            super(view);
            tvHeader = view.findViewById(R.id.tvHeader);
        }
    }

    static class PersonHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final TextView tvName;
        final TextView tvDescription;

        PersonHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.ivPhoto);
            tvName = view.findViewById(R.id.tvName);
            tvDescription = view.findViewById(R.id.tvDescription);
        }
    }
}
