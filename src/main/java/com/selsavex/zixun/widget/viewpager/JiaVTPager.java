package com.selsavex.zixun.widget.viewpager;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selsavex.zixun.widget.viewpager.transforms.StackTransformer;

import java.io.Serializable;

/**
 * Pager drawn with StackTransformer; it never intercepts touches, so child views receive every
 * gesture unless the pager is driven by other code.
 */
public class JiaVTPager extends ViewPager implements Serializable {

    private int baseScrollX;
    private int currentScrollState;

    public JiaVTPager(Context context) {
        this(context, null);
    }

    public JiaVTPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setPageTransformer(true, new StackTransformer());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == SCROLL_STATE_IDLE) {
                    // Records the settled scroll offset each time a drag or fling ends, so callers
                    // can measure later scrolling against it.
                    baseScrollX = getScrollX();
                }
                currentScrollState = state;
            }
        });
    }
    public int getBaseScrollX() {
        return baseScrollX;
    }

    public void setBaseScrollX(int baseScrollX) {
        this.baseScrollX = baseScrollX;
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only idle-state scrolls (such as setCurrentItem without smooth scroll) move the base;
        // scrolls during a drag or settle leave it unchanged.
        if (currentScrollState == SCROLL_STATE_IDLE) {
            baseScrollX = getScrollX();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always false: the pager never takes a gesture from its children.
        return false;
    }
}
