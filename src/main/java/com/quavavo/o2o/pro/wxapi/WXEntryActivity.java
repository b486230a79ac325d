/*
 * Receives the WeChat SDK's callback for sign-in authorization and for sharing, and turns each
 * result into a toast and, where the outcome is known, a local broadcast. onCreate builds the
 * IWXAPI and gives it the launching intent; onNewIntent does the same for later intents. onResp
 * then calls handleWxResult, which re-reads the result from the activity's current intent and
 * branches on its transaction string. A successful sign-in is sent as JSON on
 * "action.auth.wx.sign". A share outcome is sent as a JiaShareResponse on "action.jia.share".
 * Every path ends by finishing the activity.
 */
package com.quavavo.o2o.pro.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.share.core.JiaWXEntryActivity;
import android.support.v4.content.LocalBroadcastManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quavavo.o2o.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class WXEntryActivity extends JiaWXEntryActivity implements IWXAPIEventHandler {

    /**
     * Set in onCreate and reused by onNewIntent, which dereferences it without a null check.
     */
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(WXEntryActivity.class.getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_empty);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        // If the intent is not one the SDK can dispatch, the activity closes with no toast or
        // broadcast.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed because onResp reads getIntent() through handleWxResult; without this, the
        // previous intent's extras would be parsed again.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Rebuilds a SendAuth.Resp from the intent extras instead of using the BaseResp given to
     * onResp, then picks a branch by the transaction string. It is synchronized on the activity
     * instance.
     */
    public final synchronized void handleWxResult(Intent intent) {
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        switch (resp.transaction) {
            case "action.auth.wx.sign":
                Log.d("WX handleIntent", "transaction=" + resp.transaction
                        + " errCode=" + resp.errCode
                        + " state=" + resp.state
                        + " code=" + resp.code
                        + " openId=" + resp.openId);

                String message;
                // Example: errCode ERR_OK on a sign-in transaction sends the broadcast and
                // returns. Cancel, denied or any other code only sets the toast text.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        message = "授权成功";
                        if ("action.auth.wx.sign".equals(resp.transaction)) {
                            // The initial capacity of 7 comfortably holds the four entries put
                            // below.
                            Map<String, String> paramMap = new HashMap<>(7);
                            paramMap.put("appid", "YOUR_WX_APP_ID");
                            paramMap.put("secret", "YOUR_WX_APP_SECRET");
                            paramMap.put("grant_type", "authorization_code");
                            paramMap.put("code", resp.code);
                            Intent handEvent = new Intent("action.auth.wx.sign");
                            // The map is serialized through the tracing agent's JSONObject
                            // wrapper, and receivers read it from the "result.auth.data" extra.
                            handEvent.putExtra("result.auth.data",
                                    NBSJSONObjectInstrumentation.toString(new JSONObject(paramMap)));

                            // A local broadcast only reaches receivers in this app's process that
                            // are registered for this action.
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(handEvent);
                            finish();
                            // Returning here skips the toast and the trailing finish, since finish
                            // has already been called.
                            return;
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        message = "授权取消";
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        message = "授权拒绝";
                        break;
                    default:
                        message = "授权返回";
                        break;
                }
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                break;
            case "com.selsavex.share":
                // Zero marks an unrecognized error code. Such results get only a toast and no
                // broadcast.
                int status = 0;
                String shareMessage;
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        shareMessage = "分享成功";
                        // Share status values: ERR_OK gives 3, ERR_USER_CANCEL gives 2,
                        // ERR_AUTH_DENIED gives 1. For example, a cancelled share broadcasts
                        // status 2.
                        status = 3;
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        shareMessage = "分享取消";
                        status = 2;
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        shareMessage = "分享拒绝";
                        status = 1;
                        break;
                    default:
                        shareMessage = "分享返回";
                        break;
                }
                Toast.makeText(this, shareMessage, Toast.LENGTH_LONG).show();
                if (0 != status) {
                    JiaShareResponse shareResponse = new JiaShareResponse();
                    // getShareType and getShareSource are inherited from JiaWXEntryActivity.
                    shareResponse.setShareType(getShareType());
                    shareResponse.setShareSource(getShareSource());
                    shareResponse.setStatus(status);
                    Intent shareEvent = new Intent();
                    shareEvent.setAction("action.jia.share");
                    shareEvent.putExtra("share_result_extra", shareResponse);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(shareEvent);
                }
                break;
            default:
                // For an unmatched transaction, the toast shows the response's numeric type.
                Toast.makeText(this, "unknown type: " + resp.getType(), Toast.LENGTH_LONG).show();
        }

        // Reached by every path except a successful sign-in, which finishes early.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WXEntryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests initiated from WeChat are not handled; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("wx", baseResp.toString());
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                break;

            default:
                break;
        }
        // Uses the activity's current intent, kept up to date by onNewIntent, rather than
        // baseResp.
        handleWxResult(getIntent());
    }

    @Override
    public void onRestart() {
        // Each lifecycle override places the superclass call between the tracing agent's begin and
        // end hooks, so the agent's timing covers the inherited handler.
        NBSAppInstrumentation.activityRestartBeginIns(WXEntryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WXEntryActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The agent is told the activity started before super.onStart runs. onStop below likewise
        // reports the stop before calling super.
        NBSApplicationStateMonitor.getInstance().activityStarted(WXEntryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WXEntryActivity.class.getName());
        super.onStop();
    }
}
