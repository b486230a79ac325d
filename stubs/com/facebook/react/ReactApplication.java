package com.facebook.react;

/** Stand-in for React Native's application interface (JavaScript engine host, native code; not usable here). */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
