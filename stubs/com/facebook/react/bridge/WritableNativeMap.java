package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for React Native's map of values handed to JS (JavaScript engine host, native code; not usable here): kept in a Java map. */
public class WritableNativeMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public boolean hasKey(String name) { return values.containsKey(name); }

    @Override public boolean isNull(String name) { return values.get(name) == null; }

    /**
     * A missing key throws NullPointerException on unboxing here, where React Native throws
     * NoSuchKeyException.
     */
    @Override public boolean getBoolean(String name) { return (Boolean) values.get(name); }

    @Override public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }

    @Override public int getInt(String name) { return ((Number) values.get(name)).intValue(); }

    @Override public String getString(String name) { return (String) values.get(name); }

    @Override public ReadableArray getArray(String name) { return (ReadableArray) values.get(name); }

    @Override public ReadableMap getMap(String name) { return (ReadableMap) values.get(name); }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (v instanceof ReadableMap) {
                v = ((ReadableMap) v).toHashMap();
            } else if (v instanceof ReadableArray) {
                v = ((ReadableArray) v).toArrayList();
            }
            out.put(e.getKey(), v);
        }
        return out;
    }

    @Override public void putNull(String key) { values.put(key, null); }

    @Override public void putBoolean(String key, boolean value) { values.put(key, value); }

    @Override public void putDouble(String key, double value) { values.put(key, value); }

    @Override public void putInt(String key, int value) { values.put(key, (double) value); }

    @Override public void putString(String key, String value) { values.put(key, value); }

    @Override public void putArray(String key, WritableArray value) { values.put(key, value); }

    /**
     * Keeps the passed map by reference and accepts any WritableMap; React Native's takes only
     * native maps and consumes them.
     */
    @Override public void putMap(String key, WritableMap value) { values.put(key, value); }

    @Override
    public String toString() {
        return toHashMap().toString();
    }
}
