package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/** Stand-in for React Native's device event module (JavaScript engine host, native code; not usable here). */
public class DeviceEventManagerModule {
    /** JS side that receives device events. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
