/*
 * Rebuilds the activity's fee map from the reply's "msg_encrypted" object. Each key is a city and
 * each value is parsed by Gson into a CityShippingFee. Only then is loadShippingCity called, so it
 * reads the complete map.
 */
package com.quavavo.o2o.ui.shop;

import com.google.gson.Gson;
import com.quavavo.o2o.model.CallbackMethod;
import com.quavavo.o2o.model.shop.CityShippingFee;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The answer of "shop/template/fee": the shop's shipping fee for each city (by name), then the fee
 * to the user's city is shown.
 */
final class ShippingFeeListener implements CallbackMethod {
    private final Goods2DetailActivity activity;

    ShippingFeeListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void method(JSONObject obj) {
        JSONObject answer = obj.optJSONObject("msg_encrypted");
        if (answer == null) {
            return;
        }
        // Cleared first so cities left out of this reply don't keep fees from an earlier one.
        // Without the object nothing is cleared or reloaded.
        activity.cityShippingFees.clear();
        Gson gson = new Gson();
        for (Iterator<String> it = answer.keys(); it.hasNext(); ) {
            String city = it.next();
            activity.cityShippingFees.put(city, gson.fromJson(answer.optString(city), CityShippingFee.class));
        }
        activity.loadShippingCity();
    }
}
