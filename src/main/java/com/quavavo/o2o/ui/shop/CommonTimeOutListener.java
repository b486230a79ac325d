/*
 * When the countdown view times out, clears the item's promotion id and rebinds the item, so it is
 * bound as no longer in a promotion.
 */
package com.quavavo.o2o.ui.shop;

import com.quavavo.o2o.widget.TimeTextView;

/** An item's promotion has run out: it is shown again at its own price and stock. */
final class CommonTimeOutListener implements TimeTextView.OnTimeOutListener {
    private final Goods2DetailActivity activity;

    CommonTimeOutListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeOut(TimeTextView view) {
        activity.item.setPromotionId(0);
        activity.bindItem();
    }
}
