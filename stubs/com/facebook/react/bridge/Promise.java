package com.facebook.react.bridge;

/** Stand-in for React Native's answer to a JS call (JavaScript engine host, native code; not usable here). */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable e);

    void reject(Throwable e);
}
