package com.selsavex.zixun.widget.viewpager;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager whose paging by touch can be switched off through setScrollEnable.
 */
public class JiaViewPager extends ViewPager {

    private boolean enable = true;

    public JiaViewPager(Context context) {
        super(context);
    }

    public JiaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // When disabled, super is never called, so the pager neither intercepts nor handles
            // touches. Exceptions from the base class are swallowed and treated as not handled.
            return enable && super.onInterceptTouchEvent(event);
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return  enable && super.onTouchEvent(event);
        }catch (Exception e){
            return  false;
        }
    }
}
