package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for ExoPlayer 2 (media player library on Google Maven only, not Maven Central; decoding is device work): the seek bar, drawn as a track with the buffered and played parts and a thumb;
 * dragging it reports start, move and stop with the position under the finger.
 */
public class DefaultTimeBar extends View implements TimeBar {
    private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long position;
    private long bufferedPosition;
    private long duration;
    private boolean scrubbing;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void addListener(OnScrubListener listener) { listeners.add(listener); }

    @Override public void removeListener(OnScrubListener listener) { listeners.remove(listener); }

    @Override public void setPosition(long position) { this.position = position; invalidate(); }

    @Override public void setBufferedPosition(long bufferedPosition) { this.bufferedPosition = bufferedPosition; invalidate(); }

    @Override public void setDuration(long duration) { this.duration = duration; invalidate(); }

    private float fraction(long value) {
        return duration <= 0 ? 0f : Math.max(0f, Math.min(1f, value / (float) duration));
    }

    private long positionAt(float x) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        if (w <= 0 || duration <= 0) {
            return 0;
        }
        float f = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / w));
        return (long) (f * duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        float h = 2 * getResources().getDisplayMetrics().density;
        paint.setColor(0x33FFFFFF);
        canvas.drawRect(left, cy - h, left + width, cy + h, paint);
        paint.setColor(0xCCFFFFFF);
        canvas.drawRect(left, cy - h, left + width * fraction(bufferedPosition), cy + h, paint);
        paint.setColor(Color.WHITE);
        float played = left + width * fraction(position);
        canvas.drawRect(left, cy - h, played, cy + h, paint);
        canvas.drawCircle(played, cy, 3 * h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0) {
            return false;
        }
        long at = positionAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                setPosition(at);
                for (OnScrubListener l : listeners) l.onScrubStart(this, at);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) {
                    setPosition(at);
                    for (OnScrubListener l : listeners) l.onScrubMove(this, at);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    scrubbing = false;
                    boolean canceled = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                    for (OnScrubListener l : listeners) l.onScrubStop(this, at, canceled);
                }
                return true;
            default:
                return false;
        }
    }
}
