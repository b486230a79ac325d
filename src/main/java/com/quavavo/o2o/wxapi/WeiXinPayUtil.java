package com.quavavo.o2o.wxapi;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.selsavex.blossom.ios_dialog.AlertDialog;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.log.Log;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinPayUtil {

    private static final String TAG = WeiXinPayUtil.class.getSimpleName();

    /**
     * Any missing key in the JSON throws JSONException before anything is saved or sent. The
     * context is cast to Activity for the install check, so a non-Activity context throws
     * ClassCastException there.
     */
    public static void goDoWxPay(final Context context, String json) throws JSONException {
        //调用微信
        JSONObject result = new JSONObject(json);
        String sign = result.getString("sign");
        String timestamp = result.getString("timestamp");
        String noncestr = result.getString("noncestr");
        String partnerid = result.getString("partnerid");
        String prepayid = result.getString("prepayid");
        String packageValue = result.getString("package");
        String appid = result.getString("appid");
        HashMap<String, String> params = new HashMap<>();
        params.put("wx_appid", appid);
        // The app id is stored before the install check, so it is kept even when payment is
        // abandoned because the client is missing.
        DataManager.getInstance().saveTempData(params);

        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        if (!isWXAppInstalledAndSupported((Activity) context, null, api)) {
            return;
        }
        // Registration must happen before sendReq, otherwise the client does not accept the
        // request from this app id.
        api.registerApp(appid);
        PayReq req = new PayReq();

        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packageValue;
        req.sign = sign;
        api.sendReq(req);

        // The receiver is registered after sendReq and removes itself on the first
        // "close.last.order.view" broadcast. If that broadcast never arrives, it stays registered
        // and keeps a reference to the context.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
                                                                        @Override
                                                                        public void onReceive(Context receiverContext, Intent intent) {
                                                                            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                                                                            // Only an Activity can be finished; other contexts
                                                                            // just drop the receiver.
                                                                            if (context instanceof Activity) {
                                                                                Activity activity = (Activity) context;
                                                                                activity.finish();
                                                                            }
                                                                        }
                                                                    }, new IntentFilter("close.last.order.view")
        );

    }


    /**
     * Same flow as the Context overload, plus pendingIntent, which is fired when the user
     * dismisses the "not installed" dialog.
     */
    public static void goDoWxPay(final Activity activity, PendingIntent pendingIntent, String json) throws JSONException {
        //调用微信
        JSONObject result = new JSONObject(json);
        final String sign = result.getString("sign");
        String timestamp = result.getString("timestamp");
        String noncestr = result.getString("noncestr");
        String partnerid = result.getString("partnerid");
        String prepayid = result.getString("prepayid");
        String packageValue = result.getString("package");
        String appid = result.getString("appid");
        HashMap<String, String> params = new HashMap<>();
        params.put("wx_appid", appid);
        DataManager.getInstance(activity).saveTempData(params);

        IWXAPI api = WXAPIFactory.createWXAPI(activity, appid);
        if (!isWXAppInstalledAndSupported(activity, pendingIntent, api)) {
            return;
        }
        api.registerApp(appid);
        PayReq req = new PayReq();

        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packageValue;
        req.sign = sign;
        api.sendReq(req);

        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
                                                                         @Override
                                                                         public void onReceive(Context context, Intent intent) {
                                                                             LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
                                                                             activity.finish();
                                                                         }
                                                                     }, new IntentFilter("close.last.order.view")
        );

    }


    /**
     * Returns immediately even while the dialog is showing. The caller must stop on false, because
     * the activity is finished only after the user confirms.
     */
    private static boolean isWXAppInstalledAndSupported(final Activity activity, final PendingIntent pendingIntent, IWXAPI api) {
        boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled()
                && api.isWXAppSupportAPI();
        if (!sIsWXAppInstalledAndSupported) {
            new AlertDialog(activity).builder().setMsg("微信客户端未安装，请按确定返回").setPositiveButton(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pendingIntent != null) {
                        try {
                            // A cancelled PendingIntent is only logged, and the activity is still
                            // finished afterwards.
                            pendingIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            Log.d(TAG, e.getMessage(), e);
                        }
                    }
                    activity.finish();
                }
            }).show();
        }
        return sIsWXAppInstalledAndSupported;
    }
}
