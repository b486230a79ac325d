package com.facebook.react.bridge;

/** Stand-in for React Native's native module (JavaScript engine host, native code; not usable here). */
public interface NativeModule {
    String getName();
}
