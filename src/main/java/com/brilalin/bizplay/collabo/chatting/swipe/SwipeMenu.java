package com.brilalin.bizplay.collabo.chatting.swipe;

import java.util.ArrayList;
import java.util.List;

/** The items of one side's swipe menu, in the order they are shown. */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
