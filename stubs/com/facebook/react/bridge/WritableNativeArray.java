package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for React Native's array of values handed to JS (JavaScript engine host, native code; not usable here): kept in a Java list. */
public class WritableNativeArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    @Override public int size() { return values.size(); }

    @Override public boolean isNull(int index) { return values.get(index) == null; }

    @Override public boolean getBoolean(int index) { return (Boolean) values.get(index); }

    @Override public double getDouble(int index) { return ((Number) values.get(index)).doubleValue(); }

    @Override public int getInt(int index) { return ((Number) values.get(index)).intValue(); }

    @Override public String getString(int index) { return (String) values.get(index); }

    @Override public ReadableArray getArray(int index) { return (ReadableArray) values.get(index); }

    @Override public ReadableMap getMap(int index) { return (ReadableMap) values.get(index); }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> out = new ArrayList<>();
        for (Object v : values) {
            if (v instanceof ReadableMap) {
                v = ((ReadableMap) v).toHashMap();
            } else if (v instanceof ReadableArray) {
                v = ((ReadableArray) v).toArrayList();
            }
            out.add(v);
        }
        return out;
    }

    @Override public void pushNull() { values.add(null); }

    @Override public void pushBoolean(boolean value) { values.add(value); }

    @Override public void pushDouble(double value) { values.add(value); }

    @Override public void pushInt(int value) { values.add((double) value); }

    @Override public void pushString(String value) { values.add(value); }

    /**
     * Keeps the passed array by reference, so later pushes to it still show, and any WritableArray
     * is accepted; React Native's takes only native arrays and consumes them.
     */
    @Override public void pushArray(WritableArray array) { values.add(array); }

    @Override public void pushMap(WritableMap map) { values.add(map); }

    @Override
    public String toString() {
        return toArrayList().toString();
    }
}
