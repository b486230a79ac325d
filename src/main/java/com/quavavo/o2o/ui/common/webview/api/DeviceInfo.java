/*
 * Exposes device, app, user and location data to page scripts through methods the web view calls
 * by name. Most getters read shared singletons or settings and return strings, and getInfo bundles
 * them into one JSON string. wapLogin stores a session and user id, then asks the user service for
 * the profile. getCurrentPosition answers later by running a script function whose name the page
 * passes in. Only the application context is kept, so callbacks don't hold on to the hosting
 * screen.
 */
package com.quavavo.o2o.ui.common.webview.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.LocateManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.model.UserInfo;
import com.quavavo.o2o.ui.common.webview.QJWebView;
import com.quavavo.o2o.ui.login.UserService;
import com.quavavo.o2o.util.AppUtil;
import com.quavavo.o2o.util.permission.PermissionUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * 设备信息
 */

public class DeviceInfo {
    /**
     * Application context used for toasts, string resources and device lookups; it outlives the
     * web view's own context.
     */
    private Context context;
    private final QJWebView webView;

    public DeviceInfo(QJWebView webView) {
        this.context = webView.getContext().getApplicationContext();
        this.webView = webView;
    }

    @JavascriptInterface
    public void wapLogin(String sessionId, String userId) {
        // Both ids must be non-empty. They are saved as temp data under "id" and "sessionid"
        // before the profile request, so getUserId returns the new id at once. Any state other
        // than 200 puts that state in the failure toast.
        if(!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(userId)) {
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("id",userId);
            data.put("sessionid",sessionId);
            DataManager.getInstance().saveTempData(data);
            Toast.makeText(context, "授权成功获取用户信息", Toast.LENGTH_SHORT).show();
            final UserService userService = new UserService();
            userService.getUserInfo(context, userId, new UserService.OnResponseListener() {
                @Override
                public void onResponse(int state, UserInfo result) {
                    if(state == 200) {
                        Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, "登录失败("+state+")", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            Log.e("Device", "sessionId is empty(" + TextUtils.isEmpty(sessionId) + "), userId is empty(" + TextUtils.isEmpty(userId) + ")");
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }
    @JavascriptInterface
    public String getCityName() {
        return DataManager.getInstance().readCityTag();
    }
    @JavascriptInterface
    public String getCityCode() {
        // A fixed "0" that does not depend on the city name.
        return "0";
    }
    @JavascriptInterface
    public String getSessionId() {
        return QOPENService.getSessionId();
    }
    @JavascriptInterface
    public String getUserId() {
        return DataManager.getInstance().readTempData("id");
    }
    @JavascriptInterface
    public String getIMEI() {
        return AppUtil.getDeviceId(context);
    }
    @JavascriptInterface
    public String getPlatform() {
        // On API level 30, for example, this gives "Android/30".
        return "Android/"+ Build.VERSION.SDK_INT;
    }
    @JavascriptInterface
    public String getChannel() {
        return AppUtil.getAppChannel(context);
    }
    @JavascriptInterface
    public String getAppVersion() {
        // A fixed literal, not read from package metadata.
        return "2.8.4";
    }
    @JavascriptInterface
    public String getId() {
        return DataManager.getInstance().getPhoneDeviceId();
    }
    @JavascriptInterface
    public String getAppId() {
        return String.valueOf(310);
    }
    @JavascriptInterface
    public String getAppName() {
        return context.getString(R.string.app_name);
    }
    @JavascriptInterface
    public String getPackage() {
        return "com.quavavo.o2o";
    }
    @JavascriptInterface
    public String getLatiAndLongi() {
        return Settings.read("savedLocation");
    }
    @JavascriptInterface
    public void getCurrentPosition(final String callbackJs){
        PermissionUtils.requestPermissions(new PermissionUtils.OnPermissionsCallback() {
            @Override
            public void onRequestPermissionsResult(boolean granted, String[] permissions, int[] grantResults, boolean[] rationales) {
                if(granted) {
                    LocateManager.getLocation(context, new LocateManager.OnGetLatLngListener() {
                        @Override
                        public void onResult(int code, double lat, double lng) {
                            // Locale.US keeps the decimal separator a dot. Code 0 with lat 31.2
                            // and lng 121.5 gives "cb(true,31.200000000,121.500000000)", and any
                            // non-zero code gives false.
                            webView.invokeJs(String.format(Locale.US, "%s(%s,%.9f,%.9f)", callbackJs, code == 0, lat, lng));
                        }
                    });
                }else {
                    // When permission is denied the callback still runs, with false and zero
                    // coordinates, so the page hears back in both cases.
                    webView.invokeJs(String.format(Locale.getDefault(), "%s(false,0.0,0.0)", callbackJs));
                }
            }
        }, "android.permission.ACCESS_COARSE_LOCATION");
    }

    @JavascriptInterface
    public String getInfo() {
        JSONObject jsonObject = new JSONObject();
        // Each value comes from the getter of the same name, so changing a getter changes this
        // JSON too; the saved location is not included.
        jsonObject.put("cityName", getCityName());
        jsonObject.put("cityCode", getCityCode());
        jsonObject.put("sessionId", getSessionId());
        jsonObject.put("userId", getUserId());
        jsonObject.put("deviceIMEI", getIMEI());
        jsonObject.put("platform", getPlatform());
        jsonObject.put("channel", getChannel());
        jsonObject.put("appVersion", getAppVersion());
        jsonObject.put("id", getId());
        jsonObject.put("appId", getAppId());
        jsonObject.put("appName", getAppName());
        jsonObject.put("package", getPackage());
        return jsonObject.toJSONString();
    }
}
