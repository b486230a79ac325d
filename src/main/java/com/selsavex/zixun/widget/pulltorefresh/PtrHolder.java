/*
 * Holds the layout weakly, so a page that keeps the holder does not keep the layout alive.
 */
package com.selsavex.zixun.widget.pulltorefresh;

import java.lang.ref.WeakReference;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The pull-to-refresh layout a container hands to the page that refreshes, so the page can end
 * the refresh when its data arrives; it does not keep the layout alive.
 */
public class PtrHolder {

    private final WeakReference<PtrFrameLayout> layout;

    public PtrHolder(PtrFrameLayout layout) {
        this.layout = new WeakReference<>(layout);
    }

    public void refreshComplete() {
        // Null once the layout has been collected, and the call then does nothing.
        PtrFrameLayout frame = layout.get();
        if (frame != null) {
            frame.refreshComplete();
        }
    }
}
