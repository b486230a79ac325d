package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for React Native's JS instance (JavaScript engine host, native code; not usable here): keeps the global variables set on it; no JS runs. */
public class CatalystInstance {
    private final Map<String, String> globals = new HashMap<>();

    public void setGlobalVariable(String name, String jsonValue) {
        globals.put(name, jsonValue);
    }
}
