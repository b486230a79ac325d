/*
 * Runs once the status request has answered. It reads the stored response text from DataManager,
 * not a passed-in result. It saves the service list when the answer's code is 0. It always ends by
 * handing the activity's items to its adapter.
 */
package com.quavavo.o2o.ui.me;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.model.order.OrderService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer of "order/service/status" for the cart: the after-sales services of each item are
 * kept (OrderService), then the cart's rows are shown.
 */
final class OrderStatusCallback implements Runnable {
    private final MyShoppingCarttActivity activity;

    OrderStatusCallback(MyShoppingCarttActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            JSONObject answer = new JSONObject(DataManager.getInstance(activity).getResponse());
            JSONArray services = answer.optJSONArray("data");
            // A missing or non-zero code, or no data array, skips the save, but the rows are still
            // shown.
            if (answer.optInt("code", -1) == 0 && services != null) {
                OrderService.saveOrderStatus(JSON.parseArray(services.toString(), OrderService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so even a parse failure refreshes the cart's list.
        activity.adapter.setItems(activity.items);
    }
}
