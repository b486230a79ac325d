package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

/**
 * RecyclerView that lets a touch down during a fling stop the fling without taking over the
 * gesture, so the touch can still reach children.
 */
public class JiaRecyclerView extends RecyclerView {
    public JiaRecyclerView(Context context) {
        super(context);
    }

    public JiaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Read before the super call, which can change the scroll state on ACTION_DOWN.
        boolean scrollState = getScrollState() == SCROLL_STATE_SETTLING;
        boolean result = super.onInterceptTouchEvent(ev);
        if (result && scrollState && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Passing the down to onTouchEvent stops the fling and sets up drag tracking.
            onTouchEvent(ev);
            getParent().requestDisallowInterceptTouchEvent(false);

            // At either end of the list the scroll is stopped outright, so the parent is not left
            // waiting for a fling that cannot move.
            if (!canScrollVertically(-1) || !canScrollVertically(1)) {
                stopScroll();
            }
            // reset the private scroll state to idle via reflection
            try {
                Field e = RecyclerView.class.getDeclaredField("mScrollState");
                e.setAccessible(true);
                e.setInt(this, SCROLL_STATE_IDLE);
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
            // Returning false hands the down event on to the child views, so a tap during a fling
            // can still reach an item.
            return false;
        }
        return result;
    }
}
