/*
 * Detects that a list view has reached its end and then calls a public no-argument endOfList
 * method on the context by reflection. onScroll fires it once when all items fit on screen;
 * onScrollStateChanged fires it when scrolling stops with the last item visible at a position not
 * already reported. A change in item count clears the recorded position and the once flag.
 */
package com.brilalin.sws.comm.ui;

import android.content.Context;
import android.widget.AbsListView;

import com.brilalin.sws.comm.debug.PrintLog;

public class ScrollListener implements AbsListView.OnScrollListener {

	public static final int NO_POSITION = -1;

	private Context context = null;
    /**
     * Position recorded at the last endOfList call, so a stop at the same position does not repeat
     * it.
     */
    private int lastVisiblePosition = NO_POSITION;
    private int lastItemCount = 0;
    private boolean endOfListCalled = false;

    public ScrollListener(Context context) {
        this.context = context;
    }

    public boolean isPositionChanged(final int position) {
        return (lastVisiblePosition != position);
    }

    public void resetPosition() {
        lastVisiblePosition = NO_POSITION;
        endOfListCalled = false;
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount ) {
        if(lastItemCount != totalItemCount) {
            lastItemCount = totalItemCount;
            resetPosition();
        }

		if (totalItemCount == visibleItemCount && !endOfListCalled) {
			endOfListCalled = true;
			try {
				// If the context has no public endOfList(), the lookup throws and the exception is
				// only logged.
				context.getClass().getMethod("endOfList").invoke(context);
			} catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
			}
			lastVisiblePosition = view.getLastVisiblePosition();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(!isPositionChanged(view.getLastVisiblePosition())) return;

        if(isLastItem(view.getLastVisiblePosition(), view.getCount()) == false) return;

		if (scrollState == SCROLL_STATE_IDLE) {
			try {
				context.getClass().getMethod("endOfList").invoke(context);
			} catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
			}
			lastVisiblePosition = view.getLastVisiblePosition();
		}
	}

    public boolean isLastItem(final int lastIndex, final int totalSize) {
        return (lastIndex == totalSize - 1);
    }
}
