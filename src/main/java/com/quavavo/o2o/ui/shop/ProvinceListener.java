/*
 * Caches and parses the province reply for the detail activity. The raw "data" object is stored
 * before parseProvinceMap runs, so the cache keeps what was received even if that parse throws.
 */
package com.quavavo.o2o.ui.shop;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * The answer of "sys/province" (data: province id to name): kept as the cache "reqProvince" that
 * loadProvinces reads first, and read into the page's provinces.
 */
final class ProvinceListener implements Callback.CommonCallback<String> {
    private final Goods2DetailActivity activity;

    ProvinceListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject data = new JSONObject(result).optJSONObject("data");
            // A reply without a "data" object changes neither the cache nor provinceMap. Errors
            // and cancellations are silent, so the page keeps the provinces it already had.
            if (data != null) {
                activity.helper.saveTempUnSigned("reqProvince", data.toString());
                activity.provinceMap = activity.parseProvinceMap(data.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
