package com.selsavex.zixun.reactnative.tjj;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.selsavex.zixun.MyApp;
import com.segment.analytics.ObjectInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Exposes the analytics tracker to JavaScript; each method forwards to the app-wide analytics
 * instance, renaming a few keys of the extra map first.
 */
public class TjjAnalyticsBridgeModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public TjjAnalyticsBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name, so renaming it breaks every JS caller.
        return "TjjAnalyticsBridge";
    }

    @ReactMethod
    public void trackActionWithId(String actionId, String title, ReadableMap result) {
        MyApp.getInstance().getAnalytics().trackEvent(actionId, title, transformMap(result));
    }

    /**
     * Returns null when the JS side passes no map, so the tracker receives null rather than an
     * empty ObjectInfo.
     */
    private ObjectInfo transformMap(ReadableMap result) {
        ObjectInfo objectInfo = null;
        if (result != null) {
            HashMap<String, Object> resultMap = result.toHashMap();
            objectInfo = new ObjectInfo();
            for (Map.Entry<String, Object> entry : resultMap.entrySet()) {
                // Three JS keys are renamed to the short keys the tracker uses, e.g.
                // "action_object_title" becomes "k_title"; all other keys pass through unchanged.
                if (entry.getKey().equals("action_object_from")) {
                    objectInfo.putValue("from", entry.getValue());
                } else if (entry.getKey().equals("action_object_schem")) {
                    objectInfo.putValue("sch", entry.getValue());
                } else if ("action_object_title".equals(entry.getKey())) {
                    objectInfo.putValue("k_title", entry.getValue());
                } else {
                    objectInfo.putValue(entry.getKey(), entry.getValue());
                }
            }
        }
        return objectInfo;
    }

    @ReactMethod
    public void trackButtonClickWithId(String actionId, String title, ReadableMap result) {
        MyApp.getInstance().getAnalytics().trackClick(actionId, title, transformMap(result));
    }

    @ReactMethod
    public void viewWillAppear(String title, ReadableMap result) {
        // The second argument is always null from this bridge.
        MyApp.getInstance().getAnalytics().onPageBegin(title, null, transformMap(result));
    }

    @ReactMethod
    public void viewWillDisappear(String title, ReadableMap result) {
        MyApp.getInstance().getAnalytics().onPageClose(title, transformMap(result));
    }
}
