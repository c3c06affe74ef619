// Stand-in for the custom UI library's SwipeBackLayout (the library is not served): a FrameLayout
// whose content the user drags down; a drag past a third of its height (or a fling, unless fling
// back is off) counts as swiped away and calls the callback, a shorter one springs back. Called
// members only.
package com.custom.library.ui.SwipeBack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private boolean enableFlingBack = true;
    private SwipeBackCallbackInterface callback;
    private float downY;
    private VelocityTracker velocityTracker;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableFlingBack(boolean enableFlingBack) {
        this.enableFlingBack = enableFlingBack;
    }

    public void setSwipeBackCallbackListener(SwipeBackCallbackInterface callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) velocityTracker.addMovement(event);
                content.setTranslationY(Math.max(0, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dragged = Math.max(0, event.getRawY() - downY);
                boolean fling = false;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    fling = enableFlingBack && velocityTracker.getYVelocity() > 2000;
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                content.setTranslationY(0);
                if ((dragged > getHeight() / 3f || fling) && callback != null) {
                    callback.onSwipeBack();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
