/*
 * Posts a JSON body with the item id, count and user id to "cart/add". On a reply, it either opens
 * the cart through HandleUtil's URI handling or shows a toast. The toast carries the server's
 * message, or a fixed failure text when there is none.
 */
package com.quavavo.o2o.ui.shop;

import android.app.Activity;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.thread.parent.RequestTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * The mall's cart on its server: "buy now" puts the item in it with the count chosen, then the
 * cart's page (quavavo://main_app/cart) opens to check out; a refusal is told.
 */
final class CartHelper {

    void addToCart(final Activity activity, final DataManager dataManager, String itemId, int count) {
        JSONObject body = new JSONObject();
        try {
            body.put("itemId", itemId);
            body.put("count", count);
            // A put failure is only printed, and the request still goes out with whatever fields
            // were added.
            body.put("userId", dataManager.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestTask.post(activity, dataManager, "cart/add", body.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject answer;
                try {
                    answer = new JSONObject(result);
                } catch (JSONException e) {
                    // An unparseable reply becomes an empty object, so the code check below fails
                    // and the fixed failure text is shown.
                    answer = new JSONObject();
                }
                // Only code 0 counts as success; a missing code reads as -1.
                if (answer.optInt("code", -1) == 0) {
                    HandleUtil.handUri(activity, "quavavo://main_app/cart");
                } else {
                    dataManager.showToast(answer.optString("msg", "加入购物车失败"), false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors show the same fixed text as a refusal without a message.
                dataManager.showToast("加入购物车失败", false);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        }, true);
    }
}
