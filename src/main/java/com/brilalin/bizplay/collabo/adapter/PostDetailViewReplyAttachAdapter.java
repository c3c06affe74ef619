/*
 * Shows the caller's list of file items in a ListView. When a row's delete mark is tapped, the
 * item is removed from that same list, so the caller sees the removal in its own list.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;

import java.util.ArrayList;

/**
 * The files attached to the reply being written: name and size, and a delete mark that takes the
 * file off the list.
 */
public class PostDetailViewReplyAttachAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<AttachFileItem> items;

    public PostDetailViewReplyAttachAdapter(Activity activity, ArrayList<AttachFileItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when there is one. The delete listener is set anew on every bind,
        // so a recycled row never keeps an old item.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.content_post_reply_attach_item, parent, false);
        AttachFileItem item = items.get(position);
        ((TextView) row.findViewById(R.id.tv_attachFileName)).setText(item.getFileName());
        // Removes by object, not by position, so an earlier bind still removes the right file
        // after other rows are gone. If the item is already absent, nothing is removed.
        row.findViewById(R.id.iv_attachDelete).setOnClickListener(v -> {
            items.remove(item);
            notifyDataSetChanged();
        });
        return row;
    }
}
