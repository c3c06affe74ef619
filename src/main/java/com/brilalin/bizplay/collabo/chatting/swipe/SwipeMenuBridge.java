package com.brilalin.bizplay.collabo.chatting.swipe;

/**
 * The menu item a user chose: the side ({@link SwipeRecyclerView#LEFT_DIRECTION} for the left menu,
 * {@link SwipeRecyclerView#RIGHT_DIRECTION} for the right one) and the item's place in that menu.
 */
public class SwipeMenuBridge {

    private final Runnable closer;
    private final int direction;
    private final int position;

    SwipeMenuBridge(Runnable closer, int direction, int position) {
        this.closer = closer;
        this.direction = direction;
        this.position = position;
    }

    public void closeMenu() {
        closer.run();
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }
}
