/*
 * Forwards the index of each newly selected picture page to the detail activity's
 * updateImageIndicator. Scroll events keep the base class's empty handling.
 */
package com.quavavo.o2o.ui.shop;

import android.support.v4.view.ViewPager;

/** The item's pictures were paged: the dot of the picture shown is marked. */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final Goods2DetailActivity activity;

    PageChangeListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateImageIndicator(position);
    }
}
