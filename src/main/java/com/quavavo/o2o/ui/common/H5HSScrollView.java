/*
 * A vertical ScrollView that leaves a drag to its children unless the gesture is clearly vertical.
 * The press point is recorded on ACTION_DOWN, and each move is measured from that point, not from
 * the previous move.
 */
package com.quavavo.o2o.ui.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class H5HSScrollView extends ScrollView {

    private int mTouchSlop;
    private float mPrevY = 0;
    private float mPrevX = 0;


    public H5HSScrollView(Context context) {
        super(context);
        initMe(context);
    }

    public H5HSScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMe(context);
    }

    public H5HSScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMe(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public H5HSScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initMe(context);
    }

    private void initMe(Context context)
    {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                final float yDiff = Math.abs(ev.getY() - mPrevY);
                final float xDiff = Math.abs(ev.getX() - mPrevX);
                // Does not intercept when vertical movement is under the touch slop, or when
                // horizontal movement exceeds both the slop and the vertical movement. With a slop
                // of 8, a move of dx 20, dy 10 stays with the child, while dx 3, dy 12 is left to
                // ScrollView's own interception.
                if (yDiff < mTouchSlop || (xDiff > mTouchSlop && xDiff > yDiff)) {
                    return false;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                mPrevY = ev.getY();
                mPrevX = ev.getX();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
