/*
 * Is opened by the WeChat app after a payment. onCreate or onNewIntent hands the intent to the
 * SDK, which calls back onResp on this activity, and onResp posts the result and closes the
 * screen. The api is created in onCreate, which must run before onNewIntent can use it.
 */
package com.selsavex.zixun.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selsavex.core.EventBus;
import com.selsavex.zixun.AppConfig;
import com.selsavex.zixun.event.WxPayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where WeChat returns after a payment that a web page started: the result goes out on the event
 * bus as a {@link WxPayResultEvent} for the page's bridge, and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.getWxAppId());
        // An intent the SDK does not recognise brings no result, so the screen closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest launch when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are posted; other response types still close the screen, but without
        // an event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The cast to PayResp holds because the type check above matched the pay command.
            EventBus.getInstance().post(new WxPayResultEvent(resp.errCode, resp.errStr, ((PayResp) resp).prepayId));
        }
        finish();
    }
}
