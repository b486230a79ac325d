/*
 * Books a shop appointment in two steps. show opens a text dialog filled from the temp data, and a
 * valid number goes to submit. submit builds the request JSON and sends it through
 * Service.encodeservice. The response handler reads statusCode inside msg_encrypted and shows a
 * success or failure toast. Every failure ends in a toast, and no exception ever reaches the
 * caller.
 */
package com.quavavo.o2o.dialog;

import android.app.Activity;
import android.widget.EditText;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.listener.ShowDialogListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.util.AppUtil;
import com.quavavo.o2o.util.EditUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Books a free appointment with a shop: asks for the user's mobile (filled with the one stored)
 * and sends it with the shop and the page it was booked from (source).
 */
public class AppointDialog {
    private final Activity activity;
    private final DataManager dataManager;
    private final int source;
    private final String shopId;
    private final String shopName;

    public AppointDialog(Activity activity, DataManager dataManager, int source, String shopId, String shopName) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.source = source;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    public void show() {
        ShowDialog.showDetailDialog(activity, shopName + "免费预约", dataManager.readTempData("mobile"), new ShowDialogListener() {
            @Override
            public void setEditTextAction(EditText editText) {
                String mobile = editText.getText().toString().trim();
                // An invalid number only shows a toast, and nothing is sent.
                if (!EditUtil.checkNumber(mobile)) {
                    dataManager.showToast("请输入正确的手机号", false);
                } else {
                    submit(mobile);
                }
            }
        });
    }

    private void submit(String mobile) {
        try {
            JSONObject param = new JSONObject();
            param.put("appid", 310);
            param.put("shopId", shopId);
            param.put("userMobile", mobile);
            param.put("source", source);
            param.put("areaflag", dataManager.readCityTag());
            param.put("sourceEntry", AppUtil.getAppInfo(activity));
            Service.encodeservice(activity, dataManager, "order/savePreOrder", param.toString(), new DefaultListener() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject result = response.optJSONObject("msg_encrypted");
                    // Success needs both a msg_encrypted object and statusCode 200 inside it. A
                    // missing object or any other code counts as failure: for example,
                    // {"msg_encrypted":{"statusCode":500}} shows 预约失败!.
                    dataManager.showToast(result != null && result.optInt("statusCode") == 200 ? "预约成功!" : "预约失败!", true);
                }

                @Override
                public void onError(ErrorCode errorCode) {
                    dataManager.showToast("请求错误", false);
                }
            }, true);
        } catch (JSONException e) {
            // A JSONException can only come from building the request, so it is reported as a
            // failed booking; any other error thrown while sending is reported as a request error.
            dataManager.showToast("预约失败!", false);
        } catch (Exception e) {
            dataManager.showToast("请求错误", false);
        }
    }
}
