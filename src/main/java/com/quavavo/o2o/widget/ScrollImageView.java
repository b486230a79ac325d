/*
 * A repeating linear animator drives offset from 0 to 1 every three seconds and invalidates on
 * each frame. onDraw paints the picture twice, shifted left by that share of the width, so it
 * wraps around.
 */
package com.quavavo.o2o.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * An image that, while running, scrolls its picture sideways without end (the refresh header's
 * moving background).
 */
public class ScrollImageView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float offset;

    public ScrollImageView(Context context) {
        this(context, null);
    }

    public ScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void start() {
        // Skips start when already running, so a second call does not jump back to offset 0.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stop() {
        // Cancelling leaves offset at its last value, so the picture stays shifted where it
        // stopped.
        animator.cancel();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        // Without a drawable, or at offset 0, one plain draw is enough.
        if (d == null || offset == 0f) {
            super.onDraw(canvas);
            return;
        }
        // The picture drawn twice side by side, moved left by the offset's share of the width.
        float dx = -offset * getWidth();
        // Width 400 and offset 0.25 give dx -100. The first copy covers -100 to 300 and the second
        // 300 to 700, so the view stays filled.
        canvas.save();
        canvas.translate(dx, 0);
        super.onDraw(canvas);
        canvas.translate(getWidth(), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
