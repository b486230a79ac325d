/*
 * Fills the activity's shared cityList from the "data" array of the city reply. Errors,
 * cancellations and bad JSON leave the list as it was.
 */
package com.quavavo.o2o.ui.shop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

/** The answer of "sys/city": the province's city names (data) become the page's city list. */
final class CityListener implements Callback.CommonCallback<String> {
    private final Goods2DetailActivity activity;

    CityListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONArray data = new JSONObject(result).optJSONArray("data");
            if (data != null) {
                // The old list is cleared only once a data array is present. An answer without one
                // keeps the previous cities, while an empty array empties the list.
                activity.cityList.clear();
                for (int i = 0; i < data.length(); i++) {
                    activity.cityList.add(data.optString(i));
                }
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
