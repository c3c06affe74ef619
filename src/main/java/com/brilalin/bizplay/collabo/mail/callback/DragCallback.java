/*
 * Drives long-press drag reordering of the account list. ItemTouchHelper asks getMovementFlags
 * which rows may move, then calls onMove each time a dragged row passes another row, and onMove
 * forwards the swap to MailAccountsAdapter.swapItems. The first and last rows are pinned: they
 * can't be dragged and they never become swap targets. Swiping is turned off because the swipe
 * flags are 0.
 */
package com.brilalin.bizplay.collabo.mail.callback;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.mail.adapter.MailAccountsAdapter;

public class DragCallback extends ItemTouchHelper.Callback {
    private MailAccountsAdapter adapter;

    public DragCallback(MailAccountsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int draggedLocation = viewHolder.getAdapterPosition();

        int lastIndex = recyclerView.getAdapter().getItemCount() - 1;
        int dragFlags = 0;
        // With 5 items, positions 1 to 3 get UP|DOWN, while positions 0 and 4 get 0 and can't
        // start a drag.
        if (draggedLocation != 0 && draggedLocation != lastIndex) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int targetPosition = target.getAdapterPosition();
        int itemCount = recyclerView.getAdapter().getItemCount();


        if (targetPosition != 0 && targetPosition != itemCount - 1) {
            adapter.swapItems(source.getAdapterPosition(), target.getAdapterPosition());
        }

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        /**
         * don't swipe
         */
    }
}
