/*
 * Handles the service-status reply for the item shown. A successful list is saved through
 * OrderService. The item's order info view is then bound from the status OrderService holds for
 * this item id. Unlike the cart's callback, it takes the reply text directly.
 */
package com.quavavo.o2o.ui.shop;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.model.order.OrderService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * The answer of "order/service/status" for the item: its after-sales services are kept
 * (OrderService), then the item's order info is marked with them.
 */
final class OrderStatusListener implements Callback.CommonCallback<String> {
    private final Goods2DetailActivity activity;

    OrderStatusListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject answer = new JSONObject(result);
            JSONArray services = answer.optJSONArray("data");
            // Only code 0 with a data array is saved; anything else keeps what OrderService held
            // before.
            if (answer.optInt("code", -1) == 0 && services != null) {
                OrderService.saveOrderStatus(JSON.parseArray(services.toString(), OrderService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the view is bound even when parsing fails, using whatever
        // status was stored earlier. A request error skips binding entirely.
        activity.helper.bindOrderStatus(activity, activity.orderInfoView, activity.itemId,
                OrderService.getOrderStatus(activity.itemId), false);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
