/*
 * Shows one toast for the order-create reply. Code 0 gives the success text; otherwise the
 * server's message or a fixed failure text is shown. An unparseable reply shows the JSON error
 * string.
 */
package com.quavavo.o2o.ui.shop;

import org.json.JSONObject;
import org.xutils.common.Callback;

/** The answer of "order/class-c/create": the order is made (code 0) or its failure told. */
final class CreateOrderListener implements Callback.CommonCallback<String> {
    private final Goods2DetailActivity activity;

    CreateOrderListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject answer = new JSONObject(result);
            // A missing code reads as -1, so only an explicit 0 counts as success.
            activity.helper.showToast(answer.optInt("code", -1) == 0 ? "下单成功" : answer.optString("msg", "下单失败"), false);
        } catch (Exception e) {
            activity.helper.showToast(com.quavavo.o2o.R.string.json_exception, false);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Network failures get the same fixed failure text.
        activity.helper.showToast("下单失败", false);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
