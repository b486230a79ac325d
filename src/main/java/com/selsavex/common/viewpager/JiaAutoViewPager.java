/*
 * Auto-advancing banner pager: a Runnable on the main-thread Handler moves one page forward and
 * reposts itself every interval while autoScroll holds. Touches pause it and resume it on release
 * when stopScrollWhenTouch is set, and each time scrolling settles wrap jumps from a padding page
 * to its real twin without animation. A Scroller injected into ViewPager by reflection stretches
 * each page turn by a factor.
 */
package com.selsavex.common.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A banner pager that turns its pages by itself every interval, pauses while touched (when asked
 * to), turns more slowly than a plain pager by the scroll duration factor, and wraps around an
 * adapter padded as last, 1..n, first: landing on a padding page jumps to the page it copies.
 */
public class JiaAutoViewPager extends ViewPager {

    /**
     * Milliseconds between automatic turns; a change takes effect at the next posting.
     */
    private long interval = 3000;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll;
    /**
     * Marks that a touch, not the caller, stopped auto-scroll, so only then does lifting the
     * finger restart it.
     */
    private boolean pausedByTouch;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DurationScroller scroller;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // When the condition fails the runnable does not repost, so the chain ends until
            // startAutoScroll is called again.
            if (autoScroll && adapter != null && adapter.getCount() > 1) {
                // Moving on from the last real page lands on the padding copy of the first; wrap
                // then jumps to position 1 once the scroll goes idle.
                setCurrentItem(getCurrentItem() + 1, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public JiaAutoViewPager(Context context) {
        this(context, null);
    }

    public JiaAutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Wrapping waits for the idle state so the jump happens after the animated turn,
                // not in the middle of it.
                if (state == SCROLL_STATE_IDLE) {
                    wrap();
                }
            }
        });
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    /** How many times longer than a plain pager's a page turn takes. */
    public void setScrollDurationFactor(double factor) {
        if (scroller != null) {
            // Without the reflective scroller the factor is ignored; with it, the factor applies
            // to every animated scroll of the pager, including those after a swipe.
            scroller.factor = factor;
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Wrapping first means a pager left on a padding page starts turning from the real page.
        wrap();
        // Removing before posting keeps repeated starts from running two chains at once.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // Only an active auto-scroll is paused, so lifting a finger never starts a banner that
            // was stopped.
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                pausedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable from turning a detached view; autoScroll stays set,
        // and a later startAutoScroll is needed to resume.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /** On a padding page (first or last of a padded adapter), jumps to the real page it copies. */
    private void wrap() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int count = adapter.getCount();
        int current = getCurrentItem();
        // E.g. with 5 adapter pages (last, 1, 2, 3, first), position 0 jumps to 3 and position 4
        // to 1, both without animation.
        if (current == 0) {
            setCurrentItem(count - 2, false);
        } else if (current == count - 1) {
            setCurrentItem(1, false);
        }
    }

    private void installScroller() {
        try {
            // Replaces ViewPager's private scroller by field name; sInterpolator is static, hence
            // get(null).
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            field.set(this, scroller);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // If the fields can't be reached or set, scroller stays null and the pager keeps its
            // own timing.
            scroller = null;
        }
    }

    /** The pager's scroller, with its page turns lengthened by the factor. */
    private static final class DurationScroller extends Scroller {
        double factor = 1.0;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // E.g. a 600 ms turn with factor 2.0 takes 1200 ms; the product is truncated to int.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
