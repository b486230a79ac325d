/*
 * Wraps ViewPager's intercept and touch handling in a catch for IllegalArgumentException.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the large-image screen. A zoomed photo's multi-touch can hand the pager a pointer
 * it no longer tracks; such a touch is dropped instead of crashing the screen.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false means the event is not intercepted, so it goes on to the child, such as the
            // zoomed photo.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false reports the event as not handled.
            return false;
        }
    }
}
