package com.microsoft.codepush.react;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CodePush (hot-update service SDK for React Native, talks to a server; not on Maven
 * Central). No update is ever fetched: there is no downloaded bundle (null), and its package adds
 * no modules.
 */
public class CodePush implements ReactPackage {
    private static ReactInstanceHolder reactInstanceHolder;

    private final String deploymentKey;
    private final String serverUrl;

    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
        this(deploymentKey, context, isDebugMode, null);
    }

    public CodePush(String deploymentKey, Context context, boolean isDebugMode, String serverUrl) {
        this.deploymentKey = deploymentKey;
        this.serverUrl = serverUrl;
    }

    public static String getJSBundleFile() {
        // Always null here, whereas CodePush returns the path of the downloaded bundle, or of the
        // app's own assets bundle when there is no update.
        return null;
    }

    public static void setReactInstanceHolder(ReactInstanceHolder holder) {
        reactInstanceHolder = holder;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Empty list here; CodePush registers its native module in this method.
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
