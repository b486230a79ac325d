/*
 * Turns the booking request's outcome into one toast on the detail activity. A parsed reply, an
 * unparseable reply and a transport error each give their own message, while cancellation and
 * completion do nothing.
 */
package com.quavavo.o2o.ui.shop;

import org.json.JSONObject;
import org.xutils.common.Callback;

/** The answer of "order/savePreOrder": the booking is confirmed (code 0) or its failure told. */
final class PreOrderListener implements Callback.CommonCallback<String> {
    private final Goods2DetailActivity activity;

    PreOrderListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject answer = new JSONObject(result);
            // A reply without "code" counts as -1, and so as a failure. A failing reply without
            // "msg" falls back to the generic failure text.
            activity.helper.showToast(answer.optInt("code", -1) == 0 ? "预约成功" : answer.optString("msg", "预约失败"), false);
        } catch (Exception e) {
            activity.helper.showToast(com.quavavo.o2o.R.string.json_exception, false);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.helper.showToast("预约失败", false);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
