/*
 * Detects taps, long presses and horizontal flings on rows by feeding every touch the list sees to
 * a GestureDetector, without taking the touches from the list. A fling asks the SwipeMenuCreator
 * for fresh menus and shows the chosen side's items as a PopupWindow lying over the row, held in
 * openMenu, with at most one open at a time. A menu button reports through a SwipeMenuBridge whose
 * closer dismisses that popup.
 */
package com.brilalin.bizplay.collabo.chatting.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView whose rows report taps and long presses, and show a swipe menu: a horizontal swipe
 * on a row opens the left menu (swipe to the right) or the right menu (swipe to the left) that the
 * {@link SwipeMenuCreator} builds for the row, as a strip of buttons over the row's side; a button
 * reports its side and place to the {@link OnItemMenuClickListener}.
 */
public class SwipeRecyclerView extends RecyclerView {

    /** Side of the left menu (opened by swiping a row to the right). */
    public static final int LEFT_DIRECTION = 1;
    /** Side of the right menu (opened by swiping a row to the left). */
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator swipeMenuCreator;
    private OnItemMenuClickListener onItemMenuClickListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private boolean swipeItemMenuEnabled = true;
    /**
     * The popup now shown, or null; closeMenu dismisses it and clears the field.
     */
    private PopupWindow openMenu;
    private final GestureDetector gestureDetector;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps on empty space, or on a row without an adapter position yet, report
                // nothing.
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && onItemClickListener != null) {
                    int position = getChildAdapterPosition(child);
                    if (position != NO_POSITION) {
                        onItemClickListener.onItemClick(child, position);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && onItemLongClickListener != null) {
                    int position = getChildAdapterPosition(child);
                    if (position != NO_POSITION) {
                        onItemLongClickListener.onItemLongClick(child, position);
                    }
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings more horizontal than vertical open a menu; a mostly vertical one is
                // left to scrolling, and a null start event is ignored.
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // The row is taken from where the fling began, not where it ended.
                View child = findChildViewUnder(e1.getX(), e1.getY());
                if (child == null) {
                    return false;
                }
                int position = getChildAdapterPosition(child);
                // Moving right (positive velocity) opens the left menu, moving left opens the
                // right one.
                return position != NO_POSITION
                        && openSwipeMenu(child, position, velocityX > 0 ? LEFT_DIRECTION : RIGHT_DIRECTION);
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Returning false never takes the gesture from the list, so scrolling and child
                // views keep working while the detector watches.
                gestureDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        swipeMenuCreator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        onItemMenuClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        swipeItemMenuEnabled = enabled;
        // Turning menus off also dismisses one that is open.
        if (!enabled) {
            closeMenu();
        }
    }

    /** Shows the menu of one side over a row; false when swipe menus are off or the side is empty. */
    boolean openSwipeMenu(View row, final int adapterPosition, final int direction) {
        if (!swipeItemMenuEnabled || swipeMenuCreator == null) {
            return false;
        }
        // Both menus are built fresh for this row on every open, though only one side is shown.
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        swipeMenuCreator.onCreateMenu(left, right, adapterPosition);
        List<SwipeMenuItem> items = (direction == LEFT_DIRECTION ? left : right).getMenuItems();
        if (items.isEmpty()) {
            return false;
        }
        // Any open popup is dismissed first, so opening a menu on another row replaces it.
        closeMenu();
        LinearLayout strip = new LinearLayout(getContext());
        strip.setOrientation(LinearLayout.HORIZONTAL);
        int stripWidth = 0;
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            button.setBackgroundColor(item.getBackgroundColor());
            final int menuPosition = i;
            // A button tap doesn't close the menu by itself; the listener closes it through the
            // bridge, and gets the row's adapter position as it was when the menu opened.
            button.setOnClickListener(v -> {
                if (onItemMenuClickListener != null) {
                    onItemMenuClickListener.onItemMenuClick(
                            new SwipeMenuBridge(this::closeMenu, direction, menuPosition), adapterPosition);
                }
            });
            // Each button takes its item's width and the row's height; the strip's width is the
            // sum of the item widths.
            strip.addView(button, new LinearLayout.LayoutParams(item.getWidth(), row.getHeight()));
            stripWidth += item.getWidth();
        }
        openMenu = new PopupWindow(strip, stripWidth, row.getHeight(), true);
        // The left menu starts at the row's left edge, the right one ends at its right edge, e.g.
        // a 1080-pixel row with two 200-pixel items puts the strip at x 680.
        int x = direction == LEFT_DIRECTION ? 0 : row.getWidth() - stripWidth;
        // A drop-down sits below its anchor, so shifting it up by the row's height lays the strip
        // over the row.
        openMenu.showAsDropDown(row, x, -row.getHeight());
        return true;
    }

    private void closeMenu() {
        if (openMenu != null) {
            openMenu.dismiss();
            openMenu = null;
        }
    }
}
