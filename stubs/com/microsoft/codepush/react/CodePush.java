package com.microsoft.codepush.react;

import android.content.Context;

import com.facebook.react.ReactPackage;

/**
 * Stand-in for Microsoft CodePush for React Native (downloads JS bundle updates from its
 * server): it holds no update, so the bundle file is the one the app ships (none here).
 */
public class CodePush implements ReactPackage {
    private static ReactInstanceHolder reactInstanceHolder;

    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
    }

    public CodePush(String deploymentKey, Context context, boolean isDebugMode, String serverUrl) {
    }

    public static String getJSBundleFile() {
        return null;
    }

    public static void setReactInstanceHolder(ReactInstanceHolder holder) {
        reactInstanceHolder = holder;
    }
}
