/*
 * setMaxLines, limitLines and applyStyle are one call under three names; each hands the text view
 * and the count to util.TextViewUtils.ellipsizeLines.
 */
package com.selsavex.zixun;

import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Keeps a text view's text to a number of lines: past that many lines the text is cut at the end of
 * the last line and ends in "..." (see {@link com.selsavex.zixun.util.TextViewUtils#ellipsizeLines}).
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    public static void setMaxLines(TextView textView, int lines) {
        com.selsavex.zixun.util.TextViewUtils.ellipsizeLines(textView, lines);
    }

    public static void limitLines(TextView textView, int lines) {
        setMaxLines(textView, lines);
    }

    public static void applyStyle(TextView textView, int lines) {
        setMaxLines(textView, lines);
    }

    /** Keeps the text to that many lines; the listener hears when the cut text is about to be drawn. */
    public static void observeMaxLines(final TextView textView, int lines, final OnTextReadyListener listener) {
        setMaxLines(textView, lines);
        // The listener removes itself on its first call, so onTextReady is heard once, on the
        // first pre-draw pass after the call. Returning true lets that frame draw, and the given
        // listener must not be null.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                listener.onTextReady();
                return true;
            }
        });
    }

    public interface OnTextReadyListener {
        void onTextReady();
    }
}
