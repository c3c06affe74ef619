package com.brilalin.bizplay.collabo.chatting.swipe;

import android.view.View;

/** Long press on a row of a {@link SwipeRecyclerView}. */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int adapterPosition);
}
