/*
 * Checks each plus tap against the stock that the page shows. At the limit, it sets the layout's
 * prevent flag and shows the stock left in a toast.
 */
package com.quavavo.o2o.ui.shop;

import com.quavavo.o2o.widget.PlusAndMinusLayout;

/**
 * The plus of the quantity was tapped (told the count before it grows): it stops at the stock the
 * page shows, the promotion's while a special item is in one, else the item's own.
 */
final class CountChangeListener implements PlusAndMinusLayout.OnCountChangeListener {
    private final Goods2DetailActivity activity;

    CountChangeListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        int stock = activity.isSpecialPrice && activity.item.getPromotionId() > 0
                ? activity.item.getPromotionInstoreCount() : activity.item.getInstoreCount();
        // count is the value before the increase. With stock 5, a tap at 5 sets the prevent flag,
        // while a tap at 4 passes and the count reaches 5.
        if (count >= stock) {
            activity.countLayout.setMyPrevent(true);
            activity.helper.showToast("库存只有" + stock + "件", false);
        }
    }
}
