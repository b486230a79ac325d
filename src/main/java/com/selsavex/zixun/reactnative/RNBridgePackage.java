/*
 * Gives React Native the app's native modules. When the React host builds its bridge it calls
 * createNativeModules, and each module is made on the given application context.
 */
package com.selsavex.zixun.reactnative;

import com.dalderix.zxtt_rn.codepush.RNCodePushManagerModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.selsavex.zixun.reactnative.tjj.TjjAnalyticsBridgeModule;
import com.selsavex.zixun.reactnative.tool.RNToolModule;

import java.util.Arrays;
import java.util.List;

/**
 * The native modules the current generation's React Native pages call: routing, the native tools
 * (sign-in, city, pictures, share, comments, booking, calendar), analytics and the code-push switch.
 */
public class RNBridgePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module instance is made on every call, so each bridge gets its own set. The list
        // from Arrays.asList is fixed in size.
        return Arrays.<NativeModule>asList(
                new RNRouterBridgeModule(reactContext),
                new RNToolModule(reactContext),
                new TjjAnalyticsBridgeModule(reactContext),
                new RNCodePushManagerModule(reactContext));
    }
}
