/*
 * Wraps ClickableLinkUtil.linkify so that callers pass a SpanClickListener; bind does the work,
 * and the other two entry points only forward to it with the same arguments.
 */
package com.selsavex.zixun;

import android.text.SpannableStringBuilder;

import com.selsavex.zixun.html.ClickableLinkUtil;

/**
 * Makes the web links in a text clickable, handing the tapped link to the screen
 * ({@link ClickableLinkUtil}).
 */
public final class SpanClickHelper {

    private SpanClickHelper() {
    }

    public static void bind(SpannableStringBuilder text, SpanClickListener listener) {
        // A null listener is passed on as null; otherwise the method reference adapts onSpanClick
        // to the callback type that linkify takes.
        ClickableLinkUtil.linkify(text, listener == null ? null : listener::onSpanClick);
    }

    public static void setSpanClickListener(SpannableStringBuilder text, SpanClickListener listener) {
        bind(text, listener);
    }

    public static void setOnLinkClick(SpannableStringBuilder text, SpanClickListener listener) {
        bind(text, listener);
    }

    public interface SpanClickListener {
        void onSpanClick(String link);
    }
}
