package com.facebook.react.bridge;

import java.util.ArrayList;

/** Stand-in for React Native's read-only array of JS values (JavaScript engine host, native code; not usable here). */
public interface ReadableArray {
    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableArray getArray(int index);

    ReadableMap getMap(int index);

    ArrayList<Object> toArrayList();
}
