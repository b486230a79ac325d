package com.selsavex.zixun.widget;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * NestedScrollView that takes over mostly vertical drags and keeps the nested view's height fitted
 * to this viewport.
 */
public class JiaNestedScrollView extends NestedScrollView {

    private ScrollingView scrollingView;
    private float downEventX;
    private float downEventY;
    private boolean isTouch = false;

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

    public final ViewConfiguration configuration;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downEventX = event.getX();
                downEventY = event.getY();
                isTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                // Clearing isTouch on up or cancel stops MOVE intercepts until the next down.
                downEventY = downEventX = 0;
                isTouch = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                downEventY = downEventX = 0;
                isTouch = false;
                break;
            default:
                break;
        }
        Log.d("TAG", event + "");
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e) || onInterceptTouchEventScroll(e);
    }

    public boolean onInterceptTouchEventScroll(MotionEvent e) {
        float xDiff = e.getX() - downEventX;
        float yDiff = e.getY() - downEventY;
        if (e.getAction() == MotionEvent.ACTION_MOVE && isTouch) {
            // Moves below the touch slop are never intercepted.
            if (Math.abs(yDiff) < configuration.getScaledTouchSlop()) {
                return false;
            }

            // Intercepts only when |dy| ≥ √3·|dx|, meaning the drag is within 30° of vertical.
            double m = Math.abs(xDiff) * Math.sqrt(3);
            if (Math.abs(yDiff) < m) {
                return false;
            }

            if (yDiff < 0) {
                if (ViewCompat.canScrollVertically(this, 1)) {
                    return true;
                }
            } else if (yDiff > 0) {
                if (ViewCompat.canScrollVertically(this, -1)) {
                    // For a downward drag, takes the gesture while this view can still scroll
                    // down, or while the inner scrolling view can no longer scroll up.
                    // scrollingView must be set first.
                    return ViewCompat.canScrollVertically(this, 1) || !ViewCompat.canScrollVertically((View) scrollingView, -1);
                }
            }
        }
        return false;
    }


    public void setNestView(View nestView) {
        this.nestView = nestView;
    }

    private View nestView;

    public void setScrollingView(ScrollingView scrollingView) {
        this.scrollingView = scrollingView;
    }


    private int deltaHeight = 0;

    public void setDeltaHeight(int deltaHeight) {
        this.deltaHeight = deltaHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scrollingView != null) {
            int height = getMeasuredHeight();
            // Sizes nestView to the viewport minus padding and deltaHeight, then measures again so
            // the new height applies. nestView must be set whenever scrollingView is.
            nestView.getLayoutParams().height = height - getPaddingTop() - getPaddingBottom() - deltaHeight;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
