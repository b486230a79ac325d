/*
 * Reuses the base row's layout and views and only clears the root's background after inflation, so
 * any background set in the layout is overridden.
 */
package com.selsavex.zixun.widget.recycler;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * The load-more row over a coloured list: the row itself has no background.
 */
public class CommonTransparentLoadMoreView extends JiaLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        View root = super.getRootView(parent);
        root.setBackgroundColor(Color.TRANSPARENT);
        return root;
    }
}
