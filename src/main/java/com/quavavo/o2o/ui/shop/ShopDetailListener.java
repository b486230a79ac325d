/*
 * Parses the reply's "msg_encrypted" object into a Shop with fastjson and stores it on the
 * activity before binding it. Code that reads activity.shop therefore sees the object that is
 * shown.
 */
package com.quavavo.o2o.ui.shop;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.model.CallbackMethod;
import com.quavavo.o2o.model.Shop;

import org.json.JSONObject;

/** The answer of "shop/detail": the item's shop, kept for the page and shown. */
final class ShopDetailListener implements CallbackMethod {
    private final Goods2DetailActivity activity;

    ShopDetailListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void method(JSONObject obj) {
        JSONObject answer = obj.optJSONObject("msg_encrypted");
        // A missing object keeps the earlier shop and its view as they were.
        if (answer == null) {
            return;
        }
        activity.shop = JSON.parseObject(answer.toString(), Shop.class);
        activity.bindShop(activity.shop);
    }
}
