/*
 * Exposes methods to page script in a CustomWebView for opening PDF documents and starting WeChat
 * payments. It reports each payment outcome back to the page by calling a script function the page
 * named. wxPay chooses between launching a mini program and sending an OpenSDK PayReq, and each
 * path records the callback name and a matching id in shared fields. The constructor's event-bus
 * subscription later reads those fields on the main thread to match results and run the callback.
 * Failures while starting a payment call the same callback with code -99, and destroy must be
 * called to end the subscription.
 */
package com.selsavex.zxpt.user.ui.widget.webview.webview;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.MiniProgramLauncher;
import com.selsavex.zixun.PayCompleteEvent;
import io.reactivex.functions.Consumer;
import com.selsavex.zixun.WeChatConfig;
import com.selsavex.zixun.WxPayResultEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.selsavex.zxpt.user.ui.activity.agreement.PolicyFileActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ConstructionNativeApi {

    private CustomWebView webView;
    /**
     * Name of the page's script function to call with (code, message); while it is empty or null,
     * no result is delivered to the page.
     */
    private String wxPayCallback;
    /**
     * Id used to match a PayCompleteEvent to the payment started here; depending on the wxPay path
     * it comes from prepayid, prepay_id or appId.
     */
    private String wxPrepayId;
    /**
     * Held so destroy can release the event-bus subscription, which otherwise stays active after
     * the page is gone.
     */
    private Disposable disposable;

    public ConstructionNativeApi(CustomWebView webView) {
        this.webView = webView;
        // observeOn the main thread lets runCallBackJs touch the WebView directly; events arriving
        // while no callback is recorded are dropped.
        disposable = EventBus2.getDefault().asObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof PayCompleteEvent) {
                    if (!TextUtils.isEmpty(wxPayCallback)) {
                        PayCompleteEvent payCompleteEvent = (PayCompleteEvent) o;
                        // Only a completion whose prepayId equals the recorded id is forwarded, so
                        // one for another order leaves the page untouched; TextUtils.equals also
                        // treats two nulls as equal.
                        if (TextUtils.equals(payCompleteEvent.prepayId, wxPrepayId)) {
                            int code = payCompleteEvent.code;
                            String message = payCompleteEvent.message;
                            runCallBackJs(code, message);
                        }
                    }
                } else if (o instanceof WxPayResultEvent) {
                    // This event carries no id, so any result is forwarded once a callback and an
                    // id have been recorded.
                    if (!TextUtils.isEmpty(wxPayCallback) && !TextUtils.isEmpty(wxPrepayId)) {
                        WxPayResultEvent wxPayResultEvent = (WxPayResultEvent) o;
                        String result = wxPayResultEvent.result;
                        // Matching ignores case: "success" gives 0, and anything else, including
                        // "fail", null or "cancel", gives -2 with the raw text as the message.
                        int code = -2;
                        if ("success".equalsIgnoreCase(result)) {
                            code = 0;
                        } else if ("fail".equalsIgnoreCase(result)) {
                            code = -2;
                        }
                        runCallBackJs(code, result);
                    }
                }
            }
        }).subscribe();
    }

    /**
     * Builds an OpenSDK PayReq from the page's JSON and sends it; the outcome arrives later as an
     * event handled in the constructor. The callback is stored first so that a parse or install
     * failure can still be reported by errorRun, and missing fields become empty strings through
     * optString.
     */
    private void WxPayOrigin(String params, String callBack) {
        try {
            wxPayCallback = callBack;
            JSONObject jsonObject = new JSONObject(params);
            String sign = jsonObject.optString("sign");
            String timestamp = jsonObject.optString("timestamp");
            String nonceStr = jsonObject.optString("noncestr");
            String partnerid = jsonObject.optString("partnerid");
            String aPackage = jsonObject.optString("package");
            String appId = jsonObject.optString("appid");
            wxPrepayId = jsonObject.optString("prepayid");
            IWXAPI wxapi = WXAPIFactory.createWXAPI(webView.getContext(), appId);
            // Throwing here routes a missing WeChat app to errorRun, so the page receives -99 with
            // this message.
            if (!wxapi.isWXAppInstalled()) {
                throw new RuntimeException("未安装微信");
            }
            wxapi.registerApp(appId);
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerid;
            req.prepayId = wxPrepayId;
            req.nonceStr = nonceStr;
            req.timeStamp = timestamp;
            req.packageValue = aPackage;
            req.sign = sign;
            wxapi.sendReq(req);
        } catch (Exception e) {
            errorRun(e);
        }
    }

    /**
     * Sends code -99 and the exception message to the recorded callback, which may come from this
     * call or an earlier one; if none has ever been recorded, nothing is sent.
     */
    private void errorRun(Exception e) {
        if (!TextUtils.isEmpty(wxPayCallback)) {
            // Runs on the script bridge thread; the WebView takes calls on its own thread only.
            final String js = String.format(Locale.getDefault(),
                    "try{%s(%d,\"%s\");}catch(e){console.log(e);}", wxPayCallback, -99, e.getMessage());
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webStartJs(js);
                }
            });
        }
    }

    /**
     * Wraps the call in try/catch so that a missing or throwing page function only logs to the
     * console; it is reached from the main-thread subscription.
     */
    private void runCallBackJs(int code, String message) {
        String js = String.format(Locale.getDefault(), "try{%s(%d,\"%s\");}catch(e){console.log(e);}",
                wxPayCallback, code, message);
        String s = "js" + js;

        webStartJs(js);
    }

    /**
     * evaluateJavascript exists from KitKat on; on older versions, or if it throws, the same
     * script runs by loading a javascript: URL.
     */
    private void webStartJs(final String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webView.evaluateJavascript(js, null);
            } catch (Throwable throwable) {
                webView.loadUrl("javascript:" + js);
            }
        } else {
            webView.loadUrl("javascript:" + js);
        }
    }

    /**
     * Disposes the subscription at most once; later calls see null and do nothing, and the WebView
     * reference is kept.
     */
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Both title and downloadUrl are required, so a missing key throws a JSONException that is
     * only logged; passes true as the last open flag, where watchPDFReport passes false.
     */
    @JavascriptInterface
    public void getBankProtocolPDF(String jsonObject) {
        if (webView != null) {
            try {
                JSONObject js = new JSONObject(jsonObject);
                String title = js.getString("title");
                String dataUrl = js.getString("downloadUrl");
                PolicyFileActivity.open(webView.getContext(), dataUrl, title, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same lookup as getBankProtocolPDF but passes false as the last flag, and any exception is
     * only logged.
     */
    @JavascriptInterface
    public void watchPDFReport(String jsonObject, String callback) {
        if (webView != null) {
            try {
                JSONObject js = new JSONObject(jsonObject);
                String pdfUrl = js.getString("downloadUrl");
                String title = js.getString("title");
                PolicyFileActivity.open(webView.getContext(), pdfUrl, title, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A payChannel of MINIPG-APP, in any case, launches a mini program with the appId field, which
     * also becomes the matching id. Otherwise, a non-empty qcPath launches one with a configured
     * app id and uses prepay_id for matching. With neither, a direct OpenSDK payment is made.
     */
    @JavascriptInterface
    public void wxPay(String params, String callBack) {
        Logger.info("WXPAY: params__" + params + "__callBack__" + callBack);
        try {
            JSONObject jsonObject = new JSONObject(params);
            String payChannel = jsonObject.optString("payChannel");
            if ("MINIPG-APP".equalsIgnoreCase(payChannel) && (!TextUtils.isEmpty(payChannel))) {
                String qcPath = jsonObject.optString("qcPath");
                String prepayId = jsonObject.optString("appId");
                wxPrepayId = prepayId;
                wxPayCallback = callBack;
                // Without a context nothing is launched, yet the callback stays recorded for any
                // later event.
                if (webView.getContext() != null) {
                    MiniProgramLauncher.launch(webView.getContext(), prepayId, qcPath);
                }
            } else {
                String qcPath = jsonObject.optString("qcPath");
                if (!TextUtils.isEmpty(qcPath)) {
                    wxPayCallback = callBack;
                    String prepayId = jsonObject.optString("prepay_id");
                    wxPrepayId = prepayId;
                    if (webView.getContext() != null) {
                        MiniProgramLauncher.launch(webView.getContext(), WeChatConfig.getAppIds()[2], qcPath);
                    }
                } else {
                    WxPayOrigin(params, callBack);
                }
            }
        } catch (Exception e) {
            errorRun(e);
        }
    }

}
