package com.selsavex.zixun.widget.filter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Chevron icon that rotates from pointing down to pointing up as the sliding progress goes from 0
 * to 1.
 */
public class FilterCellDrawable extends Drawable implements FilterCellLayout.ToggleDrawableAction {
    private final int width;
    private final int height;
    private Paint mPaint;
    private float mProgress;
    private Path path;

    public FilterCellDrawable(int width, int height) {
        this.width = width;
        this.height = height;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3f);
        mPaint.setColor(Color.parseColor("#333333"));
        path = new Path();
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }


    @Override
    public void draw(Canvas canvas) {
        path.rewind();
        // The path is built around the origin, since draw translates the canvas to the drawable's
        // centre before rotating.
        path.moveTo(-width / 2, height / 2);
        path.lineTo(0, -height / 2);
        path.lineTo(width / 2, height / 2);

        // Progress 0 gives -180 degrees, so the tip points down; 0.5 gives -90; 1 gives 0, so the
        // tip points up.
        float r = lerp(-180f, 0f, mProgress);
        // The canvas is saved and restored so the translate and rotate do not affect later drawing
        // on the same canvas.
        final int count = canvas.save();
        canvas.translate(width / 2, height / 2);
        canvas.rotate(r);
        canvas.drawPath(path, mPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != mPaint.getAlpha()) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public void setSlidingProgress(float value) {
        setProgress(value);
    }

    public void setProgress(float progress) {
        if (mProgress != progress) {
            mProgress = progress;
            // The colour changes only at exactly 0 or 1; values in between keep the last colour
            // set.
            if (mProgress == 0)
                mPaint.setColor(Color.parseColor("#333333"));
            if (mProgress == 1)
                mPaint.setColor(Color.parseColor("#ee2d1b"));
            invalidateSelf();
        }
    }

    @Override
    public float getSlidingProgress() {
        return mProgress;
    }

    public void setColor(int color) {
        if (mPaint != null) {
            mPaint.setColor(color);
            invalidateSelf();
        }
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }


}
