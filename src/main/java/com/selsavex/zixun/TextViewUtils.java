package com.selsavex.zixun;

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
}
