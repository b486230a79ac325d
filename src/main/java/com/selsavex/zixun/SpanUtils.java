/*
 * Adds a foreground colour span to a SpannableStringBuilder, resolving the colour resource through
 * ResourceUtils.
 */
package com.selsavex.zixun;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/** Styles parts of a text. */
public final class SpanUtils {

    private SpanUtils() {
    }

    /** Colours the first occurrence of part in the text. */
    public static void setColor(SpannableStringBuilder text, String part, int colorRes) {
        // Example: for the text "Call 123 now" and the part "123", start is 5 and the span ends at
        // 8. A null or absent part gives -1, and nothing is coloured.
        int start = part == null ? -1 : text.toString().indexOf(part);
        if (start >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match out of the
            // colour.
            text.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(colorRes)), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
