/*
 * Turns ViewPager on its side by transforming touch points and page positions. Each event has x
 * and y scaled into each other's axis before ViewPager reads it, and a page transformer moves
 * every page from its horizontal slot to a vertical one.
 */
package com.quavavo.o2o.widget.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages up and down: its pages are laid one below the other and a drag is read
 * with its x and y swapped, so an upward swipe goes to the next page.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // For the page at position 1, translationX of minus the width cancels its
                // horizontal placement, and translationY of plus the height puts it one screen
                // below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // In a 400 by 800 view, a touch at (100, 600) becomes (300, 200): the share of the height
        // is replayed as the same share of the width, and the reverse.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    /** A page's own sideways scrolling (a case's pictures) does not hold an up-down drag. */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the event's own coordinates, which matters because children still
        // receive this same event after the call.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
