/*
 * Holds one swipe-menu button's look, set through chained setters that each return the item.
 * SwipeRecyclerView reads its text, colours and width when it builds the menu strip.
 */
package com.brilalin.bizplay.collabo.chatting.swipe;

import android.content.Context;

/** One button of a swipe menu: its text, colours and size. */
public class SwipeMenuItem {

    /**
     * Used to turn the string resource given to setText into text at once.
     */
    private final Context context;
    private int backgroundColor;
    private String text;
    private int textColor;
    /**
     * Pixel width of the button and its share of the strip; left at 0, the button takes no room.
     */
    private int width;
    private int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(int resId) {
        text = context.getString(resId);
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
