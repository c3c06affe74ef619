package com.brilalin.bizplay.collabo.chatting.swipe;

/** Choice of a swipe menu item; the bridge tells the side and the item. */
public interface OnItemMenuClickListener {
    void onItemMenuClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
