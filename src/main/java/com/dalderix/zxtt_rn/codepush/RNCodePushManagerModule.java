package com.dalderix.zxtt_rn.codepush;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selsavex.zixun.HotReloadConfig;
import com.selsavex.zixun.CodePushCore;

public class RNCodePushManagerModule extends ReactContextBaseJavaModule {
    public RNCodePushManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module by this name, so renaming it breaks those callers.
        return "CodePushManager";
    }

    @ReactMethod
    public void deallocCodePush() {
        CodePushCore.dealloc();
    }

    @ReactMethod
    public void toHotReload(Promise promise){
        // Only the flag is set here. The promise resolves with null at once, without waiting for a
        // reload.
        HotReloadConfig.hotReloadEnabled = Boolean.TRUE;
        promise.resolve(null);
    }

}
