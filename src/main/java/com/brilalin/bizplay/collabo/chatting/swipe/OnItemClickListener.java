package com.brilalin.bizplay.collabo.chatting.swipe;

import android.view.View;

/** Tap on a row of a {@link SwipeRecyclerView}. */
public interface OnItemClickListener {
    void onItemClick(View view, int adapterPosition);
}
