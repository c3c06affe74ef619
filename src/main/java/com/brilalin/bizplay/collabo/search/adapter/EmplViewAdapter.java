/*
 * Shows Participant rows in a RecyclerView and keeps a second list of the rows the user has
 * ticked. Callers fill the rows with setItems, addItems or showAllItems, and each of these
 * refreshes the whole list. getItemCount caps how many rows show while preview mode is on.
 * onBindViewHolder reads both lists to draw each row and updates the selection as check boxes
 * change. The selection is kept apart from the rows, so replacing or clearing the rows leaves
 * earlier ticks in place.
 */
package com.brilalin.bizplay.collabo.search.adapter;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of employees (name, company and department). In preview mode only the first
 * {@link #PREVIEW_COUNT} rows show until {@link #showAllItems}; when selectable, each row has a
 * check box.
 */
public class EmplViewAdapter extends RecyclerView.Adapter<EmplViewAdapter.ViewHolder> {

    /** Rows a preview shows before "more". */
    public static final int PREVIEW_COUNT = 5;

    private final Activity activity;
    private final List<Participant> items = new ArrayList<>();
    private final List<Participant> selected = new ArrayList<>();
    private boolean selectable;
    private boolean previewMode;

    public EmplViewAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * No refresh is requested here, so the change shows only on the next bind; call it before
     * filling the rows or refresh afterwards.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<Participant> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<Participant> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Preview is turned off before setItems, so the refresh that setItems triggers already counts
     * every row.
     */
    public void showAllItems(List<Participant> list) {
        previewMode = false;
        setItems(list);
    }

    public List<Participant> getItems() {
        return items;
    }

    /**
     * Returns the adapter's own list, so callers see later ticks, and any change they make alters
     * the adapter's selection.
     */
    public List<Participant> getSelectedItems() {
        return selected;
    }

    @Override
    public int getItemCount() {
        // With preview on, 8 items show as 5 rows and 3 items as 3 rows.
        return previewMode ? Math.min(PREVIEW_COUNT, items.size()) : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.empl_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Participant item = items.get(position);
        holder.name.setText(item.getFlnm());
        holder.info.setText(item.getCmnm() + " " + item.getDvsnNm());
        holder.check.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The holder may be recycled from another row, so its old listener is detached first;
        // otherwise setChecked would add or remove that earlier row's participant.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(selected.contains(item));
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            // The contains check keeps a participant from being added twice when its box is set
            // again.
            if (checked && !selected.contains(item)) {
                selected.add(item);
            } else if (!checked) {
                selected.remove(item);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;
        final CheckBox check;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_EmplName);
            info = view.findViewById(R.id.tv_EmplInfo);
            check = view.findViewById(R.id.cb_Empl);
        }
    }
}
