/*
 * Smoothly scrolls the detail page's scrollWebView back to its top when the button is tapped.
 */
package com.quavavo.o2o.ui.shop;

import android.view.View;

/** The "back to top" button: the page scrolls up to the item's pictures. */
final class AutoUpClickListener implements View.OnClickListener {
    private final Goods2DetailActivity activity;

    AutoUpClickListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollWebView.smoothScrollTo(0, 0);
    }
}
