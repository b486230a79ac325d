/*
 * Exposes session, user, device, channel and city values to page script through
 * @JavascriptInterface methods, most of which read from AppSettings or CityManager on every call.
 * getInfo gathers these, plus sign and screen size, into one JSON string. getCurrentPosition
 * answers by handing a call to a named script function to the web view. @Keep keeps the class and
 * its methods from being stripped or renamed, since script finds them by name.
 */
package com.selsavex.zixun.model.webView;

import android.os.Build;
import android.support.annotation.Keep;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDAbstractLocationListener;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.CityManager;
import com.selsavex.zixun.util.Md5Util;
import com.selsavex.zixun.widget.ZXWebView;

import java.lang.ref.WeakReference;
import java.util.Locale;

@Keep
public class DeviceInfo {

    /**
     * Held weakly so that a pending location listener cannot keep the web view alive; the listener
     * skips the script call once it has been collected.
     */
    private WeakReference<ZXWebView> weakReference;

    public DeviceInfo(ZXWebView webView) {
        this.weakReference = new WeakReference<>(webView);
    }

    @JavascriptInterface
    public String getSessionId() {
        return AppSettings.getSessionId();
    }

    @JavascriptInterface
    public String getUserId() {
        return AppSettings.getId();
    }

    @JavascriptInterface
    public String getIMEI() {
        return AppSettings.getImei();
    }

    @JavascriptInterface
    public String getPlatform() {
        // For example, SDK level 28 yields "Android/28".
        return "Android/" + Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public String getChannel() {
        return AppSettings.getChannel(true);
    }

    @JavascriptInterface
    public String getAppVersion() {
        return "3.1.5";
    }

    @JavascriptInterface
    public String getId() {
        return AppSettings.getCipherKey();
    }

    @JavascriptInterface
    public String getAppId() {
        return "800";
    }

    @JavascriptInterface
    public String getCity() {
        return AppSettings.getCityName();
    }

    @JavascriptInterface
    public String getPinYin() {
        return AppSettings.getCityPinyin();
    }

    @JavascriptInterface
    public String getLbsCity() {
        return CityManager.getLbsCityName();
    }

    @JavascriptInterface
    public String getLbsPinyin() {
        return CityManager.getLbsCityPinyin();
    }

    @JavascriptInterface
    public void getCurrentPosition(final String callback) {
        if (LocationHelper.getInstance().getLatitude() == 0 || LocationHelper.getInstance().getLatitude() == 0) {
            // No cached position yet: request one and answer once it arrives
            LocationHelper.getInstance().startLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    ZXWebView webView = weakReference.get();
                    if (webView != null) {
                        // Builds the script text callback(true,lat,lng) with nine decimals, e.g.
                        // "onPos" gives onPos(true,31.230416000,121.473701000). Locale.US keeps
                        // the decimal separator a dot whatever the device locale.
                        webView.invokeJs(String.format(Locale.US, "%s(%s,%.9f,%.9f)", callback, true, bdLocation.getLatitude(), bdLocation.getLongitude()));
                    }
                    // Stops the client and unregisters this listener after the first fix, so each
                    // request is answered once.
                    LocationHelper.getInstance().getLocationClient().stop();
                    LocationHelper.getInstance().getLocationClient().unRegisterLocationListener(this);
                }
            });
        } else {
            // With stored coordinates, the answer is built at once from LocationHelper's values in
            // the same call format.
            weakReference.get().invokeJs(String.format(Locale.US, "%s(%s,%.9f,%.9f)", callback, true, LocationHelper.getInstance().getLatitude(), LocationHelper.getInstance().getLongitude()));
        }

    }

    @JavascriptInterface
    public String getInfo() {
        // Built from the same getters that script can call one by one, so both paths report the
        // same values; the two package keys carry the same fixed string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from-app", "Y");
        jsonObject.put("sessionId", getSessionId());
        jsonObject.put("userId", getUserId());
        jsonObject.put("deviceIMEI", getIMEI());
        jsonObject.put("platform", getPlatform());
        jsonObject.put("appChannel", getChannel());
        jsonObject.put("appVersion", getAppVersion());
        jsonObject.put("id", getId());
        jsonObject.put("appId", getAppId());
        jsonObject.put("sign", AppSettings.getSign());
        jsonObject.put("screenHeight", AppSettings.getScreenHeight());
        jsonObject.put("screenWidth", AppSettings.getScreenWidth());
        jsonObject.put("city", getCity());
        jsonObject.put("pinyin", getPinYin());
        jsonObject.put("packageName", "com.quavavo.o2o");
        jsonObject.put("package", "com.quavavo.o2o");
        jsonObject.put("lbs_city", getLbsCity());
        jsonObject.put("lbs_pinyin", getLbsPinyin());
        return jsonObject.toJSONString();
    }

    @JavascriptInterface
    public String getNickName() {
        // Returns an empty string rather than null when AppSettings holds no user info, so script
        // always receives a string.
        if (AppSettings.getUserInfo() != null) {
            return AppSettings.getUserInfo().getNike_name();
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public String getPortrait() {
        if (AppSettings.getUserInfo() != null) {
            return AppSettings.getUserInfo().getAbsolute_face_image_url();
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public String getTjjSessionId() {
        // Each call hashes the current time in milliseconds, so the value is derived fresh every
        // time rather than stored.
        return Md5Util.md5(String.valueOf(System.currentTimeMillis()));
    }
}
