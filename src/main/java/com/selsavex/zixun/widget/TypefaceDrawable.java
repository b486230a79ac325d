package com.selsavex.zixun.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;

/**
 * Draws the icon's text as a drawable, sized to the text's tight bounds.
 */
public class TypefaceDrawable extends Drawable {

    public static Typeface DEFALUT_TYPEFACE = Typeface.MONOSPACE;
    private final TypefaceIcon icon;
    private TextPaint mTextPaint;
    private Rect rect = new Rect();
    private int color;

    public TypefaceDrawable(TypefaceIcon pIcon ) {
        icon = pIcon;
        color = pIcon.getColor().getDefaultColor();
        initTextPaint();
        initBounds();
    }

    private void initBounds(){
        // Bounds are measured once at construction, so the size is fixed to the initial text and
        // text size.
        mTextPaint.getTextBounds(String.valueOf(icon.getValue()),0,icon.getValue().length(),rect);
        setBounds(0,0,rect.width(),rect.height());
        Log.i("TypefaceDrawable","w="+rect.width()+"h="+rect.height());
    }

    private void initTextPaint() {
        mTextPaint = new TextPaint();
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(icon.getSize());
        mTextPaint.setTypeface(DEFALUT_TYPEFACE);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setUnderlineText(false);
        mTextPaint.setAntiAlias(true);
    }

    @Override public int getIntrinsicWidth() {
        // -1 tells callers there is no intrinsic size when the text measures empty.
        return rect.width() != 0 ? rect.width() : -1;
    }

    @Override public int getIntrinsicHeight() {
        return rect.height() != 0 ? rect.height() : -1;
    }

    @Override public void draw(Canvas canvas) {
        // Text is centered horizontally, and -rect.top puts the glyph tops at y=0.
        canvas.drawText(String.valueOf(icon.getValue()), getBounds().exactCenterX(), -rect.top,
                mTextPaint);
    }

    @Override public void setAlpha(int alpha) {
        mTextPaint.setAlpha(alpha);
    }

    @Override public void setColorFilter(ColorFilter cf) {
        mTextPaint.setColorFilter(cf);
    }

    @Override public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override public boolean isStateful() {
        return icon.getColor().isStateful();
    }

    @Override protected boolean onStateChange(int[] state) {
        // Falls back to the default color for states the list does not cover; only a real change
        // redraws.
        int stateColor = icon.getColor().getColorForState(state, icon.getColor().getDefaultColor());
        if (color != stateColor) {
            color = stateColor;
            mTextPaint.setColor(stateColor);
            invalidateSelf();
            return true;
        }
        return super.onStateChange(state);
    }

    @Override
    public void clearColorFilter() {
        mTextPaint.setColorFilter(null);
    }
}
