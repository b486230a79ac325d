/*
 * Adds rubber-band overscroll to ViewPager: onTouchEvent tracks the finger's x between events, and
 * when dragging outward at the first or last page it accumulates a damped overscroll and shifts
 * the current page's translationX by it. Release or cancel animates the page back to zero. Moves
 * that leave an overscroll are consumed; all other events still reach ViewPager.
 */
package com.selsavex.common.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that gives way a little when dragged past its first or last page and springs back when
 * let go, instead of stopping hard.
 */
public class BounceViewPager extends ViewPager {

    /** Share of the finger's movement past an end that the page follows. */
    private static final float DAMPING = 0.35f;

    private float lastX;
    private float overscroll;

    public BounceViewPager(Context context) {
        super(context);
    }

    public BounceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is per event, so overscroll grows by 0.35 of each step; e.g. a 100px drag
                // right on page 0 shifts the page 35px.
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                // Also continues while overscroll is non-zero, so dragging back toward the middle
                // shrinks the offset instead of handing the move to the pager.
                if (isAtStart() && (dx > 0 || overscroll > 0) || isAtEnd() && (dx < 0 || overscroll < 0)) {
                    overscroll += dx * DAMPING;
                    // Clamps so overscroll never crosses zero into the opposite direction; with a
                    // single page both ends hold and no clamp applies.
                    if (isAtStart() && !isAtEnd()) {
                        overscroll = Math.max(0, overscroll);
                    } else if (isAtEnd() && !isAtStart()) {
                        overscroll = Math.min(0, overscroll);
                    }
                    setPageOffset(overscroll);
                    // Once back at zero the move falls through to ViewPager, so normal paging
                    // resumes.
                    if (overscroll != 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscroll != 0) {
                    overscroll = 0;
                    View page = currentPageView();
                    if (page != null) {
                        // overscroll is reset first so a new drag starts from zero; only the page
                        // found at this moment is animated back.
                        page.animate().translationX(0).setDuration(200).start();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtStart() {
        return getCurrentItem() == 0;
    }

    private boolean isAtEnd() {
        // No adapter counts as being at the end, so at item 0 both the start and end checks hold.
        return getAdapter() == null || getCurrentItem() >= getAdapter().getCount() - 1;
    }

    private void setPageOffset(float offset) {
        View page = currentPageView();
        if (page != null) {
            page.setTranslationX(offset);
        }
    }

    private View currentPageView() {
        int scrollX = getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one on screen; if
            // none lines up, e.g. mid-scroll, null is returned and the offset is skipped.
            if (child.getLeft() == scrollX) {
                return child;
            }
        }
        return null;
    }
}
