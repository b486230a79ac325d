/*
 * The constructor sets up a ViewDragHelper and posts attach, which moves the decor's first child
 * into this layout. The drag callback moves only that content view, within 0 to the layout's
 * width, and turns its left edge into scrollPercent, which the callback hears and the shadow fades
 * by. After a release or goBack, the helper settles the content at 0 or at the width, with
 * computeScroll driving each frame. onSwipeFinish fires only when a slide marked as finishing
 * reaches the width.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Lets the user close an activity by dragging its content to the right. The layout wraps the
 * activity's content once the window has it; a drag past the threshold (or a fling) slides the
 * content out and the callback's onSwipeFinish closes the page.
 */
public class SwipeBackLayout extends FrameLayout {
    public interface Callback {
        void onSwipeStart();

        void onScrollChanged(float scrollPercent);

        void onSwipeFinish();

        boolean isSwipeEnabled();
    }

    private final Activity activity;
    private final Callback callback;
    private final ViewDragHelper dragHelper;
    private View content;
    private Drawable shadow;
    private boolean enabled = true;
    private boolean trackEdgeOnly;
    private boolean parallax;
    private boolean shadowVisible;
    private boolean shadowAlphaGradient;
    /**
     * This is the fraction of the width a released drag must pass to close the page; at the
     * default 0.3 and a 1080 px width, that is 324 px.
     */
    private float threshold = 0.3f;
    /**
     * The content's left edge divided by the width, from 0 (in place) to 1 (fully out);
     * onViewPositionChanged writes it.
     */
    private float scrollPercent;
    /**
     * Set when a slide is heading out; onViewPositionChanged closes the page only while it is
     * true, so dragging to the edge by hand before release does not close it.
     */
    private boolean finishing;

    public SwipeBackLayout(Activity activity, Callback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        setWillNotDraw(false);
        // A sensitivity of 1 keeps the platform's usual touch slop, and left-edge tracking is what
        // isEdgeTouched needs in the edge-only mode.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Posted so that attach runs after the activity has put its content into the decor; it is
        // tried only this once, and if the decor has no child then the layout stays out.
        decor.post(new Runnable() {
            @Override
            public void run() {
                attach(decor);
            }
        });
    }

    private void attach(ViewGroup decor) {
        if (getParent() != null || decor.getChildCount() == 0) {
            return;
        }
        content = decor.getChildAt(0);
        // The content has to leave the decor before it can join this layout, because a view has
        // only one parent; the layout then takes its place and fills the decor.
        decor.removeView(content);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSwipeBackEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTrackEdgeOnly(boolean trackEdgeOnly) {
        this.trackEdgeOnly = trackEdgeOnly;
    }

    public void setParallaxEnabled(boolean parallax) {
        this.parallax = parallax;
    }

    public void setShadowResource(int resId) {
        shadow = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
    }

    public void setShadowAlphaGradient(boolean gradient) {
        shadowAlphaGradient = gradient;
    }

    public void setSwipeThreshold(float threshold) {
        this.threshold = threshold;
    }

    public boolean isSliding() {
        return dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE;
    }

    /**
     * Slides the content out to the right; the page closes when it is gone.
     */
    public void goBack() {
        // With no content view, or with swiping off, there is nothing to slide, so the page closes
        // at once.
        if (content == null || !enabled) {
            finishSwipeBack();
            return;
        }
        finishing = true;
        dragHelper.smoothSlideViewTo(content, getWidth(), 0);
        invalidate();
    }

    public void finishSwipeBack() {
        if (!activity.isFinishing()) {
            activity.finish();
            // No closing animation is played, because after a slide the content is already off
            // screen.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both the layout's own switch and the callback's must allow swiping; otherwise touches
        // pass to the content.
        if (!enabled || !callback.isSwipeEnabled()) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || !callback.isSwipeEnabled()) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the content one step of a smooth slide or settle and reports
        // whether more steps remain; without this loop, goBack and releases would not move the
        // content.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shadow is drawn only while the content is pulled to the right, in the strip just
        // left of its edge.
        if (shadowVisible && shadow != null && content != null && content.getLeft() > 0) {
            int w = shadow.getIntrinsicWidth() > 0 ? shadow.getIntrinsicWidth() : 20;
            shadow.setBounds(content.getLeft() - w, 0, content.getLeft(), getHeight());
            // With the gradient on, the shadow fades as the content leaves; at scrollPercent 0.25
            // the alpha is 191.
            shadow.setAlpha(shadowAlphaGradient ? (int) (255 * (1 - scrollPercent)) : 255);
            shadow.draw(canvas);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // In edge-only mode the pointer must have started at the left edge; otherwise a touch
            // anywhere on the content can start the drag.
            boolean edge = !trackEdgeOnly || dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            if (child == content && edge) {
                callback.onSwipeStart();
                return true;
            }
            return false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range tells the helper that the content can move sideways, which it needs
            // in order to claim a drag over clickable children.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The zero-width guard avoids dividing before layout, and because left is clamped, the
            // percent stays between 0 and 1.
            scrollPercent = getWidth() == 0 ? 0 : Math.abs((float) left / getWidth());
            callback.onScrollChanged(scrollPercent);
            if (parallax) {
                invalidate();
            }
            if (scrollPercent >= 1f && finishing) {
                callback.onSwipeFinish();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling closes the page, and so does a release past the threshold. At
            // 1080 px and a threshold of 0.3, a release at 400 px (0.37) slides out, while one at
            // 200 px (0.19) with no velocity slides back.
            finishing = xvel > 0 || scrollPercent > threshold;
            dragHelper.settleCapturedViewAt(finishing ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
