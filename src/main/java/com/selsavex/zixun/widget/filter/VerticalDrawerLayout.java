/*
 * Keeps a single float offset from 0 (closed) to 1 (open) and moves the last child to match it by
 * translating it up by (1 - offset) times its height. slideTo runs a ValueAnimator from the
 * current offset to the target. It reports STATE_SETTLING at the start and, unless a newer slide
 * cancels it, STATE_IDLE and opened or closed at the end. drawChild paints the scrim over the
 * other children in proportion to the offset, and the touch methods route taps below the drawer to
 * closing it. With fewer than two children there is no drawer and nothing slides.
 */
package com.selsavex.zixun.widget.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose last child is a drawer that slides down from the top over the content (the
 * filter panels of the list screens). openDrawer/closeDrawer slide it; the listener hears the
 * slide offset (0 closed to 1 open), the open and closed ends and the state changes. While the
 * drawer shows, the content under it is dimmed by the scrim colour, and a tap on the dimmed
 * content closes the drawer (onVerticalDrawerCloseStrike).
 */
public class VerticalDrawerLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;

    /**
     * Length of one slide in milliseconds, whatever distance is left to cover.
     */
    private static final long DURATION = 250L;

    public interface VerticalDrawerListener {
        void onVerticalDrawerSlide(View drawerView, float slideOffset);

        void onVerticalDrawerOpened(View drawerView);

        void onVerticalDrawerClosed(View drawerView);

        void onVerticalDrawerStateChanged(int newState);

        /** The user tapped the dimmed content to close the drawer. */
        default void onVerticalDrawerCloseStrike() {
        }
    }

    private VerticalDrawerListener listener;
    private int lockMode = LOCK_MODE_UNLOCKED;
    /**
     * 0 closed, 1 open; values in between occur only while an animation runs.
     */
    private float offset;
    private ValueAnimator animator;
    private int scrimColor = 0x99000000;

    public VerticalDrawerLayout(Context context) {
        super(context);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrimColor(int color) {
        scrimColor = color;
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (offset > 0f && child != drawer()) {
            // Drawn after each non-drawer child, so the scrim covers the content but not the
            // drawer, which is drawn last. The colour's alpha is scaled by the offset; e.g. the
            // default alpha 0x99 (153) at offset 0.5 becomes 76.
            int alpha = (int) (((scrimColor >>> 24) & 0xff) * offset);
            canvas.drawColor((alpha << 24) | (scrimColor & 0xffffff));
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the touch on the scrim stops content children from reacting to taps meant to
        // close the drawer.
        return isOnScrim(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isOnScrim(event)) {
            return super.onTouchEvent(event);
        }
        // The drawer closes on the finger's lift; the down and move events are consumed so the
        // content never sees them.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            closeDrawer(Gravity.TOP);
            if (listener != null) {
                listener.onVerticalDrawerCloseStrike();
            }
        }
        return true;
    }

    /** Whether the touch is on the content below a showing drawer. */
    private boolean isOnScrim(MotionEvent ev) {
        View drawer = drawer();
        // The drawer's visible bottom is its layout bottom plus its negative translation; e.g. a
        // 400 px drawer with layout bottom 400 at offset 0.5 ends at y 200, so touches below 200
        // hit the scrim.
        return drawer != null && offset > 0f && ev.getY() > drawer.getBottom() + drawer.getTranslationY();
    }

    public void setDrawerListener(VerticalDrawerListener listener) {
        this.listener = listener;
    }

    /** Kept for the callers; the drawer moves only through openDrawer and closeDrawer here. */
    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    public int getDrawerLockMode() {
        return lockMode;
    }

    private View drawer() {
        // The last child counts as the drawer only when there are at least two children; a lone
        // child is content.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = drawer();
        if (drawer != null) {
            // Starting invisible keeps the drawer from showing at its laid-out place before the
            // first slide translates it.
            drawer.setVisibility(INVISIBLE);
        }
    }

    public boolean isDrawerOpen(int gravity) {
        // Any other gravity is always reported as closed.
        return gravity == Gravity.TOP && offset == 1f;
    }

    public boolean isDrawerVisible(int gravity) {
        return gravity == Gravity.TOP && offset > 0f;
    }

    public void openDrawer(int gravity) {
        if (gravity == Gravity.TOP) {
            slideTo(1f);
        }
    }

    public void closeDrawer(int gravity) {
        if (gravity == Gravity.TOP) {
            slideTo(0f);
        }
    }

    private void slideTo(final float target) {
        final View drawer = drawer();
        // Returns early only when already at the target with no slide running; a running slide
        // toward the other end is replaced even when offset still equals the target.
        if (drawer == null || (offset == target && (animator == null || !animator.isRunning()))) {
            return;
        }
        if (animator != null) {
            // Cancelling sets the old listener's canceled flag, so its end callback neither
            // reports nor hides the drawer.
            animator.cancel();
        }
        drawer.setVisibility(VISIBLE);
        // Starting from the current offset lets a reversed slide turn round from wherever the
        // drawer is.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setOffset(drawer, (float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                // Setting the exact target removes any rounding left by the last animation frame.
                setOffset(drawer, target);
                if (listener != null) {
                    listener.onVerticalDrawerStateChanged(STATE_IDLE);
                }
                if (target == 1f) {
                    if (listener != null) {
                        listener.onVerticalDrawerOpened(drawer);
                    }
                } else {
                    // Hidden when closed, so it neither draws nor takes touches while off screen.
                    drawer.setVisibility(INVISIBLE);
                    if (listener != null) {
                        listener.onVerticalDrawerClosed(drawer);
                    }
                }
            }
        });
        if (listener != null) {
            listener.onVerticalDrawerStateChanged(STATE_SETTLING);
        }
        animator.start();
    }

    private void setOffset(View drawer, float value) {
        offset = value;
        int height = drawer.getHeight();
        // Example: a 400 px drawer at offset 0.25 sits 300 px above its laid-out place.
        drawer.setTranslationY(-height * (1f - value));
        if (listener != null) {
            listener.onVerticalDrawerSlide(drawer, value);
        }
    }
}
