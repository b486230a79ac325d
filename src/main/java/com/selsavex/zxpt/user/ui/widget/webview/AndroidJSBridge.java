/*
 * Exposes native functions to page JavaScript: closing the page, reporting user and device details
 * as a JSON string, and dispatching JSON action calls. onCall turns the incoming string into a
 * JSCallBean and asks it for the executor that matches its action. It then runs that executor's
 * parseData, hands it the NativeCallJscript set through setNativeCallJscript, and calls execute.
 * CustomWebView registers one instance under several JavaScript names and sets itself as the
 * NativeCallJscript.
 */
package com.selsavex.zxpt.user.ui.widget.webview;

import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.selsavex.zixun.CloseWebViewEvent;
import com.selsavex.zixun.DeviceIdUtils;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.ScreenUtils;
import com.selsavex.zixun.SharedPrefManager;
import com.selsavex.zixun.AppContext;
import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.ui.widget.webview.exector.JSActionExecutor;

import java.util.HashMap;
import java.util.Map;

public class AndroidJSBridge {

    /**
     * Holds the executor of the most recent onCall; every call overwrites it.
     */
    private JSActionExecutor mExecutor;

    private NativeCallJscript mNativeCallJscript;

    @JavascriptInterface
    public void closeWebview() {
        // Posts a CloseWebViewEvent instead of closing anything here; a subscriber to that event
        // does the actual closing.
        EventBus.post(new CloseWebViewEvent());
    }

    @JavascriptInterface
    public String getPosition() {
        return null;
    }

    @JavascriptInterface
    public String getUserAppInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SharedPrefManager.getInstance().getString(SharedPreferenceKey.PREF_QUAVAVO_USER_ID));
        params.put("latitude", null);
        params.put("longitude", null);
        params.put("manufacturer", Build.MANUFACTURER);
        Point point = ScreenUtils.getScreenSize();
        // Width and height are joined by an upper-case X, for example 1080X1920.
        params.put("resolution", point.x + "X" + point.y);
        params.put("mac", ScreenUtils.getMac());
        params.put("imei", DeviceIdUtils.getImei(AppContext.getContext()));
        String oaid = SharedPrefManager.getInstance().getString(SharedPreferenceKey.PREF_ANDROID_OAID);
        // The oaid key is left out entirely when the stored value is null or empty.
        if (!TextUtils.isEmpty(oaid)) {
            params.put("oaid", oaid);
        }
        params.put("androidId", ScreenUtils.getAndroidId());
        params.put("operater", ScreenUtils.getOperator(AppContext.getContext()));
        return JsonUtils.toJson(params);
    }

    @JavascriptInterface
    public void onCall(String param) {
        JSCallBean jsCallBean = JsonUtils.fromJson(param, JSCallBean.class);
        // Keeps the raw JSON so the chosen executor can be deserialized from the whole message,
        // not just the action field.
        jsCallBean.setJsonStr(param);
        mExecutor = jsCallBean.getJSActionExecutor();
        // A missing or unknown action yields null, and the call is then ignored.
        if (mExecutor != null) {
            // Order matters: parseData derives fields that execute reads, and the callback
            // interface must be in place before execute can use it.
            mExecutor.parseData();
            mExecutor.setNativeCallJscript(mNativeCallJscript);
            mExecutor.execute();
        }
    }

    public void setNativeCallJscript(NativeCallJscript nativeCallJscript) {
        this.mNativeCallJscript = nativeCallJscript;
    }

    public interface NativeCallJscript {
        void nativeCallJscript(String methodName, String data, Runnable callBackRunnable);
    }
}
