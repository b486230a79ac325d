/*
 * When the countdown view reports that its time is up, sets the item's promotion id to 0. It then
 * redraws the status view from the changed item.
 */
package com.quavavo.o2o.ui.shop;

import com.quavavo.o2o.widget.TimeTextView;

/** A special item's promotion has run out: it is over (已结束) and can no longer be bought. */
final class SpecialTimeOutListener implements TimeTextView.OnTimeOutListener {
    private final Goods2DetailActivity activity;

    SpecialTimeOutListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeOut(TimeTextView view) {
        activity.item.setPromotionId(0);
        activity.updateStatusView();
    }
}
