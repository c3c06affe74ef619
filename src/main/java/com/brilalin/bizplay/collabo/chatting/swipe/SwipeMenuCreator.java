package com.brilalin.bizplay.collabo.chatting.swipe;

/** Builds the menus a row shows when swiped: the left one (swipe right) and the right one (swipe left). */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
