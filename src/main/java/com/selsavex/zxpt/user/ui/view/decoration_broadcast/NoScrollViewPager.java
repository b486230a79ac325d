package com.selsavex.zxpt.user.ui.view.decoration_broadcast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * Pager whose touch paging and scrolling are off until setCanScroll(true); the flag starts false.
 */
public class NoScrollViewPager extends RecyclerViewPager {

    /**
     * 控制ViewPager 是否可以滑动
     */
    private boolean mIsCanScroll = false;

    public NoScrollViewPager (Context context) {
        super(context);
    }

    public NoScrollViewPager (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture to the children, so taps on page content still work
        // while paging is locked.
        if (!mIsCanScroll) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsCanScroll) return false;
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Dropping scrollTo while locked keeps programmatic scrolls from moving the pager too, not
        // only touch.
        if (mIsCanScroll) {
            super.scrollTo(x, y);
        }
    }

    public void setCanScroll(boolean isCanScroll) {
        mIsCanScroll = isCanScroll;
    }

}
