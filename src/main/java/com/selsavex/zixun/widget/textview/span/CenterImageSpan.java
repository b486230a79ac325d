/*
 * Image span that centres its picture on the text. getSize widens the line's metrics to fit the
 * image around the text's centre and reports the drawable's right bound as the width. draw places
 * the image on that same centre.
 */
package com.selsavex.zixun.widget.textview.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A picture in a line of text (a "vote", "video" or "essence" mark before a title), drawn
 * centred on the line's text rather than on its baseline.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int textHeight = fontMetrics.descent - fontMetrics.ascent;
            int drawableHeight = drawable.getBounds().height();
            // Works in baseline-relative units, where ascent is negative. With ascent -20 and
            // descent 6, the text is 26 high and its centre is -7. A 40 px image then needs -27 to
            // 13, so ascent becomes -27 and descent 13. An image shorter than the text leaves the
            // metrics unchanged.
            int centre = fontMetrics.ascent + textHeight / 2;
            fm.ascent = Math.min(fontMetrics.ascent, centre - drawableHeight / 2);
            fm.descent = Math.max(fontMetrics.descent, centre + drawableHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The same centre, now measured from the baseline y, and the image's top goes half its
        // height above it.
        int centre = y + (fontMetrics.descent + fontMetrics.ascent) / 2;
        canvas.save();
        canvas.translate(x, centre - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
