/*
 * Handles left and right swipes on mail list rows. getMovementFlags enables swiping only, and
 * onSwiped reports the direction and adapter position to a RecyclerViewItemTouchHelperListener.
 * During a swipe, the draw methods move only the row's llMailItem layout rather than the whole
 * item view, and onChildDraw shows one of two action backgrounds based on the swipe direction.
 * clearView and onSelectedChanged act on that same layout, so its offset is reset and its selected
 * state is applied on the view that actually moved. Every override casts the holder to
 * MailListAdapter.ViewHolder, so this callback fits only that adapter's rows.
 */
package com.brilalin.bizplay.collabo.mail.callback;

import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.mail.adapter.MailListAdapter;

public class SwipeCallback extends ItemTouchHelper.Callback {
    private RecyclerViewItemTouchHelperListener listener;

    public SwipeCallback(RecyclerViewItemTouchHelperListener listener) {
        this.listener = listener;
    }

    @Override
    public int convertToAbsoluteDirection(int dragFlags, int swipeFlags) {
        return super.convertToAbsoluteDirection(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The drag flags are ACTION_STATE_IDLE, which is 0, so no drag direction is enabled.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Skips the callback when the holder is no longer bound to an adapter position, for
        // example while its item is being removed.
        if(viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        LinearLayout layout = ((MailListAdapter.ViewHolder) viewHolder).llMailItem;
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, layout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        MailListAdapter.ViewHolder holder = (MailListAdapter.ViewHolder)viewHolder;
        // A dX above 0 means a rightward swipe and shows rlLeftSwipeAction; a dX of 0 or less
        // shows rlRightSwipeAction instead, so exactly one of the two is visible at any time.
        holder.rlLeftSwipeAction.setVisibility(dX > 0 ? View.VISIBLE : View.GONE);
        holder.rlRightSwipeAction.setVisibility(dX > 0 ? View.GONE : View.VISIBLE);
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, holder.llMailItem, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Uses the same llMailItem layout as the draw methods, so every call to getDefaultUIUtil() acts on one
        // view.
        LinearLayout layout = ((MailListAdapter.ViewHolder) viewHolder).llMailItem;
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(layout);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if(viewHolder != null) {
            LinearLayout layout = ((MailListAdapter.ViewHolder) viewHolder).llMailItem;
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(layout);
        }
    }

    public interface RecyclerViewItemTouchHelperListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
