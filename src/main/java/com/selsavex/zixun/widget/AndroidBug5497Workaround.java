/*
 * assistActivity takes the activity's first content child and listens to its global layouts. On
 * each layout, resizeIfNeeded compares the window's visible bottom with the root view's height. It
 * sets the child's height to the visible part while the keyboard is up and back to MATCH_PARENT
 * otherwise. The view tree observer holds the listener, and through it the instance, so
 * assistActivity need not keep a reference.
 */
package com.selsavex.zixun.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen (immersive) page's content above the soft keyboard, where adjustResize does
 * not take effect: the content's height follows the window's visible area.
 */
public class AndroidBug5497Workaround {

    /**
     * Call after setContentView: with no content child yet, nothing is registered.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View content;
    private final FrameLayout.LayoutParams params;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        // The cast assumes the child sits directly in the content FrameLayout.
        params = content == null ? null : (FrameLayout.LayoutParams) content.getLayoutParams();
        if (content != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeIfNeeded);
        }
    }

    private void resizeIfNeeded() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        // The visible bottom, in window coordinates, stands for the height left above the
        // keyboard.
        int usableHeight = visible.bottom;
        // requestLayout below causes another global layout, and this check stops the repeat once
        // the height has not moved. usableHeightPrevious starts at 0, so the first layout always
        // passes.
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        // With a root of 2000 px and a visible bottom of 1200, this gives 800, more than 500, so
        // the height becomes 1200. With the keyboard gone the bottom is 2000, the difference is 0,
        // and the height returns to MATCH_PARENT.
        int keyboardHeight = fullHeight - usableHeight;
        // The keyboard covers more than a quarter of the screen: shrink to what is left.
        params.height = keyboardHeight > fullHeight / 4 ? usableHeight : FrameLayout.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
