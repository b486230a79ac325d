package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import com.selsavex.zixun.ScrollableView;
import com.selsavex.zixun.ScrollUtil;

/**
 * Outer scroll container that decides per drag whether it scrolls itself or leaves the gesture to
 * an inner scrollable view.
 */
public class JiaNestedScrollView extends NestedScrollView {

    private float downEventX, downEventY;
    private boolean isTouch = false;
    private View nestView;
    private ScrollableView scrollingView;

    public final ViewConfiguration configuration;

    /**
     * 减去的高度差
     */
    private int deltaHeight = 0;

    public JiaNestedScrollView(Context context) {
        super(context);
        configuration = ViewConfiguration.get(context);
    }

    public JiaNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configuration = ViewConfiguration.get(context);
    }

    public JiaNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configuration = ViewConfiguration.get(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down position is the origin for move deltas. It is reset to 0 on up or cancel,
                // and moves count only while isTouch is true.
                downEventX = ev.getX();
                downEventY = ev.getY();
                isTouch = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                downEventY = downEventX = 0;
                isTouch = false;
                break;
        }
        String message = ev + "";
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev) || onInterceptTouchEventScroll(ev);
    }

    public boolean onInterceptTouchEventScroll(MotionEvent ev) {
        float xDown = ev.getX() - downEventX;
        float yDown = ev.getY() - downEventY;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (isTouch) {
                // Moves shorter than the touch slop never intercept.
                if (Math.abs(yDown) < configuration.getScaledTouchSlop())
                    return false;
                // Requires a steep drag, |dy| >= sqrt(3) * |dx|, within 30° of vertical. Example:
                // dx 10 needs |dy| of at least 17.3.
                if (Math.abs(yDown) < Math.abs(xDown) * Math.sqrt(3))
                    return false;
                // Finger moving up while the outer view can still scroll down: the outer view
                // takes the drag.
                if (yDown < 0 && ScrollUtil.canScroll(this, 1)) {
                    return true; // up scroll
                }
                if (yDown > 0 && ScrollUtil.canScroll(this, -1)) {
                    // Finger moving down: the outer view takes it unless it sits at its bottom and
                    // the inner view can still scroll up.
                    if (ScrollUtil.canScroll(this, 1)) return true; // down scroll
                    if (ScrollUtil.canScroll((View) scrollingView, -1)) return false; // inner view can still scroll
                    return true; // down scroll
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scrollingView != null) {
            final int nestViewHeight = getMeasuredHeight();
            // Sizes nestView to fill the viewport less deltaHeight, then measures again so the new
            // height applies. Example: 2000 - 0 - 0 - 150 = 1850. nestView must be set whenever
            // scrollingView is.
            nestView.getLayoutParams().height = nestViewHeight - getPaddingTop() - getPaddingBottom() - deltaHeight;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 减去的高度差
     */
    public void setDeltaHeight(int height) {
        // Takes effect on the next measure pass.
        this.deltaHeight = height;
    }

    public void setNestView(View nestView) {
        this.nestView = nestView;
    }

    public void setScrollingView(ScrollableView scrollingView) {
        this.scrollingView = scrollingView;
    }
}
