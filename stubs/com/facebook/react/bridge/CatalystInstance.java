package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for React Native's CatalystInstance (the running JS engine): keeps the globals set on
 * it.
 */
public class CatalystInstance {
    private final Map<String, String> globals = new HashMap<>();

    public void setGlobalVariable(String name, String jsonValue) {
        globals.put(name, jsonValue);
    }
}
