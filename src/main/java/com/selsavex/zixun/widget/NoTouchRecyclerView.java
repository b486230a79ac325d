/*
 * Makes a RecyclerView act as one clickable block: it takes every touch before its rows see it,
 * and turns a finished touch into a click on itself.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that neither scrolls nor lets its rows be touched: a tap anywhere on it is a tap on the
 * list itself (its click listener); other gestures go back to the parent.
 */
public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Intercepting every event from ACTION_DOWN on means no row or item touch listener ever
        // receives a touch, and the override below replaces RecyclerView's own scroll handling.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false on the down event hands the whole gesture back to the parent.
        if (!isClickable()) {
            return false;
        }
        // Only the finger's lift clicks, so a drag that ends on the list also counts as a click.
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}
