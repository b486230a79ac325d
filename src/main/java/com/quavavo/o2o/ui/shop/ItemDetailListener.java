/*
 * Parses the item-detail reply into activity.item with Gson, and the promotion end time into
 * countDownEndTime. It then builds and binds the item views. After that, it starts the shop,
 * review and shipping-fee loads, in that order.
 */
package com.quavavo.o2o.ui.shop;

import com.google.gson.Gson;
import com.quavavo.o2o.model.sales.ItemBase;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * The answer of "item/detail": the item (code 0, data) is shown with the end of its promotion's
 * countdown, then its shop, reviews and shipping fees are asked for; any other answer is told.
 */
final class ItemDetailListener implements Callback.CommonCallback<String> {
    private final Goods2DetailActivity activity;

    ItemDetailListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject answer = new JSONObject(result);
            JSONObject data = answer.optJSONObject("data");
            // A non-zero or missing code, or a missing data object, stops here with the server's
            // message or the not-found text.
            if (answer.optInt("code", -1) != 0 || data == null) {
                activity.helper.showToast(answer.optString("msg", "商品不存在"), false);
                return;
            }
            activity.item = new Gson().fromJson(data.toString(), ItemBase.class);
            // This defaults to "0" when the reply has no end time.
            activity.countDownEndTime = data.optString("promotionEndTime", "0");
        } catch (Exception e) {
            activity.helper.showToast(com.quavavo.o2o.R.string.json_exception, false);
            return;
        }
        // This runs only after a successful parse, so every return above leaves the page's views
        // and loads untouched.
        activity.initItemView();
        activity.bindItem();
        activity.loadShop();
        activity.loadReviews();
        activity.loadShippingFee();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The error's own message is the toast text.
        activity.helper.showToast(ex.getMessage(), false);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
