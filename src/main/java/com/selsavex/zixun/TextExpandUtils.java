/*
 * limitLines caps the line count and cuts the text at the end with an ellipsis; setCollapsedLines
 * is the same call under another name.
 */
package com.selsavex.zixun;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Folds a long description to a few lines, ending in an ellipsis.
 */
public final class TextExpandUtils {

    private TextExpandUtils() {
    }

    public static void limitLines(TextView view, int lines) {
        view.setMaxLines(lines);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static void setCollapsedLines(TextView view, int lines) {
        limitLines(view, lines);
    }
}
