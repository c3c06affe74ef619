/*
 * Feeds every touch into a GestureDetector whose fling callback calls the overridable onSwipe when
 * the move is long and fast enough along either axis.
 */
package com.brilalin.bizplay.collabo.comm.ui.listener;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports a fling (in any direction) through onSwipe; other touches pass on.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Activity activity) {
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector follow the gesture, so a later fling
                // can be seen.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // With no start event there is nothing to measure, so there is no swipe.
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Distances are pixels and velocities pixels per second: dx 150 at velocityX 200
                // is a swipe, as is dx 50 with dy 120 at velocityY 300; dx 150 at velocityX 80
                // with small dy is not.
                if ((Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY)
                        || (Math.abs(dy) > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY)) {
                    onSwipe();
                    return true;
                }
                return false;
            }
        });
    }

    /** A swipe happened. */
    public void onSwipe() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On a down over a clickable or long-clickable view this returns false, so the view still
        // handles its own press and click; otherwise the detector's result decides whether the
        // event is consumed.
        return gestureDetector.onTouchEvent(event)
                && !(event.getActionMasked() == MotionEvent.ACTION_DOWN && (v.isClickable() || v.isLongClickable()));
    }
}
