/*
 * Bridges page script to native actions: login state, sharing, scanning, dialing, WeChat Pay, and
 * updates to the surrounding screen. Most methods forward to hooks the ZXWebView exposes or start
 * activities from its context. WeChat Pay is split in two steps: wxPay stores the callback name
 * and prepay id and sends the request. Later, the EventBus subscription made in the constructor
 * delivers the matching result to that callback. destroy ends that subscription, which otherwise
 * stays attached to the shared EventBus instance.
 */
package com.selsavex.zixun.model.webView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import pub.devrel.easypermissions.EasyPermissions;

import com.google.zxing.client.android.CaptureActivity;
import com.selsavex.core.EventBus;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.event.LoginEvent;
import com.selsavex.zixun.event.WxPayResultEvent;
import com.selsavex.zixun.share.SharePop;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.ChannelUtils;
import com.selsavex.zixun.widget.ZXWebView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quavavo.o2o.R;
import com.quavavo.o2o.a.log.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

@Keep
@NBSInstrumented
public class NativeApi implements EasyPermissions.PermissionCallbacks {
    private ZXWebView webView;
    /**
     * Name of the page function that receives pay results. Each wxPay call replaces it, so only
     * the latest payment is answered.
     */
    private String wxPayCallback;
    /**
     * Prepay id of the latest wxPay request. Result events carrying a different prepayId are
     * dropped, so other payments never reach this page.
     */
    private String wxPrepayId;

    public NativeApi(ZXWebView webView) {
        this.webView = webView;
        // Forward WeChat pay results for the current prepay id to the page callback
        disposable = EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof WxPayResultEvent) {
                    Logger.debug("NativeApi", "wx pay result");
                    if (!TextUtils.isEmpty(wxPayCallback)) {
                        WxPayResultEvent event = (WxPayResultEvent) o;
                        if (TextUtils.equals(event.prepayId, wxPrepayId)) {
                            // Example: callback "payDone" with errCode 0 and errStr "ok" produces
                            // try{payDone(0,"ok");}catch(e){console.log(e);}, so an exception
                            // inside the page's handler is logged rather than propagated.
                            webView.invokeJs(String.format(Locale.getDefault(), "try{%s(%d,\"%s\");}catch(e){console.log(e);}", wxPayCallback, event.errCode, event.errStr));
                        }
                    }
                }
            }
        }).subscribe();
    }

    @JavascriptInterface
    public boolean isLogin() {
        // Counts as logged in only when AppSettings holds a non-empty session id; null and "" both
        // mean logged out.
        return !TextUtils.isEmpty(AppSettings.getSessionId());
    }

    @JavascriptInterface
    public void logout() {
        AppSettings.logout(webView.getLogoutInterface());
    }

    @JavascriptInterface
    public void jumpLogin() {
        webView.getContext().startActivity(LoginByPhoneActivity.createIntent(webView.getContext()));
    }

    @JavascriptInterface
    public void shareEnable(boolean enable) {
        // Share, filter and collect state reach the screen through the optional JSFunctionChecker;
        // with no checker set, the call is ignored.
        ZXWebView.JSFunctionChecker checker = webView.getJSFunctionChecker();
        if (checker != null) {
            checker.shareCheck(enable);
        }
    }

    @JavascriptInterface
    public void share(String title, String text, String link, String image, String channel) {
        // The nested checks guard the cast, because SharePop.show needs an Activity; hosted in any
        // other context, nothing is shown. Any Throwable from the popup is logged rather than
        // thrown back into script.
        try {
            if (webView != null) {
                if (webView.getContext() != null) {
                    if (webView.getContext() instanceof Activity) {
                        SharePop.show((Activity) webView.getContext(), title, text, link, image, channel, R.drawable.ic_launcher);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.errorWithStack("share", e.getMessage(), e);
        }
    }

    @JavascriptInterface
    public void share2(String title, String text, String link, String image, String channel, String callBack) {
        try {
            if (webView != null) {
                if (webView.getContext() != null) {
                    if (webView.getContext() instanceof Activity) {
                        SharePop.show((Activity) webView.getContext(), title, text, link, image, channel, R.drawable.ic_launcher);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.errorWithStack("share", e.getMessage(), e);
        }
    }

    @JavascriptInterface
    public void share3(String title, String text, String link, String image, String channel, String callBack) {
        try {
            if (webView != null) {
                if (webView.getContext() != null) {
                    if (webView.getContext() instanceof Activity) {
                        // Unlike share, this reports the outcome as callBack(true, code,
                        // channelName), where code is 200 on success, 203 on cancel and 204 on
                        // failure. For example, onShare(true, 200, 'name') uses
                        // ChannelUtils.getChannelName() as the last value.
                        SharePop.show((Activity) webView.getContext(), title, text, link, image, channel, R.drawable.ic_launcher, new SharePop.ShareListener() {
                            @Override
                            public void OnShareSuccess() {
                                webView.invokeJs(String.format("%s(true, %d, '%s')", callBack, 200, ChannelUtils.getChannelName()));
                            }

                            @Override
                            public void OnShareCancel() {
                                webView.invokeJs(String.format("%s(true, %d, '%s')", callBack, 203, ChannelUtils.getChannelName()));
                            }

                            @Override
                            public void OnShareFailed() {
                                webView.invokeJs(String.format("%s(true, %d, '%s')", callBack, 204, ChannelUtils.getChannelName()));
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            Logger.errorWithStack("share", e.getMessage(), e);
        }
    }

    @JavascriptInterface
    public void filterChecked(boolean checked) {
        ZXWebView.JSFunctionChecker checker = webView.getJSFunctionChecker();
        if (checker != null) {
            checker.filterCheck(checked);
        }
    }

    @JavascriptInterface
    public void collectArticle(boolean collected) {
        ZXWebView.JSFunctionChecker checker = webView.getJSFunctionChecker();
        if (checker != null) {
            checker.collectCheck(collected);
        }
    }

    @JavascriptInterface
    public void scan() {
        // Only an Activity can start the scanner for a result, so any other context does nothing.
        if (webView.getContext() != null) {
            if (webView.getContext() instanceof Activity) {
                String[] perms = {Manifest.permission.CAMERA};
                // With camera permission granted, the scanner starts at once and its result
                // returns to the Activity under HTMLConst.REQ_CODE.SCAN. Otherwise permission is
                // requested with code 0. Because onPermissionsGranted below is empty, granting
                // permission does not itself start the scanner.
                if (EasyPermissions.hasPermissions(webView.getContext(), perms)) {
                    ((Activity) webView.getContext()).startActivityForResult(new Intent(webView.getContext(), CaptureActivity.class), HTMLConst.REQ_CODE.SCAN);
                } else {
                    EasyPermissions.requestPermissions((Activity) webView.getContext(), "扫码需要摄像权限", 0, perms);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        // Lets EasyPermissions sort a permission result into the granted and denied callbacks
        // below, both of which take no action.
        EasyPermissions.onRequestPermissionsResult(i, strings, ints, this);
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {

    }

    @JavascriptInterface
    public void finish_and_refresh() {
        ((Activity) webView.getContext()).finish();
    }

    @JavascriptInterface
    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }

    @JavascriptInterface
    @SuppressLint("MissingPermission")
    public void callNumber(String number) {
        // Null or empty numbers are ignored. ACTION_DIAL only opens the dialer with the number
        // filled in; it does not place the call.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        if (webView != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            webView.getContext().startActivity(intent);
        }
    }

    @JavascriptInterface
    public void getBonusCallBack() {
        // Records in private preferences (mode 0) that the bonus was taken. commit writes
        // synchronously before the LoginEvent is posted, so listeners see the flag already saved.
        SharedPreferences preferences = MyApp.getAppContext().getSharedPreferences("com_selsavex_zixun", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("has_get_bonus", true);
        editor.commit();
        EventBus.getInstance().post(new LoginEvent());
    }

    @JavascriptInterface
    public void wxPay(String data, String callback) {
        try {
            // The callback is stored before parsing, so that even a malformed data string is
            // reported back to the page through the catch block.
            this.wxPayCallback = callback;
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
            // optString turns a missing key into an empty string instead of failing, so the
            // request is built with blanks for any absent fields.
            String sign = jsonObject.optString("sign");
            String timestamp = jsonObject.optString("timestamp");
            String nonceStr = jsonObject.optString("noncestr");
            String partnerId = jsonObject.optString("partnerid");
            String packageValue = jsonObject.optString("package");
            String appId = jsonObject.optString("appid");
            // Kept on the instance so that the constructor's subscription can match the eventual
            // WxPayResultEvent to this request.
            wxPrepayId = jsonObject.optString("prepayid");
            IWXAPI api = WXAPIFactory.createWXAPI(webView.getContext(), appId);
            // WeChat must be installed, and its supported API level must reach
            // PAY_SUPPORTED_SDK_INT. Either failure is thrown as a RuntimeException, so it takes
            // the same catch path as a parse error.
            if (api.isWXAppInstalled()) {
                if (api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                    api.registerApp(appId);
                    PayReq request = new PayReq();
                    request.appId = appId;
                    request.partnerId = partnerId;
                    request.prepayId = wxPrepayId;
                    request.nonceStr = nonceStr;
                    request.timeStamp = timestamp;
                    request.packageValue = packageValue;
                    request.sign = sign;
                    api.sendReq(request);
                } else {
                    throw new RuntimeException("当前微信版本不支持");
                }
            } else {
                throw new RuntimeException("未安装微信");
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(wxPayCallback)) {
                // Errors are reported as errCode -99 with the exception message, in the same
                // guarded format as real pay results, e.g.
                // try{cb(-99,"msg");}catch(e){console.log(e);}.
                webView.invokeJs(String.format(Locale.getDefault(), "try{%s(%d,\"%s\");}catch(e){console.log(e);}", wxPayCallback, -99, e.getMessage()));
            }
        }

    }

    // The page's calls into the screen's title bar, follow button, push prompt and live tip,
    // handed to the hooks the screen set on the web view, on the main thread.
    @JavascriptInterface
    public void openPushDialog(final int dialogType) {
        // A null hook drops the request. The lambda captures the hook read at this moment, so a
        // hook replaced before the post runs is not the one called.
        final ZXWebView.PushDialogOpenCallBack callBack = webView.getPushDialogOpenCallBack();
        if (callBack != null) {
            webView.post(() -> callBack.openPushDialog(dialogType));
        }
    }

    @JavascriptInterface
    public void attentionEnable(final String btnState, final String shopId) {
        final ZXWebView.AttentionEnableCallBack callBack = webView.getAttentionEnableCallBack();
        if (callBack != null) {
            webView.post(() -> callBack.attentionEnable(btnState, shopId));
        }
    }

    @JavascriptInterface
    public void updateTitlebarUI(final String content, final String elementId) {
        final ZXWebView.TitlebarUpdateCallBack callBack = webView.getTitlebarUpdateCallBack();
        if (callBack != null) {
            webView.post(() -> callBack.updateTitlebarUI(content, elementId));
        }
    }

    @JavascriptInterface
    public void setTitleBarText(final String barText) {
        final ZXWebView.TitleBarProvider provider = webView.getTitleBarProvider();
        if (provider != null) {
            webView.post(() -> provider.setTitleBarText(barText));
        }
    }

    @JavascriptInterface
    public void setTitleBarVisibility(final boolean isHide) {
        final ZXWebView.TitleBarProvider provider = webView.getTitleBarProvider();
        if (provider != null) {
            webView.post(() -> provider.setTitleBarVisibility(isHide));
        }
    }

    @JavascriptInterface
    public void showExclusiveLiveTip() {
        // The screen's Runnable itself is posted, so it runs on the UI thread exactly as supplied.
        final Runnable callback = webView.getShowExclusiveLiveTipCallback();
        if (callback != null) {
            webView.post(callback);
        }
    }

    /**
     * Set by the constructor's subscription and cleared by destroy.
     */
    private Disposable disposable;

    public void destroy() {
        if (disposable != null) {
            // Disposing ends the pay-result subscription, so the bus stops referencing this object
            // and its web view. A second destroy finds null and does nothing.
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
    }

}
