package com.facebook.react.bridge;

/** Stand-in for React Native's marker of an interface implemented in JS (JavaScript engine host, native code; not usable here). */
public interface JavaScriptModule {
}
