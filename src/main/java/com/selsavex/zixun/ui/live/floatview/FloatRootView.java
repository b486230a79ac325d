package com.selsavex.zixun.ui.live.floatview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.selsavex.zixun.FloatClickListener;
import com.selsavex.zixun.FloatMoveListener;

/**
 * Draggable floating container. A drag keeps the view inside the screen bounds, a release slides
 * it to 14 dp from the nearer side edge, and a release that moved no more than touch slop is
 * reported as a click.
 */
public class FloatRootView extends FrameLayout {
    public Context context;
    public float lastRawX;
    public float lastRawY;
    public float startX;
    public float startY;
    public PositionAnimator animator;
    public int maxX;
    public int maxY;
    public float pressRawX;
    public float pressRawY;
    public float downRawX;
    public float downRawY;

    public FloatClickListener clickListener;
    public FloatMoveListener moveListener;

    public FloatRootView(Context context) {
        this(context, null);
    }

    public FloatRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Always returns false, so on its own this view gets only ACTION_DOWN. Subclasses must return
     * true to receive the MOVE and UP events of the same gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                recordTouchStart(event);
                // Bounds are refreshed on every press because getWidth() is 0 before the first
                // layout.
                updateBounds();
                // Cancel any running edge snap so it does not fight the new drag.
                animator.stopAnimation();
                notifyFloatMove();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                break;

            case MotionEvent.ACTION_MOVE:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                dragTo(event);
                break;

            case MotionEvent.ACTION_UP:
                snapToEdge();
                // lastRawX/Y change only on MOVE, so a press with no move always counts as a tap.
                if (isTap()) {
                    notifyFloatClick();
                }
                break;
        }
        return false;
    }

    public void setFloatClickListener(FloatClickListener floatClickListener) {
        this.clickListener = floatClickListener;
    }

    public void setFloatMoveListener(FloatMoveListener floatMoveListener) {
        this.moveListener = floatMoveListener;
    }

    public final void recordTouchStart(MotionEvent event) {
        startX = getX();
        startY = getY();
        pressRawX = event.getRawX();
        pressRawY = event.getRawY();
    }

    public void notifyFloatClick() {
        if (clickListener != null) clickListener.onFloatClick(this);
    }

    public final void notifyFloatMove() {
        if (moveListener != null) moveListener.onFloatMove(this);
    }

    public final int dp2px(float dip) {
        // Uses densityDpi / 160. At 480 dpi, 14 dp gives 14 * 3 + 0.5, which truncates to 42 px.
        float scale = context.getResources().getDisplayMetrics().densityDpi / 160.0f;
        return (int) (dip * scale + 0.5f);
    }

    public int getScreenHeight(Context context) {
        // Returns -1 if the display metrics cannot be read.
        int height = -1;
        try {
            height = context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    public int getScreenWidth(Context context) {
        int width = -1;
        try {
            width = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    public final void init() {
        animator = new PositionAnimator();
        setClickable(true);
        updateBounds();
    }

    public boolean isOnLeftSide() {
        // Compares the view's left edge, not its centre, with half of the horizontal travel range.
        int middle = maxX / 2;
        return getX() < middle;
    }

    public final boolean isTap() {
        final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        return (Math.abs(downRawX - lastRawX) <= touchSlop) && (Math.abs(downRawY - lastRawY) <= touchSlop);
    }

    public final void translateBy(float dx, float dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    public void snapToEdge() {
        // Only x is animated. The view keeps its current height on screen.
        float x = isOnLeftSide() ? dp2px(14f) : maxX - dp2px(14f);
        animator.startAnimation(x, getY());
    }

    public void updateBounds() {
        // maxX is the largest left-edge x that keeps the whole view on screen. maxY is the full
        // screen height, and dragTo subtracts the view height and margin itself.
        maxX = getScreenWidth(getContext()) - getWidth();
        maxY = getScreenHeight(getContext());
    }

    public final void dragTo(MotionEvent event) {
        float toX = startX + event.getRawX() - pressRawX;
        // x is clamped to [0, maxX].
        if (toX <= 0) {
            toX = 0;
        }

        setX(toX > maxX ? maxX : toX);

        float toY = startY + event.getRawY() - pressRawY;
        // The top limit is 80 raw pixels, while the bottom margin is 80 dp. With a 1920 px screen,
        // a 300 px view and 3x density, y stays within [80, 1380].
        if (toY <= 80) {
            toY = 80;
        }
        // The bottom clamp runs last, so it wins if the two limits cross.
        setY((toY > maxY - getHeight() - dp2px(80)) ? maxY - getHeight() - dp2px(80) : toY);
    }

    /**
     * Eases toward the target. Each frame covers a fraction of the remaining distance, and that
     * fraction grows with elapsed time over 400 ms. At 400 ms the fraction reaches 1, the final
     * step lands exactly on the target, and no further frame is posted.
     */
    public class PositionAnimator implements Runnable {
        public Handler handler = new Handler(Looper.getMainLooper());
        public long startTime;
        public float targetX;
        public float targetY;

        @Override
        public void run() {
            // A detached view is its own root and has no parent, so the animation ends quietly.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            float time = Math.min(1f, (float) (System.currentTimeMillis() - startTime) / 400);
            float x = getX();
            float y = getY();

            float dx = (targetX - x) * time;
            float dy = (targetY - y) * time;

            translateBy(dx, dy);
            if (time < 1f) {
                handler.post(this);
            }
        }

        public void startAnimation(float targetX, float targetY) {
            this.targetX = targetX;
            this.targetY = targetY;
            startTime = System.currentTimeMillis();
            handler.post(this);
        }

        public final void stopAnimation() {
            handler.removeCallbacks(this);
        }
    }
}
