package com.facebook.react.bridge;

import android.app.Activity;

/** Stand-in for React Native's base class of native modules that need the context (JavaScript engine host, native code; not usable here). */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }

    /** Called when the React instance that holds the module goes away. */
    public void invalidate() {
    }
}
