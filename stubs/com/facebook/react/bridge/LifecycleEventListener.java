package com.facebook.react.bridge;

/** Stand-in for React Native's host lifecycle listener (JavaScript engine host, native code; not usable here). */
public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
