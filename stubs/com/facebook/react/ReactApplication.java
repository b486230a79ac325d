package com.facebook.react;

/**
 * Stand-in for React Native's ReactApplication (what hands out the JS engine's host).
 */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
