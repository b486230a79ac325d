/*
 * Receives the result WeChat returns after a payment, shows a toast saying how it ended, opens
 * orderUrl as a web page titled as the user's orders, and closes. onCreate and onNewIntent both
 * give the delivering intent to the WeChat API, which then calls onResp; an intent the API does
 * not handle makes onCreate close the activity at once. orderUrl is static, so whatever starts the
 * payment must set it beforehand.
 */
package com.quavavo.o2o.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quavavo.o2o.common.Toaster;

/**
 * Where WeChat returns after a payment: opens the order the payment was for (orderUrl, set when
 * the payment started) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /** The order page of the payment under way. */
    public static String orderUrl;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent when the running activity receives
        // another one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 0 is reported as success, -2 as cancelled by the user, and any other code as failure.
        if (resp.errCode == 0) {
            Toaster.show("支付成功");
        } else if (resp.errCode == -2) {
            Toaster.show("支付已取消");
        } else {
            Toaster.show("支付失败");
        }
        // An unset or empty orderUrl skips the order page; the activity still finishes.
        if (!TextUtils.isEmpty(orderUrl)) {
            Intent intent = new Intent("com.quavavo.o2o.action.webbrower");
            intent.putExtra("quavavo_title", "我的订单");
            intent.putExtra("quavavo_webview_url", orderUrl);
            startActivity(intent);
        }
        finish();
    }
}
