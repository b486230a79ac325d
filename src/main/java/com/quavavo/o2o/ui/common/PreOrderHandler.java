/*
 * Turns the web page's pre-order reply into a toast. A nested "msg_encrypted" object with
 * statusCode 200 gives the success toast, which names the mobile the shop will call. A missing
 * object or any other code gives the failure toast, and a transport error gets its own short
 * toast.
 */
package com.quavavo.o2o.ui.common;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.ErrorCode;

import org.json.JSONObject;

/**
 * The answer to a shop pre-order from the web page: statusCode 200 in "msg_encrypted" is a
 * booking made with the user's mobile, anything else a failed one.
 */
final class PreOrderHandler extends DefaultListener {
    final WebViewActivity activity;
    final String mobile;

    PreOrderHandler(WebViewActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject result = response.optJSONObject("msg_encrypted");
        // optJSONObject returns null when the key is absent or is not an object, so such a reply
        // falls to the failure toast instead of throwing; optInt gives 0 for a missing statusCode.
        if (result != null && result.optInt("statusCode") == 200) {
            DataManager.getInstance().showToast("预约成功! 商家将致电 " + mobile, true);
        } else {
            DataManager.getInstance().showToast("预约失败!", true);
        }
    }

    @Override
    public void onError(ErrorCode errorCode) {
        DataManager.getInstance().showToast("请求错误", false);
    }
}
