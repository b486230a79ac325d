/*
 * Decides whether a pull-to-refresh may begin by asking ultra-ptr's PtrDefaultHandler whether the
 * content can still scroll up; canPullDown and canDoRefresh both reduce to the negation of that
 * one check, consulting only the content view.
 */
package com.selsavex.common.pullrefresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * Whether a pull-to-refresh may start: only when the content is scrolled to its top (ultra-ptr's
 * own check).
 */
public final class PullRefreshHelper {

    private PullRefreshHelper() {
    }

    public static boolean canChildScrollUp(View content) {
        return PtrDefaultHandler.canChildScrollUp(content);
    }

    public static boolean canPullDown(View container, View content, View header) {
        return !canChildScrollUp(content);
    }

    public static boolean canDoRefresh(View container, View content, View header) {
        return canPullDown(container, content, header);
    }
}
