/*
 * Connects ReviewListActivity's annotated fields and its click handler to views in a layout, and
 * undoes both in unbind. ButterKnife.bind in the activity creates it, using the window's decor
 * view as the search root. The toolbar id comes from one resource class, and the list and button
 * ids come from another.
 */
package com.brilalin.bizplay.collabo.review;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class ReviewListActivity_ViewBinding implements Unbinder {

    private ReviewListActivity target;

    private View writeReviewView;

    @UiThread
    public ReviewListActivity_ViewBinding(ReviewListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewListActivity_ViewBinding(final ReviewListActivity target, View source) {

        this.target = target;

        // Each lookup fails with the quoted field name in its message if the view is missing or
        // has the wrong type.
        target.tbReview = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tbReview'", Toolbar.class);
        target.lvReviewList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.reviewList,
                "field 'lvReviewList'", ListView.class);
        View view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnWriteReview,
                "field 'btnWriteReview' and method 'onViewClick'");
        target.btnWriteReview = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnWriteReview,
                "field 'btnWriteReview'", Button.class);
        writeReviewView = view;
        // Clicks pass through a debouncing listener, which drops a second click that arrives
        // before the first has been handled, and then reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewListActivity target = this.target;
        // A second call to unbind throws instead of clearing the fields twice.
        if( target == null ){ throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.tbReview = null;
        target.lvReviewList = null;
        target.btnWriteReview = null;

        writeReviewView.setOnClickListener( null );
        writeReviewView = null;

    }

}
