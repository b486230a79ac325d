package com.facebook.react.bridge;

/** Stand-in for React Native's array of values handed to JS (JavaScript engine host, native code; not usable here). */
public interface WritableArray extends ReadableArray {
    void pushNull();

    void pushBoolean(boolean value);

    void pushDouble(double value);

    void pushInt(int value);

    void pushString(String value);

    void pushArray(WritableArray array);

    void pushMap(WritableMap map);
}
