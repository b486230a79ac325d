package com.selsavex.zixun.reactnative;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.HomeRefreshIconEvent;
import com.selsavex.zixun.OrdinaryViewRefreshEvent;
import com.selsavex.zixun.ResetHoseStageEvent;
import com.selsavex.zixun.Router;

/**
 * Exposed to JS as "RouterBridge". It routes JS navigation calls to the current activity and
 * forwards named notices to the event bus.
 */
public class RNRouterBridgeModule extends ReactContextBaseJavaModule implements LifecycleEventListener, ActivityEventListener {

    /**
     * The request code whose result resolves the promise held from pushSelectCity.
     */
    private static final int USER_SELECT_CITY_REQUEST_CODE = 1001;

    private String packageName = null;
    private final ReactApplicationContext reactContext;

    public RNRouterBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addActivityEventListener(this);
        reactContext.addLifecycleEventListener(this);
        packageName = reactContext.getPackageName();
    }

    @Override
    public String getName() {
        return "RouterBridge";
    }

    @ReactMethod
    public void rnNoticeNative(String event,ReadableMap data, Promise promise){
        // Unknown event names are ignored. The promise is never resolved or rejected here, so a JS
        // caller that awaits it never gets an answer.
        switch (event) {
            case "noticeOrdinaryViewRefresh":
                EventBus2.getInstance().post(new OrdinaryViewRefreshEvent());
                break;
            case "noticeHomeRefreshIcon":
                EventBus2.getInstance().post(new HomeRefreshIconEvent());
                break;
            case "notificationResetHoseStage":
                EventBus2.getInstance().post(new ResetHoseStageEvent());
                break;
            default:
                break;
        }
    }
    private Promise mPromise = null;
    @ReactMethod
    public void pushSelectCity(Promise promise) {
        // Only the newest promise is kept; a later call replaces an earlier unresolved one, which
        // then never settles.
        this.mPromise = promise;
        Activity currentActivity = reactContext.getCurrentActivity();
    }

    @ReactMethod
    public void pop(Boolean animated) {
        // The null check keeps pop from throwing when no activity is in the foreground; the
        // animated flag has no effect.
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void push(String pageRoute) {
        Activity currentActivity = reactContext.getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        // With no current activity, the push is dropped silently.
        Router.open(currentActivity, pageRoute);
    }

    @ReactMethod
    public void replace(String pageRoute) {
        Activity currentActivity = reactContext.getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        // The new route is opened before finishing, so the current screen closes only after the
        // navigation has been started.
        Router.open(currentActivity, pageRoute);
        currentActivity.finish();
    }

    @ReactMethod
    public void setTabarTrans(float p) {
        reactContext.getCurrentActivity();
    }

    @ReactMethod
    public void hideTabbar(Boolean flag) {
        reactContext.getCurrentActivity();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results with no data leave the promise pending. Otherwise the promise is resolved with
        // "city" only when that extra is present, and then cleared so it settles only once.
        if (requestCode == USER_SELECT_CITY_REQUEST_CODE && data != null) {
            String cityName = data.getStringExtra("city");
            if (mPromise != null) {
                WritableMap map = new WritableNativeMap();
                if (cityName != null) {
                    map.putString("city", cityName);
                }
                mPromise.resolve(map);
            }
            mPromise = null;
        }
    }
}
