/*
 * Replacement span that measures and draws the spanned text with a copied paint. getSize and draw
 * compute the same text width plus padding, and getSize also adds the right margin, which is left
 * empty when drawing. The line's font metrics are not changed, so the line keeps its own height.
 */
package com.selsavex.zixun.widget.textview.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

/**
 * Draws the spanned text as a tag: on a background drawable of a fixed height, centred on the
 * line, in its own colour and size, with a margin after it. The setters return the span so they
 * can be chained.
 */
public class TextTagSpan extends ReplacementSpan {

    private final Context context;
    private final int height;
    private int rightMargin;
    /**
     * -1 is opaque white as an ARGB int, so tags use white text unless setTextColor is called.
     */
    private int textColor = -1;
    private int textSize;
    private Drawable background;
    private int horizontalPadding;

    public TextTagSpan(Context context, int height) {
        this.context = context;
        this.height = height;
        // A quarter of the tag height on each side, so a 40 px tag gets 10 px.
        this.horizontalPadding = height / 4;
    }

    public TextTagSpan setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public TextTagSpan setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TextTagSpan setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextTagSpan setBackground(int drawableRes) {
        this.background = ContextCompat.getDrawable(context, drawableRes);
        return this;
    }

    private Paint tagPaint(Paint paint) {
        // A copy, so the size and colour changes do not reach the line's own paint. A textSize of
        // 0 or less keeps the line's size.
        Paint tag = new Paint(paint);
        if (textSize > 0) {
            tag.setTextSize(textSize);
        }
        tag.setColor(textColor);
        return tag;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(tagPaint(paint).measureText(text, start, end)) + horizontalPadding * 2 + rightMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint tag = tagPaint(paint);
        int width = Math.round(tag.measureText(text, start, end)) + horizontalPadding * 2;
        // The tag is centred in the line's box, from top to bottom.
        int tagTop = top + (bottom - top - height) / 2;
        // Without a background, only the text is drawn.
        if (background != null) {
            background.setBounds((int) x, tagTop, (int) x + width, tagTop + height);
            background.draw(canvas);
        }
        Paint.FontMetrics metrics = tag.getFontMetrics();
        // Centres the text's ascent-to-descent box in the tag. With height 40, ascent -18 and
        // descent 4, the baseline sits 27 below tagTop, leaving 9 px above and below the glyphs.
        float baseline = tagTop + (height - metrics.ascent - metrics.descent) / 2f;
        canvas.drawText(text, start, end, x + horizontalPadding, baseline, tag);
    }
}
