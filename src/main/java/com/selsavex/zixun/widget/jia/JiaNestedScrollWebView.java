package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import com.selsavex.zixun.widget.ZXWebView;

/**
 * WebView that reports its vertical drags and flings to a nested scrolling parent, so the parent
 * can move first and take what the page cannot.
 */
public class JiaNestedScrollWebView extends ZXWebView implements NestedScrollingChild {
    /**
     * Reused on every move event to collect how much the parent consumed; index 1 is the vertical
     * part.
     */
    private final int[] mScrollConsumed = new int[2];
    private final int[] mScrollOffset = new int[2];
    private final NestedScrollingChildHelper mChildHelper;

    private int mMinimumVelocity;
    private int mMaximumVelocity;

    private int mLastMotionY;

    private VelocityTracker mVelocityTracker;
    private OverScroller mScroller;
    /**
     * Scroller position at the previous frame; fling progress is sent as the difference from this
     * value.
     */
    private int mLastScrollerY;

    public JiaNestedScrollWebView(Context context) {
        this(context, null);
    }

    public JiaNestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JiaNestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        mScroller = new OverScroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Runs each frame while a fling started by fling() is still moving, and feeds the step to
        // the parent as a non-touch scroll.
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            int dy = y - mLastScrollerY;
            if (dy != 0) {
                // When the page is already at the top (scroll 0), the whole step is left
                // unconsumed for the parent.
                int range = getScrollY();
                int overScrollByY = 0;
                if (range != 0) {
                    int newScrollY = range + dy;
                    // Example: scrollY 30 and step -50 gives -20, so -30 is counted as consumed
                    // and -20 is passed on as unconsumed.
                    if (newScrollY < 0) {
                        overScrollByY = -range;
                        dy = newScrollY;
                    } else {
                        overScrollByY = dy;
                        dy = 0;
                    }
                }

                // type 1: non-touch (fling) scroll
                dispatchNestedScroll(0, overScrollByY, 0, dy, null, 1);
            }
            // Updated even when dy is 0 so the next frame's delta starts from the current scroller
            // position.
            mLastScrollerY = y;
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Once the fling has settled, the non-touch nested scroll is closed so the parent
            // stops expecting fling steps.
            if (hasNestedScrollingParent(1)) {
                stopNestedScroll(1);
            }
            mLastScrollerY = 0;
        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /**
     * The range from Integer.MIN_VALUE to MAX_VALUE lets the scroller run past the page bounds, so
     * the leftover distance can be handed on to the parent.
     */
    public void fling(int velocityY) {
        startNestedScroll(SCROLL_AXIS_VERTICAL, 1);
        mScroller.fling(getScrollX(), getScrollY(), 0, velocityY,
                0, 0, Integer.MIN_VALUE,
                Integer.MAX_VALUE, 0, 0);
        // Must match the scroller's start Y, or the first frame in computeScroll would report a
        // jump.
        mLastScrollerY = getScrollY();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        initVelocityTrackerIfNotExists();
        // Works on a copy so that offsets applied for the parent do not change the caller's event;
        // the copy is never recycled here.
        MotionEvent ve = MotionEvent.obtain(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used because the view itself may be moved by the parent, which
                // would skew view-local coordinates.
                mLastMotionY = (int) ev.getRawY();
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                mVelocityTracker.addMovement(ve);
                // A touch down stops any running fling so the finger takes control at once.
                mScroller.computeScrollOffset();
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int nowY = (int) ev.getRawY();
                // A positive dy means the finger moved up, so content scrolls down.
                int dy = mLastMotionY - nowY;
                if (dispatchNestedPreScroll(0, dy, mScrollConsumed, mScrollOffset)) {
                    // Shifts the event by what the parent consumed so the page does not also
                    // scroll that distance.
                    ve.offsetLocation(0, mScrollConsumed[1]);
                    dy -= mScrollConsumed[1];
                }
                mLastMotionY = nowY;

                int range = getScrollY();
                int overScrollByY = 0;
                // At the top, the whole move counts as overscroll and goes to the parent;
                // otherwise only the part that would go above 0 does.
                if (range != 0) {
                    range += dy;
                    if (range < 0) {
                        // Example: scrollY 10 and dy -25 gives -15, which is pulled out of the
                        // event and reported as unconsumed.
                        overScrollByY = range;
                        ve.offsetLocation(0, -overScrollByY);
                    }
                } else {
                    overScrollByY = dy;
                }
                mVelocityTracker.addMovement(ve);
                // In the MOVE case this returns here, so the event reaches the WebView only once
                // and the shared call at the end is skipped.
                boolean result = super.onTouchEvent(ve);
                dispatchNestedScroll(0, dy - overScrollByY, 0, overScrollByY, mScrollOffset);
                return result;
            }
            case MotionEvent.ACTION_UP: {
                VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity is in pixels per second, capped at the system maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int initialVelocity = (int) velocityTracker.getYVelocity();

                // Only flings faster than the system minimum start; the sign is flipped because a
                // finger moving down scrolls the content up.
                if ((Math.abs(initialVelocity) > mMinimumVelocity)) {
                    fling(-initialVelocity);
                }
                // Stops only the touch nested scroll; the fling keeps its own non-touch nested
                // scroll open until computeScroll finishes.
                stopNestedScroll();
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                recycleVelocityTracker();
                break;
        }

        return super.onTouchEvent(ve);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * Type-aware variants split touch scrolls (type 0) from fling scrolls (type 1) so each can be
     * started and stopped on its own.
     */
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    public boolean hasNestedScrollingParent(int type) {
        return mChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    public boolean startNestedScroll(int axes, int type) {
        return mChildHelper.startNestedScroll(axes, type);
    }

    public void stopNestedScroll(int type) {
        mChildHelper.stopNestedScroll(type);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }
}
