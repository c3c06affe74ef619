/*
 * Connects ItemTouchHelper to HomeScreenAdapter. Each drag asks the adapter whether the row may
 * move and passes moves to moveItem; swiping is not enabled.
 */
package com.brilalin.bizplay.collabo.config.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.config.adapter.HomeScreenAdapter;

/**
 * Up/down dragging of the home tab rows in edit mode; the padding rows do not move.
 */
public class DragCallback extends ItemTouchHelper.Callback {

    private final HomeScreenAdapter adapter;

    public DragCallback(HomeScreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Rows the adapter reports as not movable get no drag directions, so a drag on them never
        // starts.
        int dragFlags = adapter.isMovable(viewHolder.getAdapterPosition())
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        // Swipe directions are 0, so no swipe starts and onSwiped has nothing to do.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull RecyclerView.ViewHolder target) {
        // The adapter's answer is returned as is; false, for a padding target, leaves the row
        // where it was.
        return adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on a row starts the drag, subject to getMovementFlags.
        return true;
    }
}
