package com.facebook.react.uimanager;

/** Stand-in for React Native's native view manager base (JavaScript engine host, native code; not usable here). */
public abstract class ViewManager {
    public abstract String getName();
}
