/*
 * Applies the same centring as the resource-based span, but to a drawable supplied by the caller.
 * getSize enlarges the line's ascent and descent when the image is taller than the text. draw
 * shifts the image so its middle meets the text's middle.
 */
package com.selsavex.zixun.widget.textview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in a line of text, centred on the text's height rather than sitting on its baseline.
 * The drawable's bounds must be set.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            int fontHeight = font.descent - font.ascent;
            int drawableHeight = drawable.getBounds().height();
            int centre = font.ascent + fontHeight / 2;
            fm.ascent = Math.min(font.ascent, centre - drawableHeight / 2);
            fm.descent = Math.max(font.descent, centre + drawableHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is the right bound, which equals the image width when the left bound is 0.
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        // y is the baseline. With ascent -20, descent 6, a 40 px image and a baseline at 100, the
        // text's middle is 93 and the image is drawn from 73 to 113. Integer division rounds
        // halves toward zero.
        int transY = y + (font.descent + font.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
