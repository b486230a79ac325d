package com.facebook.react.bridge;

import java.util.HashMap;

/** Stand-in for React Native's read-only map of JS values (JavaScript engine host, native code; not usable here): the app reads the values it gets from here. */
public interface ReadableMap {
    /**
     * Unlike React Native's ReadableMap, no getType or keySetIterator is declared here.
     */
    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableArray getArray(String name);

    ReadableMap getMap(String name);

    HashMap<String, Object> toHashMap();
}
