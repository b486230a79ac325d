/*
 * Wraps the support library's SwipeRefreshLayout, so pull-down refresh comes from the base class
 * and enabling maps onto setEnabled. It adds a bottom "load more" trigger, checked in
 * dispatchTouchEvent on each finger lift. The footerLoading flag keeps that trigger from firing
 * twice: it is set before the listener is called and cleared only by onFooterRefreshComplete.
 * Callers must therefore report the end of every footer load, or no later pull at the bottom will
 * ask for more.
 */
package com.quavavo.o2o.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pull-down refresh around a page: may be switched off (setPullEnable), and tells its end of a
 * refresh with onHeaderRefreshComplete; unless it is refresh only, a pull up at the page's end
 * asks its footer listener for more, until onFooterRefreshComplete.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
    /**
     * When true, dispatchTouchEvent never calls the footer listener.
     */
    private boolean refreshOnly = false;
    private OnFooterListener footerListener;
    /**
     * True from the moment the footer listener is called until onFooterRefreshComplete, so one
     * load is in flight at a time.
     */
    private boolean footerLoading;

    /** Told when the page is pulled up at its end, to load more. */
    public interface OnFooterListener {
        void onFooterRefresh(SwipeRefreshLayout view);
    }

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only pull-down refresh; no loading of more at the bottom. */
    public void setRefreshOnly(boolean refreshOnly) {
        this.refreshOnly = refreshOnly;
    }

    public boolean isRefreshOnly() {
        return refreshOnly;
    }

    /** Sets up the refresh indicator's look. */
    public void setInflater() {
        // Sets the spinner's colours; the two ARGB values are passed as they stand.
        setColorSchemeColors(0xFFE5383B, 0xFF3D8EDB);
    }

    public void setPullEnable(boolean enable) {
        setEnabled(enable);
    }

    /**
     * The success flag is ignored: the spinner stops the same way on success and failure.
     */
    public void onHeaderRefreshComplete(boolean success) {
        setRefreshing(false);
    }

    /**
     * Does the same as setPullEnable; both turn off the whole layout, pull-down included.
     */
    public void setCanRefresh(boolean canRefresh) {
        setEnabled(canRefresh);
    }

    /** Whether a pull at the bottom loads more. */
    public void setCanLoading(boolean canLoading) {
        setRefreshOnly(!canLoading);
    }

    public void setOnFooterListener(OnFooterListener listener) {
        this.footerListener = listener;
    }

    /**
     * Must be called after each footer load, successful or not, or footerLoading stays true and
     * the bottom trigger stays blocked.
     */
    public void onFooterRefreshComplete() {
        footerLoading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Fires on finger lift only when loading more is allowed, a listener is set, no load is
        // running, and the last child cannot scroll further down (canScrollVertically(1) is
        // false), which means the content is at its bottom.
        if (event.getAction() == MotionEvent.ACTION_UP && !refreshOnly && footerListener != null && !footerLoading
                && getChildCount() > 0 && !getChildAt(getChildCount() - 1).canScrollVertically(1)) {
            // The flag is set before the call, so a listener that finishes at once and calls
            // onFooterRefreshComplete leaves it false again.
            footerLoading = true;
            footerListener.onFooterRefresh(this);
        }
        // The event always goes on to the base class, so pull-down and child scrolling keep
        // working when the footer fires.
        return super.dispatchTouchEvent(event);
    }
}
