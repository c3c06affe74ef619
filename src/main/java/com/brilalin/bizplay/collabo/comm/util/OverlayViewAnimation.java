package com.brilalin.bizplay.collabo.comm.util;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

/**
 * A floating button over a list: it fades in on start, hides while the list is scrolled and
 * comes back when the list rests. The last argument (a listener of the caller) may be null.
 */
public class OverlayViewAnimation {

    private static final long DURATION = 200L;

    private final Activity activity;
    private final AbsListView listView;
    private final View overlayView;
    private final AbsListView.OnScrollListener scrollListener;

    public OverlayViewAnimation(Activity activity, AbsListView listView, View overlayView, AbsListView.OnScrollListener scrollListener) {
        this.activity = activity;
        this.listView = listView;
        this.overlayView = overlayView;
        this.scrollListener = scrollListener;
    }

    public void start() {
        overlayView.setAlpha(0f);
        overlayView.setVisibility(View.VISIBLE);
        overlayView.animate().alpha(1f).setDuration(DURATION).start();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (!activity.isFinishing()) {
                    overlayView.animate().alpha(scrollState == SCROLL_STATE_IDLE ? 1f : 0f).setDuration(DURATION).start();
                }
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }
}
