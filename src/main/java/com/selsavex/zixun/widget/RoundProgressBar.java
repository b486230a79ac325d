/*
 * Draws a dimmed disc, a red arc growing clockwise from the top, and a centred label, with a
 * ValueAnimator driving the arc from 0 to 1 over three seconds. start() begins a fresh run, and
 * stop() cancels it and reports at once. The private finish() guards the listener so it fires at
 * most once per start(). Detaching from the window cancels the animator without reporting.
 */
package com.selsavex.zixun.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The launch ad's skip button: a ring that fills over the ad's showing time around the word "跳过".
 * When the ring is full, or when stop() ends it early (a tap), the finish listener hears of it once.
 */
public class RoundProgressBar extends View {

    public interface OnProcessFinishListener {
        void onProcessFinish();
    }

    private static final long DURATION = 3000;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    /**
     * Fraction of the ring drawn, 0 to 1; the animator writes it and onDraw reads it.
     */
    private float progress;
    /**
     * Set once the listener has been told; start() clears it so a new run can report again.
     */
    private boolean finished;
    private OnProcessFinishListener listener;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and turned into pixels; e.g. at density 3 the arc is 6 px wide and
        // the text 36 px.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(0x99000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(0xFFF03C3C);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnProcessFinishListener(OnProcessFinishListener listener) {
        this.listener = listener;
    }

    /** Fills the ring from empty over the showing time. */
    public void start() {
        // Cancelling first keeps an old animator from ending later and reporting for the new run.
        cancel();
        finished = false;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also fires onAnimationEnd; checking that the arc reached 1 keeps a
                // cancelled run from reporting here, so only a full ring or stop() reports.
                if (progress >= 1f) {
                    finish();
                }
            }
        });
        animator.start();
    }

    /** Ends the countdown now: the ad is skipped. */
    public void stop() {
        cancel();
        finish();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void finish() {
        if (!finished) {
            finished = true;
            if (listener != null) {
                listener.onProcessFinish();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = progressPaint.getStrokeWidth();
        // The oval is inset by the stroke width on every side so the arc's stroke, centred on the
        // oval's edge, is not cut off at the view's bounds.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(oval, ringPaint);
        // -90 degrees starts the sweep at the top; e.g. progress 0.25 sweeps 90 degrees, ending at
        // three o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
        // ascent is negative, so subtracting half of descent plus ascent from the centre puts the
        // text's vertical middle on the view's middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText("跳过", getWidth() / 2f, y, textPaint);
    }
}
