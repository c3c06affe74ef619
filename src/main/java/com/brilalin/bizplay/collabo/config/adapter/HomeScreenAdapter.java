/*
 * Adapter for the home-tab order list. An item with an empty screenCode is a padding row, drawn as
 * an 8 dp blank view; any other item is a tab row with its name and a drag handle. DragCallback
 * asks isMovable and calls moveItem during a drag. moveItem reorders the shared list in place, so
 * the caller's list reflects the new order.
 */
package com.brilalin.bizplay.collabo.config.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.config.adapter.item.HomeItem;

import java.util.Collections;
import java.util.List;

/**
 * Rows of the home settings: one per home tab, between two empty padding rows. In edit mode the
 * tab rows show a drag handle and can be moved (through DragCallback); the padding rows stay at
 * the ends.
 */
public class HomeScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PADDING = 0;
    private static final int TYPE_ITEM = 1;

    private List<HomeItem> items;
    /**
     * Set through setEditMode, which only stores the flag; rows already bound keep their handle
     * visibility until they are bound again.
     */
    private boolean editMode = false;

    public HomeScreenAdapter(List<HomeItem> items) {
        this.items = items;
    }

    public void setItems(List<HomeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Whether the row can be dragged: a tab row in edit mode. */
    public boolean isMovable(int position) {
        // Padding rows are never movable, and no row is movable outside edit mode.
        return editMode && getItemViewType(position) == TYPE_ITEM;
    }

    /** Moves a tab row; the padding rows at both ends keep their places. */
    public boolean moveItem(int from, int to) {
        // Both ends must be tab rows, so a drag onto a padding row is refused and the padding rows
        // stay at the ends.
        if (!isMovable(from) || !isMovable(to)) {
            return false;
        }
        // Adjacent swaps shift the rows in between by one. Moving 1 to 3 swaps (1,2), then (2,3):
        // the row from 1 lands at 3 and the old rows 2 and 3 move up to 1 and 2.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null screenCode marks a padding row.
        return TextUtils.isEmpty(items.get(position).screenCode) ? TYPE_PADDING : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PADDING) {
            View space = new View(parent.getContext());
            // The height is 8 dp in pixels; at density 3 that is 24 px.
            space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (8 * parent.getResources().getDisplayMetrics().density)));
            // Padding rows need no view lookups, so a plain anonymous holder is used.
            return new RecyclerView.ViewHolder(space) { };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_screen_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Padding rows have nothing to bind.
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.tvScreenName.setText(items.get(position).screenName);
            // The handle shows only in edit mode.
            itemHolder.ivDrag.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView tvScreenName;
        final ImageView ivDrag;

        ItemHolder(View view) {
            super(view);
            tvScreenName = view.findViewById(R.id.tvScreenName);
            ivDrag = view.findViewById(R.id.ivDrag);
        }
    }
}
