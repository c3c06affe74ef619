/*
 * A ViewPager that can be built from code or inflated from layout XML; both constructors pass
 * straight to ViewPager.
 */
package com.brilalin.sws.comm.picture;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the image editor's pictures (activity_image_custom).
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
