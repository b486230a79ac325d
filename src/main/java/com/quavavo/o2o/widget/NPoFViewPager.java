package com.quavavo.o2o.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that treats any exception from its touch handling as an unhandled event (false)
 * instead of crashing.
 */
public class NPoFViewPager extends ViewPager {

    public NPoFViewPager(Context context) {
        super(context);
    }

    public NPoFViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean status = false;
        try{
            status = super.onInterceptTouchEvent(ev);
        }catch (Exception ex){
            // 忽略触摸处理中的异常
        }

        return status;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean status = false;
        try{
            status = super.onTouchEvent(ev);
        }catch(Exception ex){
            // 忽略触摸处理中的异常
        }

        return status;
    }


}
