/*
 * Backs a ListView with one flat list in which header items and reader items sit in a single
 * sequence. getItemViewType tells the two kinds apart, so the ListView only hands a recycled row
 * back to an item of the same kind. getView then fills either a section title or a reader row with
 * a photo, a name and a joined info line. The list is held by reference, and setItems swaps it and
 * asks the list to redraw.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ContentReadListItem;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;

import java.util.ArrayList;

/**
 * Rows of the read-status list: the "read" / "not read" headers and the readers under them.
 */
public class ContentReadListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not final because setItems replaces it. Every adapter call reads it afresh, so edits made to
     * the same list object show only after notifyDataSetChanged.
     */
    private ArrayList<ContentReadListItem> items;

    public ContentReadListAdapter(Context context, ArrayList<ContentReadListItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Shows another list (headers included). */
    public void setItems(ArrayList<ContentReadListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ContentReadListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds: 0 for headers and 1 for readers. ListView expects every type to fall in 0 to
        // getViewTypeCount() - 1, so this count and getItemViewType must change together.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isHeader() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentReadListItem item = items.get(position);
        // Headers return early. A non-null convertView here is always a header row, because
        // recycling is kept within one view type.
        if (item.isHeader()) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.content_participant_list_title_item, null);
            }
            ((TextView) convertView.findViewById(R.id.tv_SectionTitle)).setText(item.getName());
            return convertView;
        }
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.content_participant_list_item, null);
        }
        ImageView photo = convertView.findViewById(R.id.iv_ParticipantPhoto);
        ((TextView) convertView.findViewById(R.id.tv_ParticipantName)).setText(item.getName());
        // Joins the non-empty parts with " / " and skips null or empty ones. Company "A", an empty
        // department and position "Lead" give "A / Lead". All three empty give an empty line.
        StringBuilder info = new StringBuilder();
        for (String part : new String[]{item.getCompanyName(), item.getDepartment(), item.getPosition()}) {
            if (!TextUtils.isEmpty(part)) {
                if (info.length() > 0) {
                    info.append(" / ");
                }
                info.append(part);
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_ParticipantInfo)).setText(info);
        // The shared row layout has a mark view, which is hidden for readers.
        convertView.findViewById(R.id.tv_ParticipantMark).setVisibility(View.GONE);
        // Glide loads the profile image cropped to a circle. The person icon shows while it loads
        // and again if the load fails.
        Glide.with(context)
                .load(item.getProfileImage())
                .transform(new CircleTransform(context))
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(photo);
        return convertView;
    }
}
